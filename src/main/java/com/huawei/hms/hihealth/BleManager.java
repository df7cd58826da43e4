/*
 * Manages BLE devices: it scans for nearby devices, saves and deletes devices, and lists the saved
 * ones. Every call goes to the SensorController returned by SensorController.getInstance(), the
 * same source SensorsManager uses, and the resulting Task is wrapped as a PendingResult. Save and
 * delete are overloaded to take either a BleDeviceInfo or a device id string. getSavedDevices
 * converts its Task with BleDeviceInfosResultCallback into a BleDeviceInfosResult.
 */
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.data.BleDeviceInfo;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.internal.ResultConverter;
import com.huawei.hms.hihealth.internal.ResultUtils;
import com.huawei.hms.hihealth.internal.client.SensorController;
import com.huawei.hms.hihealth.options.BleScanCallback;
import com.huawei.hms.hihealth.options.StartBleScanOptions;
import com.huawei.hms.hihealth.result.BleDeviceInfosResult;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;

import java.util.List;

/**
 * The native service of Health Kit is used to manage BLE devices.
 */
public class BleManager {

    /**
     * Typed as BleApi but cast to SensorController in every method, so it must hold a
     * SensorController.
     */
    private BleApi bleApi;

    public BleManager() {
        bleApi = SensorController.getInstance();
    }

    /**
     * Scan BLE devices nearby.
     *
     * @param apiClient          client to connect hihealth apk
     * @param startBleScanOptions scan option
     */
    public PendingResult<Status> beginScan(HiHealthKitClient apiClient, StartBleScanOptions startBleScanOptions) {

        // The options object is dereferenced here, so a null startBleScanOptions throws
        // NullPointerException. Its data types, timeout in seconds and callback bean are passed to
        // the controller as separate arguments.
        List<DataType> dataTypes = startBleScanOptions.getDataTypes();
        Task task = ((SensorController) bleApi).beginScan(dataTypes, startBleScanOptions.getTimeOverSecs(), startBleScanOptions.getCallBackBean());
        return ResultUtils.toPendingStatus(task);
    }

    /**
     * 结束扫秒
     */
    public PendingResult<Status> endScan(HiHealthKitClient apiClient, BleScanCallback bleScanCallback) {
        // Unlike the other calls that return a Status, this one converts its Task through
        // ResultConverter with toPendingResult instead of toPendingStatus.
        Task task = ((SensorController) bleApi).endScan(bleScanCallback);
        return ResultUtils.toPendingResult(task, new ResultConverter());
    }

    public PendingResult<Status> saveDevice(HiHealthKitClient apiClient, BleDeviceInfo bleDeviceInfo) {
        Task task = ((SensorController) bleApi).saveDevice(bleDeviceInfo);
        return ResultUtils.toPendingStatus(task);
    }

    public PendingResult<BleDeviceInfosResult> getSavedDevices(HiHealthKitClient apiClient) {
        Task task = ((SensorController) bleApi).getSavedDevices();
        return ResultUtils.toPendingResult(task, new BleDeviceInfosResultCallback());
    }

    public PendingResult<Status> deleteDevice(HiHealthKitClient apiClient, BleDeviceInfo bleDeviceInfo) {
        Task task = ((SensorController) bleApi).deleteDevice(bleDeviceInfo);
        return ResultUtils.toPendingStatus(task);
    }

    public PendingResult<Status> saveDevice(HiHealthKitClient apiClient, String deviceId) {
        Task task = ((SensorController) bleApi).saveDevice(deviceId);
        return ResultUtils.toPendingStatus(task);
    }

    public PendingResult<Status> deleteDevice(HiHealthKitClient apiClient, String deviceId) {
        Task task = ((SensorController) bleApi).deleteDevice(deviceId);
        return ResultUtils.toPendingStatus(task);
    }

}
