package com.ixrarel.user.business.synwingecg.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.synwingecg.utils.ECGPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ECGGuideActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
    }

    /**
     * The Holter guide, opened for a member after the order, gets the ECG authorisation, keeps its token and signs
     * the ECG SDK in to the cloud with it, so the button is 扫码连接设备.
     */
    @Test
    public void authorisationTokenIsKept() throws Exception {
        String reply = StoredRecords.post("member/add", "{\"name\":\"张三\",\"sex\":1,\"age\":\"1985-06-01\",\"height\":170,\"weight\":60}");
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"id\":(\\d+)").matcher(reply);
        assertTrue(reply, id.find());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ECGGuideActivity.class)
                .putExtra("ecg_memberId", Long.parseLong(id.group(1))).putExtra("ecg_detectTime", 24);
        ECGGuideActivity guide = Robolectric.buildActivity(ECGGuideActivity.class, intent).setup().get();

        SignIn.await(() -> !ECGPreferences.getECGToken().isEmpty());
        SignIn.await(() -> "扫码连接设备".contentEquals(((TextView) guide.findViewById(R.id.findDevice)).getText()));
    }
}
