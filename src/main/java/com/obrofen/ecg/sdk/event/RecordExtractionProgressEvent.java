/*
 * Event reporting progress in extracting one record: a progress value, a transfer speed in bytes
 * per second and the estimated seconds left. It is keyed by a RecordInfo rather than a device.
 * Every value is stored as given, with no range checks.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.RecordInfo;

public class RecordExtractionProgressEvent {
    public final RecordInfo recordInfo;
    public final int progress;
    public final double speedBytesPerSecond;
    public final int estimatedRemainingTimeInSeconds;

    public RecordExtractionProgressEvent(RecordInfo recordInfo, int progress, double speedBytesPerSecond, int estimatedRemainingTimeInSeconds) {
        this.recordInfo = recordInfo;
        this.progress = progress;
        this.speedBytesPerSecond = speedBytesPerSecond;
        this.estimatedRemainingTimeInSeconds = estimatedRemainingTimeInSeconds;
    }

    public int getEstimatedRemainingTimeInSeconds() {
        return estimatedRemainingTimeInSeconds;
    }

    public int getProgress() {
        return progress;
    }

    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    public double getSpeedBytesPerSecond() {
        return speedBytesPerSecond;
    }
}
