/*
 * Shows the list of complaint reasons fetched from the server and opens ReportActivity for the one
 * tapped. userId and userAccount arrive in this screen's intent and are forwarded with the chosen
 * reason's content as "remark". The adapter and its click listener are built only once the list
 * returns; a failed request leaves the list empty.
 */
package com.ixrarel.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.ixrarel.user.adapter.ReportReasonAdapter;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.ReportReasonBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;

import java.util.List;

public class ReportReasonActivity extends BaseActivity {
    TextView titleName;
    ImageView leftIcon;
    RecyclerView recycler;
    ReportReasonAdapter reasonAdapter;
    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_reason);
        ButterKnife.bind(this);
        titleName.setText("投诉原因");
        userId = getIntent().getStringExtra("userId");
        userAccount = getIntent().getStringExtra("userAccount");
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request starts in onCreate; recycler gets its layout manager and adapter only inside
        // the response.
        HttpConnection.getInstance().Post(this, NetAdapter.NEW.getReasonList(), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String code) {
                List<ReportReasonBean> reasons = response.getList(ReportReasonBean.class);
                reasonAdapter = new ReportReasonAdapter(R.layout.item_report_reason, reasons);

                recycler.setLayoutManager(new LinearLayoutManager(ReportReasonActivity.this));
                recycler.setAdapter(reasonAdapter);

                reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Ignores the tap when MyUtil.isFastClick() returns true.
                        if (MyUtil.isFastClick())
                            return;
                        Intent intent = new Intent(ReportReasonActivity.this, ReportActivity.class);
                        // reasons is the same list handed to the adapter, so position indexes it
                        // directly.
                        intent.putExtra("remark", reasons.get(position).getContent());

                        intent.putExtra("userId", userId);
                        intent.putExtra("userAccount", userAccount);

                        startActivity(intent);
                    }
                });
            }

            // Failures are ignored, leaving the screen with no list.
            @Override
            public void Faill(String code, String message) {

            }
        });

    }

    /**
     * Read from the extras at the start of onCreate and only forwarded to ReportActivity.
     */
    private String userId;
    private String userAccount;
}
