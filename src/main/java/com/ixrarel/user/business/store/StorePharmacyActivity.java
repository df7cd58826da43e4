/*
 * Hosts two StoreFragment tabs, one per string id in mTitles, inside a ViewPager linked to a
 * SlidingTabLayout. The fragments are built once in onCreate and kept in mFragments; the inner
 * pager adapter serves them by position and labels each tab from the same title array, so both
 * lists must keep the same order and length.
 */
package com.ixrarel.user.business.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.adapter.LoaderMoreObserver;
import com.norravex.base.entity.BaseListEntity;
import com.norravex.entity.AskRecordEntity;
import com.ixrarel.user.R;

import io.reactivex.Observable;

import java.util.ArrayList;

public class StorePharmacyActivity extends BaseTitlebarActivity implements LoaderMoreObserver.LoaderMore<AskRecordEntity> {
    ViewPager mViewPager;
    SlidingTabLayout slidingtabLayout;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Order sets the tab order; each id also becomes the StoreFragment title that is sent with
     * that tab's data query.
     */
    @StringRes
    private final int[] mTitles = {R.string.medcine_house, R.string.medcine_org};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_pharmacy);
        slidingtabLayout = (SlidingTabLayout) findViewById(R.id.slidingtab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        for (int title : mTitles) {
            mFragments.add(StoreFragment.newInstance(title));
        }
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments attached, so switching tabs does
        // not tear down a page and repeat its location-based load.
        mViewPager.setOffscreenPageLimit(2);
        // The tab layout takes its tabs from the pager, so this follows setAdapter.
        slidingtabLayout.setViewPager(mViewPager);
    }

    @Override
    public Observable<BaseListEntity<AskRecordEntity>> getDataLoader() {
        return null;
    }

    /**
     * Serves the prebuilt fragments rather than creating new ones in getItem.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Same index as mFragments, so tab i shows the title that fragment i was created with.
            return getString(mTitles[position]);
        }

    }

}
