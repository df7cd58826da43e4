/*
 * 健康自测订单：与风险筛查订单同一列表页（FxscOrderListFragment），订单类型 "3"，
 * 每个订单状态一个页签，"pageIndext" 选开始的页签。
 */
package com.ixrarel.user.business.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.business.mine.fragment.FxscOrderListFragment;

import java.util.ArrayList;
import java.util.Arrays;

import me.yokeyword.fragmentation.SupportFragment;

public class JkzcOrderListAty extends BaseActivity {

    String[] tabs = {"待使用", "待检测", "已完成"};
    /**
     * Parallel to tabs: tab 0 gets status 3, tab 1 status 4 and tab 2 status 8. Both arrays must
     * keep the same length.
     */
    int[] orderStatus = {3, 4, 8};
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_fxsc_order_list);
        ((TextView) findViewById(R.id.titleName)).setText("健康自测");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        TabLayout tablayout = findViewById(R.id.tablayout);
        ViewPager viewpager = findViewById(R.id.viewpager);
        for (int i = 0; i < tabs.length; i++) {
            // Every page shares the same order type and differs only in status, so a new tab needs
            // only a new title and a new status entry.
            baseFragments.add(FxscOrderListFragment.newInstance(orderStatus[i], "3"));
        }
        // Titles and fragments are listed in the same order, so the labels line up with the pages.
        viewpager.setAdapter(new InstiAdapter(getSupportFragmentManager(), Arrays.asList(tabs), baseFragments));
        tablayout.setupWithViewPager(viewpager);
        // A missing extra opens tab 0; the extra is read after setupWithViewPager, so the tab
        // strip follows the page chosen.
        viewpager.setCurrentItem(getIntent().getIntExtra("pageIndext", 0));
    }
}
