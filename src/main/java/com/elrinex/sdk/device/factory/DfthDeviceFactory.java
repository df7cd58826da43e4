/*
 * Declares how callers get Bluetooth devices before initialisation: one method with no address,
 * plus one per device kind that takes a MAC address. Each method returns a deferred DfthCall
 * rather than the device, so the caller chooses whether it runs synchronously or asynchronously.
 * Any of them may throw DfthPermissionException when the call is requested.
 */
package com.elrinex.sdk.device.factory;

import com.elrinex.sdk.device.DfthBpDevice;
import com.elrinex.sdk.device.DfthDevice;
import com.elrinex.sdk.device.DfthSingleECGDevice;
import com.elrinex.sdk.device.DfthTwelveECGDevice;
import com.elrinex.sdk.dispatch.DfthCall;
import com.elrinex.sdk.permission.DfthPermissionException;

public interface DfthDeviceFactory {

    /**
     * 获取一个未初始化的设备（DfthDevice).
     */
    public DfthCall<DfthDevice> getDevice() throws DfthPermissionException;

    /**
     * 获取一个未初始化的血压设备（DfthBpDevice).
     */
    public DfthCall<DfthBpDevice> getBpDevice(String macAddress) throws DfthPermissionException;

    /**
     * 获取一个未初始化的十二导联心电仪设备（DfthTwelveECGDevice）
     */
    public DfthCall<DfthTwelveECGDevice> getEcgDevice(String macAddress) throws DfthPermissionException;

    /**
     * 获取一个未初始化的单导联心电仪设备（DfthSingleECGDevice）
     */
    public DfthCall<DfthSingleECGDevice> getSingleEcgDevice(String macAddress) throws DfthPermissionException;
}
