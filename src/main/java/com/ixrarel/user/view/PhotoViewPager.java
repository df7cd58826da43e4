/*
 * ViewPager that catches IllegalArgumentException thrown during touch interception and treats that
 * event as not intercepted, so the gesture continues in the child.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 查看大图的 ViewPager：图片缩放时多指触摸会让 ViewPager 抛出 IllegalArgumentException，这里忽略
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves this event with the page content instead of letting the
            // exception crash the app.
            return false;
        }
    }
}
