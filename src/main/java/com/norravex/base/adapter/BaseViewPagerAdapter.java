/*
 * PagerAdapter over a list of prebuilt views. instantiateItem adds the view for a position to the
 * container and returns that view as the page key, which isViewFromObject compares by identity and
 * destroyItem removes.
 */
package com.norravex.base.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BaseViewPagerAdapter extends PagerAdapter {
    protected List<View> mListViews = null;

    public BaseViewPagerAdapter(List<View> listViews) {
        this.mListViews = listViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((View) object));
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    public List<View> getData() {
        return mListViews;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mListViews.get(position);
        // Adding a view that already has a parent throws, so a page can be shown again only after
        // destroyItem has removed it.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
