package com.ixrarel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.healthmap.page.HomeHealthMapFragment;
import com.ixrarel.user.business.home.HomeMeFragment;
import com.ixrarel.user.business.home.HomePageFragment;
import com.ixrarel.user.business.home.InfoFragment;
import com.ixrarel.user.business.home.ProductFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen (/user/home): the health map tab first, the bottom bar switching among the five tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    @Test
    public void opensOnTheHealthMapAndSwitchesTabs() throws Exception {
        SignIn.signIn("13800000031");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertShown(main, HomeHealthMapFragment.class);
        assertTrue(main.findViewById(R.id.mainNews).isSelected());

        main.findViewById(R.id.mainZx).performClick();
        assertShown(main, InfoFragment.class);
        assertTrue(main.findViewById(R.id.mainZx).isSelected());
        assertFalse(main.findViewById(R.id.mainNews).isSelected());
        // the news tab's three pages; choosing one marks it and unmarks the first
        TabLayout tabs = main.fragment[3].getView().findViewById(R.id.tablayot);
        assertEquals(3, tabs.getTabCount());
        assertEquals("行业资讯", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_title)).getText().toString());
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, tabs.getTabAt(1).getCustomView().findViewById(R.id.view_line).getVisibility());
        assertEquals(View.INVISIBLE, tabs.getTabAt(0).getCustomView().findViewById(R.id.view_line).getVisibility());

        main.findViewById(R.id.mainHome).performClick();
        assertShown(main, HomePageFragment.class);
        main.findViewById(R.id.mainProduct).performClick();
        assertShown(main, ProductFragment.class);
        main.findViewById(R.id.mainMine).performClick();
        assertShown(main, HomeMeFragment.class);
        assertTrue(main.findViewById(R.id.mainMine).isSelected());
        main.findViewById(R.id.ivMainNews).performClick();
        assertShown(main, HomeHealthMapFragment.class);
    }

    private static void assertShown(MainActivity main, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (BaseFragment fragment : main.fragment) {
            assertEquals(fragment.getClass().getSimpleName(), type.isInstance(fragment), fragment.isAdded() && !fragment.isHidden());
        }
    }
}
