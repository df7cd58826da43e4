/*
 * Device event announcing that a DeviceService of a device is ready. toString shows only the
 * service, through its own toString, and leaves out the device.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.DeviceService;
import com.obrofen.ecg.sdk.EcgDevice;

public class ServiceReadyEvent extends DeviceEvent {
    public final DeviceService service;

    public ServiceReadyEvent(EcgDevice device, DeviceService service) {
        super(device);
        this.service = service;
    }

    public DeviceService getService() {
        return service;
    }

    @Override
    public String toString() {
        return "ServiceReadyEvent{" +
                "service=" + service +
                '}';
    }
}
