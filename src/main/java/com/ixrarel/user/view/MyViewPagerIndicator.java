/*
 * Row of equal-width thin bars, one per banner page, with the current page's bar in the selected
 * color and the others in the normal color. setBannerViewPager rebuilds the bars and returns a
 * page listener to attach to the banner. Both the initial selection and each page change go
 * through select, which maps the pager position to a bar index.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 轮播图下方的条形指示器：每页一段，当前页高亮
 */
public class MyViewPagerIndicator extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#0DC798");
    private static final int NORMAL_COLOR = Color.parseColor("#DDDDDD");
    private int count;
    private boolean loop;

    public MyViewPagerIndicator(Context context) {
        this(context, null);
    }

    public MyViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 按页数建好指示条，返回交给轮播图的翻页监听
     *
     * @param loop 轮播图是否首尾循环（循环时位置要去掉首尾各一页的偏移）
     */
    public ViewPager.OnPageChangeListener setBannerViewPager(int count, boolean loop) {
        this.count = count;
        this.loop = loop;
        removeAllViews();
        // Three density-independent pixels converted to pixels, for example 9 px at density 3.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View bar = new View(getContext());
            // Width 0 with weight 1 splits the row evenly between the bars.
            addView(bar, new LayoutParams(0, height, 1));
        }
        // In loop mode position 1 is the first real page, so the selection starts there.
        select(loop ? 1 : 0);
        return new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        };
    }

    private void select(int position) {
        // Guards the modulo below against division by zero when there are no pages.
        if (count == 0) {
            return;
        }
        // Loop mode shifts by one: with count 3, position 0 maps to bar 2, position 1 to bar 0 and
        // position 4 to bar 0.
        int current = loop ? (position - 1 + count) % count : position % count;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == current ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
