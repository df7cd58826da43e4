/*
 * Drives a remote auto-recording service through a binder, starting, stopping and reading records
 * by data type, data collector or record. Each public method checks its argument on the caller's
 * thread and then returns a background Task. That Task calls ensureConnected, fails with
 * IllegalStateException when no service could be obtained, and forwards the call. The cached
 * service is shared by all Tasks and cleared by clearBinder, so the next Task looks the binder up
 * again. Remote failures are handled differently per method: startRecordByType and the two read
 * methods let a RemoteException fail the Task, while the other start and stop methods log it and
 * complete the Task with null.
 */
package com.huawei.hms.hihealth.internal.client;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.internal.Preconditions;
import com.huawei.hms.hihealth.AutoRecorderApi;
import com.huawei.hms.hihealth.HiHealthKitClient;
import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.Record;
import com.huawei.hms.hihealth.internal.ClientPreconditions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 功能描述 自动记录配置客户端，使用时要声明的对象
 */
public class AutoRecorderClientImpl implements AutoRecorderApi, BinderClient {
    /**
     * Process-wide client that owns the connection; the other client classes in this package
     * obtain the same instance through getInstance.
     */
    private HiHealthKitClient healthClient = HiHealthKitClient.getInstance();
    /**
     * Cached remote interface; it is null until the first successful ensureConnected and again
     * after clearBinder.
     */
    private com.huawei.hms.hihealth.AutoRecorderService service;

    /*
     * 功能描述 创建自动记录客户端，并增加服务断开连接监听
     */
    public AutoRecorderClientImpl() {
        // Held weakly so that the listener kept by the shared singleton does not keep this client
        // alive.
        WeakReference<BinderClient> weakReference = new WeakReference<BinderClient>(this);
        healthClient.addServiceDisconnectedListener(new WeakDisconnectListener(weakReference));
    }

    /*
     * 功能描述 判断healthClient是否连接服务器，连接后获取AutoRecorderService服务
     */
    private void ensureConnected() {
        ClientPreconditions.checkBeforeConnect();
        // The connection is rebuilt when no service is cached or the shared client reports it is
        // not connected; a connected client with a cached service skips the lookup.
        if (service == null || !healthClient.isConnected()) {
            healthClient.connectToRemote();
            // Each client class passes its own argument to queryBinder, and this one passes 4. A
            // null result leaves service as it was, which the null checks in the Tasks then catch.
            IBinder binder = healthClient.queryBinder(4);
            if (binder != null) {
                service = com.huawei.hms.hihealth.AutoRecorderService.Stub.asInterface(binder);
            }
        }
    }

    /*
     * 功能描述  清空已经连接AutoRecorderService数据
     */
    @Override
    public void clearBinder() {
        service = null;
        Log.i("AutoRecorderImpl", "clearBinder");
    }

