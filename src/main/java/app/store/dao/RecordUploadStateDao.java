/*
 * Maps rows of RECORD_UPLOAD_STATE to RecordUploadStateEntity objects and back; each row holds a
 * record entity id, a data type and a from/to index pair. fillEntity reads a cursor by the
 * positions in COLUMNS, and toContentValues writes a full row. updateIndexes rewrites only the
 * index pair of an existing row and succeeds only when exactly one row has the entity's id.
 * dropTable removes the table and its index.
 */
package app.store.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import app.ecg.data.upload.BaseEntity2;
import app.ecg.data.upload.RecordUploadStateEntity;

public class RecordUploadStateDao extends BaseDao {

    /**
     * Its order sets the positions that fillEntity reads; the index constants must stay declared
     * after it.
     */
    public static final String[] COLUMNS = new String[] {
            BaseColumns._ID,
            "record_entity_id",
            "data_type",
            "from_index",
            "to_index"
    };

    public static final int ID = getColumnIndex(BaseColumns._ID, COLUMNS);
    public static final int RECORD_ENTITY_ID = getColumnIndex("record_entity_id", COLUMNS);
    public static final int DATA_TYPE = getColumnIndex("data_type", COLUMNS);
    public static final int FROM_INDEX = getColumnIndex("from_index", COLUMNS);
    public static final int TO_INDEX = getColumnIndex("to_index", COLUMNS);


    public RecordUploadStateDao(SQLiteDatabase db) {
        super(db, RecordUploadStateEntity.class);
    }

    @Override
    public String getTableName() {
        return "RECORD_UPLOAD_STATE";
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public void fillEntity(Cursor cursor, BaseEntity2 entity) {
        RecordUploadStateEntity e = (RecordUploadStateEntity) entity;
        e.id = cursor.getLong(ID);
        e.recordEntityId = cursor.getLong(RECORD_ENTITY_ID);
        e.dataType = cursor.getInt(DATA_TYPE);
        e.fromIndex = cursor.getInt(FROM_INDEX);
        e.toIndex = cursor.getInt(TO_INDEX);
    }

    @Override
    public ContentValues toContentValues(BaseEntity2 entity) {
        RecordUploadStateEntity e = (RecordUploadStateEntity) entity;
        ContentValues values = new ContentValues();
        long id = e.id;
        // -1 means not yet stored; without _id, SQLite assigns one on insert.
        if (id != -1L) {
            values.put(BaseColumns._ID, id);
        }
        values.put("record_entity_id", e.recordEntityId);
        values.put("data_type", e.dataType);
        values.put("from_index", e.fromIndex);
        values.put("to_index", e.toIndex);
        return values;
    }

    /**
     * record_entity_id and data_type are not written, so the row keeps its owner and type; returns
     * false when no row matches.
     */
    public boolean updateIndexes(RecordUploadStateEntity entity) {
        String[] where = new String[] { String.valueOf(entity.id) };
        ContentValues values = new ContentValues();
        values.put("from_index", entity.fromIndex);
        values.put("to_index", entity.toIndex);
        return db.update(getTableName(), values, "_id=?", where) == 1;
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String ie = ifExists ? "IF EXISTS " : "";
        // Dropped before the table; without ifExists, a missing index throws and the table is not
        // dropped.
        db.execSQL("DROP INDEX " + ie + "IDX_RECORD_UPLOAD_STATE_RECID_DATATYPE");
        String sql = "DROP TABLE " + ie + BaseDao.quoteIdentifier("RECORD_UPLOAD_STATE");
        db.execSQL(sql);
    }
}
