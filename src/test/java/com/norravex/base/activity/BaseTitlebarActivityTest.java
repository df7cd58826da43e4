/*
 * Subclasses BaseTitlebarActivity with the small TitledActivity and checks that the base puts a
 * navigation bar around the content. The bar must show the title set after setContentView, and its
 * left button must finish the activity.
 */
package com.norravex.base.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ixrarel.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
// The library is tested on a plain Application, apart from the app's start-up
@Config(application = android.app.Application.class)
public class BaseTitlebarActivityTest {

    /**
     * Sets the theme before super.onCreate, then sets the content and the title, in the order a
     * page using the base would.
     */
    public static class TitledActivity extends BaseTitlebarActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            setContentView(new FrameLayout(this));
            setTitle("关于我们");
        }
    }

    @Test
    public void contentGetsANavigationBarShowingTheTitleWhoseBackButtonFinishes() {
        // setup() runs the whole start-up, so the navigation bar exists before it is looked up.
        ActivityController<TitledActivity> controller = Robolectric.buildActivity(TitledActivity.class).setup();
        TitledActivity activity = controller.get();

        assertNotNull(activity.findViewById(R.id.l1_navigation_bar));
        assertEquals("关于我们", activity.getNavigationBar().getTitle().getText().toString());

        // Tapping the bar's left button must finish the activity.
        activity.findViewById(R.id.l1_navigation_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
