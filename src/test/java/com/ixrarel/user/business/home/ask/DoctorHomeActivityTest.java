package com.ixrarel.user.business.home.ask;

import android.content.Intent;

import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;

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
        DoctorHomeActivity page = Robolectric.buildActivity(DoctorHomeActivity.class, home(9999)).setup().get();
        page.findViewById(R.id.img_like).performClick();
        SignIn.await(page::isFinishing);
        page.findViewById(R.id.iv_like).performClick();
    }

    private static Intent home(int doctorId) {
        return new Intent(RuntimeEnvironment.getApplication(), DoctorHomeActivity.class).putExtra("doctorId", doctorId);
    }
}
