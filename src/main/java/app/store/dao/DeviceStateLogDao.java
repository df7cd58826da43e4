package app.store.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import app.ecg.data.upload.BaseEntity2;
import app.ecg.data.upload.DeviceStateLogEntity;

/**
 * Maps DEVICE_STATE_LOG rows (state changes waiting for upload) to DeviceStateLogEntity and back.
 */
public class DeviceStateLogDao extends BaseDao {

    public static final String[] COLUMNS = new String[] {
            BaseColumns._ID,
            "device_entity_id",
            "current_state",
            "last_state",
            "record_id",
            "record_start_time",
            "user_id",
            "igniting",
            "lead_off",
            "time_stamp"
    };

    public DeviceStateLogDao(SQLiteDatabase db) {
        super(db, DeviceStateLogEntity.class);
    }

    @Override
    public String getTableName() {
        return "DEVICE_STATE_LOG";
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public void fillEntity(Cursor cursor, BaseEntity2 entity) {
        DeviceStateLogEntity e = (DeviceStateLogEntity) entity;
        e.id = cursor.getLong(0);
        e.deviceEntityId = cursor.getLong(1);
        e.currentState = cursor.getInt(2);
        e.lastState = cursor.getInt(3);
        e.recordId = cursor.getString(4);
        e.recordStartTime = cursor.getLong(5);
        e.userId = cursor.getString(6);
        e.igniting = cursor.getInt(7) != 0;
        e.leadOff = cursor.getInt(8) != 0;
        e.timestamp = cursor.getLong(9);
    }

    @Override
    public ContentValues toContentValues(BaseEntity2 entity) {
        DeviceStateLogEntity e = (DeviceStateLogEntity) entity;
        ContentValues values = new ContentValues();
        if (e.id != -1L) {
            values.put(BaseColumns._ID, e.id);
        }
        values.put("device_entity_id", e.deviceEntityId);
        values.put("current_state", e.currentState);
        values.put("last_state", e.lastState);
        values.put("record_id", e.recordId);
        values.put("record_start_time", e.recordStartTime);
        values.put("user_id", e.userId);
        values.put("igniting", e.igniting ? 1 : 0);
        values.put("lead_off", e.leadOff ? 1 : 0);
        values.put("time_stamp", e.timestamp);
        return values;
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String ifne = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + ifne + quoteIdentifier("DEVICE_STATE_LOG") + " ("
                + quoteIdentifier("_id") + " INTEGER PRIMARY KEY,"
                + quoteIdentifier("device_entity_id") + " INTEGER NOT NULL,"
                + quoteIdentifier("current_state") + " INTEGER NOT NULL,"
                + quoteIdentifier("last_state") + " INTEGER NOT NULL,"
                + quoteIdentifier("record_id") + " TEXT,"
                + quoteIdentifier("record_start_time") + " INTEGER,"
                + quoteIdentifier("user_id") + " TEXT,"
                + quoteIdentifier("igniting") + " INTEGER NOT NULL DEFAULT 0,"
                + quoteIdentifier("lead_off") + " INTEGER NOT NULL DEFAULT 0,"
                + quoteIdentifier("time_stamp") + " INTEGER NOT NULL)");
    }
}
