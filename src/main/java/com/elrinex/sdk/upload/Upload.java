package com.elrinex.sdk.upload;

/**
 * A queue that runs upload tasks, one after another.
 */
public interface Upload<T extends UploadTask> {
    /**
     * Queues the task and returns at once.
     */
    void executeUpload(T task);

    /**
     * Queues the task and waits until it has finished.
     */
    void syncUpload(T task);

    /**
     * Takes a finished task off the queue.
     */
    void releaseTask(T task);

    UploadTask getUploadTask();
}
