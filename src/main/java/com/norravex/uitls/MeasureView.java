/*
 * Measures a view with an unconstrained UNSPECIFIED spec, so its preferred width is known before
 * layout.
 */
package com.norravex.uitls;

import android.view.View;

/**
 * 在布局前测量控件
 */
public class MeasureView {

    /**
     * 以不限制的宽高测量，返回测得的宽度
     */
    public static int getViewWidth(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }
}
