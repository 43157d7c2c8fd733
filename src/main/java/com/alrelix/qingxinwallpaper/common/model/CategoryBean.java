/*
 * Category with an id and a name. The constructor sets only the name and there are no setters, so
 * a constructed instance returns null from getCategoryId.
 */
package com.alrelix.qingxinwallpaper.common.model;

/**
 * 壁纸分类，本地的"全部"没有categoryId
 */
public class CategoryBean {

    private String categoryId;
    private String name;

    public CategoryBean(String name) {
        this.name = name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }
}
