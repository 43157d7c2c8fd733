/*
 * Room data-access interface for the wallpaper_store table, with lookups, saves and deletes all
 * keyed by blogId.
 */
package com.alrelix.qingxinwallpaper.common.persistence;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * 壁纸收藏的数据库操作
 */
@Dao
public interface WallpaperStoreDao {

    /**
     * Room returns null when no row has this blogId.
     */
    @Query("SELECT * FROM wallpaper_store WHERE blogId = :blogId")
    WallpaperStoreEntity findBlogId(String blogId);

    /**
     * REPLACE deletes the conflicting row and inserts it again, so saving a blogId again gives it
     * a fresh rowid and moves it to the front of listStores.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertStore(WallpaperStoreEntity entity);

    @Query("DELETE FROM wallpaper_store WHERE blogId = :blogId")
    void deleteByBlogId(String blogId);

    /**
     * 最近收藏的在前
     */
    @Query("SELECT * FROM wallpaper_store ORDER BY rowid DESC")
    List<WallpaperStoreEntity> listStores();

    @Query("DELETE FROM wallpaper_store WHERE blogId IN (:blogIds)")
    void deleteByBlogIds(List<String> blogIds);
}
