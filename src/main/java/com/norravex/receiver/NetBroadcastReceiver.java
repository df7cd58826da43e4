/*
 * Reacts to connectivity-change broadcasts by reading the Wi-Fi and mobile network states from
 * ConnectivityManager, logging whether the device is offline, on Wi-Fi or on mobile data. When
 * either network reports CONNECTED it calls DfthHelper.init(), so that setup is repeated on every
 * reconnect broadcast. A NetEvent callback can be stored through setNetEvent.
 */
package com.norravex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.norravex.business.health.DfthHelper;

/*
 * 监听手机网络的连接情况
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "com.norravex.receiver.NetBroadcastReceiver";
    public NetEvent netEvent;

    public interface NetEvent {
        /**
         * Receives the network state as a plain int.
         */
        public void onNetChange(int netWorkState);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with any other action fall through and do nothing.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // getNetworkInfo returns null for a network type the device does not support, and the
            // getState call on it would then throw; the catch below absorbs that, so nothing is
            // logged and init is skipped.
            try {
                // 获得ConnectivityManager对象
                ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // 获取ConnectivityManager对象对应的NetworkInfo对象
                // 获取WIFI连接的信息
                NetworkInfo.State wifiState = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                // 获取移动数据连接的信息
                NetworkInfo.State moblieState = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
                // The offline branch needs both states known and neither CONNECTED; for example,
                // Wi-Fi DISCONNECTED with mobile CONNECTING logs a disconnect and skips init.
                if (wifiState != null && moblieState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED != moblieState) {
                    Log.e("wifiState", "断开网络连接");
                } else if (wifiState != null && NetworkInfo.State.CONNECTED == wifiState) {
                    Log.e("wifiState", "连接到WIFI网络");
                    DfthHelper.init();
                } else if (moblieState != null && NetworkInfo.State.CONNECTED == moblieState) {
                    Log.e("wifiState", "连接到手机网络");
                    DfthHelper.init();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置网络状态改变时的监听
     */
    public void setNetEvent(NetEvent netEvent) {
        // Replaces any earlier listener; passing null clears it.
        this.netEvent = netEvent;
    }
}
