package com.ixrarel.user.business.healthmap.page;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean;
import com.norravex.kits.BaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HealthMapActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        SignIn.signIn("13800000031");
    }

    @After
    public void tearDown() {
        UserInfoConfig.instance().logout();
    }

    /** A relative's health map opens titled with his name and drawn with the body his sex and age give (a woman of 70: 8). */
    @Test
    public void relativesMapHasTheBodyOfHisSexAndAge() throws Exception {
        String member = StoredRecords.post("member/add", "{\"name\":\"李四\",\"sex\":0,\"age\":\"70\"}");
        String memberId = member.replaceAll("(?s).*\"id\":(\\d+).*", "$1");
        ArrayList<MemberDiseaseDtosBean> diseases = new ArrayList<>();
        diseases.add(BaseApp.mGson.fromJson("{\"healthMapDiseaseId\":1,\"healthMapDiseaseName\":\"高血压\"}", MemberDiseaseDtosBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthMapActivity.class)
                .putExtra("memberId", memberId).putParcelableArrayListExtra("data", diseases);

        HealthMapActivity map = Robolectric.buildActivity(HealthMapActivity.class, intent).setup().get();
        TextView title = map.findViewById(R.id.tvTitle);
        assertTrue(StoredRecords.await(() -> "李四的健康地图".equals(title.getText().toString())));
        assertTrue(StoredRecords.await(() -> {
            for (Fragment page : map.getSupportFragmentManager().getFragments()) {
                if (page instanceof HealthMapViewFragment && page.getArguments().getInt("memberImageType") == 8) {
                    return true;
                }
            }
            return false;
        }));
    }
}
