package com.obrofen.ecg.sdk;

/**
 * Progress of sending the data stored on the device: percent sent, transfer rate, and the
 * estimated seconds left (-1 when unknown).
 */
public final class BacklogStatus {
    public final int percent;
    public final int bytesPerSecond;
    public final int secondsRemaining;

    public BacklogStatus(int percent, int bytesPerSecond, int secondsRemaining) {
        this.percent = percent;
        this.bytesPerSecond = bytesPerSecond;
        this.secondsRemaining = secondsRemaining;
    }

    public int getPercent() {
        return percent;
    }

    public int getBytesPerSecond() {
        return bytesPerSecond;
    }

    public int getSecondsRemaining() {
        return secondsRemaining;
    }

    @Override
    public String toString() {
        return "BacklogStatus{percent=" + percent + ", bytesPerSecond=" + bytesPerSecond + ", secondsRemaining=" + secondsRemaining + '}';
    }
}
