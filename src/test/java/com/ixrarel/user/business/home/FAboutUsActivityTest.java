/*
 * Signs in, builds the about-us page and checks its navigation title. It then follows the
 * introduction link to SettingAboutUsActivity and checks that page's title against its string
 * resource. Last, it taps the video thumbnail, expects the toast reporting a missing video link,
 * and drives the controller through pause, stop and destroy.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.norravex.business.setting.SettingAboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** About us (the last of the "me" tab's tools): the introduction page, and the video when none is configured. */
@RunWith(RobolectricTestRunner.class)
public class FAboutUsActivityTest {

    @Test
    public void introductionOpensAndMissingVideoIsReported() throws Exception {
        SignIn.signIn("13800000275");
        ActivityController<FAboutUsActivity> controller = Robolectric.buildActivity(FAboutUsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FAboutUsActivity.class)).setup();
        FAboutUsActivity about = controller.get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.l1_navigation_title)).getText().toString());

        about.findViewById(R.id.tv_introduce).performClick();
        Intent intro = shadowOf(about).getNextStartedActivity();
        assertEquals(SettingAboutUsActivity.class.getName(), intro.getComponent().getClassName());
        // Building the introduction page from the captured intent checks that it opens with
        // exactly what the about page passed.
        SettingAboutUsActivity introPage = Robolectric.buildActivity(SettingAboutUsActivity.class, intro).setup().get();
        assertEquals(about.getString(R.string.setting_about_us_title),
                ((TextView) introPage.findViewById(R.id.l1_navigation_title)).getText().toString());

        // the stand-in keeps no video config, so the video link stays unknown
        shadowOf(Looper.getMainLooper()).idle();
        // The click is made after the looper idle above, so any work the page posted during setup
        // has run and the link is in its final state.
        about.findViewById(R.id.videoThumbnail).performClick();
        assertEquals("无法找到视频链接!", ShadowToast.getTextOfLatestToast());
        // Ending the lifecycle through the controller runs the page's pause, stop and destroy
        // steps inside the test.
        controller.pause().stop().destroy();
    }
}
