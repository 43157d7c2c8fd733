/*
 * Read-only pair of image addresses, full size and thumbnail, with no setters.
 */
package com.alrelix.qingxinwallpaper.common.model;

/**
 * 壁纸图片地址
 */
public class ImgBean {

    private String img;
    private String thumbnail;

    public String getImg() {
        return img;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
