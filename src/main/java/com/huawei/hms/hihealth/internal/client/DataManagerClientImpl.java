/*
 * Client for reading, inserting, updating and deleting health data and for managing data monitors
 * on a remote service reached through a binder. Each public method returns a background Task that
 * calls ensureConnected and reads the cached service once into a local. It then throws
 * IllegalStateException if that service is null, and otherwise forwards the request. Large sample
 * sets and update options are split first and sent piece by piece. For reads, readDetailSync and
 * readSampleSetSync pass a callback that gathers data pieces, block on a CountDownLatch for up to
 * one minute until an end code arrives, and then merge what was gathered into the result.
 * clearBinder sets the cached service to null, so the next request looks it up again.
 */
package com.huawei.hms.hihealth.internal.client;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.internal.Preconditions;
import com.huawei.hms.hihealth.DataApi;
import com.huawei.hms.hihealth.DataService;
import com.huawei.hms.hihealth.HiHealthKitClient;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.Group;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.hihealth.internal.ClientPreconditions;
import com.huawei.hms.hihealth.internal.DivideSampleSetUtil;
import com.huawei.hms.hihealth.options.DeleteOptions;
import com.huawei.hms.hihealth.options.ModifyDataMonitorOptions;
import com.huawei.hms.hihealth.options.ReadOptions;
import com.huawei.hms.hihealth.options.UpdateOptions;
import com.huawei.hms.hihealth.options.callback.ReadResultCallback;
import com.huawei.hms.hihealth.result.ReadDetailResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 功能描述 健康数据业务的客户端
 */
public class DataManagerClientImpl implements DataApi, BinderClient {
    private HiHealthKitClient healthClient = HiHealthKitClient.getInstance();
    private DataService service;

    /*
     * 功能描述 数据读取回调，按结果码收集SampleSet与Group，读取结束时释放latch
     */
    private class ReadCallback extends ReadResultCallback {
        /**
         * Counted down on an end code; readDetailSync waits on it.
         */
        private CountDownLatch latch;
        /**
         * Complete sample sets, either delivered whole or merged from pieces; readDetailSync
         * creates this list and reads it after the wait.
         */
        private List<SampleSet> sampleSets;
        /**
         * Pieces of a sample set still being received; it is emptied each time a set is completed.
         */
        private List<SampleSet> pendingSampleSets;
        private List<Group> groups;

         /*
          * 功能描述 在ReadCallback进行实例化的时候对参数进行赋值
          */
        protected ReadCallback(CountDownLatch latch, List<SampleSet> sampleSets,
                List<SampleSet> pendingSampleSets, List<Group> groups) {
            this.latch = latch;
            this.sampleSets = sampleSets;
            this.pendingSampleSets = pendingSampleSets;
            this.groups = groups;
        }


        /**
         * Synchronized on the callback so that additions from whichever thread delivers results do
         * not overlap with readDetailSync, which reads the lists in a block locked on the same
         * object.
         */
        @Override
        public synchronized void onResult(List list, int resultCode, int current, int max) {
            // 结果码2或3表示读取结束
            if ((resultCode == 2) || (resultCode == 3)) {
                // Returning here means that any list passed with an end code is ignored.
                this.latch.countDown();
                return;
            }

            // Calls with no data are dropped for every code except the end codes, including code 4
            // with current equal to max, so such a call does not complete a pending merge.
            if ((list == null) || (list.isEmpty())) {
                return;
            }

            // Codes other than 8, 4 and 512 match no case and their data is dropped.
            switch (resultCode) {
                case 8:
                    // Code 8 delivers one whole SampleSet as the first list element; any further
                    // elements are ignored.
                    if ((list.get(0) instanceof SampleSet)) {
                        this.sampleSets.add((SampleSet) list.get(0));
                    }
                    break;
                case 4:
                    // 分段返回的SampleSet，收齐后合并为一个
                    Object merged;
                    if (list.get(0) instanceof SampleSet) {
                        this.pendingSampleSets.add((SampleSet) list.get(0));
                    }
                    // The last piece is recognised by current equal to max. For example, with
                    // pieces at current 1, 2 and 3 and max 3, all are stored, and on the third the
                    // points of pieces two and three are appended to piece one, which becomes one
                    // entry in sampleSets.
                    if (current == max) {
                        merged = null;
                        for (int n = 0; n < this.pendingSampleSets.size(); n++) {
                            if (n == 0) {
                                merged = this.pendingSampleSets.get(0);
                            } else {
                                ((SampleSet) merged)
                                        .addSampleList(this.pendingSampleSets.get(n).getSamplePoints());
                            }
                        }
                        this.sampleSets.add((SampleSet) merged);
                        this.pendingSampleSets.clear();
                    }
                    break;
                case 512:
                    if ((list.get(0) instanceof Group)) {
                        // For code 512 the whole list is added if its first element is a Group;
                        // the later elements are not checked.
                        this.groups.addAll(list);
                    }
                    break;
            }
        }
    }

