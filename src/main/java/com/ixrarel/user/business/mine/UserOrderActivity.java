/*
 * 我的订单：服务包订单和在线咨询订单两个页签，"index" 选开始的页签（0 服务包，1 在线咨询）。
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
import com.ixrarel.user.business.mine.fragment.SerVicePackageFrament;
import com.ixrarel.user.business.mine.fragment.SingleAskFragment;

import java.util.ArrayList;
import java.util.Arrays;

import me.yokeyword.fragmentation.SupportFragment;

public class UserOrderActivity extends BaseActivity {

    /**
     * These titles are matched by position to the fragments added below: the first title goes with
     * SerVicePackageFrament and the second with SingleAskFragment. Reordering one list without the
     * other mislabels the tabs.
     */
    String[] tabs = {"服务包", "在线咨询"};
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_user_order);
        ((TextView) findViewById(R.id.titleName)).setText("我的订单");
        findViewById(R.id.leftIcon).setOnClickListener(v -> finish());
        TabLayout tablayout = findViewById(R.id.tablayout);
        ViewPager viewpager = findViewById(R.id.viewpager);
        // Added in the same order as the titles above; the adapter has no other way to pair them.
        baseFragments.add(new SerVicePackageFrament());
        baseFragments.add(new SingleAskFragment());
        viewpager.setAdapter(new InstiAdapter(getSupportFragmentManager(), Arrays.asList(tabs), baseFragments));
        tablayout.setupWithViewPager(viewpager);
        // Reads "index" with a default of 0, so callers that send nothing open the first tab.
        viewpager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
