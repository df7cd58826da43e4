/*
 * Collects real-time sensor data through the SensorController from SensorController.getInstance(),
 * the same source BleManager uses. Data can go to a PendingIntent or to an OnSamplePointListener,
 * and each delivery path has its own register and unregister overload. getDataCollectors converts
 * its Task with DataCollectorsResultCallback into a DataCollectorsResult, and the other calls
 * yield a PendingResult of Status.
 */
package com.huawei.hms.hihealth;

import android.app.PendingIntent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.internal.ResultConverter;
import com.huawei.hms.hihealth.internal.ResultUtils;
import com.huawei.hms.hihealth.internal.client.SensorController;
import com.huawei.hms.hihealth.options.DataCollectorsOptions;
import com.huawei.hms.hihealth.options.OnSamplePointListener;
import com.huawei.hms.hihealth.options.SensorOptions;
import com.huawei.hms.hihealth.result.DataCollectorsResult;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;

/**
 * The native service of Health Kit uses sensors to collect real-time data.
 */
public class SensorsManager {

    /**
     * Named sensorApi but typed as BleApi. Every method casts it to SensorController, so it must
     * hold one.
     */
    private BleApi sensorApi;

    public SensorsManager() {
        sensorApi = SensorController.getInstance();
    }

    /**
     * Collects data from sensors.
     */
    public PendingResult<Status> register(HiHealthKitClient apiClient, SensorOptions sensorOptions, PendingIntent pendingIntent) {
        Task task = ((SensorController) sensorApi).registerIntent(sensorOptions, pendingIntent);
        return ResultUtils.toPendingStatus(task);
    }

    public PendingResult<Status> unregister(HiHealthKitClient apiClient, PendingIntent pendingIntent) {
        Task task = ((SensorController) sensorApi).unregisterIntent(pendingIntent);
        return ResultUtils.toPendingStatus(task);
    }

    public PendingResult<Status> register(HiHealthKitClient apiClient, SensorOptions sensorOptions, OnSamplePointListener listener) {
        Task task = ((SensorController) sensorApi).register(sensorOptions, listener);
        return ResultUtils.toPendingStatus(task);
    }

    /**
     * The listener unregister path converts its Task with ResultConverter, while the PendingIntent
     * unregister path uses toPendingStatus.
     */
    public PendingResult<Status> unregister(HiHealthKitClient apiClient, OnSamplePointListener listener) {
        Task task = ((SensorController) sensorApi).unregister(listener);
        return ResultUtils.toPendingResult(task, new ResultConverter());
    }

    public PendingResult<DataCollectorsResult> getDataCollectors(HiHealthKitClient apiClient, DataCollectorsOptions dataSourceOptions) {
        Task task = ((SensorController) sensorApi).getDataCollectors(dataSourceOptions);
        return ResultUtils.toPendingResult(task, new DataCollectorsResultCallback());
    }


}
