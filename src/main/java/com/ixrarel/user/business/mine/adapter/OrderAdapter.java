/*
 * Supplies a ViewPager with a list of SupportFragments built by the caller, plus their tab titles,
 * through a FragmentPagerAdapter bound to the given FragmentManager. The page count follows the
 * fragment list, and titles are picked by position.
 */
package com.ixrarel.user.business.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class OrderAdapter extends FragmentPagerAdapter {
    private ArrayList<SupportFragment> mFragments;
    private List<String> mTitles;
    public OrderAdapter(FragmentManager childFragmentManager, List<String> mTitles, ArrayList<SupportFragment> mFragments) {
        super(childFragmentManager);
        this.mTitles = mTitles;
        this.mFragments = mFragments;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        if (mFragments == null)
            return 0;
        else
            return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null when the fragment list is null or empty.
        if (this.mFragments != null && this.mFragments.size() > 0)
            return this.mFragments.get(position);
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles wrap around by modulo, so with 3 titles page 4 gets title index 1; an empty title
        // list yields an empty string.
        if (this.mTitles.size() > 0 )
            return this.mTitles.get(position % this.mTitles.size());
        else
            return "";
    }
}
