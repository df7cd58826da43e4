/*
 * Queues full ECG record uploads and runs them on a pool of five threads, fed by one dispatcher
 * thread that startProcess starts. executeUpload and syncUpload add tasks only while started, and
 * they wake the dispatcher. The dispatcher picks the first idle task whose record has no running
 * upload, marks it running and submits it. When a task finishes it calls releaseTask, which drops
 * it and every queued task for the same record and wakes syncUpload callers blocked on those
 * objects. stopProcess clears the flag and wakes both the dispatcher and those callers so they can
 * leave.
 */
package com.elrinex.sdk.upload;

import com.elrinex.sdk.Others.Utils.LockLinkedList;
import com.elrinex.sdk.listener.ECGFileUploadListener;
import com.elrinex.sdk.model.ecg.ECGResult;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ECGFileUpload implements Upload<ECGFileUploadTask>, Runnable {
    private LockLinkedList<ECGFileUploadTask> mTasks = new LockLinkedList<>(100);

    /**
     * Up to five uploads run at once, but getNextTask keeps two tasks for the same record from
     * running together.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(5);

    /**
     * Volatile because the dispatcher thread and syncUpload waiters read it in their loops while
     * other threads change it.
     */
    private volatile boolean mStart;

    /**
     * True when a different task object for the same record (equals compares measure start time)
     * is already running; getNextTask uses this to hold back duplicates.
     */
    private boolean contains(ECGFileUploadTask task) {
        Iterator<ECGFileUploadTask> iterator = mTasks.iterator();
        while (iterator.hasNext()) {
            ECGFileUploadTask value = iterator.next();
            if (value != task && value.equals(task) && value.mRunner ) {
                return true;
            }
        }

        return false;
    }

    private void removeTasks(ECGFileUploadTask task) {
        synchronized (this) {
            Iterator<ECGFileUploadTask> iterator = mTasks.iterator();
            while (iterator.hasNext()) {
                ECGFileUploadTask value = iterator.next();
                // Removes all tasks equal to the finished one, so duplicates queued while it ran
                // are discarded rather than run again, and wakes any syncUpload caller waiting on
                // each removed object.
                if (value.equals(task)) {
                    iterator.remove();
                    synchronized (value) {
                        value.notifyAll();
                    }
                }
            }
        }
    }

    /**
     * True when this exact task object is still in the queue.
     */
    private boolean isQueued(ECGFileUploadTask task) {
        Iterator<ECGFileUploadTask> iterator = mTasks.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == task) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wakes the dispatcher waiting on this and every syncUpload caller waiting on a queued task,
     * so each one re-checks its loop condition.
     */
    private void start() {
        synchronized (this) {
            notifyAll();
        }

        Iterator<ECGFileUploadTask> iterator = mTasks.iterator();
        while (iterator.hasNext()) {
            ECGFileUploadTask value = iterator.next();
            synchronized (value) {
                value.notifyAll();
            }
        }
    }

    /**
     * Returns the first task in queue order that is not running and whose record has no running
     * copy, or null if there is none; run calls it while holding this lock.
     */
    protected ECGFileUploadTask getNextTask(){
        Iterator<ECGFileUploadTask> iterator = mTasks.iterator();
        while (iterator.hasNext()) {

            ECGFileUploadTask value =  iterator.next();
            if (!value.mRunner && !contains(value)) {
                return value;
            }
        }

        return null;
    }

    public ECGFileUploadTask getTaskByResult(ECGResult result, ECGFileUploadListener listener) {
        synchronized (this) {
            Iterator<ECGFileUploadTask> iterator = mTasks.iterator();
            while (iterator.hasNext()) {
                ECGFileUploadTask task = iterator.next();
                // Matches on measure end time, not the start time that equals uses, and swaps in
                // the given listener so later progress and completion callbacks go to it.
                if (task.mResult.getMeasureEndTime() == result.getMeasureEndTime()) {
                    task.mListener = listener;
                    return task;
                }
            }

            return null;
        }
    }


    public boolean isProcessing() {
        return mStart;
    }

    @Override
    public void run() {
        while (mStart) {
            try {
                ECGFileUploadTask object;
                synchronized (this) {
                    object = getNextTask();
                    // Re-checking mStart under the lock means the thread does not wait after
                    // stopProcess has already sent its wake-up.
                    if (object == null && mStart) {
                        wait();
                    }
                }

                if (object != null) {
                    // Set before submitting so the next getNextTask call skips this task while it
                    // runs.
                    object.mRunner = true;
                    // Lets the task's release call reach releaseTask here when it finishes.
                    object.setUpload(this);
                    mExecutor.submit(object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void startProcess() {
        synchronized (this) {
            if (!mStart) {
                mStart = true;
                new Thread(this).start();
            }
        }
    }

    public void stopProcess() {
        // Clearing the flag first means the dispatcher and syncUpload waiters see it as false when
        // start wakes them.
        mStart = false;
        start();
    }

    @Override
    public UploadTask getUploadTask() {
        return null;
    }

    @Override
    public void executeUpload(ECGFileUploadTask object) {
        if (!mStart) {
            return ;
        }

        synchronized (mTasks) {
            mTasks.addObject(object);
            start();
        }
    }

    @Override
    public void releaseTask(ECGFileUploadTask task) {
        removeTasks(task);
    }


    @Override
    public void syncUpload(ECGFileUploadTask object) {
        if (!mStart) {
            return ;
        }

        synchronized (mTasks) {
            mTasks.addObject(object);
            start();
        }

        // Blocks the caller until this exact object leaves the queue or processing stops;
        // releaseTask for any task of the same record removes it, and an interrupt ends the wait
        // early.
        synchronized (object) {
            try {
                while (mStart && isQueued(object)) {
                    object.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
