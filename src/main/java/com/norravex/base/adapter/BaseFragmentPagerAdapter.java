/*
 * Pager adapter that serves fragments from a SparseArray, treating each page position as a key.
 * The page count is the number of entries, and addData stores a fragment under a key and then
 * refreshes the pager.
 */
package com.norravex.base.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private SparseArray<Fragment> mFragmentList = null;

    public BaseFragmentPagerAdapter(FragmentManager fm, SparseArray<Fragment> mFragmentList) {
        super(fm);
        this.mFragmentList = mFragmentList;
    }

    public BaseFragmentPagerAdapter(Activity activity, SparseArray<Fragment> mFragmentList) {
        // Uses the activity's platform FragmentManager, matching the android.app.Fragment type
        // stored here.
        super(activity.getFragmentManager());
        this.mFragmentList = mFragmentList;
    }

    public void addData(Fragment fragment, int index) {
        mFragmentList.put(index, fragment);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the entry count falls back to the fragment under key 0; other
        // positions are looked up by key, so with keys 0, 1 and 3 the count is 3 and position 2
        // returns null.
        return position < mFragmentList.size() ? mFragmentList.get(position) : mFragmentList.get(0);
    }
}
