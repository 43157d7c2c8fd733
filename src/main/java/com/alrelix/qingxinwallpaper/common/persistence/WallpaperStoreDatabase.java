/*
 * Room database at schema version 1 whose only table is WallpaperStoreEntity; Room generates the
 * subclass that implements wallpaperStoreDao.
 */
package com.alrelix.qingxinwallpaper.common.persistence;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * 壁纸收藏数据库
 */
@Database(entities = {WallpaperStoreEntity.class}, version = 1, exportSchema = false)
public abstract class WallpaperStoreDatabase extends RoomDatabase {

    public abstract WallpaperStoreDao wallpaperStoreDao();
}
