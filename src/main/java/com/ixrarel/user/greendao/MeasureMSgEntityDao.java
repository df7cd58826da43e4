/*
 * Maps MeasureMSgEntity to the MEASURE_MSG_ENTITY table for greenDAO. It creates and drops the
 * table, binds an entity's fields to statement parameters, rebuilds entities from cursor rows, and
 * writes the generated key back after insert. Column order is shared by the Properties ordinals,
 * the CREATE TABLE text, the bind indices and the cursor offsets, so all four must change
 * together.
 */
package com.ixrarel.user.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 表 "MEASURE_MSG_ENTITY" 的 DAO
 */
public class MeasureMSgEntityDao extends AbstractDao<MeasureMSgEntity, Long> {

    public static final String TABLENAME = "MEASURE_MSG_ENTITY";

    /**
     * Ordinal n is column n of the table and parameter n + 1 in bindValues; queries such as
     * DBHelper's build their where clauses from these.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property OrderId = new Property(1, String.class, "orderId", false, "ORDER_ID");
        public static final Property Count = new Property(2, int.class, "count", false, "COUNT");
        public static final Property IsDelete = new Property(3, boolean.class, "isDelete", false, "IS_DELETE");
    }

    public MeasureMSgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets SQLite assign _id when none is bound; COUNT and IS_DELETE are NOT
        // NULL because they come from primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"MEASURE_MSG_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ORDER_ID\" TEXT," +
                "\"COUNT\" INTEGER NOT NULL ," +
                "\"IS_DELETE\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEASURE_MSG_ENTITY\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, MeasureMSgEntity entity) {
        // The statement is reused between entities, so clearing first keeps a null id or orderId
        // as NULL instead of the previous entity's value.
        stmt.clearBindings();
        // A null id is left unbound so an insert gets a new key from SQLite.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getOrderId() != null) {
            stmt.bindString(2, entity.getOrderId());
        }
        stmt.bindLong(3, entity.getCount());
        // The boolean is stored as 1 or 0 and read back as true for any nonzero value.
        stmt.bindLong(4, entity.getIsDelete() ? 1L : 0L);
    }

    /**
     * Same bindings for a raw platform statement; the two overloads must stay identical.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, MeasureMSgEntity entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getOrderId() != null) {
            stmt.bindString(2, entity.getOrderId());
        }
        stmt.bindLong(3, entity.getCount());
        stmt.bindLong(4, entity.getIsDelete() ? 1L : 0L);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * offset is where this entity's columns begin in the row, e.g. 0 for a plain query, with the
     * other columns at offset + 1 to offset + 3 in table order.
     */
    @Override
    protected MeasureMSgEntity readEntity(Cursor cursor, int offset) {
        return new MeasureMSgEntity(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.getShort(offset + 3) != 0);
    }

    /**
     * Refills an existing entity in place from the same columns as the method above, for cases
     * where the DAO reuses an object it already holds.
     */
    @Override
    protected void readEntity(Cursor cursor, MeasureMSgEntity entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setOrderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCount(cursor.getInt(offset + 2));
        entity.setIsDelete(cursor.getShort(offset + 3) != 0);
    }

    /**
     * Called after insert with SQLite's row id, which becomes the entity's key, so a new entity
     * carries its id once insert returns.
     */
    @Override
    protected Long updateKeyAfterInsert(MeasureMSgEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(MeasureMSgEntity entity) {
        return entity == null ? null : entity.getId();
    }

    /**
     * An entity whose id is null counts as not yet stored.
     */
    @Override
    protected boolean hasKey(MeasureMSgEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
