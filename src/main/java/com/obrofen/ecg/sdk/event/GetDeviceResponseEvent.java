/*
 * Response event returning one device from a lookup, together with an error code and message.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.EcgDevice;

public class GetDeviceResponseEvent extends ResponseEvent {
    public final EcgDevice device;

    /**
     * This single-argument form uses error code 0 and a null message.
     */
    public GetDeviceResponseEvent(EcgDevice device) {
        this(0, device);
    }

    /**
     * Chains to the full constructor with a null message.
     */
    public GetDeviceResponseEvent(int errorCode, EcgDevice device) {
        this(errorCode, null, device);
    }

    public GetDeviceResponseEvent(int errorCode, String message, EcgDevice device) {
        super(errorCode, message);
        this.device = device;
    }

    public EcgDevice getDevice() {
        return device;
    }

    @Override
    public String toString() {
        return "GetDeviceResponseEvent{" +
                super.toString() +
                ", device=" + device +
                '}';
    }
}
