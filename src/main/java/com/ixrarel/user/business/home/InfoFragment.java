/*
 * Shows a fragment with three tabbed pages of HomeHealthInVpFragment, each made with a different
 * numeric id. injectFragment binds the views and then builds the adapter, the tab strip and their
 * custom tab views. A select listener restyles each tab as the user moves between them.
 * onDestroyView releases the binding that injectFragment created.
 */
package com.ixrarel.user.business.home;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.fragment.HomeHealthInVpFragment;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class InfoFragment extends BaseFragment {

    /**
     * Holds the binding from injectFragment, and onDestroyView uses it to release the views.
     */
    Unbinder unbinder;
    TabLayout tablayot;
    ViewPager viewpager;
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();
    private List<String> tabtitle = new ArrayList<>();
    private InstiAdapter mInstiadapter;

    private void initTabLayout() {
        tabtitle.add("健康科普");
        tabtitle.add("行业资讯");
        tabtitle.add("天下医生");
        // The ids 1, 2 and 7 go to the pages in the same order as the three titles, so index i of
        // each list belongs together.
        baseFragments.add(HomeHealthInVpFragment.newInstance(true, 1L));
        baseFragments.add(HomeHealthInVpFragment.newInstance(true, 2L));
        baseFragments.add(HomeHealthInVpFragment.newInstance(true, 7L));

        // The child fragment manager is used because these pages are nested inside this fragment,
        // not placed directly in the activity.
        mInstiadapter = new InstiAdapter(getChildFragmentManager(), tabtitle, baseFragments);
        viewpager.setAdapter(mInstiadapter);
        tablayot.setupWithViewPager(viewpager);
        for (int i = 0; i < tablayot.getTabCount(); i++) {
            TabLayout.Tab tabAt = tablayot.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(mInstiadapter.getTabViewZx(i, getActivity()));
                if (tabAt.getCustomView() != null) {
                    // The custom view's parent is the tab's own view, and it is tagged with the
                    // tab's index.
                    View tabView1 = (View) tabAt.getCustomView().getParent();
                    tabView1.setTag(i);
                }
            }
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        tablayot.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // The custom view from getTabViewZx must contain tv_title and view_line, or these
                // lookups return null and the calls below throw.
                TextView textView = view.findViewById(R.id.tv_title);
                View view1 = view.findViewById(R.id.view_line);
                view1.setVisibility(View.VISIBLE);
                // A selected tab shows bold 20sp text in color_14af9c. onTabUnselected sets it
                // back to normal 18sp text in tablayout_text_black.
                textView.setTextSize(20);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(getResources().getColor(R.color.color_14af9c));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.tv_title);
                View view1 = view.findViewById(R.id.view_line);
                // INVISIBLE keeps the underline's space, so tabs keep the same height whether they
                // are selected or not.
                view1.setVisibility(View.INVISIBLE);
                textView.setTextSize(18);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setTextColor(getResources().getColor(R.color.tablayout_text_black));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void injectFragment(View view) {
        // The views must be bound before initTabLayout, since it uses tablayot and viewpager.
        unbinder = ButterKnife.bind(this, view);
        initTabLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are released after the superclass call, using the binding saved in
        // injectFragment.
        unbinder.unbind();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_info;
    }
}
