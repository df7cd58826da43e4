/*
 * Tests Hhc100DetailAty with a user saved locally in setUp: user id and member id are both 7, and
 * an id card is set. The first test stores a package priced 88.0 and hands the page a bean built
 * with Gson, as the list would. It waits for the price label "88.00", then taps buy and expects
 * InterrPayActivity with price 88.0. The second test hands over id 99, which was never stored,
 * waits until no dialog is showing, and expects a buy tap to keep the page open and start nothing.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.HhcAnd100Bean;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.norravex.entity.MemberBean;
import com.norravex.entity.UserInfoBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Hhc100DetailAtyTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        // No sign-in request is made; the user exists only in local config, with a member attached
        // through setMemberDto.
        MemberBean member = new MemberBean();
        member.setId(7);
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        user.idCard = "510104199001011234";
        user.setMemberDto(member);
        UserInfoConfig.instance().saveUser(user);
    }

    /** Buying the 100-point package: the order made for it reaches the pay page at the package's price. */
    @Test
    public void orderReachesThePayPageAtThePackagePrice() throws Exception {
        String reply = StoredRecords.post("physicalBusiness/saveHealth", "{\"hospitalId\":3,\"price\":88.0,\"physicalExaminationBusinessDto\":{\"content\":\"体检套餐\"}}");
        // The stored record's id is used both as the package id and as the hospital-link id in the
        // bean.
        long id = new JSONObject(reply).getJSONObject("object").getLong("id");
        // the package as the health-check list hands it over
        HhcAnd100Bean bean = new Gson().fromJson("{\"type\":1,\"bean100\":{\"id\":" + id
                + ",\"physicalExaminationBusinessHospitalDto\":{\"id\":" + id + ",\"hospitalId\":3}}}", HhcAnd100Bean.class);
        Hhc100DetailAty page = Robolectric.buildActivity(Hhc100DetailAty.class,
                new Intent(RuntimeEnvironment.getApplication(), Hhc100DetailAty.class).putExtra("bean", bean)).setup().get();
        // The label shows the price with two decimals, so the stored 88.0 appears as "88.00".
        SignIn.await(() -> "88.00".contentEquals(((TextView) page.findViewById(R.id.tv_price_s)).getText()));

        page.findViewById(R.id.btn_buy).performClick();
        // peek is used in the wait so the intent stays queued for getNextStartedActivity on the
        // next line.
        SignIn.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(InterrPayActivity.class.getName(), pay.getComponent().getClassName());
        // A delta of 0 demands exact equality of the double price.
        assertEquals(88.0, pay.getDoubleExtra("price", 0), 0);
    }

    /** Buy tapped after the package's detail could not be loaded: the page stays, nothing is ordered. */
    @Test
    public void buyWithoutTheLoadedPackageOrdersNothing() throws Exception {
        // a package the server no longer holds: its detail request fails
        HhcAnd100Bean bean = new Gson().fromJson("{\"type\":1,\"bean100\":{\"id\":99"
                + ",\"physicalExaminationBusinessHospitalDto\":{\"id\":99,\"hospitalId\":3}}}", HhcAnd100Bean.class);
        Hhc100DetailAty page = Robolectric.buildActivity(Hhc100DetailAty.class,
                new Intent(RuntimeEnvironment.getApplication(), Hhc100DetailAty.class).putExtra("bean", bean)).setup().get();
        // The wait passes when no dialog has been shown or the latest one is closed. That state is
        // taken as the failed detail request having ended.
        SignIn.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        page.findViewById(R.id.btn_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        // peek leaves the queue untouched, and null means the tap started no page.
        assertNull(shadowOf(page).peekNextStartedActivity());
    }
}
