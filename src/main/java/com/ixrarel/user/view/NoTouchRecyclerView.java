/*
 * RecyclerView that neither intercepts nor consumes touch events, so it never scrolls by touch and
 * gestures pass to its parent.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 只做展示的列表：不拦截也不处理触摸，滑动交给外层
 */
public class NoTouchRecyclerView extends RecyclerView {

    public NoTouchRecyclerView(Context context) {
        super(context);
    }

    public NoTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false here lets its child views see touches first.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Not consuming the down event sends the rest of the gesture to the parent.
        return false;
    }
}
