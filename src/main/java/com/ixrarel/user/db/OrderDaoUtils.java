/*
 * Wraps the greenDAO Order table, with every read and write going through the DaoSession held by
 * DaoManager. The user-scoped methods read the current user's id from UserInfoConfig and return
 * null or false, or do nothing, when no user is set. deleAllOrder, deleteAll, insertMultOrder,
 * queryAllOrder, queryOrderById and the raw query ignore the user. The try-wrapped methods print
 * any exception and turn it into a false result.
 */
package com.ixrarel.user.db;

import android.content.Context;

import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.greendao.OrderDao;

import java.util.List;

public class OrderDaoUtils {

    private DaoManager mManager;
    private static final String TAG = "OrderDaoUtils";

    public OrderDaoUtils(Context context) {
        // init runs in the constructor, before any method here calls getDaoSession.
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * Loads every row of the table, for all users, and deletes each one with its own delete call.
     */
    public void deleAllOrder() {
        List<Order> Orders = mManager.getDaoSession().getOrderDao().queryBuilder()
                .list();
        if (null != Orders) {
            for (Order mOrders : Orders) {
                mManager.getDaoSession().getOrderDao().delete(mOrders);
            }
        }
    }

    // 删除数据表中所有值
    public boolean deleteAll() {
        try {
            // Clears the whole table regardless of user.
            mManager.getDaoSession().deleteAll(Order.class);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 删除单条记录
    public boolean deleteOrder(Order order) {
        try {
            mManager.getDaoSession().getOrderDao().delete(order);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the current user's orders, or an empty list when they have none. It returns null
     * when no user is set, so callers must check for null.
     */
    public List<Order> getOrderList() {
        if (UserInfoConfig.instance().getUserInfo() != null)
            return mManager.getDaoSession().getOrderDao().queryBuilder().where(OrderDao.Properties.UserId.eq(UserInfoConfig.instance().getUserInfo().id)).list();
        else
            return null;
    }

    // 插入多条数据，在事务中操作
    public boolean insertMultOrder(final List<Order> OrderList) {
        try {
            // All rows are written in one transaction, so an exception part way rolls back the
            // earlier inserts and the method returns false. insertOrReplace overwrites a row whose
            // id already exists, and gives an order with a null id a new row.
            mManager.getDaoSession().runInTx(() -> {
                for (Order order : OrderList) {
                    mManager.getDaoSession().insertOrReplace(order);
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 插入单条记录
    public boolean insertOrder(Order order) {
        boolean flag = false;
        if (UserInfoConfig.instance().getUserInfo() != null) {
            // Before the insert the order is stamped with the current user's id, overwriting any
            // userId the caller set.
            order.userId=UserInfoConfig.instance().getUserInfo().id;
            long result = mManager.getDaoSession().getOrderDao().insert(order);
            // insert returns the new row id, and -1 is treated as failure.
            if (result != -1) {
                flag = true;
            }
        }
        return flag;
    }

    // 查询全部数据
    public List<Order> queryAllOrder() {
        // Loads the orders of every user, not only the current one.
        return mManager.getDaoSession().loadAll(Order.class);
    }

    // 根据主键id查询记录
    public Order queryOrderById(long key) {
        // Looks up the row by primary key and yields null when no row has that key.
        return mManager.getDaoSession().load(Order.class, key);
    }

    // 使用native sql进行查询操作
    public List<Order> queryOrderByNativeSql(String sql, String[] conditions) {
        // conditions fill the ? placeholders in sql, in order.
        return mManager.getDaoSession().queryRaw(Order.class, sql, conditions);
    }

    // 使用queryBuilder进行查询
    public List<Order> queryOrderByQueryBuilder(long id) {
        // Matches orders by businessId within the current user.
        if (UserInfoConfig.instance().getUserInfo() != null)
            return mManager.getDaoSession().getOrderDao().queryBuilder()
                    .where(OrderDao.Properties.BusinessId.eq(id), OrderDao.Properties.UserId.eq(UserInfoConfig.instance().getUserInfo().id)).list();
        else return null;
    }

    //查询一条订单
    public Order selectOrder(long theBusinessId) {
        if (UserInfoConfig.instance().getUserInfo() != null) {
            // unique() returns null when no order matches and throws when more than one does, so a
            // businessId should occur at most once per user.
            return mManager.getDaoSession().getOrderDao().queryBuilder()
                    .where(OrderDao.Properties.BusinessId.eq(theBusinessId), OrderDao.Properties.UserId.eq(UserInfoConfig.instance().getUserInfo().id)).unique();
        } else
            return null;
    }

    //更新订单状态
    public void upDateOrder(long theBusinessId, int type) {
        Order queryBean;
        if (UserInfoConfig.instance().getUserInfo() != null) {
            queryBean = mManager.getDaoSession().getOrderDao().queryBuilder()
                    .where(OrderDao.Properties.BusinessId.eq(theBusinessId), OrderDao.Properties.UserId.eq(UserInfoConfig.instance().getUserInfo().id)).unique();
            if (queryBean != null) {
                // The int type is widened to long and stored as status, and update writes the
                // other fields back unchanged.
                queryBean.status=type;
                mManager.getDaoSession().getOrderDao().update(queryBean);
            }
        }
    }

    //更新单条数据
    public boolean updateOrder(Order user) {
        try {
            // update finds the row by the order's id.
            mManager.getDaoSession().update(user);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
