/*
 * Device event carrying a heart rate as a boxed Integer, so the value can be null; in that case
 * toString prints heartRate=null.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.EcgDevice;

public class HeartRateEvent extends DeviceEvent {
    public final Integer heartRate;

    public HeartRateEvent(EcgDevice device, Integer heartRate) {
        super(device);
        this.heartRate = heartRate;
    }

    public Integer getHeartRate() {
        return heartRate;
    }

    @Override
    public String toString() {
        return "HeartRateEvent{" +
                "heartRate=" + heartRate +
                '}';
    }
}
