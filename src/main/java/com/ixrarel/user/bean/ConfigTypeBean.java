/*
 * Holds one configuration value as a String; it is null when the response lacks it.
 */
package com.ixrarel.user.bean;

/**
 * 按类型查询的配置项
 */
public class ConfigTypeBean {
    private String value;

    public String getValue() {
        return value;
    }
}
