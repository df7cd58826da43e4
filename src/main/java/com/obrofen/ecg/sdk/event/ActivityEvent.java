/*
 * Device event pairing a device with activity data; DeviceEvent holds the device and this class
 * adds the payload.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.ActivityData;
import com.obrofen.ecg.sdk.EcgDevice;

public class ActivityEvent extends DeviceEvent {
    public final ActivityData activityData;

    public ActivityEvent(EcgDevice device, ActivityData activityData) {
        super(device);
        this.activityData = activityData;
    }

    public ActivityData getActivityData() {
        return activityData;
    }
}
