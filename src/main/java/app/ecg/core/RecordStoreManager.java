/*
 * Keeps ECG recordings on local storage and tracks their state in SQLite. init prepares the
 * directories, prunes records older than 30 days and stale cache files, opens the shared database,
 * and queues removal of rows for pruned records. Most database work and every file append runs on
 * the single executor, either posted or awaited with runSync or callSync, while a few read methods
 * query on the calling thread. RecordStoreHandler streams ECG, annotation and activity bytes into
 * per-record files through fixed staging buffers and saves the entry indexes as blocks are forced
 * to disk. Device changes are diffed against the stored KNOWN_DEVICE row, logged, and handed to
 * the API client.
 */
package app.ecg.core;

import app.ecg.core.store.db.DatabaseHelper;
import app.ecg.core.store.db.DatabaseHolder;
import app.store.dao.BaseDao;
import app.store.dao.KnownDeviceDao;
import app.store.dao.RecordStoreStateDao;
import app.store.dao.StoreDao;
import app.ecg.data.upload.DeviceBatteryLogEntity;
import app.ecg.data.upload.DeviceStateLogEntity;
import app.ecg.data.upload.KnownDeviceEntity;
import app.ecg.data.upload.RecordStoreStateEntity;
import app.ecg.data.upload.RecordUploadStateEntity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.obrofen.ecg.sdk.DeviceState;
import com.obrofen.ecg.sdk.DeviceStateClass;
import com.obrofen.ecg.sdk.EcgDevice;
import com.obrofen.ecg.sdk.RecordInfo;
import com.obrofen.ecg.sdk.ObrofenEcg;
import com.obrofen.ecg.sdk.UserInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.concurrent.ExecutionException;

public final class RecordStoreManager {

    public static final String TAG = RecordStoreManager.class.getSimpleName();
    /**
     * Collapses device state classes into the stored status code: the three link states share 0,
     * Ready is 1 and Recording is 2. A class with no entry here makes onDeviceChanged throw
     * NullPointerException through requireNonNull. Because Disconnected, Connecting and Connected
     * all give 0, moving among them changes no status code and writes no state log entry in
     * saveKnownDevice.
     */
    public static final Map<DeviceStateClass,Integer> stateCodeMap = new EnumMap<>(DeviceStateClass.class);

    static {
        stateCodeMap.put(DeviceStateClass.Disconnected, 0);
        stateCodeMap.put(DeviceStateClass.Connecting, 0);
        stateCodeMap.put(DeviceStateClass.Connected, 0);
        stateCodeMap.put(DeviceStateClass.Ready, 1);
        stateCodeMap.put(DeviceStateClass.Recording, 2);
    }

    /**
     * All three stay null until init runs; recordsDir holds one directory per record id, each with
     * ecg.dat, ann.dat, act.dat and, once the record is complete, record.xml.
     */
    public File storageDir, recordsDir, cacheDir;
    /**
     * Database writes and file appends in this class are posted to or awaited on this executor
     * rather than done on the caller's thread.
     */
    public final SingleThreadExecutor executor;
    /**
     * Set by init from the shared DatabaseHolder; any method that reaches a DAO before init throws
     * NullPointerException.
     */
    public StoreDao storeDao;

    public RecordStoreManager(SingleThreadExecutor executor) {
        this.executor = executor;
    }

    public static SingleThreadExecutor getExecutor(RecordStoreManager manager) {
        return manager.executor;
    }

    /**
     * Used by RecordStoreHandler to build its record directory.
     */
    public static File getRecordsDir(RecordStoreManager manager) {
        return manager.recordsDir;
    }

    /**
     * Must run once before the other methods. The order matters: aged records are pruned from disk
     * first because that needs no database, then the database is opened, and only after that can
     * stale-row removal be queued, since deleteStaleStates reads storeDao.
     */
    public void init(Context context) {
        this.storageDir = context.getDir("ObrofenECG", Context.MODE_PRIVATE);
        this.recordsDir = new File(this.storageDir, "records");
        this.cacheDir = context.getCacheDir();

        // A failed mkdirs is only logged and init carries on; listing a missing directory then
        // returns null, so removeAgedRecords returns 0.
        if (!this.recordsDir.exists()) {
            if (!this.recordsDir.mkdirs()) {
                Log.e(TAG, "Failed to create records directory: " + this.recordsDir.getAbsolutePath());
            }
        }

        // Filled by removeAgedRecords with the names kept on disk; deleteStaleStates then removes
        // rows for every other record id.
        List<String> records = new ArrayList<>();
        int toBeDeleted = removeAgedRecords(records);
        cleanCache();

        DatabaseHolder holder = DatabaseHolder.INSTANCE;
        holder.helper = new DatabaseHelper(context.getApplicationContext());
        SQLiteDatabase database = holder.database = holder.helper.getWritableDatabase();
        storeDao = holder.storeDao = new StoreDao(database);

        // When nothing was pruned in this pass the database is not touched at startup.
        if (toBeDeleted > 0) {
            executor.post(() -> deleteStaleStates(records));
        }
    }

    /**
     * Removes record directories older than 30 days and collects the names of the remaining ones.
     * @return the number of removed records
     */
    public final int removeAgedRecords(Collection<String> records) {
        int toBeDeleted = 0;
        long now = System.currentTimeMillis();
        // Only names matching ByteUtils.recordDirPattern are considered, so any other entry in
        // recordsDir is neither pruned nor reported as kept.
        File[] files = this.recordsDir.listFiles(
                (dir, name) ->
                dir.isDirectory() && ByteUtils.recordDirPattern.matcher(name).matches());

        // listFiles returns null when recordsDir is missing or unreadable; records is then left
        // unchanged.
        if (files == null) return 0;

        List<String> cleanRecords = new ArrayList<>(files.length);

        for (File fh : files) {
            // The limit is 86,400,000 ms times 30, that is 2,592,000,000 ms; the l suffix keeps
            // the product in long, since that value exceeds Integer.MAX_VALUE (2,147,483,647).
            if (now - fh.lastModified() > 86400000l /*24 hours*/*30 /*days*/) { // 30 days
                // A directory that fails to delete is neither counted nor added to the kept list,
                // so its rows are not protected from the stale-row cleanup.
                if (deleteRecursively(fh)) {
                    ++toBeDeleted;
                } else {
                    Log.w(TAG, "Failed to remove aged record " + fh.getName());
                }
            } else {
                cleanRecords.add(fh.getName());
            }
        }

        // Names are added only after the whole scan, so the caller gets either all kept names or,
        // on the early return, none.
        records.addAll(cleanRecords);
        return toBeDeleted;
    }

    // drops store and upload states of every record that is not in the given list
    private void deleteStaleStates(List<String> records) {
        // Both statements bind the same kept ids to NOT IN lists. Upload rows go first because
        // their subquery finds the store-state ids being dropped; deleting RECORD_STORE_STATE
        // first would leave that subquery with nothing to match.
        RecordStoreStateDao dao = storeDao.recordStoreStateDao;
        String[] recordIDs = records.toArray(new String[0]);
        String deleteUploads = "DELETE FROM " + BaseDao.quote("RECORD_UPLOAD_STATE") + " WHERE "
                + BaseDao.quote("record_entity_id") + " IN (SELECT " + BaseDao.quote("_id") + " FROM "
                + BaseDao.quote("RECORD_STORE_STATE") + " WHERE NOT (" + BaseDao.quote("record_id") + " IN ("
                + TextUtils.join(",", BaseDao.repeat("?", recordIDs.length)) + ")))";
        String deleteStates = "DELETE FROM " + BaseDao.quote("RECORD_STORE_STATE") + " WHERE NOT ("
                + BaseDao.quote("record_id") + " IN (" + TextUtils.join(",", BaseDao.repeat("?", recordIDs.length))
                + "))";

        // Both deletes commit together or not at all: an error is logged, setTransactionSuccessful
        // is skipped, and endTransaction rolls back.
        dao.db.beginTransaction();
        try {
            dao.db.execSQL(deleteUploads, recordIDs);
            dao.db.execSQL(deleteStates, recordIDs);
            dao.db.setTransactionSuccessful();
        } catch (Throwable ex) {
            Log.e(TAG, "Error deleting store states", ex);
        } finally {
            dao.db.endTransaction();
        }
    }

