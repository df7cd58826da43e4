/*
 * Base for tasks that receive TimedJob completion callbacks. It holds the listener that is told
 * how a task ended, plus four status flags; cancelled and finished are read under the task's
 * monitor. Subclasses supply execute, setPaused and onJobDone.
 */
package app.ecg.core;

public abstract class AbstractTask implements TimedJob.JobCallback {

    public final Listener listener;

    public boolean paused;
    public boolean finished;
    public boolean cancelled;
    public boolean failed;

    public AbstractTask(Listener listener) {
        paused = false;
        finished = false;
        cancelled = false;
        failed = false;
        this.listener = listener;
    }

    /**
     * Reads under the monitor, so a value written by another thread while holding that monitor is
     * seen here.
     */
    public boolean isCancelled() {
        synchronized (this) {
            return cancelled;
        }
    }

    public boolean isFinished() {
        synchronized (this) {
            return finished;
        }
    }

    public abstract void execute();

    public abstract void setPaused(boolean pause);

    @FunctionalInterface
    public interface Listener {

        /**
         * Receives the task and how it ended when it finishes.
         */
        void onManagerCompleted(AbstractTask task, CompletionStatus reason);
    }

    public enum CompletionStatus {
        COMPLETED, SHUTDOWN, ABORTED
    }

}
