/*
 * Shows follow-up service package orders in three tabs, each backed by an OrderFollowUpFragment
 * created for one order status. onCreate binds the views through ButterKnife, sets the title, then
 * builds tabs and fragments in matching order. It hands them to an InstiAdapter on the ViewPager
 * and links the TabLayout to it. A tab-selection listener recolours the tab titles, and the
 * "pageIndext" intent extra picks the opening page.
 */
package com.ixrarel.user.business.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.business.mine.fragment.OrderFollowUpFragment;
import com.ixrarel.user.utils.TablayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;

import me.yokeyword.fragmentation.SupportFragment;

@Route(path = "/user/mine/follow_order")
public class OrderFollowUpAty extends BaseActivity {

    TextView titleName;
    ImageView leftIcon;
    TextView tvRight;
    ImageView ivRight;
    TabLayout tablayout;
    ViewPager viewpager;


    /**
     * Parallel to orderStatus: index i pairs the i-th tab label with the i-th status, so both
     * arrays must keep the same length and order.
     */
    String[] tabs = {"待支付", "使用中", "已到期"};
    int[] orderStatus = {1, 3, 8};


    private InstiAdapter mInstiadapter;
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();


    private void initTabLyout() {
        // Posted rather than called directly, so reflex runs after this method has added the tabs
        // and the view is attached.
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtils.reflex(tablayout);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            tablayout.addTab(tablayout.newTab());
            tablayout.getTabAt(i).setText(tabs[i]);
            tablayout.getTabAt(i);
            // Fragment i is created with orderStatus[i], so the page at position 2 lists orders of
            // status 8.
            baseFragments.add(OrderFollowUpFragment.newInstance(orderStatus[i]));
        }
        mInstiadapter = new InstiAdapter(getSupportFragmentManager(), Arrays.asList(tabs), baseFragments);
        viewpager.setAdapter(mInstiadapter);
        // Called after the adapter is set so the TabLayout can take its tabs from the pager's
        // pages and keep tab and page selection in step both ways.
        tablayout.setupWithViewPager(viewpager);
        // recolour the title TextView (child 1 of each tab view) on selection changes
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The casts assume the TabLayout's first child holds one LinearLayout per tab; a
                // different hierarchy would throw ClassCastException here and in onTabUnselected.
                LinearLayout tabLayout = (LinearLayout) tablayout.getChildAt(0);
                LinearLayout textview = (LinearLayout) tabLayout.getChildAt(position);
                TextView tv = (TextView) textview.getChildAt(1);
                // onTabUnselected writes the other colour back, so only the current tab keeps this
                // one.
                tv.setTextColor(0xff14af9c);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                LinearLayout tabLayout = (LinearLayout) tablayout.getChildAt(0);
                LinearLayout textview = (LinearLayout) tabLayout.getChildAt(position);
                TextView tv = (TextView) textview.getChildAt(1);
                tv.setTextColor(0xff464c66);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A missing extra gives 0 and opens the first tab; a caller passing 2 lands on the third
        // tab.
        viewpager.setCurrentItem(getIntent().getIntExtra("pageIndext",getIntent().getIntExtra("index",0)));

    }
    private void initView() {
     titleName.setText("随访服务包");
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aty_order_follow_up);
        // Must run before initView and initTabLyout, which use the bound fields and would
        // otherwise hit null.
        ButterKnife.bind(this);
        initView();
        initTabLyout();
    }

    /**
     * Reached through the click listener that the binding installs on leftIcon.
     */
    public void onViewClicked() {
        finish();
    }
}
