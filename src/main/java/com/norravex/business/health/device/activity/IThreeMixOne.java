package com.norravex.business.health.device.activity;

/**
 * 三合一设备
 */
public interface IThreeMixOne {

    //启动扫描
    void startScan();

    //停止扫描
    void stopScan();

    //销毁
    void onDestroy();
}
