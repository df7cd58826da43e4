package com.obrofen.ecg.sdk;

/**
 * Hears what happens on one device. The SDK also posts each of these as an event on the event
 * bus.
 */
public interface DeviceListener {
    void onStateChange(EcgDevice device, DeviceState oldState, DeviceState newState);

    void onServiceReady(EcgDevice device, DeviceService service);

    void onDeviceInfo(EcgDevice device, DeviceInfo deviceInfo);

    void onBatteryLevel(EcgDevice device, int level);

    void onRssi(EcgDevice device, int rssi);

    void onHeartRate(EcgDevice device, Integer heartRate);

    void onActivity(EcgDevice device, ActivityData data);

    void onBacklogStatus(EcgDevice device, BacklogStatus status);
}
