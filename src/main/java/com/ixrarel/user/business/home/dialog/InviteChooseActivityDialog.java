/*
 * Shows a dialog listing activities (YaoYueBean items) and lets the user pick one. The list passed
 * in is shown through InviteChooseActivityAdapter with its first entry preselected. Confirm opens
 * YuyueActivity for the chosen item with the stored hospitalId and then closes the dialog; cancel
 * only dismisses it.
 */
package com.ixrarel.user.business.home.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.kits.utils.ScreenUtils;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.YaoYueBean;
import com.ixrarel.user.business.diseasemanage.dialog.BaseNewDialog;
import com.ixrarel.user.business.home.adapter.InviteChooseActivityAdapter;
import com.ixrarel.user.business.yuyue.YuyueActivity;

import java.util.ArrayList;

public class InviteChooseActivityDialog extends BaseNewDialog {
    private String doctorId = "";
    private String hospitalId = "";

    private RecyclerView recyclerView;
    private TextView tvSure;
    private TextView tvCancel;
    private Context mContext;
    private InviteChooseActivityAdapter mAdapter;
    private ArrayList<YaoYueBean> mInviteActivityBeans;

    public InviteChooseActivityDialog(Context context, String doctorId, String hospitalId, ArrayList<YaoYueBean> mInviteActivityBeans) {
        super(context);
        this.mContext = context;
        this.doctorId = doctorId;
        this.hospitalId = hospitalId;
        this.mInviteActivityBeans = mInviteActivityBeans;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_invate_choose;
    }

    @Override
    public void initView() {

        recyclerView = findViewById(R.id.recyclerView);
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The first item is marked selected on the bean itself, before the adapter is built, so
        // confirm works without a tap. An empty list skips this.
        if (!mInviteActivityBeans.isEmpty()) {
            mInviteActivityBeans.get(0).setSelected(true);
        }
        mAdapter = new InviteChooseActivityAdapter(0, mInviteActivityBeans);
        recyclerView.setAdapter(mAdapter);
        // Past eight rows, the list gets a fixed 400dp height so it scrolls inside the dialog;
        // eight or fewer keeps the layout's height. The cast assumes the RecyclerView's parent is
        // a LinearLayout.
        if (mAdapter.getData().size() > 8) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = ScreenUtils.dpToPx(mContext, 400);
            recyclerView.setLayoutParams(layoutParams);

        }
        initData();
    }

    private void initData() {
        tvSure.setOnClickListener(v -> {
            // With nothing selected, a toast asks for a choice and the dialog stays open.
            if (mAdapter.getSelectedData() == null) {
                ToastUtil.showMessage("请选择一个活动");
            } else {

                YuyueActivity.start(mContext, String.valueOf(mAdapter.getSelectedData().getActivityId()), hospitalId, "", mAdapter.getSelectedData(), 0, null);
                dismiss();
            }

        });

        tvCancel.setOnClickListener(view -> dismiss());
    }
}
