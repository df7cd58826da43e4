/*
 * Maps the Order entity to the ORDER table for greenDAO, with the same round trip as the other
 * DAO: table creation and removal, binding fields to statement parameters, reading cursor rows
 * back, and storing the generated key after insert. The Properties ordinals, the column order in
 * CREATE TABLE, the bind indices and the cursor offsets all follow one eight-column order: id,
 * push id, user id, type, status, state, business id, notstatus.
 */
package com.ixrarel.user.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrarel.user.db.Order;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 表 "ORDER" 的 DAO（对应 db.Order）
 */
public class OrderDao extends AbstractDao<Order, Long> {

    /**
     * ORDER is a reserved word in SQL, so the name works only inside the double quotes used in the
     * statements below.
     */
    public static final String TABLENAME = "ORDER";

    /**
     * Ordinal n is column n and parameter n + 1; every field but Id and Type is a primitive long
     * and maps to a NOT NULL column.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property PushId = new Property(1, long.class, "pushId", false, "PUSH_ID");
        public static final Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public static final Property Type = new Property(3, String.class, "type", false, "TYPE");
        public static final Property Status = new Property(4, long.class, "status", false, "STATUS");
        public static final Property State = new Property(5, long.class, "state", false, "STATE");
        public static final Property BusinessId = new Property(6, long.class, "businessId", false, "BUSINESS_ID");
        public static final Property Notstatus = new Property(7, long.class, "notstatus", false, "NOTSTATUS");
    }

    public OrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id and TYPE may be NULL; _id is filled by AUTOINCREMENT when no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"PUSH_ID\" INTEGER NOT NULL ," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"TYPE\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"STATE\" INTEGER NOT NULL ," +
                "\"BUSINESS_ID\" INTEGER NOT NULL ," +
                "\"NOTSTATUS\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Order entity) {
        // The statement is reused, so clearing first keeps an unbound id or type as NULL rather
        // than the previous order's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound so SQLite assigns a new key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally; a field never set is stored as 0.
        stmt.bindLong(2, entity.getPushId());
        stmt.bindLong(3, entity.getUserId());
        // TYPE is the only nullable data column; null leaves parameter 4 unbound.
        if (entity.getType() != null) {
            stmt.bindString(4, entity.getType());
        }
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getState());
        stmt.bindLong(7, entity.getBusinessId());
        stmt.bindLong(8, entity.getNotstatus());
    }

    /**
     * Same bindings as the Database overload, for a raw platform statement; the two must stay in
     * step.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Order entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPushId());
        stmt.bindLong(3, entity.getUserId());
        if (entity.getType() != null) {
            stmt.bindString(4, entity.getType());
        }
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getState());
        stmt.bindLong(7, entity.getBusinessId());
        stmt.bindLong(8, entity.getNotstatus());
    }

    /**
     * Reads the key column at offset, giving null only when _id is NULL in the row.
     */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * Constructor arguments follow column order from offset: with offset 0, id is at 0, push id at
     * 1, type at 3 and notstatus at 7. The NOT NULL columns are read with getLong and need no null
     * check.
     */
    @Override
    protected Order readEntity(Cursor cursor, int offset) {
        return new Order(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getLong(offset + 1),
                cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getLong(offset + 4),
                cursor.getLong(offset + 5),
                cursor.getLong(offset + 6),
                cursor.getLong(offset + 7));
    }

    /**
     * Overwrites every field of an existing Order from the row, using the same offsets as the
     * constructor path above.
     */
    @Override
    protected void readEntity(Cursor cursor, Order entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setPushId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getLong(offset + 4));
        entity.setState(cursor.getLong(offset + 5));
        entity.setBusinessId(cursor.getLong(offset + 6));
        entity.setNotstatus(cursor.getLong(offset + 7));
    }

    /**
     * Stores SQLite's row id in the entity, so an inserted Order carries its new key afterwards.
     */
    @Override
    protected Long updateKeyAfterInsert(Order entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Order entity) {
        return entity == null ? null : entity.getId();
    }

    /**
     * An Order with a null id counts as not yet stored.
     */
    @Override
    protected boolean hasKey(Order entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
