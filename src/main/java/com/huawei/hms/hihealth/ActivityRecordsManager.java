package com.huawei.hms.hihealth;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.internal.Preconditions;
import com.huawei.hms.common.internal.safeparcel.SafeParcelableSerializer;
import com.huawei.hms.hihealth.data.ActivityRecord;
import com.huawei.hms.hihealth.internal.ResultUtils;
import com.huawei.hms.hihealth.internal.client.ActivityRecordsClientImpl;
import com.huawei.hms.hihealth.options.ActivityRecordInsertOptions;
import com.huawei.hms.hihealth.options.ActivityRecordReadOptions;
import com.huawei.hms.hihealth.resultadapter.ResultHolderConverter;
import com.huawei.hms.hihealth.result.ActivityRecordResult;
import com.huawei.hms.hihealth.result.ActivityRecordStopResult;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;

import java.text.Normalizer;
import java.util.ArrayList;

/**
 * Manage all motion and exercise records.
 * 管理所有运动记录
 */
public class ActivityRecordsManager {

    /**
     * Always an ActivityRecordsClientImpl; every method downcasts to it, so assigning any other
     * ActivityRecordsApi would throw ClassCastException on the first call.
     */
    private ActivityRecordsApi recordsApi = null;

    public ActivityRecordsManager() {
        recordsApi = new ActivityRecordsClientImpl();
    }

    public PendingResult<Status> beginActivityRecord(HiHealthKitClient client, ActivityRecord activityRecord) {
        return ResultUtils.toPendingStatus(((ActivityRecordsClientImpl) recordsApi).insertRecord(client, activityRecord));
    }

    public PendingResult<Status> addActivityRecordsMonitor(HiHealthKitClient client, PendingIntent pendingIntent) {
        return ResultUtils.toPendingStatus(((ActivityRecordsClientImpl) recordsApi).registerRecordIntent(client, pendingIntent));
    }

    /**
     * Despite its name this only issues readRecordsByName with the given ID; the stop result comes
     * from ActivityRecordStopCallback converting that task's outcome.
     */
    public PendingResult<ActivityRecordStopResult> endActivityRecord(HiHealthKitClient client, String activityRecordID) {
        Task task = ((ActivityRecordsClientImpl) recordsApi).readRecordsByName(client, activityRecordID);

        return ResultUtils.toPendingResult(task, new ActivityRecordStopCallback());
    }

    public PendingResult<Status> removeActivityRecordsMonitor(HiHealthKitClient client, PendingIntent pendingIntent) {
        return ResultUtils.toPendingStatus(((ActivityRecordsClientImpl) recordsApi).unregisterRecordIntent(client, pendingIntent));
    }

    /**
     * The ActivityRecordResult built below starts as FAILURE with two empty lists, so a caller
     * gets non-null lists even when the read fails.
     */
    public PendingResult<ActivityRecordResult> getActivityRecord(HiHealthKitClient client, ActivityRecordReadOptions readOptions) {

        Task task = ((ActivityRecordsClientImpl) recordsApi).readRecords(client, readOptions);
        // Fallback holder handed to ResultHolderConverter; it is built before the task completes,
        // so it carries no data from the read.
        ActivityRecordResult result = new ActivityRecordResult(Status.FAILURE, new ArrayList<>(), new ArrayList<>());
        return ResultUtils.toPendingResult(task, new ResultHolderConverter(result));
    }

    public PendingResult<Status> addActivityRecord(HiHealthKitClient client, ActivityRecordInsertOptions activityRecordInsertOptions) {
        Task task = ((ActivityRecordsClientImpl) recordsApi).insertRecords(client, activityRecordInsertOptions);
        return ResultUtils.toPendingStatus(task);
    }

    /**
     * <p>Builds an {@link Intent} with the "vnd.huawei.hihealth.VIEW" action
     * that displays an activity record. The activity record is added to the
     * {@link Intent} as an extra.
     * <p/>
     * The {@link android.content.Context} of an {@link android.app.Activity} can be used to start an
     * {@link android.app.Activity} that uses this {@link Intent}. To start an {@link android.app.Activity} that is
     * <em>not</em> an associated {@link android.content.Context}
     * {@link Intent#FLAG_ACTIVITY_NEW_TASK} must be added to {@link Intent}.
     *
     * @see Intent#FLAG_ACTIVITY_NEW_TASK
     * @see Context#startActivity
     * @see android.app.Fragment#startActivity
     */
    public static class GetIntentInfos {

        private final Context context;

        private ActivityRecord activityRecord;

        private String packageName;

        private boolean packageNameSet = false;

        /**
         * Constructs a new instance using the provided {@link android.content.Context} for use
         * in generating an {@link Intent}
         */
        public GetIntentInfos(Context context) {
            this.context = context;
        }

        /**
         * Sets the package of the app that displays the activity record. If none is set,
         * the package name of the activity record is used.
         */
        public GetIntentInfos setAppPackageName(String appPackageName) {
            this.packageName = appPackageName;
            this.packageNameSet = true;
            return this;
        }

        /**
         * Sets the activity record to display.
         */
        public GetIntentInfos setActivityRecord(ActivityRecord activityRecord) {
            this.activityRecord = activityRecord;

            return this;
        }

        /**
         * Builds the {@link Intent} that displays the activity record. If an activity
         * of the target package handles it, the returned {@link Intent} is bound to that activity.
         */
        public Intent getActivityRecordsIntent() {
            // Fails fast with IllegalStateException before the record is dereferenced for its type
            // and package name.
            Preconditions.checkState(activityRecord != null, "ActivityRecords must be set");

            // The MIME type from the record's activity type narrows which activities match this
            // view action.
            Intent intent = new Intent("vnd.huawei.hihealth.VIEW");
            intent.setType(ActivityRecord.getMimeType(activityRecord.getActivityType()));
            SafeParcelableSerializer.serializeToIntentExtra(
                    activityRecord, intent, "vnd.huawei.hihealth.activityRecord");

            // An explicit setAppPackageName wins even when it was set to null, in which case the
            // record's package is ignored and the generic intent is returned.
            if (!packageNameSet) {
                packageName = activityRecord.getPackageName();
            }

            // With no package the intent stays implicit and the system chooses the handler.
            if (packageName != null) {
                // Copy so the returned fallback intent keeps no package restriction if resolution
                // fails.
                Intent intentWithoutComponent = new Intent(intent).setPackage(packageName);

                PackageManager packageManager = context.getPackageManager();
                // Flags 0 means resolution uses default matching for the copy restricted to
                // packageName.
                ResolveInfo resolveInfo = packageManager.resolveActivity(
                        intentWithoutComponent, 0 /* flags */);
                if (resolveInfo != null
                        && resolveInfo.activityInfo != null) {
                    // Stays empty when the resolved activity has no name, producing a
                    // ComponentName with an empty class.
                    String fullyQualifiedClassName = "";
                    if (!TextUtils.isEmpty(resolveInfo.activityInfo.name)) {
                        // NFKC folds compatibility characters in the class name, e.g. a fullwidth
                        // letter becomes its ASCII form, before it is used in the ComponentName.
                        fullyQualifiedClassName = Normalizer.normalize(resolveInfo.activityInfo.name, Normalizer.Form.NFKC);
                    }
                    intentWithoutComponent.setComponent(new ComponentName(packageName, fullyQualifiedClassName));
                    return intentWithoutComponent;
                }
            }

            return intent;
        }
    }
}
