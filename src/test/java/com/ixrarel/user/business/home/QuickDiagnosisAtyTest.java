package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.entity.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class QuickDiagnosisAtyTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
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
        post("cat/quickConsultationHospital/save", "{\"hospitalId\":3,\"name\":\"第一医院\"}");
        post("cat/quickConsultation/save", "{\"hospitalId\":3,\"name\":\"感冒快诊\",\"price\":20}");

        QuickDiagnosisAty quick = Robolectric.buildActivity(QuickDiagnosisAty.class).setup().get();
        RecyclerView list = quick.findViewById(R.id.recycler);
        RecyclerView.ViewHolder row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            row = list.findViewHolderForAdapterPosition(0);
            Thread.sleep(50);
        }
        assertEquals("第一医院", ((TextView) quick.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("感冒快诊", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());

        row.itemView.performClick();
        Intent detail = shadowOf(quick).getNextStartedActivity();
        assertEquals(QuickDiagnosisDetailAty.class.getName(), detail.getComponent().getClassName());
        assertEquals(3L, detail.getLongExtra("hospitalId", 0));
    }

    private static void post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(StubServer.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        connection.getInputStream().close();
    }
}
