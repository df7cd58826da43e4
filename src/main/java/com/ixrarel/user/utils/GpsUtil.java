/*
 * Reports whether location is on, counting either the GPS or the network provider as enough, and
 * returns false when the location service cannot be obtained.
 */
package com.ixrarel.user.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 定位服务开关（蓝牙扫描需要打开定位）
 */
public class GpsUtil {

    /**
     * GPS 或网络定位任一打开即为打开
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
