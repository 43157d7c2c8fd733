/*
 * Favourite wallpaper for display. Blog id and image are fixed at construction, and selected
 * starts false and is the only field that can change.
 */
package com.alrelix.qingxinwallpaper.common.model;

/**
 * 收藏的壁纸，selected为编辑模式下是否选中
 */
public class WallpaperStoreBean {

    private String blogId;
    private String img;
    private boolean selected;

    public WallpaperStoreBean(String blogId, String img) {
        this.blogId = blogId;
        this.img = img;
    }

    public String getBlogId() {
        return blogId;
    }

    public String getImg() {
        return img;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
