/*
 * Checks that BounceVerticalScrollView doesn't move its content on a new pull at the top edge
 * after an earlier gesture ended mid-scroll. The view is built and laid out by hand, 1080 by 1000
 * around content 3000 high, so it can scroll. A full down, move and up at scroll 500 comes first,
 * then a down and a 4-pixel move at scroll 0. The content's top must still be 0.
 */
package com.ixrarel.user.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BounceVerticalScrollViewTest {

    @Test
    public void pullAfterAScrollInTheMiddleStartsWithoutAJump() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BounceVerticalScrollView scroll = new BounceVerticalScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        // The content is 3000 high against a 1000-high view, so offsets 0 and 500 are both
        // reachable.
        scroll.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3000));
        // as inflating the view from a layout does
        scroll.onFinishInflate();
        // The view isn't attached to a window, so it is measured and laid out here before touches
        // are sent.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 1000);

        // a touch in the middle of the content, away from both edges
        scroll.scrollTo(0, 500);
        touch(scroll, MotionEvent.ACTION_DOWN, 600);
        // The move keeps the same y as the down, so this gesture drags nothing.
        touch(scroll, MotionEvent.ACTION_MOVE, 600);
        touch(scroll, MotionEvent.ACTION_UP, 600);

        // then a new touch at the top edge, moving a few pixels
        scroll.scrollTo(0, 0);
        touch(scroll, MotionEvent.ACTION_DOWN, 100);
        // A 4-pixel move down; carrying over state from the earlier gesture would show up as a
        // content top other than 0.
        touch(scroll, MotionEvent.ACTION_MOVE, 104);

        assertEquals(0, content.getTop());
    }

    /**
     * Sends one event at x 500 and the given y, with down time, event time and meta state all 0,
     * then recycles it.
     */
    private static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 500, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
