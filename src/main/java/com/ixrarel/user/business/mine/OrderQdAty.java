/*
 * Shows a quick-diagnosis order list split into four tabs, each backed by its own list fragment
 * built for one order status. onCreate sets the layout and binds the views. It then builds the
 * tabs and fragments in matching order and opens the page the launching intent asks for. A tab
 * listener recolors the selected and deselected tab titles by reaching into the tab strip's child
 * views.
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

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.business.mine.fragment.OrderQuickDiagnosisFragment;
import com.ixrarel.user.utils.TablayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;

import me.yokeyword.fragmentation.SupportFragment;

public class OrderQdAty extends BaseActivity {
    ImageView leftIcon;
    TextView titleName;
    TextView tvRight;
    ImageView ivRight;
    TabLayout tablayout;
    ViewPager viewpager;

    /**
     * Tab labels and orderStatus are matched by index, so both arrays must keep the same length
     * and order; tab i loads status orderStatus[i], so the third tab loads status 8.
     */
    String[] tabs = {"待支付", "待确认", "已预约", "已取消"};
    int[] orderStatus = {1, 3, 8, 7};
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();
    private InstiAdapter mInstiadapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_order_qd);
        // Must run after setContentView, because the binding searches the window content and the
        // methods below use the bound fields.
        ButterKnife.bind(this);
        initTabLyout();
        initView();
    }

    private void initTabLyout() {
        // 获取父布局，反射改变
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
            baseFragments.add(OrderQuickDiagnosisFragment.newInstance(orderStatus[i]));
        }

        mInstiadapter = new InstiAdapter(getSupportFragmentManager(), Arrays.asList(tabs), baseFragments);
        viewpager.setAdapter(mInstiadapter);
        // setupWithViewPager repopulates the tabs from the pager adapter and keeps tab selection
        // and page swipes in step.
        tablayout.setupWithViewPager(viewpager);

        // 选中与未选中时切换tab文字颜色
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                // Assumes the tab strip is the layout's first child and each tab view holds its
                // title TextView at index 1; a different tab view structure would make these casts
                // fail.
                TextView Tvvv = (TextView) ((LinearLayout) ((LinearLayout) tablayout.getChildAt(0)).getChildAt(tabPosition)).getChildAt(1);
                Tvvv.setTextColor(0xff14af9c);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                TextView Tvvv = (TextView) ((LinearLayout) ((LinearLayout) tablayout.getChildAt(0)).getChildAt(tabPosition)).getChildAt(1);
                Tvvv.setTextColor(0xff464c66);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initView() {
        titleName.setText("门诊快诊订单");
        // Opens the page index passed as "pageIndext", or the first tab when that extra is absent.
        viewpager.setCurrentItem(getIntent().getIntExtra("pageIndext", 0));
    }

    /**
     * Called by the binding when leftIcon is clicked.
     */
    public void onViewClicked() {
        finish();
    }
}
