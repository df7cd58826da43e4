/*
 * TabLayout whose tabs get a title and a hidden count badge, both built in code. setCustomView has
 * to run after the tabs exist; it stores each badge TextView as the tag of its tab's custom view,
 * and isShowTabPoint reads that tag back to set the count and the visibility.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 标签可带数字角标的 TabLayout：setCustomView 给每个 tab 放标题和角标，isShowTabPoint 控制角标
 */
public class MyTabLayout extends TabLayout {

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 在 setupWithViewPager 之后调用，按 titles 的顺序设置各 tab
     */
    public void setCustomView(List<String> titles) {
        // Stops at the shorter of the tab count and the title list, so extra titles or extra tabs
        // are skipped rather than causing a failure.
        for (int i = 0; i < getTabCount() && i < titles.size(); i++) {
            Tab tab = getTabAt(i);
            if (tab == null) {
                continue;
            }
            LinearLayout view = new LinearLayout(getContext());
            view.setGravity(Gravity.CENTER);
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            TextView point = new TextView(getContext());
            point.setVisibility(GONE);
            point.setPadding(8, 0, 0, 0);
            view.addView(title);
            view.addView(point);
            // The tag is the only link from the tab view to its badge; isShowTabPoint casts it
            // back to a TextView.
            view.setTag(point);
            tab.setCustomView(view);
        }
    }

    /**
     * 第 index 个标签显示或隐藏数字角标
     */
    public void isShowTabPoint(int index, boolean show, int count) {
        Tab tab = getTabAt(index);
        // An index with no tab, or a tab without a custom view, is ignored.
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        TextView point = (TextView) tab.getCustomView().getTag();
        // The count text is set even when hiding, so it is ready for the next show.
        point.setText(String.valueOf(count));
        point.setVisibility(show ? VISIBLE : GONE);
    }
}
