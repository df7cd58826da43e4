/*
 * Starts, stops and lists automatic sensor recordings by forwarding each call to an
 * AutoRecorderClientImpl and wrapping the Task it returns. Start and stop are overloaded by
 * DataCollector or DataType, and stop also accepts a Record; these calls return a PendingResult of
 * Status. The two getRecords calls convert their Task with ListRecordsResultCallback, so callers
 * receive a ListRecordsResult. Each instance builds its own client in the constructor.
 */
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.Record;
import com.huawei.hms.hihealth.internal.ResultUtils;
import com.huawei.hms.hihealth.internal.client.AutoRecorderClientImpl;
import com.huawei.hms.hihealth.result.ListRecordsResult;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;

/**
 * The native service of Health Kit is used to automatically record data through sensors.
 */
public class AutoRecorderManager {

    /**
     * Declared as AutoRecorderApi, but every method casts it to AutoRecorderClientImpl, so
     * assigning any other implementation here would make those casts throw ClassCastException.
     */
    private AutoRecorderApi autoRecorderApi = null;

    public AutoRecorderManager() {
        autoRecorderApi = new AutoRecorderClientImpl();

    }


    public PendingResult<Status> startRecord(HiHealthKitClient client, DataCollector dataCollector) {

        Task task = ((AutoRecorderClientImpl) autoRecorderApi).startRecordByCollector(dataCollector);
        return ResultUtils.toPendingStatus(task);
    }

    public PendingResult<Status> startRecord(HiHealthKitClient client, DataType dataType) {
        Task task = ((AutoRecorderClientImpl) autoRecorderApi).startRecordByType(dataType);
        return ResultUtils.toPendingStatus(task);
    }

    public PendingResult<Status> stopRecord(HiHealthKitClient client, DataCollector dataCollector) {
        Task task = ((AutoRecorderClientImpl) autoRecorderApi).stopRecordByCollector(dataCollector);
        return ResultUtils.toPendingStatus(task);
    }

    public PendingResult<Status> stopRecord(HiHealthKitClient client, DataType dataType) {
        Task task = ((AutoRecorderClientImpl) autoRecorderApi).stopRecordByType(dataType);
        return ResultUtils.toPendingStatus(task);
    }

    public PendingResult<Status> stopRecord(HiHealthKitClient client, Record record) {
        Task task = ((AutoRecorderClientImpl) autoRecorderApi).stopRecord(record);
        return ResultUtils.toPendingStatus(task);
    }


    /**
     * Reads the records for a single data type. The overload below reads all records, and both use
     * the same ListRecordsResult conversion.
     */
    public PendingResult<ListRecordsResult> getRecords(HiHealthKitClient client, DataType dataType) {
        Task task = ((AutoRecorderClientImpl) autoRecorderApi).readRecordsByType(dataType);
        return ResultUtils.toPendingResult(task, new ListRecordsResultCallback());
    }

    public PendingResult<ListRecordsResult> getRecords(HiHealthKitClient client) {
        Task task = ((AutoRecorderClientImpl) autoRecorderApi).readAllRecords();
        return ResultUtils.toPendingResult(task, new ListRecordsResultCallback());
    }


}
