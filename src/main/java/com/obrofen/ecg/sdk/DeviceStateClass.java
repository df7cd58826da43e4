package com.obrofen.ecg.sdk;

/**
 * The coarse connection and recording state of a device, in the order a device passes through
 * them.
 */
public enum DeviceStateClass {
    Disconnected,
    Connecting,
    Connected,
    Ready,
    Recording;

    /** The constants by ordinal, as stored in the private_state column. */
    public static final DeviceStateClass[] values = values();
}
