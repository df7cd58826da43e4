package com.ixrarel.user.business.home.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.MonthUserInfo;
import com.norravex.entity.UserInfoBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PayForFollowUpActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.setId(4);
        UserInfoConfig.instance().saveUser(user);
    }

    @After
    public void tearDown() {
        UserInfoConfig.instance().logout();
    }

    /** The package page hands over a service item; paying by Alipay sends the follow-up order at the item's price for the chosen member. */
    @Test
    public void alipayOrderReachesServer() throws Exception {
        MonthUserInfo info = new MonthUserInfo();
        info.name = "王医生工作室";
        info.studioId = 6;
        info.hospitalId = 2;
        MonthUserInfo.ServiceDtosBean.ServiceItemListBean item = new MonthUserInfo.ServiceDtosBean.ServiceItemListBean();
        item.id = 8;
        item.basePrice = 100.0;
        ArrayList<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> items = new ArrayList<>();
        items.add(item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayForFollowUpActivity.class)
                .putExtra("info", info).putExtra("couldSelAddr", false).putExtra("price", "100.0")
                .putExtra("servpItemId", 8).putExtra("title", "高血压随访 (12 月 )")
                .putParcelableArrayListExtra("serviceItemListBeans", items).putExtra("memberId", 12L);
        PayForFollowUpActivity pay = Robolectric.buildActivity(PayForFollowUpActivity.class, intent).setup().get();
        assertEquals("支付：100.00元", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());

        pay.findViewById(R.id.alipay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();

        JSONObject order = null;
        for (int i = 0; i < 100 && order == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            JSONArray orders = new JSONObject(read("cat/orderInfo/list")).getJSONArray("object");
            order = orders.length() > 0 ? orders.getJSONObject(0) : null;
            Thread.sleep(50);
        }
        assertEquals(100.0, order.getDouble("money"), 0.001);
        assertEquals(8, order.getInt("servpItemId"));
        assertEquals(12, order.getInt("memberId"));
        assertEquals(1, order.getInt("payType"));
        assertTrue(order.getString("orderInfo").startsWith("100.0x1"));
    }

    private static String read(String path) throws Exception {
        try (InputStream in = new URL(StubServer.baseUrl() + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
