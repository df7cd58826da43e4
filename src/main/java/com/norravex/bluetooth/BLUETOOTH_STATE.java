package com.norravex.bluetooth;

/**
 * Connection states that the bluetooth controllers report, roughly in the order a session goes
 * through them.
 */
public enum BLUETOOTH_STATE {
    STATE_SCANNING,//正在扫描
    STATE_SCAN_FINISH,//扫描完毕
    STATE_CONNECTING,//尝试连接中
    STATE_CONNECTED,//连接成功，可以读写数据
    STATE_DISCONNECTED,//已断开连接
    STATE_SERVICES_DISCOVERED
}
