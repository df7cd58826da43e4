package app.ecg.core.store.db;

import android.database.sqlite.SQLiteDatabase;

import app.store.dao.StoreDao;

/**
 * Holds the record store's open database for the process.
 */
public final class DatabaseHolder {
    public static final DatabaseHolder INSTANCE = new DatabaseHolder();

    public DatabaseHelper helper;
    public SQLiteDatabase database;
    public StoreDao storeDao;

    private DatabaseHolder() {
    }
}
