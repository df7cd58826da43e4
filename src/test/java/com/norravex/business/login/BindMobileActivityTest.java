package com.norravex.business.login;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Binding a mobile number after a WeChat login (/common/bind_mobile), as the login page opens it. */
@RunWith(RobolectricTestRunner.class)
public class BindMobileActivityTest {

    /** While the resend countdown runs, editing the number does not turn the code button back on. */
    @Test
    public void editingTheNumberDuringTheCountdownKeepsGetCodeOff() throws Exception {
        StubServer.start(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindMobileActivity.class)
                .putExtra("id", "wx-open-id").putExtra("remark", "{\"nickname\":\"微信用户\",\"userImg\":\"\"}");
        BindMobileActivity page = Robolectric.buildActivity(BindMobileActivity.class, intent).setup().get();
        EditText mobile = page.findViewById(R.id.et_mobile);
        mobile.setText("13800000041");
        page.findViewById(R.id.tv_get_sms_code).performClick();
        SignIn.await(() -> StubServer.sentCode("+86-13800000041") != null && !page.findViewById(R.id.tv_get_sms_code).isEnabled());

        mobile.setText("13800000042");
        assertFalse(page.findViewById(R.id.tv_get_sms_code).isEnabled());
    }
}
