/*
 * Binds the header row of the studio detail list and decides which studio actions the viewer may
 * use. Each bind fills tags, introduction, title and avatar from the StudioBean. It then sets
 * visibility on the header's own views and on buttons owned by StudioInfoActivity, reading the
 * activity's public state (isUser, isUserScanQrcode, mDoctorBean, mStudioBean). Header clicks lead
 * back to the activity, to a "more" dialog, or to a share dialog. Leaving a studio is a chain:
 * outOfStudio asks the server for a close-service message, a dialog confirms, and realOutStudio
 * sends the exit request and finishes the activity with RESULT_OK.
 */
package com.norravex.business.studio;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.norravex.R;
import com.norravex.business.studio.ui.StudioCollapseTextCard;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.StudioBean;
import com.norravex.entity.StudioTagBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.kits.utils.DimenUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.DialogFragmentHelper;
import com.yuki.library.timeselector.utils.TextUtil;

import me.drakeet.multitype.ItemViewBinder;

public class StudioHeaderViewBinder extends ItemViewBinder<StudioBean, StudioHeaderViewBinder.ViewHolder> {


    /**
     * Owning screen, whose public fields, bottom buttons and list this binder reads and changes
     * during binding and clicks.
     */
    StudioInfoActivity mActivity;
    /**
     * Taken from the activity's canOtherOperator extra (default true); false makes setData hide
     * the action, apply and sign controls, and the activity also ignores apply and sign clicks.
     */
    private final boolean mCanOtherOperator;
    /**
     * The activity's type extra (default 0); in this binder only the value 1 changes behaviour.
     */
    private final int mType;
    /**
     * Set on the first type-1 bind and not cleared anywhere, so the share dialog opens once per
     * binder instance.
     */
    private boolean mQrcodeShown;

    public StudioHeaderViewBinder(StudioInfoActivity activity, int type, boolean canOtherOperator) {
        mActivity = activity;
        mType = type;
        mCanOtherOperator = canOtherOperator;
    }

    /**
     * Inflates with tagLayout as parent but without attaching, so the chip gets layout params
     * suited to tagLayout, then adds it explicitly.
     */
    private void addTag(StudioTagBean item, ViewHolder holder) {
        TextView tagView = (TextView) LayoutInflater.from(holder.itemView
                .getContext()).inflate(R.layout.view_studio_info_tag, holder.tagLayout, false);
        tagView.setText(item.name);
        holder.tagLayout.addView(tagView);
    }

    private void doctorClickMore() {
        // Builds the more menu. The visibility rules compare the first entry of getDoctorDtos with
        // the current doctor and treat a match as the creator: the creator sees dissolve and edit,
        // a joined non-creator sees leave, and a user (isUser) sees none of these. Share is hidden
        // in every case. Requires mDoctorBean non-null and at least one doctor in the list.
        DialogFragmentHelper.newInstance(R.layout.doctor_studio_more)
                .setListener((holder, dialog) -> holder.setOnClickListener(R.id.tv_share, v -> {

                }).setOnClickListener(R.id.tv_out, v -> {
                    outOfStudio();
                    dialog.dismiss();
                }).setOnClickListener(R.id.tv_edit, v -> {
                    mActivity.editStudio();

                    // Opens the create screen in edit mode with the current bean, started for a
                    // result with request code 20.
                    ARouter.getInstance()
                            .build("/doctor/create_studo")
                            .withParcelable("data", mActivity.mStudioBean)
                            .withBoolean("edit", true)
                            .navigation(mActivity, 20);
                    dialog.dismiss();
                }).setOnClickListener(R.id.tv_over, v -> {

                    // Dissolving is delegated to the activity, which runs its own close-service
                    // check and confirmation.
                    mActivity.disSolveStudio();
                    dialog.dismiss();
                }).setOnClickListener(R.id.tv_cancel, v -> {

                    dialog.dismiss();
                }).setVisibility(R.id.tv_share, false)
                .setVisibility(R.id.tv_over, !mActivity.isUser && mActivity.mStudioBean.getDoctorDtos()
                        .get(0).getId().equals(mActivity.mDoctorBean.getId()))
                .setVisibility(R.id.tv_out, !mActivity.isUser && mActivity.mStudioBean.getHasJoin() == 1 &&
                        !mActivity.mStudioBean.getDoctorDtos().get(0).getId().equals(mActivity.mDoctorBean.getId()))
                .setVisibility(R.id.tv_edit, !mActivity.isUser && mActivity.mStudioBean.getDoctorDtos()
                        .get(0).getId().equals(mActivity.mDoctorBean.getId()))
        ).show(mActivity.getSupportFragmentManager(), "more");
    }

