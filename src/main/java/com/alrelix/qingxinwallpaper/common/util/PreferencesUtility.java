/*
 * Static access to one SharedPreferences file chosen by setPreferencesUtility. That call must come
 * before any getter or setter, since preferences is null until then. Calling it again switches
 * every caller to the new file.
 */
package com.alrelix.qingxinwallpaper.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具，写入立即提交
 */
@SuppressLint("ApplySharedPref")
public class PreferencesUtility {

    private static SharedPreferences preferences;

    public static void setPreferencesUtility(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getPreferencesAsString(String key) {
        // Missing keys read as "", 0 or false, depending on the getter.
        return preferences.getString(key, "");
    }

    public static int getPreferencesAsInt(String key) {
        return preferences.getInt(key, 0);
    }

    public static boolean getPreferencesAsBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public static void setPreferencesField(String key, String value) {
        // commit() writes synchronously on the calling thread, and its boolean result is not
        // returned.
        preferences.edit().putString(key, value).commit();
    }

    public static void setPreferencesField(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public static void setPreferencesField(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
