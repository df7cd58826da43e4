/*
 * Holds one flag that turns on the disconnect-reconnect mechanism for measurement.
 */
package com.elrinex.sdk.config;

public class ECGMeasureConfig {
    /**
     * true： 表示使用断开重连机制，期间不弹出断开信息,除了连接最后断开情况会有
     */
    public boolean disconnectReconnect;
}
