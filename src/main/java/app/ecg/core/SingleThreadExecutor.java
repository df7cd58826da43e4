/*
 * Runs tasks on one named worker thread and tracks each pending post, so cancelPending can cancel
 * all queued runs of a given Runnable. post and postDelayed wrap the task in a CancellableTask,
 * submit it and file its Future under the original Runnable; the wrapper removes its own entry
 * after it runs. runSync and callSync block until the result is ready, but run the task inline
 * when called from the worker thread itself.
 */
package app.ecg.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SingleThreadExecutor {
    /**
     * The finally block unregisters the wrapper even when the task throws, and drops the
     * Runnable's map once it is empty.
     */
    public class CancellableTask implements Runnable {
        public final Runnable task;
        public CancellableTask(Runnable task) { this.task = task; }

        @Override public void run() {
            try {
                task.run();
            } finally {
                synchronized (pendingTasks) {
                    Map<CancellableTask, Future<?>> pending = pendingTasks.get(task);
                    if (pending != null) {
                        pending.remove(this);
                        if (pending.isEmpty()) pendingTasks.remove(task);
                    }
                }
            }
        }
    }

    public final ScheduledExecutorService executor;
    public final Map<Runnable, Map<CancellableTask, Future<?>>> pendingTasks = new HashMap<>();
    /**
     * Set by the thread factory when the executor creates its worker; compared with the current
     * thread to detect calls made from the worker.
     */
    public Thread thread;

    public SingleThreadExecutor(final String name) {
        executor = Executors.newSingleThreadScheduledExecutor(runnable -> newThread(name, runnable));
    }

    private Thread newThread(String name, Runnable runnable) {
        thread = new Thread(runnable, name);
        return thread;
    }

    public void post(Runnable task) {
        synchronized (pendingTasks) {
            CancellableTask cancellable = new CancellableTask(task);
            // Submitting inside the lock matters. If the task finishes at once, its cleanup waits
            // for this lock, so the entry is stored before the cleanup can remove it.
            Future<?> future = executor.submit(cancellable);
            Map<CancellableTask, Future<?>> pending = pendingTasks.get(task);
            if(pending == null) {
                pending = new HashMap<>();
                pendingTasks.put(task, pending);
            }
            pending.put(cancellable, future);
        }
    }

    public void runSync(Runnable task) throws ExecutionException, InterruptedException {
        // Waiting on get() from the only worker thread would never return, so such calls run the
        // task directly. These sync runs are not registered, so cancelPending cannot cancel them.
        if(Thread.currentThread() == thread) task.run();
        else executor.submit(task).get();
    }

    public <T> T callSync(Callable<T> task) throws Exception {
        if(Thread.currentThread() == thread) return task.call();
        return executor.submit(task).get();
    }

    public void postDelayed(Runnable task, long delayMillis) {
        synchronized (pendingTasks) {
            CancellableTask cancellable = new CancellableTask(task);
            ScheduledFuture<?> future = executor.schedule(cancellable, delayMillis, TimeUnit.MILLISECONDS);
            Map<CancellableTask, Future<?>> pending = pendingTasks.get(task);
            if(pending == null) {
                pending = new HashMap<>();
                pendingTasks.put(task, pending);
            }
            pending.put(cancellable, future);
        }
    }

    public void cancelPending(Runnable task) {
        synchronized (pendingTasks) {
            Map<CancellableTask, Future<?>> pending = pendingTasks.remove(task);
            if(pending != null) {
                // cancel(true) also interrupts a run already in progress. The same Runnable posted
                // twice has two entries, and both are cancelled.
                for (Future<?> future : pending.values()) future.cancel(true);
            }
        }
    }
}
