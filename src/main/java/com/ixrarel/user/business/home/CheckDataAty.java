/*
 * Shows the check-data screen by hosting a PresFragment2 in the bound frame layout. It first reads
 * the optional string extras "num", "orderId" and "healthCheckOrderId" into int fields, and each
 * field stays 0 when its extra is absent or empty. A non-numeric extra makes Integer.parseInt
 * throw NumberFormatException during onCreate. The screen closes when the back icon is clicked,
 * since the generated binding routes that click to onViewClicked. It also closes on an
 * ASK_REQUEST_SUC event.
 */
package com.ixrarel.user.business.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.common.UserInfoEvent;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.fragment.PresFragment2;
import com.ixrarel.user.utils.lx.EmptyUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 *@Description:  检测数据
 */

public class CheckDataAty extends BaseActivity {
    /**
     * Holds the total count from the "num" extra; for example, "12" becomes 12.
     */
    public  int num=0;
    public int orderId;
    public int healthCheckOrderId;

    ImageView leftIcon;
    TextView titleName;
    TextView tvRight;
    FrameLayout frameLayout;

    private FragmentManager supportFragmentManager;//管理fragment
    private FragmentTransaction fragmentTransaction;//开启一个事务

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_check_data);
        // Binding must come before the setText below, because titleName and frameLayout stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);


        titleName.setText("检测数据");

        Log.e("检测数据界面", "检测数据界面");
        if (!EmptyUtils.isEmpty(getIntent().getStringExtra("num"))) {
            num=Integer.parseInt(getIntent().getStringExtra("num"));
            Log.e("总条数",getIntent().getStringExtra("num"));
        }
        if(!EmptyUtils.isEmpty(getIntent().getStringExtra("orderId"))){
            orderId=Integer.parseInt(getIntent().getStringExtra("orderId"));
        }
        if(!EmptyUtils.isEmpty(getIntent().getStringExtra("healthCheckOrderId"))){
            healthCheckOrderId=Integer.parseInt(getIntent().getStringExtra("healthCheckOrderId"));
        }
        Log.e("参数AA",orderId+"   "+healthCheckOrderId);
        //里面代码意思是管理fragment
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();

        PresFragment2 fragment = new PresFragment2();
        //带有体检订单号时,标记来源为本界面
        if(!EmptyUtils.isEmpty(getIntent().getStringExtra("healthCheckOrderId"))){
            fragment.type = "CheckDataAty";
        }

        // The container id comes from the bound frameLayout, so the fragment is placed inside the
        // layout's frame and not at the root.
        fragmentTransaction.replace(frameLayout.getId(), fragment).commit();

    }

    public void onViewClicked() {
        finish();
    }

    /**
     * Only ASK_REQUEST_SUC closes the screen; every other event value falls through to default and
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent type) {
        switch (type) {
            case ASK_REQUEST_SUC:
                CheckDataAty.this.finish();
                break;
            default:
                break;
        }
    }

}
