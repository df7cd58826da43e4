/*
 * Shows orders in three tabs, one fragment per tab, each created with an order status number.
 * onCreate sets the layout and binds the views. initData then sets the title and the back action.
 * initTabLyout builds the fragments, the pager adapter and the tab colour listener, then opens the
 * page index passed in the intent.
 */
package com.ixrarel.user.business.home.ecg;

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
import com.ixrarel.user.business.home.ecg.fragment.EcgOrderFragment;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.utils.TablayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;

import me.yokeyword.fragmentation.SupportFragment;

public class EcgOrderActivity extends BaseActivity {
    TextView tvTitle;
    ImageView imgBack;
    TextView tvTitleRight;
    TabLayout tablayout;
    ViewPager viewpager;
    /**
     * tabs[i] labels the page whose fragment is built with orderStatus[i]; the two arrays must
     * stay the same length, because the loop reads orderStatus with the tabs index.
     */
    String[] tabs = {"可使用", "使用中/使用完毕", "已过期"};
    int[] orderStatus = {0, 1, 2};
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();
    private InstiAdapter mInstiadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_monitoring_order);
        // Binding must come before initData and initTabLyout, which use the bound views directly.
        ButterKnife.bind(this);
        initData();
        initTabLyout();
        Log.e("远程心电监测订单界面", "远程心电监测订单界面");

    }

    private void initTabLyout() {
        // reflex is posted, so it runs on a later turn of the UI thread's message queue, after
        // onCreate has returned.
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtils.reflex(tablayout);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            tablayout.addTab(tablayout.newTab());
            tablayout.getTabAt(i).setText(tabs[i]);
            baseFragments.add(EcgOrderFragment.newInstance(orderStatus[i]));
        }
        mInstiadapter = new InstiAdapter(getSupportFragmentManager(), Arrays.asList(tabs), baseFragments);
        viewpager.setAdapter(mInstiadapter);
        tablayout.setupWithViewPager(viewpager);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                // Walks the TabLayout's own view tree: child 0 is the tab strip, the tab view sits
                // at the tab's position, and its child 1 is the TextView. A custom tab view would
                // break these casts.
                LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
                LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(tabPosition);
                TextView textView = (TextView) linearLayout1.getChildAt(1);
                textView.setTextColor(0xff14af9c);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
                LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(tabPosition);
                TextView textView = (TextView) linearLayout1.getChildAt(1);
                // Unselected tabs go back to 0xff464c66 through the same view walk.
                textView.setTextColor(0xff464c66);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Opens the tab named by the pageIndext extra, defaulting to 0, the first tab; ViewPager
        // clamps an out-of-range index to the nearest page.
        viewpager.setCurrentItem(getIntent().getIntExtra("pageIndext",0));
    }

    protected void initData() {
        tvTitle.setText("远程心电监测");
        tvTitleRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
