/*
 * Immutable data for one function row: an icon resource id, a name and a value text, all set once
 * in the constructor.
 */
package com.alrelix.qingxinwallpaper.module.my.model;

/**
 * 个人中心的功能行：图标、名称、右侧的值
 */
public class FuncModel {

    private int icon;
    private String name;
    private String value;

    public FuncModel(int icon, String name, String value) {
        this.icon = icon;
        this.name = name;
        this.value = value;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
