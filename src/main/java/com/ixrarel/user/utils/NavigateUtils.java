/*
 * Launches navigation in one specific map app through its URI scheme. This app's package is passed
 * as the source and the URI-encoded address as the destination name.
 */
package com.ixrarel.user.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调起地图客户端导航到给定坐标，终点名称用地址
 */
public class NavigateUtils {

    public static void Navigate(Context context, double lat, double lon, String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                + context.getPackageName() + "&poiname=" + Uri.encode(address) + "&lat=" + lat + "&lon=" + lon + "&dev=0"));
        // Limiting the intent to that package means startActivity throws when the app is not
        // installed; the exception is swallowed below, so nothing happens.
        intent.setPackage("com.autonavi.minimap");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 未安装地图客户端
        }
    }
}
