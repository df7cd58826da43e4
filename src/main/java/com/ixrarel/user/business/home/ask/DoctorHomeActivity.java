/*
 * Renders a doctor's home page from one detail request and turns taps into purchases or follow
 * changes. onCreate binds the views and reads the ryUserId and doctorId extras. getDetail then
 * fetches a DoctorEntity, and setData fills the header, the text, voice and video consultation
 * rows, and the team service package list. doctorEntity stays null until that response arrives;
 * onClick, doBuy and the intro link all read it later. The three ServiceTime lists filled by
 * getServiceTime feed the all-times dialogs, and a failed or empty response closes the page.
 */
package com.ixrarel.user.business.home.ask;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.library.ScreenUtils;
import com.norravex.base.activity.BaseExpandActivity;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DoctorEntity;
import com.norravex.entity.ServiceEntity;
import com.norravex.entity.ServiceTime;
import com.norravex.entity.StudioBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.NumUtil;
import com.norravex.kits.utils.StyledText;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.kits.utils.viewhelper.ViewHelper;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.AdderView;
import com.norravex.widget.CircleImageView;
import com.norravex.widget.DialogFragmentHelper;
import com.norravex.widget.ObservableScrollView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.dialog.ShowAllTimeDialog;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;
import com.ixrarel.user.business.home.inquiry.FastInquiryConst;
import com.ixrarel.user.http.NetAdapter;
import com.yuki.library.timeselector.utils.TextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DoctorHomeActivity extends BaseExpandActivity implements View.OnClickListener {

    ImageView mImgVoice;
    TextView mTvVoiceOpenStatus;
    TextView mTvVoiceShowAllTime;
    TextView mTvVedioShowAllTime;
    ImageView mImgText;
    TextView mTvTextOpenStatus;
    TextView mTvTextShowAllTime;
    ImageView mImgVedio;
    TextView mTvVedioOpenStatus;
    LinearLayout llContainer;
    CircleImageView ivHead;
    ImageView ivLike;
    ImageView iv_expert;
    TextView tvTitle;
    TextView tvHospitalName;
    TextView tvName;
    View mLineVedio;
    TextView tvGoodat;
    TextView tvTeamTitle;
    ObservableScrollView mScrollView;
    RelativeLayout mRlContainer;
    ImageView mLeftClose;
    ImageView mImgLike;
    TextView mTvDoctorName;
    TextView tv_intro_more;
    /**
     * Sent with doctoId to getDoctorDetail; it is null when the extra is absent.
     */
    private String ryUserId;
    /**
     * Starts as the intent extra, or 0 when that is absent. getDetail overwrites it with the
     * server's id once the detail loads, so later follow requests use the loaded id.
     */
    private long doctoId;

    /**
     * Null until getDetail succeeds. After each successful follow request its isFocus is flipped
     * locally rather than reloaded.
     */
    private DoctorEntity doctorEntity;
    /**
     * Open time slots per service type: 1 is text, 3 is video and 9 is voice. getServiceTime fills
     * them by appending; nothing here clears them.
     */
    private ArrayList<ServiceTime> mTextServerTimes = new ArrayList<>();
    private ArrayList<ServiceTime> mVoiceServerTimes = new ArrayList<>();
    private ArrayList<ServiceTime> mVedioTimes = new ArrayList<>();
    /**
     * Binds every view and routes the back, follow, share, service row, introduction and all-times
     * taps to onClick. The scroll header and the intro-more link get their listeners in
     * setListener instead.
     */
    private void initView() {
        ivLike = findViewById(R.id.iv_like);
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvTitle = findViewById(R.id.tv_title);
        tvHospitalName = findViewById(R.id.tv_hospital_name);
        tvGoodat = findViewById(R.id.tv_goodat);
        tvTeamTitle = findViewById(R.id.tv_team_title);
        llContainer = findViewById(R.id.ll_container);
        mTvTextOpenStatus = findViewById(R.id.text_open_status);
        mTvVoiceOpenStatus = findViewById(R.id.voice_open_status);
        iv_expert = findViewById(R.id.iv_expert);
        mLineVedio = findViewById(R.id.line_vedio);
        mTvVoiceShowAllTime = findViewById(R.id.tv_voice_show_all_time);
        mTvVedioShowAllTime = findViewById(R.id.tv_vedio_show_all_time);
        mImgText = findViewById(R.id.img_text);
        mTvTextShowAllTime = findViewById(R.id.tv_text_show_all_time);
        mImgVoice = findViewById(R.id.img_voice);
        mImgVedio = findViewById(R.id.img_vedio);
        mTvVedioOpenStatus = findViewById(R.id.vedio_open_status);
        mScrollView = findViewById(R.id.sv_view);
        mRlContainer = findViewById(R.id.rl_container);
        mLeftClose = findViewById(R.id.left_close);
        mImgLike = findViewById(R.id.img_like);
        mTvDoctorName = findViewById(R.id.tv_doctor_name);
        tv_intro_more = findViewById(R.id.tv_intro_more);
        findViewById(R.id.tv_step).setOnClickListener(this);
        findViewById(R.id.left_close).setOnClickListener(this);
        findViewById(R.id.img_like).setOnClickListener(this);
        findViewById(R.id.iv_like).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.ll_text).setOnClickListener(this);
        findViewById(R.id.ll_voice).setOnClickListener(this);
        findViewById(R.id.ll_vedio).setOnClickListener(this);
        findViewById(R.id.tv_goodat).setOnClickListener(this);
        findViewById(R.id.tv_vedio_show_all_time).setOnClickListener(this);
        findViewById(R.id.tv_voice_show_all_time).setOnClickListener(this);
        findViewById(R.id.tv_text_show_all_time).setOnClickListener(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_doctor_home);
        initView();
        ryUserId = getIntent().getStringExtra("ryUserId");
        // getIntExtra returns 0 when the extra is absent.
        doctoId = getIntent().getIntExtra("doctorId", 0);
        // Both calls come after initView because the response handling and the listeners use the
        // bound views.
        getDetail();
        setListener();

    }

    /**
     * A failure, or a success whose model parses to null, toasts the server message and finishes
     * the activity. setData therefore only receives a non-null entity from here.
     */
    private void getDetail() {
        Handler_Http.enqueue(NetAdapter.DATA.getDoctorDetail(doctoId, ryUserId), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    doctorEntity = response.getModel(DoctorEntity.class);
                    if (doctorEntity != null) {
                        doctoId = doctorEntity.getId();
                        setData(doctorEntity);
                    } else {
                        showToast(response.message);
                        finish();
                    }

                } else {
                    showToast(response.message);
                    finish();
                }
            }
        });
    }

    /**
     * Opens a purchase dialog for one consultation service. The label comes from serviceType 1, 3
     * or 9, and any other type leaves the layout text. The total is the price times the adder
     * count, and the price string must parse as a double or Double.parseDouble throws.
     */
    private void doBuy(ServiceEntity data) {
        DialogFragmentHelper.newInstance(R.layout.dialog_buy_service)
                .setListener((helper, dialog) -> {
                    helper.performViewGetter(R.id.tv_type, (TextView view, ViewHelper helper1) -> {
                        switch (data.getServiceType()) {
                            case 1:
                                view.setText("图文咨询");
                                break;
                            case 3:
                                view.setText("视频咨询");
                                break;
                            case 9:
                                view.setText("语音咨询");
                                break;
                        }
                    }).performViewGetter(R.id.adder_view, (AdderView view, ViewHelper helper1) -> {
                        view.setOnValueChangeListene(value -> {
                            // Example: price "25" and value 3 give 75.0, which NumUtil.getNum2
                            // formats before "元" is appended.
                            helper1.setText(R.id.tv_price, NumUtil.getNum2(Double.parseDouble(data.getPrice()) * value) + "元");
                        });
                    }).setText(R.id.tv_single_price, data.getPrice() + "元/每次")
                            .setText(R.id.tv_price, data.getPrice() + "元")
                            .setOnClickListener(R.id.tv_confirm, v -> {
                                // The count is read from the adder at confirm time, so the total
                                // sent matches the adder even if its value never changed.
                                AdderView view2 = helper.getView(R.id.adder_view);
                                // Passes FROM_BUY_SINGLE, the service, the recomputed total, the doctor
                                // and the count to the fast inquiry route, then dismisses the
                                // dialog.
                                ARouter.getInstance().build("/user/home/fast_inquiry")
                                        .withInt("fromType", FastInquiryConst.FROM_BUY_SINGLE)
                                        .withParcelable("data", data)
                                        .withString("totalMoney", NumUtil.getNum2(Double.parseDouble(data.getPrice()) * view2.getValue()))
                                        .withParcelable("doctor", doctorEntity)
                                        .withInt("count", view2.getValue())
                                        .navigation();
                                dialog.dismiss();
                            });
                })
                .show(getSupportFragmentManager(), "buy");
    }

    private void setListener() {
        mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
                // The compact top bar appears only after scrolling past 50dp and hides again above
                // that. For example, on a screen with density 3 that threshold is 150px.
                if (y > ScreenUtils.dp2px(DoctorHomeActivity.this, 50))
                    mRlContainer.setVisibility(View.VISIBLE);
                else mRlContainer.setVisibility(View.GONE);
            }
        });


        tv_intro_more.setOnClickListener((v)->{
            Log.e("tag","点击");
            Intent intent = new Intent(this,DoctorIntroActivity.class);
            // The intro page reads an AskDoctorInfo, so the loaded doctor's texts are copied into
            // one; before the detail has loaded nothing is sent and the page shows 暂无.
            if (doctorEntity != null) {
                AskDoctorInfo info = new AskDoctorInfo();
                info.goodAt = doctorEntity.getGoodAt();
                info.introduce = doctorEntity.getIntroduce();
                info.doctorDto = new AskDoctorInfo.DoctorDto();
                info.doctorDto.contentArticle = doctorEntity.contentArticle;
                info.doctorDto.contentProject = doctorEntity.contentProject;
                info.doctorDto.contentPrize = doctorEntity.contentPrize;
                intent.putExtra("doctor", info);
            }
            startActivity(intent);


        });
    }

    /**
     * Buckets entries by servType 1, 3 and 9 into the three fields and ignores other types.
     * Entries whose servTimes is blank after trimming are dropped. Because the lists are only
     * appended to, a second call would duplicate slots. Sorting uses ServiceTime's own natural
     * order.
     */
    private void getServiceTime(List<ServiceTime> serviceTimes) {
        for (int i = 0; i < serviceTimes.size(); i++) {

            ServiceTime entity = serviceTimes.get(i);
            if (entity.getServType() == 1 && !TextUtils.isEmpty(entity.getServTimes().trim())) {
                mTextServerTimes.add(entity);
            } else if (entity.getServType() == 3 && !TextUtils.isEmpty(entity.getServTimes().trim())) {
                mVedioTimes.add(entity);
            } else if (entity.getServType() == 9 && !TextUtils.isEmpty(entity.getServTimes().trim())) {
                mVoiceServerTimes.add(entity);
            }
        }
        Collections.sort(mTextServerTimes);
        Collections.sort(mVoiceServerTimes);
        Collections.sort(mVedioTimes);
    }

    private void setData(DoctorEntity data) {
        if (data == null) {
            finish();
            return;
        }
        // isExpert 1 and 2 pick two different badges; any other value hides the badge.
        if (data.getIsExpert() == 1) {
            iv_expert.setVisibility(View.VISIBLE);
            iv_expert.setImageResource(R.mipmap.ic_follow_up_expert);
        } else if (data.getIsExpert() == 2) {
            iv_expert.setVisibility(View.VISIBLE);
            iv_expert.setImageResource(R.mipmap.ic_follow_up_expert_less);
        } else {
            iv_expert.setVisibility(View.GONE);
        }
        GlideUtilsLx.setDoctorHeadImage(ivHead, data.getHeadImageUrl());
        mTvDoctorName.setText(TextUtil.isEmpty(data.getNickName()) ? "" : data.getNickName());
        // isFocus 0 means not followed. The body icon and the compact bar icon are both set from
        // this flag, and onClick updates them together.
        ivLike.setImageResource(data.getIsFocus() == 0 ? R.mipmap.icon_focus : R.mipmap.icon_focused);
        mImgLike.setImageResource(data.getIsFocus() == 0 ? R.mipmap.back_normal_focus : R.mipmap.icon_focused);
        tvName.setText(data.getNickName());
        // Shows the hospital name, two spaces, then the department name, each trimmed.
        tvHospitalName.setText(data.getHospitalDto().getName().trim() + "  " + data.getDepartmentName().trim());
        tvTitle.setText(data.getPositionName());
        if (CustomTextUtils.isBlank(data.getIntroduce())) {
            tvGoodat.setVisibility(View.GONE);
        } else {
            tvGoodat.setText(data.getIntroduce());
            tvGoodat.setVisibility(View.VISIBLE);
        }
        getServiceTime(data.getServ());
        // When a service's isOpen is 1, its row shows the price in the accent colour followed by
        // "元/次", and the all-times link is visible. Otherwise a fixed not-open text replaces the
        // price and the link is hidden. The icon switches to its disabled form only when isOpen is
        // 0. The voice and video blocks repeat this pattern.
        if (data.getText() != null) {
            StyledText stt = new StyledText();
            stt.appendForeground(data.getText().getPrice(), Color.parseColor("#fff98d00")).append("元/次");
            mTvTextOpenStatus.setText(data.getText().getIsOpen() == 1 ? stt : "未开通");
            mTvTextShowAllTime.setVisibility(data.getText().getIsOpen() == 1 ? View.VISIBLE : View.GONE);
            mImgText.setImageResource(data.getText().getIsOpen() == 0 ? R.mipmap.icon_type_message_not : R.mipmap.icon_type_message);
        }
        if (data.getVoice() != null) {
            StyledText stt = new StyledText();
            stt.appendForeground(data.getVoice().getPrice(), Color.parseColor("#fff98d00")).append("元/次");
            mTvVoiceOpenStatus.setText(data.getVoice().getIsOpen() == 1 ? stt : "未开通");
            mTvVoiceShowAllTime.setVisibility(data.getVoice().getIsOpen() == 1 ? View.VISIBLE : View.GONE);
            mImgVoice.setImageResource(data.getVoice().getIsOpen() == 0 ? R.mipmap.icon_type_voice_not : R.mipmap.icon_type_voice);
        }
        if (data.getVideo() != null) {
            StyledText stt = new StyledText();
            stt.appendForeground(data.getVideo().getPrice(), Color.parseColor("#fff98d00")).append("元/次");
            mTvVedioOpenStatus.setText(data.getVideo().getIsOpen() == 1 ? stt : "未开通");
            mTvVedioShowAllTime.setVisibility(data.getVideo().getIsOpen() == 1 ? View.VISIBLE : View.GONE);
            mImgVedio.setImageResource(data.getVideo().getIsOpen() == 0 ? R.mipmap.icon_type_video_not : R.mipmap.icon_type_video);
        }
        // The container is cleared first so a rebind never stacks duplicate team rows. The section
        // title is hidden when there are no packages.
        llContainer.removeAllViews();
        tvTeamTitle.setVisibility(data.getDoctorServpItemList().isEmpty() ? View.GONE : View.VISIBLE);
        for (StudioBean studio : data.getDoctorServpItemList()) {
            // Each studio row shows the expert, doctor and nurse with their head images. The badge
            // hides when the expert's isExpert is 0; otherwise it uses the first image for 1 and
            // the second for any other value.
            View teamView = LayoutInflater.from(mContext).inflate(R.layout.app2_item_doctor_detail_team, null);
            new ViewHelper(teamView)
                    .setVisibility(R.id.iv_expert, studio.getExpert().getIsExpert() != 0)
                    .setImageResource(R.id.iv_expert, studio.getExpert().getIsExpert() == 1 ? R.mipmap.ic_follow_up_expert : R.mipmap.ic_follow_up_expert_less)
                    .setText(R.id.tv_name, studio.getServpItemName())
                    .setText(R.id.tv_studio_name, studio.getWdStudioName())
                    .performViewGetter(R.id.iv_expert_head, (ImageView view, ViewHelper helper) -> {
                        GlideUtilsLx.setDoctorHeadImage(view, studio.getExpert().getHeadImageUrl());
                    })
                    .setText(R.id.tv_expert_name, studio.getExpert().getNickName())
                    .setText(R.id.tv_expert_title, studio.getExpert().getPositionName())
                    .performViewGetter(R.id.iv_doc_head, (ImageView view, ViewHelper helper) -> {
                        GlideUtilsLx.setDoctorHeadImage(view, studio.getDoctor().getHeadImageUrl());
                    })
                    .setText(R.id.tv_doctor_name, studio.getDoctor().getNickName())
                    .setText(R.id.tv_doctor_title, studio.getDoctor().getPositionName())
                    .performViewGetter(R.id.iv_nurse_head, (ImageView view, ViewHelper helper) -> {
                        GlideUtilsLx.setDoctorHeadImage(view, studio.getNurse().getHeadImageUrl());
                    })
                    .setText(R.id.tv_nurse_name, studio.getNurse().getNickName())
                    .setText(R.id.tv_nurse_title, studio.getNurse().getPositionName())
                    .setOnClickListener(R.id.tv_intrduce, v -> {
                        String title = "";
                        // diseaseId 22 selects the family doctor signing package title, and every
                        // other id gets the follow-up package title.
                        if (studio.getDiseaseId() == 22) {
                            title = "『家庭医生签约』服务包";
                        } else {
                            title = "『疾病复诊』服务包";
                        }
                        ARouter.getInstance().build("/common/home_link")
                                .withString("url", studio.getServpItemIntroduceUrl())
                                .withString("title", title).navigation();
                    })
                    .setOnClickListener(R.id.ll_container, v -> {
                        // Sends the studio, hospital and disease ids as strings, plus the three
                        // team members. On success the returned bean goes to the content selection
                        // route, with isFamilySign true only for disease 22. On error the stack
                        // trace is printed and the dialog closes.
                        ProgressDialogUtil.showProgressDialog(this);
                        HomeApiHelper.INSTANCE.buyInDoctorHome(studio.getWdStudioId() + "", data.getHospitalDto().getId() + "",
                                studio.getDiseaseId() + "", studio.getExpert(), studio.getDoctor(), studio.getNurse())
                                .subscribe(bean -> {
                                    ProgressDialogUtil.closeProgressDialog();
                                    ARouter.getInstance().build("/user/home/select_content")
                                            .withParcelable("data", bean)
                                            .withBoolean("isFamilySign", studio.getDiseaseId() == 22)
                                            .navigation();
                                }, throwable -> {
                                    throwable.printStackTrace();
                                    ProgressDialogUtil.closeProgressDialog();
                                });
                    })
                    .setRootOnClickListener(v -> {
                        // do nothing
                    });
            llContainer.addView(teamView);
        }

    }

    @Override
    public void onClick(View v) {
        // tv_step and left_close share the back action, and iv_share has no action.
        switch (v.getId()) {
            case R.id.tv_step:
            case R.id.left_close:
                onBackPressed();
                break;
            case R.id.iv_share:
                break;
            case R.id.iv_like:
            case R.id.img_like:
                if (doctorEntity == null) {
                    break;
                }
                ProgressDialogUtil.showProgressDialog(this);
                // Requests a follow when isFocus is 0 and an unfollow otherwise. The success toast
                // is chosen before the flag flips, so it describes the action just done. isFocus
                // then toggles between 0 and 1 and both icons refresh. On error only the dialog
                // closes and the state stays as it was.
                HomeApiHelper.INSTANCE.focusDoctor(doctoId, doctorEntity.getIsFocus() == 0)
                        .subscribe(bean -> {
                            ProgressDialogUtil.closeProgressDialog();
                            if (doctorEntity.getIsFocus() == 0) {
                                ToastUtil.showMessage("关注成功，您可以在我关注的医生找到ta");
                            } else {
                                ToastUtil.showMessage("取消成功");
                            }
                            doctorEntity.setIsFocus(doctorEntity.getIsFocus() == 0 ? 1 : 0);
                            ivLike.setImageResource(doctorEntity.getIsFocus() == 0 ? R.mipmap.icon_focus : R.mipmap.icon_focused);
                            mImgLike.setImageResource(doctorEntity.getIsFocus() == 0 ? R.mipmap.back_normal_focus : R.mipmap.icon_focused);
                        }, throwable -> {
                            ProgressDialogUtil.closeProgressDialog();
                        });
                break;
            case R.id.ll_text:
                // Buying is offered only once the entity has loaded and the chosen service's
                // isOpen is not 0.
                if (doctorEntity != null && doctorEntity.getText().getIsOpen() != 0) {
                    doBuy(doctorEntity.getText());
                }
                break;
            case R.id.ll_voice:
                if (doctorEntity != null && doctorEntity.getVoice().getIsOpen() != 0) {
                    doBuy(doctorEntity.getVoice());
                }
                break;
            case R.id.ll_vedio:
                if (doctorEntity != null && doctorEntity.getVideo().getIsOpen() != 0) {
                    doBuy(doctorEntity.getVideo());
                }
                break;
            case R.id.tv_voice_show_all_time:
                // Shows the sorted slot lists built in getServiceTime, passing no listener.
                ShowAllTimeDialog.show(DoctorHomeActivity.this, mVoiceServerTimes, null);
                break;
            case R.id.tv_vedio_show_all_time:
                ShowAllTimeDialog.show(DoctorHomeActivity.this, mVedioTimes, null);
                break;
            case R.id.tv_text_show_all_time:
                ShowAllTimeDialog.show(DoctorHomeActivity.this, mTextServerTimes, null);
                break;

        }
    }
}
