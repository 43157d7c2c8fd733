/*
 * Room row in wallpaper_store, one per blogId. blogId is the primary key and must not be null,
 * while img and thumbnail may be null. Room builds rows through the three-argument constructor,
 * whose parameter names match the fields.
 */
package com.alrelix.qingxinwallpaper.common.persistence;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 收藏的壁纸
 */
@Entity(tableName = "wallpaper_store")
public class WallpaperStoreEntity {

    @PrimaryKey
    @NonNull
    private String blogId;
    private String img;
    private String thumbnail;

    public WallpaperStoreEntity(@NonNull String blogId, String img, String thumbnail) {
        this.blogId = blogId;
        this.img = img;
        this.thumbnail = thumbnail;
    }

    @NonNull
    public String getBlogId() {
        return blogId;
    }

    public String getImg() {
        return img;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
