package app.ecg.core;

import android.os.Handler;
import android.util.Log;

import java.util.Deque;
import java.util.LinkedList;

/**
 * Runs timed jobs on the executor, either one at a time from a queue or all in parallel. A null
 * pending queue marks parallel mode.
 */
public class JobQueue implements TimedJob.JobCallback {
    public final static String TAG = JobQueue.class.getSimpleName();

    public final SingleThreadExecutor executor;
    public final Handler handler;
    public final Deque<TimedJob> pending;
    public boolean shutDown = false,
                   suspended = false,
                   running = false;

    /**
     * Instantiates a job queue to execute the jobs on the specified executor.
     * @param threadName Not used.
     * @param serialExecution True means at most one job is active at any time. False means all
     *                        the jobs get executed in parallel on the executor.
     */
    public JobQueue(String threadName, SingleThreadExecutor executor, boolean serialExecution) {
        this.executor = executor;
        // The handler is always null, so every job goes to the executor.
        this.handler = null;
        this.pending = serialExecution ? new LinkedList<TimedJob>() : null;
    }

    /**
     * Enqueues the job if 1) single threaded execution is requested, and 2) there's another job
     * being executed, and the job can be started only after the other job completes.
     * @param job The job to run (or enqueue).
     */
    public void enqueue(TimedJob job) {
        if(isShutDown()) throw new IllegalStateException("Job queue is shut down");

        // Restarts the job's timing and marks it state 1 before it is queued.
        job.startedNanos = System.nanoTime();
        job.setState(1);

        if(pending == null) { // enqueue for parallel execution
            dispatch(job);
        } else { // enqueue for serial execution
            synchronized (this) {
                pending.add(job);
                // Starts a job only when none is running and the queue is not suspended; otherwise
                // onJobDone or setSuspended(false) will start it.
                if (!running && !suspended) {
                    running = true;
                    dispatch(pending.remove());
                }
            }
        }
    }

    /**
     * Pushes back the job to the head of the job queue.
     * @param job The job to push back.
     */
    public void pushBack(TimedJob job) {
        if(isShutDown()) throw new IllegalStateException("Job queue is shut down");

        job.startedNanos = System.nanoTime();
        job.setState(1);

        if(pending == null) { // enqueue for parallel execution
            dispatch(job);
        } else { // enqueue for serial execution
            synchronized (this) {
                pending.addFirst(job);
                if (!running && !suspended) {
                    running = true;
                    dispatch(pending.remove());
                }
            }
        }
    }

    /**
     * Dispatch the job to the appropriate thread.
     * @param job The job to dispach.
     */
    public final void dispatch(TimedJob job) { // dispatch the job for execution
        // A positive remainingMs delays the job by that amount; zero or a negative value runs it
        // at once.
        final long remainingMs = job.remainingMs;
        if(remainingMs > 0) {
            if(handler != null) handler.postDelayed(job, remainingMs);
            else {
                assert executor != null;
                executor.postDelayed(job, remainingMs);
            }
        } else {
            if(handler != null) handler.post(job);
            else {
                assert executor != null;
                executor.post(job);
            }
        }
    }

    public void postDelayed(Runnable job, long delay) {
        if(handler != null) handler.postDelayed(job, delay);
        else {
            assert executor != null;
            executor.postDelayed(job, delay);
        }
    }

    /**
     * Only serial queues can be suspended. Resuming starts the next job if none is running.
     */
    public synchronized void setSuspended(boolean suspended) {
        if(pending == null) {
            throw new UnsupportedOperationException("Parallel job queue can not be suspended");
        }
        if(shutDown) throw new IllegalStateException("Job queue is shut down");
        this.suspended = suspended;
        if(!suspended && !running && !pending.isEmpty()) {
            running = true;
            dispatch(pending.remove());
        }
    }

    public synchronized boolean isShutDown() {
        return this.shutDown;
    }

    /**
     * Cancels all the pending jobs and releases their context.
     */
    public synchronized void shutDown() {
        if(!shutDown) {
            shutDown = true;
            if(pending != null) pending.clear();
        }
    }

    @Override
    public void onJobDone(TimedJob job, UploadManager.UploadError error) {
        TimedJob.JobCallback callback = job.callback;
        if(callback != null) {
            try {
                callback.onJobDone(job, error);
            } catch (Exception t) {
                Log.e(TAG, "Error in UploadJob Observer", t);
            }
        }

        synchronized (this) {
            if (!shutDown && !suspended && pending != null && !pending.isEmpty()) {
                dispatch(pending.remove());
            } else running = false;
        }
    }
}
