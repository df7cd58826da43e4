/*
 * Shows an activity with a tab strip and a pager, one FxscOrderListFragment page per order status.
 * onCreate binds the views and sets the title, then initTabLyout builds the tabs, fragments and
 * adapter. Tab i, its label and its fragment all share index i, so tabs and orderStatus must stay
 * the same length. The intent extra "pageIndext" picks the starting page.
 */
package com.ixrarel.user.business.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.business.mine.fragment.FxscOrderListFragment;
import com.ixrarel.user.utils.TablayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;

import me.yokeyword.fragmentation.SupportFragment;

public class FxscOrderListAty extends BaseActivity {

    TextView titleName;
    TabLayout tablayout;
    ViewPager viewpager;
    private InstiAdapter mInstiadapter;
    /**
     * Parallel to orderStatus: tabs[i] labels the page whose fragment is created with
     * orderStatus[i].
     */
    String[] tabs = {"待使用","待检测","已完成"};
    int[] orderStatus = {3,4,8};

    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_fxsc_order_list);
        // Must run after setContentView because it looks up ids in the window. initView and
        // initTabLyout rely on the fields it fills.
        ButterKnife.bind(this);
        initView();
        initTabLyout();
        Log.e("风险筛查界面","风险筛查界面");
    }

    private void initTabLyout() {
        // Deferred through post so TablayoutUtils.reflex runs on a later pass of the UI thread,
        // after the tabs added below exist.
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtils.reflex(tablayout);
            }
        });
        for (int i = 0; i < tabs.length; i++){
            tablayout.addTab(tablayout.newTab());
            tablayout.getTabAt(i).setText(tabs[i]);
            // Every page gets the same second argument "1"; only the status differs.
            baseFragments.add(FxscOrderListFragment.newInstance(orderStatus[i],"1"));
        }

        mInstiadapter = new InstiAdapter(getSupportFragmentManager(), Arrays.asList(tabs), baseFragments);
        viewpager.setAdapter(mInstiadapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the tabs added
        // in the loop above are replaced by that set.
        tablayout.setupWithViewPager(viewpager);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int p = tab.getPosition();
                // Reaches into TabLayout's internal view tree: child 0 is the strip, its child p
                // is the tab view, and that view's child 1 is taken to be the label TextView. A
                // different internal layout makes this cast fail.
                TextView msgCountView = (TextView) ((LinearLayout) ((LinearLayout) tablayout.getChildAt(0)).getChildAt(p)).getChildAt(1);
                msgCountView.setTextColor(0xff14af9c);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int p = tab.getPosition();
                TextView msgCountView = (TextView) ((LinearLayout) ((LinearLayout) tablayout.getChildAt(0)).getChildAt(p)).getChildAt(1);
                msgCountView.setTextColor(0xff464c66);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Defaults to page 0 when the extra is absent. ViewPager clamps out-of-range values, so 5
        // with three pages selects the last page, index 2.
        viewpager.setCurrentItem(getIntent().getIntExtra("pageIndext", 0));
    }
    private void initView() {
        titleName.setText("风险筛查");
    }

    /**
     * Called from the binding's back-click listener; it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
