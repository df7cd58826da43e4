/*
 * Fixes the ECG contract's listener type to DfthSingleDeviceDataListener and adds no methods.
 */
package com.elrinex.sdk.device;

import com.elrinex.sdk.listener.DfthSingleDeviceDataListener;

public interface DfthSingleECGDevice extends DfthECGDevice<DfthSingleDeviceDataListener> {
}
