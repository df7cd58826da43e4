/*
 * Implements the device factory by wrapping a Bluetooth scan in a cancellable SimpleDfthCall. Each
 * public getter first asserts Bluetooth permission. It then builds a ScanDeviceInfo with a device
 * type, an integer Bluetooth type and a scan time of 30000L, and passes it to createCall with the
 * class it expects back. Running the call checks the cached device for that class, scans on the
 * current thread, and caches a new device when a BluetoothDevice is found. The device map is
 * shared by every call this factory creates and is also read by isExistConnectting.
 */
package com.elrinex.sdk.device.factory;

import android.bluetooth.BluetoothDevice;

import com.elrinex.sdk.Others.Constant.DfthDeviceState;
import com.elrinex.sdk.bluetooth.BluetoothScanAction;
import com.elrinex.sdk.device.DfthBpDevice;
import com.elrinex.sdk.device.DfthDevice;
import com.elrinex.sdk.device.DfthECGDevice;
import com.elrinex.sdk.device.DfthSingleECGDevice;
import com.elrinex.sdk.device.DfthTwelveECGDevice;
import com.elrinex.sdk.dispatch.DfthCall;
import com.elrinex.sdk.dispatch.DfthResult;
import com.elrinex.sdk.dispatch.DispatchUtils;
import com.elrinex.sdk.dispatch.SimpleDfthCall;
import com.elrinex.sdk.permission.DfthPermissionException;
import com.elrinex.sdk.permission.DfthPermissionManager;

import java.util.HashMap;

/**
 * Keeps at most one device per requested type, so a new scan for a type replaces the last
 * device of that type.
 */
public class RealDfthDeviceFactory implements DfthDeviceFactory {

    /**
     * Keyed by Class.getName() of the requested type, not by the class of the device actually
     * created.
     */
    private HashMap<String,DfthDevice> mDevices = new HashMap();

    /**
     * Lookup and storing both use the requested class name, so a device created for a type is
     * found again by the next request for that type.
     */
    private  <T extends DfthDevice> DfthCall<T> createCall(final Class<T> cla, final ScanDeviceInfo deviceInfo) {
        return new SimpleDfthCall<T>() {
            @Override
            public DfthResult<T> execute() {
                DfthDevice device = mDevices.get(cla.getName());
                // Any cached device not in the DISCONNECTED state blocks a new scan. The call
                // returns that device with a non-empty message and error code 0, so callers can
                // tell this case from success only by the message.
                if (device != null && device.getDeviceState() != DfthDeviceState.DISCONNECTED) {
                    return new DfthResult<>((T)device, "扫描新设备前，请断开当前设备");
                }
                if (isCancelled()) {
                    return cancelResult();
                }

                BluetoothScanAction action = new BluetoothScanAction(deviceInfo);
                // Storing the scan action as the current Cancelled lets cancel() stop a scan in
                // progress instead of only setting the flag.
                mCancell = action;
                // Runs the scan on the current thread. perfromSyncAction returns null only for a
                // null action, so result is non-null here.
                DfthResult<BluetoothDevice> result = DispatchUtils.perfromSyncAction(action);
                // Checked again after the scan because cancel() may arrive while the scan is
                // blocking.
                if (isCancelled()) {
                    return cancelResult();
                }
                BluetoothDevice returnData = result.getReturnData();
                if (isCancelled()) {
                    return cancelResult();
                }
                // Nothing found: the scan's error message is passed on with null data, and the
                // previously cached device stays in the map.
                if (returnData == null) {
                    return new DfthResult<>(null, result.getErrorMessage());
                }
                // Reached only when the cached device is DISCONNECTED. Its data listener is
                // unbound before the new device takes its map entry.
                if (device != null) {
                    device.unBindDataListener();
                }
                // The concrete device class is chosen from the scanned BluetoothDevice and
                // deviceInfo. It is cast unchecked to T when returned.
                device =  DfthDevice.Factoty.createDeviceByType(returnData, deviceInfo);
                mDevices.put(cla.getName(), device);
                return new DfthResult<>((T) device);
            }
        };
    }

    @Override
    public DfthCall<DfthBpDevice> getBpDevice(String macAddress) throws DfthPermissionException {
        DfthPermissionManager.assertBluetoothPermission();
        // The blood pressure getter passes Bluetooth type 1; the other getters pass 3.
        ScanDeviceInfo deviceInfo = new ScanDeviceInfo(macAddress,DfthDevice.BpDevice,1,30000L);
        return createCall(DfthBpDevice.class, deviceInfo);
    }

    @Override
    public DfthCall<DfthDevice> getDevice() throws DfthPermissionException{
        DfthPermissionManager.assertBluetoothPermission();
        // No MAC address is given, so the three-argument constructor stores an empty one. The
        // result is cached under DfthDevice's class name.
        ScanDeviceInfo deviceInfo = new ScanDeviceInfo(DfthDevice.Unknown,3,30000L);
        return createCall(DfthDevice.class, deviceInfo);
    }

    @Override
    public DfthCall<DfthTwelveECGDevice> getEcgDevice(String macAddress) throws DfthPermissionException{
        DfthPermissionManager.assertBluetoothPermission();
        ScanDeviceInfo deviceInfo = new ScanDeviceInfo(macAddress,DfthDevice.EcgDevice,3,30000L);
        return createCall(DfthTwelveECGDevice.class, deviceInfo);
    }

    @Override
    public DfthCall<DfthSingleECGDevice> getSingleEcgDevice(String macAddress) throws DfthPermissionException{
        DfthPermissionManager.assertBluetoothPermission();
        ScanDeviceInfo deviceInfo = new ScanDeviceInfo(macAddress,DfthDevice.SingleDevice,3,30000L);
        return createCall(DfthSingleECGDevice.class, deviceInfo);
    }


    /**
     * True if any ECG-family device is measuring or reconnecting; other device kinds
     * are ignored.
     */
    public boolean isExistConnectting() {
        // Tests the runtime class of each cached device, not its key, so a device cached by
        // getDevice() counts if it is an ECG device.
        for (DfthDevice device : mDevices.values()) {
            if (device != null && device instanceof DfthECGDevice) {
                DfthECGDevice ecgDevice = (DfthECGDevice)device;
                if (ecgDevice.getDeviceState() == DfthDeviceState.MEASURING ||
                        ecgDevice.isReconnect()) {
                    return true;
                }
            }
        }
        return false;
    }
}
