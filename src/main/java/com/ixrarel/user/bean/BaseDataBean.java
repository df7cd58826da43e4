/*
 * Mutable holder for one measurement, with a display name, unit and status alongside key and
 * value. value is a String, so any numeric parsing is up to the caller.
 */
package com.ixrarel.user.bean;

import java.io.Serializable;

/**
 * 一项检测数据：key 为上传字段名，value 为数值
 */
public class BaseDataBean implements Serializable {
    private String key;
    private String value;
    private String name;
    private String unit;
    /**
     * A primitive int, so it is 0 until set.
     */
    private int status;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