    /*
     * 功能描述 清空所有已连接服务
     */
    @Override
    public void clearBinder() {
        service = null;
        Log.i("DataManagerImpl", "clearBinder");
    }

    /*
     * 功能描述 判断并取得所有已连接服务
     */
    private void ensureConnected() {
        ClientPreconditions.checkBeforeConnect();
        // Reconnects and looks the binder up again when nothing is cached or the shared client
        // reports no connection. This client passes 1 to queryBinder, and a null binder leaves
        // service as it was.
        if ((service == null) || (!healthClient.isConnected())) {
            healthClient.connectToRemote();
            IBinder binder = healthClient.queryBinder(1);
            if (binder != null) {
                service = com.huawei.hms.hihealth.DataService.Stub.asInterface(binder);
            }
        }
    }

    /*
     * 功能描述 分类处理，将读取到的数据按类型导入sampleSets或groups后，组成ReadDetailResult类型的对象返回
     */
    private ReadDetailResult readDetailSync(ReadOptions options) throws RemoteException {
        ReadCallback readCallBack;
        CountDownLatch latch = new CountDownLatch(1);
        List<SampleSet> sampleSets = new ArrayList();
        List<SampleSet> pendingSampleSets = new ArrayList();
        List<Group> groups = new ArrayList();
        readCallBack = new ReadCallback(latch, sampleSets, pendingSampleSets, groups);
        // service is read once into a local, so the null check and the remote call use the same
        // reference even if clearBinder runs in between.
        DataService dataService = service;
        if (dataService == null) {
            throw new IllegalStateException("the client is not connected");
        }
        // The service returns a result object directly, while data pieces arrive through
        // readCallBack; what the callback gathers is merged into this result below.
        ReadDetailResult tempResult =
                dataService.readDetail(options, readCallBack);
        try {
            // Waits at most one minute for an end code. On timeout, await returns false and the
            // method goes on with whatever has arrived; an interrupt is logged and handled the
            // same way.
            latch.await(1L, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            Log.e("DataManagerImpl", "readSampleSet InterruptedException");
        }
        synchronized (readCallBack) {
            // Sample sets take priority, and groups are used only when no sample set arrived; with
            // neither, tempResult is returned unchanged. The lists are copied so that the result
            // does not share the callback's lists.
            if (!sampleSets.isEmpty()) {
                tempResult.polymeric(ReadDetailResult
                        .createBySampleSet(tempResult.getStatus(), new ArrayList<SampleSet>(sampleSets)));
            } else if (!groups.isEmpty()) {
                tempResult.polymeric(ReadDetailResult.create(tempResult.getStatus(), new ArrayList<Group>(groups)));
            }
        }
        return tempResult;
    }

    /*
     * 功能描述 分类处理，由type的值分类处理，读取数据后组装成SampleSet返回
     */
    private SampleSet readSampleSetSync(final int type, final DataType dataType) throws RemoteException {
        CountDownLatch latch = new CountDownLatch(1);
        final List<SampleSet> sampleSets = new ArrayList();
        // Unlike ReadCallback, this callback keeps only code 4 pieces and does not merge them;
        // merging happens after the wait. The parameter named current is the one compared with the
        // end codes 2 and 3 and with data code 4.
        ReadResultCallback callback = new ReadResultCallback() {
            @Override
            public synchronized void onResult(List list, int current, int index, int total) {
                if ((current == 2) || (current == 3)) {
                    latch.countDown();
                    return;
                }

                if ((list == null) || (list.isEmpty())) {
                    return;
                }

                if ((list != null) && (!list.isEmpty()) && (current == 4)) {
                    Object tempParcelable = list.get(0);
                    if ((tempParcelable instanceof SampleSet)) {
                        sampleSets.add((SampleSet) tempParcelable);
                    }
                }
            }
        };

        SampleSet result = null;
        DataService dataService = service;
        if (dataService == null) {
            throw new IllegalStateException("the client is not connected");
        }
        // A type of 1 reads through readSampleSet and any other value through readLatestSampleSet;
        // the callers pass 1 and 2.
        if (type == 1) {
            result = dataService.readSampleSet(dataType, callback);
        } else {
            result = dataService.readLatestSampleSet(dataType, callback);
        }

        try {
            // Same one-minute wait as readDetailSync; after a timeout or interrupt, whatever
            // pieces have been gathered so far are used.
            latch.await(1L, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            Log.e("DataManagerImpl", "readSampleSet InterruptedException");
        }

        synchronized (callback) {
            // Pieces that arrived replace the set returned directly. The first piece becomes the
            // result, and the points of every later piece are appended to its getSamplePoints
            // list, so pieces of 2 and 3 points give one set of 5. With no pieces, the set
            // returned by the service call is kept.
            if (!sampleSets.isEmpty()) {
                result = sampleSets.get(0);
                for (int index = 0; index < sampleSets.size(); index++) {
                    if (index != 0) {
                        result.getSamplePoints().addAll(sampleSets.get(index).getSamplePoints());
                    }
                }
            }
        }
        return result;
    }

    /*
     * 功能描述 健康数据业务的客户端，使用时要新建通过本类新建的对象
     */
    public DataManagerClientImpl() {
        // Weak reference so that the listener kept by the shared singleton does not keep this
        // client alive.
        WeakReference<BinderClient> weakReference = new WeakReference(this);
        healthClient.addServiceDisconnectedListener(new WeakDisconnectListener(weakReference));
    }

    /*
     * 功能描述 注册请求在满足触发条件时通知的数据
     */
    public Task<Void> registerDataIntent(HiHealthKitClient client, final PendingIntent intent) {
        return Tasks.callInBackground(new Callable() {
            public Void call() throws RemoteException {
                ensureConnected();
                DataService dataService = service;
                if (dataService == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                dataService.registerDataIntent(intent);
                return null;
            }
        });
    }

    /*
     * 功能描述 读取SampleSet数据
     */
    public Task<SampleSet> readSampleSet(HiHealthKitClient client, final DataType dataType) {
        return Tasks.callInBackground(new Callable() {
            public SampleSet call() throws RemoteException {
                SampleSet result = null;
                // A null data type completes the Task with null, without connecting or contacting
                // the service.
                if (dataType == null) {
                    result = null;
                    return result;
                } else {
                    ensureConnected();
                    result = readSampleSetSync(1, dataType);
                    return result;
                }
            }
        });
    }

    /*
     * 功能描述 读取最新的SampleSet数据
     */
    public Task<SampleSet> readLatestSampleSet(HiHealthKitClient client, final DataType dataType) {
        return Tasks.callInBackground(new Callable() {
            public SampleSet call() throws RemoteException {
                SampleSet result = null;
                if (dataType == null) {
                    result = null;
                    return result;
                } else {
                    ensureConnected();
                    result = readSampleSetSync(2, dataType);
                    return result;
                }
            }
        });
    }


    /*
     * 功能描述 插入SampleSet类型数据
     */
    public Task<Void> insertSampleSet(HiHealthKitClient client, final SampleSet sampleSet) {
        // These checks run on the caller's thread: the set must exist, hold at least one sample
        // point and have a collector with a package name.
        Preconditions.checkNotNull(sampleSet, "Must set the data set");
        Preconditions.checkState(!sampleSet.getSamplePoints().isEmpty(), "Cannot use an empty data set");
        Preconditions.checkNotNull(sampleSet.getDataCollector().getPackageName(),
                "Must set the app package name for the data collector");
        return Tasks.callInBackground(new Callable() {
            public Void call() throws RemoteException {
                ensureConnected();
                // The set is split before sending and each piece is inserted in order; if one
                // insert throws, the later pieces are not sent and the Task fails.
                List<SampleSet> divideResult = DivideSampleSetUtil.divideSampleSet(sampleSet);
                DataService dataService = service;
                if (dataService == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                for (SampleSet dividedSet : divideResult) {
                    dataService.insertSampleSet(dividedSet);
                }
                return null;
            }
        });
    }

    /*
     * 功能描述 更新SampleSet数据
     */
    public Task<Void> updateSampleSet(HiHealthKitClient client, final UpdateOptions options) {
        Preconditions.checkNotNull(options.getSampleSet(), "Must set the sample set");
        // Zero start or end times are rejected before the Task is created, so an unset time range
        // never reaches the service.
        Preconditions.checkArgument(options.getStartTime() != 0L,
                "Must set the non-zero value for " + "startTimeMillis/startTime");
        Preconditions.checkArgument(options.getEndTime() != 0L,
                "Must set the non-zero value for endTimeMillis/endTime");
        return Tasks.callInBackground(new Callable() {
            public Void call() throws RemoteException {
                ensureConnected();
                // Split the same way as in insertSampleSet, with one remote update per piece in
                // list order.
                List<UpdateOptions> divideResult = DivideSampleSetUtil.divideUpdateOptions(options);
                DataService dataService = service;
                if (dataService == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                for (UpdateOptions updateOptions : divideResult) {
                    dataService.updateSampleSet(updateOptions);
                }
                return null;
            }
        });
    }

    /*
     * 功能描述 删除数据
     */
    public Task<Void> deleteData(HiHealthKitClient client, final DeleteOptions options) {
        return Tasks.callInBackground(new Callable() {
            public Void call() throws RemoteException {
                ensureConnected();
                DataService dataService = service;
                if (dataService == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                dataService.deleteData(options);
                return null;
            }
        });
    }

    /*
     * 功能描述 停止事件监听
     */
    public Task<Void> stopAllMonitors() {
        return Tasks.callInBackground(new Callable() {
            public Void call() throws RemoteException {
                ensureConnected();
                DataService dataService = service;
                if (dataService == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                dataService.stopAllMonitors();
                return null;
            }
        });
    }

    /*
     * 功能描述 读取数据
     */
    public Task<ReadDetailResult> readData(HiHealthKitClient client, final ReadOptions options) {
        return Tasks.callInBackground(new Callable() {
            public ReadDetailResult call() throws RemoteException {
                ensureConnected();
                // readDetailSync does its own null check and blocks this background thread until
                // the data has arrived or the wait runs out.
                return readDetailSync(options);
            }
        });
    }

    /*
     * 功能描述 修改数据监听器
     */
    public Task<Void> modifyDataMonitor(HiHealthKitClient client, final ModifyDataMonitorOptions options) {
        return Tasks.callInBackground(new Callable() {
            public Void call() throws RemoteException {
                ensureConnected();
                DataService dataService = service;
                if (dataService == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                dataService.modifyDataMonitor(options);
                return null;
            }
        });
    }

    /*
     * 功能描述 清空所有数据
     */
    public Task<Void> clearAllData() {
        return Tasks.callInBackground(new Callable() {
            public Void call() throws RemoteException {
                ensureConnected();
                DataService dataService = service;
                if (dataService == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                dataService.clearAllData();
                return null;
            }
        });
    }

}
