/*
 * Shows the signed-in user's family members and lets them open, delete or add a member. The list
 * is first filled from MemberConfig's cached members, and MemberConfig.getMembers is then called.
 * Later MEMBER_CHANGED events on the event bus replace the list contents. Each time the screen
 * resumes, it fetches the pending invite count to drive the unread badge, and it posts that count
 * on the event bus.
 */
package com.ixrarel.user.business.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.common.MemberConfig;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.MemberBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.business.health.BindMemberActivity;
import com.ixrarel.user.business.health.FamilyDialog;
import com.ixrarel.user.http.NetAdapter;

import de.greenrobot.event.Subscribe;

import okhttp3.Request;

/**
 * 家庭成员列表
 */
@Route(path = "/user/health/family_members")
public class FamilyMembersAcitivty extends BaseTitlebarActivity {


    /**
     * These are assigned by findViewById in onCreate and are null before it runs.
     */
    TextView tvUnreadNumber;
    FrameLayout flMembersApply;
    RecyclerView recyclerViewMembers;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_my_family);

        tvUnreadNumber = findViewById(R.id.tv_unread_number);
        flMembersApply = findViewById(R.id.fl_members_apply);
        recyclerViewMembers = findViewById(R.id.recycler_view_members);
        // Both clickable areas share onViewClicked, which branches on the view id.
        findViewById(R.id.fl_add).setOnClickListener(this::onViewClicked);
        findViewById(R.id.fl_members_apply).setOnClickListener(this::onViewClicked);

        recyclerViewMembers.setLayoutManager(new LinearLayoutManager(mContext));
        BaseListAdapter<MemberBean> membersBaseListAdapter = new BaseListAdapter<MemberBean>(mContext, R.layout.item_simple_textview) {
            @Override
            public void convert(ViewHolder holder, int position, MemberBean memberBean) {
                // Each row shows only the member's name. A tap opens the member info list route
                // with the MemberBean as a parcelable, and a long press offers deletion.
                holder.setText(R.id.tv_name, memberBean.getName())
                        .setOnClickListener(R.id.tv_name, view -> {
                            ARouter.getInstance()
                                    .build("/common/health/member_info_list")
                                    .withParcelable("member", memberBean)
                                    .navigation();
                        })
                        .setOnLongClickListener(R.id.tv_name, view -> {
                            tryDeleteMember(memberBean);
                            return true;
                        });
            }
        };
        recyclerViewMembers.setAdapter(membersBaseListAdapter);
        // The rows show what MemberConfig already holds, so the screen has content at once. Later
        // changes arrive through onMemberChanged.
        membersBaseListAdapter.replace(MemberConfig.getAllMemberList());
        ProgressDialogUtil.showProgressDialog(getActivity());
        MemberConfig.getMembers();
    }

    /**
     * Deletion only happens after the user confirms. The member's name is formatted into the
     * confirmation text.
     */
    private void tryDeleteMember(MemberBean memberBean) {
        DialogUtil.showChooseDialog(getActivity(),
                getString(R.string.delete_member_info_tips,memberBean.getName()), v -> {
                    // A progress dialog is shown before the delete request is issued.
                    ProgressDialogUtil.showProgressDialog((Activity) mContext);
                    HealthHealthNetAdapter.deleteMembers(memberBean);
                });
    }

    @Override
    protected boolean needRegisterEventBus() {
        // Returning true asks the base activity to register with the event bus, and
        // onMemberChanged depends on that registration.
        return true;
    }

    @Subscribe
    public void onMemberChanged(UserInfoEvent event) {
        // Every other UserInfoEvent is ignored. The raw cast holds because onCreate installs a
        // BaseListAdapter.
        if (event.equals(UserInfoEvent.MEMBER_CHANGED)) {
            ((BaseListAdapter) recyclerViewMembers.getAdapter()).replace(MemberConfig.getAllMemberList());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the badge is refreshed after returning from the apply list
        // or any other screen.
        getApplyAccount();

    }

    private void getApplyAccount() {
        Request count = NetAdapter.INVITE.getCount();
        // When no request is available, nothing is fetched and the badge keeps its previous state.
        if (count != null) {
            Handler_Http.enqueue(count, new ResponseCallback() {
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    if (response.isSuccess()) {
                        // The count is read as a string field of the response data and parsed. For
                        // example, {"count":"3"} gives 3, the badge shows "3" and becomes visible,
                        // while "0" hides it. A non-numeric value makes parseInt throw.
                        int count = Integer.parseInt(JSON.parseObject(response.getData()).getString("count"));
                        EventBusUtils.post(UserInfoEvent.APPLY_COUNT.setData(count));
                        tvUnreadNumber.setText(String.valueOf(count));
                        if (count > 0) {
                            tvUnreadNumber.setVisibility(View.VISIBLE);
                        } else {
                            tvUnreadNumber.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }



    /**
     * This is public and takes a View so it can serve as the method reference set in onCreate.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_add:

                // The dialog offers two paths. reg opens BindMemberActivity, and unReg opens the
                // member info route in add mode with a new, empty MemberBean.
                FamilyDialog.show(this, new FamilyDialog.OnSelectedListener() {
                    @Override
                    public void reg() {
                        startActivity(new Intent(getActivity(),BindMemberActivity.class));
                    }

                    @Override
                    public void unReg() {
                        ARouter.getInstance()
                                .build("/common/health/member_info")
                                .withBoolean("isAdd", true)
                                .withParcelable("member",new MemberBean())
                                .navigation();
                    }
                });
                break;
            case R.id.fl_members_apply:
                ARouter.getInstance().build("/user/family/apply_list").navigation();
                break;
        }
    }
}
