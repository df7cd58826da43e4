/*
 * Checks AINumHosDetailsActivity. The page loads its imgPath extra into the imgWeb WebView and
 * uses its title extra as the activity title. When no title is given, it shows a fixed fallback
 * title.
 */
package com.ixrarel.user.business.life;

import android.content.Intent;
import android.webkit.WebView;

import com.ixrarel.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plain Application class replaces the app's own, so no app-wide setup runs for these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AINumHosDetailsActivityTest {

    @Test
    public void showsTheHospitalReportPageItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AINumHosDetailsActivity.class)
                .putExtra("imgPath", "https://example.org/report/42.html")
                .putExtra("title", "三甲医院解读");
        AINumHosDetailsActivity activity = Robolectric.buildActivity(AINumHosDetailsActivity.class, intent).setup().get();

        assertEquals("三甲医院解读", activity.getTitle().toString());
        WebView web = activity.findViewById(R.id.imgWeb);
        // Robolectric's WebView fetches nothing. Its shadow only records the last URL passed to
        // loadUrl, which is what is compared here.
        assertEquals("https://example.org/report/42.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void withoutATitleTheFallbackIsShown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AINumHosDetailsActivity.class)
                .putExtra("imgPath", "https://example.org/report/42.html");
        AINumHosDetailsActivity activity = Robolectric.buildActivity(AINumHosDetailsActivity.class, intent).setup().get();

        // With no title extra, the title falls back to 查看详情.
        assertEquals("查看详情", activity.getTitle().toString());
    }
}
