/*
 * Read-only startup data: an integer version status plus a download URL and a version description.
 */
package com.alrelix.qingxinwallpaper.common.model;

/**
 * 系统初始化数据以及版本信息
 */
public class InitDataBean {

    private int versionStatus;
    private String downloadUrl;
    private String versionDesc;

    public int getVersionStatus() {
        return versionStatus;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersionDesc() {
        return versionDesc;
    }
}
