/*
 * A pull-to-refresh container that stops intercepting a gesture once it becomes mainly horizontal,
 * so a horizontally scrolling child such as a pager keeps the drag. The choice is made per
 * gesture: ACTION_DOWN records the start and clears the flag, ACTION_MOVE may set it, and UP or
 * CANCEL clears it.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 屏蔽ViewPager和下拉刷新布局的滑动冲突
 */
public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startY;
    private float startX;
    /**
     * The scaled distance a finger can move before it counts as a drag, read once from the device
     * configuration.
     */
    private final int mTouchSlop;
    private boolean mIsVpDragger;

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop(); //判断抖动
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:  //记录按下位置
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE: //横向拖动期间不拦截
                // Once a gesture is marked horizontal it stays with the child until it ends, even
                // if it later turns vertical.
                if(mIsVpDragger){
                    return false;
                }
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // With a slop of 8 px, a down at (100, 100) and a move to (120, 105) give dx 20
                // and dy 5, so the gesture is marked horizontal; a move to (104, 130) falls
                // through to the refresh layout's own check.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    //横向滑动超过阈值时不拦截，交给子View处理
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
        }
        // The down event and non-horizontal moves go to SwipeRefreshLayout's own logic, which
        // decides whether to start a pull.
        return super.onInterceptTouchEvent(ev);
    }
}
