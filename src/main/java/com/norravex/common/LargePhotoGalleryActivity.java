/*
 * Full-screen gallery that pages through a list of image URLs. The list comes from the "data"
 * intent extra and the start page from "currIndex". A counter text shows the one-based position
 * and total and is updated on each page change. Each page is a LargePhotoGalleryFragment made for
 * one URL, and the close button acts as back.
 */
package com.norravex.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.activity.BaseExpandActivity;

import java.util.List;

public class LargePhotoGalleryActivity extends BaseExpandActivity {
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_photo_gallary);
        final ViewPager viewPager = findViewById(R.id.large_photo_gallery_viewpager);
        textView = findViewById(R.id.tv_count);
        findViewById(R.id.iv_close).setOnClickListener(v -> onBackPressed());
        // Assumes the caller always supplies the "data" string list; its size is used for both the
        // page count and the counter.
        final List<String> urls = getIntent().getStringArrayListExtra("data");
        // Defaults to the first image when no index is passed.
        int currIndex=getIntent().getIntExtra("currIndex",0);
        viewPager.setAdapter(new MAdapter(getSupportFragmentManager(), urls));
        viewPager.setCurrentItem(currIndex);
        // Displays one-based positions. For example currIndex 2 with five URLs shows "3/5".
        textView.setText((currIndex+1)+"/"+urls.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in sync after swipes. Position 0 of 5 shows "1/5".
                textView.setText((position+1)+"/"+urls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Creates one fragment per URL position. FragmentStatePagerAdapter may drop off-screen
     * fragment state, but this adapter keeps its own references.
     */
    private class MAdapter extends FragmentStatePagerAdapter {
        private List<String> urls;
        /**
         * Cache keyed by page position, so getItem returns the same fragment instance for a
         * position rather than building a new one each time.
         */
        private SparseArray<Fragment> mFragments = new SparseArray<>();

        MAdapter(FragmentManager fm, List<String> urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Builds the fragment for a position the first time it is requested and stores it.
            // Later requests for that position reuse it.
            if (mFragments.get(position) == null) {
                mFragments.put(position, LargePhotoGalleryFragment.newInstance(urls.get(position)));
            }
            return mFragments.get(position);
        }
    }
}
