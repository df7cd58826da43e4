package com.ixrarel.user.business.yuyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.FamilyInfoAty;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class YuyueActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    /** Opened as the home page opens a scanned screening activity. */
    private static YuyueActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuyueActivity.class)
                .putExtra("id", "3").putExtra("doctorId", "4").putExtra("hospitalId", "5");
        return Robolectric.buildActivity(YuyueActivity.class, intent).setup().get();
    }

    /** Picks a person in the family list, as the user does. */
    private static void pick(YuyueActivity page, String member) throws InterruptedException {
        Thread.sleep(1100); // taps closer than a second apart are dropped
        page.findViewById(R.id.tv_name).performClick();
        ShadowActivity.IntentForResult family = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(FamilyActivity.class.getName(), family.intent.getComponent().getClassName());
        shadowOf(page).receiveResult(family.intent, 200,
                new Intent().putExtra("member", new Gson().fromJson(member, FamilyBean.class)));
        Thread.sleep(1100);
    }

    /** Booking needs a person, and one whose phone, age and sex are known; otherwise it leads to the person's info. */
    @Test
    public void bookingNeedsACompletePerson() throws InterruptedException {
        YuyueActivity page = open();
        page.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择检测人", ShadowToast.getTextOfLatestToast());

        pick(page, "{\"id\":12,\"name\":\"王五\",\"sex\":1}");
        assertEquals("王五", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        page.findViewById(R.id.btn_commit).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tip.findViewById(R.id.content)).getText().toString().startsWith("请完善"));
        tip.findViewById(R.id.tv_sure).performClick();
        assertEquals(FamilyInfoAty.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** A booking the server turns down shows its message and the page stays open. */
    @Test
    public void refusedBookingShowsTheMessage() throws InterruptedException {
        YuyueActivity page = open();
        pick(page, "{\"id\":12,\"name\":\"王五\",\"phone\":\"13800000000\",\"age\":\"40\",\"sex\":1}");
        page.findViewById(R.id.btn_commit).performClick();

        SignIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
    }
}
