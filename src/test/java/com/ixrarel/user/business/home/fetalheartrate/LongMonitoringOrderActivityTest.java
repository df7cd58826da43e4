package com.ixrarel.user.business.home.fetalheartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;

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
}
