package com.huawei.hms.hihealth;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.internal.Preconditions;
import com.huawei.hms.common.internal.safeparcel.SafeParcelableSerializer;
import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.hihealth.internal.ResultUtils;
import com.huawei.hms.hihealth.internal.client.DataManagerClientImpl;
import com.huawei.hms.hihealth.options.DeleteOptions;
import com.huawei.hms.hihealth.options.ModifyDataMonitorOptions;
import com.huawei.hms.hihealth.options.ReadOptions;
import com.huawei.hms.hihealth.options.UpdateOptions;
import com.huawei.hms.hihealth.resultadapter.DailyStatisticsResultConverter;
import com.huawei.hms.hihealth.resultadapter.ResultHolderConverter;
import com.huawei.hms.hihealth.result.DailyStatisticsResult;
import com.huawei.hms.hihealth.result.ReadDetailResult;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;

import java.text.Normalizer;
import java.util.concurrent.TimeUnit;

/**
 * Managing data collection, insertion, and query
 */
public class DataManager {

    /**
     * Static and shared by all DataManager instances; each call downcasts it to
     * DataManagerClientImpl.
     */
    private static DataApi dataApi = new DataManagerClientImpl();

    public PendingResult<Status> delete(HiHealthKitClient apiClient, DeleteOptions options) {
        Task task = ((DataManagerClientImpl) dataApi).deleteData(apiClient, options);
        return ResultUtils.toPendingStatus(task);
    }

    public PendingResult<Status> registerModifyDataMonitor(HiHealthKitClient apiClient, ModifyDataMonitorOptions monitorOptions) {
        Task task = ((DataManagerClientImpl) dataApi).modifyDataMonitor(apiClient, monitorOptions);

        return ResultUtils.toPendingStatus(task);
    }

    /**
     * Unregistering goes through registerDataIntent with the pending intent; the client decides
     * what that call does with it.
     */
    public PendingResult<Status> unregisterModifyDataMonitor(HiHealthKitClient apiClient, PendingIntent pendingIntent) {
        Task task = ((DataManagerClientImpl) dataApi).registerDataIntent(apiClient, pendingIntent);

        return ResultUtils.toPendingStatus(task);
    }

    /**
     * Calls stopAllMonitors, so the resulting status reflects stopping monitors.
     */
    public PendingResult<Status> syncAll() {
        Task task = ((DataManagerClientImpl) dataApi).stopAllMonitors();

        return ResultUtils.toPendingStatus(task);
    }

    public PendingResult<ReadDetailResult> read(HiHealthKitClient apiClient, ReadOptions readOptions) {
        Task task = ((DataManagerClientImpl) dataApi).readData(apiClient, readOptions);
        // Fallback result built from the requested types and collectors with FAILURE status, so
        // the caller still sees what was asked for when the read fails.
        ReadDetailResult beReadResult = ReadDetailResult.create(Status.FAILURE, readOptions.getDataTypes(), readOptions.getDataCollectors());

        return ResultUtils.toPendingResult(task, new ResultHolderConverter(beReadResult));
    }

    public PendingResult<Status> update(HiHealthKitClient apiClient, UpdateOptions options) {
        Task task = ((DataManagerClientImpl) dataApi).updateSampleSet(apiClient, options);

        return ResultUtils.toPendingStatus(task);
    }

    public PendingResult<Status> insert(HiHealthKitClient apiClient, SampleSet sampleSet) {
        Task task = ((DataManagerClientImpl) dataApi).insertSampleSet(apiClient, sampleSet);

        return ResultUtils.toPendingStatus(task);
    }

    /**
     * 查询当天聚合数据
     */
    public PendingResult<DailyStatisticsResult> readTodaySummation(HiHealthKitClient apiClient, DataType dataType) {
        // The converter receives dataType so the daily result is tagged with the requested type.
        Task task = ((DataManagerClientImpl) dataApi).readSampleSet(apiClient, dataType);
        return ResultUtils.toPendingResult(task, new DailyStatisticsResultConverter(dataType));
    }

    public PendingResult<DailyStatisticsResult> readTodaySummationFromDevice(HiHealthKitClient apiClient, DataType dataType) {
        Task task = ((DataManagerClientImpl) dataApi).readSampleSetFromDevice(apiClient, dataType);
        return ResultUtils.toPendingResult(task, new DailyStatisticsResultConverter(dataType));
    }

