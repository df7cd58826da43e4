/*
 * Device event reporting that a device moved from one DeviceState to another. Both states are
 * kept, so a listener can react to a specific transition.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.DeviceState;
import com.obrofen.ecg.sdk.EcgDevice;

public class DeviceStateChangeEvent extends DeviceEvent {
    public final DeviceState oldState;
    public final DeviceState newState;

    /**
     * Both states are stored as given; nothing checks that they differ or that either is non-null.
     */
    public DeviceStateChangeEvent(EcgDevice device, DeviceState oldState, DeviceState newState) {
        super(device);
        this.oldState = oldState;
        this.newState = newState;
    }

    public DeviceState getNewState() {
        return newState;
    }

    public DeviceState getOldState() {
        return oldState;
    }

    @Override
    public String toString() {
        return "DeviceStateChangeEvent{" +
                "oldState=" + oldState +
                ", newState=" + newState +
                '}';
    }
}
