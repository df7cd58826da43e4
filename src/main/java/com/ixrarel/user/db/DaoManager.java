/*
 * Eager singleton that opens the local greenDAO database once and hands out one shared DaoSession.
 * init must run before getDaoSession, which returns null until then.
 */
package com.ixrarel.user.db;

import android.content.Context;

import com.ixrarel.user.greendao.DaoMaster;
import com.ixrarel.user.greendao.DaoSession;

/**
 * 打开数据库 "user.db" 并持有唯一的会话
 */
public class DaoManager {
    private static final String DB_NAME = "user.db";
    private static final DaoManager instance = new DaoManager();
    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return instance;
    }

    /**
     * 只在第一次调用时打开数据库
     */
    public synchronized void init(Context context) {
        if (daoSession == null) {
            // The application context keeps the helper from holding a short-lived Activity.
            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version
            // rises.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
