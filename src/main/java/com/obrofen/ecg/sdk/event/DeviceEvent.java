/*
 * Base for events tied to one EcgDevice; subclasses pass the device to this constructor and add
 * their own payload.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.EcgDevice;

public abstract class DeviceEvent {
    public final EcgDevice device;

    public DeviceEvent(EcgDevice device) {
        this.device = device;
    }

    public EcgDevice getDevice() {
        return device;
    }
}
