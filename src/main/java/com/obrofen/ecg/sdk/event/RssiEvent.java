/*
 * Device event carrying a signal strength reading as an int; toString shows only the rssi, not the
 * device.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.EcgDevice;

public class RssiEvent extends DeviceEvent {
    public final int rssi;

    public RssiEvent(EcgDevice device, int rssi) {
        super(device);
        this.rssi = rssi;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public String toString() {
        return "RssiEvent{" +
                "rssi=" + rssi +
                '}';
    }
}
