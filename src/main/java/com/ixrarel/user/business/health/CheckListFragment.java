/*
 * Builds the health-check menu screen. Most test tiles send a logged-in user to FamilyActivity
 * with that test's device id, and send a user with no stored user info to the login route. getData
 * runs on every resume and on ExerciseInfo events: it loads the reward config into exerciseBean
 * and redraws the upload counts, the progress bar and the claim button. The claim button passes
 * that bean's id to getMulti, which claims the free consultation and then calls getData again. The
 * ECG tile runs its checks in a fixed order: login, SDK init flag, runtime permissions on Android
 * 6.0+, and Bluetooth enabled. Only then does checkECGIsDetecting ask the server whether a
 * detection is running, and it opens either the guide or the person picker.
 */
package com.ixrarel.user.business.health;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.qzc.customdialog.CustomDialog;
import com.obrofen.ecg.sdk.ObrofenEcg;
import com.obrofen.ecg.sdk.UserInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.RetrofitManager;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.health.testfragment.bean.ExerciseBean;
import com.ixrarel.user.business.login.UserLoginActivity;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.synwingecg.activity.ECGGuideActivity;
import com.ixrarel.user.business.synwingecg.activity.ECGSelectPersonActivity;
import com.ixrarel.user.business.synwingecg.bean.ECGIsDetectingBean;
import com.ixrarel.user.business.synwingecg.dialog.ECGEnsureDialog;
import com.ixrarel.user.business.synwingecg.utils.ECGPreferences;
import com.ixrarel.user.event.ExerciseInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.CheckDeviceId;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

/**
 * Fragment hosting the check list; view fields are bound in injectFragment and the ECG and reward
 * flows are driven from click handlers and network callbacks on this instance.
 */
public class CheckListFragment extends BaseFragment {
    private static final int REQUEST_ENABLE_BT = 1000; // 打开蓝牙返回码

    private static final String TAG = "CheckListFragment";
    /**
     * Confirmation dialog for claiming the consultation voucher; built on the first claim tap and
     * reused on later taps.
     */
    private CustomDialog dialog;
    TextView two;
    TextView upDetalis;
    ImageView left_icon;

    TextView three;
    TextView tv_result_count;
    TextView tv_free_count;
    LinearLayout ecg;
    TextView enCount;
    LinearLayout xuetang;
    LinearLayout niaosuan;
    LinearLayout zongdangu;
    LinearLayout xueyang;
    LinearLayout xuetong;
    LinearLayout xueya;
    LinearLayout xinlv;
    LinearLayout xindian;
    LinearLayout tizhi;
    LinearLayout niaochanggui;
    LinearLayout fei;
    LinearLayout tizhong;

    /**
     * Progress toward the free service: full at 36 of 36 while a reward can be claimed, otherwise
     * detectionNum out of freeMultiNum.
     */
    ProgressBar exercisePro;
    TextView get;
    TextView upCount;
    TextView middleCount;
    TextView endCount;
    TextView four;
    TextView five;
    /**
     * Last config returned by getData; stays null until a response parses, and the claim button
     * ignores taps while it is null.
     */
    private ExerciseBean exerciseBean;
    RelativeLayout exerciseLayout;
    /**
     * Row holding the second free count and its label; shown only while videoCount is above zero.
     */
    private LinearLayout ll_and_count;
    private TextView tv_free_count2;
    private TextView tv_lq;
    private TextView tv_ci1;
    private TextView tv_ci2;
    private TextView tv_and;
    /**
     * True only between initECG registering with the SDK event bus and onDestroy unregistering, so
     * onDestroy never unregisters a registration that was not made.
     */
    private boolean ecgBusRegistered;
    /**
     * Registers this fragment on the ECG SDK event bus and then initialises the SDK with an
     * options bundle that turns on record persistence and a foreground service. A PendingIntent to
     * MainActivity is passed as the notification intent.
     */
    public void  initECG(){
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // FLAG_UPDATE_CURRENT keeps one PendingIntent for request code 0 and replaces its extras
        // on each call instead of creating a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.obrofen.ecg.sdk.option.persistRecord", true); // 是否保存原始心电数据
        bundle.putBoolean("com.obrofen.ecg.sdk.option.foregroundService", true); // 是否启动前台Service
        bundle.putParcelable("com.obrofen.ecg.sdk.option.foregroundNotificationIntent", pendingIntent);

        // Registration comes before init, and the flag set next is what onDestroy checks before it
        // unregisters.
        ObrofenEcg.getInstance().getEventBus().register(this);
        ecgBusRegistered = true;
        ObrofenEcg.getInstance().init(getContext(), 1, "YOUR_OBROFEN_APP_ID", bundle);
    }
    @Override
    protected int getViewLayout() {
        return R.layout.f_check_list;
    }

