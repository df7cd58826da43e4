/*
 * Shows an activity's details on two tabs: an introduction page built from an image URL and a
 * disease knowledge page built from the activity id. start packs the title, image URL and activity
 * id into the intent. onCreate inflates the layout, then initView reads the extras back to set the
 * screen title and build both fragments. No starting tab is chosen, so the pager opens on the
 * first page.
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
import com.ixrarel.user.business.yuyue.fragment.FragmentReservationDetailsInfo;
import com.ixrarel.user.business.yuyue.fragment.FragmentReservationPoint;

import java.util.ArrayList;

public class ReservationDetailsActivity extends BaseTitlebarActivity {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Labels matched by index to the fragments added in initView: index 0 is the introduction,
     * index 1 the knowledge points.
     */
    private String[] title = {"活动介绍","疾病知识点"};

    private void initView() {
        setTitle(getIntent().getStringExtra("title"));
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.vp);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(FragmentReservationDetailsInfo.instance(getIntent().getStringExtra("imageUrl")));
        fragments.add(FragmentReservationPoint.instance(getIntent().getStringExtra("activityId")));
        tabLayout.setViewPager(viewPager,title,getActivity(),fragments);
    }
    /**
     * These extra keys must match the ones initView reads, or the title, image and id arrive as
     * null.
     */
    public static void start(Context context, String title,String imageUrl,String activityId) {
        Intent intent = new Intent(context, ReservationDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_list);

        initView();
    }
}
