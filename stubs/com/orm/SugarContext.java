/*
 * Stand-in for Sugar ORM's com.orm.SugarContext: opens the one SQLite database the records are
 * stored in. The app's database wrapper (com.elrinex.database.DfthDatabase) calls init with its
 * configured name and version at start-up and terminate when the SDK closes.
 */
package com.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.orm.util.ContextUtil;

import java.util.HashSet;
import java.util.Set;

public class SugarContext {
    private static SugarContext sInstance;

    private final SQLiteOpenHelper mHelper;
    /** Tables already checked against their record class in this run. */
    final Set<String> mCheckedTables = new HashSet<>();

    private SugarContext(Context context, String databaseName, int version) {
        mHelper = new SQLiteOpenHelper(context, databaseName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created from the record classes when they are first used.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Columns a newer record class adds are added when its table is first used.
            }
        };
    }

    public static synchronized void init(Context context, String databaseName, int version) {
        ContextUtil.init(context);
        if (sInstance != null) {
            sInstance.mHelper.close();
        }
        sInstance = new SugarContext(ContextUtil.getContext(), databaseName, version);
    }

    public static synchronized void terminate() {
        if (sInstance != null) {
            sInstance.mHelper.close();
            sInstance = null;
        }
        ContextUtil.terminate();
    }

    static synchronized SugarContext getSugarContext() {
        if (sInstance == null) {
            throw new IllegalStateException("SugarContext.init(context, ...) has not been called");
        }
        return sInstance;
    }

    SQLiteDatabase getDatabase() {
        return mHelper.getWritableDatabase();
    }
}
