/*
 * Groups report ids under a device key; key has no getter, so only reflection-based serialization
 * reads it.
 */
package com.ixrarel.user.bean;

import java.util.List;

/**
 * 按设备分组提交的报告 id
 */
public class SendJsonDataBean {
    private Integer key;
    private List<Integer> values;

    public SendJsonDataBean(Integer key, List<Integer> values) {
        this.key = key;
        this.values = values;
    }

    public List<Integer> getValues() {
        return values;
    }
}
