/*
 * Sends RongCloud push broadcasts to the app's package and checks what its receiver does with
 * them. Each arrived push adds one to the badge number kept in PreferencesUtil, and a clicked push
 * whose data JSON holds a mediaType starts MainActivity. The main looper is idled after sending so
 * the queued broadcasts are delivered before the assertions.
 */
package com.ixrarel.user.business.rongyun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.norravex.kits.utils.PreferencesUtil;

import io.rong.push.notification.PushNotificationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RongyunNotificationReceiverTest {

    /**
     * Wraps a PushNotificationMessage with fixed content and the given push data under the
     * "message" extra; setPackage limits delivery to this app's receivers.
     */
    private static Intent push(String action, String data) {
        PushNotificationMessage message = new PushNotificationMessage();
        message.setPushContent("医生回复了您");
        message.setPushData(data);
        return new Intent(action).setPackage("com.ixrarel.user").putExtra("message", message);
    }

    @Test
    public void arrivedPushRaisesTheBadgeAndAClickWithAMediaTypeOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(push("io.rong.push.intent.MESSAGE_ARRIVED", null));
        app.sendBroadcast(push("io.rong.push.intent.MESSAGE_ARRIVED", null));
        ShadowLooper.idleMainLooper();
        assertEquals(2, PreferencesUtil.getBadgNumb(app));

        // Only the clicked push carries data; the arrived pushes send null data.
        app.sendBroadcast(push("io.rong.push.intent.MESSAGE_CLICKED", "{\"mediaType\":\"1\"}"));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ixrarel.user.MainActivity", started.getComponent().getClassName());
    }
}
