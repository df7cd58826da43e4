/*
 * Builds one DAO per table from the master's registered configs and exposes them. Each DAO gets
 * its own cloned config, so its identity scope (the cache of loaded objects) belongs to this
 * session alone.
 */
package com.ixrarel.user.greendao;

import com.ixrarel.user.db.Order;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * 一个数据库会话，持有各表的 DAO
 */
public class DaoSession extends AbstractDaoSession {

    private final OrderDao orderDao;
    private final MeasureMSgEntityDao measureMSgEntityDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning leaves the master's shared config untouched; the lookup here fails if the DAO
        // class was not registered in DaoMaster.
        DaoConfig orderDaoConfig = daoConfigMap.get(OrderDao.class).clone();
        orderDaoConfig.initIdentityScope(type);
        DaoConfig measureDaoConfig = daoConfigMap.get(MeasureMSgEntityDao.class).clone();
        measureDaoConfig.initIdentityScope(type);
        orderDao = new OrderDao(orderDaoConfig, this);
        measureMSgEntityDao = new MeasureMSgEntityDao(measureDaoConfig, this);
        // Registering maps each entity class to its DAO so the session's generic entity methods
        // can find the right table.
        registerDao(Order.class, orderDao);
        registerDao(MeasureMSgEntity.class, measureMSgEntityDao);
    }

    public OrderDao getOrderDao() {
        return orderDao;
    }

    public MeasureMSgEntityDao getMeasureMSgEntityDao() {
        return measureMSgEntityDao;
    }
}
