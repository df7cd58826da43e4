/*
 * Checks two things about DoctorHomeActivity, which opens on a doctor id. Follow taps before any
 * doctor has loaded must do nothing. Once a doctor has loaded, its more link must open
 * DoctorIntroActivity with specialty, projects and awards each in its own view. The second test
 * stores a doctor through StoredRecords, waits for the name to show, and builds the intro page
 * from the intent the home page started.
 */
package com.ixrarel.user.business.home.ask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoctorHomeActivityTest {

    /** 关注 tapped before the doctor's page has loaded (here it never does: no such doctor) does nothing. */
    @Test
    public void followBeforeTheDoctorLoadsDoesNothing() throws Exception {
        SignIn.signIn("13800000997");
        // Doctor 9999 was never stored in this test.
        DoctorHomeActivity page = Robolectric.buildActivity(DoctorHomeActivity.class, home(9999)).setup().get();
        page.findViewById(R.id.img_like).performClick();
        // The page is expected to finish by itself; the wait ends once isFinishing returns true.
        SignIn.await(page::isFinishing);
        // A second follow view is tapped after the page has finished; with no assertion, the test
        // passes as long as neither tap throws.
        page.findViewById(R.id.iv_like).performClick();
    }

    /** A doctor's page, once loaded, opens 更多 with the doctor's specialty, projects and awards, each in its own field (it crashed on the record handed on). */
    @Test
    public void moreOpensTheIntroductionWithTheAwards() throws Exception {
        StubServer.start(0);
        // Concatenating with "" turns the id in the reply's object into a string, whatever JSON
        // type it came back as.
        String id = new JSONObject(StoredRecords.post("doctor/add", "{\"nickName\":\"王明\",\"goodAt\":\"高血压\",\"departmentName\":\"心内科\","
                + "\"hospitalDto\":{\"name\":\"人民医院\"},\"contentProject\":\"心衰研究\",\"contentPrize\":\"科技进步奖\"}")).getJSONObject("object").get("id") + "";
        SignIn.signIn("13800000996");
        // The intent extra is an int, so the string id is parsed back.
        DoctorHomeActivity page = Robolectric.buildActivity(DoctorHomeActivity.class, home(Integer.parseInt(id))).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        // The name showing is the sign that the doctor's data has arrived.
        SignIn.await(() -> "王明".contentEquals(name.getText()));
        page.findViewById(R.id.tv_intro_more).performClick();

        // The intro page is built from the exact intent the home page started, so it reads the
        // extras the home page put on it.
        DoctorIntroActivity intro = Robolectric.buildActivity(DoctorIntroActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("高血压", ((TextView) intro.findViewById(R.id.tv_good_at)).getText().toString());
        assertEquals("心衰研究", ((TextView) intro.findViewById(R.id.et_keyan)).getText().toString());
        assertEquals("科技进步奖", ((TextView) intro.findViewById(R.id.et_rewardl)).getText().toString());
    }

    /**
     * Builds the intent that opens DoctorHomeActivity, with the doctor id as an int extra named
     * "doctorId".
     */
    private static Intent home(int doctorId) {
        return new Intent(RuntimeEnvironment.getApplication(), DoctorHomeActivity.class).putExtra("doctorId", doctorId);
    }
}