    /**
     * The cutoff is 86,400,000 × 7 = 604,800,000 ms. The result of delete is ignored, so a file
     * that cannot be removed stays without any log entry.
     */
    public final void cleanCache() {
        long now = System.currentTimeMillis();

        // remove cache files older than 7 days
        ByteUtils.forEachFile(this.cacheDir, file -> {
            if (now - file.lastModified() > 86400000l*7/*7 days*/) {
                file.delete();
            }
        });
    }

    /**
     * Depth first: children are removed before their directory, and the first failure stops the
     * walk and returns false, leaving what was already removed gone. A null listing also returns
     * false. For a plain file only the final delete runs.
     */
    public static boolean deleteRecursively(File fh) {
        if (fh.isDirectory()) {
            File[] files = fh.listFiles();
            if (files == null) return false;

            for (File f : files) {
                if (!deleteRecursively(f)) return false;
            }
        }

        return fh.delete();
    }

    /**
     * Type codes 0, 1 and 2 are the same codes stored as data_type in upload rows and read back in
     * addStorageMeta; for example getDataFile(id, 1) is recordsDir/id/ann.dat. Only the path is
     * built; nothing checks that it exists.
     */
    public File getDataFile(String recordId, int type) {
        File recordFolder = new File(this.recordsDir, recordId);

        switch (type) {
            case 0:
                return new File(recordFolder, "ecg.dat");
            case 1:
                return new File(recordFolder, "ann.dat");
            case 2:
                return new File(recordFolder, "act.dat");
            default:
                throw new IllegalArgumentException("Unsupported data type " + type);
        }
    }

    /**
     * Returns at once; the rows change later on the executor.
     */
    public void completeRecords(Collection<String> records) {
        executor.post(() -> completeRecordStates(records));
    }

    /**
     * Runs on the calling thread. Returns the uploaded segments of one data type for a store-state
     * row, ordered by ascending from_index.
     */
    public List<RecordUploadStateEntity> getRecordData(RecordStoreStateEntity state, int dataType) {
        BaseDao uploadDao = storeDao.recordUploadDao;
        return uploadDao.queryList(BaseDao.quote("record_entity_id") + "=? AND " + BaseDao.quote("data_type") + "=?",
                new String[]{String.valueOf(state.id), String.valueOf(dataType)},
                null, null, BaseDao.quote("from_index") + " ASC");
    }

    /**
     * Copies the device fields on the caller's thread before posting, so the task works with
     * values as of this call. The device and deviceState objects themselves are passed by
     * reference, and saveKnownDevice still reads device.getLastState() later on the executor.
     */
    public void onDeviceChanged(EcgDevice device) {
         final String deviceID  = device.getDeviceId();
         final String address   = device.address;
         final String model     = device.getModel();
         final String sn        = device.getSerialNo();
         final String name      = device.getName();
         // Throws NullPointerException here, before anything is posted, if the state class has no
         // entry in stateCodeMap.
         final int status       = Objects.requireNonNull(stateCodeMap.get(device.getState().getStateClass()));
         final boolean leadOff  = device.isLeadOff();

         DeviceState deviceState  = device.getState();
         final String recid       = deviceState.getRecordId();
         final String uid         = deviceState.getUserId();
         // privateState keeps the exact state class as its ordinal, unlike the collapsed status
         // code; saveKnownDevice turns it back into a class with DeviceStateClass.values when the
         // live last state is Disconnected.
         final int privateState   = device.getState().getStateClass().ordinal();
         final Integer batteryLevel = device.getBatteryLevel();
         final int reportInterval = device.reportInterval;
         final long timestamp     = System.currentTimeMillis();

         executor.post(() -> updateKnownDevice(this, address, status, leadOff,
                        device, uid, recid, deviceState,
                        timestamp, batteryLevel, deviceID, name,
                        privateState, model, sn, reportInterval));
    }

