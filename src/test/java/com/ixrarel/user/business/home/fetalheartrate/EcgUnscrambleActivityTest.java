/*
 * Opens the ECG interpretation page in Robolectric with member, record and order ids as string
 * extras. It then drives the page's loading through the WebChromeClient registered on its WebView,
 * checking that the progress bar follows the reported value and is hidden once 100 is reached.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EcgUnscrambleActivityTest {

    /** 解读详情: the progress bar follows the report page's loading and hides once it has loaded. */
    @Test
    public void progressBarHidesWhenTheReportHasLoaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EcgUnscrambleActivity.class)
                .putExtra("memberId", "5").putExtra("id", "7").putExtra("orderId", "9");
        // setup() runs the lifecycle through resume, so the WebView and its chrome client exist
        // before the shadow is asked for them.
        EcgUnscrambleActivity page = Robolectric.buildActivity(EcgUnscrambleActivity.class, intent).setup().get();

        shadowOf(page.webView).getWebChromeClient().onProgressChanged(page.webView, 40);
        assertEquals(40, page.progressbar.getProgress());
        shadowOf(page.webView).getWebChromeClient().onProgressChanged(page.webView, 100);
        assertEquals(View.GONE, page.progressbar.getVisibility());
    }
}
