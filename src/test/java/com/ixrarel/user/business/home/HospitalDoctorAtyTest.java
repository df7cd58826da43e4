/*
 * Checks that both doctor-list tabs fit their titles on one line on a phone-sized screen. Native
 * graphics mode gives real text measurement, and the qualifiers set 360x640 dp at xhdpi, which is
 * 720x1280 px at twice the density. The second tab is selected, the window is laid out at that
 * pixel size, and each tab's custom view must report one line.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The doctor list's 付费/免费 tabs read whole on a phone, the chosen one (larger) too. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HospitalDoctorAtyTest {

    @Test
    public void tabTitlesReadWhole() throws Exception {
        SignIn.signIn("13800000061");
        HospitalDoctorAty doctors = Robolectric.buildActivity(HospitalDoctorAty.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = doctors.findViewById(R.id.tablayout);
        // Selecting tab 1 makes it the chosen tab, so its larger title is the one measured along
        // with the other.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View page = doctors.getWindow().getDecorView();
        // Exact specs at 720x1280 px match the configured 360x640 dp screen at xhdpi, so the line
        // count reflects a real phone width.
        page.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 720, 1280);
        for (int i = 0; i < 2; i++) {
            TextView title = (TextView) tabs.getTabAt(i).getCustomView();
            // The tab's own text is the assertion message, so a failure names the tab that
            // wrapped.
            assertEquals(title.getText().toString(), 1, title.getLineCount());
        }
    }
}
