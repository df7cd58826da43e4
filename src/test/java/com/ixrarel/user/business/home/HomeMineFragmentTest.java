package com.ixrarel.user.business.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.ixrarel.user.SignIn;
import com.norravex.http.HttpConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import me.yokeyword.fragmentation.SupportActivity;
import okhttp3.OkHttpClient;

/** The older 我的 page (HomeMineFragment). */
@RunWith(RobolectricTestRunner.class)
public class HomeMineFragmentTest {

    /** A signed-in user leaves the page before its family, coupon and user answers come: they come without a crash. */
    @Test
    public void answersAfterThePageIsLeftAreDropped() throws Exception {
        SignIn.signIn("13800000471");
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        FragmentManager pages = host.getSupportFragmentManager();
        HomeMineFragment mine = new HomeMineFragment();
        pages.beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.onUserEventChanged(com.norravex.common.UserInfoEvent.REFRESH_MINE);
        pages.beginTransaction().remove(mine).commitNow();

        OkHttpClient client = ReflectionHelpers.getField(HttpConnection.getInstance(), "mOkHttpClient");
        SignIn.await(() -> client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0);
        // the answers' callbacks, posted to the main thread
        shadowOf(Looper.getMainLooper()).idle();
    }
}
