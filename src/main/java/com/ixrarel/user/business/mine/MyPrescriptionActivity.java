/*
 * Shows two prescription pages in a ViewPager under a tab strip, with a count badge on tab 0 equal
 * to the number of locally stored Order rows. onCreate builds the fragment and title lists, gives
 * both to OrderAdapter, links the tab layout to the pager, then reads the database once. After
 * that, the badge is refreshed whenever an SLECT_PRESCRIPTION UserInfoEvent arrives. Event bus
 * registration in onCreate is paired with unregistering in onDestroy.
 */
package com.ixrarel.user.business.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.adapter.OrderAdapter;
import com.ixrarel.user.business.mine.fragment.DrugsFragment;
import com.ixrarel.user.business.mine.fragment.TestFragment;
import com.ixrarel.user.db.Order;
import com.ixrarel.user.db.OrderDaoUtils;
import com.ixrarel.user.view.MyTabLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class MyPrescriptionActivity extends BaseActivity {

    MyTabLayout presTab;
    ViewPager contentId;

    /**
     * mFragments and mTitles are matched by index inside OrderAdapter, so a new page needs an
     * entry at the same position in both lists.
     */
    private ArrayList<SupportFragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private OrderAdapter adapter;
    ImageView callBack;

    /**
     * 初始化标签右上角数字，如果提示为0
     */
    private void getDBDaoData() {
        // A null or empty list hides the badge with count 0. Three stored orders call
        // isShowTabPoint(0, true, 3). The badge is always on tab index 0.
        OrderDaoUtils orderDao = new OrderDaoUtils(this);

        List<Order> orderList = orderDao.getOrderList();
        if (orderList == null || orderList.size() == 0) {

            presTab.isShowTabPoint(0, false, 0);//处方标签处显示数字点
        } else {
            presTab.isShowTabPoint(0, true, orderList.size());//处方标签处显示数字点
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_my_pres);
        EventBusUtils.register(this);
        callBack = (ImageView) findViewById(R.id.callBack);
        presTab = (MyTabLayout) findViewById(R.id.presTab);
        contentId = (ViewPager) findViewById(R.id.contentId);
        mFragments.add(new TestFragment());
        mFragments.add(new DrugsFragment());
        mTitles.add("药品处方");
        mTitles.add("检测处方");

        callBack.setOnClickListener(view -> {
            finish();
        });

        adapter = new OrderAdapter(getSupportFragmentManager(), mTitles, mFragments);
        contentId.setAdapter(adapter);
        // Runs after setAdapter, so the pager already has its pages when the tab layout is linked
        // to it. setCustomView then receives the same titles list.
        presTab.setupWithViewPager(contentId);
        callBack.setOnClickListener(view -> {
            finish();
        });

        presTab.setCustomView(mTitles);

        // Called only after presTab is found and wired, because getDBDaoData writes to its first
        // tab.
        getDBDaoData();//初始化数字提醒
        Log.e("复诊电子处方界面", "复诊电子处方界面");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the bus no longer delivers UserInfoEvent to this destroyed activity.
        EventBusUtils.unregister(this);
    }

    /**
     * Main-thread delivery lets getDBDaoData update the tab view directly. Event values other than
     * SLECT_PRESCRIPTION fall through the switch and do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent type) {
        Log.e("hhhgggggg", "执行到这儿了");
        switch (type) {
            case  SLECT_PRESCRIPTION:
                getDBDaoData();
                break;
        }
    }
}
