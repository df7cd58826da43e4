/*
 * Maps rows of the KNOWN_DEVICE table to KnownDeviceEntity objects and back, and creates or drops
 * that table. Reads go through fillEntity, which takes values from a cursor by fixed positions.
 * Writes go through toContentValues, whose map leaves out fields with no value yet so that SQLite
 * supplies them. BaseDao is given the entity class in the constructor and the table and column
 * list through getTableName and getColumns. findByAddress looks up a device by its unique address.
 */
package app.store.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import app.ecg.data.upload.BaseEntity2;
import app.ecg.data.upload.KnownDeviceEntity;

public class KnownDeviceDao extends BaseDao {

	public static final String TABLE_NAME = "e";
	/**
	 * Order matters: getColumns returns this array as the column list, and the index constants
	 * below are taken from it, so reordering or inserting a name shifts every cursor position that
	 * fillEntity reads.
	 */
	public static final String ALL_COLUMNS[] = new String[] {
		BaseColumns._ID,
		"device_id",
		"address",
		"name",
		"model",
		"serial_no",
		"interval",
		"private_state",
		"state",
		"lead_off",
		"battery_level",
		"record_id",
		"user_id",
	    "last_updated"
	};
	
    /**
     * Static initializers run in textual order, so these lookups must stay below ALL_COLUMNS or
     * they would see it still null.
     */
    public static final int ID = getColumnIndex(BaseColumns._ID, ALL_COLUMNS);
    public static final int DEVICE_ID = getColumnIndex("device_id", ALL_COLUMNS);
    public static final int ADDRESS = getColumnIndex("address", ALL_COLUMNS);
	public static final int NAME = getColumnIndex("name", ALL_COLUMNS);
	public static final int MODEL = getColumnIndex("model", ALL_COLUMNS);
    public static final int SERIAL_NO = getColumnIndex("serial_no", ALL_COLUMNS);
    public static final int INTERVAL = getColumnIndex("interval", ALL_COLUMNS);
    public static final int PRIVATE_STATE = getColumnIndex("private_state", ALL_COLUMNS);
    public static final int STATE = getColumnIndex("state", ALL_COLUMNS);
    public static final int LEAD_OFF = getColumnIndex("lead_off", ALL_COLUMNS);
	public static final int BATTERY_LEVEL = getColumnIndex("battery_level", ALL_COLUMNS);
	public static final int RECORD_ID = getColumnIndex("record_id", ALL_COLUMNS);
	public static final int USER_ID = getColumnIndex("user_id", ALL_COLUMNS);
    public static final int LAST_UPDATED = getColumnIndex("last_updated", ALL_COLUMNS);
	
	public KnownDeviceDao(SQLiteDatabase db) {
		super(db, KnownDeviceEntity.class);
	}

	@Override
	public String getTableName() {
		return "KNOWN_DEVICE";
	}

	@Override
	public String[] getColumns() {
		return ALL_COLUMNS;
	}

	@Override
	public void fillEntity(Cursor cursor, BaseEntity2 entity) {
		KnownDeviceEntity e = (KnownDeviceEntity) entity;
		e.id = cursor.getLong(ID);
		e.deviceId = cursor.getString(DEVICE_ID);
		e.address = cursor.getString(ADDRESS);
		e.model = cursor.getString(MODEL);
		e.name = cursor.getString(NAME);
		e.serialNo = cursor.getString(SERIAL_NO);
		e.interval = cursor.getInt(INTERVAL);
		e.privateState = cursor.getInt(PRIVATE_STATE);
		e.state = cursor.getInt(STATE);
		// SQLite has no boolean type; lead_off is stored as 0 or 1, and any nonzero value reads as
		// true.
		e.leadOff = cursor.getInt(LEAD_OFF) != 0;
		e.batteryLevel = cursor.getInt(BATTERY_LEVEL);
		e.recordId = cursor.getString(RECORD_ID);
		e.userId = cursor.getString(USER_ID);
		e.lastUpdated = cursor.getLong(LAST_UPDATED);
	}
	
