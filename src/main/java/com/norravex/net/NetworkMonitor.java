/*
 * Reports whether a usable network connection is currently available.
 */
package com.norravex.net;

public interface NetworkMonitor {
    /**
     * 网络是否有效
     */
    boolean isConnected();
}
