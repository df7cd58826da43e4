/*
 * Checks that the two activities built on activity_web each leave only their own web view visible.
 * StubServer.start(0) runs before each test. Both intents load about:blank, so only layout
 * visibility is compared, not page content.
 */
package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.norravex.business.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two pages that share activity_web: each shows its own web view under the title bar, the other one is gone, so its page fills the rest. */
@RunWith(RobolectricTestRunner.class)
public class WebsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
    }

    @Test
    public void eachPageShowsOnlyItsOwnWebView() {
        // WebsActivity is given a url and status 1, and with these extras it shows detalisView and
        // hides webView.
        Intent news = new Intent(RuntimeEnvironment.getApplication(), WebsActivity.class)
                .putExtra("url", "about:blank").putExtra("status", 1);
        Activity websPage = Robolectric.buildActivity(WebsActivity.class, news).setup().get();
        assertEquals(View.VISIBLE, websPage.findViewById(R.id.detalisView).getVisibility());
        assertEquals(View.GONE, websPage.findViewById(R.id.webView).getVisibility());

        // This is the WebActivity from com.norravex.business, not the app's own one. It takes a
        // url and a title instead of a status, and shows the opposite view.
        Intent prescription = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "about:blank").putExtra("title", "处方");
        Activity libraryPage = Robolectric.buildActivity(WebActivity.class, prescription).setup().get();
        assertEquals(View.VISIBLE, libraryPage.findViewById(R.id.webView).getVisibility());
        assertEquals(View.GONE, libraryPage.findViewById(R.id.detalisView).getVisibility());
    }
}
