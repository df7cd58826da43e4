/*
 * Shows a titled screen with two tabbed pages, a reservation list and a screening sign-in list,
 * and opens on the tab the caller picked through start. start stores the index in the intent.
 * onCreate inflates the layout, and initView reads the index back only after the pager and
 * fragments are wired, because setCurrentTab needs the tabs to exist.
 */
package com.ixrarel.user.business.yuyue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.business.yuyue.fragment.FragmentAlreadyReservation;
import com.ixrarel.user.business.yuyue.fragment.FragmentSignReservation;

import java.util.ArrayList;

public class AlreadyReservationActivity extends BaseTitlebarActivity {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab labels, paired by position with the fragments built in initView; both must keep the same
     * length and order.
     */
    private String[] title = {"专题预约","筛查签到"};

    private void initView() {
        setTitle("预约签到");
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.vp);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The int given to each instance call matches that fragment's tab position, 0 then 1.
        fragments.add(FragmentAlreadyReservation.instance(0));
        fragments.add(FragmentSignReservation.instance(1));
        tabLayout.setViewPager(viewPager,title,getActivity(),fragments);
        // A missing extra falls back to 0, the first tab; for example start(ctx, 1) opens the
        // second tab.
        tabLayout.setCurrentTab(getIntent().getIntExtra("selectedIndex",0));
    }


    public static void start(Context context, int selectedIndex) {
        Intent intent = new Intent(context, AlreadyReservationActivity.class);
        intent.putExtra("selectedIndex", selectedIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_store_list);

        initView();
        setListener();
    }

    private void setListener() {

    }
}
