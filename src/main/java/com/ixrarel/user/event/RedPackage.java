/*
 * Value holder carrying one red-packet config id, kept as a string.
 */
package com.ixrarel.user.event;

/**
 * 聊天中收到红包，configId 为红包配置 id
 */
public class RedPackage {
    public String configId;

    public RedPackage(String configId) {
        this.configId = configId;
    }
}
