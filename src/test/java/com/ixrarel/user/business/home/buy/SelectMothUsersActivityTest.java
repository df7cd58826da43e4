/*
 * Tests the purchase sheet of the package selection page. A studio is posted with one package
 * holding a 12-month item (id 11, price 100) and a 6-month item (id 12, price 60), the page is
 * opened for studio 6, and goBuy shows the sheet. The 6-month row is picked and the sheet
 * cancelled; after that, reopening and submitting must send the item the sheet shows picked, the
 * 12-month one, to PayForFollowUpActivity.
 */
package com.ixrarel.user.business.home.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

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
public class SelectMothUsersActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        // The saved user with id 7 is the buyer and stays saved until the logout in tearDown.
        UserInfoConfig.instance().saveUser(user);
    }

    @After
    public void tearDown() {
        UserInfoConfig.instance().logout();
    }

    /** The sheet closed by a tap beside it after the 6-month item was picked reopens on the 12-month item, which goes to payment. */
    @Test
    public void reopenedSheetSendsTheItemItShowsPicked() throws Exception {
        // Item order matters: position 0 is the 12-month item, and position 1 is the 6-month item
        // bound below.
        StoredRecords.post("doctor/saveDoctorsAndServp", "{\"studioId\":6,\"name\":\"王医生工作室\",\"serviceDtos\":[{\"name\":\"专家随访包\","
                + "\"serviceItemList\":[{\"id\":11,\"name\":\"随访\",\"base_price\":100,\"basePrice\":100,\"effectiveMonth\":12},"
                + "{\"id\":12,\"name\":\"随访\",\"base_price\":60,\"basePrice\":60,\"effectiveMonth\":6}],\"doctorDtos\":[]}]}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectMothUsersActivity.class)
                .putExtra("StudioId", 6).putExtra("isExpertTeamServerPackge", true);
        SelectMothUsersActivity page = Robolectric.buildActivity(SelectMothUsersActivity.class, open).setup().get();
        RecyclerView packages = page.findViewById(R.id.selectRecycler);
        // Waiting for the adapter ensures the studio's packages have loaded before goBuy is
        // clicked.
        SignIn.await(() -> packages.getAdapter() != null);

        page.findViewById(R.id.goBuy).performClick();
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.popRecycler);
        // Creating and binding the row by hand gives a view whose click listener is the one the
        // adapter sets for position 1.
        RecyclerView.ViewHolder sixMonths = items.getAdapter().createViewHolder(items, items.getAdapter().getItemViewType(1));
        items.getAdapter().bindViewHolder(sixMonths, 1);
        sixMonths.itemView.performClick();
        // cancel() stands in for a tap beside the sheet: it closes the sheet without submitting.
        ShadowDialog.getLatestDialog().cancel();

        shadowOf(Looper.getMainLooper()).idle(); // the click guard lets the next click through
        page.findViewById(R.id.goBuy).performClick();
        // Submit on the reopened sheet is the step that has to send the item shown as picked.
        ShadowDialog.getLatestDialog().findViewById(R.id.popSubmit).performClick();
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(PayForFollowUpActivity.class.getName(), pay.getComponent().getClassName());
        // The title comes from the item's name and month count, so 随访 with 12 gives "随访 (12 月 )".
        assertEquals("随访 (12 月 )", pay.getStringExtra("title"));
        // The id 11 belongs to the 12-month item, not the 12 of the cancelled 6-month pick.
        assertEquals(11, pay.getIntExtra("servpItemId", 0));
    }
}
