/*
 * Shows the package orders on two tabs, each with its own Hhc100OrderFragment created for one
 * order status. tabs[i] is paired with orderStatus[i], so the two arrays must stay the same length
 * and order. The tabs are bound to the ViewPager, and the selection listener recolours the label
 * of each selected or deselected tab by walking TabLayout's internal child views. The first page
 * shown comes from the "pageIndext" intent extra.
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
import com.ixrarel.user.business.home.fragment.Hhc100OrderFragment;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.utils.TablayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;

import me.yokeyword.fragmentation.SupportFragment;

public class Hhc100OrderAty extends BaseActivity {

    TextView titleName;
    ImageView leftIcon;
    TextView tvRight;
    ImageView ivRight;
    TabLayout tablayout;
    ViewPager viewpager;
    String[] tabs = {"可使用", "已过期"};
    /**
     * Each status is passed to the fragment at the same index as its tab title.
     */
    int[] orderStatus = {3, 8};

    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();
    private InstiAdapter mInstiadapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_hhc_order);
        ButterKnife.bind(this);
        initView();
        initTabLyout();
    }

    private void initView() {
        titleName.setText("健康快乐100分包");
    }

    public void onViewClicked() {
        finish();
    }

    private int pageIndext = 0;

    private void initTabLyout() {
        // Posted so that TablayoutUtils.reflex runs once the TabLayout has been laid out.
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
            // One fragment per status, in tab order, so the pager page matches the title index.
            baseFragments.add(Hhc100OrderFragment.newInstance(orderStatus[i]));
        }
        mInstiadapter = new InstiAdapter(getSupportFragmentManager(), Arrays.asList(tabs), baseFragments);
        viewpager.setAdapter(mInstiadapter);
        // setupWithViewPager rebuilds the tabs from the pager adapter, so the adapter's titles
        // decide the final tab labels.
        tablayout.setupWithViewPager(viewpager);

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This assumes the first child of TabLayout is the tab strip and that child 1 of
                // each tab view is its TextView; a different TabLayout structure breaks these
                // casts.
                int position = tab.getPosition();
                ((TextView) ((LinearLayout) ((LinearLayout) tablayout.getChildAt(0)).getChildAt(position)).getChildAt(1)).setTextColor(0xff14AF9C);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                ((TextView) ((LinearLayout) ((LinearLayout) tablayout.getChildAt(0)).getChildAt(position)).getChildAt(1)).setTextColor(0xff464C66);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A missing extra opens the first tab; the value must be 0 or 1 to match the two pages.
        viewpager.setCurrentItem(getIntent().getIntExtra("pageIndext", 0));
    }



}
