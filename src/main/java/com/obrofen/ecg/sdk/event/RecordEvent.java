/*
 * Device event about a recording, holding the record id, an event type and the recording's start
 * time.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.EcgDevice;

import java.util.Date;

public class RecordEvent extends DeviceEvent {
    /**
     * Values for type; the constructor stores any int without checking it against them.
     */
    public static final int RECORD_START = 0;
    public static final int RECORD_IN_PROGRESS = 1;
    public static final int RECORD_STOP = 2;

    public final String recordId;
    public final Date recordStartTime;
    public final int type;

    public RecordEvent(EcgDevice device, String recordId, int type, long recordStartMillis) {
        super(device);
        this.recordId = recordId;
        this.type = type;
        // The millisecond timestamp is wrapped in a new Date, so 0 becomes the epoch.
        // getRecordStartTime returns this same mutable Date object.
        recordStartTime = new Date(recordStartMillis);
    }

    public String getRecordId() {
        return recordId;
    }

    public Date getRecordStartTime() {
        return recordStartTime;
    }

    public int getType() {
        return type;
    }
}
