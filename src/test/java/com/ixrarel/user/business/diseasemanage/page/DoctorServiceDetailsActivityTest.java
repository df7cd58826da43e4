/*
 * Opens DoctorServiceDetailsActivity through its Companion.start with "3", "5" and 2. Before that,
 * the test stores a studio with a doctor and a single family-doctor package. That package lists no
 * doctors and no service items. The test checks that the agreement link still opens a
 * FamilyServiceDialog once the doctor's name has loaded.
 */
package com.ixrarel.user.business.diseasemanage.page;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.diseasemanage.dialog.FamilyServiceDialog;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DoctorServiceDetailsActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    /** The family package's agreement opens even while the package has no doctors yet. */
    @Test
    public void agreementOfAPackageWithoutDoctorsIsShown() throws Exception {
        // Studio id 3 and doctor id 5 match the strings passed to start below. The empty
        // doctorDtos list is the case being tested.
        StoredRecords.post("doctor/saveDoctorsAndServp", "{\"studioId\":3,\"name\":\"糖尿病管理工作室\","
                + "\"doctorDto\":{\"id\":5,\"nickName\":\"李明\"},\"serviceDtos\":[{\"name\":\"家庭医生服务包\","
                + "\"agreementDto\":{\"id\":1,\"name\":\"家庭医生签约协议\",\"content\":\"协议内容\"},\"doctorDtos\":[],\"serviceItemList\":[]}]}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorServiceDetailsActivity.Companion.start(caller, "3", "5", 2);
        DoctorServiceDetailsActivity page = Robolectric.buildActivity(DoctorServiceDetailsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView doctor = page.findViewById(R.id.tvDocName);
        // The agreement is tapped only after the doctor's name shows, so the details reply has
        // already been applied to the page.
        SignIn.await(() -> "李明".contentEquals(doctor.getText()));

        page.findViewById(R.id.checkFamilyText).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FamilyServiceDialog);
    }
}
