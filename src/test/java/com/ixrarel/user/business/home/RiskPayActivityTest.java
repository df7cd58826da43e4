/*
 * Exercises the order-and-pay screen for a screening item. Most tests open it the way the
 * home-testing detail does and check the amount due, the delivery address read from the stub
 * server and the pay-method choice. The last test opens it as a remote-ECG order and calls
 * paySuccess directly to see where a paid order leads. setUp resets the stub server and saves a
 * user with id 7. Addresses are posted through saveAddress before the screen opens so that its
 * address load finds them.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.RsDetailBean;
import com.ixrarel.user.business.home.ecg.EcgOrderActivity;
import com.ixrarel.user.business.home.ecg.bean.EcgDetailsBean;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class RiskPayActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    /** Opened the way the home-testing detail opens it (type 2, the package and the chosen item). */
    private static RiskPayActivity open() {
        // Gson builds the package and the chosen item from JSON, so they carry only the fields
        // given here. The item's price of 99.0 is the amount due.
        Gson gson = new Gson();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RiskPayActivity.class)
                .putExtra("type", 2)
                .putExtra("detailBean", gson.fromJson("{\"id\":5,\"name\":\"居家血压监测\"}", RsDetailBean.class))
                .putExtra("selecteItem", gson.fromJson("{\"id\":8,\"price\":99.0,\"content\":\"血压计\"}", RsDetailBean.ItemList.class));
        return Robolectric.buildActivity(RiskPayActivity.class, intent).setup().get();
    }

    /** Without a delivery address the order is refused. */
    @Test
    public void noAddressNoOrder() throws InterruptedException {
        RiskPayActivity pay = open();
        TextView recipient = pay.findViewById(R.id.tv_name_addr);
        // With no address stored, the recipient field shows the placeholder text, which tells the
        // test the address load has finished.
        SignIn.await(() -> "暂无收货地址".equals(recipient.getText().toString()));
        // The price 99.0 is shown with two decimals.
        assertEquals("待支付:99.00元", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());

        pay.findViewById(R.id.tv_pay).performClick();
        // Paying is refused with a toast while the address is missing.
        assertEquals("收货地址不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** The user's default delivery address is filled in. */
    @Test
    public void defaultAddressIsFilledIn() throws Exception {
        // isDefault 1 marks this as the default address, which is the one the screen is expected
        // to fill in.
        saveAddress("{\"name\":\"张三\",\"telePhone\":\"13800000000\",\"area\":\"四川省成都市武侯区\",\"detail\":\"人民南路1号\",\"isDefault\":1}");
        RiskPayActivity pay = open();
        TextView recipient = pay.findViewById(R.id.tv_name_addr);
        SignIn.await(() -> "张三".equals(recipient.getText().toString()));
        // The address line joins the area and the detail with nothing between them.
        assertEquals("四川省成都市武侯区人民南路1号", ((TextView) pay.findViewById(R.id.tv_addr)).getText().toString());
    }

    /** 支付宝支付 tapped is the one choice of the pay group, the one 立即支付 pays by. */
    @Test
    public void alipayTappedIsTheChoice() {
        RiskPayActivity pay = open();
        pay.findViewById(R.id.alipay).performClick();
        assertEquals(R.id.alipay, ((RadioGroup) pay.findViewById(R.id.pay_type_radio)).getCheckedRadioButtonId());
        // Both buttons belong to one RadioGroup, so checking alipay leaves weixin unchecked.
        assertFalse(((RadioButton) pay.findViewById(R.id.weixin)).isChecked());
    }

    /** A paid remote-ECG order (type 17) opens the ECG order list. */
    @Test
    public void paidEcgOrderOpensTheEcgOrders() {
        Gson gson = new Gson();
        // Type 17 uses the ECG extras in place of the detail and item extras: the product, the
        // family member it is for and the price as a String.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RiskPayActivity.class)
                .putExtra("type", 17)
                .putExtra("EcgDetailsBean", gson.fromJson("{\"object\":{\"remoteEcgProductDto\":{\"name\":\"动态心电\"}}}", EcgDetailsBean.class))
                .putExtra("familyBean", gson.fromJson("{\"id\":5,\"name\":\"张三\"}", FamilyBean.class))
                .putExtra("price", "198.0");
        RiskPayActivity pay = Robolectric.buildActivity(RiskPayActivity.class, intent).setup().get();
        // paySuccess is called directly and no payment is made, so only the step after payment is
        // tested.
        pay.paySuccess();
        assertEquals(EcgOrderActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    /** An address the user saved earlier. */
    private static void saveAddress(String json) throws IOException {
        StoredRecords.post("user/addLocation", json);
    }
}
