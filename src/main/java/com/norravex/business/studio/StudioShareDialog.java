/*
 * Shows a studio invitation card as a retained dialog fragment that spans the full screen width.
 * Once the view exists, and only when the host is StudioInfoActivity, the card is filled from that
 * activity's studio bean: the name, the first doctor's avatar, and a QR code of a fixed link with
 * the studio id appended. Each child of the share row screenshots the card root, passes the bitmap
 * to the app-wide share call and dismisses. Both show overloads commit with
 * commitAllowingStateLoss, so showing does not throw after the host has saved its state.
 */
package com.norravex.business.studio;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bertsir.zbar.utils.QRUtils;

import com.norravex.R;
import com.norravex.entity.DoctorEntity;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.ScreenShotUtils;

import java.util.List;

/**
 * 分享工作室的弹框
 */

public class StudioShareDialog extends DialogFragment {


    ImageView ivHead;
    TextView tvTitle;
    ImageView qr;
    LinearLayout llShare;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Without a dialog, showsDialog is turned off before the super call so the base class does
        // not try to put the view into a dialog that is absent.
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    //这里是一些初始化
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fragment across configuration changes; onDestroyView
        // checks this flag.
        setRetainInstance(true);

        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Dialog_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.studio_info_invite, container);
        ivHead = view.findViewById(R.id.iv_head);
        tvTitle = view.findViewById(R.id.tv_title);
        qr = view.findViewById(R.id.qr);
        llShare = view.findViewById(R.id.ll_share);
        view.findViewById(R.id.iv_close).setOnClickListener((e) -> {
            dismiss();
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // On a retained instance, clearing the dismiss message stops the dialog's teardown during
        // a configuration change from reporting a dismissal that would remove the fragment.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        //解决宽度不撑满的问题
        if (getDialog() == null) {
            return;
        }
        if (getDialog().getWindow()==null){
            return;
        }
        // The transparent background drops the theme's window frame so the width set below reaches
        // the full screen width.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = dm.widthPixels;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof StudioInfoActivity){
            qr.setImageBitmap(QRUtils.getInstance().createQRCode("http://a.app.qq.com/o/simple.jsp?pkgname=com.ixrarel.doctor&"
                    .concat("studioId="+((StudioInfoActivity)getActivity()).mStudioBean.getId())));
            tvTitle.setText(((StudioInfoActivity)getActivity()).mStudioBean.getName());
            List<DoctorEntity> doctorDtos = ((StudioInfoActivity)getActivity()).mStudioBean.getDoctorDtos();
            // The first doctor's head image is shown; an empty list leaves the avatar unset.
            if (!doctorDtos.isEmpty()) {
                GlideUtilsLx.setDoctorHeadImage(ivHead,doctorDtos.get(0).getHeadImageUrl());
            }
          // position copies i into an effectively final local for the lambda; the second child
          // (index 1) passes true to share and every other child passes false.
          for (int i=0;i<llShare.getChildCount();i++){
                int position=i;
                llShare.getChildAt(i).setOnClickListener(v -> {
                    BaseApp.getApp().share(ScreenShotUtils.shootView(view.findViewById(R.id.ll_root)), position == 1);
                    dismiss();
                });
            }
        }

    }

    //接下来是弹出框的一些方法
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets showing succeed after the host saved its state, at the cost
        // that the add can be lost when that state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        // Always reports -1 instead of a value from the commit.
        return -1;
    }

}
