/*
 * A NestedScrollView subclass that adds no behaviour of its own: each constructor passes its
 * arguments straight to the matching superclass constructor, so it lays out and scrolls exactly
 * like NestedScrollView.
 */
package com.ixrarel.user.business.healthmap.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class ShapeNestedScrollView extends NestedScrollView {

    public ShapeNestedScrollView(Context context) {
        super(context);
    }

    public ShapeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