    /**
     * Inserts or diffs the KNOWN_DEVICE row for this address inside one transaction, logging state
     * and battery changes, then starts the device manager task when anything was written. An
     * exception before setTransactionSuccessful rolls back every row written in this call; every
     * exception is caught and logged here, not passed to the caller.
     */
    private void saveKnownDevice(String address, int status, boolean leadOff,
        EcgDevice device, String uid, String recid, DeviceState deviceState,
        long timestamp, Integer batteryLevel, String deviceID, String name,
        int privateState, String model, String sn, int reportInterval) {

        try {
            KnownDeviceDao deviceDao = storeDao.knownDeviceDao;
            storeDao.database.beginTransaction();
            try {
                boolean needToUpdateDevice;
                KnownDeviceEntity deviceEntity =
                        deviceDao.findByAddress(address);

                // First sighting of the address: the new entity is filled from the arguments and
                // inserted, and no state or battery log entry is written, so logging begins with
                // the next change.
                if (deviceEntity == null) {
                    deviceEntity = new KnownDeviceEntity();
                    deviceEntity.address           = address;
                    deviceEntity.deviceId          = deviceID;
                    deviceEntity.model             = model;
                    deviceEntity.serialNo          = sn;
                    deviceEntity.privateState      = privateState;
                    deviceEntity.recordId          = recid;
                    deviceEntity.userId            = uid;
                    deviceEntity.name     = name;
                    deviceEntity.lastUpdated    = timestamp;
                    deviceEntity.state             = status;
                    deviceEntity.interval = reportInterval;
                    deviceEntity.leadOff           = leadOff;

                    deviceDao.insert(deviceEntity);
                    needToUpdateDevice = true;
                    storeDao.database.setTransactionSuccessful();
                } else {
                    ContentValues values = new ContentValues();
                    // previousState is the stored collapsed code before this update and becomes
                    // lastState of the log entry.
                    int previousState    = deviceEntity.state;

                    // A state log row is written only when the collapsed code or the lead-off flag
                    // changes. Example: Connecting to Connected keeps code 0 and logs nothing,
                    // while Ready to Recording goes from 1 to 2 and logs one row.
                    if (status != previousState || leadOff != deviceEntity.leadOff) {
                        DeviceStateClass lastState;
                        String lastRecordID; String lastUserID;
                        long   lastRsTs;

                        // When the live last state is Disconnected but the stored private state is
                        // nonzero, the stored ordinal is used instead. Record and user ids are
                        // then restored only if that stored state was Recording, with the start
                        // time parsed from the stored record id; otherwise they are null and the
                        // start time 0.
                        if (  device.getLastState().getStateClass() == DeviceStateClass.Disconnected
                            &&    deviceEntity.privateState != 0) {
                            Log.w(TAG, ">>>>>>>>Last device state does not match "
                                + "with persistent store, use persistent device state");
                            lastState = DeviceStateClass.values[deviceEntity.privateState];

                            if (lastState != DeviceStateClass.Recording) {
                                lastUserID  = null;
                                lastRecordID= null;
                                lastRsTs    = 0l;
                            } else {
                               lastUserID   = deviceEntity.userId;
                               lastRecordID = deviceEntity.recordId;
                               lastRsTs     = ByteUtils.parseLongId(lastRecordID);
                            }
                        } else {
                            DeviceState last = device.getLastState();
                            lastState    = last.getStateClass();
                            lastRecordID = last.getRecordId();
                            lastUserID   = last.getUserId();
                            lastRsTs     = last.getRecordStart();
                        }

                        // Ids from the current state take priority, so the entry names the record
                        // and user the change belongs to, such as the new record id when recording
                        // starts.
                        if (uid   != null) lastUserID      = uid;
                        if (recid != null) lastRecordID    = recid;

                        DeviceStateLogEntity entity        = new DeviceStateLogEntity();
                        entity.deviceEntityId                  = deviceEntity.id;
                        boolean recordStarted;

                        // Ready to Recording counts as a record start: the entry gets the record
                        // start time and igniting is set. Any other change uses the status
                        // timestamp when present and nonzero, else the time taken in
                        // onDeviceChanged.
                        if (lastState == DeviceStateClass.Ready &&
                                deviceState.getStateClass() == DeviceStateClass.Recording) {
                            assert recid != null;
                            entity.timestamp  = deviceState.getRecordStart();
                            recordStarted     = true;
                        } else {
                            if (deviceState.getStatus() != null && deviceState.getStatus().getTimestamp() != 0L)
                                entity.timestamp = deviceState.getStatus().getTimestamp();
                            else
                                entity.timestamp = timestamp;
                            recordStarted     = false;
                        }

                        // recordStartTime is the current record's start while recording, the
                        // previous record's start when leaving Recording, and 0 otherwise.
                        if (deviceState.isRecording()) {
                            entity.recordStartTime   = deviceState.getRecordStart();
                        } else if (lastState  == DeviceStateClass.Recording) {
                            entity.recordStartTime   = lastRsTs;
                        } else {
                            entity.recordStartTime   = 0; //it means there was no record
                        }

                        // lastState in the log is the stored collapsed code, not the class worked
                        // out above; that class only picks the timestamp and record details.
                        entity.lastState  = previousState;
                        entity.currentState          = status;
                        entity.igniting  = recordStarted;
                        entity.leadOff        = leadOff;
                        entity.recordId       = lastRecordID;
                        entity.userId         = lastUserID;

                        storeDao.deviceStateLogDao.insert(entity);

                        // The entity is updated alongside values so the later comparisons in this
                        // call see the new values.
                        deviceEntity.state      = status;
                        deviceEntity.leadOff    = leadOff;
                        values.put("state", status);
                        values.put("lead_off", deviceEntity.leadOff? 1 : 0);
                    }

                    // A changed battery reading deletes all battery log rows of the device and
                    // inserts one, so after this step the device has just the newest reading
                    // logged. A null level skips this step.
                    if (batteryLevel != null && deviceEntity.batteryLevel != batteryLevel) {
                        BaseDao batteryLogDao = storeDao.deviceBatteryLogDao;
                        batteryLogDao.db.delete("DEVICE_BATTERY_LOG", "device_entity_id=?",
                                new String[] {String.valueOf(deviceEntity.id)});
                        DeviceBatteryLogEntity e = new DeviceBatteryLogEntity();
                        e.deviceEntityId = deviceEntity.id;
                        e.batteryLevel = batteryLevel;
                        e.timestamp  = timestamp;

                        storeDao.deviceBatteryLogDao.insert(e);

                        deviceEntity.batteryLevel = batteryLevel;
                        values.put("battery_level", deviceEntity.batteryLevel);
                    }

                    // deviceId, name, model and serialNo change only to non-null values, so a null
                    // argument keeps what is stored; recordId and userId below follow the argument
                    // even when it is null, clearing the column.
                    if (deviceID != null && !deviceID.equals(deviceEntity.deviceId)) {
                        deviceEntity.deviceId = deviceID;
                        values.put("device_id", deviceID);
                    }

                    // Objects.equals treats two nulls as equal, so a device that stays without a
                    // record writes nothing for this column.
                    if (!Objects.equals(recid, deviceEntity.recordId)) {
                        deviceEntity.recordId = recid;
                        if (recid == null)
                             values.putNull("record_id");
                        else values.put("record_id", recid);
                    }

                    if (!Objects.equals(uid, deviceEntity.userId)) {
                        deviceEntity.userId = uid;
                        if (uid == null)
                             values.putNull("user_id");
                        else values.put("user_id", uid);
                    }

                    if (name != null && !name.equals(deviceEntity.name)) {
                        deviceEntity.name = name;
                        values.put("name", name);
                    }

                    if (privateState != deviceEntity.privateState) {
                        deviceEntity.privateState = privateState;
                        values.put("private_state", privateState);
                    }

                    if (model != null && !model.equals(deviceEntity.model)) {
                        deviceEntity.model = model;
                        values.put("model", model);
                    }

                    if (sn != null && !sn.equals(deviceEntity.serialNo)) {
                        deviceEntity.serialNo = sn;
                        values.put("serial_no", sn);
                    }

                    if (deviceEntity.interval != reportInterval) {
                        deviceEntity.interval = reportInterval;
                        values.put("interval", reportInterval);
                    }

                    // last_updated moves only when some column changed, and it is what orders
                    // getKnownDevices; a call that changes nothing writes nothing and skips the
                    // device manager.
                    if (values.size() != 0) {
                        deviceEntity.lastUpdated = System.currentTimeMillis();

                        values.put("last_updated", deviceEntity.lastUpdated);

                        deviceDao.db.update("KNOWN_DEVICE", values, "_id=?",
                                new String[] {String.valueOf(deviceEntity.id)});

                        needToUpdateDevice = true;
                    } else {
                        needToUpdateDevice = false;
                    }

                    // Marked successful before the device manager task runs; the commit happens at
                    // endTransaction in finally, so that task starts while the transaction is
                    // still open.
                    storeDao.database.setTransactionSuccessful();
                }

                // Both a new insert and a real update ask the API client for the device's manager
                // task and run it.
                if (needToUpdateDevice) {
                    ObrofenEcg.getInstance().apiClient.getOrCreateDeviceManager(deviceEntity).execute();
                }
            } finally {
                storeDao.database.endTransaction();
            }
        } catch (Exception ex) {
            Log.e(TAG, "Error creating or updating KnownDevice", ex);
        }
    }

    /**
     * Runs on the calling thread; entries come oldest first by time_stamp.
     */
    public List<DeviceStateLogEntity> getDeviceEvents(KnownDeviceEntity device) {
        BaseDao logDao = storeDao.deviceStateLogDao;
        return logDao.queryList("device_entity_id=?", new String[]{String.valueOf(device.id)}, null, null,
                BaseDao.quote("time_stamp") + " ASC");
    }

    /**
     * Runs on the calling thread; like getDeviceEvents, ordered oldest first by time_stamp.
     */
    public List<DeviceBatteryLogEntity> getBatteryLogs(KnownDeviceEntity device) {
        BaseDao logDao = storeDao.deviceBatteryLogDao;
        return logDao.queryList("device_entity_id=?", new String[]{String.valueOf(device.id)}, null, null,
                BaseDao.quote("time_stamp") + " ASC");
    }

