/*
 * Shows a short toast saying the photo is being saved, then hands the URL and activity to
 * NetImageUtility.saveImageToLocal.
 */
package com.alrelix.qingxinwallpaper.common.util;

import com.alrelix.qingxinwallpaper.common.base.BaseActivity;

/**
 * 保存网络图片到本地图片目录
 */
public class SaveNetPhotoUtils {

    public static void savePhoto(BaseActivity activity, String url) {
        ToastUtility.showToast("正在保存到相册");
        NetImageUtility.saveImageToLocal(url, activity);
    }
}
