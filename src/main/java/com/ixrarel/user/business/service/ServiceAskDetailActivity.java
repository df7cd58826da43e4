/*
 * Shows the details of one consultation order and lets the user reopen its chat or call, jump to
 * the doctor's page, or open the member's follow-up and consultation record lists. onCreate takes
 * the order from the "data" intent extra and renders it at once through setData. getOrderDetail
 * then fetches a fresh copy and renders again. Clicks go through the single onClick switch, and
 * collapse animates the package-detail panel to the height setData last measured, using
 * mIsCollapsed and mIsCollapseAnimating to keep toggles in order.
 */
package com.ixrarel.user.business.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.health.info.activity.MemberAskRecordListActivity;
import com.norravex.business.health.info.activity.MemberFollowUpListActivity;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.FollowUpBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.StyledText;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.kits.utils.animate.AnimateUtils;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.DoctorDetailAty;
import com.ixrarel.user.business.rongyun.RongForwordHelper;
import com.ixrarel.user.http.NetAdapter;

import io.rong.calllib.RongCallCommon;

/**
 * Opened through this ARouter path with a Parcelable "data" extra, as the list fragment does;
 * getOrderDetail reads that extra's id, so the extra is required.
 */
@Route(path = "/user/service/service_ask_detail")
public class ServiceAskDetailActivity extends BaseTitlebarActivity implements View.OnClickListener{
    TextView tvServiceType;
    TextView tvAllTime;
    TextView tvTime;
    TextView tvMoney;
    TextView tvLastTime;
    CircleImageView ivHeadOne;
    ImageView ivExpertOne;
    TextView tvNameOne;
    TextView tvTitleOne;
    TextView tvHospitalNameSeciont;
    TextView tvType;
    TextView tvAskman;
    ImageView mIvArrow;
    LinearLayout mLlPackDetail;

    /**
     * Full content height of mLlPackDetail, measured at the end of every setData and used as the
     * animation target by collapse.
     */
    private int mCollapseHeight;
    /**
     * The panel starts out treated as collapsed, so the first toggle expands it.
     */
    private boolean mIsCollapsed = true;
    /**
     * Set in onClick before an animation starts and cleared in each animator's end listener, so
     * taps during an animation are ignored.
     */
    private boolean mIsCollapseAnimating = false;

