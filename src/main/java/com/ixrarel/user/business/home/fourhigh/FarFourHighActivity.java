/*
 * Shows a remote four-high monitoring screen with four entries, each opening ManualActivity for
 * one measurement, and a title-bar action that opens FourHighRecordActivity for the current order.
 * onCreate binds views with ButterKnife, registers the activity with AppManagerLx, and runs
 * initView to set the title, back button and order id. Only after that does it read the FamilyBean
 * extra. The click handlers read that bean when tapped, so it is already in place before any tap
 * can happen. The order id parsed from the launching intent is kept in the static ORDERID, which
 * is shared by every instance.
 */
package com.ixrarel.user.business.home.fourhigh;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.health.ManualActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.utils.lx.AppManagerLx;
import com.ixrarel.user.utils.lx.CheckDeviceId;

public class FarFourHighActivity extends BaseActivity {

    TextView tvTitle;
    ImageView imgBack;
    TextView tvTitleRight;
    TextView tvXuetang;
    TextView tvNs;
    TextView tvZong;
    TextView tvXtong;
    String memberid = "";
    String id = "";
    /**
     * Family member passed in under the "bean" extra; every entry sends its id as "memberId", so
     * the launching intent must supply it or a tap throws a NullPointerException.
     */
    private FamilyBean bean;

    /**
     * Static, so a second instance of this screen overwrites the value the first one parsed.
     */
    public static int ORDERID = 0;//订单id

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_high_record);
        ButterKnife.bind(this);
        AppManagerLx.getInstance().addActivity(this);
        initView();
        initData();
        Log.e("远程四高监界面","远程四高监界面");
        bean = getIntent().getParcelableExtra("bean");
        tvXuetang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ManualActivity.class);
                // The four launches send the same extras except "test" (33, 37, 38 and 47 across
                // the four handlers), which is the only value that tells them apart.
                intent.putExtra("status", 7);
                intent.putExtra("test", CheckDeviceId.BLOOD_SUGAR);
                intent.putExtra("index", 0);
                intent.putExtra("home", 1);
                intent.putExtra("bean", bean);
                intent.putExtra("serviceType", 1);
                intent.putExtra("memberId", bean.id);
                startActivity(intent);
            }
        });
        tvNs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ManualActivity.class);
                intent.putExtra("status", 7);
                intent.putExtra("test", CheckDeviceId.URIC_ACID);
                intent.putExtra("index", 0);
                intent.putExtra("home", 1);
                intent.putExtra("bean", bean);
                intent.putExtra("serviceType", 1);
                intent.putExtra("memberId", bean.id);
                startActivity(intent);
            }
        });
        tvZong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ManualActivity.class);
                intent.putExtra("status", 7);
                intent.putExtra("test", CheckDeviceId.CHOLESTEROL);
                intent.putExtra("index", 0);
                intent.putExtra("home", 1);
                intent.putExtra("bean", bean);
                intent.putExtra("serviceType", 1);
                intent.putExtra("memberId", bean.id);
                startActivity(intent);
            }
        });
        tvXtong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ManualActivity.class);
                intent.putExtra("status", 7);
                intent.putExtra("test", CheckDeviceId.BLOOD_KETONE);
                intent.putExtra("index", 0);
                intent.putExtra("home", 1);
                intent.putExtra("bean", bean);
                intent.putExtra("serviceType", 1);
                intent.putExtra("memberId", bean.id);
                startActivity(intent);
            }
        });
    }

    private void initView() {

        tvTitle.setText("远程四高监测");
        tvTitleRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The "orderId" extra arrives as a string; a missing or non-numeric value makes parseInt
        // throw, and onCreate fails. Example: "1024" is stored as 1024 and later sent on as "1024"
        // by the record action.
        ORDERID = Integer.parseInt(getIntent().getStringExtra("orderId"));
        // Overrides the GONE set above, so the right-hand action always ends up shown.
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("监测记录");
        tvTitleRight.setTextColor(getResources().getColor(R.color.blue12));
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order id on as a string under the same key this screen received it.
                startActivity(new Intent(FarFourHighActivity.this, FourHighRecordActivity.class).putExtra("orderId",ORDERID+""));
            }
        });
    }

    private void initData() {
    }


}
