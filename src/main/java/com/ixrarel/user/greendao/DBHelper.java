/*
 * Eager singleton giving query-by-order, insert, update, delete and load-all access to the
 * measure-message table; every call first obtains the DAO through dao(), so callers need no setup
 * step of their own.
 */
package com.ixrarel.user.greendao;

import com.norravex.kits.BaseApp;
import com.ixrarel.user.db.DaoManager;

import java.util.List;

/**
 * 检测结果消息的增删改查
 */
public class DBHelper {
    private static final DBHelper instance = new DBHelper();

    public static DBHelper getInstance() {
        return instance;
    }

    /**
     * Runs the manager's init with the application on every access and then takes the DAO from its
     * session, so whichever call comes first finds the database ready.
     */
    private MeasureMSgEntityDao dao() {
        DaoManager manager = DaoManager.getInstance();
        manager.init(BaseApp.getApp());
        return manager.getDaoSession().getMeasureMSgEntityDao();
    }

    /**
     * Returns every row whose ORDER_ID equals orderId, or an empty list when none match.
     */
    public List<MeasureMSgEntity> getListEntity(String orderId) {
        return dao().queryBuilder().where(MeasureMSgEntityDao.Properties.OrderId.eq(orderId)).list();
    }

    public void insert(MeasureMSgEntity entity) {
        dao().insert(entity);
    }

    public void updata(MeasureMSgEntity entity) {
        dao().update(entity);
    }

    public void deleteByOrderId(MeasureMSgEntity entity) {
        dao().delete(entity);
    }

    public List<MeasureMSgEntity> getList() {
        return dao().loadAll();
    }
}
