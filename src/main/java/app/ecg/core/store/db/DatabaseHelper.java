package app.ecg.core.store.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.store.dao.BaseDao;
import app.store.dao.DeviceBatteryLogDao;
import app.store.dao.DeviceStateLogDao;
import app.store.dao.KnownDeviceDao;
import app.store.dao.RecordStoreStateDao;
import app.store.dao.RecordUploadStateDao;

/**
 * Opens the record store database and creates its tables: known devices, record states, their
 * uploaded ranges and the device state and battery logs.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "obrofen_ecg.db";
    public static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        KnownDeviceDao.createTable(db, true);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + BaseDao.quoteIdentifier("RECORD_STORE_STATE") + " ("
                + "\"_id\" INTEGER PRIMARY KEY,"
                + "\"record_id\" TEXT NOT NULL UNIQUE,"
                + "\"start_time\" INTEGER NOT NULL,"
                + "\"active\" INTEGER NOT NULL DEFAULT 0,"
                + "\"complete\" INTEGER NOT NULL DEFAULT 0,"
                + "\"device_address\" TEXT,"
                + "\"act_data_type\" INTEGER NOT NULL DEFAULT 0,"
                + "\"ecg_index\" INTEGER NOT NULL DEFAULT 0,"
                + "\"ann_index\" INTEGER NOT NULL DEFAULT 0,"
                + "\"act_index\" INTEGER NOT NULL DEFAULT 0,"
                + "\"upload_required\" INTEGER NOT NULL DEFAULT 0,"
                + "\"ready_to_upload\" INTEGER NOT NULL DEFAULT 0,"
                + "\"upload_completed\" INTEGER NOT NULL DEFAULT 0,"
                + "\"user_id\" TEXT,"
                + "\"user_name\" TEXT,"
                + "\"user_age\" INTEGER,"
                + "\"user_gender\" INTEGER,"
                + "\"user_height\" INTEGER,"
                + "\"user_weight\" INTEGER,"
                + "\"user_custom_data\" BLOB)");
        db.execSQL("CREATE INDEX IF NOT EXISTS IDX_RECORD_STORE_STATE_UPLOAD_REQUIRED_COMPLETED ON \"RECORD_STORE_STATE\" (\"upload_required\", \"upload_completed\")");
        db.execSQL("CREATE INDEX IF NOT EXISTS IDX_RECORD_STORE_STATE_USER_ID ON \"RECORD_STORE_STATE\" (\"user_id\")");
        db.execSQL("CREATE INDEX IF NOT EXISTS IDX_RECORD_STORE_STATE_ACTIVE ON \"RECORD_STORE_STATE\" (\"active\")");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + BaseDao.quoteIdentifier("RECORD_UPLOAD_STATE") + " ("
                + "\"_id\" INTEGER PRIMARY KEY,"
                + "\"record_entity_id\" INTEGER NOT NULL,"
                + "\"data_type\" INTEGER NOT NULL,"
                + "\"from_index\" INTEGER NOT NULL,"
                + "\"to_index\" INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS IDX_RECORD_UPLOAD_STATE_RECID_DATATYPE ON \"RECORD_UPLOAD_STATE\" (\"record_entity_id\", \"data_type\")");
        DeviceStateLogDao.createTable(db, true);
        DeviceBatteryLogDao.createTable(db, true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        RecordUploadStateDao.dropTable(db, true);
        RecordStoreStateDao.dropTable(db, true);
        KnownDeviceDao.dropTable(db, true);
        db.execSQL("DROP TABLE IF EXISTS \"DEVICE_STATE_LOG\"");
        db.execSQL("DROP TABLE IF EXISTS \"DEVICE_BATTERY_LOG\"");
        onCreate(db);
    }
}
