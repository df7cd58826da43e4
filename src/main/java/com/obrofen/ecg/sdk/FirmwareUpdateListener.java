package com.obrofen.ecg.sdk;

/**
 * Hears the state and progress (percent) of a firmware update, on the main thread.
 */
public interface FirmwareUpdateListener {
    void onFirmwareUpdateStateChanged(FirmwareUpdateState state);

    void onFirmwareUpdateProgress(int progress);
}
