/*
 * Runs a timed urine test-strip capture. It shows a camera preview with a 60-second countdown,
 * takes a photo on the first button, crops it and uploads it to the strip-reading service. A
 * service token comes from a binding check at setup, or from a bind dialog when that check fails.
 * The token, the captured image and the record id returned by the upload are the fields that link
 * the steps, and capture and token lookup may finish in either order because each path calls
 * upload once the other's value is present. The second button, which the upload success path
 * enables, fetches the result details, converts them to generic data entries, saves them for the
 * member and opens the result screen.
 */
package com.ixrarel.user.business.health.testfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norravex.base.activity.BaseActivity;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.dialog.RoutineUrineTestDialog;
import com.norravex.business.health.entity.NiaoResponse;
import com.norravex.business.setting.AppUpgradeHelper;
import com.norravex.entity.RoutineUrineTestBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.callback.JsonCallback;
import com.norravex.kits.utils.BitmapUtils;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.bean.BaseDataBean;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.home.PresActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.utils.lx.CheckDeviceId;
import com.norravex.widget.camera.CameraPreview;
import com.norravex.widget.camera.FocusView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives captured frames through the camera status listener, which injectFragment registers on
 * the preview.
 */
public class UrineRoutineFragment extends BaseFragment implements CameraPreview.OnCameraStatusListener {
    CameraPreview capturePreview;
    ImageView screenshot;
    FocusView viewFocus;
    FrameLayout captureContainter;
    TextView state;
    TextView number;
    TextView btn1;
    TextView btn2;

    /**
     * Member id read from the arguments, sent as a string when the results are saved.
     */
    private long memberId;
    /**
     * Family member from the arguments, passed on to the result screen after a successful save.
     */
    private FamilyBean fbean;
    /**
     * Latest cropped capture, set in onCameraStopped and cleared after a rejected upload; whether
     * it is set decides if a newly obtained token triggers an upload.
     */
    private Bitmap image;
    private TimerCount timerCount;
    /**
     * Id of the uploaded record, set on upload success and sent with the token by getData.
     */
    private String record_id;
    /**
     * Service token from the binding check or the bind dialog; while blank, upload fetches one
     * before sending.
     */
    private String token;
    /**
     * Created with the fragment, so its posts run on that thread's looper; its only use is the
     * delayed timer start.
     */
    private final Handler handler = new Handler();

    /**
     * Packs the member id and bean under the keys that injectFragment reads back, so the keys in
     * both places must match.
     */
    public static UrineRoutineFragment newInstance(long memberId, FamilyBean bean) {
        UrineRoutineFragment fragment = new UrineRoutineFragment();
        Bundle args = new Bundle();
        args.putLong("memberId", memberId);
        args.putParcelable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_urine_routine;
    }

    @Override
    protected void injectFragment(View view) {
        capturePreview = view.findViewById(R.id.capture_preview);
        screenshot = view.findViewById(R.id.screenshot);
        viewFocus = view.findViewById(R.id.view_focus);
        captureContainter = view.findViewById(R.id.capture_containter);
        state = view.findViewById(R.id.state);
        number = view.findViewById(R.id.number);
        btn1 = view.findViewById(R.id.ll_ok);
        // Both buttons share onViewClicked, which switches on the view id.
        btn1.setOnClickListener(view1 -> onViewClicked(view1));
        btn2 = view.findViewById(R.id.ll_success);
        btn2.setOnClickListener(view1 -> onViewClicked(view1));
        capturePreview.setFocusView(viewFocus);
        capturePreview.setOnCameraStatusListener(this);
        memberId = getArguments().getLong("memberId");
        fbean = getArguments().getParcelable("bean");
        // The LCD-style font from the assets is applied only to the countdown digits.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "DB_LCD_Temp-Black.ttf");
        number.setTypeface(typeface);

        //开启倒计时
        number.setText("60");
        // If a capture arrives before this lookup returns, upload sees a blank token and calls
        // getToken again, and that call's success path uploads the held image.
        getToken();
        // The countdown starts one second after the view is set up; onDestroy drops the pending
        // start or cancels the running timer.
        handler.postDelayed(() -> {
            // Sixty seconds in one-second ticks; the timer's constructor also resets the buttons.
            timerCount = new TimerCount(this, 60*1000, 1000);
            timerCount.start();
        }, 1000);
    }

