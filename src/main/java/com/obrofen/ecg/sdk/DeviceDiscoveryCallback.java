/*
 * A single-method callback that receives a DeviceDiscoveryEvent, so a lambda can implement it.
 */
package com.obrofen.ecg.sdk;

import com.obrofen.ecg.sdk.event.DeviceDiscoveryEvent;

@FunctionalInterface
public interface DeviceDiscoveryCallback
{
    void onDeviceDiscovery(DeviceDiscoveryEvent event);
}
