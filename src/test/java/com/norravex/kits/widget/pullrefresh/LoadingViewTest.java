/*
 * Checks that LoadingView's one-argument showEmpty hides the action button that an earlier
 * showEmpty with a label and click listener had set up.
 */
package com.norravex.kits.widget.pullrefresh;

import android.app.Activity;
import android.view.View;

import com.norravex.utils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
// The library is tested on a plain Application, apart from the app's start-up
@Config(application = android.app.Application.class)
public class LoadingViewTest {

    @Test
    public void plainEmptyScreenHidesTheEarlierActionButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingView view = new LoadingView(activity);
        // The four-argument form supplies the button text "去添加" and a listener, so the
        // tv_empty_click button is in use before the plain call.
        view.showEmpty(0, "去添加", "暂无成员", v -> { });

        view.showEmpty(0);
        // GONE, not INVISIBLE, is required, so the hidden button takes no space in the layout.
        assertEquals(View.GONE, view.findViewById(R.id.tv_empty_click).getVisibility());
    }
}
