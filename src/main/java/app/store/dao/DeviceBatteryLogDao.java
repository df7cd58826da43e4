package app.store.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import app.ecg.data.upload.BaseEntity2;
import app.ecg.data.upload.DeviceBatteryLogEntity;

/**
 * Maps DEVICE_BATTERY_LOG rows (battery levels waiting for upload) to DeviceBatteryLogEntity and
 * back.
 */
public class DeviceBatteryLogDao extends BaseDao {

    public static final String[] COLUMNS = new String[] {
            BaseColumns._ID,
            "device_entity_id",
            "battery_level",
            "time_stamp"
    };

    public DeviceBatteryLogDao(SQLiteDatabase db) {
        super(db, DeviceBatteryLogEntity.class);
    }

    @Override
    public String getTableName() {
        return "DEVICE_BATTERY_LOG";
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public void fillEntity(Cursor cursor, BaseEntity2 entity) {
        DeviceBatteryLogEntity e = (DeviceBatteryLogEntity) entity;
        e.id = cursor.getLong(0);
        e.deviceEntityId = cursor.getLong(1);
        e.batteryLevel = cursor.getInt(2);
        e.timestamp = cursor.getLong(3);
    }

    @Override
    public ContentValues toContentValues(BaseEntity2 entity) {
        DeviceBatteryLogEntity e = (DeviceBatteryLogEntity) entity;
        ContentValues values = new ContentValues();
        if (e.id != -1L) {
            values.put(BaseColumns._ID, e.id);
        }
        values.put("device_entity_id", e.deviceEntityId);
        values.put("battery_level", e.batteryLevel);
        values.put("time_stamp", e.timestamp);
        return values;
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String ifne = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + ifne + quoteIdentifier("DEVICE_BATTERY_LOG") + " ("
                + quoteIdentifier("_id") + " INTEGER PRIMARY KEY,"
                + quoteIdentifier("device_entity_id") + " INTEGER NOT NULL,"
                + quoteIdentifier("battery_level") + " INTEGER NOT NULL,"
                + quoteIdentifier("time_stamp") + " INTEGER NOT NULL)");
    }
}
