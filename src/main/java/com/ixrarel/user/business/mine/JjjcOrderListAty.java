/*
 * Shows orders in two tabs over a ViewPager. Each page is an FxscOrderListFragment created with a
 * status from orderStatus and the argument "2". onCreate sets the layout, binds the views, sets
 * the title, then builds the tabs and pages, links them, and recolours tab titles on selection.
 * The page shown first comes from the "pageIndext" intent extra.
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

public class JjjcOrderListAty extends BaseActivity {
    /**
     * tabs and orderStatus are parallel arrays, with index j pairing a label with its status;
     * orderStatus must be at least as long as tabs, or the loop below throws.
     */
    String[] tabs = new String[]{"待发货" , "已发货" };
    int[] orderStatus = new int[]{3,4, };


    TextView titleName;
    TabLayout tablayout;
    ViewPager viewpager;
    private InstiAdapter mInstiadapter;
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();

private void initTabLyout() {
    // Posting defers TablayoutUtils.reflex until the tab layout has been laid out.
    tablayout.post(new Runnable() {
        @Override
        public void run() {
            TablayoutUtils.reflex(tablayout);
        }
    });
    for (int j = 0; j < tabs.length; j++) {
        // Tabs are added and titled here; setupWithViewPager below then fills the tabs from the
        // adapter's page titles.
        tablayout.addTab(tablayout.newTab());
        tablayout.getTabAt(j).setText(tabs[j]);
        // Each fragment is built with the status matching its tab label, so page j lists orders of
        // status orderStatus[j].
        baseFragments.add(FxscOrderListFragment.newInstance(orderStatus[j],"2"));//传入所需参数
    }
    mInstiadapter = new InstiAdapter(getSupportFragmentManager(), Arrays.asList(tabs),baseFragments);
    viewpager.setAdapter(mInstiadapter);
    tablayout.setupWithViewPager(viewpager);//关联
    tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int tabPst = tab.getPosition();
            // This relies on TabLayout's internal view tree: child 0 is the tab strip, the tab
            // view sits at the tab's position, and its child 1 is cast to the title TextView.
            LinearLayout view = (LinearLayout) ((LinearLayout) tablayout.getChildAt(0)).getChildAt(tabPst);
            TextView tvTab = (TextView) view.getChildAt(1);
            tvTab.setTextColor(0xff14af9c);
        }
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            int tabPst = tab.getPosition();
            LinearLayout view = (LinearLayout) ((LinearLayout) tablayout.getChildAt(0)).getChildAt(tabPst);
            TextView tvTab = (TextView) view.getChildAt(1);
            tvTab.setTextColor(0xff464c66);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    });
    // The starting page defaults to 0 when the intent has no "pageIndext" extra.
    viewpager.setCurrentItem(getIntent().getIntExtra("pageIndext", 0));
}


private void initView() {
    // Sets the screen title shown above the tabs.
    titleName.setText("居家监测");
}


@Override
protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.aty_jjjc_order_list);
    Log.e("居家监测界面" , "居家监测界面" );
    ButterKnife.bind(this);
    titleName = findViewById(R.id.titleName);
    tablayout = findViewById(R.id.tablayout);
    viewpager = findViewById(R.id.viewpager);
    findViewById(R.id.left_icon).setOnClickListener(v -> onViewClicked());
    initView();
    initTabLyout();
}

public void onViewClicked() {
    finish();
}
}
