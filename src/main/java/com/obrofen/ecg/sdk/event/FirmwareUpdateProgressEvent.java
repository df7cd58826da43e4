/*
 * Device event carrying firmware update progress as a plain int, stored without a range check.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.EcgDevice;

public class FirmwareUpdateProgressEvent extends DeviceEvent {
    public final int progress;

    public FirmwareUpdateProgressEvent(EcgDevice device, int progress) {
        super(device);
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
