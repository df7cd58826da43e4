package com.obrofen.ecg.sdk;

/**
 * A status notification of the device: its clock, flag bits, the running record and the device's
 * own status value.
 * <p>
 * Flag bits: 0x01 recording, 0x02 lead off, 0x04 clock set, 0x08 sending stored data (backlog),
 * 0x10 the device clock is in the packet, 0x20 charging.
 */
public final class DeviceStatus {
    public final long timestamp;
    public final int flags;
    public final long recordStart;
    public final int statusValue;
    public final String recordId;
    public final String userId;

    public DeviceStatus(long timestamp, int flags, long recordStart, int statusValue, String recordId, String userId) {
        this.timestamp = timestamp;
        this.flags = flags;
        this.recordStart = recordStart;
        this.statusValue = statusValue;
        this.recordId = recordId;
        this.userId = userId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isRecording() {
        return (flags & 0x01) != 0;
    }

    public boolean isLeadOff() {
        return (flags & 0x02) != 0;
    }

    public boolean isClockSet() {
        return (flags & 0x04) != 0;
    }

    public boolean isBacklog() {
        return (flags & 0x08) != 0;
    }

    public boolean isCharging() {
        return (flags & 0x20) != 0;
    }

    public long getRecordStart() {
        return recordStart;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "DeviceStatus{timestamp=" + timestamp + ", flags=0x" + Integer.toHexString(flags)
                + ", recordStart=" + recordStart + ", statusValue=" + statusValue
                + ", recordId='" + recordId + "', userId='" + userId + "'}";
    }
}
