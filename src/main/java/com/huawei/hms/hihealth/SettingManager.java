/*
 * Adds and reads custom data types and disables the health service by forwarding each call to a
 * SettingClientImpl created for each instance. addDataType and readDataType share
 * DataTypeResultCallback, so both return a DataTypeResult, while disableHiHealth returns only a
 * Status.
 */
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.internal.ResultUtils;
import com.huawei.hms.hihealth.internal.client.SettingClientImpl;
import com.huawei.hms.hihealth.options.DataTypeAddOptions;
import com.huawei.hms.hihealth.result.DataTypeResult;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;

public class SettingManager {

    /**
     * Typed as SettingApi but cast to SettingClientImpl in every method, so the constructor's
     * assignment must stay that class.
     */
    private SettingApi settingApi;

    public SettingManager() {
        settingApi = new SettingClientImpl();
    }

    /**
     * Adds a custom data type.
     *
     * @param dataTypeAddOptions 创建DataType的option
     * @param apiClient          client
     * @return 包含DataType的结果
     */
    public PendingResult<DataTypeResult> addDataType(HiHealthKitClient apiClient, DataTypeAddOptions dataTypeAddOptions) {
        Task task = ((SettingClientImpl) settingApi).addDataType(dataTypeAddOptions);
        return ResultUtils.toPendingResult(task, new DataTypeResultCallback());
    }

    /**
     * Looks up a data type by its name string rather than by an options object.
     */
    public PendingResult<DataTypeResult> readDataType(HiHealthKitClient apiClient, String typeName) {
        Task task = ((SettingClientImpl) settingApi).readDataType(typeName);
        return ResultUtils.toPendingResult(task, new DataTypeResultCallback());
    }

    public PendingResult<Status> disableHiHealth(HiHealthKitClient apiClient) {
        Task task = ((SettingClientImpl) settingApi).disableHiHealth();
        return ResultUtils.toPendingStatus(task);
    }

}
