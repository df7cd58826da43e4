package app.store.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * The record store's DAOs over one open database.
 */
public class StoreDao {
    public final SQLiteDatabase database;
    public final SQLiteDatabase db;
    public final KnownDeviceDao knownDeviceDao;
    public final RecordStoreStateDao recordStoreStateDao;
    public final RecordUploadStateDao recordUploadStateDao;
    /** The same DAO as recordUploadStateDao. */
    public final RecordUploadStateDao recordUploadDao;
    public final DeviceStateLogDao deviceStateLogDao;
    public final DeviceBatteryLogDao deviceBatteryLogDao;

    public StoreDao(SQLiteDatabase database) {
        this.database = database;
        this.db = database;
        knownDeviceDao = new KnownDeviceDao(database);
        recordStoreStateDao = new RecordStoreStateDao(database);
        recordUploadStateDao = recordUploadDao = new RecordUploadStateDao(database);
        deviceStateLogDao = new DeviceStateLogDao(database);
        deviceBatteryLogDao = new DeviceBatteryLogDao(database);
    }
}
