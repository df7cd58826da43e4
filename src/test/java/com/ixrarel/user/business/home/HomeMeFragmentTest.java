package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.config.UserInfoConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 我的 tab (HomeMeFragment) of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeMeFragmentTest {

    /** Signed out on the 我的 tab, 关于我们 under 其他工具 still opens the about page. */
    @Test
    public void aSignedOutUserOpensAboutUs() throws Exception {
        SignIn.signIn("13800000661");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserInfoConfig.instance().logout();
        SignIn.layOut(main);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened by itself
        }

        RecyclerView tools = main.findViewById(R.id.viewOtherTools).findViewById(R.id.recyclerView);
        tools.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FAboutUsActivity.class.getName(), next.getComponent().getClassName());
    }
}
