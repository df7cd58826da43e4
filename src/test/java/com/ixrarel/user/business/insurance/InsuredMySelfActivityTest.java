/*
 * Checks InsuredMySelfActivity against a signed-in user. setUp starts StubServer and saves a user
 * whose member has a name, ID card and phone. The test then opens the form, checks that those
 * values are filled in, and presses the insure button after each edit. Each press stops at the
 * first field that fails and shows that field's toast.
 */
package com.ixrarel.user.business.insurance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.utils.IDCardUtil;
import com.norravex.entity.MemberBean;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InsuredMySelfActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        // The form fills itself from these member fields. The name and phone asserted below must
        // match them.
        MemberBean member = new MemberBean();
        member.setId(21);
        member.setName("张三");
        member.setIdCardClear("11010519491231002X");
        member.setPhone("13800000021");
        UserInfoBean user = new UserInfoBean();
        user.setId(21);
        user.setMemberDto(member);
        // saveUser makes this the user that UserInfoConfig hands out. The form is filled from it,
        // so it has to be saved before buildActivity runs in the test.
        UserInfoConfig.instance().saveUser(user);
    }

    /** The self-insurance form starts from the member's own data and refuses a missing name, a bad ID card or a missing validity date. */
    @Test
    public void formIsPrefilledAndCheckedBeforeSending() {
        // Only insuranceId goes in the intent. The name and phone come from the saved user, not
        // from extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsuredMySelfActivity.class).putExtra("insuranceId", 1);
        InsuredMySelfActivity form = Robolectric.buildActivity(InsuredMySelfActivity.class, intent).setup().get();
        assertEquals("张三", text(form, R.id.tvMySelfName));
        assertEquals("13800000021", text(form, R.id.etInsurePhone));

        // An empty name fails the first check, so the latest toast is the missing-name message.
        EditText name = form.findViewById(R.id.etInsureName);
        name.setText("");
        form.findViewById(R.id.tvInsure).performClick();
        assertEquals("请输入投保人姓名！", ShadowToast.getTextOfLatestToast());

        // The next assertion shows that typing into etInsureName also updates the tvMySelfName
        // label.
        name.setText("李四");
        assertEquals("李四", text(form, R.id.tvMySelfName));
        ((EditText) form.findViewById(R.id.etInsureIdCard)).setText("110105194912310021");
        form.findViewById(R.id.tvInsure).performClick();
        // The expected toast is whatever IDCardUtil.IDCardValidate returns for this number, so the
        // test follows that utility's message and never hard-codes it.
        assertEquals(IDCardUtil.IDCardValidate("110105194912310021"), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.etInsureIdCard)).setText("11010519491231002X");
        // With the member's own ID card number back in place, the check gets past the card and
        // stops at the unset validity start date. This shows the order of the checks: name, then
        // ID card, then date.
        form.findViewById(R.id.tvInsure).performClick();
        assertEquals("请选择有效期开始时间！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Works for EditText too, since EditText extends TextView.
     */
    private static String text(InsuredMySelfActivity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }
}
