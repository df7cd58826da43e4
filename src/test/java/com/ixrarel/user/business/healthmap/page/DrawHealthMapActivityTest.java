package com.ixrarel.user.business.healthmap.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.entity.UserInfoBean;
import com.norravex.kits.BaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DrawHealthMapActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        // a signed-in user, kept the way the login page keeps it
        UserInfoConfig.instance().saveUser(BaseApp.mGson.fromJson(
                "{\"id\":7,\"memberDto\":{\"id\":7,\"name\":\"张三\"}}", UserInfoBean.class));
    }

    @After
    public void tearDown() {
        UserInfoConfig.instance().logout();
    }

    /**
     * The page asks the server for the family's health maps; with none stored, neither "下一步" nor
     * "数据回顾" goes on without a chosen member.
     */
    @Test
    public void nothingGoesOnWithoutAChosenMember() throws InterruptedException {
        DrawHealthMapActivity page = Robolectric.buildActivity(DrawHealthMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrawHealthMapActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择一个用户", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        page.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请选择一个用户", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** A signed-in user finds himself first, then the relative he added; his own map, with a disease stored, opens. */
    @Test
    public void signedInUserPicksHimselfFirst() throws Exception {
        StubServer.reset();
        SignIn.signIn("13800000032");
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        StoredRecords.post("member/uploadInfo", "{\"loginId\":" + UserInfoConfig.instance().getId() + ",\"jsonData\":[{\"name\":\"李四\"}]}");
        StoredRecords.post("healthMap/addMemberDisease", "{\"memberId\":" + own + ",\"healthMapDiseaseId\":5,\"healthMapDiseaseName\":\"高血压\"}");
        DrawHealthMapActivity page = Robolectric.buildActivity(DrawHealthMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrawHealthMapActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler);
        // his own, the relative, and the row that adds one
        assertTrue(StoredRecords.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3));

        page.findViewById(R.id.btn_next).performClick();
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(HealthMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(String.valueOf(own), map.getStringExtra("memberId"));
    }

    /** The copy of the page opens with its three fixed rows. */
    @Test
    public void copyOpensWithItsRows() {
        DrawHealthMapActivityCopy page = Robolectric.buildActivity(DrawHealthMapActivityCopy.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** His own map, no disease stored yet and his profile kept: the map opens titled "我的健康地图". */
    @Test
    public void ownMapWithoutDiseaseIsTitledMine() throws Exception {
        StubServer.reset();
        SignIn.signIn("13800000032");
        DrawHealthMapActivity page = Robolectric.buildActivity(DrawHealthMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrawHealthMapActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler);
        assertTrue(StoredRecords.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2));

        page.findViewById(R.id.btn_next).performClick();
        assertEquals("我的健康地图", SignIn.started(MyHealthMapActivity.class).getStringExtra("memberTitle"));
    }
}