    @Override
    protected void injectFragment(View v) {
        Log.e("健康检测界面","健康检测界面");
        // Binds every view by id; the click handlers below read these fields, so all of them must
        // be bound before any tap.
        tv_result_count = v.findViewById(R.id.tv_result_count);
        tv_free_count = v.findViewById(R.id.tv_free_count);
        two = v.findViewById(R.id.two);
        three = v.findViewById(R.id.three);
        ecg = v.findViewById(R.id.ecg);
        xuetang = v.findViewById(R.id.xuetang);
        niaosuan = v.findViewById(R.id.niaosuan);
        zongdangu = v.findViewById(R.id.zongdangu);
        xueyang = v.findViewById(R.id.xueyang);
        xuetong = v.findViewById(R.id.xuetong);
        xueya = v.findViewById(R.id.xueya);
        xinlv = v.findViewById(R.id.xinlv);
        xindian = v.findViewById(R.id.xindian);
        tizhi = v.findViewById(R.id.tizhi);
        niaochanggui = v.findViewById(R.id.niaochanggui);
        fei = v.findViewById(R.id.fei);
        tizhong = v.findViewById(R.id.tizhong);
        upDetalis = v.findViewById(R.id.upDetalis);
        ll_and_count = v.findViewById(R.id.ll_and_count);
        tv_lq = v.findViewById(R.id.tv_lq);
        tv_ci1 = v.findViewById(R.id.tv_ci1);
        tv_free_count2 = v.findViewById(R.id.tv_free_count2);
        tv_ci2 = v.findViewById(R.id.tv_ci2);

        // Rounded backgrounds are built in code here rather than from layout drawables.
        upDetalis.setBackground(DrawableUtils.createRoundedDrawable(0x4D14AF9C, 50.0f));
        exercisePro = v.findViewById(R.id.exercisePro);
        get = v.findViewById(R.id.get);
        get.setBackground(DrawableUtils.createRoundDrawable(2, 0xFFB1B1B1, new float[]{50.0f, 50.0f, 50.0f, 50.0f, 50.0f, 50.0f, 50.0f, 50.0f}));
        middleCount = v.findViewById(R.id.middleCount);
        endCount = v.findViewById(R.id.endCount);
        four = v.findViewById(R.id.four);
        five = v.findViewById(R.id.five);
        enCount = v.findViewById(R.id.enCount);
        upCount = v.findViewById(R.id.upCount);
        exerciseLayout = v.findViewById(R.id.exerciseLayout);
        left_icon = v.findViewById(R.id.left_icon);
        left_icon.setVisibility(View.VISIBLE);
        // The back icon closes the whole host activity, not just this fragment.
        left_icon.setOnClickListener((View view) -> getActivity().finish());
        // The ECG tile goes through its own check chain in ecgClick instead of the FamilyActivity
        // route used by the other tiles.
        ecg.setOnClickListener((View view) -> {
            ecgClick();
        });
        // With no stored user info, the tap routes to /user/login unless UserLoginActivity reports
        // that it is already open, so a login screen already showing is not opened twice.
        // Otherwise FamilyActivity starts with status 7, index 0, home 1 and this tile's device id
        // in "test". The tiles below repeat this with only the device id changed.
        xuetang.setOnClickListener((View view) -> {
            if (UserInfoConfig.instance().getUserInfo() == null) {
                if (!UserLoginActivity.isIsOpen()) {
                    ARouter.getInstance().build("/user/login").navigation();
                }
            } else {
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("status", 7);
                intent.putExtra("test", CheckDeviceId.BLOOD_SUGAR);
                intent.putExtra("index", 0);
                intent.putExtra("home", 1);
                startActivity(intent);
            }
        });
        niaosuan.setOnClickListener((View view) -> {
            if (UserInfoConfig.instance().getUserInfo() == null) {
                if (!UserLoginActivity.isIsOpen()) {
                    ARouter.getInstance().build("/user/login").navigation();
                }
            } else  {
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("status", 7);
                intent.putExtra("test", CheckDeviceId.URIC_ACID);
                intent.putExtra("index", 0);
                intent.putExtra("home", 1);
                startActivity(intent);
            }
        });
        zongdangu.setOnClickListener((View view) -> {
            if (UserInfoConfig.instance().getUserInfo() == null) {
                if (!UserLoginActivity.isIsOpen()) {
                    ARouter.getInstance().build("/user/login").navigation();
                }
            } else {
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("status", 7);
                intent.putExtra("test", CheckDeviceId.CHOLESTEROL);
                intent.putExtra("index", 0);
                intent.putExtra("home", 1);
                startActivity(intent);
            }
        });
        xuetong.setOnClickListener((View view) -> {
            if (UserInfoConfig.instance().getUserInfo() == null) {
                if (!UserLoginActivity.isIsOpen()) {
                    ARouter.getInstance().build("/user/login").navigation();
                }
            } else {
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("status", 7);
                intent.putExtra("test", CheckDeviceId.BLOOD_KETONE);
                intent.putExtra("index", 0);
                intent.putExtra("home", 1);
                startActivity(intent);
            }
        });
        xueyang.setOnClickListener((View view) -> {
            if (UserInfoConfig.instance().getUserInfo() == null) {
                if (!UserLoginActivity.isIsOpen()) {
                    ARouter.getInstance().build("/user/login").navigation();
                }
            } else {
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("status", 7);
                intent.putExtra("test", CheckDeviceId.BLOOD_OXYGEN);
                intent.putExtra("index", 0);
                intent.putExtra("home", 1);
                startActivity(intent);
            }
        });
        xueya.setOnClickListener((View view) -> {
            if (UserInfoConfig.instance().getUserInfo() == null) {
                if (!UserLoginActivity.isIsOpen()) {
                    ARouter.getInstance().build("/user/login").navigation();
                }
            } else {
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("status", 7);
                intent.putExtra("test", CheckDeviceId.BLOOD_PRESSURE);
                intent.putExtra("index", 0);
                intent.putExtra("home", 1);
                startActivity(intent);
            }
        });
        xinlv.setOnClickListener((View view) -> {
            if (UserInfoConfig.instance().getUserInfo() == null) {
                if (!UserLoginActivity.isIsOpen()) {
                    ARouter.getInstance().build("/user/login").navigation();
                }
            } else {
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("status", 7);
                intent.putExtra("test", CheckDeviceId.HEART_RATE);
                intent.putExtra("index", 0);
                intent.putExtra("home", 1);
                startActivity(intent);
            }
        });
        tizhi.setOnClickListener((View view) -> {
            if (UserInfoConfig.instance().getUserInfo() == null) {
                if (!UserLoginActivity.isIsOpen()) {
                    ARouter.getInstance().build("/user/login").navigation();
                }
            } else {
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("status", 7);
                intent.putExtra("test", CheckDeviceId.BODY_FAT);
                intent.putExtra("index", 0);
                intent.putExtra("home", 1);
                startActivity(intent);
            }
        });
        xindian.setOnClickListener((View view) -> {
            if (UserInfoConfig.instance().getUserInfo() == null) {
                if (!UserLoginActivity.isIsOpen()) {
                    ARouter.getInstance().build("/user/login").navigation();
                }
            } else {
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("status", 7);
                intent.putExtra("test", CheckDeviceId.ECG);
                intent.putExtra("index", 0);
                intent.putExtra("home", 1);
                startActivity(intent);
            }
        });
        // Urine-routine differs from the other tiles: after the login check it also needs storage
        // and camera permissions before FamilyActivity opens.
        niaochanggui.setOnClickListener((View view) -> {
            if (UserInfoConfig.instance().getUserInfo() == null) {
                if (!UserLoginActivity.isIsOpen()) {
                    ARouter.getInstance().build("/user/login").navigation();
                }
            } else {
                // RxPermissions emits a single true only when every requested permission is
                // granted. A false value or an error both show the camera permission dialog, and
                // FamilyActivity is not started.
                new RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(b -> {
                    if (b) {
                        Intent intent = new Intent(getActivity(), FamilyActivity.class);
                        intent.putExtra("status", 7);
                        intent.putExtra("test", CheckDeviceId.URINE_ROUTINE);
                        intent.putExtra("index", 0);
                        intent.putExtra("home", 1);
                        startActivity(intent);
                    } else {
                        IntentUtils.showMessageOKCancel(activity, activity.getString(R.string.dialog_permission_camera), false);
                    }
                }, e -> {
                    IntentUtils.showMessageOKCancel(activity, activity.getString(R.string.dialog_permission_camera), false);
                });
            }
        });
        fei.setOnClickListener((View view) -> {
            if (UserInfoConfig.instance().getUserInfo() == null) {
                if (!UserLoginActivity.isIsOpen()) {
                    ARouter.getInstance().build("/user/login").navigation();
                }
            } else {
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("status", 7);
                intent.putExtra("test", CheckDeviceId.LUNG_FUNC);
                intent.putExtra("index", 0);
                intent.putExtra("home", 1);
                startActivity(intent);
            }
        });
        // Weight routes to login without the isIsOpen check and returns early; otherwise it opens
        // FamilyActivity like the other tiles.
        tizhong.setOnClickListener((View view) -> {
            if (UserInfoConfig.instance().getUserInfo() == null) {
                ARouter.getInstance().build("/user/login").navigation();
                return;
            }
            Intent intent = new Intent(getActivity(), FamilyActivity.class);
            intent.putExtra("status", 7);
            intent.putExtra("test", CheckDeviceId.WEIGHT);
            intent.putExtra("index", 0);
            intent.putExtra("home", 1);
            startActivity(intent);
        });
        // The service-rules link opens the H5 page by appending the "#/ruleIntroduce" route to the
        // configured H5 base URL; logged-out users are sent to login as above.
        upDetalis.setOnClickListener(view -> {
            if (UserInfoConfig.instance().getUserInfo() != null) {
                ARouter.getInstance().build("/user/home/user/link").withString("title", "服务说明").withString("url", RetrofitManager.getH5UrlNew() + "#/ruleIntroduce").withInt("id", 1).navigation();
                Log.e("H5地址C",RetrofitManager.getH5UrlNew() + "#/ruleIntroduce");
            } else {
                if (!UserLoginActivity.isIsOpen()) {
                    ARouter.getInstance().build("/user/login").navigation();
                }
            }
        });
        // Claim button: it does nothing until getData has stored a bean, and it opens the confirm
        // dialog only while videoCount is above zero.
        get.setOnClickListener(view -> {
            if (exerciseBean != null) {
                if (exerciseBean.videoCount > 0) {

                    get.setEnabled(true);
                    // The first tap builds the dialog. Later taps show the same instance again, so
                    // the text set on creation carries over.
                    if (dialog == null) {
                        dialog = CustomDialog.with(getActivity())
                                .setLayoutId(R.layout.dialog_new_layout)
                                .setCancelStrategy(true, true)
                                .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
                        dialog.setText(R.id.content,"确认领取「爱」医生单次咨询券");
                    } else {
                        dialog.show();
                    }
                    // Click handlers are set again on every tap; "sure" claims with the bean id
                    // read at tap time and then dismisses, and "cancel" just dismisses.
                    dialog.setCustomClicks((whichView, baseCustomDialog, which) -> {
                        switch (whichView.getId()) {
                            case R.id.sure:
                                getMulti(exerciseBean.id);
                                dialog.dismiss();
                                break;
                            case R.id.cancel:
                                dialog.dismiss();
                                break;
                        }
                    });
                } else {

                    // With no claimable reward, the button disables itself, and it stays disabled
                    // until getData sees videoCount above zero again.
                    get.setEnabled(false);
                }

            }
        });
    }

