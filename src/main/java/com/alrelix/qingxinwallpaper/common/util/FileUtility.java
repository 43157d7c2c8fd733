/*
 * Static file helpers over java.io.File for the app and public picture folders, existence checks
 * and deletion.
 */
package com.alrelix.qingxinwallpaper.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtility {

    /**
     * 本地图片保存目录名
     */
    public static final String PICTURE_FOLDER = "QingXinWallpaper";

    /**
     * 应用文件目录，优先外部存储
     */
    public static String getFileDir(Context context) {
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // files folder is used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false both when the path does not exist and when deletion fails.
        return file.exists() && file.delete();
    }

    /**
     * 创建并返回本地图片目录
     */
    public static File createLocalFolder() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PICTURE_FOLDER);
        // On first use the folder is created together with any missing parents under the public
        // Pictures folder.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    public static boolean ifFileExists(String path) {
        return new File(path).exists();
    }
}
