/*
 * A vertical layout with a fixed-height row of tabs above a frame. In that frame, the content, a
 * dimming mask and a container of popup views are stacked in that order. setDropDownMenu must be
 * called first to build the tabs and fill the frame. A tab click then shows only its matching
 * popup together with the mask. mCurrentTab records which tab is open and is shared by switchMenu,
 * closeMenu and setTabText.
 */
package com.norravex.kits.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 顶部筛选菜单：一排标签，点击标签在内容上方展开对应的菜单视图，再点或点遮罩收起
 */
public class DropDownMenu extends LinearLayout {
    /**
     * Holds one TextView per header. Child i belongs to popup i.
     */
    private final LinearLayout mTabLayout;
    /**
     * A FrameLayout below the tab row. It stacks the content, the mask and the popup container, so
     * later children draw on top.
     */
    private final FrameLayout mContainer;
    /**
     * Holds all popup views. At most one is VISIBLE at a time.
     */
    private final FrameLayout mPopupContainer;
    /**
     * Covers the content while a popup is open. Tapping it closes the menu.
     */
    private final View mMask;
    /**
     * 当前展开的标签序号，-1为收起
     */
    private int mCurrentTab = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(HORIZONTAL);
        mTabLayout.setBackgroundColor(Color.WHITE);
        // The tab row is 44dp tall, converted to pixels. For example, at density 3.0 it is 132px.
        addView(mTabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (44 * getResources().getDisplayMetrics().density)));
        mContainer = new FrameLayout(context);
        // A height of 0 with weight 1 makes the frame fill all the height left under the tab row.
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mMask = new View(context);
        mMask.setBackgroundColor(0x88888888);
        mMask.setOnClickListener(v -> closeMenu());
        // The popup container is only created here. setDropDownMenu adds it to the frame, last.
        mPopupContainer = new FrameLayout(context);
    }

    /**
     * @param headers     标签文字
     * @param popupViews  与标签一一对应的菜单视图
     * @param contentView 菜单下面的内容
     */
    public void setDropDownMenu(List<String> headers, List<View> popupViews, View contentView) {
        // Tabs and popups are matched by index, so the two lists must be the same length.
        if (headers.size() != popupViews.size()) {
            throw new IllegalArgumentException("headers.size() should be equal popupViews.size()");
        }
        mTabLayout.removeAllViews();
        for (int i = 0; i < headers.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setText(headers.get(i));
            tab.setOnClickListener(v -> switchMenu(index));
            mTabLayout.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        mContainer.removeAllViews();
        // The content goes in first at index 0, so the mask and popups added after it draw above
        // it.
        mContainer.addView(contentView, 0);
        mMask.setVisibility(GONE);
        mContainer.addView(mMask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPopupContainer.removeAllViews();
        for (View popupView : popupViews) {
            popupView.setVisibility(GONE);
            mPopupContainer.addView(popupView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mPopupContainer.setVisibility(GONE);
        mContainer.addView(mPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A rebuilt menu starts with every tab closed.
        mCurrentTab = -1;
    }

    private void switchMenu(int index) {
        // Clicking the tab that is already open acts as a toggle and closes it.
        if (mCurrentTab == index) {
            closeMenu();
            return;
        }
        for (int i = 0; i < mPopupContainer.getChildCount(); i++) {
            // The child index equals the tab index because popups were added in list order.
            mPopupContainer.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        mPopupContainer.setVisibility(VISIBLE);
        mMask.setVisibility(VISIBLE);
        mCurrentTab = index;
    }

    /**
     * 当前（或最后展开的）标签显示所选文字
     */
    public void setTabText(String text) {
        // With no tab open (-1), the call does nothing.
        if (mCurrentTab >= 0) {
            ((TextView) mTabLayout.getChildAt(mCurrentTab)).setText(text);
        }
    }

    public void closeMenu() {
        mPopupContainer.setVisibility(GONE);
        mMask.setVisibility(GONE);
        mCurrentTab = -1;
    }
}
