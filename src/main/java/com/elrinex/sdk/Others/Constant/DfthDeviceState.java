package com.elrinex.sdk.Others.Constant;

/**
 * 设备状态.
 */
public class DfthDeviceState {
    /**
     * 连接成功.
     */
    public static final int CONNECTED               = 10;
    /**
     * 异常断开
     */
    public static final int DISCONNECTED            = 11;
    /**
     * 正在测量
     */
    public static final int MEASURING               = 12;
}
