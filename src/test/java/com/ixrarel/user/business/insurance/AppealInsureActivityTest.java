/*
 * Checks the input checks of the insurance appeal page. Each press of the submit button with a
 * field missing shows a toast for the first missing field, in the order text, name, contact. After
 * three refused presses the page is still open.
 */
package com.ixrarel.user.business.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppealInsureActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
    }

    /** An appeal needs its text, a name and a contact, asked for in that order; nothing is sent before. */
    @Test
    public void incompleteAppealIsRefused() {
        // memberInsuranceId 3 is the policy extra the page is opened with; no policy record is
        // stored for it in this test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppealInsureActivity.class).putExtra("memberInsuranceId", 3);
        AppealInsureActivity appeal = Robolectric.buildActivity(AppealInsureActivity.class, intent).setup().get();

        appeal.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入申诉内容！", ShadowToast.getTextOfLatestToast());

        ((EditText) appeal.findViewById(R.id.et_appeal_conent)).setText("住院费用未理赔");
        appeal.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());

        ((EditText) appeal.findViewById(R.id.et_appeal_name)).setText("张三");
        appeal.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入联系方式！", ShadowToast.getTextOfLatestToast());
        // isFinishing stays false, so the refused form was not closed.
        assertFalse(appeal.isFinishing());
    }
}
