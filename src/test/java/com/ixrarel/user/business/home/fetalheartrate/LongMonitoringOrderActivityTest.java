package com.ixrarel.user.business.home.fetalheartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.http.NetAdapter;
import com.norravex.http.Handler_Http;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class LongMonitoringOrderActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoConfig.instance().logout();
    }

    /** An order of a product stored without a picture is listed with the product's name (its picture left out). */
    @Test
    public void anOrderIsListedWithItsProduct() throws Exception {
        String product = new JSONObject(StoredRecords.post("fetalHeartRateApp/saveHeartRate", "{\"name\":\"胎心监测30次\",\"totalNum\":30}"))
                .getJSONObject("object").getString("id");
        StoredRecords.post("fetalHeartRateApp/creatHeartRateOrder", "{\"memberId\":5,\"payType\":1,\"heartRateId\":" + product + "}");
        LongMonitoringOrderActivity activity = Robolectric.buildActivity(LongMonitoringOrderActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        assertTrue(StoredRecords.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("胎心监测30次", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    /** An order the pay page made (as RiskPayActivity sends it) opens from its row with its product and its 监护人. */
    @Test
    public void anOrderOpensWithItsProductAndMember() throws Exception {
        SignIn.signIn("13800002715");
        long member = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        StoredRecords.post("member/update", "{\"id\":" + member + ",\"name\":\"王丽\",\"sex\":0}");
        String product = new JSONObject(StoredRecords.post("fetalHeartRateApp/saveHeartRate", "{\"name\":\"胎心监测30次\",\"totalNum\":30,\"frequency\":10}"))
                .getJSONObject("object").getString("id");
        Handler_Http.execute(NetAdapter.DATA.getCREATORDER(Integer.parseInt(product), (int) member, 1, 0));
        LongMonitoringOrderActivity activity = Robolectric.buildActivity(LongMonitoringOrderActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        assertTrue(StoredRecords.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        list.getAdapter().getView(0, null, list).findViewById(R.id.lin).performClick();
        FarHeartDetailsActivity page = Robolectric.buildActivity(FarHeartDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        SignIn.await(() -> "胎心监测30次".contentEquals(name.getText()));
        assertEquals("王丽   女", ((TextView) page.findViewById(R.id.tv_scr_view)).getText().toString());
        assertEquals("每10条解读一次", ((TextView) page.findViewById(R.id.tv_pin_view)).getText().toString());
    }
}
