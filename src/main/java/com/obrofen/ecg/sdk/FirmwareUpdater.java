package com.obrofen.ecg.sdk;

/**
 * Updates the firmware of a device.
 */
public interface FirmwareUpdater {
    void start();

    void abort();

    int getProgress();

    FirmwareUpdateState getState();

    void setListener(FirmwareUpdateListener listener);
}
