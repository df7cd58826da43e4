/*
 * Lets the user pick the member a consultation is for, optionally attach a check report, and enter
 * a description, then finishes one of three ways chosen by fromType. On create, the routed extras
 * are injected and the member picker opens at once. The title-bar button runs submit, which
 * validates the input, uploads any attached report and then calls doSave. doSave either hands the
 * member back to the caller, posts a fast inquiry, or goes to pay for a single service. pay orders
 * free items directly and sends paid ones to the payment screen.
 */
package com.ixrarel.user.business.home.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.common.MemberConfig;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.DoctorEntity;
import com.norravex.entity.MemberBean;
import com.norravex.entity.ServiceEntity;
import com.norravex.entity.VideoBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.ScreenUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.DialogFragmentHelper;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.health.BindMemberActivity;
import com.ixrarel.user.business.health.FamilyDialog;
import com.ixrarel.user.business.home.buy.PayVerifyActivity;
import com.ixrarel.user.http.NetAdapter;
import com.yuki.library.timeselector.utils.TextUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

@Route(path = "/user/home/fast_inquiry")
public class FastInquiryActivity extends BaseTitlebarActivity {

    TextView tvInquiryMan;
    TextView tvPaperTips;
    EditText etDesc;
    FrameLayout flInquiryMan;
    LinearLayout descContainer;
    /**
     * The selected member: null until it comes from an extra, the picker screen or the dialog, and
     * submit refuses to continue while it is null.
     */
    MemberBean mMemberBean;
    VideoBean mVideoBean;
    /**
     * Report and image URLs come back from the check-item screen (request 110). mUrls starts empty
     * so the emptiness checks in submit and pay treat "no report yet" correctly.
     */
    String mUrls = "";

    /**
     * Member list read once in onCreate and shown by the chooser dialog; more than 8 entries caps
     * the dialog's list height.
     */
    private List<MemberBean> mMemberList;
    private BaseListAdapter<MemberBean> mAdapter;
    /**
     * Read from the launching intent and only passed on to the payment screen.
     */
    private String totalMoney;
    /**
     * Filled from the "fromType" extra by ARouter injection; it stays FROM_FAST when the extra is
     * absent.
     */
    @Autowired
    int fromType = FastInquiryConst.FROM_FAST;

    /**
     * Opens the member selection screen with request code 200; onActivityResult reads the chosen
     * member back from the "member" extra.
     */
    private void chooseInqurie() {
        ARouter.getInstance().build("/user/health/select_member_activity").navigation(this, 200);
    }

