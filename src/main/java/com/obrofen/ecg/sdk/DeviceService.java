package com.obrofen.ecg.sdk;

/**
 * The services a connected device offers once it is ready.
 */
public enum DeviceService {
    ECGService
}