    /**
     * 退出工作室
     */
    private void outOfStudio() {
        // Asks the server for a close-service message for the current doctor. Non-empty info opens
        // a warning whose continue button calls realOutStudio directly. Empty info goes through
        // the exit confirmation in outStudio, which also shows the progress dialog.
        Handler_Http.enqueue(Handler_Http.getCloseServMsg(mActivity.mDoctorBean.getId() +
                        ""), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    String info = response.getInfo();
                    if (!TextUtil.isEmpty(info)) {
                        DialogUtil.showChooseDialog(mActivity, "关闭此服务后,在患者端就查看不到您的信息哦", "继续操作", "取消"
                                , v -> realOutStudio(), v -> {
                                });
                    } else {
                        outStudio();
                    }
                } else {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(response.getInfo());
                }
            }

        });
    }

    /**
     * 退出
     */
    private void outStudio() {
        // Only the confirm button shows the progress dialog and proceeds; realOutStudio closes
        // that dialog when the response arrives.
        DialogUtil.showChooseDialog(mActivity, mActivity.getString(R.string.studio_setting_exit_dialog),
                mActivity.getString(R.string.studio_setting_exit_dialog_ok), (v) -> {
                    ProgressDialogUtil.showProgressDialog(mActivity);
                    realOutStudio();
                });
    }

    /**
     * 真正退出
     */
    private void realOutStudio() {
        // Sends the exit request for the current studio id. On success the activity returns
        // RESULT_OK to the screen that started it and finishes; on failure the server's info is
        // shown and the screen stays open.
        Handler_Http.enqueue(Handler_Http.existWorkshop(mActivity.mStudioBean.getId()), new JsonCallback<HttpResponse>() {

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                // Closed before branching so both outcomes dismiss the dialog opened in outStudio.
                ProgressDialogUtil.closeProgressDialog();
                if (response.isSuccess()) {
                    mActivity.showToast(R.string.setting_my_studio_exit_success);
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                } else {
                    mActivity.showToast(response.getInfo());
                }

            }
        });
    }

    /**
     * Adds a 40dp bottom margin to the list where a bottom button is made visible. The cast
     * requires the list's parent to be a LinearLayout; any other parent makes it throw
     * ClassCastException.
     */
    private void setBottomMargin() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mActivity.list.getLayoutParams();
        layoutParams.bottomMargin = DimenUtil.dip2px(40);
        mActivity.list.setLayoutParams(layoutParams);
    }

    /**
     * Fills the content, then applies visibility in two passes: the entry path (scan or not)
     * chooses the buttons, and a final check hides them all when other operations are disallowed.
     */
    private void setData(ViewHolder holder, StudioBean item) {
        // Holders are reused and notifyDataSetChanged rebinds them, so old chips are removed
        // before the new set is added.
        holder.tagLayout.removeAllViews();
        Stream.of(item.getLableDtos()).forEach(tabItem -> addTag(tabItem, holder));
        holder.mTeamIntro.setContent(item.getIntroduce());
        holder.title.setText(item.getName());
        GlideUtilsLx.setUserHeadImage(holder.image, item.getImgUrl());
        // The scan path shows the sign button but leaves the apply button, action view and QR icon
        // unchanged.
        if (mActivity.isUserScanQrcode) { //用户扫码进入
            // 显示签约按钮
            mActivity.studioSign.setVisibility(View.VISIBLE);
            setBottomMargin();
        } else {
            //非扫码进入时先隐藏申请团队按钮
            mActivity.studio_apply.setVisibility(View.GONE);
            holder.action.setVisibility(View.GONE);
            // Without a current doctor, the apply button and action view stay hidden and the QR
            // icon keeps its previous visibility.
            if (mActivity.mDoctorBean != null) {

                // The QR icon appears only when the first doctor in the list has the current
                // doctor's id.
                holder.ivQrCode.setVisibility(item.getDoctorDtos().get(0).getId()
                        .equals(mActivity.mDoctorBean.getId()) ? View.VISIBLE : View.GONE);

                if (item.getHasJoin() == 0 && !item.getDoctorDtos().get(0).getId()
                        .equals(mActivity.mDoctorBean.getId())) {
                    //未加入且不是创建者时显示申请按钮
                    mActivity.studio_apply.setVisibility(View.VISIBLE);
                    // The margin is added only when the apply button will stay visible; when
                    // operations are disallowed, the check below hides the button again.
                    if (mCanOtherOperator) {
                        setBottomMargin();
                    }
                } else {
                    //如果已经是团队的成员就不显示申请按钮
                    mActivity.studio_apply.setVisibility(View.GONE);
                    holder.action.setVisibility(View.VISIBLE);
                }
            }

        }
        // Runs after both branches, so it overrides any visibility set above.
        if (!mCanOtherOperator) {
            holder.action.setVisibility(View.GONE);
            mActivity.studio_apply.setVisibility(View.GONE);
            mActivity.studioSign.setVisibility(View.GONE);
        }
    }

    private void showJioinQrcode() {
        // There is nothing to share until the activity holds a studio bean.
        if (mActivity.mStudioBean == null) {
            return;
        }
        StudioShareDialog shareDialog = new StudioShareDialog();
        shareDialog.show(mActivity.getSupportFragmentManager(), "qrcode_invite");
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull StudioBean item) {

        // Type 1 opens the QR dialog once, on the first bind.
        if (mType == 1 && !mQrcodeShown) { //显示二维码
            // Set before the dialog is shown, so the rebind caused by each load's
            // notifyDataSetChanged does not open a second dialog.
            mQrcodeShown = true;
            showJioinQrcode();
        }

        setData(holder, item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_studio_header, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Holds the header views and routes clicks from back, action and QR icon; as an inner class it
     * reaches the binder's activity and helpers directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView action;
        ImageView image;
        ImageView ivQrCode;
        TextView title;
        LinearLayout tagLayout;
        StudioCollapseTextCard mTeamIntro;

        ViewHolder(View itemView) {
            super(itemView);
            action = itemView.findViewById(R.id.action);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.studio_title);
            tagLayout = itemView.findViewById(R.id.tag_layout);
            ivQrCode = itemView.findViewById(R.id.iv_qr_code);
            mTeamIntro = itemView.findViewById(R.id.team_intro);

            itemView.findViewById(R.id.back).setOnClickListener(this);
            itemView.findViewById(R.id.action).setOnClickListener(this);
            itemView.findViewById(R.id.iv_qr_code).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.back) {
                mActivity.onBackPressed();
            } else if (id == R.id.action) {
                doctorClickMore();
            } else if (id == R.id.iv_qr_code) {
                showJioinQrcode();
            }
        }
    }


}
