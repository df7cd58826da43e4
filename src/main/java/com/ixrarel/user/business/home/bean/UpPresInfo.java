/*
 * Pairs an int device id with a list of integer values, filled either by the two-argument
 * constructor or by the setters after the no-argument one.
 */
package com.ixrarel.user.business.home.bean;

import java.util.List;

public class UpPresInfo {
    private int deviceId;

    private List<Integer> values;

    /**
     * Stores the caller's list object itself, so later changes the caller makes to that list show
     * through getValues.
     */
    public UpPresInfo(int deviceId, List<Integer> values) {
        this.deviceId = deviceId;
        this.values = values;
    }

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

        public UpPresInfo() {
        }
    }
