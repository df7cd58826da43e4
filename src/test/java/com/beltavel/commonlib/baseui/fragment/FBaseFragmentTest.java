/*
 * Checks that a page built on FBaseFragment stops sending countdown callbacks once its activity is
 * destroyed. A minimal Page is added to a Robolectric activity, a countdown is started and the
 * main looper is drained. The activity is then destroyed and the clock advanced five seconds, and
 * the callback count must not change.
 */
package com.beltavel.commonlib.baseui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.beltavel.commonlib.inter.ITimerActionCallBack;
import com.ixrarel.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FBaseFragmentTest {

    /** A page closed while its countdown runs hears no more ticks from it. */
    @Test
    public void aClosedPageHearsNoMoreTicks() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        Page fragment = new Page();
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A one-element array lets the anonymous callback increment the count.
        int[] ticks = new int[1];
        fragment.setTimerActionCallBack(new ITimerActionCallBack() {
            @Override
            public void onTimerTick(long millisUntilFinished, int timerId) {
                ticks[0]++;
            }

            @Override
            public void onFinishTimer(int timerId) {
                ticks[0]++;
            }
        });
        fragment.startTimerCount(60, 1);
        // Runs messages already due, so some ticks may be counted before the page closes; the
        // snapshot taken after destruction is the baseline.
        shadowOf(Looper.getMainLooper()).idle();
        page.pause().stop().destroy();
        int heard = ticks[0];

        // Advances the looper clock by five seconds, which runs any tick messages still queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(heard, ticks[0]);
    }

    /**
     * Minimal concrete page: empty hooks, an empty layout and the base view model.
     */
    public static class Page extends FBaseFragment<Object> {
        @Override
        protected void BeforeContentView() {
        }

        @Override
        protected int ContentViewLayoutId() {
            return R.layout.view_empt_qc_f;
        }

        @Override
        protected void AfterContentView() {
        }

        @Override
        protected Class<? extends FBaseViewModel> viewModelClass() {
            return FBaseViewModel.class;
        }
    }
}
