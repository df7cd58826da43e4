/*
 * ECG device contract that adds a start-measure call taking a long time argument, a
 * parameter-config getter and a reconnect flag, and keeps DfthDevice's listener type parameter.
 */
package com.elrinex.sdk.device;

import com.elrinex.sdk.dispatch.DfthCall;
import com.elrinex.sdk.listener.DfthDeviceDataListener;
import com.elrinex.sdk.model.ecg.ECGParamsConfig;

public interface DfthECGDevice<T extends DfthDeviceDataListener> extends DfthDevice<T> {
     DfthCall<Boolean> startMeasure(long time) ;
     ECGParamsConfig getParamsConfig() ;
     boolean isReconnect() ;
}
