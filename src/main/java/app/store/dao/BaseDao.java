package app.store.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import app.ecg.data.upload.BaseEntity2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Base for the table DAOs: a subclass names its table and columns and maps a cursor row to its
 * entity and back; the queries, inserts, updates and deletes here work on that mapping by _id.
 */
public abstract class BaseDao {

    public final SQLiteDatabase db;
    public final Class<? extends BaseEntity2> entityClass;

    public BaseDao(SQLiteDatabase db, Class<? extends BaseEntity2> entityClass) {
        this.db = db;
        this.entityClass = entityClass;
    }

    public abstract String getTableName();

    public abstract String[] getColumns();

    public abstract void fillEntity(Cursor cursor, BaseEntity2 entity);

    public abstract ContentValues toContentValues(BaseEntity2 entity);

    public static String quoteIdentifier(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    public static String quote(String name) {
        return quoteIdentifier(name);
    }

    public static String quoteColumn(String table, String column) {
        return quoteIdentifier(table) + "." + quoteIdentifier(column);
    }

    public static <T> List<T> repeat(T value, int count) {
        List<T> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(value);
        }
        return list;
    }

    /** Position of the column in the column list, -1 when it is not there. */
    public static int getColumnIndex(String column, String[] columns) {
        return Arrays.asList(columns).indexOf(column);
    }

    public BaseEntity2 fromCursor(Cursor cursor) {
        BaseEntity2 entity;
        try {
            entity = entityClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        fillEntity(cursor, entity);
        return entity;
    }

    public List queryList(String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        List<BaseEntity2> list = new ArrayList<>();
        try (Cursor cursor = db.query(getTableName(), getColumns(), selection, selectionArgs, groupBy, having, orderBy)) {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        }
        return list;
    }

    public BaseEntity2 queryFirst(String selection, String[] selectionArgs) {
        try (Cursor cursor = db.query(getTableName(), getColumns(), selection, selectionArgs, null, null, null, "1")) {
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        }
    }

    /** The only row that matches; null when none or more than one match. */
    public BaseEntity2 queryOne(String selection, String[] selectionArgs) {
        try (Cursor cursor = db.query(getTableName(), getColumns(), selection, selectionArgs, null, null, null, "2")) {
            return cursor.getCount() == 1 && cursor.moveToFirst() ? fromCursor(cursor) : null;
        }
    }

    /** Inserts the entity and sets its id from the new row; returns the row id, -1 on failure. */
    public long insert(BaseEntity2 entity) {
        long rowId = db.insert(getTableName(), null, toContentValues(entity));
        if (rowId != -1L) {
            entity.id = rowId;
        }
        return rowId;
    }

    /** True when exactly the entity's row was updated. */
    public boolean update(BaseEntity2 entity) {
        return db.update(getTableName(), toContentValues(entity), BaseColumns._ID + "=?",
                new String[]{String.valueOf(entity.id)}) == 1;
    }

    /** Inserts an entity without id, updates one that has. */
    public void save(BaseEntity2 entity) {
        if (entity.id == -1L) {
            insert(entity);
        } else {
            update(entity);
        }
    }

    public void saveAll(Collection<? extends BaseEntity2> entities) {
        for (BaseEntity2 entity : entities) {
            save(entity);
        }
    }

    /** Returns the number of rows deleted. */
    public int delete(BaseEntity2 entity) {
        return db.delete(getTableName(), BaseColumns._ID + "=?", new String[]{String.valueOf(entity.id)});
    }

    public int deleteAll(Collection<? extends BaseEntity2> entities) {
        int count = 0;
        for (BaseEntity2 entity : entities) {
            count += delete(entity);
        }
        return count;
    }

    /** Reads the entity's row again into it; false when the row is gone. */
    public boolean reload(BaseEntity2 entity) {
        try (Cursor cursor = db.query(getTableName(), getColumns(), BaseColumns._ID + "=?",
                new String[]{String.valueOf(entity.id)}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return false;
            }
            fillEntity(cursor, entity);
            return true;
        }
    }
}
