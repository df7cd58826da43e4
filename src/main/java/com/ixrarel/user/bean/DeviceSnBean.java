/*
 * Wraps the device found by serial number in an object field, so readers go through getObject()
 * for the id, serial and newGoods flag; a response without object leaves getObject() null.
 */
package com.ixrarel.user.bean;

/**
 * 按序列号查询到的设备
 */
public class DeviceSnBean {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private long id;
        private String deviceSn;
        /**
         * 1 为新版试纸
         */
        private int newGoods;

        public long getId() {
            return id;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        /**
         * Reads 0 when the key is absent, the same as any value other than 1.
         */
        public int getNewGoods() {
            return newGoods;
        }
    }
}
