/*
 * Event reporting that extraction of a record has entered a given RecordExtractionState; like the
 * progress event, it is keyed by RecordInfo rather than a device.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.RecordExtractionState;
import com.obrofen.ecg.sdk.RecordInfo;

public class RecordExtractionStateChangeEvent {
    public final RecordInfo recordInfo;
    public final RecordExtractionState state;

    public RecordExtractionStateChangeEvent(RecordInfo recordInfo, RecordExtractionState state) {
        this.recordInfo = recordInfo;
        this.state = state;
    }

    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    public RecordExtractionState getState() {
        return state;
    }
}
