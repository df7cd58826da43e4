/*
 * Sends activity-record requests to a remote health service through a binder, running each request
 * as a background Task. Every Task body first calls ensureConnected, which reconnects through the
 * shared HiHealthKitClient singleton when the cached service is missing or the link is down, and
 * stores this app's package name. The Task then throws IllegalStateException if no service could
 * be obtained, and otherwise forwards the call. The cached service is shared by all requests and
 * is set to null by clearBinder, so the next request looks the binder up again. Inserted records
 * are rebuilt by fillAppInfo, which depends on the package name stored by ensureConnected.
 */
package com.huawei.hms.hihealth.internal.client;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.internal.Preconditions;
import com.huawei.hms.hihealth.ActivityRecordsApi;
import com.huawei.hms.hihealth.ActivityRecordsService;
import com.huawei.hms.hihealth.HiHealthKitClient;
import com.huawei.hms.hihealth.data.ActivityRecord;
import com.huawei.hms.hihealth.data.AppInfo;
import com.huawei.hms.hihealth.internal.ActivityTypeMapper;
import com.huawei.hms.hihealth.internal.ClientPreconditions;
import com.huawei.hms.hihealth.internal.DivideSampleSetUtil;
import com.huawei.hms.hihealth.options.ActivityRecordInsertOptions;
import com.huawei.hms.hihealth.options.ActivityRecordReadOptions;
import com.huawei.hms.hihealth.result.ActivityRecordResult;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class ActivityRecordsClientImpl implements ActivityRecordsApi, BinderClient {
    /**
     * Process-wide singleton that owns the remote connection; this class only caches the service
     * obtained through it.
     */
    private HiHealthKitClient healthClient = HiHealthKitClient.getInstance();
    private ActivityRecordsService service;
    /**
     * Set by every ensureConnected call and read by fillAppInfo; it stays null until the first
     * request has run in the background.
     */
    private String packageName;

    public ActivityRecordsClientImpl() {
        // The listener is kept by a process-wide singleton, so it reaches this client only through
        // a weak reference and does not keep an otherwise unused client from being garbage
        // collected.
        final WeakReference<BinderClient> weakReference = new WeakReference<>(this);

        /*
         * 功能描述 增加服务断开连接监听，断开时清空服务
         */
        healthClient.addServiceDisconnectedListener(new WeakDisconnectListener(weakReference));
    }

    /*
     * 功能描述 判断服务状态，若service为空或healthClient未连接，则重新连接并获取服务；并记录当前应用包名
     */
    private void ensureConnected() {
        ClientPreconditions.checkBeforeConnect();
        // A cached service is reused only while the shared client still reports a connection;
        // otherwise the connection is redone and the binder looked up again.
        if (service == null || !healthClient.isConnected()) {
            healthClient.connectToRemote();
            IBinder binder = healthClient.queryBinder(2);
            // If no binder comes back, service keeps its previous value, which may be null; every
            // caller checks for null after this call.
            if (binder != null) {
                service = ActivityRecordsService.Stub.asInterface(binder);
            }
        }
        packageName = healthClient.getContext().getPackageName();
    }

    /*
     * 功能描述 清空服务
     */
    @Override
    public void clearBinder() {
        service = null;
        Log.i("ActivityRecordsClientImpl", "clearBinder");
    }


    /*
     * 功能描述 将活动记录与应用程序关联
     * 入口参数 HiHealthkitClient对象  activityrecord对象
     */
    @Override
    public Task<Void> insertRecord(HiHealthKitClient client, final ActivityRecord activityRecord) {
        Preconditions.checkNotNull(activityRecord, "ActivityRecord cannot be null");
        // The record must not have ended: an end time of 0 ms is required. A record with any end
        // time set is rejected on the caller's thread, before a Task is created.
        Preconditions.checkArgument(activityRecord.getEndTime(TimeUnit.MILLISECONDS) == 0,
                "Cannot start the activityRecord which has already ended");
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                // This check runs inside the background Task, so a start time later than the
                // current clock fails the returned Task instead of throwing to the caller.
                Preconditions.checkArgument(activityRecord.getStartTime(TimeUnit.MILLISECONDS)
                                <= System.currentTimeMillis(),
                        "can not start an ActivityRecord in the future time.");
                ensureConnected();
                // fillAppInfo must come after ensureConnected, because it stamps the record with
                // the packageName field that ensureConnected sets.
                ActivityRecord fillActivityRecord = fillAppInfo(activityRecord);
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                service.insertRecord(fillActivityRecord);
                return null;
            }
        });
    }

    /*
     * 功能描述 插入活动记录内的数组数据
     * 入口参数 HiHealthkitClient对象  ActivityRecordInsertOptions对象
     */
    @Override
    public Task<Void> insertRecords(HiHealthKitClient client, ActivityRecordInsertOptions options) {
        return Tasks.callInBackground(new Callable() {
            @Override
            public Void call() throws RemoteException {
                ensureConnected();
                ActivityRecord activityRecord = options.getActivityRecord();
                ActivityRecordInsertOptions insertOptions = options;
                // A record that already carries a package name is sent as given; only an empty or
                // null one is replaced by a copy filled with this app's info.
                if (TextUtils.isEmpty(activityRecord.getPackageName())) {
                    ActivityRecord fillActivityRecord = fillAppInfo(activityRecord);
                    insertOptions = new ActivityRecordInsertOptions(fillActivityRecord, options);
                }
                // The options are split into pieces and sent as one remote call per piece, in list
                // order. If a call throws, the later pieces are not sent and the Task fails.
                List<ActivityRecordInsertOptions> divideResult =
                        DivideSampleSetUtil.divideActivityRecordInsertOptions(insertOptions);
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                for (ActivityRecordInsertOptions recordInsert : divideResult) {
                    service.insertRecords(recordInsert);
                }
                return null;
            }
        });
    }

    /*
     * 功能描述 根据条件读取活动记录
     * 入口参数 HiHealthkitClient对象  ActivityRecordReadOptions对象
     */
    public Task<ActivityRecordResult> readRecords(HiHealthKitClient client, final ActivityRecordReadOptions readOptions) {
        return Tasks.callInBackground(new Callable() {
            @Override
            public ActivityRecordResult call() throws RemoteException {
                ensureConnected();
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                // The service's return value becomes the Task's result, and a RemoteException
                // fails the Task.
                return service.readRecords(readOptions);
            }
        });
    }

    /*
     * 功能描述 根据活动名称读取活动
     * 入口参数 HiHealthkitClient对象  活动名称
     */
    public Task<List<ActivityRecord>> readRecordsByName(HiHealthKitClient client, final String name) {
        return Tasks.callInBackground(new Callable() {
            @Override
            public List<ActivityRecord> call() throws RemoteException {
                ensureConnected();
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                return service.readRecordsByName(name);
            }
        });
    }

    /*
     * 功能描述 监听活动记录条件
     * 入口参数 HiHealthkitClient对象  PendingIntent对象
     */
    public Task<Void> registerRecordIntent(HiHealthKitClient client, final PendingIntent intent) {
        return Tasks.callInBackground(new Callable() {
            @Override
            public Void call() throws RemoteException {
                ensureConnected();
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                service.registerRecordIntent(intent);
                return null;
            }
        });
    }

    /*
     * 功能描述 取消监听活动记录条件
     * 入口参数 HiHealthkitClient对象  PendingIntent对象
     */
    public Task<Void> unregisterRecordIntent(HiHealthKitClient client, final PendingIntent intent) {
        return Tasks.callInBackground(new Callable() {
            @Override
            public Void call() throws RemoteException {
                ensureConnected();
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                service.unregisterRecordIntent(intent);
                return null;
            }
        });
    }

    /**
     * Builds a new record instead of changing the caller's. Times, name, id and description are
     * copied, and the activity type name is turned into a numeric id through ActivityTypeMapper.
     * 0L fills the next constructor argument, and the same package name is used for all four
     * AppInfo fields.
     */
    private ActivityRecord fillAppInfo(ActivityRecord activityRecord) {
        int id = ActivityTypeMapper.getIdByName(activityRecord.getActivityType());
        return new ActivityRecord(activityRecord.getStartTime(TimeUnit.MILLISECONDS),
                activityRecord.getEndTime(TimeUnit.MILLISECONDS), activityRecord.getName(),
                activityRecord.getId(), activityRecord.getDesc(), id, 0L,
                new AppInfo(packageName, packageName, packageName, packageName));
    }
}