    /*
     * 功能描述  使用dataType配置自动记录仪
     */
    @Override
    public Task<Void> startRecordByType(DataType type) {
        Log.i("AutoRecorderImpl", "startRecord by by dataType");
        // A null type is rejected on the caller's thread before any Task exists, so it never
        // reaches the service.
        Preconditions.checkArgument((type != null),
                "dataType or dataCollector must be set");
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                Log.i("AutoRecorderImpl", "startRecord by dataType doing ...");
                ensureConnected();
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                // This method declares RemoteException, so a remote failure here fails the Task,
                // unlike most methods below.
                service.startRecordByType(type);
                return null;
            }
        });
    }

    /**
     * 功能描述 配置自动记录
     */
    @Override
    public Task<Void> startRecordByCollector(DataCollector collector) {
        Log.i("AutoRecorderImpl", "startRecord by dataCollector");
        // Same early check as startRecordByType, applied to the collector.
        Preconditions.checkArgument((collector != null),
                "dataType or dataCollector must be set");
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                Log.i("AutoRecorderImpl", "startRecord by dataCollector doing ...");
                ensureConnected();
                // The IllegalStateException thrown inside this try is not a RemoteException, so it
                // is not caught here and still fails the Task.
                try {
                    if (service == null) {
                        throw new IllegalStateException("the client is not connected");
                    }
                    service.startRecordByCollector(collector);
                } catch (RemoteException remoteException) {
                    Log.w("AutoRecorderImpl", "startRecord remote exception");
                }
                return null;
            }
        });
    }

    /*
     * 功能描述 停止自动记录
     */
    @Override
    public Task<Void> stopRecord(final Record record) {
        Log.i("AutoRecorderImpl", "stopRecord");
        // A null record is rejected before the Task is created.
        Preconditions.checkArgument(record != null,
                "dataType or dataCollector must be set");
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                Log.i("AutoRecorderImpl", "stopRecord doing ...");
                ensureConnected();
                try {
                    if (service == null) {
                        throw new IllegalStateException("the client is not connected");
                    }
                    service.stopRecord(record);
                } catch (RemoteException remoteException) {
                    Log.w("AutoRecorderImpl", "stopRecord remote exception");
                }
                return null;
            }
        });
    }

    /*
     * 功能描述 使用DataCollector停止自动记录
     */
    @Override
    public Task<Void> stopRecordByCollector(final DataCollector dataCollector) {
        // Stopping by collector follows startRecordByCollector: the argument is checked first, and
        // remote errors are only logged.
        Log.i("AutoRecorderImpl", "stopRecord by dataCollector");
        Preconditions.checkArgument(dataCollector != null,
                "dataType or dataCollector must be set");
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                Log.i("AutoRecorderImpl", "stopRecord by dataCollector doing ...");
                ensureConnected();
                try {
                    if (service == null) {
                        throw new IllegalStateException("the client is not connected");
                    }
                    service.stopRecordByCollector(dataCollector);
                } catch (RemoteException remoteException) {
                    Log.w("AutoRecorderImpl", "stopRecord by dataCollector remote exception");
                }
                return null;
            }
        });
    }

    /*
     * 功能描述 使用DataType停止记录
     */
    @Override
    public Task<Void> stopRecordByType(final DataType dataType) {
        Log.i("AutoRecorderImpl", "stopRecord by dataType");
        Preconditions.checkArgument(dataType != null,
                "dataType or dataCollector must be set");
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                Log.i("AutoRecorderImpl", "stopRecord by dataType doing ...");
                ensureConnected();
                try {
                    if (service == null) {
                        throw new IllegalStateException("the client is not connected");
                    }
                    service.stopRecordByType(dataType);
                } catch (RemoteException remoteException) {
                    Log.w("AutoRecorderImpl", "stopRecord by dataType remote exception");
                }
                return null;
            }
        });
    }

    /*
     * 功能描述 使用DataType读取记录
     */
    @Override
    public Task<List<Record>> readRecordsByType(final DataType type) {
        Log.i("AutoRecorderImpl", "getRecords by dataType");
        // The type check runs on the caller's thread, so a null type never reaches the service.
        Preconditions.checkArgument((type != null),
                "dataType or dataCollector must be set");
        return Tasks.callInBackground(new Callable<List<Record>>() {
            @Override
            public List<Record> call() throws RemoteException {
                List<Record> records;
                Log.i("AutoRecorderImpl", "getRecords by dataType doing ...");
                ensureConnected();
                try {
                    if (service == null) {
                        throw new IllegalStateException("the client is not connected");
                    }
                    // On a remote failure the exception is rethrown, so the Task fails.
                    records = service.readRecordsByType(type);
                } catch (RemoteException remoteException) {
                    Log.w("AutoRecorderImpl", "getRecords remote exception");
                    throw remoteException;
                }
                // The list returned by the service is handed back as it is.
                return records;
            }
        });
    }

    /*
     * 功能描述 读取自动记录中的记录
     */
    @Override
    public Task<List<Record>> readRecords() {
        // Unlike the other methods there is no argument to check, so the Task is created at once.
        Log.i("AutoRecorderImpl", "getRecords");
        return Tasks.callInBackground(new Callable<List<Record>>() {
            @Override
            public List<Record> call() throws RemoteException {
                List<Record> records;
                Log.i("AutoRecorderImpl", "getRecords doing ...");
                ensureConnected();
                try {
                    if (service == null) {
                        throw new IllegalStateException("the client is not connected");
                    }
                    // As in readRecordsByType, a RemoteException fails the Task.
                    records = service.readRecords();
                } catch (RemoteException remoteException) {
                    Log.w("AutoRecorderImpl", "getRecords remote exception");
                    throw remoteException;
                }
                return records;
            }
        });
    }
}
