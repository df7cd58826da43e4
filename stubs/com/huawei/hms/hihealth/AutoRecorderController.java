// Stand-in for HUAWEI Health Kit's AutoRecorderController (com.huawei.hms.hihealth), which no registry
// serves. The recording itself is done by the phone's sensors (a device): here it keeps the list
// of running recordings, which start and stop change.
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.Record;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AutoRecorderController {
    private final AuthHuaweiId account;

    AutoRecorderController(AuthHuaweiId account) {
        this.account = account;
    }

    public Task<Void> startRecord(DataType dataType) {
        return start(new Record(dataType, null));
    }

    public Task<Void> startRecord(DataCollector dataCollector) {
        return start(new Record(dataCollector.getDataType(), dataCollector));
    }

    public Task<Void> stopRecord(DataType dataType) {
        return stop(dataType, null, null);
    }

    public Task<Void> stopRecord(DataCollector dataCollector) {
        return stop(null, dataCollector, null);
    }

    public Task<Void> stopRecord(Record record) {
        return stop(null, null, record);
    }

    public Task<List<Record>> getRecords() {
        TaskCompletionSource<List<Record>> source = new TaskCompletionSource<>();
        if (account == null) {
            return DataController.fail(source, HiHealthStatusCodes.NO_AUTHORIZATION);
        }
        synchronized (HealthDataStore.class) {
            source.setResult(new ArrayList<>(HealthDataStore.RECORDS));
        }
        return source.getTask();
    }

    private Task<Void> start(Record record) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (account == null) {
            return DataController.fail(source, HiHealthStatusCodes.NO_AUTHORIZATION);
        }
        synchronized (HealthDataStore.class) {
            // Starting only adds an entry to this list and reads no sensor, so no sample point
            // ever reaches HealthDataStore.POINTS. In Health Kit, a running recording collects
            // data.
            HealthDataStore.RECORDS.add(record);
        }
        source.setResult(null);
        return source.getTask();
    }

    /** Stops the recordings of the type (without a collector), of the collector's stream, or the one record. */
    private Task<Void> stop(DataType type, DataCollector collector, Record record) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (account == null) {
            return DataController.fail(source, HiHealthStatusCodes.NO_AUTHORIZATION);
        }
        boolean stopped = false;
        synchronized (HealthDataStore.class) {
            for (Iterator<Record> it = HealthDataStore.RECORDS.iterator(); it.hasNext(); ) {
                Record running = it.next();
                boolean match = record != null ? running == record
                        : collector != null ? collector.sameStream(running.getDataCollector())
                        : running.getDataCollector() == null && running.getDataType() == type;
                if (match) {
                    it.remove();
                    stopped = true;
                }
            }
        }
        if (!stopped) {
            return DataController.fail(source, HiHealthStatusCodes.INVALID_ARGUMENT);
        }
        source.setResult(null);
        return source.getTask();
    }
}
