/*
 * Maps rows of RECORD_STORE_STATE to RecordStoreStateEntity objects and writes back either whole
 * rows or selected groups of columns. fillEntity and toContentValues convert a full row in
 * ALL_COLUMNS order. updateAnalysisIndexes and updateUploadState each rewrite one fixed group of
 * columns for the row whose _id equals the entity's id, and StateUpdater lets a caller gather
 * groups and send them in one update. Every partial update reports success only when exactly one
 * row changed. dropTable removes the table together with three named indexes.
 */
package app.store.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import app.ecg.data.upload.BaseEntity2;
import app.ecg.data.upload.RecordStoreStateEntity;

public final class RecordStoreStateDao extends BaseDao {
    public static final String TABLE_NAME = "f";
    /**
     * Its order fixes the cursor positions that fillEntity reads through the constants below,
     * which must also stay declared after it.
     */
    public static final String ALL_COLUMNS[] = new String[] {
        BaseColumns._ID,
        "record_id",
        "start_time",
        "active",
        "complete",
        "device_address",
        "act_data_type",
        "ecg_index",
        "ann_index",
        "act_index",
        "upload_required",
        "ready_to_upload",
        "upload_completed",
        "user_id",
        "user_name",
        "user_age",
        "user_gender",
        "user_height",
        "user_weight",
        "user_custom_data"
    };

    public static final int ID = getColumnIndex(BaseColumns._ID, ALL_COLUMNS);
    public static final int RECORD_ID = getColumnIndex("record_id", ALL_COLUMNS);
    public static final int START_TIME = getColumnIndex("start_time", ALL_COLUMNS);
    public static final int ACTIVE = getColumnIndex("active", ALL_COLUMNS);
    public static final int COMPLETE = getColumnIndex("complete", ALL_COLUMNS);
    public static final int DEVICE_ADDRESS = getColumnIndex("device_address", ALL_COLUMNS);
    public static final int ACT_DATA_TYPE = getColumnIndex("act_data_type", ALL_COLUMNS);
    public static final int ECG_INDEX = getColumnIndex("ecg_index", ALL_COLUMNS);
    public static final int ANN_INDEX = getColumnIndex("ann_index", ALL_COLUMNS);
    public static final int ACT_INDEX = getColumnIndex("act_index", ALL_COLUMNS);
    public static final int UPLOAD_REQUIRED = getColumnIndex("upload_required", ALL_COLUMNS);
    public static final int READY_TO_UPLOAD = getColumnIndex("ready_to_upload", ALL_COLUMNS);
    public static final int UPLOAD_COMPLETED = getColumnIndex("upload_completed", ALL_COLUMNS);
    public static final int USER_ID = getColumnIndex("user_id", ALL_COLUMNS);
    public static final int USER_NAME = getColumnIndex("user_name", ALL_COLUMNS);
    public static final int USER_AGE = getColumnIndex("user_age", ALL_COLUMNS);
    public static final int USER_GENDER = getColumnIndex("user_gender", ALL_COLUMNS);
    public static final int USER_HEIGHT = getColumnIndex("user_height", ALL_COLUMNS);
    public static final int USER_WEIGHT = getColumnIndex("user_weight", ALL_COLUMNS);
    public static final int USER_CUSTOM_DATA = getColumnIndex("user_custom_data", ALL_COLUMNS);

    // Collects column changes for one entity and writes them in a single update.
    public class StateUpdater {
        /**
         * Values are copied from this entity when a with-method is called, so later changes to the
         * entity are not saved unless that method is called again.
         */
        public final RecordStoreStateEntity entity;
        /**
         * Holds only the columns added by with-methods; save leaves every other column of the row
         * as it is.
         */
        public final ContentValues values = new ContentValues();

        public StateUpdater(RecordStoreStateEntity entity) {
            this.entity = entity;
        }

        /**
         * Returns this so calls can be chained before save; calling it again overwrites the same
         * three keys.
         */
        public StateUpdater withAnalysisIndexes() {
            values.put("ecg_index", entity.ecgIndex);
            values.put("ann_index", entity.annIndex);
            values.put("act_index", entity.actIndex);
            return this;
        }

        /**
         * Targets the row by the entity's id at save time and returns false when no row has that
         * id. If no with-method was called, values is empty, which SQLiteDatabase.update rejects
         * with an IllegalArgumentException.
         */
        public boolean save() {
            String[] where = new String[] { String.valueOf(entity.id) };
            return db.update(getTableName(), values, "_id=?", where) == 1;
        }
    }

    public RecordStoreStateDao(SQLiteDatabase db) {
        super(db, RecordStoreStateEntity.class);
    }