    @Override
    public void onCameraStopped(byte[] data) {

        Bitmap bitmap = BitmapUtils.BytesToBitmap(data);
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        if (bitmap != null) {
            // A landscape bitmap is turned 90 degrees, so both branches crop a portrait image from
            // its top edge.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // Crop height keeps the preview container's aspect ratio at the bitmap's width,
                // e.g. width 1080 with a 1080x1920 container gives h = 1920; h is capped at the
                // bitmap's height.
                int h = Math.min(bitmap.getHeight(), bitmap.getWidth() * captureContainter.getHeight() / captureContainter.getWidth());
                this.image = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), h, null, true);
            } else {
                // Without rotation, a 720x1280 frame in a 1080x1440 container gives h = 720 * 1440
                // / 1080 = 960, keeping the top 960 rows; the multiplication runs before the
                // integer division.
                int h = Math.min(bitmap.getHeight(), bitmap.getWidth() * captureContainter.getHeight() / captureContainter.getWidth());
                this.image = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), h, null, false);
            }
            Log.i("tag", "预览窗口宽度:" + captureContainter.getWidth() + ",高度:" + captureContainter.getHeight());
            screenshot.setImageBitmap(image);
            //开始上传
            upload();
        } else {
            // A frame that cannot be decoded ends the attempt here and closes the dialog opened by
            // the capture button.
            showToast(R.string.routine_urine_test_error1);
            ProgressDialogUtil.closeProgressDialog();
        }
        // The preview is restarted after every capture, whether or not decoding worked, so another
        // shot can be taken.
        capturePreview.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending post, including the delayed timer start if the
        // fragment is destroyed within its first second.
        handler.removeCallbacksAndMessages(null);
        if (timerCount != null)
            timerCount.cancel();

    }

    /**
     * Asks the service whether the device is bound; a successful reply carries the token in its
     * usertoken field.
     */
    private void getToken() {
        //查看是否绑定，并获取token
        ProgressDialogUtil.showProgressDialog(getActivity());
        Handler_Http.enqueue(HealthHealthNetAdapter.NIAO.isBind(), new JsonCallback<NiaoResponse>() {
            @Override
            public void onResponse(NiaoResponse response) {
                if (response.isSuccess()) {
                    JSONObject object = JSON.parseObject(response.getData());
                    token = object.getString("usertoken");
                    // Uploads at once if a capture is already waiting, which is how a capture made
                    // before the token arrived gets sent.
                    if (image != null)
                        upload();
                } else {
                    // An unsuccessful check opens the bind dialog, which supplies the token
                    // instead.
                    bind();
                    ProgressDialogUtil.closeProgressDialog();
                }
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    private void bind() {

        // The dialog's callback stores the token and, as in getToken, uploads any capture already
        // held.
        RoutineUrineTestDialog.show((BaseActivity) activity, token -> {
            this.token = token;
            if (image != null)
                upload();
        });
    }

    /**
     * Needs both a token and an image; with no token it defers to getToken, which calls back here
     * once a token exists and an image is held.
     */
    private void upload() {
        //检查token
        if (CustomTextUtils.isBlank(token)) {
            getToken();
        } else {
            ProgressDialogUtil.showProgressDialog(activity);
            try {
                // A failure to write the file only closes the dialog and leaves image set, so a
                // later token or capture can retry.
                File file = BitmapUtils.saveBitmapFile(AppUpgradeHelper.PATH_IMAGE_CACHE, "screenShot.png", image);
                Handler_Http.enqueue(HealthHealthNetAdapter.NIAO.uploadImage(file, token), new JsonCallback<NiaoResponse>() {
                    @Override
                    public void onResponse(NiaoResponse response) {
                        if (response.isSuccess()) {
                            JSONObject object = JSON.parseObject(response.getData());
                            // With btn1 disabled and btn2 enabled, the next step open to the user
                            // is fetching this record's details.
                            record_id = object.getString("record_id");
                            btn1.setEnabled(false);
                            btn2.setEnabled(true);
                            state.setText(R.string.routine_urine_test_result1);
                            state.setEnabled(true);
                            state.setVisibility(View.VISIBLE);
                            ProgressDialogUtil.closeProgressDialog();
                        } else if (response.getError() == 40002 || response.getError() == 40006 || response.getError() == 40008) {
                            getToken();
                        } else {
                            // Any other error discards the capture, clears the preview image and
                            // relabels btn1 so the user can shoot again.
                            showToast(response.getError_msg());
                            state.setText(R.string.routine_urine_test_result2);
                            state.setEnabled(false);
                            state.setVisibility(View.VISIBLE);
                            screenshot.setImageBitmap(null);
                            image = null;
                            btn1.setText(R.string.routine_urine_test_btn3);
                            btn1.setEnabled(true);
                            btn2.setEnabled(false);
                            ProgressDialogUtil.closeProgressDialog();
                        }
                    }
                });
            } catch (IOException e) {
                ProgressDialogUtil.closeProgressDialog();
                e.printStackTrace();
            }
        }
    }

    /**
     * ll_ok takes a picture whose bytes come back through onCameraStopped; ll_success reads and
     * saves the results.
     */
    @SuppressLint("CheckResult")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_ok:
                ProgressDialogUtil.showProgressDialog(activity);
                // takePicture is called on an io-scheduler thread; only an error from that call
                // closes the dialog here, while a normal capture closes it later in the decode or
                // upload flow.
                Observable.just(view).observeOn(Schedulers.io()).subscribe(view1 -> {
                    capturePreview.takePicture();
                }, e -> {
                    ProgressDialogUtil.closeProgressDialog();
                });

                break;
            case R.id.ll_success:
                getData();
                break;
        }
    }


    /**
     * Fetches the details for record_id with the current token, turns each detail into a
     * BaseDataBean and saves the list for the member.
     */
    private void getData() {
        ProgressDialogUtil.showProgressDialog(activity);
        Handler_Http.enqueue(HealthHealthNetAdapter.NIAO.getDetails(token,record_id), new JsonCallback<NiaoResponse>() {
            @SuppressLint("CheckResult")
            @Override
            public void onResponse(NiaoResponse response) {
                if (response.isSuccess()){
                    RoutineUrineTestBean bean = response.getModel(RoutineUrineTestBean.class);
                    List<BaseDataBean> temp = new ArrayList<>();
                    for (int i = 0; i < bean.getDetail_data().size(); i++) {
                        BaseDataBean baseDataBean= new BaseDataBean();
                        // The item name from the service picks a fixed key, display name and unit;
                        // a name not in this chain still yields an entry, with only its status and
                        // value set.
                        if (bean.getDetail_data().get(i).getCname().equals("微量白蛋白")){
                            baseDataBean.setKey("microalbumin");
                            baseDataBean.setName("微量白蛋白");
                            baseDataBean.setUnit("mg/L");
                        } else if (bean.getDetail_data().get(i).getCname().equals("抗坏血酸")){
                            baseDataBean.setKey("ascorbicAcid");
                            baseDataBean.setName("抗坏血酸");
                            baseDataBean.setUnit("mmol/L");
                        }else if (bean.getDetail_data().get(i).getCname().equals("葡萄糖")){
                            baseDataBean.setKey("grapeAcid");
                            baseDataBean.setName("葡萄糖");
                            baseDataBean.setUnit("mmol/L");
                        }else if (bean.getDetail_data().get(i).getCname().equals("肌酐")){
                            baseDataBean.setKey("creatinine");
                            baseDataBean.setName("肌酐");
                            baseDataBean.setUnit("mmol/L");
                        }else if (bean.getDetail_data().get(i).getCname().equals("尿钙")){
                            baseDataBean.setKey("urinarycalcium");
                            baseDataBean.setName("尿钙");
                            baseDataBean.setUnit("mmol/L");
                        }else if (bean.getDetail_data().get(i).getCname().equals("蛋白质")){
                            baseDataBean.setKey("protein");
                            baseDataBean.setName("蛋白质");
                            baseDataBean.setUnit("g/L");
                        }else if (bean.getDetail_data().get(i).getCname().equals("潜血")){
                            baseDataBean.setKey("occultBlood");
                            baseDataBean.setName("潜血");
                            baseDataBean.setUnit("cells/μl");
                        }else if (bean.getDetail_data().get(i).getCname().equals("酸碱度")){
                            baseDataBean.setKey("ph");
                            baseDataBean.setName("酸碱度");
                            baseDataBean.setUnit("");
                        }else if (bean.getDetail_data().get(i).getCname().equals("比重")){
                            baseDataBean.setKey("specificGravity");
                            // The display name set here differs from the service name it is
                            // matched on.
                            baseDataBean.setName("比重值");
                            baseDataBean.setUnit("");
                        }else if (bean.getDetail_data().get(i).getCname().equals("胆红素")){
                            baseDataBean.setKey("bilirubin");
                            baseDataBean.setName("胆红素");
                            baseDataBean.setUnit("μmol/L");
                        }else if (bean.getDetail_data().get(i).getCname().equals("尿胆原")){
                            baseDataBean.setKey("urinaryCalculus");
                            baseDataBean.setName("尿胆原");
                            baseDataBean.setUnit("μmol/L");
                        }else if (bean.getDetail_data().get(i).getCname().equals("酮体")){
                            baseDataBean.setKey("ketone");
                            baseDataBean.setName("酮体");
                            baseDataBean.setUnit("mmol/L");
                        }else if (bean.getDetail_data().get(i).getCname().equals("白细胞")){
                            baseDataBean.setKey("wbc");
                            baseDataBean.setName("白细胞");
                            baseDataBean.setUnit("cells/μl");
                        }else if (bean.getDetail_data().get(i).getCname().equals("亚硝酸盐")){
                            baseDataBean.setKey("nitrite");
                            baseDataBean.setName("亚硝酸盐");
                            baseDataBean.setUnit("μmol/L");
                        }
                        // Status and value are copied as returned, for matched and unmatched names
                        // alike.
                        baseDataBean.setStatus(bean.getDetail_data().get(i).getRecord_detail_status());
                        baseDataBean.setValue(bean.getDetail_data().get(i).getRecord_detail_value());
                        temp.add(baseDataBean);
                    }
                    ProgressDialogUtil.showProgressDialog(getActivity());
                    // Only a successful save opens the result screen with the family bean and
                    // finishes the host activity; a failed save shows the error and stays on this
                    // screen.
                    HomeApiHelper.INSTANCE.saveUrineRoutine(temp,memberId+"",2).subscribe(baseDataBeanBaseResponse -> {
                        showToast("保存成功");
                        ProgressDialogUtil.closeProgressDialog();
                        Intent intent = new Intent(getActivity(),PresActivity.class);
                        intent.putExtra("status",1);
                        intent.putExtra("bean", fbean);
                        intent.putExtra("test",CheckDeviceId.URINE_ROUTINE);
                        startActivity(intent);
                        getActivity().finish();
                    },throwable -> {
                        ProgressDialogUtil.closeProgressDialog();
                        showToast(throwable.getMessage());
                    });

                }else {
                    showToast(response.getError_msg());
                }
                ProgressDialogUtil.closeProgressDialog();
            }
        });

    }

    /**
     * Static, so it reaches the fragment only through an explicit field; onDestroy cancels it
     * because its callbacks write to the fragment's views.
     */
    private static class TimerCount extends CountDownTimer {
        private UrineRoutineFragment fragment;

        TimerCount(UrineRoutineFragment fragment, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.fragment = fragment;
            // Each new timer enables the digits, sets btn1's label and disables btn2.
            this.fragment.number.setEnabled(true);
            this.fragment.btn1.setText(R.string.routine_urine_test_btn1);
            this.fragment.btn2.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // At zero the digits are shown disabled; the capture button itself is left unchanged.
            fragment.number.setText(CustomTextUtils.addPrefixZero(0));
            fragment.number.setEnabled(false);
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated, so 59500 ms shows as 59.
            long second = millisUntilFinished / 1000;
            fragment.number.setText(CustomTextUtils.addPrefixZero(CustomTextUtils.addPrefixZero((int) second)));
        }
    }
}
