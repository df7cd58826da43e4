/*
 * Repeats a record upload job every delayMs: each run reposts itself, then executes the job. The
 * cycle stops once the job is cancelled, finished or paused.
 */
package app.ecg.core;

public class RescheduleTask implements Runnable {
    public final UploadManager.RecordUploadManager job;
    public final long delayMs;
    public final UploadManager owner;

    public RescheduleTask(UploadManager.RecordUploadManager job, UploadManager owner, long delayMs) {
        this.job = job;
        this.delayMs = delayMs;
        this.owner = owner;
    }

    @Override
    public void run() {
        UploadManager.getLogTag();

        String recordId = job.recordState.recordId;
        if(job.cancelled || job.finished || job.paused) {
            return;
        }

        owner.handler.postDelayed(this, delayMs);
        job.execute();
    }

}
