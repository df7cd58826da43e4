/*
 * Works on the TabLayout's first child, which it expects to be the LinearLayout holding the tabs,
 * and does nothing otherwise. A first pass picks the Paint of the title with the largest text
 * size. A second pass measures each title with that Paint and rewrites that tab's layout params.
 * Titles are found through findTextView, so default tabs and custom views such as getTabView's are
 * handled alike.
 */
package com.ixrarel.user.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrarel.user.R;

/**
 * 让 TabLayout 的下划线与文字等宽：每个 tab 的宽度设成文字（按最大的字号）宽度，余下的宽度平分为左右边距。
 * 需在 TabLayout 完成布局后调用（post 到界面线程）
 */
public class TablayoutUtils {

    public static void reflex(TabLayout tabLayout) {
        if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof LinearLayout)) {
            return;
        }
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        // each tab keeps room for its title in the largest style a tab shows (the chosen one's), so it stays on one line when chosen
        Paint widest = null;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView textView = findTextView(tabStrip.getChildAt(i));
            if (textView != null && (widest == null || textView.getTextSize() > widest.getTextSize())) {
                widest = textView.getPaint();
            }
        }
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            TextView textView = findTextView(tabView);
            if (textView == null) {
                continue;
            }
            // widest can only be null when no tab has a visible TextView, and then every tab is
            // skipped above, so this line never sees null. With getTabView's views, an 18sp title
            // is measured in tab 0's bold 23sp style.
            int textWidth = (int) Math.ceil(widest.measureText(textView.getText().toString()));
            // The laid-out width is read before the params change. Before layout it is 0, which
            // gives a margin of 0.
            int tabWidth = tabView.getWidth();
            // Clearing padding and setting weight to 0 makes the tab exactly the text width
            // instead of a share of the strip.
            tabView.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.width = textWidth;
            params.weight = 0;
            // A 200px tab with an 87px title gets 56px on each side, since integer division drops
            // 1px; a title wider than its tab gets 0.
            int margin = Math.max(0, (tabWidth - textWidth) / 2);
            params.leftMargin = margin;
            params.rightMargin = margin;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }

    /** The title a tab shows: a tab with a custom view keeps its own text view, hidden (GONE). */
    private static TextView findTextView(View view) {
        // A GONE view is skipped together with all its children, while INVISIBLE views still
        // count. The search is depth-first and returns the first match in child order.
        if (view.getVisibility() == View.GONE) {
            return null;
        }
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }

    /**
     * tab 的自定义视图：一个 TextView，第 0 个按选中样式（加粗、绿色、23），其余按未选中样式（常规、灰色、18）
     */
    public static TextView getTabView(int position, Context context, String title) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(title);
        if (position == 0) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(context.getResources().getColor(R.color.color_14af9c));
            textView.setTextSize(23);
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextColor(context.getResources().getColor(R.color.color_999999));
            textView.setTextSize(18);
        }
        return textView;
    }
}
