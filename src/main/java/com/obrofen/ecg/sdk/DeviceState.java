package com.obrofen.ecg.sdk;

/**
 * The state of a device: its state class and, once connected, the last status it reported.
 */
public final class DeviceState {
    public static final DeviceState DISCONNECTED = new DeviceState(DeviceStateClass.Disconnected, null);
    public static final DeviceState CONNECTING = new DeviceState(DeviceStateClass.Connecting, null);
    public static final DeviceState CONNECTED = new DeviceState(DeviceStateClass.Connected, null);

    public final DeviceStateClass stateClass;
    public final DeviceStatus status;

    public DeviceState(DeviceStateClass stateClass, DeviceStatus status) {
        this.stateClass = stateClass;
        this.status = status;
    }

    public DeviceStateClass getStateClass() {
        return stateClass;
    }

    public DeviceStatus getStatus() {
        return status;
    }

    public boolean isRecording() {
        return stateClass == DeviceStateClass.Recording;
    }

    public boolean isLeadOff() {
        return status != null && status.isLeadOff();
    }

    public boolean isBacklog() {
        return status != null && status.isBacklog();
    }

    public boolean isCharging() {
        return status != null && status.isCharging();
    }

    /** The running record's id, null when not recording. */
    public String getRecordId() {
        return isRecording() && status != null ? status.getRecordId() : null;
    }

    /** The running record's start time in ms, 0 when not recording. */
    public long getRecordStart() {
        return isRecording() && status != null ? status.getRecordStart() : 0L;
    }

    public String getUserId() {
        return status == null ? null : status.getUserId();
    }

    @Override
    public String toString() {
        return "DeviceState{" + stateClass + ", " + status + '}';
    }
}
