// Stand-in for FlycoTabLayout (com.flyco.tablayout): the row of title tabs that SlidingTabLayout and
// CommonTabLayout share. It colours the selected title and draws the indicator line under it, following the
// scroll offset while a ViewPager moves between pages.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class TabStrip extends LinearLayout {

    /**
     * In this stub every tab uses these fixed colours, where FlycoTabLayout reads
     * tl_textSelectColor, tl_textUnselectColor and tl_indicator_color from the layout attributes.
     */
    static final int TEXT_SELECT_COLOR = 0xFF333333;
    static final int TEXT_UNSELECT_COLOR = 0xFF999999;
    static final int INDICATOR_COLOR = 0xFF617FF6;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int indicatorWidth;
    private int selected;
    private float offset;

    TabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        // The indicator here is a fixed 2 dp by 20 dp, rounded to pixels, rather than sized by
        // tl_indicator_height and tl_indicator_width as in FlycoTabLayout.
        indicatorHeight = (int) (2 * density + 0.5f);
        indicatorWidth = (int) (20 * density + 0.5f);
        indicatorPaint.setColor(INDICATOR_COLOR);
    }

    TextView addTab(String title, int padding, boolean fill, OnClickListener onClick) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(15);
        tab.setSingleLine();
        tab.setPadding(padding, 0, padding, 0);
        tab.setOnClickListener(onClick);
        LayoutParams lp = fill ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(tab, lp);
        return tab;
    }

    void select(int position) {
        selected = position;
        offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
        }
        invalidate();
    }

    void scrolled(int position, float positionOffset) {
        selected = position;
        offset = positionOffset;
        invalidate();
    }

    int getSelected() {
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0 || selected < 0 || selected >= getChildCount()) {
            return;
        }
        View current = getChildAt(selected);
        float center = (current.getLeft() + current.getRight()) / 2f;
        if (offset > 0 && selected + 1 < getChildCount()) {
            View next = getChildAt(selected + 1);
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            center += (nextCenter - center) * offset;
        }
        int bottom = getHeight();
        canvas.drawRect(center - indicatorWidth / 2f, bottom - indicatorHeight, center + indicatorWidth / 2f, bottom,
                indicatorPaint);
    }
}
