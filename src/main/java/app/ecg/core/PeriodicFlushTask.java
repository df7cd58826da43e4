/*
 * While its device upload job is active, this saves the known-device entity every five minutes. It
 * also logs the device's state when no upload has happened for four minutes, and runs the job
 * again when either pending id set is empty. The task reposts itself through the owner's handler
 * on each run.
 */
package app.ecg.core;

import app.ecg.data.upload.DeviceStateLogEntity;
import app.ecg.data.upload.KnownDeviceEntity;

/**
 * Periodically update device state.
 */
@SuppressWarnings("unused")
public class PeriodicFlushTask implements Runnable {

    public final UploadManager.DeviceUploadManager job;
    public final KnownDeviceEntity entity;
    public final UploadManager owner;

    public PeriodicFlushTask(UploadManager.DeviceUploadManager job, UploadManager owner, KnownDeviceEntity update) {
        this.job = job;
        this.entity = update;
        this.owner = owner;
    }

    @Override
    public void run() {
        UploadManager.getLogTag();

        // Returning without reposting ends the five-minute cycle for good.
        if(job.cancelled || job.finished || job.paused) {
            return;
        }

        // Posted before the work, so the next run is already scheduled even if a later step
        // throws.
        owner.handler.postDelayed(this, 300000L);

        RecordStoreManager database = owner.database;
        database.storeDao.knownDeviceDao.save(entity);

        // Log device state as it is
        long now = System.currentTimeMillis();
        if(now - job.lastUploadTime >= 240000L) {
            // Only a device with a record id and state 2 is logged; current and last state are
            // both set from the same value.
            if(entity.recordId != null && entity.state == 2) {
                DeviceStateLogEntity log = new DeviceStateLogEntity();
                log.deviceEntityId = entity.id;
                log.igniting = false;
                log.timestamp = now;
                log.currentState = entity.state;
                log.lastState = entity.state;
                log.recordId = entity.recordId;
                log.recordStartTime = entity.recordId != null ? ByteUtils.parseTimestamp(entity.recordId) : 0L;
                log.userId = entity.userId;
                log.leadOff = entity.leadOff;
                owner.database.storeDao.deviceStateLogDao.insert(log);
            }
        }

        // Re-run the job when either pending id set is empty
        if(job.pendingStateJobIds.isEmpty() || job.pendingBatteryJobIds.isEmpty()) {
            job.execute();
        }
    }

}