    /**
     * Returns at most limit devices, most recently updated first, read through a cursor on the
     * calling thread; an empty table gives Collections.emptyList, which cannot be modified.
     */
    public List<KnownDeviceEntity> getKnownDevices(int limit) {
        KnownDeviceDao dao = storeDao.knownDeviceDao;
        String orderBy = BaseDao.quote("last_updated") + " DESC";

        try (Cursor cursor = dao.db.query(dao.getTableName(), dao.getColumns(), null, null, null, null,
                orderBy, String.valueOf(limit))) {
            if (cursor.getCount() == 0) {
                return Collections.emptyList();
            }

            List<KnownDeviceEntity> devices = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                devices.add((KnownDeviceEntity) dao.fromCursor(cursor));
            }
            return devices;
        }
    }

    /**
     * Ends the transaction open on the shared database; per SQLiteDatabase rules it must pair with
     * an earlier beginTransaction on the same thread.
     */
    public void endTransaction() {
        storeDao.database.endTransaction();
    }

    /**
     * Blocks until the executor has run the query. On failure the error is logged and whatever was
     * added before it is returned, possibly an empty list.
     */
    public List<RecordInfo> getStoredRecords() {
        List<RecordInfo> records = new ArrayList<>();

        try {
            executor.runSync(() -> loadStoredRecords(records));
        } catch (Exception ex) {
            Log.e(TAG, "Failed to get stored records", ex);
        }

        return records;
    }

    private void loadStoredRecords(List<RecordInfo> records) {
        // Directory names on disk decide which records are candidates, and only rows with active=0
        // among them are returned, so directories with no row and active records are both left
        // out.
        String[] list = this.recordsDir.list(
            (dir, name) -> dir.isDirectory() && ByteUtils.recordDirPattern.matcher(name).matches());

        // Returning here also avoids building an empty IN () list when no record directory exists.
        if (list == null || list.length <= 0) return;

        RecordStoreStateDao dao = storeDao.recordStoreStateDao;
        String condition = "active=0 AND record_id IN ("
                + TextUtils.join(",", ByteUtils.repeat((CharSequence) "?", list.length)) + ")";

        // sort by time order
        List<RecordStoreStateEntity> storeStates = dao.queryList(condition, list, null, null, "start_time ASC");

        // Lookups are cached per address including misses: containsKey is checked, so an address
        // with no device row is not queried again.
        HashMap<String, KnownDeviceEntity> cachedDevices = new HashMap<>();
        for (RecordStoreStateEntity ss : storeStates) {
            KnownDeviceEntity deviceEntity;
            if (cachedDevices.containsKey(ss.deviceAddress)) {
                deviceEntity = cachedDevices.get(ss.deviceAddress);
            } else {
                deviceEntity = storeDao.knownDeviceDao.findByAddress(ss.deviceAddress);
                cachedDevices.put(ss.deviceAddress, deviceEntity);
            }

            // 2 bytes per ECG sample, 16 per annotation, 24 per activity entry
            long localStorageBytes = ss.ecgIndex * 2 + ss.annIndex * 16 + ss.actIndex * 24;

            RecordInfo.Builder2 builder = new RecordInfo.Builder2();
            builder.recordId = ss.recordId;
            builder.active = ss.active;
            builder.startTime = ss.startTime;
            // Duration assumes 256 ECG samples per second and truncates: 512 samples give 2000 ms,
            // 300 samples give 300000 / 256 = 1171 ms.
            builder.duration = ss.ecgIndex * 1000L / 256L;
            // A record whose address has no known device row gets the placeholder serial
            // UNKNOWN_SN.
            builder.deviceSN = deviceEntity != null ? deviceEntity.serialNo : "UNKNOWN_SN";
            builder.deviceAddress = ss.deviceAddress;
            builder.userInfo = new UserInfo(ss.userId, null, ss.userGender, ss.userAge, ss.userHeight, ss.userWeight, ss.userCustomData, ss.userName);
            // localStorageBytes example: 1000 samples, 10 annotations and 5 activity entries give
            // 2000 + 160 + 120 = 2280 bytes.
            builder.meta.putBoolean("hasLocalStorage", true);
            builder.meta.putLong("localStorageBytes", localStorageBytes);
            builder.meta.putInt("storedECGSampleCount", ss.ecgIndex);
            builder.meta.putInt("storedANNCount", ss.annIndex);
            builder.meta.putInt("storedACTCount", ss.actIndex);
            builder.meta.putBoolean("storeComplete", ss.complete);
            records.add(builder.build());
        }
    }

    /**
     * Blocks until addStorageMeta finishes on the executor; failures are only logged, so some
     * records may already have meta filled while others have none.
     */
    public void supplementRecordMeta(Collection<RecordInfo> list) {
        try {
            executor.runSync(() -> addStorageMeta(list));
        } catch (Exception ex) {
            Log.e(TAG, "Failed to supplement record meta data");
        }
    }

    /**
     * Fills each RecordInfo's meta bundle in place. Records with no inactive store row get
     * nothing; records with a row but no upload rows get stored counts but no uploaded counts.
     */
    private void addStorageMeta(Collection<RecordInfo> list) {
        int size = list.size();
        // Keyed by record id; if two entries share an id, only the later one receives meta.
        Map<String, RecordInfo> recordMap = new HashMap<>(size);
        for (RecordInfo ri : list)
            recordMap.put(ri.getRecordId(), ri);

        RecordStoreStateDao dao = storeDao.recordStoreStateDao;
        String condition = "active=0 AND record_id IN ("
                + TextUtils.join(",", ByteUtils.repeat((CharSequence) "?", size)) + ")";
        List<RecordStoreStateEntity> storeStates = dao.queryList(condition,
                recordMap.keySet().toArray(new String[0]), null, null, null);

        // Returning here skips the upload query when none of the records has an inactive store
        // row.
        if (storeStates.isEmpty()) return;
        // Maps store-state row id to its RecordInfo, which is how upload rows, keyed by
        // record_entity_id, find their record.
        HashMap<Long, RecordInfo> recordStateMap = new HashMap<>(storeStates.size());

        for (RecordStoreStateEntity ss : storeStates) {
            RecordInfo recordInfo = recordMap.get(ss.recordId);
            if (recordInfo != null) {
                recordStateMap.put(ss.id, recordInfo);
                Bundle meta = recordInfo.getMeta();
                long localStorageBytes = ss.ecgIndex * 2 + ss.annIndex * 16 + ss.actIndex * 24;
                meta.putBoolean("hasLocalStorage", true);
                meta.putLong("localStorageBytes", localStorageBytes);
                meta.putInt("storedECGSampleCount", ss.ecgIndex);
                meta.putInt("storedANNCount", ss.annIndex);
                meta.putInt("storedACTCount", ss.actIndex);
                meta.putBoolean("storeComplete", ss.complete);
            }
        }

        BaseDao uploadDao = storeDao.recordUploadDao;
        Collection<Long> stateIds = recordStateMap.keySet();
        int idCount = stateIds.size();
        String selection = BaseDao.quote("record_entity_id") + " IN ("
                + TextUtils.join(",", Collections.nCopies(idCount, "?")) + ")";
        String[] selectionArgs = new String[idCount];
        Iterator<Long> iterator = stateIds.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            selectionArgs[index] = String.valueOf(iterator.next());
            index++;
        }
        List<RecordUploadStateEntity> uploadStates = uploadDao.queryList(selection, selectionArgs, null, null,
                BaseDao.quote("record_entity_id") + " ASC," + BaseDao.quote("data_type") + " ASC,"
                + BaseDao.quote("from_index") + " ASC");
        //recordId, [dataType, size]
        HashMap<Long,Map<Integer, Integer>> metaMap = new HashMap<>();

        // Sums covered index ranges per state row and data type. Example: ECG segments from 0 to
        // 2048 and from 2048 to 4096 add up to 4096 uploaded samples.
        for (RecordUploadStateEntity state : uploadStates) {
            Map<Integer, Integer> sizeMap = metaMap.get(state.recordEntityId);
            if (sizeMap == null)
                metaMap.put(state.recordEntityId, sizeMap = new HashMap<>());

            Integer dataSize = sizeMap.get(state.dataType);
            if (dataSize == null) dataSize = 0;
            sizeMap.put(state.dataType, dataSize + (state.toIndex - state.fromIndex));
        }

        for (Map.Entry<Long,Map<Integer,Integer>> e : metaMap.entrySet()) {
            // Each key here came from the selection built over recordStateMap's ids, so the lookup
            // finds a record.
            RecordInfo recordInfo = Objects.requireNonNull(recordStateMap.get(e.getKey()));
            Map<Integer,Integer> stateMap = e.getValue();

            Bundle meta = recordInfo.getMeta();
            // Keys 0, 1 and 2 are the ECG, annotation and activity types, matching getDataFile; a
            // type with no upload rows reports 0.
            Integer size0 = stateMap.get(0);
            meta.putInt("uploadedECGSampleCount", size0 != null ? size0 : 0);
            Integer size1 = stateMap.get(1);
            meta.putInt("uploadedANNCount", size1 != null ? size1 : 0);
            Integer size2 = stateMap.get(2);
            meta.putInt("uploadedACTCount", size2 != null ? size2 : 0);
        }
    }

    /**
     * Posted without waiting; the row is matched by record_id, not by row id.
     */
    public void updateRecordStoreState(String recordId, boolean complete) {
        executor.post(() -> markRecordInactive(recordId, complete));
    }

    /**
     * Returns false without touching the database when the folder is missing, is a plain file, or
     * fails to delete; a failed delete may already have removed some files. Row removal is queued
     * only after every file is gone.
     */
    public boolean deleteRecord(String recordId) {
        File recordFolder = new File(this.recordsDir, recordId);
        if (!recordFolder.exists() || !recordFolder.isDirectory())
            return false;

        if (deleteRecursively(recordFolder)) {
            executor.post(() -> deleteStoreState(recordId));
            return true;
        }

        return false;
    }

    /**
     * Same order as deleteStaleStates: upload rows are removed through the subquery while the
     * store row still exists, then the store row; an error rolls both back.
     */
    private void deleteStoreState(String recordId) {
        RecordStoreStateDao dao = storeDao.recordStoreStateDao;
        String[] selectionArgs = {recordId};
        String deleteUploads = "DELETE FROM " + BaseDao.quote("RECORD_UPLOAD_STATE") + " WHERE "
                + BaseDao.quote("record_entity_id") + " IN (SELECT " + BaseDao.quote("_id") + " FROM "
                + BaseDao.quote("RECORD_STORE_STATE") + " WHERE " + BaseDao.quote("record_id") + "=?)";
        String deleteState = "DELETE FROM " + BaseDao.quote("RECORD_STORE_STATE") + " WHERE "
                + BaseDao.quote("record_id") + "=?";

        dao.db.beginTransaction();
        try {
            dao.db.execSQL(deleteUploads, selectionArgs);
            dao.db.execSQL(deleteState, selectionArgs);
            dao.db.setTransactionSuccessful();
        } catch (Throwable ex) {
            Log.e(TAG, "Error deleting store state", ex);
        } finally {
            dao.db.endTransaction();
        }
    }

    /**
     * Blocks on the executor. Null means either no row for the id or a failure, which is only
     * logged.
     */
    public RecordEntry getRecordById(String recordId) {
        try {
            return executor.callSync(()-> queryRecord(recordId));
        } catch (Exception ex) {
            Log.e(TAG, "Failed to get record by id", ex);
        }

        return null;
    }

    /**
     * Blocks while the handler's constructor loads or creates the store state on the executor;
     * throws IOException when the record is unknown and startNew is false, or when the record
     * directory cannot be made.
     */
    public RecordStoreHandler openRecordStore(RecordEntry entry, boolean startNew) throws IOException {
        return new RecordStoreHandler(entry, startNew);
    }

    private RecordEntry queryRecord(String recordId) throws Exception {
        String[] selectionArgs = new String[] { recordId };
        RecordStoreStateEntity state = (RecordStoreStateEntity) storeDao.recordStoreStateDao.queryOne("record_id=?", selectionArgs);
        return state != null ? new RecordEntry(state) : null;
    }

    /**
     * Blocks on the executor; null means no active record for the device or a failure that was
     * logged.
     */
    public RecordEntry getActiveRecord(EcgDevice device) {
        try {
            return executor.callSync(()-> queryActiveRecord(device));
        } catch (Exception ex) {
            Log.e(TAG, "Failed to get active record on device", ex);
            return null;
        }
    }

    /**
     * Picks the single newest active row for the device address by start_time; older active rows
     * for the same device are ignored.
     */
    private RecordEntry queryActiveRecord(EcgDevice device) throws Exception {
        String[] selectionArgs = new String[] { device.address };
        RecordStoreStateDao dao = storeDao.recordStoreStateDao;
        RecordStoreStateEntity state;

        // query for the most recent active record for the device
        try (Cursor cursor = dao.db.query(dao.getTableName(), dao.getColumns(), "device_address=? AND active=1",
                selectionArgs, null, null, "start_time DESC", "1")) {
            if (cursor.getCount() == 0) {
                state = null;
            } else {
                cursor.moveToFirst();
                state = (RecordStoreStateEntity) dao.fromCursor(cursor);
            }
        }

        if (state == null) {
            return null;
        }

        return new RecordEntry(state.deviceAddress, state.recordId,
                new UserInfo(state.userId, null, state.userGender, state.userAge, state.userHeight, state.userWeight, state.userCustomData, state.userName),
                state.startTime, state.active);
    }

    /**
     * Writes one record's three streams. Each stream has a direct staging buffer holding a whole
     * number of entries: 4096 bytes for 2048 two-byte ECG samples, 256 for 16 annotations of 16
     * bytes, 240 for 10 activity entries of 24 bytes. A write lands at index × entry size +
     * pending, where the index counts entries already forced and folded in. Appends, flushes and
     * index updates run as tasks on the outer executor.
     */
    public class RecordStoreHandler implements Tagged {
        public final RecordEntry entry;
        public final File dataDir;
        public final ByteBuffer ecgBuffer = ByteBuffer.allocateDirect(4096);
        public final ByteBuffer annBuffer = ByteBuffer.allocateDirect(256);
        public final ByteBuffer actBuffer = ByteBuffer.allocateDirect(240);

        public final FileChannel ecgChannel;
        public final FileChannel annChannel;
        public final FileChannel actChannel;

        /**
         * Shared mutable state: executor tasks change its indexes and flags, and the database row
         * with the same id is updated from it.
         */
        public final RecordStoreStateEntity recordState;

        /**
         * Bytes written to a channel but not yet folded into the matching index of recordState;
         * each is reset to 0 when folded in.
         */
        public int ecgPending = 0;
        public int annPending = 0;
        public int actPending = 0;

        /**
         * Set on the caller's thread by close, so writes issued after close are refused even
         * before closeStore has run.
         */
        public boolean closed = false;

        public RecordStoreHandler(RecordEntry entry, boolean startNew) throws IOException {
            this.entry = entry;

            // lookup record state or create a new one using the given entry
            try {
                // An IOException from the lookup, such as FileNotFoundException for an unknown
                // record with startNew false, is rethrown as is; any other exception is wrapped in
                // DataException.
                this.recordState = executor.callSync(()-> loadOrCreateStoreState(entry, startNew));
            } catch (IOException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new DataException("Fail to create record store handler", ex);
            }

            // create a directory for the record if not existing
            this.dataDir = new File(getRecordsDir(RecordStoreManager.this), entry.recordId);

            // Runs after the store row was loaded or inserted; a failure throws IOException and
            // leaves that row in place.
            if (!this.dataDir.exists() && !this.dataDir.mkdirs()) {
                throw new IOException("Unable to create directory " + this.dataDir.getAbsolutePath());
            }

            // create data file channels to write out files
            FileChannelCache cache = FileChannelCache.getInstance();
            // Channels come from the shared FileChannelCache and are released through it in
            // closeStore; the names match getDataFile types 0, 1 and 2.
            this.ecgChannel = cache.openChannel(new File(this.dataDir, "ecg.dat"));
            this.annChannel = cache.openChannel(new File(this.dataDir, "ann.dat"));
            this.actChannel = cache.openChannel(new File(this.dataDir, "act.dat"));
        }

        /**
         * An existing row is returned whatever startNew says, so reopening a record resumes at its
         * stored indexes and appends after the data already counted. A new row starts incomplete,
         * needing upload, not yet ready for it and not upload-completed.
         */
        private RecordStoreStateEntity loadOrCreateStoreState(RecordEntry entry, boolean startNew) throws Exception {
            RecordStoreStateDao dao = storeDao.recordStoreStateDao;
            RecordStoreStateEntity state = (RecordStoreStateEntity) dao.queryOne("record_id=?", new String[]{entry.recordId});

            if (state == null) {
                if (!startNew) {
                    throw new FileNotFoundException("Record " + entry.recordId + " not found!");
                }

                state = new RecordStoreStateEntity();
                state.deviceAddress = entry.deviceAddress;
                state.recordId = entry.recordId;
                state.startTime = entry.startTime;
                state.userId = entry.userInfo.getUserId();
                state.userName = entry.userInfo.extraInfo;
                state.userGender = entry.userInfo.getGender();
                state.userAge = entry.userInfo.getAge();
                state.userHeight = entry.userInfo.getHeight();
                state.userWeight = entry.userInfo.getWeight();
                state.userCustomData = entry.userInfo.getCustomData();

                state.active = entry.active;
                state.complete = false;
                state.uploadRequired = true;
                state.readyToUpload = false;
                state.uploadCompleted = false;

                storeDao.recordStoreStateDao.insert(state);
            }

            return state;
        }

        /**
         * Mark the record store as incomplete, waiting until the change is written.
         */
        public void markIncomplete() {
            // Only ExecutionException and InterruptedException are caught and logged here; the
            // in-memory flags change inside the task, so they stay unchanged if the task never
            // ran.
            try {
                executor.runSync(() -> updateCompletionFlags());
            } catch (ExecutionException|InterruptedException ex) {
                Log.e(TAG, "Failed to mark store state as incomplete", ex);
            }
        }

        /**
         * Mark the record store as inactive, waiting until the change is written.
         */
        public void markInactive() {
            try {
                executor.runSync(() -> updateActiveFlag());
            } catch (ExecutionException|InterruptedException ex) {
                Log.e(TAG, "Failed to mark store state as inactive", ex);
            }
        }

        /**
         * Mark the record store as ready for upload, waiting until the change is written.
         */
        public void markReadyToUpload() {
            try {
                executor.runSync(() -> updateReadyFlags());
            } catch (ExecutionException|InterruptedException ex) {
                Log.e(TAG, "Failed to mark store state as ready-to-upload", ex);
            }
        }

        /**
         * Zeroes the stored indexes, so later write positions start from zero and overwrite the
         * beginning of the data files; staging buffers and pending counters are not cleared.
         */
        public void resetStoreHandler() {
            try {
                executor.runSync(() -> resetOffsets());
            } catch (ExecutionException|InterruptedException ex) {
                Log.e(TAG, "Failed to reset store handler", ex);
            }
        }

        private void updateCompletionFlags() {
            recordState.complete = false;
            recordState.uploadCompleted = false;
            BaseDao dao = storeDao.recordStoreStateDao;
            ContentValues values = new ContentValues();
            values.put("complete", recordState.complete);
            values.put("upload_completed", recordState.uploadCompleted);
            String[] selectionArgs = {String.valueOf(recordState.id)};
            // Throws DataException unless exactly one row changed, that is, when no row with
            // recordState.id exists.
            if (dao.db.update("RECORD_STORE_STATE", values, "_id=?", selectionArgs) != 1)
                throw new DataException("Failed to update record store state");
        }

        private void updateActiveFlag() {
            recordState.active = false;
            BaseDao dao = storeDao.recordStoreStateDao;
            ContentValues values = new ContentValues();
            values.put("active", recordState.active);
            String[] selectionArgs = {String.valueOf(recordState.id)};
            if (dao.db.update("RECORD_STORE_STATE", values, "_id=?", selectionArgs) != 1)
                throw new DataException("Failed to update record store state");
        }

        private void updateReadyFlags() {
            recordState.uploadRequired = true;
            recordState.readyToUpload = true;
            BaseDao dao = storeDao.recordStoreStateDao;
            ContentValues values = new ContentValues();
            values.put("upload_required", recordState.uploadRequired);
            values.put("ready_to_upload", recordState.readyToUpload);
            String[] selectionArgs = {String.valueOf(recordState.id)};
            if (dao.db.update("RECORD_STORE_STATE", values, "_id=?", selectionArgs) != 1)
                throw new DataException("Failed to update record store state");
        }

        private void resetOffsets() {
            recordState.actIndex = recordState.annIndex = recordState.ecgIndex = 0;
            if (!storeDao.recordStoreStateDao.updateAnalysisIndexes(recordState))
                throw new DataException("Failed to update record store state");
        }

        /**
         * Flush ECG data and store state to the underlying file system asynchronously.
         */
        public void flush() {
            executor.post(() -> flushStoreState());
        }

        /**
         * Writes staged bytes, forces file content without metadata, then saves all three indexes;
         * errors are only logged, and the next flush or append carries on from the in-memory
         * state.
         */
        private void flushStoreState() {
            try {
                flushBuffers(false);
                if (!storeDao.recordStoreStateDao.updateAnalysisIndexes(recordState))
                    throw new DataException("Failed to update record store state");
            } catch (Exception ex) {
                Log.e(TAG, "Failed to flush store handler", ex);
            }
        }

        /**
         * Flush all pending data to file system and close
         * @param complete whether the record is complete
         */
        public void close(boolean complete) {
            // Returns before anything is written; closeStore runs later on the executor.
            executor.post(() -> closeStore(complete));
            this.closed = true;
        }

        /**
         * Flushes with a full force, closes the three channels even if the flush throws, then
         * saves complete, active and the indexes in one update. active is saved as recordState
         * currently holds it; this method does not change it. Only IOException is caught; when one
         * is thrown, the row is not saved and no upload starts.
         */
        private void closeStore(boolean complete) {
            try {
                FileChannelCache cache = FileChannelCache.instance;
                try {
                    flushBuffers(true);
                } finally {
                    cache.closeChannel(ecgChannel);
                    cache.closeChannel(annChannel);
                    cache.closeChannel(actChannel);
                }

                recordState.complete = complete;

                // write out a record file to the record's directory
                if (complete) {
                    // record.xml is written only for complete records, before the database row is
                    // saved.
                    File metaFile = new File(dataDir, "record.xml");
                    writeRecordMeta(recordState, metaFile);
                }

                RecordStoreStateDao.StateUpdater update = storeDao.recordStoreStateDao.new StateUpdater(recordState);
                // Adds the three indexes just advanced by flushBuffers to the same update.
                update.withAnalysisIndexes();
                update.values.put("active", update.entity.active);
                update.values.put("complete", update.entity.complete);
                if (!update.save()) {
                    throw new DataException("Failed to update store state");
                }

                // Upload starts only when the row says it is required; a null task from the API
                // client is skipped.
                if (recordState.uploadRequired) {
                    AbstractTask rut = ObrofenEcg.getInstance().apiClient.getRecordManager(recordState.recordId);
                    if (rut != null)
                        rut.execute();
                }
            } catch (IOException ex) {
                Log.e(TAG, "Error closing store handler", ex);
            }
        }

        /**
         * With sync the caller waits and errors are logged; without it the buffer is handed to the
         * executor and read when the task runs, so the caller must not reuse or change it until
         * then. A closed handler drops the data with a log entry.
         */
        public void writeEcg(ByteBuffer buffer, boolean sync) {
            if (closed) {
                Log.e(TAG, "BUF: trying to write to a closed store handler");
                return;
            }

            Runnable task = () -> appendEcgBuffer(buffer);

            if (sync) {
                try {
                    executor.runSync(task);
                } catch (Exception ex) {
                    Log.e(TAG, "Failed to store ECG data", ex);
                }
            } else {
                executor.post(task);
            }
        }

        /**
         * dataType is recorded only while recordState.actDateType is still -1; a later call with
         * another type does not change it.
         */
        public void writeActivity(ByteBuffer buffer, int dataType, boolean sync) {
            if (closed) {
                Log.e(TAG, "BUF: trying to write to a closed store handler");
                return;
            }

            Runnable task = () -> appendActBuffer(dataType, buffer);

            if (sync) {
                try {
                    executor.runSync(task);
                } catch (Exception ex) {
                    Log.e(TAG, "Failed to store ACT data", ex);
                }
            } else {
                executor.post(task);
            }
        }

        public void writeAnnotations(ByteBuffer buffer, boolean sync) {
            if (closed) {
                Log.e(TAG, "BUF: trying to write to a closed store handler");
                return;
            }

            Runnable task = () -> appendAnnBuffer(buffer);

            if (sync) {
                try {
                    executor.runSync(task);
                } catch (Exception ex) {
                    Log.e(TAG, "Failed to store ANN data", ex);
                }
            } else {
                executor.post(task);
            }
        }

        /**
         * Same staging loop as appendEcgBuffer with 24-byte entries and a 240-byte buffer; each
         * full block adds 10 to actIndex and also saves act_data_type in the same row update.
         */
        private void appendActBuffer(int dataType, ByteBuffer buffer) {
            try {
                if (recordState.actDateType == -1) {
                    recordState.actDateType = dataType;
                }

                int byteRemaining = buffer.remaining();
                while (byteRemaining > 0) {
                    int outstandingBytes = actBuffer.remaining();
                    if (byteRemaining > outstandingBytes) {
                        if (outstandingBytes > 0) { //append buffer before exceeding remaining
                            int bufLimit = buffer.limit();
                            buffer.limit(buffer.position() + outstandingBytes);
                            actBuffer.put(buffer);
                            buffer.limit(bufLimit);
                        }

                        actBuffer.flip(); // switch to read mode
                        int dataLength = actBuffer.remaining();
                        if (dataLength > 0) {
                            // Example: actIndex 20 with 0 pending writes from byte 480 of act.dat.
                            long origin = recordState.actIndex * 24L + actPending;
                            int result = actChannel.write(actBuffer, origin);

                            if (result != dataLength) {
                                throw new DataException("Partial write error! data length: " +
                                        dataLength + ", written: " + result);
                            }

                            actPending += result;
                        }

                        actBuffer.clear();//clear to append new data
                        if (actPending >= 240) {
                            actChannel.force(false);
                            recordState.actIndex += actPending / 24;
                            actPending = 0;

                            //update ACT index
                            BaseDao dao = storeDao.recordStoreStateDao;
                            ContentValues values = new ContentValues();
                            values.put("act_data_type", recordState.actDateType);
                            values.put("act_index", recordState.actIndex);
                            String[] selectionArgs = {String.valueOf(recordState.id)};
                            if (dao.db.update("RECORD_STORE_STATE", values, "_id=?", selectionArgs) != 1)
                                throw new DataException("Failed to update ACT index");
                        }
                    } else {
                        //append to buffer
                        actBuffer.put(buffer);
                    }

                    byteRemaining = buffer.remaining();
                }
            } catch (IOException e) {
                Log.e(TAG, "Failed to store ACT data", e);
            }
        }

        /**
         * Copies input into ecgBuffer and writes the staging buffer to ecg.dat whenever more input
         * remains than it can hold. Example from empty staging with 5000 input bytes: 4096 are
         * copied and written at ecgIndex × 2, ecgPending reaches 4096, the channel is forced,
         * ecgIndex grows by 2048 and ecg_index is saved; the loop then stages the last 904 bytes.
         * Input that exactly fills the space is only staged and written on the next call.
         */
        private void appendEcgBuffer(ByteBuffer buffer) {
            try {
                int byteRemaining = buffer.remaining();
                while (byteRemaining > 0) {
                    int outstandingBytes = ecgBuffer.remaining();

                    if (byteRemaining > outstandingBytes) {
                        if (outstandingBytes > 0) { //append buffer before exceeding remaining
                            int bufLimit = buffer.limit();
                            // The limit is narrowed for a moment so put copies exactly the free
                            // space, then restored so the rest of the input stays readable.
                            buffer.limit(buffer.position() + outstandingBytes);
                            ecgBuffer.put(buffer);
                            buffer.limit(bufLimit);
                        }

                        ecgBuffer.flip(); // switch to read mode
                        int dataLength = ecgBuffer.remaining();
                        if (dataLength > 0) {
                            // The position counts bytes already folded into the index plus bytes
                            // written since, so consecutive blocks land back to back.
                            long origin = recordState.ecgIndex * 2L + ecgPending;
                            int result = ecgChannel.write(ecgBuffer, origin);

                            // A short positional write throws DataException, which the catch below
                            // logs, and the rest of this input is not processed.
                            if (result != dataLength) {
                                throw new DataException("Partial write error! data length: " +
                                        dataLength + ", written: " + result);
                            }

                            ecgPending += result;
                        }

                        ecgBuffer.clear();//clear to append new data
                        // The threshold equals the buffer size, so each full block is forced and
                        // indexed at once; smaller tails are counted only by flushBuffers.
                        if (ecgPending >= 4096) {
                            ecgChannel.force(false);
                            recordState.ecgIndex += ecgPending / 2;
                            ecgPending = 0;

                            //update ECG index
                            BaseDao dao = storeDao.recordStoreStateDao;
                            ContentValues values = new ContentValues();
                            values.put("ecg_index", recordState.ecgIndex);
                            String[] selectionArgs = {String.valueOf(recordState.id)};
                            if (dao.db.update("RECORD_STORE_STATE", values, "_id=?", selectionArgs) != 1)
                                throw new DataException("Failed to update ECG index");
                        }
                    } else {
                        //append to buffer
                        ecgBuffer.put(buffer);
                    }

                    byteRemaining = buffer.remaining();
                }
            } catch (Exception ex) {
                Log.e(TAG, "Failed to store ECG data", ex);
            }
        }

        /**
         * Same staging loop with 16-byte annotations and a 256-byte buffer, so each full block
         * adds 16 to annIndex and saves ann_index.
         */
        private void appendAnnBuffer(ByteBuffer buffer) {
            try {
                int byteRemaining = buffer.remaining();
                while (byteRemaining > 0) {
                    int outstandingBytes = annBuffer.remaining();
                    if (byteRemaining > outstandingBytes) {
                        if (outstandingBytes > 0) { //append buffer before exceeding remaining
                            int bufLimit = buffer.limit();
                            buffer.limit(buffer.position() + outstandingBytes);
                            annBuffer.put(buffer);
                            buffer.limit(bufLimit);
                        }

                        annBuffer.flip(); // switch to read mode
                        int dataLength = annBuffer.remaining();
                        if (dataLength > 0) {
                            long origin = recordState.annIndex * 16L + annPending;
                            int result = annChannel.write(annBuffer, origin);

                            if (result != dataLength) {
                                throw new DataException("Partial write error! data length: " +
                                        dataLength + ", written: " + result);
                            }

                            annPending += result;
                        }

                        annBuffer.clear();//clear to append new data
                        if (annPending >= 256) {
                            annChannel.force(false);
                            recordState.annIndex += annPending / 16;
                            annPending = 0;

                            //update ANN index
                            BaseDao dao = storeDao.recordStoreStateDao;
                            ContentValues values = new ContentValues();
                            values.put("ann_index", recordState.annIndex);
                            String[] selectionArgs = {String.valueOf(recordState.id)};
                            if (dao.db.update("RECORD_STORE_STATE", values, "_id=?", selectionArgs) != 1)
                                throw new DataException("Failed to update ANN index");
                        }
                    } else {
                        //append to buffer
                        annBuffer.put(buffer);
                    }

                    byteRemaining = buffer.remaining();
                }
            } catch (IOException e) {
                Log.e(TAG, "Failed to store ANN data", e);
            }
        }

        /**
         * Writes whatever each staging buffer holds, partial blocks too, forces each channel and
         * folds pending bytes into the indexes in memory only; callers save the indexes. sync goes
         * to force, so true also forces file metadata. Example: 100 staged ECG bytes with 0
         * pending add 50 to ecgIndex. A DataException on one stream leaves the streams after it
         * unflushed.
         */
        public final void flushBuffers(boolean sync) throws IOException {
            // --- ECG buffer ---//
            ecgBuffer.flip(); // switch to read mode
            int ecgDataLength = ecgBuffer.remaining();
            if (ecgDataLength > 0) {
                long origin = recordState.ecgIndex * 2L + ecgPending;
                int result = ecgChannel.write(ecgBuffer, origin);

                if (result != ecgDataLength) {
                    throw new DataException("Partial write error! data length: " +
                            ecgDataLength + ", written: " + result);
                }

                ecgPending += result;
            }

            ecgBuffer.clear();//clear to append new data
            ecgChannel.force(sync);
            recordState.ecgIndex += ecgPending / 2;
            ecgPending = 0;

            //--- ANN buffer ---//
            annBuffer.flip(); // switch to read mode
            int annDataLength = annBuffer.remaining();
            if (annDataLength > 0) {
                long origin = recordState.annIndex * 16L + annPending;
                int result = annChannel.write(annBuffer, origin);

                if (result != annDataLength) {
                    throw new DataException("Partial write error! data length: " +
                            annDataLength + ", written: " + result);
                }

                annPending += result;
            }

            annBuffer.clear();//clear to append new data
            annChannel.force(sync);
            recordState.annIndex += annPending / 16;
            annPending = 0;

            //--- ACT buffer ---//
            actBuffer.flip(); // switch to read mode
            int actDataLength = actBuffer.remaining();
            if (actDataLength > 0) {
                long origin = recordState.actIndex * 24L + actPending;
                int result = actChannel.write(actBuffer, origin);

                if (result != actDataLength) {
                    throw new DataException("Partial write error! data length: " +
                            actDataLength + ", written: " + result);
                }

                actPending += result;
            }

            actBuffer.clear();//clear to append new data
            actChannel.force(sync);
            recordState.actIndex += actPending / 24;
            actPending = 0;
        }

        /**
         * Reads the saved row on the calling thread rather than the in-memory recordState, so data
         * written since the last index update is not included.
         */
        public ViewOffsets loadOffsets() {
            RecordStoreStateDao dao = storeDao.recordStoreStateDao;
            RecordStoreStateEntity state = (RecordStoreStateEntity) dao.queryOne("_id=?",
                    new String[]{String.valueOf(recordState.id)});
            ViewOffsets offsets = new ViewOffsets(state.ecgIndex, state.annIndex, state.actIndex);
            return offsets;
        }
    }

    /**
     * Static bridge that the posted task in onDeviceChanged calls to reach the private
     * saveKnownDevice.
     */
    public static void updateKnownDevice(RecordStoreManager manager, String address, int status, boolean leadOff,
            EcgDevice device, String uid, String recid, DeviceState deviceState,
            long timestamp, Integer batteryLevel, String deviceID, String name,
            int privateState, String model, String sn, int reportInterval) {
        manager.saveKnownDevice(address, status, leadOff, device, uid, recid, deviceState,
                timestamp, batteryLevel, deviceID, name, privateState, model, sn, reportInterval);
    }

    /**
     * Writes a Properties XML file. Properties rejects null values, so recordId, userId and
     * deviceAddress must be set, while userName is optional. userGender 0 is written as male and
     * every other value as female, and events is always 0. Duration adds 128 before dividing by
     * 256 to round to the nearest ms: 300 samples give 1172 ms where plain division gives 1171.
     */
    public static void writeRecordMeta(RecordStoreStateEntity state, File file) throws IOException {
        Properties properties = new Properties();
        properties.setProperty("recordId", state.recordId);
        properties.setProperty("userId", state.userId);
        String userName = state.userName;
        if (userName != null) {
            properties.setProperty("userName", userName);
        }
        properties.setProperty("userGender", state.userGender == 0 ? "male" : "female");
        properties.setProperty("userAge", String.valueOf(state.userAge));
        properties.setProperty("events", "0");
        properties.setProperty("startTime", String.valueOf(state.startTime));
        properties.setProperty("deviceAddress", state.deviceAddress);
        // duration in milliseconds at 256 samples per second, rounded
        properties.setProperty("duration", String.valueOf((state.ecgIndex * 1000L + 128L) / 256L));
        properties.setProperty("annotations", String.valueOf(state.annIndex));
        properties.setProperty("ecgSamples", String.valueOf(state.ecgIndex));
        try (FileOutputStream out = new FileOutputStream(file)) {
            properties.storeToXML(out, "Record Meta Data");
        }
    }

    /**
     * Row matched by record_id; the count of updated rows is not checked, so an unknown id changes
     * nothing and reports nothing.
     */
    private void markRecordInactive(String recordId, boolean complete) {
        BaseDao dao = storeDao.recordStoreStateDao;
        String[] selectionArgs = {recordId};
        ContentValues values = new ContentValues();
        values.put("active", 0);
        values.put("complete", complete);
        dao.db.update("RECORD_STORE_STATE", values, "record_id=?", selectionArgs);
    }

    // marks the given records inactive and complete, then notifies the API client of newly completed ones
    private void completeRecordStates(Collection<String> records) {
        // Only records not yet complete are collected, so a record that was already complete is
        // not announced again. Rows that need no change are not written.
        RecordStoreStateDao dao = storeDao.recordStoreStateDao;
        String[] recordIDs = records.toArray(new String[0]);
        List<RecordStoreStateEntity> storeStates = dao.queryList(
                "record_id IN (" + TextUtils.join(",", BaseDao.repeat("?", recordIDs.length)) + ")",
                recordIDs, null, null, null);

        // No matching rows means nothing to change or announce.
        if (storeStates.isEmpty()) return;

        List<String> completed = new ArrayList<>();
        boolean success = false;
        storeDao.database.beginTransaction();
        try {
            for (RecordStoreStateEntity state : storeStates) {
                ContentValues values = new ContentValues();
                if (state.active) {
                    state.active = false;
                    values.put("active", false);
                }
                if (!state.complete) {
                    state.complete = true;
                    values.put("complete", true);
                    completed.add(state.recordId);
                }
                if (values.size() != 0) {
                    String[] selectionArgs = {String.valueOf(state.id)};
                    dao.db.update("RECORD_STORE_STATE", values, "_id=?", selectionArgs);
                }
            }
            storeDao.database.setTransactionSuccessful();
            success = true;
        } catch (Throwable ex) {
            Log.e(TAG, "Error completing records", ex);
        } finally {
            storeDao.database.endTransaction();
        }

        // The API client is called outside the transaction and only after it committed; a rollback
        // announces nothing.
        if (success && !completed.isEmpty()) {
            UploadManager apiClient = ObrofenEcg.getInstance().apiClient;
            for (String recordId : completed) {
                apiClient.tryCreateRecordManager(recordId, true);
            }
        }
    }
}
