/*
 * Twelve-lead ECG device contract: the ECG operations with the twelve-lead listener, plus SSC
 * open and stop.
 */
package com.elrinex.sdk.device;

import com.elrinex.sdk.dispatch.DfthCall;
import com.elrinex.sdk.listener.DfthTwelveDeviceDataListener;

public interface DfthTwelveECGDevice extends DfthECGDevice<DfthTwelveDeviceDataListener> {
    DfthCall<Boolean> openSSC();

    DfthCall<Boolean> stopSSC();
}
