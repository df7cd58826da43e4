package com.ixrarel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.login.UserLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Signs a phone number in the way a user does: the login page, the code the stand-in server sent, the login button. */
public final class SignIn {

    private SignIn() {
    }

    public static UserLoginActivity signIn(String phone) throws IOException, InterruptedException {
        StubServer.start(0);
        // a user the test signed in before would let the wait below end before this login's reply
        UserInfoConfig.instance().logout();
        return signIn(Robolectric.buildActivity(UserLoginActivity.class).setup().get(), phone);
    }

    /** Signs the phone number in on a login page already open (as the app's start opens it). */
    public static UserLoginActivity signIn(UserLoginActivity login, String phone) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        login.findViewById(R.id.tv_get_sms_code).performClick();
        await(() -> StubServer.sentCode("+86-" + phone) != null);
        ((EditText) login.findViewById(R.id.et_password)).setText(StubServer.sentCode("+86-" + phone));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        await(() -> UserInfoConfig.instance().isLogin());
        return login;
    }

    /** The latest start of that screen, past the others started meanwhile (the home page the sign-in opens). */
    public static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Lays the page out on a phone's screen (720x1280 px, 360x640dp), so its lists hold their rows. */
    public static void layOut(Activity page) {
        View window = page.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
    }

    /**
     * Opens the page while the stand-in server is down, so its first load fails and its list gets
     * no adapter; once the server is back, a pull to refresh must list it.
     */
    public static void listsOnRefreshAfterFailedFirstLoad(Class<? extends Activity> screen, int swipeId, int listId) throws Exception {
        int port = StubServer.start(0);
        StubServer.stop();
        Activity page = Robolectric.buildActivity(screen).setup().get();
        SwipeRefreshLayout swipe = page.findViewById(swipeId);
        RecyclerView rows = page.findViewById(listId);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(rows.getAdapter());
        StubServer.start(port);

        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        await(() -> rows.getAdapter() != null);
    }

    /**
     * A list of 22 records that loads 10 a page: scrolling to the end of each full page must add
     * the next page's records once each, 10 then 20 then 22 rows.
     */
    public static void showsTwentyTwoRowsPageByPage(Activity page, RecyclerView list) throws InterruptedException {
        await(() -> list.getAdapter() != null && rows(list) == 10);
        list.scrollToPosition(10);
        layOut(page);
        await(() -> rows(list) != 10);
        assertEquals(20, rows(list));
        list.scrollToPosition(20);
        layOut(page);
        await(() -> rows(list) != 20);
        assertEquals(22, rows(list));
    }

    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The list (R.id.recycler) of the order page whose "orderStatus" argument is the given one. */
    public static RecyclerView ordersOfStatus(FragmentActivity orders, int orderStatus) {
        RecyclerView list = null;
        for (Fragment page : orders.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("orderStatus") == orderStatus) {
                list = page.getView().findViewById(R.id.recycler);
            }
        }
        return list;
    }

    /**
     * Opens the order page on its first tab (status 1, whose list redraws its pay countdowns every
     * second), closes the page, and checks that the closed page's list is redrawn no more.
     */
    public static void countdownsStopWhenClosed(Class<? extends FragmentActivity> screen) throws InterruptedException {
        ActivityController<? extends FragmentActivity> page = Robolectric.buildActivity(screen).setup();
        int[] redraws = new int[1];
        ordersOfStatus(page.get(), 1).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        await(() -> redraws[0] > 1);
        page.pause().stop().destroy();
        redraws[0] = 0;
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, redraws[0]);
    }

    /** How long a test waits for a reply: one bound for all, generous for a slow shared machine. */
    private static final long WAIT_MILLIS = 30_000;

    /** Runs the main looper until the condition holds (the requests answer on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        if (!holds(condition)) {
            throw new AssertionError("timed out; toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Whether the condition comes to hold within the bound, running the main looper meanwhile. */
    static boolean holds(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + WAIT_MILLIS; ; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
        }
    }
}
