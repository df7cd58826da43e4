/*
 * Covers two things: the count badge on the prescription page's first tab, driven by orders in the
 * local database, and the nearby-pharmacy page handing off to an installed map app for navigation.
 * The stored order carries the same userId 4 as the saved user, and each test ends with a logout.
 * The pharmacy test sets the adapter's data directly instead of loading it from the server.
 */
package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.home.bean.RiskNearHospitalBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.entity.UserInfoBean;
import com.norravex.common.UserInfoEvent;
import com.ixrarel.user.db.Order;
import com.ixrarel.user.db.OrderDaoUtils;
import com.ixrarel.user.view.MyTabLayout;
import com.norravex.base.eventbus.EventBusUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyPrescriptionActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        UserInfoBean user = new UserInfoBean();
        user.setId(4);
        UserInfoConfig.instance().saveUser(user);
    }

    @After
    public void tearDown() {
        UserInfoConfig.instance().logout();
    }

    /** A prescription pushed to the user (stored as the message listener stores it) is counted on the first tab; once the orders are cleared the count goes. */
    @Test
    public void pushedPrescriptionCountedUntilCleared() {
        OrderDaoUtils orders = new OrderDaoUtils(RuntimeEnvironment.getApplication());
        Order order = new Order();
        order.userId = 4;
        order.businessId = 31;
        order.status = 1;
        order.state = 1;
        orders.insertOrder(order);

        MyPrescriptionActivity prescriptions = Robolectric.buildActivity(MyPrescriptionActivity.class).setup().get();
        // The badge is the TextView stored as the tag of tab 0's custom view, so it is reached
        // through getTag() rather than by id.
        TextView badge = (TextView) ((MyTabLayout) prescriptions.findViewById(R.id.presTab)).getTabAt(0).getCustomView().getTag();
        assertEquals(View.VISIBLE, badge.getVisibility());
        // One stored order gives the count "1".
        assertEquals("1", badge.getText().toString());

        orders.deleAllOrder();
        // After the table is cleared, the SLECT_PRESCRIPTION event is posted, and idling the main
        // looper runs any work queued on the main thread before GONE is asserted.
        EventBusUtils.post(UserInfoEvent.SLECT_PRESCRIPTION);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** 附近药店 (a prescription's pharmacies): a pharmacy's row, confirmed, opens 高德地图's navigation to it. */
    @Test
    public void nearbyPharmacyOpensNavigation() {
        // Registers the map app's package with the shadow package manager, so the page finds it
        // installed and can target it with the navigation intent.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        InTheListActivity pharmacies = Robolectric.buildActivity(InTheListActivity.class, new Intent().putExtra("companyId", "3")).setup().get();
        ArrayList<RiskNearHospitalBean> rows = new ArrayList<>();
        rows.add(new Gson().fromJson("{\"name\":\"仁和药房\",\"latitude\":39.9,\"longitude\":116.4,\"address\":\"长安街1号\"}", RiskNearHospitalBean.class));
        // The rows are set on the adapter directly, so the pharmacy list needs no server data.
        pharmacies.adapter.setNewData(rows);
        SignIn.layOut(pharmacies);
        pharmacies.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row click only opens the yes/no dialog; pressing that dialog's tv_sure button is
        // what starts the navigation.
        pharmacies.yesNoDialog.findViewById(R.id.tv_sure).performClick();

        Intent navigation = shadowOf(pharmacies).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        // The row's latitude of 39.9 appears as the lat query parameter of the intent's data URI.
        assertEquals("39.9", navigation.getData().getQueryParameter("lat"));
    }
}
