/*
 * Common contract for Bluetooth devices: binding a user and listeners, connecting, querying the
 * version, starting and stopping measurement, and reading name, state, type and MAC address. It
 * also holds the int codes for device types and states, and a nested factory that picks an
 * implementation from the scanned device type.
 */
package com.elrinex.sdk.device;

import android.bluetooth.BluetoothDevice;

import com.elrinex.sdk.device.factory.ScanDeviceInfo;
import com.elrinex.sdk.dispatch.DfthCall;
import com.elrinex.sdk.listener.DfthDeviceDataListener;
import com.elrinex.sdk.listener.DfthDeviceStateListener;

public interface DfthDevice<T extends DfthDeviceDataListener> {
    /**
     * Type codes (0 to 8) and state codes (10 to 12) use distinct ranges, so no type value equals
     * a state value.
     */
    public static final int Unknown = 0 ;
    public static final int Printer = 1 ;
    public static final int BpDevice = 6 ;
    public static final int EcgDevice = 7 ;
    public static final int SingleDevice = 8 ;
    public static final int CONNECTED = 10 ;
    public static final int DISCONNECTED = 11 ;
    public static final int MEASURING = 12 ;
    void bindUserId(String userId);
    void bindStateListener(DfthDeviceStateListener listener) ;
    void bindDataListener(T listener) ;
    void unBindDataListener() ;
    DfthCall<Boolean> connect() ;
    DfthCall<Boolean> disconnect() ;
    DfthCall<String> queryDeviceVersion();
    DfthCall<Boolean> startMeasure() ;
    DfthCall<Boolean> stopMeasure() ;
    String getDeviceName();
    int getDeviceState() ;
    int getDeviceType() ;
    String getMacAddress() ;
    void onDestory() ;
    public static class Factoty{
        /**
         * Returns null for every type other than EcgDevice, SingleDevice and BpDevice, including
         * Unknown and Printer, so callers must check the result.
         */
        public static DfthDevice createDeviceByType(BluetoothDevice device,ScanDeviceInfo deviceInfo){
            int type = deviceInfo.getDeviceType() ;
            if(type == DfthDevice.EcgDevice){
                return new RealDfthTwelveECGDevice(device,deviceInfo) ;
            }else if (type == DfthDevice.SingleDevice){
                return new RealDfthSingleDevice(device,deviceInfo) ;
            }else if(type == DfthDevice.BpDevice){
                return new RealDfthBPDevice(device,deviceInfo) ;
            }
            return null ;
        }
    }
}
