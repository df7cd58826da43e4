/*
 * Holds the configured devices, printer support and the timing values for disconnect-reconnect
 * handling.
 */
package com.elrinex.sdk.config;

import java.util.List;

/**
 * 设备相关的配置
 */
public class DeviceConfig {

    /**
     * true表示支持串口打印功能
     */
    public boolean supportPrinter;
    /**
     * 系统支持的设备信息
     */
    public List<Device> devices;
    /**
     * 断开重连机制的具体设置
     */
    public List<Long> disconnectReconnectDeviceTimes;

    /**
     * One configured device; pairPassword may be null when no code is needed.
     */
    public static class Device {
        public int type;// 比如血压计、心电仪等
        public String macAddress;// 设备的MAC地址
        public String pairPassword; // 可选参数，如果设备需要配对码才能使用，比如心电仪
    }
}
