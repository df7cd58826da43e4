package com.norravex.business.addmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.norravex.entity.MemberBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddMemberInfoActivityTest {

    private AddMemberInfoActivity page;

    /** 添加成员 as the member list's 未注册 choice opens it: a blank member of the first home. */
    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        SignIn.signIn("13800000951");
        page = Robolectric.buildActivity(AddMemberInfoActivity.class, new Intent()
                .putExtra("isAdd", true).putExtra("member", new MemberBean()).putExtra("houseIndex", 0))
                .setup().get();
    }

    /** Tapping 请选择身高 opens the height picker, and its choice is shown. */
    @Test
    public void heightTappedOpensThePicker() {
        page.findViewById(R.id.et_height).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof AlertDialog && picker.isShowing());
        ((AlertDialog) picker).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("170", ((TextView) page.findViewById(R.id.et_height)).getText().toString());
    }

    /** A 15-character number with a letter at its sex place is taken without a crash; no sex is guessed. */
    @Test
    public void idWithLetterAtSexPlaceKeepsThePage() {
        TextView sex = page.findViewById(R.id.tv_sex);
        String before = sex.getText().toString();
        ((EditText) page.findViewById(R.id.et_id_card)).setText("11010190030712X");
        assertEquals(before, sex.getText().toString());
    }
}
