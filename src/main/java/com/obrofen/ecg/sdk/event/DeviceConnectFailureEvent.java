/*
 * Device event reporting that a connection attempt failed, with a reason code.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.EcgDevice;

public class DeviceConnectFailureEvent extends DeviceEvent {
    /**
     * Values for reason; the constructor stores any int and does not check it against them, so a
     * listener may receive a value outside this set.
     */
    public static final int REASON_OTHER = 0xFF;
    public static final int REASON_SEARCH_TIMEOUT = 0x01;
    public static final int REASON_CONNECT_TIMEOUT = 0x02;
    public static final int REASON_DEVICE_DISCONNECTED = 0x03;

    public final int reason;

    public DeviceConnectFailureEvent(EcgDevice device, int reason) {
        super(device);
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "DeviceConnectFailureEvent{" +
                "reason=" + reason +
                '}';
    }
}
