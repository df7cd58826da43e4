/*
 * Shows a member's health-record menu and sends each entry to its own screen, always handing along
 * the member most recently loaded from the server. onCreate reads the launch extras and works out
 * the member id. Every onResume reloads the member's base info with that id and the creator id,
 * replacing mMember and the shared current member in HealthDataInjector. onClick then forwards
 * mMember, which stays null until the first load succeeds, so screens opened before then receive
 * no member.
 */
package com.norravex.business.health.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.entity.MemberBean;
import com.norravex.kits.BaseApp;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.ProgressDialogUtil;

@Route(path = "/common/health/member_info_list")
public class MemberDataListActivity extends BaseTitlebarActivity implements View.OnClickListener {
    /**
     * Id used for every reload. It comes from the "member" extra when present, otherwise from the
     * "memberId" extra, and is 0 when neither is given.
     */
    private long mMemberId;

    TextView tvFollowPaper;
    TextView tvPrescription;
    TextView tvFollowCheckPaper;
    TextView tvAskRecord;

    /**
     * Filled only by the onResume response; null until that first response arrives.
     */
    MemberBean mMember;
    private String mCreateId = "";
    /**
     * Defaults to -1 when the "mHouseIndex" extra is missing, and only the user-app branch of the
     * base-info entry passes it on.
     */
    private int mHouseIndex;
    /**
     * Forwarded unchanged to the check-paper screen.
     */
    private boolean mIsReportAnalyseIn;

    LinearLayout llBaseInfo;

    /**
     * Must run right after setContentView, since the views it looks up live in that layout. All
     * eight entries share this activity as their click listener, and onClick tells them apart by
     * view id.
     */
    private void initView() {
        tvFollowPaper = findViewById(R.id.tv_follow_paper);
        tvPrescription = findViewById(R.id.tv_prescription);
        tvFollowCheckPaper = findViewById(R.id.tv_follow_check_paper);
        tvAskRecord = findViewById(R.id.tv_ask_record);
        llBaseInfo = findViewById(R.id.ll_base_info);
        findViewById(R.id.tv_user_info).setOnClickListener(this);
        findViewById(R.id.tv_check_paper).setOnClickListener(this);
        findViewById(R.id.tv_health_paper).setOnClickListener(this);
        findViewById(R.id.tv_self_check).setOnClickListener(this);
        findViewById(R.id.tv_follow_paper).setOnClickListener(this);
        findViewById(R.id.tv_prescription).setOnClickListener(this);
        findViewById(R.id.tv_follow_check_paper).setOnClickListener(this);
        findViewById(R.id.tv_ask_record).setOnClickListener(this);
    }

    /**
     * Each entry opens a different screen, either through an ARouter path or an explicit Intent,
     * and passes the current mMember under the "member" key.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_user_info) {
            // The base-info screen is opened only once a member has been loaded; a tap before that
            // does nothing.
            if (mMember != null) {
                // In the user app the base-info screen is told it is showing the user's own
                // existing record and also gets the house index; other apps pass only the member.
                if (BaseApp.isUserApp()) {
                    ARouter.getInstance().build("/common/health/member_info")
                        .withBoolean("isAdd", false)
                        .withParcelable("member", mMember)
                        .withInt("houseIndex", mHouseIndex)
                        .withBoolean("isMyBaseInfo", true)
                        .navigation();
                } else {
                    ARouter.getInstance().build("/common/health/member_info")
                        .withParcelable("member", mMember)
                        .navigation();

                }

            }
        } else if (v.getId() == R.id.tv_check_paper) {
            ARouter.getInstance().build("/common/health/check_paper")
                    .withParcelable("member", mMember)
                    .withBoolean("mIsReportAnalyseIn", mIsReportAnalyseIn)
                    .navigation();
        } else if (v.getId() == R.id.tv_health_paper) {
            ARouter.getInstance().build("/common/health/health_paper")
                .withParcelable("member", mMember)
                .navigation();
        } else if (v.getId() == R.id.tv_self_check) {
            ARouter.getInstance().build("/common/health/self_check")
                .withParcelable("member", mMember)
                .navigation();
        } else if (v.getId() == R.id.tv_follow_paper) {
            Intent intent = new Intent(getActivity(), MemberFollowUpListActivity.class);
            intent.putExtra("member", mMember);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_prescription) {
            ARouter.getInstance().build("/common/prescription_order")
                .withParcelable("member", mMember)
                .navigation();
        } else if (v.getId() == R.id.tv_follow_check_paper) {
            Intent intent = new Intent(getActivity(), MyCheckListActivity.class);
            intent.putExtra("member", mMember);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_ask_record) {
            Intent intent = new Intent(getActivity(), MemberAskRecordListActivity.class);
            intent.putExtra("member", mMember);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_member_info_list);
        initView();
        // Only the id of the parcelled member is kept here, because onResume fetches the full
        // record again.
        MemberBean memberBean = getIntent().getParcelableExtra("member");
        mCreateId = getIntent().getStringExtra("mCreateId");
        mHouseIndex = getIntent().getIntExtra("mHouseIndex", -1);
        String title = getIntent().getStringExtra("title");
        mIsReportAnalyseIn = getIntent().getBooleanExtra("mIsReportAnalyseIn", false);
        if (memberBean != null) {
            mMemberId = memberBean.getId();
        } else {
            mMemberId = getIntent().getLongExtra("memberId", 0);
        }
        HealthDataInjector.getInstance().setCurrentMember(mMember);
        boolean mIsInquiry = getIntent().getBooleanExtra("isInquiry",
            false);
        // For an inquiry launch the base-info block is hidden and the title becomes "就诊档案";
        // otherwise the activity's own title is used.
        llBaseInfo.setVisibility(mIsInquiry ? View.GONE : View.VISIBLE);
        mNavigationBar.setTitle(mIsInquiry ? "就诊档案" : getTitle().toString());
        // A non-empty "title" extra wins over both titles above, because it is set last.
        if (!TextUtils.isEmpty(title)) {
            mNavigationBar.setTitle(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so changes made on a child screen show up when
        // returning here.
        ProgressDialogUtil.showProgressDialog(this);
        CommonApiHelper.getMemberBaseInfo(mMemberId,mCreateId).subscribe(
            memberInfoBean -> {
                mMember = memberInfoBean;
                // The response also becomes the shared current member, so screens that read
                // HealthDataInjector see the same record.
                HealthDataInjector.getInstance().setCurrentMember(mMember);
                ProgressDialogUtil.closeProgressDialog();
            }, e -> {
                // If the load fails, the screen is closed.
                e.printStackTrace();
                ProgressDialogUtil.closeProgressDialog();
                finish();
            }
        );
    }
}
