// Stand-in for HUAWEI Health Kit's DataController (com.huawei.hms.hihealth), which no registry serves.
// It works on the in-process HealthDataStore; every call needs a signed-in HUAWEI ID.
package com.huawei.hms.hihealth;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.Field;
import com.huawei.hms.hihealth.data.SamplePoint;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.hihealth.options.DeleteOptions;
import com.huawei.hms.hihealth.options.ModifyDataMonitorOptions;
import com.huawei.hms.hihealth.options.ReadOptions;
import com.huawei.hms.hihealth.options.UpdateOptions;
import com.huawei.hms.hihealth.result.ReadReply;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DataController {
    private final Context context;
    private final AuthHuaweiId account;

    DataController(Context context, AuthHuaweiId account) {
        this.context = context;
        this.account = account;
    }

    public Task<ReadReply> read(ReadOptions options) {
        TaskCompletionSource<ReadReply> source = new TaskCompletionSource<>();
        if (account == null) {
            return fail(source, HiHealthStatusCodes.NO_AUTHORIZATION);
        }
        List<SampleSet> sets = new ArrayList<>();
        for (DataType type : options.getDataTypes()) {
            SampleSet set = SampleSet.create(new DataCollector.Builder().setPackageName(context).setDataType(type).build());
            for (SamplePoint point : HealthDataStore.find(type, options.getStartTime(TimeUnit.MILLISECONDS), options.getEndTime(TimeUnit.MILLISECONDS))) {
                set.addSample(point);
            }
            sets.add(set);
        }
        source.setResult(new ReadReply(sets));
        return source.getTask();
    }

    /** One point from midnight to now holding the sum of each of the type's fields over today. */
    public Task<SampleSet> readTodaySummation(DataType dataType) {
        TaskCompletionSource<SampleSet> source = new TaskCompletionSource<>();
        if (account == null) {
            return fail(source, HiHealthStatusCodes.NO_AUTHORIZATION);
        }
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long now = System.currentTimeMillis();
        List<SamplePoint> today = HealthDataStore.find(dataType, midnight.getTimeInMillis(), now);
        SampleSet set = SampleSet.create(new DataCollector.Builder().setPackageName(context).setDataType(dataType).build());
        if (!today.isEmpty()) {
            SamplePoint sum = set.createSamplePoint().setTimeInterval(midnight.getTimeInMillis(), now, TimeUnit.MILLISECONDS);
            for (Field field : dataType.getFields()) {
                double total = 0;
                for (SamplePoint point : today) {
                    String value = point.getFieldValue(field).toString();
                    total += value.isEmpty() ? 0 : Double.parseDouble(value);
                }
                if (field.getFormat() == Field.FORMAT_FLOAT) {
                    sum.getFieldValue(field).setFloatValue((float) total);
                } else {
                    sum.getFieldValue(field).setIntValue((int) total);
                }
            }
            set.addSample(sum);
        }
        source.setResult(set);
        return source.getTask();
    }

    public Task<Void> insert(SampleSet sampleSet) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (account == null) {
            return fail(source, HiHealthStatusCodes.NO_AUTHORIZATION);
        }
        HealthDataStore.add(sampleSet.getSamplePoints());
        source.setResult(null);
        HealthDataStore.changed(sampleSet.getDataType());
        return source.getTask();
    }

    /** Replaces the stream's points in the interval with the set's points. */
    public Task<Void> update(UpdateOptions options) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (account == null) {
            return fail(source, HiHealthStatusCodes.NO_AUTHORIZATION);
        }
        long start = options.getStartTime(TimeUnit.MILLISECONDS);
        long end = options.getEndTime(TimeUnit.MILLISECONDS);
        for (SamplePoint point : options.getSampleSet().getSamplePoints()) {
            if (point.getStartTime(TimeUnit.MILLISECONDS) < start || point.getEndTime(TimeUnit.MILLISECONDS) > end) {
                return fail(source, HiHealthStatusCodes.INVALID_ARGUMENT);
            }
        }
        HealthDataStore.remove(options.getSampleSet().getDataCollector(), start, end);
        HealthDataStore.add(options.getSampleSet().getSamplePoints());
        source.setResult(null);
        HealthDataStore.changed(options.getSampleSet().getDataType());
        return source.getTask();
    }

    public Task<Void> delete(DeleteOptions options) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (account == null) {
            return fail(source, HiHealthStatusCodes.NO_AUTHORIZATION);
        }
        for (DataCollector collector : options.getDataCollectors()) {
            HealthDataStore.remove(collector, options.getStartTime(TimeUnit.MILLISECONDS), options.getEndTime(TimeUnit.MILLISECONDS));
        }
        source.setResult(null);
        for (DataCollector collector : options.getDataCollectors()) {
            HealthDataStore.changed(collector.getDataType());
        }
        return source.getTask();
    }

    public Task<Void> registerModifyDataMonitor(ModifyDataMonitorOptions options) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (account == null) {
            return fail(source, HiHealthStatusCodes.NO_AUTHORIZATION);
        }
        synchronized (HealthDataStore.class) {
            HealthDataStore.MONITORS.put(options.getModifyDataIntent(), options.getModifyDataType());
        }
        source.setResult(null);
        return source.getTask();
    }

    static <T> Task<T> fail(TaskCompletionSource<T> source, int statusCode) {
        // Fails with a plain Exception holding the code as text, where the kit fails with an
        // ApiException carrying the status code.
        source.setException(new Exception(String.valueOf(statusCode)));
        return source.getTask();
    }
}
