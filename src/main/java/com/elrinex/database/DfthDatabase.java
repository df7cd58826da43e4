package com.elrinex.database;

import android.content.Context;

import com.orm.SugarContext;

/**
 * Opens and closes the SDK's record store (Sugar ORM) for the application.
 */
public class DfthDatabase {

    /**
     * Sugar takes the file name and version from the application's manifest (DATABASE, VERSION
     * meta-data), not from config.
     */
    public static void init(Context context, DfthDatabaseConfig config) {
        SugarContext.init(context);
    }

    public static void terminate() {
        SugarContext.terminate();
    }
}
