/*
 * Shows remote monitoring orders in three swipeable tabs, each backed by an order fragment for one
 * status. onCreate binds views and sets up the title bar, then initTabLyout builds the tabs and
 * pages from two parallel arrays and links the pager to the tab strip. A selection listener
 * recolours the text of the selected and deselected tabs, and the starting page comes from the
 * "pageIndext" intent extra.
 */
package com.ixrarel.user.business.home.fetalheartrate;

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
import com.ixrarel.user.business.home.fetalheartrate.fragment.LongMonitoringOrderFragment;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.utils.TablayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;

import me.yokeyword.fragmentation.SupportFragment;

//远程胎心监测 订单界面
public class LongMonitoringOrderActivity extends BaseActivity {


    TextView tvTitle;
    ImageView imgBack;
    TextView tvTitleRight;
    TabLayout tablayout;
    ViewPager viewpager;
    /**
     * Parallel to orderStatus: index i pairs a tab label with the status its fragment is created
     * with, so both arrays must have the same length.
     */
    String[] tabs ={"可使用","使用完毕","已过期"};
    int[] orderStatus ={0,1,2};


    private InstiAdapter mInstiadapter;
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_monitoring_order);
        ButterKnife.bind(this);
        initData();
        initTabLyout();
        Log.e("远程胎心监测订单界面","远程胎心监测订单界面");

    }
    private void initTabLyout() {
        // Posted to the UI queue, so TablayoutUtils.reflex runs after onCreate has finished
        // building the tabs.
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtils.reflex(tablayout);
            }
        });

         for (int i=0;i<tabs.length;i++){
            tablayout.addTab(tablayout.newTab());
            tablayout.getTabAt(i).setText(tabs[i]);
             baseFragments.add(LongMonitoringOrderFragment.newInstance(orderStatus[i]));
        }


        // The adapter receives the tab labels and the fragments in the same order.
        mInstiadapter = new InstiAdapter(getSupportFragmentManager(), Arrays.asList(tabs), baseFragments);
        viewpager.setAdapter(mInstiadapter);
        tablayout.setupWithViewPager(viewpager);

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                // Walks the view tree: the first child is the strip with one view per tab, and
                // child 1 of a tab view is taken as its text label. A different tab layout would
                // make these casts fail.
                LinearLayout ll  =  (LinearLayout)tablayout.getChildAt(0);
                LinearLayout ll1  =  (LinearLayout) ll.getChildAt(position);//选中
                TextView textview  =  (TextView) ll1.getChildAt(1);
                // Opaque ARGB colour for the selected tab; a deselected tab is set to 0xff464c66.
                textview.setTextColor(0xff14af9c);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                LinearLayout ll = (LinearLayout) tablayout.getChildAt(0);
                LinearLayout ll1 = (LinearLayout) ll.getChildAt(position);//未选中
                TextView textview = (TextView) ll1.getChildAt(1);
                textview.setTextColor(0xff464c66);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Defaults to 0, the first tab; values 0 to 2 select the tabs in array order.
        viewpager.setCurrentItem(getIntent().getIntExtra("pageIndext",0));
    }

    protected void initData() {
        tvTitle.setText("远程胎心监测");
        tvTitleRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


}
