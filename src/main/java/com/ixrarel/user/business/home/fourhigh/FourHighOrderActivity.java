/*
 * Shows a titled screen with three tabs over a ViewPager, one page per order status. onCreate sets
 * the layout, binds the views, fills the title bar in initData and then builds tabs and pages in
 * initTabLyout, which needs the bound tablayout and viewpager. Tab titles, orderStatus values and
 * fragments share an index, and a tab listener recolors the text of the tab being selected or
 * left. The starting page comes from the "pageIndext" int extra.
 */
package com.ixrarel.user.business.home.fourhigh;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.utils.TablayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 远程四高监测
 * 进入页面
 */
public class FourHighOrderActivity extends BaseActivity {


    TextView tvTitle;
    ImageView imgBack;
    TextView tvTitleRight;
    //Tab的标题
    String[] tabs = {"可使用", "使用完毕", "已过期"};
    /**
     * The status at index j goes to the fragment for the title at index j in tabs. Both arrays
     * must keep the same length, because the loop runs to tabs.length and indexes orderStatus with
     * the same j.
     */
    int[] orderStatus = {0, 1, 2};
    TabLayout tablayout;
    ViewPager viewpager;
    //VPAdapter适配器
    private InstiAdapter mInstiadapter;
    /**
     * initTabLyout fills this list once and hands it to the adapter; calling initTabLyout again
     * would append a second set of fragments.
     */
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();

    private void initTabLyout() {
        //把Tablayout提供给反射工具类
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtils.reflex(tablayout);
            }
        });
        //循环把标题和fragment给Tablayout、viewpager
        for (int j = 0; j < tabs.length; j++) {
            tablayout.addTab(tablayout.newTab());
            tablayout.getTabAt(j).setText(tabs[j]);

            baseFragments.add(FourHiehOrderFragment.newInstance(orderStatus[j]));
        }
        //初始化VPAdapter适配器，并且把Tablayout和ViewPager结合起来
        mInstiadapter = new InstiAdapter(getSupportFragmentManager(), Arrays.asList(tabs), baseFragments);
        viewpager.setAdapter(mInstiadapter);
        tablayout.setupWithViewPager(viewpager);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Relies on the tab strip being the TabLayout's first child and on each tab view
                // keeping its text at child index 1; the casts fail if that structure differs.
                LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
                LinearLayout linearLayoutTab = (LinearLayout) linearLayout.getChildAt(position);
                TextView textView = (TextView) linearLayoutTab.getChildAt(1);
                // The selected and unselected tab text colors are full ARGB ints and differ only
                // here and in the matching line below.
                textView.setTextColor(0xff14af9c);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
                LinearLayout linearLayoutTab = (LinearLayout) linearLayout.getChildAt(position);
                TextView textView = (TextView) linearLayoutTab.getChildAt(1);
                textView.setTextColor(0xff464c66);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A missing extra defaults to page 0, and ViewPager clamps the index to the page range, so
        // 5 becomes 2. This runs after the listener is registered, so a non-zero index fires
        // onTabSelected and recolors that tab.
        viewpager.setCurrentItem(getIntent().getIntExtra("pageIndext",0));
    }


    protected void initData() {
        tvTitle.setText("远程四高监测");
        tvTitleRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_monitoring_order);
        ButterKnife.bind(this);
        initData();
        initTabLyout();
        Log.e("远程四高监测订单界面", "远程四高监测订单界面");
    }
}
