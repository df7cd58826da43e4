/*
 * Checks that the screening package list loads its next page when scrolled. 25 packages of type 1
 * and risk type 5 are stored, the list is opened for that type and risk id, and its layout is made
 * tall enough to bring the end into view.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RsListAtyTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    /** Scrolling past a full first page of 20 packages loads the next page: 25 packages give 25 rows. */
    @Test
    public void loadMoreAddsTheNextPage() throws Exception {
        for (int i = 1; i <= 25; i++) {
            // 25 packages are stored, more than a full first page of 20.
            StoredRecords.post("healthCheck/save", "{\"type\":1,\"healthRiskTypeId\":5,\"name\":\"筛查" + i + "\"}");
        }
        // The "id" extra 5 matches the healthRiskTypeId of the stored packages, and the "type"
        // extra 1 matches their type.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RsListAty.class)
                .putExtra("id", 5L).putExtra("type", 1).putExtra("title", "风险筛查").putExtra("positionType", "1");
        RsListAty page = Robolectric.buildActivity(RsListAty.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SignIn.await(() -> {
            list.measure(0, 0);
            // A height of 40000 pixels keeps all rows and the end of the list on screen, which
            // asks for the next page.
            list.layout(0, 0, 1080, 40000);
            return adapter.getData().size() > 20;
        });
        // Exactly 25 rows means the second page's five packages were added once.
        assertEquals(25, adapter.getData().size());
    }
}
