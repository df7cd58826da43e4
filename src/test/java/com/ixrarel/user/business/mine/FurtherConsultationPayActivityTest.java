/*
 * Exercises the prescription payment screen opened with the extras its web route carries. It
 * checks the order name and price, the add-address prompt, the button label for each way of
 * paying, and the failure toast shown for either way. Each test saves a user, blank or with an
 * address, before opening the screen. tearDown logs out so the next test starts without that user.
 */
package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.entity.AddressBean;
import com.norravex.entity.FollowUpBean;
import com.norravex.entity.MemberBean;
import com.norravex.entity.UserInfoBean;
import com.norravex.kits.utils.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class FurtherConsultationPayActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        // A blank user has no address, which is what makes the add-address prompt visible. Tests
        // that need an address save another user over this one.
        UserInfoConfig.instance().saveUser(new UserInfoBean());
    }

    @After
    public void tearDown() {
        // Logging out after each test keeps the saved user from carrying over into the next test.
        UserInfoConfig.instance().logout();
    }

    /** The prescription's pay route (as the web page opens it) shows the member's order and money; without an address, paying asks for one. */
    @Test
    public void prescriptionPayAsksForAddressFirst() {
        FurtherConsultationPayActivity pay = open();
        assertEquals("张三的处方订单", ((TextView) pay.findViewById(R.id.tv_name)).getText().toString());
        // The money extra "30" is shown after a ￥ sign, with no decimals added.
        assertEquals("￥30", ((TextView) pay.findViewById(R.id.price)).getText().toString());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.fl_add_address).getVisibility());

        // Paying with no address on the user gives only the address toast.
        pay.findViewById(R.id.btn).performClick();
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
    }

    /** With a saved address it is shown; the button label follows the chosen way of paying. */
    @Test
    public void savedAddressShownAndLabelFollowsPayWay() {
        AddressBean address = new AddressBean();
        address.id = "9";
        address.name = "李四";
        address.telePhone = "13800000000";
        address.area = "北京市";
        address.detail = "一号";
        UserInfoBean user = new UserInfoBean();
        // The address is kept on the saved user, not passed as an extra. Only its area and detail
        // are shown, in that order: 北京市 then 一号.
        user.setUserAddressDto(address);
        UserInfoConfig.instance().saveUser(user);

        FurtherConsultationPayActivity pay = open();
        assertEquals(View.GONE, pay.findViewById(R.id.fl_add_address).getVisibility());
        assertEquals("收货地址：北京市一号", ((TextView) pay.findViewById(R.id.address)).getText().toString());
        TextView button = pay.findViewById(R.id.btn);
        pay.findViewById(R.id.alipay).performClick();
        // The label is built from the chosen way's own text, then the money, then 元. For example,
        // the alipay text followed by "30元".
        assertEquals(((TextView) pay.findViewById(R.id.alipay)).getText() + "30元", button.getText().toString());
        pay.findViewById(R.id.weixin).performClick();
        assertEquals(((TextView) pay.findViewById(R.id.weixin)).getText() + "30元", button.getText().toString());
    }

    /** With an address added, paying by 支付宝 and by 微信 alike ends on the stand-in's refusal, nothing paid. */
    @Test
    public void payingEitherWayIsRefused() throws Exception {
        SignIn.signIn("13800000046");
        // The address is added through the real form while signed in, so it is saved before the
        // pay screen opens.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("王芳");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800000046");
        ((EditText) form.findViewById(R.id.et_address)).setText("一号院");
        form.findViewById(R.id.tv_save).performClick();
        SignIn.await(form::isFinishing);

        FurtherConsultationPayActivity pay = open();
        for (int way : new int[] {R.id.alipay, R.id.weixin}) {
            // Clearing the toasts first makes the await below wait for this way's message, not the
            // one left over from the previous pass.
            ShadowToast.reset();
            pay.findViewById(way).performClick();
            pay.findViewById(R.id.btn).performClick();
            // The payment reply comes back later, so the loop waits until some toast appears
            // before checking its text.
            SignIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("支付失败：支付未开通", ShadowToast.getTextOfLatestToast());
        }
    }

    /** The screen with the extras the prescription web page's "/user/prescription/pay" route carries. */
    private FurtherConsultationPayActivity open() {
        // Only the member's name is set. The screen builds its title from it, giving 张三的处方订单.
        FollowUpBean followUp = new FollowUpBean();
        MemberBean member = new MemberBean();
        member.setName("张三");
        followUp.setMember(member);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FurtherConsultationPayActivity.class)
                .putExtra("order_id", "5").putExtra("money", "30").putExtra("data", followUp).putExtra("drugRecordId", "8");
        return Robolectric.buildActivity(FurtherConsultationPayActivity.class, intent).setup().get();
    }
}