    /**
     * Starts as the intent copy and is replaced by the server copy once getOrderDetail succeeds.
     */
    private FollowUpBean mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_service_ask_detail);
        // Views must be bound before setData writes to them.
        initView();
        mData = getIntent().getParcelableExtra("data");

        // Renders the intent copy right away so the screen is not blank while the request runs.
        setData();
        getOrderDetail();
    }

    private void getOrderDetail(){
        // User id and order id are turned into strings by concatenation; the order id comes from
        // the intent copy of mData.
        CommonApiHelper.getOrderDetail("" + UserInfoConfig.instance().getId(),
                UserInfoConfig.instance().getToken(), "" + mData.getId())
                .subscribe(
                        this::getOrderDetailSucess,
                        e -> {
                            // On failure the intent copy stays on screen and only a toast is
                            // shown.
                            ToastUtil.showMessage("当前订单数据异常");
                            e.printStackTrace();
                        }
                );
    }

    /**
     * Swaps in the server copy and re-renders, which also re-measures the panel height.
     */
    private void getOrderDetailSucess(FollowUpBean data ){
        mData = data;
        setData();
    }


    /**
     * A true argument shrinks mLlPackDetail and a false one grows it to mCollapseHeight; the arrow
     * icon changes only when the animation ends.
     */
    private void collapse(boolean isCollapsed) {
        ValueAnimator animator;
        if (isCollapsed) {
            animator = AnimateUtils.collapseWithAnimate(mLlPackDetail, mCollapseHeight);
            // With no animator returned, the method leaves mIsCollapsed as it is.
            if (animator == null) { mIsCollapseAnimating = false; return; }
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsCollapseAnimating = false;
                    mIvArrow.setImageResource(R.mipmap.icon_arrow_down);
                }
            });
        } else {
            animator = AnimateUtils.expandWithAnimate(mLlPackDetail, mCollapseHeight);
            if (animator == null) { mIsCollapseAnimating = false; return; }
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsCollapseAnimating = false;
                    mIvArrow.setImageResource(R.mipmap.icon_arrow_up);
                }
            });
        }
        // Flips the stored state whichever way the panel moved: when collapsed (true), onClick
        // calls collapse(false), the panel expands and the flag becomes false.
        mIsCollapsed = !mIsCollapsed;
    }

    private void initView() {
        tvServiceType = findViewById(R.id.tv_service_type);
        tvAllTime = findViewById(R.id.tv_all_time);
        tvTime = findViewById(R.id.tv_time);
        tvMoney = findViewById(R.id.tv_money);
        tvLastTime = findViewById(R.id.tv_last_time);
        ivHeadOne = findViewById(R.id.iv_head_one);
        ivExpertOne = findViewById(R.id.iv_expert_one);
        tvNameOne = findViewById(R.id.tv_name_one);
        tvTitleOne = findViewById(R.id.tv_title_one);
        tvHospitalNameSeciont = findViewById(R.id.tv_hospital_name_seciont);
        tvType = findViewById(R.id.tv_type);
        tvAskman = findViewById(R.id.tv_askman);
        mIvArrow = findViewById(R.id.iv_arrow);
        mLlPackDetail = findViewById(R.id.ll_pack_detail);
        // Clicks from these views are routed through onClick.
        findViewById(R.id.tv_follow_paper).setOnClickListener(this);
        findViewById(R.id.tv_ask_record).setOnClickListener(this);
        findViewById(R.id.rl_container).setOnClickListener(this);
        findViewById(R.id.tv_type).setOnClickListener(this);
        findViewById(R.id.service_ask_detail_click_to_collapse).setOnClickListener(this);
        findViewById(R.id.tv_prescription).setOnClickListener(this);
        findViewById(R.id.tv_follow_check_paper).setOnClickListener(this);
    }

    /**
     * Sends the doctor and order ids as the current order before a chat or call starts; any open
     * progress dialog is closed when the request ends.
     */
    private void setCurrentOrder(String doctorId, String orderId) {
        Handler_Http.enqueue(NetAdapter.DATA.setCurrentOrder(doctorId, orderId), new ResponseCallback() {
            @Override
            public void onFinish() {
                // The dialog is closed in both callbacks, so it goes away on success and on
                // failure.
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ProgressDialogUtil.closeProgressDialog();
                response.isSuccess();
            }

        });

    }


    private void setData() {
        // setData also runs when the network reply arrives, which can be after the activity has
        // started finishing.
        if (isFinishing()) return;
        int iconRes;
        // Service type picks both labels and the icon: 1 and 4 share the picture icon, 9 gets
        // voice and 3 gets video.
        switch (mData.getServiceType()) {
            case 1:
                tvServiceType.setText("图文");
                tvType.setText("图文");
                iconRes = R.mipmap.ic_main_followup_item_picture;
                break;
            case 9:
                tvServiceType.setText("语音");
                tvType.setText("语音");
                iconRes = R.mipmap.ic_main_followup_item_voice;
                break;
            case 3:
                tvServiceType.setText("视频");
                tvType.setText("视频");
                iconRes = R.mipmap.ic_main_followup_item_video;
                break;
            case 4:
                tvServiceType.setText("图文");
                tvType.setText("图文");
                iconRes = R.mipmap.ic_main_followup_item_picture;
                break;
            // Unknown types keep whatever label text the views already hold and fall back to the
            // picture icon.
            default:
                iconRes = R.mipmap.ic_main_followup_item_picture;
        }
        Drawable drawable = getResources().getDrawable(iconRes);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its intrinsic minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvType.setCompoundDrawables(drawable, null, null, null);
        tvAskman.setText(mData.getMember().getName());
        tvAllTime.setText(mData.getCount() + "次");
        tvTime.setText(mData.getFormatTime());
        // The type button is disabled only for order status 8; onClick also lets it act only for
        // status 3.
        tvType.setEnabled(mData.getOrderStatus() != 8);
        // The number is drawn in orange, followed by a plain unit suffix.
        tvMoney.setText(
                new StyledText()
                        .appendForeground(mData.getMoney() + "", Color.parseColor("#F98D00"))
                        .append("元")
        );
        tvLastTime.setText(
                new StyledText()
                        .appendForeground(mData.getEffectiveCount() + "", Color.parseColor("#F98D00"))
                        .append("次")
        );
        // The badge is hidden when isExpert is 0; a value of 1 shows one image and any other
        // non-zero value shows the other.
        ivExpertOne.setVisibility(mData.getDoctorDto().getIsExpert() != 0 ? View.VISIBLE : View.GONE);
        ivExpertOne.setImageResource(
                mData.getDoctorDto().getIsExpert() == 1 ? R.mipmap.ic_follow_up_expert : R.mipmap.ic_follow_up_expert_less
        );
        GlideUtilsLx.setDoctorHeadImage(ivHeadOne, mData.getDoctorDto().getHeadImageUrl());
        tvNameOne.setText(mData.getDoctorDto().getNickName());
        tvTitleOne.setText(mData.getDoctorDto().getPositionName());
        tvHospitalNameSeciont.setText(
                mData.getDoctorDto().getHospitalDto().getName() + " " + mData.getDoctorDto().getDepartmentName()
        );

        // Measuring with UNSPECIFIED gives the panel's full natural height whatever its current
        // size, so collapse can expand it back to exactly that height.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mLlPackDetail.measure(measureSpec, measureSpec);
        mCollapseHeight = mLlPackDetail.getMeasuredHeight();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Starts a toggle only when no animation is running; the argument is the opposite of
            // the current state.
            case R.id.service_ask_detail_click_to_collapse:
                if (mIsCollapseAnimating) return;
                mIsCollapseAnimating = true;
                collapse(!mIsCollapsed);
                break;
            case R.id.tv_follow_paper:
                Intent intent2 = new Intent(getActivity(), MemberFollowUpListActivity.class);
                intent2.putExtra("member",mData.getMember());
                startActivity(intent2);
                break;
            case R.id.tv_ask_record:
                Intent intent3 = new Intent(getActivity(), MemberAskRecordListActivity.class);
                intent3.putExtra("member", mData.getMember());
                startActivity(intent3);
                break;
            case R.id.tv_prescription: //电子处方
                ARouter.getInstance().build("/common/prescription_order")
                        .withParcelable("member", mData.getMember())
                        .navigation();
                break;
            case R.id.tv_follow_check_paper: //检查检验
                ARouter.getInstance().build("/common/check_item_order").withString("userId",UserInfoConfig.instance().getId() + "")
                        .withString("token",UserInfoConfig.instance().getToken())
                        .withParcelable("member",mData.getMember())
                .navigation();
                break;
            case R.id.rl_container:
                Intent intent1 = new Intent(getActivity(), DoctorDetailAty.class);
                intent1.putExtra("doctorId", mData.getDoctorDto().getId());
                startActivity(intent1);
                break;
            case R.id.tv_type:
                // Reopening the consultation is allowed only for order status 3; any other status
                // does nothing.
                if ((mData.getOrderStatus() != 3)) return;
                setCurrentOrder(mData.getDoctorDto().getId() + "", mData.getId() + "");
                // Types 1 and 4 open the text chat, 9 starts an audio call and 3 starts a video
                // call; other types only send the current-order request.
                switch (mData.getServiceType()) {
                    case 1:
                    case 4:
                        RongForwordHelper.toWordChatAcitivty(this,
                                mData.getDoctorDto().getRyUserId(), mData.getDoctorDto().getNickName(), mData);
                        break;
                    case 9:
                        RongForwordHelper.videoCall(this, RongCallCommon.CallMediaType.AUDIO, mData.getDoctorDto(), mData);
                        break;
                    case 3:
                        RongForwordHelper.videoCall(this, RongCallCommon.CallMediaType.VIDEO, mData.getDoctorDto(), mData);
                        break;
                }
                break;
        }
    }
}
