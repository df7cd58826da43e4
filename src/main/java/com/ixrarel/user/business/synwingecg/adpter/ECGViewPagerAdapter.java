/*
 * Feeds a ViewPager a list of SupportFragment pages with parallel titles and builds styled tab
 * views from those titles. setOnRefresh replaces both lists. FragmentPagerAdapter tags the
 * fragments it caches by item id, so getItemId adds idBase to give new pages ids no old fragment
 * holds. getItemPosition reports POSITION_NONE for fragments missing from the new list, so the
 * pager removes them.
 */
package com.ixrarel.user.business.synwingecg.adpter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrarel.user.R;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class ECGViewPagerAdapter extends FragmentPagerAdapter {
    private List<String> mTitles;
    private ArrayList<SupportFragment> mFragments;

    public ECGViewPagerAdapter(FragmentManager fm, List<String> mTitles, ArrayList<SupportFragment> mFragments) {
        super(fm);
        this.mTitles = mTitles;
        this.mFragments = mFragments;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero pages.
        return mFragments != null && mFragments.size() > 0 ? mFragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {

        return mFragments != null && mFragments.size() > 0 ? mFragments.get(position) : null;
    }

    /** Page ids start again after the last old page's id whenever setOnRefresh swaps the pages. */
    private long idBase;

    @Override
    public long getItemId(int position) {
        // For example, three pages first take ids 0, 1 and 2; after setOnRefresh raises idBase to
        // 3, the new pages take 3, 4 and 5.
        return idBase + position;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mFragments != null ? mFragments.indexOf(object) : -1;
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles wrap by modulo: with two titles, position 3 gets the title at index 1. mTitles
        // must not be null.
        return mTitles.size() > 0 ? mTitles.get((position) % mTitles.size()) : "";
    }

    /**
     * Styles tab 0 as selected and every other tab as normal. Index i must lie within mTitles,
     * because unlike getPageTitle this does not wrap.
     */
    public View getTabView(int i, Context context) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_ecg_tab, null);
        view.setText(mTitles.get(i));
        if (i == 0) {
            view.setBackgroundResource(R.drawable.s_c_home_tab_sel);
            view.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            view.setBackgroundResource(R.drawable.s_c_home_tab_nor);
            view.setTextColor(context.getResources().getColor(R.color.header_action_font));

        }
        return view;
    }

    public void setOnRefresh(List<String> mTitles, ArrayList<SupportFragment> mFragments) {
        // Must run before the lists are replaced, because getCount still reads the old page count
        // at this point.
        idBase += getCount();
        this.mTitles = mTitles;
        this.mFragments = mFragments;
        // Makes the pager ask getItemPosition about each fragment it currently holds.
        this.notifyDataSetChanged();
    }
}
