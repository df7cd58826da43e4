/*
 * Adapts BaseViewPagerAdapter for looping pages by appending getFirstView's view and prepending
 * getLastView's, so n pages become n plus 2.
 */
package com.norravex.base.adapter;

import android.view.View;

import java.util.ArrayList;

public abstract class CycleViewPageAdapter extends BaseViewPagerAdapter {
    public CycleViewPageAdapter(ArrayList<View> data) {
        super(data);
        // Runs before subclass fields are set, and changes the caller's own list.
        mListViews.add(getFirstView());
        mListViews.add(0, getLastView());
    }

    /**
     * 获取加至末尾的视图
     */
    protected abstract View getFirstView();

    /**
     * 获取加至开头的视图
     */
    protected abstract View getLastView();

}