	@Override
	public ContentValues toContentValues(BaseEntity2 entity) {
		KnownDeviceEntity e = (KnownDeviceEntity) entity;
		ContentValues values = new ContentValues();
		long id = e.id;
		// -1 marks an entity not yet stored; leaving _id out lets SQLite assign the INTEGER
		// PRIMARY KEY on insert.
		if (id != -1L) {
			values.put(BaseColumns._ID, id);
		}
		values.put("device_id", e.deviceId);
		values.put("address", e.address);
		values.put("model", e.model);
		values.put("name", e.name);
		values.put("serial_no", e.serialNo);
		values.put("interval", e.interval);
		values.put("state", e.state);
		values.put("lead_off", e.leadOff ? 1 : 0);
		values.put("battery_level", e.batteryLevel);
		values.put("private_state", e.privateState);
		// Null record and user ids are left out of the map rather than written as NULL, so these
		// values never touch those columns; last_updated is never put, so an insert takes its
		// column default.
		if (e.recordId != null) {
			values.put("record_id", e.recordId);
		}
		if (e.userId != null) {
			values.put("user_id", e.userId);
		}
		return values;
	}

	public KnownDeviceEntity findByAddress(String address) {
		// address is UNIQUE in the table, so at most one row can match.
		return (KnownDeviceEntity) queryFirst("address=?", new String[] { address });
	}

	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// The same prefix is used for the index, so with ifNotExists true a repeated call does
		// nothing for either statement; with false, a repeated call fails on the existing table.
		String ifne = ifNotExists ? "IF NOT EXISTS " : "";
		StringBuilder sb = new StringBuilder();
		// device_id, address and serial_no are each NOT NULL UNIQUE, so inserting a device with
		// any of them repeated or missing fails. last_updated defaults to epoch milliseconds: '%s'
		// gives whole seconds and the last three characters of '%f' (SS.SSS) give the
		// milliseconds, so 1000 seconds with a '%f' of 07.045 becomes 1000045.
		sb.append("CREATE TABLE ").append(ifne).append(quoteIdentifier("KNOWN_DEVICE"))
			.append(" (")
			.append(quoteIdentifier("_id")).append(" INTEGER PRIMARY KEY,")
			.append(quoteIdentifier("device_id")).append(" TEXT NOT NULL UNIQUE,")
			.append(quoteIdentifier("address")).append(" TEXT NOT NULL UNIQUE,")
			.append(quoteIdentifier("model")).append(" TEXT,")
			.append(quoteIdentifier("name")).append(" TEXT,")
			.append(quoteIdentifier("serial_no")).append(" TEXT NOT NULL UNIQUE,")
			.append(quoteIdentifier("interval")).append(" INTEGER,")
			.append(quoteIdentifier("state")).append(" INTEGER NOT NULL DEFAULT 0,")
			.append(quoteIdentifier("lead_off")).append(" INTEGER NOT NULL DEFAULT 0,")
			.append(quoteIdentifier("battery_level")).append(" INTEGER NOT NULL DEFAULT 0,")
			.append(quoteIdentifier("private_state")).append(" INTEGER NOT NULL DEFAULT 0,")
			.append(quoteIdentifier("record_id")).append(" TEXT,")
			.append(quoteIdentifier("user_id")).append(" TEXT,")
            .append(quoteIdentifier("last_updated")).append(" TIMESTAMP NOT NULL DEFAULT (CAST(strftime('%s', 'now') || substr(strftime('%f', 'now'), -3) AS INTEGER))")
			.append(")");
		db.execSQL(sb.toString());
		db.execSQL("CREATE INDEX " + ifne + "IDX_KNOWN_DEVICE_LAST_UPDATED ON " +
                quoteIdentifier("KNOWN_DEVICE") + " (" +
                quoteIdentifier("last_updated") + " DESC)");
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") 
				+ quoteIdentifier("KNOWN_DEVICE");
		db.execSQL(sql);
	}
}
