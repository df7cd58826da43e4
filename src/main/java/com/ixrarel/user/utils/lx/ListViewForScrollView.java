/*
 * A ListView that, by default, measures itself tall enough to show every row instead of scrolling.
 */
package com.ixrarel.user.utils.lx;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewForScrollView extends ListView {
    private boolean isScrollView = true;

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 keeps the size inside the 30 bits that MeasureSpec leaves beside
        // its 2-bit mode. With AT_MOST, the ListView lays out all rows and reports their full
        // height.
        int expandSpec = isScrollView ? MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Passing false returns to the parent's own height spec. The change only applies at the next
     * measure pass, since no relayout is requested here.
     */
    public void setIsScrollView(boolean isScrollView) {
        this.isScrollView = isScrollView;
    }
}
