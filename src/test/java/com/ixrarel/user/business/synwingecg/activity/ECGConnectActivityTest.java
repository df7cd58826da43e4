package com.ixrarel.user.business.synwingecg.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.obrofen.ecg.sdk.DeviceState;
import com.obrofen.ecg.sdk.EcgDevice;
import com.obrofen.ecg.sdk.ObrofenEcg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class ECGConnectActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
    }

    /** Back pressed while the device lookup is pending: its late answer (a connected device) touches no closed screen. */
    @Test
    public void aLookupAnsweredAfterBackLeavesTheClosedScreenAlone() throws Exception {
        // the guide signs the ECG SDK in, as before 扫码连接设备
        String reply = StoredRecords.post("member/add", "{\"name\":\"张三\",\"sex\":1,\"age\":\"1985-06-01\",\"height\":170,\"weight\":60}");
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"id\":(\\d+)").matcher(reply);
        assertTrue(reply, id.find());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ECGGuideActivity.class)
                .putExtra("ecg_memberId", Long.parseLong(id.group(1))).putExtra("ecg_detectTime", 24);
        ECGGuideActivity guide = Robolectric.buildActivity(ECGGuideActivity.class, intent).setup().get();
        SignIn.await(() -> "扫码连接设备".contentEquals(((TextView) guide.findViewById(R.id.findDevice)).getText()));
        // the cloud knows the device, and the phone is still connected to it
        StoredRecords.post("api/v2/devices/add", "{\"sn\":\"X1\",\"name\":\"ECG\",\"mac\":\"AA:BB:CC:DD:EE:01\",\"interval\":3000}");
        EcgDevice device = ObrofenEcg.getInstance().getOrCreateDevice("1", "ECG", "AA:BB:CC:DD:EE:01");
        device.state = DeviceState.CONNECTED;

        // the SDK's request threads are busy, so the lookup stays pending
        CountDownLatch busy = new CountDownLatch(1);
        for (int i = 0; i < 4; i++) {
            ObrofenEcg.getInstance().getApiClient().httpClient.executor.execute(() -> {
                try {
                    busy.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        Intent connect = new Intent(RuntimeEnvironment.getApplication(), ECGConnectActivity.class).putExtra("ECGDeviceCode", "X1");
        ActivityController<ECGConnectActivity> page = Robolectric.buildActivity(ECGConnectActivity.class, connect).setup();
        page.get().onBackPressed();
        page.pause().stop().destroy();

        // the lookup's answer comes in (its device is updated just before the screen is called back)
        busy.countDown();
        SignIn.await(() -> device.reconnectDelayMs == 3000);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle(); // the screen is called back here
    }
}
