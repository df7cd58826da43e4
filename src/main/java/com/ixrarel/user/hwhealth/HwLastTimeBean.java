/*
 * Serializable holder for four values: a client time, a numeric device id, a device name and a
 * total count.
 */
package com.ixrarel.user.hwhealth;

import java.io.Serializable;

public class HwLastTimeBean implements Serializable {
    /**
     * The long fields default to 0 and deviceName defaults to null until their setters run.
     */
    long clientTime;
    long deviceId;
    String deviceName;
    long totalNum;

    public long getClientTime() {
        return clientTime;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }
}
