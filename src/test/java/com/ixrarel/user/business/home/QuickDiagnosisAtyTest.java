/*
 * Drives the quick diagnosis screen against stubbed hospital and quick-service records. Each test
 * stores a hospital and its services, opens the screen and waits until the header and list show
 * them. setUp saves a user tied to hospital 3, the id that every posted record uses, and tearDown
 * logs that user out. The list has no real window, so the waits measure and lay out the
 * RecyclerView themselves to get rows bound. Later tests cover paging, a user without a hospital
 * and the tap on the hospital card.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.servicepacket.HosipitalActivity;
import com.norravex.entity.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;


@RunWith(RobolectricTestRunner.class)
public class QuickDiagnosisAtyTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        // Hospital 3 matches the hospitalId of every record the tests post.
        user.setHospitalId(3L);
        UserInfoConfig.instance().saveUser(user);
    }

    @After
    public void tearDown() {
        UserInfoConfig.instance().logout();
    }

    /** Quick diagnosis shows the user's hospital and its quick services; a tapped service opens its detail for that hospital. */
    @Test
    public void hospitalServicesListedAndOpen() throws Exception {
        StoredRecords.post("quickConsultationHospital/save", "{\"hospitalId\":3,\"name\":\"第一医院\"}");
        StoredRecords.post("quickConsultation/save", "{\"hospitalId\":3,\"name\":\"感冒快诊\",\"price\":20}");

        QuickDiagnosisAty quick = Robolectric.buildActivity(QuickDiagnosisAty.class).setup().get();
        RecyclerView list = quick.findViewById(R.id.recycler);
        // Each poll measures the list and lays it out at 1080 by 1920, since rows get view holders
        // only after a layout pass. The wait ends once position 0 has a view holder.
        SignIn.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // The header's tv_name holds the hospital name, while the row's own tv_name, found inside
        // the row, holds the service name.
        assertEquals("第一医院", ((TextView) quick.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("感冒快诊", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());

        row.itemView.performClick();
        Intent detail = shadowOf(quick).getNextStartedActivity();
        assertEquals(QuickDiagnosisDetailAty.class.getName(), detail.getComponent().getClassName());
        // The detail is opened for the user's hospital, 3.
        assertEquals(3L, detail.getLongExtra("hospitalId", 0));
    }

    /** Scrolling to the end of a full first page loads the second page once: twelve services give twelve rows. */
    @Test
    public void secondPageAddsItsServicesOnce() throws Exception {
        StoredRecords.post("quickConsultationHospital/save", "{\"hospitalId\":3,\"name\":\"第一医院\"}");
        // Twelve services are stored, so more than one page has to be fetched.
        for (int i = 1; i <= 12; i++) {
            StoredRecords.post("quickConsultation/save", "{\"hospitalId\":3,\"name\":\"快诊" + i + "\",\"price\":20}");
        }

        QuickDiagnosisAty quick = Robolectric.buildActivity(QuickDiagnosisAty.class).setup().get();
        RecyclerView list = quick.findViewById(R.id.recycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SignIn.await(() -> {
            list.measure(0, 0);
            // A layout 20000 pixels tall puts every row, and so the end of the list, on screen,
            // and that is what starts the next page's load.
            list.layout(0, 0, 1080, 20000);
            // More than ten rows means data beyond the first page has arrived. The exact count of
            // 12 then rules out the second page being added twice.
            return adapter.getData().size() > 10;
        });
        assertEquals(12, adapter.getData().size());
    }

    /** A user with no hospital of his own (hospital 0: any) is shown a partner hospital and its services. */
    @Test
    public void userWithoutHospitalSeesAPartnerHospital() throws Exception {
        // An empty user replaces the one from setUp, so no hospital id is saved.
        UserInfoConfig.instance().saveUser(new UserInfoBean());
        StoredRecords.post("quickConsultationHospital/save", "{\"hospitalId\":3,\"name\":\"第一医院\"}");
        StoredRecords.post("quickConsultation/save", "{\"hospitalId\":3,\"name\":\"感冒快诊\",\"price\":20}");

        QuickDiagnosisAty quick = Robolectric.buildActivity(QuickDiagnosisAty.class).setup().get();
        RecyclerView list = quick.findViewById(R.id.recycler);
        // A single service row shows that the partner hospital's services have loaded.
        SignIn.await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals("第一医院", ((TextView) quick.findViewById(R.id.tv_name)).getText().toString());
    }

    /** The hospital card has room on a phone, and a tap on it opens the hospital picker. */
    @Test
    public void hospitalCardHasRoomAndOpensThePicker() throws Exception {
        StoredRecords.post("quickConsultationHospital/save", "{\"hospitalId\":3,\"name\":\"第一医院\"}");
        SignIn.signIn("13800000972");

        QuickDiagnosisAty quick = Robolectric.buildActivity(QuickDiagnosisAty.class).setup().get();
        SignIn.await(() -> "第一医院".equals(((TextView) quick.findViewById(R.id.tv_name)).getText().toString()));
        // The card's height is only known after a layout pass, which SignIn.layOut provides.
        SignIn.layOut(quick);
        View card = quick.findViewById(R.id.rl_hospital);
        assertTrue(card.getHeight() > 0);
        card.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(quick).getNextStartedActivityForResult();
        assertEquals(HosipitalActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker is started for a result under request code 101.
        assertEquals(101, picker.requestCode);
    }
}