    /**
     * Runs after validation in submit, or after a successful report upload when one was attached.
     * A fromType outside the three constants does nothing here.
     */
    private void doSave() {
        if (fromType == FastInquiryConst.FROM_BUY_SERVICE) {
            Intent intent = new Intent();
            // The caller receives the chosen member as the result, and no network call is made in
            // this mode.
            intent.putExtra("member", mMemberBean);
            setResult(RESULT_OK, intent);
            finish();
        } else if (fromType == FastInquiryConst.FROM_FAST) {
            ProgressDialogUtil.showProgressDialog(this);
            // Sends the description text with the member id as a string. The activity closes only
            // on success; otherwise the server message is shown and the user can retry.
            Handler_Http.enqueue(NetAdapter.DATA.fastInquiry(etDesc.getText().toString(), mMemberBean.getId() + ""), new ResponseCallback() {
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    ProgressDialogUtil.closeProgressDialog();
                    if (response.isSuccess()) {
                        ToastUtil.showMessage("提交成功");
                        finish();
                    } else {
                        showToast(response.getInfo());
                    }
                }
            });
        } else if (fromType == FastInquiryConst.FROM_BUY_SINGLE) {
            // The description travels to the payment path on the member object itself.
            mMemberBean.setDiseaseDesc(etDesc.getText().toString());
            // Count defaults to 1 when the launcher passed none; the service and doctor come from
            // the "data" and "doctor" extras.
            int count = getIntent().getIntExtra("count", 1);
            DoctorEntity doctorEntity = getIntent().getParcelableExtra("doctor");
            pay(getIntent().getParcelableExtra("data"), count, doctorEntity);
        }
    }

    /**
     * Chooses between a free order and the payment screen by the service's price string.
     */
    private void pay(ServiceEntity serviceBean, int count, DoctorEntity doctor) {
        // Free services are ordered directly without going through payment
        if (Double.parseDouble(serviceBean.getPrice()) == 0) {
            ProgressDialogUtil.showProgressDialog(getActivity());
            Handler_Http.enqueue(NetAdapter.PAY.payFreeForZero(mMemberBean, doctor.getId(), serviceBean.getServiceType(), count), new ResponseCallback() {

                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    if (response.isSuccess()) {
                        // After a successful free order, jumps to the home route at position 2 and
                        // forwards fromType.
                        ARouter.getInstance().build("/user/home").withInt("position", 2).withInt("fromType", fromType).navigation();
                    } else {
                        showToast(response.getInfo());
                    }
                    // The progress dialog closes after either outcome, once the response has been
                    // handled.
                    ProgressDialogUtil.closeProgressDialog();
                }
            });
            return;
        }
        Intent intent = new Intent(getActivity(), PayVerifyActivity.class);
        intent.putExtra("position", serviceBean.getServiceType());
        intent.putExtra("totalMoney", totalMoney);
        intent.putExtra("bean", doctor);
        intent.putExtra("count", count);
        intent.putExtra("member",mMemberBean);
        // Optional extras are added only when present. The description is trimmed first, so text
        // made only of whitespace is left out.
        if (!TextUtils.isEmpty(etDesc.getText().toString().trim())) {
            intent.putExtra("dieaseDetail", etDesc.getText().toString().trim());
        }
        if (!TextUtil.isEmpty(mUrls)) {
            intent.putExtra("reportPhotoUrls", mUrls);
        }
        if (mVideoBean != null) {
            intent.putExtra("mVideoBean", mVideoBean);
        }
        startActivity(intent);
    }


    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    /**
     * Shows the member list in a dialog. Picking a row sets mMemberBean and the label, then
     * dismisses the dialog; the add button offers to register a new member or create one.
     */
    private void showChooseInquiryMan() {
        DialogFragmentHelper.newInstance(R.layout.view_recycleview).setListener((viewHelper, dialogFragmentHelper) -> {
            RecyclerView recyclerView = viewHelper.getView(R.id.ry);
            TextView addPerson = viewHelper.getView(R.id.add_person);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // With more than 8 members the list height is fixed at 70% of the screen minus 80dp.
            // For example, a 2000px screen where 80dp is 240px gives 1400 - 240 = 1160px; shorter
            // lists wrap their content.
            if (mMemberList.size() > 8) {
                params.height = (int) (ScreenUtils.getScreenHeight(this) * 0.7 - ScreenUtils.dpToPx(this, 80));
                recyclerView.setLayoutParams(params);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Kept in the field so that updateMemberList can refresh the open list.
            mAdapter = new BaseListAdapter<MemberBean>(mContext, mMemberList,
                    R.layout.item_simple_textview) {
                @Override
                public void convert(ViewHolder holder, int position, final MemberBean bean) {
                    final String name = bean.getName();
                    String memberNumber = bean.getMemberNumber();
                    MemberBean memberBean = UserInfoConfig.instance().getUserInfo().getMemberDto();
                    // Marks the row as the account holder when its member number contains the
                    // logged-in user's phone; the null checks leave rows plain when either value
                    // is missing.
                    holder.setText(R.id.tv_name, memberNumber != null && memberBean != null && memberNumber.contains(memberBean.getPhone()) ? name + "(本人)" : name);
                    holder.itemView.setOnClickListener(v -> {
                        mMemberBean = bean;
                        tvInquiryMan.setText(name);
                        dialogFragmentHelper.dismiss();
                    });
                }
            };
            recyclerView.setAdapter(mAdapter);

            addPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FamilyDialog.show(getActivity(), new FamilyDialog.OnSelectedListener() {
                        @Override
                        public void reg() {
                            startActivity(new Intent(getActivity(), BindMemberActivity.class));
                        }

                        @Override
                        public void unReg() {
                            // Opens the member info screen in add mode with an empty member;
                            // request code 10 is handled in onActivityResult.
                            ARouter.getInstance().build("/common/health/member_info").withBoolean("isAdd", true).withParcelable("member", new MemberBean()).navigation(FastInquiryActivity.this,10);
                        }
                    });
                }
            });
        }).show(getSupportFragmentManager(), "choose");
    }


    /**
     * Validation order: a member is required first, then a non-blank description, except in
     * FROM_BUY_SERVICE, where the description area is hidden.
     */
    private void submit() {
        if (mMemberBean == null) {
            ToastUtil.showMessage("请选择问诊人");
            return;
        }
        if (fromType == FastInquiryConst.FROM_BUY_SINGLE || fromType == FastInquiryConst.FROM_FAST) {
            if (CustomTextUtils.isBlank(etDesc)) {
                etDesc.requestFocus();
                showToast(R.string.fast_inquiry_synopsis_empty);
                return;
            }
        }
        // The report is uploaded first only when both the report and its image URLs are present;
        // otherwise saving goes ahead directly.
        if (mVideoBean != null && !TextUtils.isEmpty(mUrls)) {
            uploadReport(mUrls, mVideoBean);
        } else {
            doSave();
        }
    }

    /**
     * Saves the report for the selected member and continues to doSave only on success; on failure
     * the server message is shown and the user can retry.
     */
    private void uploadReport(String images, VideoBean video) {
        Handler_Http.enqueue(HealthHealthNetAdapter.DATA.saveVideo(mMemberBean.getId() + "", video, images), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ProgressDialogUtil.closeProgressDialog();
                if (response.isSuccess()) {
                    doSave();
                } else {
                    showToast(response.getInfo());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 110 carries the check report and image URLs, 10 follows adding a member, and 200
        // returns the picked member. Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK && requestCode == 110) {
            mVideoBean = data.getParcelableExtra("report");
            mUrls = data.getStringExtra("images");
            tvPaperTips.setText("已添加");
        } else if (resultCode == RESULT_OK && requestCode == 10) {
            MemberConfig.getMembers();
        } else if (resultCode == RESULT_OK && requestCode == 200) {
            mMemberBean = data.getParcelableExtra("member");
            tvInquiryMan.setText(mMemberBean.getName());

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_inquiry);
        tvInquiryMan = (TextView) findViewById(R.id.tv_inquiry_man);
        tvPaperTips = (TextView) findViewById(R.id.tv_paper_tips);
        etDesc = (EditText) findViewById(R.id.et_desc);
        flInquiryMan = (FrameLayout) findViewById(R.id.fl_inquiry_man);
        descContainer = (LinearLayout) findViewById(R.id.ll_desc);
        findViewById(R.id.fl_upload).setOnClickListener(v -> onViewClicked(v));
        flInquiryMan.setOnClickListener(v -> onViewClicked(v));
        // Must run before the switch below, which reads the fromType this injection fills in.
        ARouter.getInstance().inject(this);
        mMemberList = MemberConfig.getAllMemberList();
        totalMoney = getIntent().getStringExtra("totalMoney");
        // A member passed by the caller is preselected and shown.
        mMemberBean = getIntent().getParcelableExtra("member");
        // Sets the title-bar text for each mode; FROM_BUY_SERVICE also hides the description
        // input.
        switch (fromType) {
            case FastInquiryConst.FROM_FAST:
                mNavigationBar.setRightText("提交");
                break;
            case FastInquiryConst.FROM_BUY_SERVICE:
                descContainer.setVisibility(View.GONE);
                mNavigationBar.setRightText("完成");
                mNavigationBar.setTitle("选择问诊人");
                break;
            case FastInquiryConst.FROM_BUY_SINGLE:
                mNavigationBar.setRightText("完成");
                mNavigationBar.setTitle("选择就诊人");
                break;
        }
        if (mMemberBean != null) {
            tvInquiryMan.setText(mMemberBean.getName());
        }
        mNavigationBar.setRightButtonOnClickListener(view -> submit());
        // The picker opens immediately, even when a member was already passed in.
        chooseInqurie();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateMemberList(UserInfoEvent event) {
        switch (event) {
            case MEMBER_CHANGED:
                if (mAdapter != null) {
                    mAdapter.clear();
                    mAdapter.add(MemberConfig.getAllMemberList());
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Upload needs a member first because the check-item screen receives it; the member row
     * reopens the picker.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_upload:
                if(mMemberBean == null){
                    ToastUtil.showMessage("请先选择问诊人");
                    return;
                }
                ARouter.getInstance().build("/common/health/add_check_item").withBoolean("isDataUpload", false).withParcelable("member", mMemberBean).navigation(this, 110);
                break;
            case R.id.fl_inquiry_man:
                chooseInqurie();

                break;
        }
    }
}
