package com.obrofen.ecg.sdk;

/**
 * The steps of a firmware update.
 */
public enum FirmwareUpdateState {
    Initializing,
    Starting,
    Uploading,
    Completed,
    Failed
}
