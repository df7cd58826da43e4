/*
 * Checks whether a package is installed through the application's PackageManager, and returns a
 * context's own package name.
 */
package com.norravex.kits.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.norravex.kits.BaseApp;

/**
 * 包信息
 */
public class PackageUtil {

    /**
     * 是否安装了某应用
     */
    public static boolean isInstallByread(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package it can't find. That
            // exception is the "not installed" answer here.
            BaseApp.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
