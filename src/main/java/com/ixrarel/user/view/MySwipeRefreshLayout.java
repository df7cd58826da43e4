/*
 * Pull-to-refresh container that stops intercepting a gesture once it turns out to be mostly
 * horizontal, leaving it to the child. Each down event records the start point and clears the
 * horizontal flag, move events compare the travel against the system touch slop, and up or cancel
 * clear the flag again. unRegister is meant for teardown.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 下拉刷新：横向滑动（如里面的 ViewPager、横向列表）不触发刷新
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontalDrag;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The touch slop is scaled to screen density and is the distance a finger must move before
        // it counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, every later move in it goes to the child
                // without measuring again.
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Needs both more travel than the slop and more horizontal than vertical travel:
                // with slop 16, dx 20 and dy 5 mark the drag horizontal, while dx 20 and dy 30
                // falls through to the normal refresh check.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 页面销毁时调用：停止刷新动画并释放刷新监听
     */
    public void unRegister() {
        setRefreshing(false);
        setOnRefreshListener(null);
    }
}
