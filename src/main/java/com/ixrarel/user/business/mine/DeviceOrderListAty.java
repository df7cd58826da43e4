/*
 * Shows device orders in two tabs, pending shipment and shipped, each backed by a
 * DeviceOrderListFragment paged in a ViewPager. onCreate binds views, sets the title and then
 * builds the tabs. The "pageIndext" extra picks the starting page, and tab selection recolours the
 * tab titles.
 */
package com.ixrarel.user.business.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.business.mine.fragment.DeviceOrderListFragment;
import com.ixrarel.user.utils.TablayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;

import me.yokeyword.fragmentation.SupportFragment;

public class DeviceOrderListAty extends BaseActivity {


    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.title_name)
    TextView titleName;

    private InstiAdapter mInstiadapter;
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();

    /**
     * tabs and orderStatus are parallel arrays: tab i lists orders with status orderStatus[i], so
     * "已发货" at index 1 loads status 3.
     */
    String[] tabs = {"待发货", "已发货"};
    int[] orderStatus = {1, 3};


    private void initTabLyout() {
        // Posted so TablayoutUtils.reflex runs later on the UI thread, after the rest of this
        // setup has finished.
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtils.reflex(tablayout);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            tablayout.addTab(tablayout.newTab());
            tablayout.getTabAt(i).setText(tabs[i]);
            // Each fragment also receives "1" as its second argument.
            baseFragments.add(DeviceOrderListFragment.newInstance(orderStatus[i], "1"));
        }
        mInstiadapter = new InstiAdapter(getSupportFragmentManager(), Arrays.asList(tabs), baseFragments);
        viewpager.setAdapter(mInstiadapter);

        // setupWithViewPager rebuilds the tabs from the adapter's titles, which come from the same
        // tabs array.
        tablayout.setupWithViewPager(viewpager);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int position = tab.getPosition();
                // Reaches the title by walking TabLayout's child views: child 0 holds one layout
                // per tab, and index 1 inside it is taken as the TextView. This depends on
                // TabLayout's internal view order.
                LinearLayout childAt = (LinearLayout) ((LinearLayout) tablayout.getChildAt(0)).getChildAt(position);
                TextView childAt1 = (TextView) childAt.getChildAt(1);
                childAt1.setTextColor(0xff14af9c);//字体颜色

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                LinearLayout childAt = (LinearLayout) ((LinearLayout) tablayout.getChildAt(0)).getChildAt(position);
                TextView childAt1 = (TextView) childAt.getChildAt(1);
                childAt1.setTextColor(0xff464c66);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });
        // Called after the pager is linked, so the tab strip follows the chosen page. ViewPager
        // clamps values outside 0 to 1.
        viewpager.setCurrentItem(getIntent().getIntExtra("pageIndext", 0));
    }

    private void initView() {
        titleName.setText("设备订单");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_jjjc_order_list);

        ButterKnife.bind(this);

        Log.e("设备订单界面","设备订单界面");

        initView();

        initTabLyout();
    }


    /**
     * The back icon only closes the screen; no result is set.
     */
    @OnClick(R.id.left_icon)
    public void onViewClicked() {
        finish();
    }
}
