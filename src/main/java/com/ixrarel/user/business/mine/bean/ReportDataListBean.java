/*
 * Pairs a device id with a list of integer values; the setter keeps the caller's list reference,
 * the getter returns it, and it stays null until setValues is called.
 */
package com.ixrarel.user.business.mine.bean;

import java.util.List;

public class ReportDataListBean {
    private int deviceId;
    private List<Integer> values;

    public int getDeviceId() {
        return deviceId;
    }

    public List<Integer> getValues() {
        return values;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setValues(List<Integer> values) {
        this.values = values;
    }
}
