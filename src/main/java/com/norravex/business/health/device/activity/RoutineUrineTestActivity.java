/*
 * Takes a photo of a test strip from a camera preview, crops it and uploads it with a user token,
 * then lets the user open a result screen for the returned record id. onCreate fetches the token
 * through getToken and starts a 60-second countdown after a one-second delay. Pressing btn1 calls
 * takePicture, and the preview answers through onCameraStopped, which crops the picture into image
 * and calls upload. getToken, bind and upload share token and image: whichever arrives second, the
 * token or the picture, triggers the upload, and upload with a blank token fetches one first. btn2
 * passes token and record_id to the result screen and closes this one.
 */
package com.norravex.business.health.device.activity;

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
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.dialog.RoutineUrineTestDialog;
import com.norravex.business.health.entity.NiaoResponse;
import com.norravex.business.setting.AppUpgradeHelper;
import com.norravex.http.Handler_Http;
import com.norravex.http.callback.JsonCallback;
import com.norravex.kits.utils.ActivityUtils;
import com.norravex.kits.utils.BitmapUtils;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.camera.CameraPreview;
import com.norravex.widget.camera.FocusView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class RoutineUrineTestActivity extends BaseTitlebarActivity implements CameraPreview.OnCameraStatusListener, View.OnClickListener {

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
     * Created only inside the delayed runnable, so it is still null during the first second;
     * onDestroy checks for that.
     */
    private TimerCount timerCount;
    /**
     * Posts the delayed countdown start; onDestroy clears its queue so the timer is not started
     * for a closed activity.
     */
    private final Handler startHandler = new Handler();

    /**
     * Cropped picture waiting to be uploaded. It is set in onCameraStopped and cleared after a
     * rejected upload, after which getToken and bind skip the upload until a new picture is taken.
     */
    private Bitmap image;

    /**
     * The usertoken from the bind check or from the bind dialog; while it is blank, upload fetches
     * it before sending anything.
     */
    private String token;

    /**
     * Id returned by a successful upload, handed to the result screen by btn2.
     */
    private String record_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routine_urine_test);

        initView();

        setTitle(R.string.routine_urine_test_title);
        mNavigationBar.setRightText(R.string.routine_urine_test_action);
        mNavigationBar.setRightButtonOnClickListener(view -> ActivityUtils.showActivity((Activity) mContext, RoutineUrineTestWebActivity.class));

        capturePreview.setFocusView(viewFocus);
        capturePreview.setOnCameraStatusListener(this);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "DB_LCD_Temp-Black.ttf");
        number.setTypeface(typeface);
        // The starting text matches the 60000 ms countdown below, so the display is filled before
        // the first tick arrives one second later.
        number.setText("60");

        getToken();

        // The TimerCount constructor also resets the controls: number enabled, btn1 relabelled and
        // btn2 disabled.
        startHandler.postDelayed(() -> {
            timerCount = new TimerCount(RoutineUrineTestActivity.this, 60000, 1000);
            timerCount.start();
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, including the countdown start if the screen
        // closes within its first second.
        startHandler.removeCallbacksAndMessages(null);
        if (timerCount != null)
            timerCount.cancel();
    }

    @Override
    public void onCameraStopped(byte[] data) {
        Bitmap bitmap = BitmapUtils.BytesToBitmap(data);
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        if (bitmap != null) {
            // A landscape frame is rotated first, so the crop below works on portrait dimensions;
            // for example, 1920x1080 becomes 1080x1920.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                Bitmap bitmap_1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // The crop height matches the container's aspect ratio. For example, a width of
                // 1080 with a 720x960 container gives h = 1080 * 960 / 720 = 1440. The
                // multiplication runs before the integer division, so precision is kept, and h is
                // capped at the bitmap height.
                int h = Math.min(bitmap_1.getHeight(), bitmap_1.getWidth() * captureContainter.getHeight() / captureContainter.getWidth());
                image = Bitmap.createBitmap(bitmap_1, 0, 0, bitmap_1.getWidth(), h, null, true);
            } else {
                // A frame that is already portrait gets the same crop without rotation; filtering
                // is off because no matrix is applied.
                int h = Math.min(bitmap.getHeight(), bitmap.getWidth() * captureContainter.getHeight() / captureContainter.getWidth());

                image = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), h, null, false);
            }

            Log.i(TAG, "预览窗口宽度:" + captureContainter.getWidth() + ",高度:" + captureContainter.getHeight());

            screenshot.setImageBitmap(image);

            upload();
        } else {
            showToast(R.string.routine_urine_test_error1);
            // Nothing is uploaded when decoding fails, so the progress dialog opened by btn1 is
            // closed here.
            ProgressDialogUtil.closeProgressDialog();
        }

        // Restarting the preview lets the user take another picture after either outcome.
        capturePreview.start();
    }

    private void initView() {
        capturePreview = findViewById(R.id.capture_preview);
        screenshot = findViewById(R.id.screenshot);
        viewFocus = findViewById(R.id.view_focus);
        captureContainter = findViewById(R.id.capture_containter);
        state = findViewById(R.id.state);
        number = findViewById(R.id.number);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);

        findViewById(R.id.btn1).setOnClickListener(this);
        findViewById(R.id.btn2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn1) {
            ProgressDialogUtil.showProgressDialog(this);

            // takePicture is called off the main thread. The progress dialog stays open until the
            // upload callback or a failed decode closes it, and it is closed here only if the
            // subscription errors.
            Observable.just(v)
                    .observeOn(Schedulers.io())
                    .subscribe(vl -> capturePreview.takePicture(), e -> ProgressDialogUtil.closeProgressDialog());
        } else if (id == R.id.btn2) {
            // btn2 is enabled only after a successful upload, so record_id has been filled by the
            // time this runs.
            Intent intent = new Intent(this, RoutineUrineTestResultActivity.class);
            intent.putExtra("token", token);
            intent.putExtra("id", record_id);
            startActivity(intent);
            // This screen is finished, so going back from the result skips the capture screen.
            finish();
        }
    }

    /**
     * Declared static and given the activity explicitly, so it reaches the views only through that
     * reference.
     */
    private static class TimerCount extends CountDownTimer {

        private RoutineUrineTestActivity activity;

        TimerCount(RoutineUrineTestActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;

            activity.number.setEnabled(true);
            activity.btn1.setText(R.string.routine_urine_test_btn1);
            activity.btn2.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // The last tick can arrive before zero, so the finish handler writes zero itself and
            // disables number to mark the end.
            activity.number.setText(CustomTextUtils.addPrefixZero(0));
            activity.number.setEnabled(false);
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates; for example, 59500 ms left shows as 59.
            int secondsLeft = (int) (millisUntilFinished / 1000);
            activity.number.setText(CustomTextUtils.addPrefixZero(secondsLeft));
        }
    }

    /**
     * Asks the server through isBind whether a token exists. On success it reads usertoken from
     * the data JSON and uploads if a picture is waiting. Otherwise it opens the bind dialog.
     */
    private void getToken() {
        ProgressDialogUtil.showProgressDialog(this);

        Handler_Http.enqueue(HealthHealthNetAdapter.NIAO.isBind(), new JsonCallback<NiaoResponse>() {
            @Override
            public void onResponse(NiaoResponse response) {
                if (response.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(response.getData());
                    token = jsonObject.getString("usertoken");

                    if (image != null)
                        upload();
                    else
                        ProgressDialogUtil.closeProgressDialog();
                } else {
                    bind();

                    // The dialog is closed even though binding is still open, because the bind
                    // flow shows its own dialog.
                    ProgressDialogUtil.closeProgressDialog();
                }
            }
        });
    }

    private void bind() {
        // The dialog returns the new token, and the upload runs only if a picture is already
        // waiting; otherwise the token is kept for the next capture.
        RoutineUrineTestDialog.show(this, token -> {
            this.token = token;

            if (image != null)
                upload();
        });
    }

    private void upload() {
        // A blank token sends control back to getToken, which calls upload again once the token
        // arrives while image is set.
        if (CustomTextUtils.isBlank(token)) {
            getToken();
        } else {
            ProgressDialogUtil.showProgressDialog(this);
            try {
                // The image is first written to the cache directory as screenShot.png, and each
                // upload overwrites that file. An IOException from the write is caught below; it
                // closes the dialog and tells the user.
                Handler_Http.enqueue(HealthHealthNetAdapter.NIAO.uploadImage(BitmapUtils.saveBitmapFile(AppUpgradeHelper.PATH_IMAGE_CACHE, "screenShot.png", image), token), new JsonCallback<NiaoResponse>() {
                    @Override
                    public void onResponse(NiaoResponse response) {
                        // A success disables btn1 and enables btn2, so the result screen can open
                        // only with the new record_id.
                        if (response.isSuccess()) {
                            JSONObject jsonObject = JSON.parseObject(response.getData());
                            record_id = jsonObject.getString("record_id");
                            btn1.setEnabled(false);
                            btn2.setEnabled(true);

                            state.setText(R.string.routine_urine_test_result1);

                            state.setEnabled(true);
                            state.setVisibility(View.VISIBLE);

                            ProgressDialogUtil.closeProgressDialog();
                        } else if (response.getError() == 40002 || response.getError() == 40006 || response.getError() == 40008) {
                            // fetch the token again; getToken retries the upload while an image is pending
                            getToken();
                        } else {
                            // For any other error the server message is shown, the picture is
                            // dropped and btn1 is relabelled and enabled so the user can capture
                            // again.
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
                showToast(R.string.routine_urine_test_error1);
                e.printStackTrace();
            }
        }
    }
}
