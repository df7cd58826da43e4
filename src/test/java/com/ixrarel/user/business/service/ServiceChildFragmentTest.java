/*
 * Seeds one consultation order for a freshly signed-in user on the stub server and hosts the
 * consultation tab (ServiceChildFragment for service_ask_med) in a bare FragmentActivity. It waits
 * until the tab's adapter holds that one order. The tests then read the doctor's nickname from the
 * adapter's first item, and check that tapping the order's detail view starts
 * ServiceAskDetailActivity with the order as the parcelable "data" extra.
 */
package com.ixrarel.user.business.service;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.entity.FollowUpBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceChildFragmentTest {

    /** The consultation tab, opened by a signed-in user, lists his consultation order. */
    @Test
    public void consultationTabListsTheUsersOrder() throws Exception {
        ServiceChildFragment tab = openConsultationTabWithAnOrder();
        assertEquals("王医生", tab.mAdapter.getDataList().get(0).getDoctorDto().getNickName());
    }

    /** One tap on the order's 详情 opens its details. */
    @Test
    public void oneTapOnDetailOpensTheOrder() throws Exception {
        ServiceChildFragment tab = openConsultationTabWithAnOrder();
        SignIn.layOut(tab.getActivity());
        tab.getView().findViewById(R.id.rl_detail).performClick();
        // The started intent's "data" extra must be the order the tab listed, shown by the same
        // doctor nickname.
        assertEquals("王医生", SignIn.started(ServiceAskDetailActivity.class).<FollowUpBean>getParcelableExtra("data").getDoctorDto().getNickName());
    }

    private static ServiceChildFragment openConsultationTabWithAnOrder() throws Exception {
        SignIn.signIn("13800000951");
        // loginId is the id just saved by signIn, tying the order to this user; serviceType 1 is
        // the order the consultation tab is expected to list.
        StoredRecords.post("orderInfo/uploadInfo", "{\"loginId\":" + UserInfoConfig.instance().getId()
                + ",\"serviceType\":1,\"tradeName\":\"图文咨询\",\"member\":{\"name\":\"张三\"},"
                + "\"doctorDto\":{\"id\":5,\"nickName\":\"王医生\",\"hospitalDto\":{\"name\":\"人民医院\"}}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceChildFragment tab = ServiceChildFragment.newInstance(R.string.service_ask_med);
        // commitNow attaches the fragment synchronously, so its view and adapter exist when the
        // await below begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The list loads from the server after attachment; waiting for exactly one item also
        // rejects a duplicated order.
        SignIn.await(() -> tab.mAdapter.getItemCount() == 1);
        return tab;
    }
}
