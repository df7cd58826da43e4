/*
 * Uploads ECG slices one at a time from a queue, retrying a failed slice with growing pauses. A
 * dispatcher thread started by startProcess takes the head task, waits for the network, runs the
 * task on a single-thread executor and blocks on the result. A task leaves the queue only once its
 * slice is marked uploaded. New slices from process are saved to the database first and interrupt
 * the dispatcher, so a pending back-off or network wait ends early. Network-change events that
 * find a connection wake a dispatcher paused for lack of network.
 */
package com.elrinex.sdk.upload;

import com.elrinex.sdk.Others.Utils.ArrayUtils;
import com.elrinex.sdk.Others.Utils.LockLinkedList;
import com.elrinex.sdk.config.DfthConfig;
import com.elrinex.sdk.database.DfthLocalDatabase;
import com.elrinex.sdk.event.DfthMessageEvent;
import com.elrinex.sdk.model.ecg.ECGSlice;
import com.elrinex.sdk.network.NetworkUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ECG 数据片段上传
 */
public class PieceUpload implements Upload<PieceUploadTask>, Runnable {
    private LockLinkedList<PieceUploadTask> mTasks = new LockLinkedList<>(100);

    private final ExecutorService mExecutor;

    private DfthLocalDatabase mDatabase;
    private boolean mStart;
    private Thread mCurrentThread;
    private Future mFuture;
    private int mIndex;

    public PieceUpload(DfthLocalDatabase database) {
        mDatabase = database;
        mExecutor = Executors.newSingleThreadExecutor();
    }

    private void continueProcess() {
        synchronized (this) {
            notifyAll();
        }
    }

    /**
     * Interrupting the dispatcher ends its Thread.sleep or wait with an exception that run's catch
     * logs before looping; resetting mIndex restarts the back-off.
     */
    private void interrupt() {
        if (mCurrentThread != null) {
            mCurrentThread.interrupt();
            mIndex = 0;
        }
    }

    /**
     * Blocks the dispatcher until continueProcess or an interrupt; after that it submits the task
     * whether or not the network has returned.
     */
    private void pause() {
        synchronized (this) {
            try {
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The delay comes from ArrayUtils.getTime for the current retry count and the configured
     * table, and each call raises the count.
     */
    private long sleepTime() {
        long time = ArrayUtils.getTime(mIndex, DfthConfig.getConfig().ecgConfig.ecgUploadConfig.ecgPieceReUploadTime);
        mIndex++;

        return time;
    }

    public boolean isProcessing() {
        return mStart;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDfthMessageEvent(DfthMessageEvent event) {
        if (event.getEventName().equals("network_changed_event")) {
            if (NetworkUtils.isNetworkAvailable()) {
                continueProcess();
            }
        }
    }

    public void process(ECGSlice slice) {
        if (isProcessing()) {
            mDatabase.saveECGSlice(slice);
            interrupt();
            PieceUploadTask task = new PieceUploadTask(slice);
            executeUpload(task);
        }
    }

    @Override
    public UploadTask getUploadTask() {
        return null;
    }

    @Override
    public void run() {
        // Registering here ties event delivery to the dispatcher's lifetime; the dispatcher
        // unregisters when its loop ends.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mCurrentThread = Thread.currentThread();

        while (mStart) {
            try {
                PieceUploadTask object = mTasks.getObjectNoRemove();

                if (object != null) {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        pause();
                    }

                    mFuture = mExecutor.submit(object);
                    try {
                        // Blocks until the slice upload finishes; a failure thrown by the task is
                        // logged, and the outcome is judged by the slice status.
                        mFuture.get();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }

                    if (object.hasUploaded()) {
                        mTasks.removeObject(object);
                    } else {
                        // The same head task is retried after the back-off.
                        Thread.sleep(sleepTime());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        EventBus.getDefault().unregister(this);
    }

    public void startProcess() {
        if (!mStart) {
            mStart = true;
            new Thread(this).start();
        }
    }

    public void stopProcess() {
        mIndex = 0;
        mStart = false;
        // Cancelling with interrupt interrupts the running slice upload; the dispatcher exits when
        // it next checks mStart.
        mTasks.clear();
        if (mFuture != null) {
            mFuture.cancel(true);
        }
    }

    @Override
    public void releaseTask(PieceUploadTask task) {

    }

    @Override
    public void syncUpload(PieceUploadTask object) {

    }

    @Override
    public void executeUpload(PieceUploadTask task) {
        mTasks.addObject(task);
    }
}
