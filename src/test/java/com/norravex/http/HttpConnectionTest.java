/*
 * Posts, through HttpConnection, a request for a file the stub server does not have. It then waits
 * until the default EventBus delivers HttpEvent.FAILD to this test's subscriber.
 */
package com.norravex.http;

import android.app.Activity;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.SignIn;
import com.norravex.event.HttpEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectionTest {

    /**
     * volatile because onEvent may run on a thread other than the one polling this field in await.
     */
    private volatile HttpEvent posted;

    @Subscribe
    public void onEvent(HttpEvent event) {
        posted = event;
    }

    /** A reply that is not the JSON envelope (a missing file's empty 404) is still reported as a failure. */
    @Test
    public void unreadableReplyPostsFailure() throws Exception {
        StubServer.start(0);
        // Registered before the request is sent and unregistered in finally, so the shared bus
        // keeps no stale subscriber after the test.
        EventBus.getDefault().register(this);
        try {
            Activity page = Robolectric.buildActivity(Activity.class).setup().get();
            HttpConnection.getInstance().Post(page, new Request.Builder().url(StubServer.baseUrl() + "files/none").build(), null);
            SignIn.await(() -> posted == HttpEvent.FAILD);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
