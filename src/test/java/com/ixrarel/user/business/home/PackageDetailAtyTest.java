/*
 * Checks the buy sheet of a studio's service package. One studio with one package of two periods
 * is stored on the stub server, and the package page is opened for that studio. The test waits
 * until the page title loads, then opens the buy sheet and chooses the second period. setUp gives
 * each test a reset stub server and a saved user with an id card, and tearDown logs that user out
 * so no later test inherits it.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.entity.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PackageDetailAtyTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.setIdCard("110101199001011234");
        UserInfoConfig.instance().saveUser(user);
    }

    @After
    public void tearDown() {
        UserInfoConfig.instance().logout();
    }

    /** In the buy sheet of a package whose first period has no gifts, picking a later period with a gift shows its price and gift. */
    @Test
    public void laterPeriodWithGiftShowsItsGift() throws Exception {
        // Period 0 (id 11) costs 100 for 6 months and has no coupons. Period 1 (id 12) costs 180
        // for 12 months and carries one gift coupon, which is what the assertions below expect
        // once period 1 is picked.
        StoredRecords.post("doctor/saveDoctorsAndServp", "{\"studioId\":6,\"name\":\"王医生工作室\",\"serviceDtos\":[{\"name\":\"专家随访包\",\"priceRange\":\"100,180\","
                + "\"serviceItemList\":[{\"id\":11,\"name\":\"随访\",\"basePrice\":100,\"effectiveMonth\":6},"
                + "{\"id\":12,\"name\":\"随访\",\"basePrice\":180,\"effectiveMonth\":12,"
                + "\"couponList\":[{\"source\":\"gift\",\"name\":\"血压计\"}]}],\"doctorDtos\":[]}]}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PackageDetailAty.class).putExtra("StudioId", 6);
        PackageDetailAty page = Robolectric.buildActivity(PackageDetailAty.class, open).setup().get();
        TextView title = page.findViewById(R.id.tv_title);
        SignIn.await(() -> "王医生工作室".contentEquals(title.getText()));

        page.findViewById(R.id.btn_buy).performClick();
        // Runs the main looper's pending work so that the sheet shown by the buy click exists
        // before ShadowDialog.getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView periods = sheet.findViewById(R.id.rv_service_time);
        // Creates and binds the row for position 1 straight through the adapter, with no layout
        // pass of the sheet's list, so the click below lands on the twelve-month period.
        RecyclerView.ViewHolder twelveMonths = periods.getAdapter().createViewHolder(periods, periods.getAdapter().getItemViewType(1));
        periods.getAdapter().bindViewHolder(twelveMonths, 1);
        twelveMonths.itemView.performClick();

        // The price text takes the chosen period's basePrice of 180, shown as a double after the
        // currency sign.
        assertEquals("￥ 180.0", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        RecyclerView gifts = sheet.findViewById(R.id.rv_gift);
        assertEquals(View.VISIBLE, gifts.getVisibility());
        // There is one row for the single gift coupon of period 1.
        assertEquals(1, gifts.getAdapter().getItemCount());
    }
}
