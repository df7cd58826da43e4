/*
 * Device event carrying a backlog status for one device. It adds only the status to the device
 * held by DeviceEvent, and toString prints only the status, not the device.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.BacklogStatus;
import com.obrofen.ecg.sdk.EcgDevice;

public class BacklogStatusEvent extends DeviceEvent {
    public final BacklogStatus backlogStatus;

    public BacklogStatusEvent(EcgDevice device, BacklogStatus backlogStatus) {
        super(device);
        this.backlogStatus = backlogStatus;
    }

    public BacklogStatus getBacklogStatus() {
        return backlogStatus;
    }

    @Override
    public String toString() {
        return "BacklogStatusEvent{" +
                "backlogStatus=" + backlogStatus +
                '}';
    }
}
