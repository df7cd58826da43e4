/*
 * Stand-in for Sugar ORM's com.orm.SugarRecord (the static API of the Sugar build that has
 * com.orm.annotation), over Android's SQLite. Any class can be stored: each record class gets a
 * table named after it (ECGResult -> ECG_RESULT) with an ID key and one column per field that is
 * not static, transient or @Ignore; @Column names the column, others take the field name in upper
 * snake case, and @Unique columns are UNIQUE. A table is made, or given the columns it lacks, the
 * first time its class is used. Queries take the caller's where text and arguments as given.
 */
package com.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.orm.annotation.Column;
import com.orm.annotation.Ignore;
import com.orm.annotation.Unique;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SugarRecord {

    public static <T> List<T> find(Class<T> type, String whereClause, String... whereArgs) {
        SQLiteDatabase db = database(type);
        String sql = "SELECT * FROM " + quote(tableName(type));
        if (whereClause != null && whereClause.trim().length() > 0) {
            sql += " WHERE " + whereClause;
        }
        List<Field> fields = tableFields(type);
        List<T> result = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, whereArgs);
        try {
            while (cursor.moveToNext()) {
                // Sugar ORM also sets each result's id from the ID column; here only the stored
                // fields are read, and a field whose column the table lacks keeps the value the
                // constructor gave it.
                T entity = newInstance(type);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(columnName(field));
                    if (index >= 0) {
                        readField(cursor, index, field, entity);
                    }
                }
                result.add(entity);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Inserts the record; a stored row with the same @Unique value is replaced.
     *
     * @return the row id, or -1 when nothing was written
     */
    public static long save(Object object) {
        // Sugar ORM writes the new row id back into the record; this stub leaves the object as it
        // is and never binds the ID column, so saving a record with no @Unique field twice stores
        // two rows.
        Class<?> type = object.getClass();
        SQLiteDatabase db = database(type);
        List<Field> fields = tableFields(type);
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Field field : fields) {
            if (columns.length() > 0) {
                columns.append(',');
                marks.append(',');
            }
            columns.append(quote(columnName(field)));
            marks.append('?');
        }
        SQLiteStatement statement = db.compileStatement("INSERT OR REPLACE INTO " + quote(tableName(type))
                + " (" + columns + ") VALUES (" + marks + ")");
        try {
            int position = 1;
            for (Field field : fields) {
                bind(statement, position++, fieldValue(field, object));
            }
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    /**
     * Writes the record over the stored row that has its @Unique values; when there is none, or the
     * class has no @Unique field, the record is saved as a new row.
     *
     * @return the number of rows changed, or the new row id after a save
     */
    public static long update(Object object) {
        Class<?> type = object.getClass();
        List<Field> uniques = uniqueFields(type);
        if (uniques.isEmpty()) {
            return save(object);
        }
        SQLiteDatabase db = database(type);
        List<Field> fields = tableFields(type);
        StringBuilder sets = new StringBuilder();
        for (Field field : fields) {
            if (sets.length() > 0) {
                sets.append(',');
            }
            sets.append(quote(columnName(field))).append("=?");
        }
        SQLiteStatement statement = db.compileStatement("UPDATE " + quote(tableName(type)) + " SET " + sets
                + " WHERE " + matchClause(uniques, object));
        int changed;
        try {
            int position = 1;
            for (Field field : fields) {
                bind(statement, position++, fieldValue(field, object));
            }
            bindMatch(statement, position, uniques, object);
            changed = statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
        return changed > 0 ? changed : save(object);
    }

    /**
     * Deletes the stored row that has the record's @Unique values (all its values when the class
     * has no @Unique field).
     */
    public static boolean delete(Object object) {
        // Sugar ORM deletes by the record's id and returns false for a record never saved; here,
        // with no @Unique field, a row goes only if every stored column equals the object's field,
        // a null field matching NULL through IS NULL.
        Class<?> type = object.getClass();
        List<Field> match = uniqueFields(type);
        if (match.isEmpty()) {
            match = tableFields(type);
        }
        SQLiteStatement statement = database(type).compileStatement("DELETE FROM " + quote(tableName(type))
                + " WHERE " + matchClause(match, object));
        try {
            bindMatch(statement, 1, match, object);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    public static <T> int deleteAll(Class<T> type) {
        return deleteAll(type, null);
    }

    public static <T> int deleteAll(Class<T> type, String whereClause, String... whereArgs) {
        String sql = "DELETE FROM " + quote(tableName(type));
        if (whereClause != null && whereClause.trim().length() > 0) {
            sql += " WHERE " + whereClause;
        }
        SQLiteStatement statement = database(type).compileStatement(sql);
        try {
            if (whereArgs != null) {
                for (int i = 0; i < whereArgs.length; i++) {
                    bind(statement, i + 1, whereArgs[i]);
                }
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    // ---- table layout ----

    private static SQLiteDatabase database(Class<?> type) {
        // A table is made, or given its missing columns, on the first use of each class after
        // init, while Sugar ORM does this for its record classes when the database is created or
        // upgraded.
        SugarContext context = SugarContext.getSugarContext();
        SQLiteDatabase db = context.getDatabase();
        String table = tableName(type);
        synchronized (context) {
            if (!context.mCheckedTables.contains(table)) {
                prepareTable(db, table, type);
                context.mCheckedTables.add(table);
            }
        }
        return db;
    }

    private static void prepareTable(SQLiteDatabase db, String table, Class<?> type) {
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toUpperCase(Locale.US));
            }
        } finally {
            cursor.close();
        }
        List<Field> fields = tableFields(type);
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table))
                    .append(" (ID INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields) {
                sql.append(", ").append(quote(columnName(field))).append(' ').append(columnType(field.getType()));
                if (field.isAnnotationPresent(Unique.class)) {
                    sql.append(" UNIQUE");
                }
            }
            db.execSQL(sql.append(')').toString());
            return;
        }
        for (Field field : fields) {
            if (!existing.contains(columnName(field).toUpperCase(Locale.US))) {
                db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(columnName(field)) + " "
                        + columnType(field.getType()));
            }
        }
    }

    private static String tableName(Class<?> type) {
        return toUpperSnake(type.getSimpleName());
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.name() : toUpperSnake(field.getName());
    }

    /** mProcessDone -> M_PROCESS_DONE, ECGResult -> ECG_RESULT. */
    private static String toUpperSnake(String name) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (i > 0 && Character.isUpperCase(c)) {
                char before = name.charAt(i - 1);
                boolean nextLower = i + 1 < name.length() && Character.isLowerCase(name.charAt(i + 1));
                if (Character.isLowerCase(before) || Character.isDigit(before)
                        || (Character.isUpperCase(before) && nextLower)) {
                    out.append('_');
                }
            }
            out.append(Character.toUpperCase(c));
        }
        return out.toString();
    }

    private static String columnType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class || type.isEnum()) {
            return "TEXT";
        }
        return "BLOB";
    }

    /** Stored fields of the class and its superclasses, superclass fields first. */
    private static List<Field> tableFields(Class<?> type) {
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(c);
        }
        Collections.reverse(chain);
        List<Field> fields = new ArrayList<>();
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static List<Field> uniqueFields(Class<?> type) {
        List<Field> uniques = new ArrayList<>();
        for (Field field : tableFields(type)) {
            if (field.isAnnotationPresent(Unique.class)) {
                uniques.add(field);
            }
        }
        return uniques;
    }

    // ---- values ----

    private static String matchClause(List<Field> fields, Object object) {
        StringBuilder where = new StringBuilder();
        for (Field field : fields) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append(quote(columnName(field)));
            where.append(fieldValue(field, object) == null ? " IS NULL" : "=?");
        }
        return where.toString();
    }

    private static void bindMatch(SQLiteStatement statement, int position, List<Field> fields, Object object) {
        for (Field field : fields) {
            Object value = fieldValue(field, object);
            if (value != null) {
                bind(statement, position++, value);
            }
        }
    }

    private static Object fieldValue(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void bind(SQLiteStatement statement, int position, Object value) {
        if (value == null) {
            statement.bindNull(position);
        } else if (value instanceof Boolean) {
            statement.bindLong(position, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            statement.bindDouble(position, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(position, ((Number) value).longValue());
        } else if (value instanceof String || value instanceof Character) {
            statement.bindString(position, value.toString());
        } else if (value instanceof Enum) {
            statement.bindString(position, ((Enum<?>) value).name());
        } else if (value instanceof byte[]) {
            statement.bindBlob(position, (byte[]) value);
        } else if (value instanceof Serializable) {
            statement.bindBlob(position, serialize((Serializable) value));
        } else {
            throw new IllegalArgumentException("Cannot store " + value.getClass().getName());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void readField(Cursor cursor, int index, Field field, Object target) {
        Class<?> type = field.getType();
        try {
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(target, null);
                }
            } else if (type == int.class || type == Integer.class) {
                field.set(target, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(target, cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(target, cursor.getShort(index));
            } else if (type == byte.class || type == Byte.class) {
                field.set(target, (byte) cursor.getInt(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(target, cursor.getInt(index) != 0);
            } else if (type == float.class || type == Float.class) {
                field.set(target, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(target, cursor.getDouble(index));
            } else if (type == String.class) {
                field.set(target, cursor.getString(index));
            } else if (type == char.class || type == Character.class) {
                String text = cursor.getString(index);
                if (text.length() > 0) {
                    field.set(target, text.charAt(0));
                }
            } else if (type.isEnum()) {
                field.set(target, Enum.valueOf((Class<Enum>) type, cursor.getString(index)));
            } else if (type == byte[].class) {
                field.set(target, cursor.getBlob(index));
            } else {
                field.set(target, deserialize(cursor.getBlob(index)));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] serialize(Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object deserialize(byte[] data) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A stored record needs a constructor without arguments: " + type, e);
        }
    }

    private static String quote(String identifier) {
        return '"' + identifier + '"';
    }
}
