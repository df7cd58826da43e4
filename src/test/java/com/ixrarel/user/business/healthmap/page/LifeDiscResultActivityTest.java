package com.ixrarel.user.business.healthmap.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.healthmap.adapter.DiskLifeAdapter;
import com.ixrarel.user.business.healthmap.adapter.DiskLifeBean;
import com.norravex.entity.UserInfoBean;
import com.norravex.kits.BaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class LifeDiscResultActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        // a signed-in user, kept the way the login page keeps it
        UserInfoConfig.instance().saveUser(BaseApp.mGson.fromJson(
                "{\"id\":7,\"memberDto\":{\"id\":7,\"name\":\"张三\"}}", UserInfoBean.class));
    }

    /**
     * The life-disc result shows the stored themes as 生命圆盘 cards and the scale a theme holds as a 医学量表自测 card,
     * and leads on to the member's map page and to the health-map tab.
     */
    @Test
    public void resultLeadsToTheMembersMapAndTheMapTab() throws Exception {
        StoredRecords.post("healthMap/addDiscLife", "{\"dolThemeName\":\"基础信息\"}");
        String sleep = new org.json.JSONObject(StoredRecords.post("healthMap/addDiscLife", "{\"dolThemeName\":\"睡眠情况\","
                + "\"scale\":{\"scaleId\":5,\"scaleInfo\":{\"id\":5,\"scaleName\":\"睡眠质量量表\"}}}")).getJSONObject("object").getString("id");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LifeDiscResultActivity.Companion.start(caller, "7");
        LifeDiscResultActivity page = Robolectric.buildActivity(LifeDiscResultActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DiskLifeAdapter themes = (DiskLifeAdapter) ((RecyclerView) page.findViewById(R.id.mrvDiskLife)).getAdapter();
        DiskLifeAdapter scales = (DiskLifeAdapter) ((RecyclerView) page.findViewById(R.id.mrvDiskScale)).getAdapter();
        SignIn.await(() -> themes.getData().size() >= 2 && !scales.getData().isEmpty());
        String names = "";
        for (DiskLifeBean theme : themes.getData()) {
            names += theme.getName() + ";";
        }
        assertTrue(names, names.contains("基础信息;") && names.contains("睡眠情况;"));
        DiskLifeBean scale = null;
        for (DiskLifeBean one : scales.getData()) {
            scale = String.valueOf(one.getDolThemeId()).equals(sleep) ? one : scale;
        }
        assertEquals("睡眠质量量表", scale.getName());
        assertEquals(5, scale.getId());

        page.findViewById(R.id.dragImageView).performClick();
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(MyHealthMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("7", map.getStringExtra("memberId"));

        assertEquals("查看健康地图", ((TextView) page.findViewById(R.id.btn)).getText().toString());
        page.findViewById(R.id.btn).performClick();
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("position", 0));
    }
}
