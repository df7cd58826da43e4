/*
 * Holds the database name, version and debug flag, with defaults. Each setter returns this, so
 * calls can be chained.
 */
package com.elrinex.database;

public class DfthDatabaseConfig {
    /**
     * These defaults apply until a setter replaces them.
     */
    private String mDbName = "DfthDatabase.db";
    private int mDbVersion = 1;
    private boolean mIsDebug = false;

    public String getDbName() {
        return mDbName;
    }

    public int getDbVersion() {
        return mDbVersion;
    }

    public boolean isDebug() {
        return mIsDebug;
    }

    public DfthDatabaseConfig setDbName(String mDbName) {
        this.mDbName = mDbName;
        return this;
    }

    public DfthDatabaseConfig setDbVersion(int mDbVersion) {
        this.mDbVersion = mDbVersion;
        return this;
    }

    public DfthDatabaseConfig setDebug(boolean mIsDebug) {
        this.mIsDebug = mIsDebug;
        return this;
    }
}
