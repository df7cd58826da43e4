/*
 * Starts a one-shot, high-accuracy AMap location request with address lookup, creating a new
 * client on the application context for each call. The callback stops and destroys that client
 * before handing the location to the listener. Each init call therefore delivers a single result
 * and leaves no running client behind.
 */
package com.norravex.uitls;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德单次定位：结果交给listener后停止定位
 */
public class LocationHelper {

    public static void init(Context context, AMapLocationListener listener) {
        final AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            client.stopLocation();
            client.onDestroy();
            listener.onLocationChanged(location);
        });
        client.startLocation();
    }
}
