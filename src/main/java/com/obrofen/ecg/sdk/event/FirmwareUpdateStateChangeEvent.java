/*
 * Device event reporting the current firmware update state; unlike DeviceStateChangeEvent, it
 * holds only the new state, not the previous one.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.EcgDevice;
import com.obrofen.ecg.sdk.FirmwareUpdateState;

public class FirmwareUpdateStateChangeEvent extends DeviceEvent {
    public final FirmwareUpdateState state;

    public FirmwareUpdateStateChangeEvent(EcgDevice device, FirmwareUpdateState state) {
        super(device);
        this.state = state;
    }

    public FirmwareUpdateState getState() {
        return state;
    }
}
