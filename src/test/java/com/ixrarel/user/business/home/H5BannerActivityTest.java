/*
 * Builds H5BannerActivity with a url extra, then checks through Robolectric's WebView shadow that
 * exactly that url was loaded and that the back arrow finishes the page.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ixrarel.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H5BannerActivityTest {

    /** A banner's link opens in the banner page, and its back arrow closes the page. */
    @Test
    public void bannerLinkLoadsAndBackArrowCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5BannerActivity.class)
                .putExtra("url", "https://example.org/activity");
        H5BannerActivity page = Robolectric.buildActivity(H5BannerActivity.class, intent).setup().get();

        WebView webView = page.findViewById(R.id.webView);
        assertEquals("https://example.org/activity", shadowOf(webView).getLastLoadedUrl());
        page.findViewById(R.id.img_back).performClick();
        // isFinishing turns true as soon as finish is called, even though the test never destroys
        // the activity.
        assertTrue(page.isFinishing());
    }
}
