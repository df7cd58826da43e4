/*
 * Captures a photo of a urine test strip from a camera preview, crops it to the preview's shape
 * and uploads it with a user token, then saves the analysed results for a family member. onCreate
 * asks for a token and starts a 60-second countdown. The first button takes a picture, which
 * arrives in onCameraStopped and goes to upload. A successful upload stores record_id and enables
 * the second button, whose getData fetches the record details, maps them into BaseDataBean items,
 * saves them, and opens the result screen. The shared fields token, image and record_id carry
 * state between these asynchronous steps, so upload must succeed before getData has a record to
 * ask for.
 */
package com.ixrarel.user.business.health;

import android.app.Activity;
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
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.activity.RoutineUrineTestResultActivity;
import com.norravex.business.health.device.activity.RoutineUrineTestWebActivity;
import com.norravex.business.health.device.dialog.RoutineUrineTestDialog;
import com.norravex.business.health.entity.NiaoResponse;
import com.norravex.business.setting.AppUpgradeHelper;
import com.norravex.entity.RoutineUrineTestBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpConnection;
import com.norravex.http.callback.JsonCallback;
import com.norravex.kits.utils.ActivityUtils;
import com.norravex.kits.utils.BitmapUtils;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.camera.CameraPreview;
import com.norravex.widget.camera.FocusView;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.BaseDataBean;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.event.ExerciseInfo;
import com.ixrarel.user.http.NetAdapter;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the CameraPreview status listener so captured frames come back through
 * onCameraStopped.
 */
public class RoutineUrineTestActivity extends BaseTitlebarActivity implements CameraPreview.OnCameraStatusListener{


    private static final String TAG = "RoutineUrineTest";

    CameraPreview capturePreview;
    ImageView screenshot;
    FocusView viewFocus;
    FrameLayout captureContainter;
    TextView state;
    TextView number;
    TextView btn1;
    TextView btn2;
    /**
     * Token for the urine test service; blank until getToken succeeds or the bind dialog returns
     * one, and upload refuses to send the image without it.
     */
    private String token;
    /**
     * Set only by a successful upload and read by getData and the result screen; stays null until
     * then.
     */
    private String record_id;
    private long memberId;
    private FamilyBean fbean;

    /**
     * Latest cropped capture, kept so a token that arrives later can still trigger an upload; set
     * back to null when the server rejects the image.
     */
    private Bitmap image;
    private TimerCount timerCount;
    /**
     * Main-thread handler used only to delay the countdown start, so onDestroy can drop the
     * pending start.
     */
    private final Handler startHandler = new Handler();

    /**
     * Shows the bind dialog; when it returns a token, an already captured image is uploaded at
     * once instead of waiting for another shot.
     */
    private void bind() {
        RoutineUrineTestDialog.show(this, (String token) -> {
            RoutineUrineTestActivity.this.token = token;
            if (image != null) {
                upload();
            }
        });
    }

