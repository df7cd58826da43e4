/*
 * Takes one MeasureMSgEntity for order "88" through DBHelper: insert, find by order id, change its
 * count and update, then delete. DaoManager is set up with the application context first. A lookup
 * for another order id returns an empty list.
 */
package com.ixrarel.user.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrarel.user.db.DaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void measureMessagesAreCountedPerOrderAndRemoved() {
        DaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        MeasureMSgEntity entity = new MeasureMSgEntity();
        entity.setOrderId("88");
        entity.setCount(1);
        entity.setIsDelete(false);
        DBHelper.getInstance().insert(entity);

        // Entries are looked up by order id; the single insert gives exactly one entry.
        List<MeasureMSgEntity> list = DBHelper.getInstance().getListEntity("88");
        assertEquals(1, list.size());
        MeasureMSgEntity stored = list.get(0);
        stored.setCount(2);
        DBHelper.getInstance().updata(stored);
        // Changing the count on the found entity and calling updata is what the fresh query sees:
        // 2, not the inserted 1.
        assertEquals(2, DBHelper.getInstance().getListEntity("88").get(0).getCount());
        assertTrue(DBHelper.getInstance().getListEntity("99").isEmpty());

        // Deletion takes the stored entity and leaves no entry for its order.
        DBHelper.getInstance().deleteByOrderId(stored);
        assertTrue(DBHelper.getInstance().getListEntity("88").isEmpty());
    }
}