    public PendingResult<Status> clearAll() {
        Task task = ((DataManagerClientImpl) dataApi).clearAllData();
        return ResultUtils.toPendingStatus(task);
    }

    /**
     * <p>Builds an {@link Intent} with the "vnd.huawei.hihealth.VIEW" action
     * that displays the data of a data type for a time interval.
     *
     * <p/>
     * This {@link Intent} contains the following Extras:
     * <ul>
     * <li>"vnd.huawei.hihealth.start_time": long representing the start time
     * in milliseconds.</li>
     * <li>"vnd.huawei.hihealth.end_time": long representing the end time
     * in milliseconds.</li>
     * <li>"vnd.huawei.hihealth.data_source": the serialized data collector.</li>
     * </ul>
     * <p/>
     * The {@link Context} of an {@link android.app.Activity} can be used to start an
     * {@link android.app.Activity} that uses this {@link Intent}. To start an {@link android.app.Activity} that is
     * <em>not</em> an associated {@link Context}
     * {@link Intent#FLAG_ACTIVITY_NEW_TASK} must be added to {@link Intent}.
     *
     * @see Intent#FLAG_ACTIVITY_NEW_TASK
     * @see Context#startActivity
     * @see android.app.Fragment#startActivity
     */
    public static class GetIntentInfos {
        private final Context context;
        private final DataType dataType;

        private long startTime;
        private long endTime;
        private DataCollector dataCollector;
        private String packageName;

        /**
         * Constructs a new instance using the provided {@link Context} for use
         * in generating an {@link Intent}
         */
        public GetIntentInfos(Context context, DataType dataType) {
            this.context = context;
            this.dataType = dataType;
        }

        //Sets the data collector whose data is shown; it must belong to the data type
        public GetIntentInfos setDataCollector(DataCollector dataCollector) {
            // A null collector throws NullPointerException here; a collector of another type fails
            // with IllegalArgumentException.
            Preconditions.checkArgument(
                    dataCollector.getDataType().equals(dataType), "Data collector is not for the data type");
            this.dataCollector = dataCollector;
            return this;
        }

        //Requests a display for specified time range
        public GetIntentInfos setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            // Values are converted to milliseconds; e.g. 5 in SECONDS becomes 5000, matching the
            // millisecond extras of the intent.
            this.startTime = unit.toMillis(startTime);
            this.endTime = unit.toMillis(endTime);
            return this;
        }

        //A specified application is used to display data
        public GetIntentInfos selectApplication(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Intent getIntent() {
            // Start time must be positive and end strictly after it; an unset interval leaves both
            // at 0 and fails the first check.
            Preconditions.checkState(startTime > 0, "Start time must be set");
            Preconditions.checkState(endTime > startTime, "End time must be set and after start time");

            Intent intent = new Intent("vnd.huawei.hihealth.VIEW");
            // The MIME type comes from the builder's data type, which any collector set must match.
            intent.setType(DataType.getMimeType(dataType));
            intent.putExtra("vnd.huawei.hihealth.start_time", startTime);
            intent.putExtra("vnd.huawei.hihealth.end_time", endTime);

            SafeParcelableSerializer.serializeToIntentExtra(
                    dataCollector, intent, "vnd.huawei.hihealth.data_source");

            // No selectApplication means the implicit intent is returned and the system picks the
            // viewer.
            if (packageName != null) {
                Intent intentWithoutComponent = new Intent(intent).setPackage(packageName);
                PackageManager pm = context.getPackageManager();

                ResolveInfo resolveInfo = pm.resolveActivity(
                        intentWithoutComponent, 0 /* flags */);

                if (resolveInfo != null
                        && resolveInfo.activityInfo != null) {

                    // A null activity name gives an empty class; otherwise NFKC normalization
                    // folds compatibility characters before building the component.
                    String className = resolveInfo.activityInfo.name == null ? "" : Normalizer.normalize(resolveInfo.activityInfo.name, Normalizer.Form.NFKC);

                    intentWithoutComponent.setComponent(new ComponentName(packageName, className));
                    return intentWithoutComponent;
                }
            }
            return intent;
        }
    }
}
