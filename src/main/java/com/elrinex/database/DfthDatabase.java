package com.elrinex.database;

import android.content.Context;

import com.orm.SugarContext;

/**
 * Opens and closes the SDK's record store (Sugar ORM) under the configured file name and version.
 */
public class DfthDatabase {

    public static void init(Context context, DfthDatabaseConfig config) {
        SugarContext.init(context, config.getDbName(), config.getDbVersion());
    }

    public static void terminate() {
        SugarContext.terminate();
    }
}
