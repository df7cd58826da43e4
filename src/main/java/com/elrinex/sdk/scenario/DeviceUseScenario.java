package com.elrinex.sdk.scenario;

import com.elrinex.sdk.bluetooth.Action;

/**
 * How a device is used during one measurement: what starting does, and the action that finishes
 * it.
 */
public interface DeviceUseScenario {
    void measureStart();

    Action<?, ?> measureStop();
}
