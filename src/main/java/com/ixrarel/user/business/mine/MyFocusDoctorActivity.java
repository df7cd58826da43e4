/*
 * Shows the user's saved items on three tabs: followed doctors, collected articles and collected
 * service packages. InstiAdapter receives the fragment list and the title list, and the pager it
 * drives feeds the TabLayout. Each time the screen resumes, RefreshConnect events 1 and 2 are
 * posted on the event bus for subscribers.
 */
package com.ixrarel.user.business.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.base.eventbus.EventBusUtils;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.business.mine.fragment.CollectionFragment;
import com.ixrarel.user.business.mine.fragment.FocusDoctorFragment;
import com.ixrarel.user.business.mine.fragment.SerVicePackageFrament;
import com.ixrarel.user.event.RefreshConnect;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * ARouter opens this screen through this path, so the string must match the callers' build paths.
 */
@Route(path = "/user/mine/focus_list")
public class MyFocusDoctorActivity extends BaseActivity {
    TabLayout focusTab;
    ViewPager focusView;
    private ArrayList<SupportFragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    ImageView callBack;
    private InstiAdapter instiAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_my_focus_doctor);
        focusTab=findViewById(R.id.focusTab);
        focusView=findViewById(R.id.focusView);
        callBack=findViewById(R.id.callBack);
        setTitle("我的收藏");
        //添加Fragment
        mFragments.add(new FocusDoctorFragment());
        mFragments.add(new CollectionFragment());
        mFragments.add(new SerVicePackageFrament());
        //添加标题
        mTitles.add("关注的医生");
        mTitles.add("收藏的文章");
        mTitles.add("收藏的服务包");
        instiAdapter = new InstiAdapter(getSupportFragmentManager(), mTitles, mFragments);
        focusView.setAdapter(instiAdapter);
        //关联Tablayout与ViewPager
        focusTab.setupWithViewPager(focusView);
        callBack.setOnClickListener(v -> {
            finish();
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, the first one included, so subscribers are told again after the
        // user returns from another screen.
        EventBusUtils.post(new RefreshConnect(1));
        EventBusUtils.post(new RefreshConnect(2));
    }
}
