/*
 * Read-only holder for a blog id and its list of images; either is null when never filled.
 */
package com.alrelix.qingxinwallpaper.common.model;

import java.util.List;

/**
 * 壁纸博文
 */
public class BlogBean {

    private String blogId;
    private List<ImgBean> imgList;

    public String getBlogId() {
        return blogId;
    }

    public List<ImgBean> getImgList() {
        return imgList;
    }
}
