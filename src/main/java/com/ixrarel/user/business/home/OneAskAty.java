/*
 * Shows a screen of two swipeable pages, each an OneAskChildFragment, with a TabLayout above the
 * ViewPager to switch between them. onCreate sets the layout, binds the views, reads coupon and
 * doctor extras from the launching intent and then builds the tabs, so the extras are ready before
 * the fragments are created. Selecting a tab restyles its custom view as active and the newly
 * unselected one as inactive. The back icon closes the screen.
 */
package com.ixrarel.user.business.home;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.business.health.userconfig.CouponEntity;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.fragment.OneAskChildFragment;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

@Route(path = "/user/service/ask_med")
public class OneAskAty extends BaseActivity {

    TextView titleName;
    ImageView leftIcon;
    TabLayout tablayot;
    ViewPager viewpager;

    /**
     * Filled by initInfo from the intent; missing extras leave couponEntity null and both ids at
     * 0, and those values are passed as they are to both pages.
     */
    private CouponEntity couponEntity;
    private long couponId;
    private long doctorId;

    private InstiAdapter mInstiadapter;
    /**
     * baseFragments and tabtitle are matched by index: page i uses fragment i and title i, so both
     * lists must be filled in the same order.
     */
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();
    private List<String> tabtitle = new ArrayList<>();


    private void initInfo() {
        couponEntity = getIntent().getParcelableExtra("coupon");
        couponId = getIntent().getLongExtra("couponId", 0);
        doctorId = getIntent().getLongExtra("doctorId", 0);
    }

    private void initTabLayout() {

        tabtitle.add("执业医生");
        tabtitle.add("康养护理");
        // Both pages receive the same coupon and doctor values and differ only in the fourth
        // argument, 0 for the first tab and 1 for the second.
        baseFragments.add(OneAskChildFragment.newInstance(couponId,doctorId, couponEntity, 0, 0,""));
        baseFragments.add(OneAskChildFragment.newInstance(couponId,doctorId, couponEntity, 1, 0,""));

        mInstiadapter = new InstiAdapter(getSupportFragmentManager(), tabtitle, baseFragments);
        viewpager.setAdapter(mInstiadapter);
        // setupWithViewPager builds the tabs from the adapter, so it must follow setAdapter, and
        // the custom views below must be set after it because it replaces any tabs that existed
        // before.
        tablayot.setupWithViewPager(viewpager);

        for (int i = 0; i < tablayot.getTabCount(); i++) {
            //给每一个tab设置view
            final TabLayout.Tab tab = tablayot.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mInstiadapter.getTabViewZx(i, getActivity()));

                // The custom view sits inside the tab's own view; that parent is tagged with the
                // tab index, e.g. 1 for the second tab, so code holding only that view can recover
                // its position.
                if (tab.getCustomView() != null) {
                    ((View) tab.getCustomView().getParent()).setTag(i);
                }
            }
        }
        // This page listener does nothing; styling is done in the tab listener below, which
        // setupWithViewPager also triggers when the user swipes pages.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tablayot.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            // Both callbacks rely on every tab having a custom view containing tv_title and
            // view_line, as set in the loop above.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView tvText = tabView.findViewById(R.id.tv_title);
                View view_line = tabView.findViewById(R.id.view_line);
                view_line.setVisibility(View.VISIBLE);
                tvText.setTextSize(20);
                tvText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvText.setTextColor(getResources().getColor(R.color.color_14af9c));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView tvText = tabView.findViewById(R.id.tv_title);
                View view_line = tabView.findViewById(R.id.view_line);
                view_line.setVisibility(View.INVISIBLE);
                tvText.setTextSize(18);
                tvText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvText.setTextColor(getResources().getColor(R.color.tablayout_text_black));
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_oneask);
        // Binding must follow setContentView so the views exist, and initTabLayout needs both the
        // bound tablayot and viewpager and the values read by initInfo.
        ButterKnife.bind(this);
        initInfo();
        initTabLayout();
        titleName.setText("单次咨询");
    }

    /**
     * Called by the binding class when leftIcon is clicked, which closes this screen.
     */
    public void onViewClicked() {
        finish();
    }
}
