package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AuditRecordsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
    }

    /** A member's drug prescriptions (opened from the health archive) list with their review state; a tapped one opens its details. */
    @Test
    public void memberPrescriptionsListAndOpenDetails() throws Exception {
        post("cat/prescription/saveUserPrescription", "{\"prescriptionType\":1,\"memberId\":12,\"status\":1,"
                + "\"diagnosticResult\":\"高血压\",\"memberDto\":{\"name\":\"张三\",\"sex\":1,\"age\":\"1990-01-01\"}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AuditRecordsActivity.class)
                .putExtra("memberId", "12").putExtra("复诊电子处方", "复诊电子处方").putExtra("userId", 0);
        AuditRecordsActivity records = Robolectric.buildActivity(AuditRecordsActivity.class, open).setup().get();
        ListView list = records.findViewById(R.id.listView);
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            Thread.sleep(50);
        }
        assertEquals("审方通过", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());

        list.getChildAt(0).findViewById(R.id.rv).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrescriptionDetailsActivity.class.getName(), details.getComponent().getClassName());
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
