/*
 * Measures and empties the app's internal cache directory, plus the external one when it exists,
 * both reached through BaseApp. Size is summed recursively and shown in KB or MB. Clearing removes
 * the contents, but the cache directories themselves stay.
 */
package com.norravex.kits.utils;

import com.norravex.kits.BaseApp;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存目录的大小与清理
 */
public class DiskCacheUtil {

    public static String readDiskCache() {
        long size = getSize(BaseApp.getApp().getCacheDir());
        File external = BaseApp.getApp().getExternalCacheDir();
        // getExternalCacheDir can return null when shared storage is not available, so that
        // directory is then skipped.
        if (external != null) {
            size += getSize(external);
        }
        return formatSize(size);
    }

    public static void clearDiskCache() {
        delete(BaseApp.getApp().getCacheDir());
        File external = BaseApp.getApp().getExternalCacheDir();
        if (external != null) {
            delete(external);
        }
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when a directory cannot be read, and that branch then counts 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void delete(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Directories are emptied before delete(), because File.delete fails on a non-empty
            // directory. Its boolean result is not checked, so the walk goes on past files it
            // could not remove.
            if (child.isDirectory()) {
                delete(child);
            }
            child.delete();
        }
    }

    private static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("#0.00");
        // Below 1 MiB the size is in KB: 1536 bytes gives "1.50KB", and 3 MiB gives "3.00MB".
        if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        }
        return format.format(size / 1024.0 / 1024.0) + "MB";
    }
}
