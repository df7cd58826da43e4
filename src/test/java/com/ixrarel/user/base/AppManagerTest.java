/*
 * Uses Robolectric to create two real activities and registers both with the AppManager singleton.
 * It then checks that finishAllExceptActivity finishes the plain Activity and leaves the
 * HomeActivity instance running.
 */
package com.ixrarel.user.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /**
     * Gives the kept page its own class, so finishAllExceptActivity can tell it apart from the
     * plain Activity it must finish.
     */
    public static class HomeActivity extends Activity {
    }

    @Test
    public void logoutClosesEveryPageButTheHome() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).create().get();
        Activity other = Robolectric.buildActivity(Activity.class).create().get();
        AppManager.getInstance().addActivity(home);
        AppManager.getInstance().addActivity(other);

        AppManager.getInstance().finishAllExceptActivity(HomeActivity.class);

        assertTrue(other.isFinishing());
        assertFalse(home.isFinishing());
    }
}
