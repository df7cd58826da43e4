/*
 * Runs the last step of adding a family member: it sends an SMS code to the member's phone, counts
 * down before a resend is allowed, and submits the member once the code is fully typed. onCreate
 * reads the member, optional avatar path and house index from the intent and requests the first
 * code. Typing a complete code calls submit, which uploads the avatar first if one was picked and
 * then the member. The shared mTimeNum counter is changed by onViewClicked and by the timer's
 * ticks, and drives the resend label.
 */
package com.ixrarel.user.business.healthhouse;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.addmember.AddMemberInfoActivity;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.UserMemberConfig;
import com.norravex.common.DoctorInfoEvent;
import com.norravex.common.MemberConfig;
import com.norravex.common.UploadImageUtil;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.MemberBean;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.PwdEditText;
import com.ixrarel.user.R;

/**
 * 健康管家 -- 用户 -- 添加成员 -- 填写成员信息 -- 验证短信
 */
@Route(path = "/user/health/user_add_member_verify")
public class UserAddMemberVerifyActivity extends BaseTitlebarActivity {

    PwdEditText mPwdEditView; // 输入短信验证码
    TextView mTvSmsCode; // 提示
    TextView mTvTime;

    /**
     * Member parcelled in by the previous screen; submit writes the typed check code and, when an
     * avatar was uploaded, its URL into it.
     */
    private MemberBean mMemberBean;
    /**
     * An empty value means no avatar was picked, so submit skips the image upload.
     */
    private String mImagePath = ""; // 选择的图片路径
    /**
     * Falls back to -1 when the intent has no "mHouseIndex" extra; it is passed unchanged to both
     * uploads.
     */
    private int mHouseIndex;
    /**
     * Seconds left before a resend. It must stay declared above countDownTimer, because the
     * timer's length is read from it when the field is initialised.
     */
    private int mTimeNum = 59;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member_verify_layout);
        mTvSmsCode = findViewById(R.id.tv_title);
        mPwdEditView = findViewById(R.id.pwd_edit_view);
        mTvTime = findViewById(R.id.tv_time);
        findViewById(R.id.tv_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
        // All member data arrives inside the "bundler" bundle extra, so a missing bundle makes
        // every later read fail.
        Bundle bundle = getIntent().getBundleExtra("bundler");
        mMemberBean = bundle.getParcelable("memberInfo");
        mImagePath = bundle.getString("imagePath");
        mHouseIndex = getIntent().getIntExtra("mHouseIndex",-1);
        mNavigationBar.setTitle("添加成员");

        // The first code is requested as soon as the screen opens, with the same type 3 that the
        // resend uses.
        CommonApiHelper.getRegisterCode(mMemberBean.getPhone(), 3)
                .subscribe(entity -> {
                    if(entity.isSuccess()){//发送成功
                        mTvSmsCode.setVisibility(View.VISIBLE);
                        String phone=mMemberBean.getPhone();
                        // The phone is masked by keeping characters 0–2 and 7–10, so it must be at
                        // least 11 characters long. For example, 13800001234 becomes 138****1234.
                        mTvSmsCode.setText("已给"+phone.substring(0,3)+"****"+phone.substring(7,11)+"发送验证码");
                        mTvTime.setVisibility(View.VISIBLE);
                        // The countdown starts only after the server accepts the request; on
                        // failure the resend label stays in its layout state.
                        countDownTimer.start();
                    }else {
                        mTvSmsCode.setVisibility(View.GONE);
                        ToastUtil.showMessage(R.string.network_error);
                    }
                }, e -> {
                    ToastUtil.showMessage(R.string.network_error);
                    e.printStackTrace();
                });

        setListener();
    }

    private void setListener() {
        // PwdEditText 输入事件监听
        mPwdEditView.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // The code submits on its own once its length reaches the PwdEditText's configured
                // length, so there is no confirm button and a shorter input never submits.
                if (text.length() == mPwdEditView.getTextLength()) {
                    submit(text);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    //立即发送或重新发送
    public void onViewClicked() {
        // Resets the counter so that the tick labels count down from 59 again. The timer's own
        // duration was fixed at field initialisation and is not recalculated.
        mTimeNum = 59;
        countDownTimer.start();
        // Clears the earlier input so that a stale full-length code is not submitted again.
        mPwdEditView.clearText();
        if (!TextUtils.isEmpty(mMemberBean.getPhone())) {
            CommonApiHelper.getRegisterCode(mMemberBean.getPhone(), 3)
                    .subscribe(entity -> {
                        // Closes any progress dialog that is still open; this method opens none
                        // itself.
                        ProgressDialogUtil.closeProgressDialog();
                        if(!entity.isSuccess()){
                            ToastUtil.showMessage(R.string.network_error);
                        }
                    }, e -> {
                        ToastUtil.showMessage(R.string.network_error);
                        e.printStackTrace();
                        ProgressDialogUtil.closeProgressDialog();
                    });
        }
    }

    //完成提交
    private void submit(String text) {
        mMemberBean.setCheckCode(text);
        ProgressDialogUtil.showProgressDialog(this);
        // Without an avatar the member is uploaded directly with the image flag false; otherwise
        // the image goes up first and its URL is set before the upload with the flag true.
        if (TextUtils.isEmpty(mImagePath)) {
            HealthHealthNetAdapter.uploadMembers(mMemberBean, false, mHouseIndex, true, () -> {
                ProgressDialogUtil.closeProgressDialog();
                if (BaseApp.isUserApp()) {
                    MemberConfig.getMembers();
                    UserMemberConfig.getMembers();
                    // In the user app the member caches are reloaded and listeners are told a
                    // member was added. Outside it, ADD_PATIENT_OK is posted.
                    EventBusUtils.post(UserInfoEvent.HEALTH_HOUSE_ADD_MEMBER.setData(true));
                }else{
                    EventBusUtils.post(DoctorInfoEvent.ADD_PATIENT_OK);
                }
                finish();
                // Also closes the member-info screen through its static instance, so the user goes
                // back past both screens at once.
                if (AddMemberInfoActivity.instance != null) {
                    AddMemberInfoActivity.instance.finish();
                }

            });
        } else {
            // The image is stored under the "userBase" category, and the member upload starts only
            // inside this callback, after the URL is known.
            UploadImageUtil.upload(this, mImagePath, "userBase", mHouseIndex, url -> {
                mMemberBean.setHeadImageUrl(url);
                HealthHealthNetAdapter.uploadMembers(mMemberBean, true, mHouseIndex, true, () -> {
                    ProgressDialogUtil.closeProgressDialog();
                    if (BaseApp.isUserApp()) {
                        MemberConfig.getMembers();
                        UserMemberConfig.getMembers();
                        EventBusUtils.post(UserInfoEvent.HEALTH_HOUSE_ADD_MEMBER.setData(true));
                    }else{
                        EventBusUtils.post(DoctorInfoEvent.ADD_PATIENT_OK);
                    }
                    finish();
                    if (AddMemberInfoActivity.instance != null) {
                        AddMemberInfoActivity.instance.finish();
                    }
                });
            });
        }
    }

    /**
     * Runs for 59000 ms with 1000 ms ticks, because mTimeNum is 59 when this field is initialised.
     */
    CountDownTimer countDownTimer = new CountDownTimer(mTimeNum * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The counter is decremented before it is shown, so the label never reads 59s.
            mTimeNum--;
            if (mTvTime != null) {
                if (mTimeNum == 0) {
                    mTvTime.setText("重新发送");
                    mTvTime.setTextColor(Color.parseColor("#06B8A4"));
                    // The resend label becomes clickable only when the count reaches 0 or the
                    // timer finishes; every other tick disables it.
                    mTvTime.setClickable(true);
                } else {
                    mTvTime.setTextColor(Color.parseColor("#999999"));
                    mTvTime.setText("重新发送" + mTimeNum + "s");
                    mTvTime.setClickable(false);
                }
            }
        }

        @Override
        public void onFinish() {
            // The null check guards against a tick arriving when the view was never bound.
            if (mTvTime != null) {
                mTvTime.setClickable(true);
                mTvTime.setText("重新发送");
                mTvTime.setTextColor(Color.parseColor("#06B8A4"));
            }
        }
    };
}