    /**
     * Two chained requests: fetch the details of record_id, then save the converted items under
     * memberId; the result screen opens only after the save succeeds.
     */
    private void getData() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), HealthHealthNetAdapter.NIAO.getDetails(token, record_id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String error) {
                // A failed detail fetch only hides the progress dialog, with no message, and the
                // user stays on this screen.
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean model, String error) {
                RoutineUrineTestBean detailsBean = model.getModel(RoutineUrineTestBean.class);
                List<BaseDataBean> list = new ArrayList<>();
                // Each detail entry becomes one bean; its Chinese item name picks an English key,
                // a display name and a unit.
                for (int i = 0; i < detailsBean.getDetail_data().size(); i++) {
                    BaseDataBean bean = new BaseDataBean();
                    if (detailsBean.getDetail_data().get(i).getCname().equals("微量白蛋白")) {
                        bean.setKey("microalbumin");
                        bean.setName("微量白蛋白");
                        bean.setUnit("mg/L");
                    } else if (detailsBean.getDetail_data().get(i).getCname().equals("抗坏血酸")) {
                        bean.setKey("ascorbicAcid");
                        bean.setName("抗坏血酸");
                        bean.setUnit("mmol/L");
                    } else if (detailsBean.getDetail_data().get(i).getCname().equals("葡萄糖")) {
                        bean.setKey("grapeAcid");
                        bean.setName("葡萄糖");
                        bean.setUnit("mmol/L");
                    } else if (detailsBean.getDetail_data().get(i).getCname().equals("肌酐")) {
                        bean.setKey("creatinine");
                        bean.setName("肌酐");
                        bean.setUnit("mmol/L");
                    } else if (detailsBean.getDetail_data().get(i).getCname().equals("尿钙")) {
                        bean.setKey("urinarycalcium");
                        bean.setName("尿钙");
                        bean.setUnit("mmol/L");
                    } else if (detailsBean.getDetail_data().get(i).getCname().equals("蛋白质")) {
                        bean.setKey("protein");
                        bean.setName("蛋白质");
                        bean.setUnit("g/L");
                    } else if (detailsBean.getDetail_data().get(i).getCname().equals("潜血")) {
                        bean.setKey("occultBlood");
                        bean.setName("潜血");
                        bean.setUnit("cells/μl");
                    } else if (detailsBean.getDetail_data().get(i).getCname().equals("酸碱度")) {
                        bean.setKey("ph");
                        bean.setName("酸碱度");
                        bean.setUnit("");
                    } else if (detailsBean.getDetail_data().get(i).getCname().equals("比重")) {
                        bean.setKey("specificGravity");
                        bean.setName("比重值");
                        bean.setUnit("");
                    } else if (detailsBean.getDetail_data().get(i).getCname().equals("胆红素")) {
                        bean.setKey("bilirubin");
                        bean.setName("胆红素");
                        bean.setUnit("μmol/L");
                    } else if (detailsBean.getDetail_data().get(i).getCname().equals("尿胆原")) {
                        bean.setKey("urinaryCalculus");
                        bean.setName("尿胆原");
                        bean.setUnit("μmol/L");
                    } else if (detailsBean.getDetail_data().get(i).getCname().equals("酮体")) {
                        bean.setKey("ketone");
                        bean.setName("酮体");
                        bean.setUnit("mmol/L");
                    } else if (detailsBean.getDetail_data().get(i).getCname().equals("白细胞")) {
                        bean.setKey("wbc");
                        bean.setName("白细胞");
                        bean.setUnit("cells/μl");
                    } else if (detailsBean.getDetail_data().get(i).getCname().equals("亚硝酸盐")) {
                        bean.setKey("nitrite");
                        bean.setName("亚硝酸盐");
                        bean.setUnit("μmol/L");
                    }
                    bean.setStatus(detailsBean.getDetail_data().get(i).getRecord_detail_status());
                    bean.setValue(detailsBean.getDetail_data().get(i).getRecord_detail_value());
                    list.add(bean);
                }
                // The dialog is shown again for the save request and closed in either of its
                // callbacks.
                ProgressDialogUtil.showProgressDialog(getActivity());
                // memberId is sent as a string; it is 0 when the starting intent carried no
                // "memberId" extra.
                HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.saveUrineRoutine(list, memberId + "",2), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String s, String s1) {
                        ProgressDialogUtil.closeProgressDialog();
                        showToast(s);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean baseHttpBean, String s) {
                        showToast("保存成功");
                        ProgressDialogUtil.closeProgressDialog();
                        // Passes the same token and record id on so the result screen can load the
                        // record, then closes this screen.
                        Intent intent = new Intent(getActivity(), RoutineUrineTestResultActivity.class);
                        intent.putExtra("token", token);
                        intent.putExtra("id", record_id);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Asks the server whether the user is already bound; failure falls back to the bind dialog,
     * and success stores the returned token.
     */
    private void getToken() {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), HealthHealthNetAdapter.NIAO.isBind(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String error) {
                // bind keeps the flow going: the dialog callback uploads any pending image.
                bind();
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean model, String error) {
                // The token is read from the "usertoken" field of the response data.
                JSONObject object = JSON.parseObject(model.getData());
                token = object.getString("usertoken");
                // A capture waiting on the token is uploaded now; upload takes over the progress
                // dialog, so it is closed only when nothing is pending.
                if (image != null) {
                    upload();
                } else {
                    ProgressDialogUtil.closeProgressDialog();
                }
            }
        });
    }

    /**
     * Sends image with token. With a blank token it calls getToken, which calls upload again once
     * the token arrives.
     */
    private void upload() {
        if (CustomTextUtils.isBlank(token)) {
            getToken();
        } else {
            ProgressDialogUtil.showProgressDialog(this);
            try {
                // The bitmap is first written to "screenShot.png" in the image cache folder,
                // replacing the last capture, and that file is uploaded.
                Handler_Http.enqueue(HealthHealthNetAdapter.NIAO.uploadImage(BitmapUtils.saveBitmapFile(AppUpgradeHelper.PATH_IMAGE_CACHE, "screenShot.png", image), token), new JsonCallback<NiaoResponse>() {
                    @Override
                    public void onResponse(final NiaoResponse response) {
                        // On success the record id is kept, capture is locked and the second
                        // button is enabled so the results can be saved.
                        if (response.isSuccess()) {
                            final JSONObject object = JSON.parseObject(response.getData());
                            RoutineUrineTestActivity.this.record_id = object.getString("record_id");
                            RoutineUrineTestActivity.this.btn1.setEnabled(false);
                            RoutineUrineTestActivity.this.btn2.setEnabled(true);
                            state.setText(R.string.routine_urine_test_result1);
                            state.setEnabled(true);
                            state.setVisibility(View.VISIBLE);
                            // Posts an ExerciseInfo event so other subscribed screens can react to
                            // the new record.
                            EventBusUtils.post(new ExerciseInfo());
                            ProgressDialogUtil.closeProgressDialog();
                        } else if (response.getError() == 40002 || response.getError() == 40006 || response.getError() == 40008) {
                            getToken();
                        } else {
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
                // Writing the image file failed, so nothing was sent; the dialog is closed and an
                // error is shown.
                ProgressDialogUtil.closeProgressDialog();
                showToast(R.string.routine_urine_test_error1);
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the raw picture bytes, builds the cropped bitmap, shows it and uploads it, then
     * restarts the preview either way.
     */
    @Override
    public void onCameraStopped(byte[] data) {
        Bitmap bitmap = BitmapUtils.BytesToBitmap(data);
        Matrix matrix = new Matrix();
        // A landscape frame is turned 90 degrees so the strip is portrait like the preview
        // container.
        matrix.postRotate(90);
        if (bitmap != null) {
            if (bitmap.getWidth() > bitmap.getHeight()) {
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // Keeps the full width and a height matching the container's ratio, from the top.
                // Example: a 1920x1080 frame rotates to 1080x1920; with a 1080x1440 container the
                // height is min(1920, 1080*1440/1080) = 1440. The product is computed before the
                // integer division.
                image = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), Math.min(rotatedBitmap.getHeight(), rotatedBitmap.getWidth() * captureContainter.getHeight() / captureContainter.getWidth()), null, true);
            } else {
                // Portrait frames are cropped without rotation. The computed height is capped at
                // the bitmap's height.
                image = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), Math.min(bitmap.getHeight(), bitmap.getWidth() * captureContainter.getHeight() / captureContainter.getWidth()), null, false);
            }
            Log.i(TAG, "预览窗口宽度:" + captureContainter.getWidth() + ",高度:" + captureContainter.getHeight());
            screenshot.setImageBitmap(image);
            upload();
        } else {
            // The bytes could not be decoded; there is no image to upload, so the dialog from the
            // button press is closed here.
            showToast(R.string.routine_urine_test_error1);
            ProgressDialogUtil.closeProgressDialog();
        }
        // Restarts the preview so another picture can be taken after each capture, successful or
        // not.
        capturePreview.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routine_urine_test);
        Log.e("尿常规拍照界面","尿常规拍照界面");
        capturePreview = (CameraPreview) findViewById(R.id.capture_preview);
        screenshot = (ImageView) findViewById(R.id.screenshot);
        viewFocus = (FocusView) findViewById(R.id.view_focus);
        captureContainter = (FrameLayout) findViewById(R.id.capture_containter);
        state = (TextView) findViewById(R.id.state);
        number = (TextView) findViewById(R.id.number);
        btn1 = (TextView) findViewById(R.id.btn_1);
        btn2 = (TextView) findViewById(R.id.btn_2);
        findViewById(R.id.btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onViewClicked(v);
            }
        });

        setTitle(R.string.routine_urine_test_title);
        // Defaults to 0 when the caller passed no member id; getData later sends this value with
        // the saved results.
        memberId = getIntent().getLongExtra("memberId", 0);
        fbean = getIntent().getParcelableExtra("bean");
        mNavigationBar.setRightText(R.string.routine_urine_test_action);
        // The right title button opens a separate web page screen for this test.
        mNavigationBar.setRightButtonOnClickListener(v -> {
            ActivityUtils.showActivity((Activity) mContext, RoutineUrineTestWebActivity.class);
        });
        capturePreview.setFocusView(viewFocus);
        capturePreview.setOnCameraStatusListener(this);
        // Loads a font from the app assets for the countdown digits, which start at "60" before
        // the timer's first tick.
        Typeface mFontTypeface = Typeface.createFromAsset(getAssets(), "DB_LCD_Temp-Black.ttf");
        number.setTypeface(mFontTypeface);
        number.setText("60");
        // The token is requested up front so a picture taken later can usually be sent without
        // waiting.
        getToken();
        // The countdown starts one second after creation. The handler and timer hold this
        // activity, and onDestroy cancels the timer and removes a delayed start that has not run
        // yet.
        startHandler.postDelayed(() -> {
            timerCount = new TimerCount(this, 60 * 1000, 1000);
            timerCount.start();
        }, 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the delayed countdown start; timerCount is still null if the screen closes
        // within that first second.
        startHandler.removeCallbacksAndMessages(null);
        if (timerCount != null)
            timerCount.cancel();
    }

    /**
     * Shared click handler for the two buttons wired up in onCreate.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
                ProgressDialogUtil.showProgressDialog(this);
                // takePicture is called on an IO thread; an error closes the dialog, while success
                // leads on to onCameraStopped.
                Observable.just(view)
                        .observeOn(Schedulers.io())
                        .subscribe((View v) ->
                                capturePreview.takePicture(), Throwable->  ProgressDialogUtil.closeProgressDialog());
                break;
            case R.id.btn_2:
                // Relies on record_id from a successful upload; the second button is enabled only
                // after one.
                getData();
                break;
            default:
                break;
        }
    }

    /**
     * Static, so it holds the screen only through its activity field and no other hidden
     * reference.
     */
    private static class TimerCount extends CountDownTimer {
        private RoutineUrineTestActivity activity;

        /**
         * Resets the UI for a new countdown: digits active, first button labelled for capture,
         * second button off until an upload succeeds.
         */
        TimerCount(RoutineUrineTestActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
            activity.number.setEnabled(true);
            activity.btn1.setText(R.string.routine_urine_test_btn1);
            activity.btn2.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Shows zero and greys out the digits when the 60 seconds run out; the buttons are not
            // changed.
            activity.number.setText(CustomTextUtils.addPrefixZero(0));
            activity.number.setEnabled(false);
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds are taken by integer division, so 59,400 ms left shows as 59.
            activity.number.setText(CustomTextUtils.addPrefixZero(CustomTextUtils.addPrefixZero((int) (millisUntilFinished / 1000))));
        }
    }


}
