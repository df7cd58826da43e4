package app.ecg.core;

import android.os.Handler;
import android.util.Log;

/**
 * An abstract job with a timeout.
 * <p>
 * Subclasses implement {@link #execute} method.
 * When the execution is completed, clients call a {@link Completion#onComplete} method which
 * may either be called synchronously or asynchronously.
 * <p>
 * If the completion method is not called in a certain timeframe, an error is assumed and the job is terminated.
 */
@SuppressWarnings("unused")
public abstract class TimedJob implements Runnable {

    public static final String TAG = "za";
    public int runCount = 0;
    public final String name;

    /**
     * The state moves from idle or queued to running to finished. Every change happens under the
     * instance lock.
     */
    static final int JOB_IDLE = 0;
    static final int JOB_QUEUED = 1;
    private static final int JOB_RUNNING = 2;
    private static final int JOB_FINISHED = 3;
    public int state = JOB_IDLE;
    /**
     * remainingMs and startedNanos are used only by toString to show time left on a queued job.
     */
    public volatile long remainingMs = 0L;
    public volatile long startedNanos = -1L;

    public final JobQueue scheduler;
    public final JobCallback callback;
    public final Runnable timeoutTask;

    /**
     * Implement subclass work actions or trigger subclass-based async work here.
     *
     * @param completion callback to be called when the operation is finished
     *                   with either success or error.
     */
    public abstract void execute(Completion completion);

    /** A callback used to notify clients when the job is completed with either success or error */
    @FunctionalInterface
    public interface Completion {

        /** This method must not be called twice. */
        void onComplete(UploadManager.UploadError error);

    }

    /** A callback used to notify clients when the job is completed. */
    @FunctionalInterface
    public interface JobCallback {
        void onJobDone(TimedJob job, UploadManager.UploadError error);
    }

    public TimedJob(String name, JobQueue scheduler, JobCallback callback) {
        this.name = name;
        this.scheduler = scheduler;
        this.callback = callback;

        timeoutTask = () -> onTimeout(scheduler);
    }

    /**
     * Runs 120 s after start if completion has not removed it. A job still running is reported
     * once with error 9. The state becomes finished either way, so a late completion is then
     * ignored.
     */
    private void onTimeout(JobQueue scheduler) {
        boolean dead;
        synchronized(this) {
            if(state == JOB_RUNNING) {
                Log.w(TAG, "Dead job detected: " + this);
                dead = true;
            } else {
                dead = false;
            }
            state = JOB_FINISHED;
        }

        if(dead)
            scheduler.onJobDone(this, new UploadManager.UploadError(9,
                                                                    "Dead job error", null));
    }

    @Override
    public final void run() {
        // Refuses to run a job twice at once. A finished job may run again, and runCount counts
        // the runs.
        synchronized(this) {
            if(state == JOB_RUNNING) {
                throw new IllegalStateException("BUG: trying to run an running job:" + this);
            } else {
                state = JOB_RUNNING;
            }

            this.runCount++;
        }

        UploadManager.UploadError failure = null;
        try {
            // Completion may come inside this call or later. onFinished changes the state under
            // the lock, so the finally block sees which one happened.
            execute(error -> onFinished(error));
        } catch (Exception exc) {
            // A thrown exception finishes the job at once, and the error 9 is reported in the
            // finally block.
            setState(JOB_FINISHED);
            failure = new UploadManager.UploadError(9, exc.getMessage(), null);
        } finally {
            // Still running means the completion is asynchronous, so a timeout is armed. Otherwise
            // only a thrown exception is reported now; a synchronous completion already reported.
            if(isRunning()) {
                // Schedule the timeout check
                scheduler.postDelayed(timeoutTask, 120000L);
            } else if(failure != null) {
                scheduler.onJobDone(this, failure);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.getClass().getSimpleName()).append(':').append(name).append('(');
        // Codes: C idle, T plus remaining ms on a timed queued job, Q queued, R running, S
        // finished.
        switch (state) {
            case JOB_IDLE:
                builder.append('C');
                break;
            case JOB_QUEUED:
                if(remainingMs > 0L) {
                    long elapsedTime = System.nanoTime() - startedNanos;
                    builder.append('T').append(remainingMs - (elapsedTime / 1000000L));
                } else {
                    builder.append('Q'); //queued
                }
                break;
            case JOB_RUNNING:
                builder.append('R'); //running
                break;
            case JOB_FINISHED:
                builder.append('S');
                break;
        }

        return builder.append(')').toString();
    }

    public synchronized int getRunCount() {
        return runCount;
    }

    public synchronized boolean isRunning() {
        return state == JOB_RUNNING;
    }

    public synchronized void setState(int state) {
        this.state = state;
    }

    private void onFinished(UploadManager.UploadError error) {
        synchronized(this) {
            Handler handler = scheduler.handler;
            // With a handler the pending timeout is cancelled. With only an executor, the timeout
            // task runs now and finds the job still running.
            if(handler != null) {
                handler.removeCallbacks(timeoutTask);
            } else {
                assert scheduler.executor != null;
                scheduler.executor.post(timeoutTask);
            }

            // Reports completion only once. After a timeout or a second call, the result is only
            // logged.
            if(state != JOB_RUNNING) {
                // job executed after timeout
                Log.w(TAG, "Dead job comes back: " + this);
            } else {
                state = JOB_FINISHED;

                scheduler.onJobDone(this, error);
            }
        }
    }

}
