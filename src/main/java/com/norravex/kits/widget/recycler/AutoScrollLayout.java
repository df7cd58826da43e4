/*
 * A RecyclerView with a vertical LinearLayoutManager that scrolls itself upward while attached. It
 * uses a task that reposts itself every INTERVAL ms, jumps back to the first item at the end, and
 * blocks all touch scrolling.
 */
package com.norravex.kits.widget.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动向上滚动的列表（如动态播报），到底后回到顶部；不响应手指滑动
 */
public class AutoScrollLayout extends RecyclerView {
    /**
     * The scroll step interval in milliseconds.
     */
    private static final long INTERVAL = 30;
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (canScrollVertically(1)) {
                // 2px every 30ms is about 67px per second.
                scrollBy(0, 2);
            } else {
                // At the end of the list it jumps straight back to position 0 instead of scrolling
                // back.
                scrollToPosition(0);
            }
            // The task reposts itself, so it runs until removeCallbacks is called.
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollLayout(Context context) {
        this(context, null);
    }

    public AutoScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scrolling starts only once the view is attached to a window.
        postDelayed(mScrollTask, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The task is removed before detaching, so the loop does not keep running off screen.
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Touch events are ignored, so a finger cannot scroll the list.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Every touch is intercepted, so child views never receive touches either.
        return true;
    }
}
