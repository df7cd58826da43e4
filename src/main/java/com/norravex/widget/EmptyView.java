/*
 * Vertical, centered column for an empty state, holding a fixed icon, a fixed tip text and a tip
 * button that starts hidden.
 */
package com.norravex.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.R;

/**
 * 空数据提示：图标、文字和（默认隐藏的）操作按钮
 */
public class EmptyView extends LinearLayout {
    /**
     * Starts GONE; callers reach it through getmTvTipButton to set its text, click listener and
     * visibility.
     */
    private final AppCompatTextView mTvTipButton;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.mipmap.ic_loadingview_empty);
        addView(icon);
        TextView tip = new TextView(context);
        tip.setText(R.string.widget_loadingview_empty);
        addView(tip);
        mTvTipButton = new AppCompatTextView(context);
        mTvTipButton.setGravity(Gravity.CENTER);
        mTvTipButton.setVisibility(GONE);
        addView(mTvTipButton);
    }

    /**
     * Returns the same button instance each time, so changes made to it show in this view
     * directly.
     */
    public AppCompatTextView getmTvTipButton() {
        return mTvTipButton;
    }
}
