/*
 * 医院体检订单：每个订单状态一个 HhcOrderFragment 页签（待支付、可使用、已过期），
 * "pageIndext" 选开始的页签。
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

import java.util.ArrayList;
import java.util.Arrays;

import me.yokeyword.fragmentation.SupportFragment;

public class HhcOrderAty extends BaseActivity {

    /**
     * Tab titles and orderStatus are parallel arrays. Index i of one goes with index i of the
     * other, and the loop runs over tabs.length, so orderStatus needs at least that many entries.
     */
    String[] tabs = {"待支付", "可使用", "已过期"};
    int[] orderStatus = {1, 3, 8};
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_hhc_order);
        ((TextView) findViewById(R.id.titleName)).setText("医院体检");
        findViewById(R.id.leftIcon).setOnClickListener(v -> finish());
        TabLayout tablayout = findViewById(R.id.tablayout);
        ViewPager viewpager = findViewById(R.id.viewpager);
        for (int i = 0; i < tabs.length; i++) {
            // Each page is a separate fragment given one status, so tab 0 lists status 1, tab 1
            // status 3 and tab 2 status 8.
            baseFragments.add(HhcOrderFragment.newInstance(orderStatus[i]));
        }
        // Titles and fragments reach the adapter in the same order, which keeps each tab label on
        // the matching page.
        viewpager.setAdapter(new InstiAdapter(getSupportFragmentManager(), Arrays.asList(tabs), baseFragments));
        tablayout.setupWithViewPager(viewpager);
        // With no "pageIndext" extra it opens tab 0; an extra of 2 opens the third tab.
        viewpager.setCurrentItem(getIntent().getIntExtra("pageIndext", 0));
    }
}