    @SuppressLint("CheckResult")
    private void getData() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getUserInterpretationConfig(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String ret, String message) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(ret);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String T) {
                ProgressDialogUtil.closeProgressDialog();
                // This local shadows the field and is copied into it only when parsing succeeds,
                // so a null model keeps the earlier bean for the claim button.
                ExerciseBean exerciseBean = baseHttpBean.getModel(ExerciseBean.class);
                if (exerciseBean != null) {
                    CheckListFragment.this.exerciseBean = exerciseBean;
                    // The middle mark is half the target with integer division, for example
                    // freeMultiNum 25 shows 12 and the end mark shows 25.
                    middleCount.setText((exerciseBean.freeMultiNum / 2) + "");
                    endCount.setText(exerciseBean.freeMultiNum + "");
                    // Claimable state: enable the button, fill the bar and show both free counts.
                    if (exerciseBean.videoCount>0){
                        get.setEnabled(true);
                        // Max and progress are both 36, so the bar is drawn full whatever the real
                        // upload count is.
                        exercisePro.setMax(36);
                        exercisePro.setProgress(36);

                        // These four labels are hidden only in the claimable state.
                        two.setVisibility(View.GONE);
                        four.setVisibility(View.GONE);
                        five.setVisibility(View.GONE);
                        three.setVisibility(View.GONE);
                        SpannableStringBuilder spannableString = new SpannableStringBuilder();
                        ForegroundColorSpan one = new ForegroundColorSpan(Color.parseColor("#50c2c2"));
                        ForegroundColorSpan endOne = new ForegroundColorSpan(Color.parseColor("#50c2c2"));
                        ForegroundColorSpan enCount = new ForegroundColorSpan(Color.parseColor("#50c2c2"));
                        spannableString.append("您已上传检测结果");
                        // Total uploads shown to the user are 36 per claimable reward plus the
                        // current detections, for example videoCount 2 and detectionNum 5 give
                        // 2*36+5 = 77.
                        int counts=exerciseBean.videoCount*36+exerciseBean.detectionNum;
                        spannableString.append(counts+"");
                        spannableString.append("次,可立即领取");
                        spannableString.append(exerciseBean.videoCount+"");
                        spannableString.append("次免费医生解读和");
                        spannableString.append(exerciseBean.videoCount+"");
                        spannableString.append("次免费医生单次咨询");
                        tv_result_count.setText(counts+"");
                        tv_free_count.setText(exerciseBean.videoCount+"");
                        tv_lq.setText("可立即领取");
                        tv_ci1.setText("次免费医生解读");
                        // The "and N consultations" row is shown only here, with the same
                        // videoCount as the first free count.
                        ll_and_count.setVisibility(View.VISIBLE);
                        tv_free_count2.setText(exerciseBean.videoCount+"");
                        tv_ci2.setText("次免费医生单次咨询");
                        if (counts > 100) {
                            if (exerciseBean.videoCount >= 10) {
                                spannableString.setSpan(endOne, 8, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(one, 18, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(enCount, 28, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableString.setSpan(endOne, 8, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(one, 18, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(enCount, 27, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        } else {
                            if (counts < 9) {
                                spannableString.setSpan(endOne, 8, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(one, 16, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(enCount, 25, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableString.setSpan(endOne, 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(one, 17, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(enCount, 27, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                        }




                    } else {
                        // Counting state: the claim button is disabled, and the bar runs from 0 to
                        // freeMultiNum.
                        get.setEnabled(false);
                        exercisePro.setMax(exerciseBean.freeMultiNum);
                        // For example, freeMultiNum 30 and detectionNum 12 draw the bar 12/30 full
                        // and show 18 remaining.
                        exercisePro.setProgress(exerciseBean.detectionNum);
                        SpannableStringBuilder spannableString = new SpannableStringBuilder();
                        ForegroundColorSpan one = new ForegroundColorSpan(Color.parseColor("#50c2c2"));
                        ForegroundColorSpan endOne = new ForegroundColorSpan(Color.parseColor("#50c2c2"));
                        spannableString.append("您已上传检测结果");
                        spannableString.append(exerciseBean.detectionNum + "");
                        spannableString.append("次,领取免费医生服务还差");
                        spannableString.append(exerciseBean.freeMultiNum - exerciseBean.detectionNum + "");
                        tv_result_count.setText(exerciseBean.detectionNum+"");
                        tv_lq.setText("领取免费单次咨询服务还差");
                        tv_ci1.setText("次");
                        // The second free-count row is hidden because no reward can be claimed
                        // yet.
                        ll_and_count.setVisibility(View.GONE);
                        // The remaining count is freeMultiNum minus detectionNum, computed the
                        // same way as in the text built above.
                        tv_free_count.setText(exerciseBean.freeMultiNum - exerciseBean.detectionNum + "");
                        spannableString.append("次。");

                        if (exerciseBean.detectionNum < 10) {
                            spannableString.setSpan(endOne, 8, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(one, 21, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            if (exerciseBean.detectionNum >= 25) {
                                spannableString.setSpan(endOne, 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(one, 22, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableString.setSpan(endOne, 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(one, 22, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }

                } else {
                    // When the response has no model, the whole exercise and reward block is
                    // hidden.
                    exerciseLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    @SuppressLint("CheckResult")
    private void getMulti(int id) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.addUserFreeAdvisory(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String ret, String message) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(ret);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String T) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage("领取成功");
                // The event goes through EventBusUtils, and onUserEventChanged in this class also
                // subscribes to ExerciseInfo.
                EventBusUtils.post(new ExerciseInfo());
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(ExerciseInfo bean) {
        getData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (ecgBusRegistered) {
            ObrofenEcg.getInstance().getEventBus().unregister(this);
            ecgBusRegistered = false;
        }
    }

    /**
     * Entry point of the ECG tile, with checks in this order: a user must be logged in, UserApp
     * must report the ECG SDK as initialised, and then permissions and Bluetooth are checked
     * before the server query. A failure at any step stops the chain with a login route, a toast
     * or a dialog.
     */
    private void ecgClick() {
        if (UserInfoConfig.instance().getUserInfo() == null) {
            if (!UserLoginActivity.isIsOpen()) {
                ARouter.getInstance().build("/user/login").navigation();
            }
            return;
        }

        // Without a successful SDK init, the flow ends with a toast and no permission or Bluetooth
        // prompt.
        if (!UserApp.getApp().isECGInit) {
            ToastUtil.showMessage("动态心电初始化失败，该功能暂时无法使用");
            return;
        }
        // Android 6.0及以上动态权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On 6.0+ the permission result decides the next step; Bluetooth is checked inside
            // requestPermission.
            requestPermission();
        } else {
            // Below 6.0 the permissions are granted at install time, so the flow goes straight to
            // the Bluetooth check.
            if (isBTOpened()) {
                checkECGIsDetecting();
            } else {
                showOpenBTDialog();
            }
        }

    }


    @SuppressLint("CheckResult")
    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .request(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        if (isBTOpened()) {
                            checkECGIsDetecting();
                        } else {
                            showOpenBTDialog();
                        }
                    } else {
                        IntentUtils.showMessageOKCancel(getActivity(), getString(R.string.dialog_permission_bt), false);
                    }
                }, throwable -> {
                    IntentUtils.showMessageOKCancel(getActivity(), getString(R.string.dialog_permission_bt), false);
                });
    }

    /**
     * Returns false when there is no Bluetooth service, when the device has no adapter, or when
     * the adapter is switched off; it returns true only for an enabled adapter.
     */
    private boolean isBTOpened() {
        BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = null;
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Asks the user to turn Bluetooth on. Confirming launches the system enable request, whose
     * result comes back to this fragment's onActivityResult with request code REQUEST_ENABLE_BT;
     * cancelling just closes the dialog.
     */
    private void showOpenBTDialog() {
        ECGEnsureDialog dialog = new ECGEnsureDialog(getActivity(), "蓝牙不可用，请先开启蓝牙连接");
        dialog.setCancelText("取消");
        dialog.setSureText("去开启");
        dialog.setConfirmListener(() -> {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, REQUEST_ENABLE_BT);
        });
        dialog.show();
    }

    /**
     * 查询新版本动态心电是否正在检测接口
     * 点击新版心电后，调用接口，如果拿到数据则跳转新版心电的数据中，如果无数据，则跳转到新版选人界面
     */
    private void checkECGIsDetecting() {
        Log.e("ECG", "checkECGIsDetecting...");
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The request is posted behind a progress dialog; a failure closes it and toasts the
        // returned code.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.NEW.ecgIsDetecting(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String ret, String message) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(ret);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String T) {
                // The whole response is logged as JSON before parsing.
                Log.w("tagtestwww", new Gson().toJson(baseHttpBean));
                ProgressDialogUtil.closeProgressDialog();
                ECGIsDetectingBean bean = baseHttpBean.getModel(ECGIsDetectingBean.class);
                UserInfo userInfo;
                // A non-null model means a detection is running, and its member, order and detect
                // time are saved to ECGPreferences before the guide opens.
                if (bean != null) {
                    Log.e("ECG", "ecgIsDetecting, goto login");
                    long userId = bean.getMemberId();
                    ECGPreferences.saveECGUserId(userId);
                    ECGPreferences.saveECGOrderId(bean.getOrderId());
                    ECGPreferences.saveECGDetectTime(String.valueOf(bean.getDetectTime()));
                    // The server's sex code 1 maps to SDK value 0, and any other value maps to 1.
                    int sex = bean.getSex() == 1 ? 0 : 1;
                    int age = MyUtil.getAge(bean.getAge());
                    // Height and weight arrive as strings, are parsed as doubles and truncated
                    // toward zero, for example "172.8" becomes 172.
                    int height = (int) Double.parseDouble(bean.getHeight());
                    int weight = (int) Double.parseDouble(bean.getWeight());
                    // The SDK user id is the member id with a "obrofen-" prefix, for example
                    // member 42 becomes "obrofen-42".
                    userInfo = new UserInfo("obrofen-" + userId, sex, age, height, weight);
                    // The guide receives the saved member id, the detect time and the SDK user
                    // info built from the server record.
                    ECGGuideActivity.getNewInstance(getActivity(), userId, bean.getDetectTime(), userInfo);
                } else {
                    // 切换身份
                    Intent intent = new Intent(getActivity(), ECGSelectPersonActivity.class);
                    // With no running detection, the user picks a person in
                    // ECGSelectPersonActivity.
                    startActivity(intent);
                }
            }
        });
    }


}
