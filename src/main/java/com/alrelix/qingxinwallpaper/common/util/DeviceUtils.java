/*
 * Heuristic device check: isSafeDev is true only when neither the emulator test nor the root test
 * matches.
 */
package com.alrelix.qingxinwallpaper.common.util;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * 设备检查：模拟器或已root的设备不是安全设备
 */
public class DeviceUtils {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/bin/su", "/data/local/xbin/su", "/system/app/Superuser.apk"};

    public static boolean isSafeDev(Context context) {
        return !isEmulator() && !isRooted();
    }

    static boolean isEmulator() {
        // A single match is enough: a fingerprint prefix, a model, manufacturer or hardware
        // substring, a generic brand together with a generic device, or the product name.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    static boolean isRooted() {
        // Build.TAGS can be null, hence the check. test-keys alone means rooted; otherwise any
        // listed su binary or Superuser.apk found on disk does.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
