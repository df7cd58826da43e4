/*
 * A SwipeRefreshLayout that sets its refresh spinner to one fixed colour; the one-argument
 * constructor delegates so both construction paths get it.
 */
package com.norravex.kits.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局，刷新圈为应用主色
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(0xFF14AF9C);
    }
}