    @Override
    public void fillEntity(Cursor c, BaseEntity2 e) {
        RecordStoreStateEntity rse = (RecordStoreStateEntity) e;
        rse.id = c.getLong(ID);
        rse.recordId = c.getString(RECORD_ID);
        rse.startTime = c.getLong(START_TIME);
        // Flags are stored as 0 or 1 because ContentValues binds a boolean as an integer, so any
        // nonzero value reads as true.
        rse.active = c.getInt(ACTIVE) != 0;
        rse.complete = c.getInt(COMPLETE) != 0;
        rse.deviceAddress = c.getString(DEVICE_ADDRESS);
        rse.actDateType = c.getInt(ACT_DATA_TYPE);
        rse.ecgIndex = c.getInt(ECG_INDEX);
        rse.annIndex = c.getInt(ANN_INDEX);
        rse.actIndex = c.getInt(ACT_INDEX);
        rse.uploadRequired = c.getInt(UPLOAD_REQUIRED) != 0;
        rse.readyToUpload = c.getInt(READY_TO_UPLOAD) != 0;
        rse.uploadCompleted = c.getInt(UPLOAD_COMPLETED) != 0;
        rse.userId = c.getString(USER_ID);
        rse.userName = c.getString(USER_NAME);
        rse.userAge = c.getInt(USER_AGE);
        rse.userGender = c.getInt(USER_GENDER);
        rse.userHeight = c.getInt(USER_HEIGHT);
        rse.userWeight = c.getInt(USER_WEIGHT);
        // Read as raw bytes; this is null when the column holds NULL.
        rse.userCustomData = c.getBlob(USER_CUSTOM_DATA);
    }

    @Override
    public String getTableName() {
        return "RECORD_STORE_STATE";
    }

    /**
     * Writes the same three columns as StateUpdater.withAnalysisIndexes, all at once; returns
     * false if no row has e.id.
     */
    public boolean updateAnalysisIndexes(RecordStoreStateEntity e) {
        ContentValues values = new ContentValues();
        values.put("ecg_index", e.ecgIndex);
        values.put("ann_index", e.annIndex);
        values.put("act_index", e.actIndex);
        String[] where = new String[] { String.valueOf(e.id) };
        return db.update(getTableName(), values, "_id=?", where) == 1;
    }

    /**
     * Writes only the three upload flags, leaving record data and analysis indexes untouched.
     */
    public boolean updateUploadState(RecordStoreStateEntity e) {
        ContentValues values = new ContentValues();
        values.put("upload_required", e.uploadRequired);
        values.put("ready_to_upload", e.readyToUpload);
        values.put("upload_completed", e.uploadCompleted);
        String[] where = new String[] { String.valueOf(e.id) };
        return db.update(getTableName(), values, "_id=?", where) == 1;
    }

    @Override
    public String[] getColumns() {
        return ALL_COLUMNS;
    }

    @Override
    public ContentValues toContentValues(BaseEntity2 e) {
        RecordStoreStateEntity rse = (RecordStoreStateEntity) e;
        ContentValues values = new ContentValues();
        long id = rse.id;
        // -1 marks an unsaved entity; omitting _id lets SQLite pick one on insert.
        if (id != -1L)
            values.put(BaseColumns._ID, id);
        values.put("record_id", rse.recordId);
        values.put("start_time", rse.startTime);
        values.put("active", rse.active);
        values.put("complete", rse.complete);
        values.put("device_address", rse.deviceAddress);
        values.put("act_data_type", rse.actDateType);
        values.put("ecg_index", rse.ecgIndex);
        values.put("ann_index", rse.annIndex);
        values.put("act_index", rse.actIndex);
        values.put("upload_required", rse.uploadRequired);
        values.put("ready_to_upload", rse.readyToUpload);
        values.put("upload_completed", rse.uploadCompleted);
        values.put("user_id", rse.userId);
        if (rse.userName == null)
            values.putNull("user_name");
        else
            values.put("user_name", rse.userName);
        values.put("user_age", rse.userAge);
        values.put("user_gender", rse.userGender);
        values.put("user_height", rse.userHeight);
        values.put("user_weight", rse.userWeight);
        values.put("user_custom_data", rse.userCustomData);
        return values;
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String ie = ifExists ? "IF EXISTS " : "";
        // Indexes are dropped before the table. Without ifExists, a missing index makes execSQL
        // throw, and the later statements, including the table drop, never run.
        db.execSQL("DROP INDEX " + ie + "IDX_RECORD_STORE_STATE_UPLOAD_REQUIRED_COMPLETED");
        db.execSQL("DROP INDEX " + ie + "IDX_RECORD_STORE_STATE_USER_ID");
        db.execSQL("DROP INDEX " + ie + "IDX_RECORD_STORE_STATE_ACTIVE");
        String sql = "DROP TABLE " + ie
                + quoteIdentifier("RECORD_STORE_STATE");
        db.execSQL(sql);
    }

}
