/*
 * Shows two StoreFragment tabs in a ViewPager with a SlidingTabLayout, reusing the pharmacy screen
 * layout but with its own pair of titles. Fragments are created once in onCreate from mTitles and
 * held in mFragments; the pager adapter returns them by position and names each tab from the same
 * array, so the two must stay aligned.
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

public class StorePhysicalActivity extends BaseTitlebarActivity implements LoaderMoreObserver.LoaderMore<AskRecordEntity> {

    ViewPager mViewPager;
    SlidingTabLayout slidingtabLayout;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Each id is both the tab label and the title StoreFragment passes to its data query; the
     * array order is the tab order.
     */
    @StringRes
    private final int[] mTitles = {R.string.yanglao, R.string.tijian};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the pharmacy layout, so it expects the same view_pager and slidingtab_layout ids.
        setContentView(R.layout.activity_store_pharmacy);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        slidingtabLayout = (SlidingTabLayout) findViewById(R.id.slidingtab_layout);
        for (int title : mTitles) {
            mFragments.add(StoreFragment.newInstance(title));
        }
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Two pages and a limit of 2 means neither fragment is destroyed when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(2);
        // Tabs are read from the pager adapter, which is why the adapter is set first.
        slidingtabLayout.setViewPager(mViewPager);
    }

    @Override
    public Observable<BaseListEntity<AskRecordEntity>> getDataLoader() {
        return null;
    }

    /**
     * Hands out the fragments built in onCreate; getCount follows mFragments, and getPageTitle
     * indexes mTitles with the same position.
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
            return getString(mTitles[position]);
        }
    }
}
