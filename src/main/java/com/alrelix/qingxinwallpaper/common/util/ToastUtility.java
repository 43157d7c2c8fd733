/*
 * Keeps one static Context set by setToast, which must run before showToast; every toast uses it
 * with short duration.
 */
package com.alrelix.qingxinwallpaper.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 全局Toast工具
 */
public class ToastUtility {

    private static Context context;

    public static void setToast(Context applicationContext) {
        context = applicationContext;
    }

    public static void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
