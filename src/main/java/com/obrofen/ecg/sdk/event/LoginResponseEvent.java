/*
 * Response event for a login. Besides the error code and message, it carries a record id and the
 * device's serial number, address and name.
 */
package com.obrofen.ecg.sdk.event;

public class LoginResponseEvent extends ResponseEvent {
    public final String recordId;
    public final String deviceSN;
    public final String deviceAddress;
    public final String deviceName;

    /**
     * This short form sets all four of those fields to null, leaving only the error code and
     * message.
     */
    public LoginResponseEvent(int errorCode, String message) {
        this(errorCode, message, null, null, null, null);
    }

    public LoginResponseEvent(int errorCode, String message, String recordId, String deviceSN, String deviceAddress, String deviceName) {
        super(errorCode, message);
        this.recordId = recordId;
        this.deviceSN = deviceSN;
        this.deviceAddress = deviceAddress;
        this.deviceName = deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getRecordId() {
        return recordId;
    }

    @Override
    public String toString() {
        // The error code and message come first, from ResponseEvent.toString. The string fields
        // are wrapped in single quotes, so a null prints as 'null'.
        return "LoginResponseEvent{" +
                super.toString() +
                ", recordId='" + recordId + '\'' +
                ", deviceSN='" + deviceSN + '\'' +
                ", deviceAddress='" + deviceAddress + '\'' +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }
}
