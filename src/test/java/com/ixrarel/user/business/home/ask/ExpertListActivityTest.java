/*
 * Checks that ExpertListActivity, opened by its route, lists the stored expert doctor. One doctor
 * flagged isExpert is stored, the page is built from the intent the route started, and its adapter
 * must fill with that doctor alone.
 */
package com.ixrarel.user.business.home.ask;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.norravex.entity.DoctorEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpertListActivityTest {

    /** 推荐专家's 更多 opens the expert list with the stored expert (it crashed at start: the page had no list). */
    @Test
    public void opensWithTheExperts() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        // isExpert 1 is the only flag set on the stored doctor.
        StoredRecords.post("doctor/add", "{\"nickName\":\"王明\",\"isExpert\":1}");
        SignIn.signIn("13800000965");
        ARouter.getInstance().build("/user/home/expert_list").navigation(); // as AskTitleViewBinder opens it
        // The page is built from the route's own intent, which SignIn.started returns.
        ExpertListActivity experts = Robolectric.buildActivity(ExpertListActivity.class, SignIn.started(ExpertListActivity.class)).setup().get();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) experts.findViewById(R.id.my_recycleView)).getAdapter();
        // Exactly one row: the one stored doctor.
        SignIn.await(() -> rows.getData().size() == 1);
        assertEquals("王明", ((DoctorEntity) rows.getData().get(0)).getNickName());
    }
}
