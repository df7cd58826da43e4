/*
 * Checks that a quick-diagnosis booking page, opened with the extras a schedule row passes, shows
 * the sum of the service and doctor prices and hands that same sum to the pay page. The test signs
 * in, stores a member, a service and a doctor through StoredRecords, and turns the stored replies
 * into the beans the page reads. It asserts the total once the page is set up, waits for the
 * member list to fill, taps pay, and reads the started pay intent.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.bean.quickdiagnosis.QdDoctorDetailBean;
import com.ixrarel.user.bean.quickdiagnosis.QdSchedulingBean;
import com.ixrarel.user.bean.quickdiagnosis.QuickConsultationBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceAppointAtyTest {

    /**
     * Runs before each test, so every test in the class meets the server only after both a start
     * and a reset.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
    }

    /**
     * Parses a stored-record reply and returns its "object" member as JSON text, ready for Gson;
     * org.json throws a JSONException if the reply has no "object" or it is not an object.
     */
    private static String object(String reply) throws Exception {
        return new JSONObject(reply).getJSONObject("object").toString();
    }

    /** Quick diagnosis: the booking's 合计 (the doctor's price and the service's) is what the checkout asks. */
    @Test
    public void checkoutAsksTheBookingsTotal() throws Exception {
        SignIn.signIn("13800002711");
        // Reads the member id from the UserInfoConfig singleton, so this must follow the sign-in
        // that fills it.
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        // Stores a name and id-card number on the signed-in member's own record before the page
        // opens.
        StoredRecords.post("member/update", "{\"id\":" + own + ",\"name\":\"张三\",\"idCard\":\"110101199001011234\"}");
        // The service's price is 25; its stored reply is kept whole so Gson can turn it into the
        // QuickConsultationBean extra.
        String service = object(StoredRecords.post("quickConsultation/save", "{\"hospitalId\":3,\"name\":\"感冒快诊\",\"price\":25}"));
        // Links the doctor to the service just stored by its id; the doctor's price is 20, sent as
        // a string.
        String doctor = object(StoredRecords.post("quickConsultationDoctor/save", "{\"quickConsultationId\":"
                + new JSONObject(service).getLong("id") + ",\"quickConsultationDoctorDto\":{\"name\":\"李医生\",\"hospitalName\":\"第一医院\",\"price\":\"20\"}}"));
        // the extras a doctor's schedule row (DoctorPbAdapter) hands over
        Intent booking = new Intent(RuntimeEnvironment.getApplication(), ServiceAppointAty.class)
                .putExtra("QuickConsultationBean", new Gson().fromJson(service, QuickConsultationBean.class))
                .putExtra("bean", new Gson().fromJson(doctor, QdDoctorDetailBean.class))
                .putExtra("item", new Gson().fromJson("{\"id\":4,\"schedulingDate\":\"2030-01-02\",\"reservedTime\":1}", QdSchedulingBean.class));
        // setup() runs the activity through create, start and resume, so the price view is filled
        // when the next line reads it.
        ServiceAppointAty page = Robolectric.buildActivity(ServiceAppointAty.class, booking).setup().get();
        // 25 from the service plus 20 from the doctor gives 45, shown as "¥45.00"; it is asserted
        // before any waiting, so the total must come from the extras alone.
        assertEquals("¥45.00", ((TextView) page.findViewById(R.id.tv_price_all)).getText().toString());
        RecyclerView members = page.findViewById(R.id.recycler);
        // Waits until the member list has its adapter and exactly one row, and only then taps pay.
        SignIn.await(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 1);

        page.findViewById(R.id.tv_pay).performClick();
        // SignIn.started returns the intent that started InterrPayActivity.
        Intent pay = SignIn.started(InterrPayActivity.class);
        // The default 0 would fail this check; with a delta of 0 the price must be exactly 45.0.
        assertEquals(45.0, pay.getDoubleExtra("pricefinal", 0), 0);
    }
}
