/*
 * Shows two tabs in a ViewPager linked to a TabLayout, each tab a OneAskChildFragment built from
 * the same coupon, doctor, esType and userCode values and differing only by index 0 or 1.
 * newInstance packs those values into the arguments Bundle, and injectFragment reads them back,
 * binds the views and then builds the tabs. initTabLayout therefore relies on both steps having
 * run first. Tab selection is shown by swapping the custom tab view's background and text colour.
 */
package com.ixrarel.user.business.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norravex.business.health.userconfig.CouponEntity;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class OneAskFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in injectFragment and null until then.
     */
    ViewPager viewpager;
    TabLayout tablayot;
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();
    private List<String> tabtitle = new ArrayList<>();
    private InstiAdapter mInstiadapter;
    Unbinder unbinder;
    private long couponId;
    private long doctorId;
    private CouponEntity couponEntity;
    private int esType;
    private String userCode;
    /**
     * Titles and fragments are appended in the same order, so index i gives both the label and the
     * page. The lists are never cleared, so a second call would append duplicates.
     */
    private void initTabLayout() {
        tabtitle.add("执业医生");
        tabtitle.add("康养护理");
        baseFragments.add(OneAskChildFragment.newInstance(couponId, doctorId, couponEntity, 0, esType, userCode));
        baseFragments.add(OneAskChildFragment.newInstance(couponId, doctorId, couponEntity, 1, esType, userCode));
        mInstiadapter = new InstiAdapter(getChildFragmentManager(), tabtitle, baseFragments);
        viewpager.setAdapter(mInstiadapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below must be
        // set after it, not before.
        tablayot.setupWithViewPager(viewpager);
        for (int i = 0; i < tablayot.getTabCount(); i++) {
            TabLayout.Tab tab = tablayot.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mInstiadapter.getTabView(i, getActivity()));
                if (tab.getCustomView() != null) {
                    ((View) tab.getCustomView().getParent()).setTag(i);
                }
            }
        }

        // Casts the custom view to TextView, so getTabView must return a TextView or these
        // callbacks throw ClassCastException.
        tablayot.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView renderView = (TextView) tab.getCustomView();
                if (renderView != null) {
                    renderView.setBackgroundResource(R.drawable.s_c_home_tab_sel);
                    renderView.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView renderView = (TextView) tab.getCustomView();
                if (renderView != null) {
                    renderView.setBackgroundResource(R.drawable.s_c_home_tab_unsel);
                    renderView.setTextColor(getResources().getColor(R.color.b1b1b1));
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * The keys used here must match those read in injectFragment; a missing key reads back as 0 or
     * null.
     */
    public static OneAskFragment newInstance(long couponId, long doctorId, CouponEntity entity, int esType, String userCode) {

        OneAskFragment fragment = new OneAskFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("couponId", couponId);
        bundle.putParcelable("couponEntity", entity);
        bundle.putLong("doctorId", doctorId);
        bundle.putString("userCode", userCode);
        bundle.putInt("esType", esType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void injectFragment(View view) {
        // getArguments is non-null only when the fragment was made through newInstance.
        couponId =  getArguments().getLong("couponId");
        doctorId =  getArguments().getLong("doctorId");
        couponEntity = getArguments().getParcelable("couponEntity");
        esType =  getArguments().getInt("esType");
        userCode = getArguments().getString("userCode");
        // Binding has to come before initTabLayout, which uses viewpager and tablayot.
        unbinder = ButterKnife.bind(this, view);
        initTabLayout();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_oneask;
    }

    /**
     * unbinder is assigned in injectFragment, so this relies on that having run.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
