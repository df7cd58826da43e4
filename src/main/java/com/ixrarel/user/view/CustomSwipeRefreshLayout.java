/*
 * Subclass of the support SwipeRefreshLayout that only forwards the two standard constructors and
 * adds no behaviour of its own.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    private boolean isviewPagerDragger;
    private float startX;
    private float startY;
    private int mTouchSlop;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    /**
     * This constructor is used when the view is inflated from XML.
     */
    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
