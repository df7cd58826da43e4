package com.ixrarel.user.business.home.buy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.MonthUserInfo;
import com.norravex.entity.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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

    /** The package page hands over a service item at its price; paying by Alipay is refused, as paying by WeChat is. */
    @Test
    public void alipayIsRefused() throws Exception {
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
        SignIn.await(() -> "支付失败：支付未开通".equals(ShadowToast.getTextOfLatestToast()));
    }
}
