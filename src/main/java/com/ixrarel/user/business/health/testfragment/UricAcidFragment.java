package com.ixrarel.user.business.health.testfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.google.gson.Gson;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.lanya.LanYaCommand;
import com.norravex.common.DoctorInfoEvent;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.StyledText;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CustomVideoView;
import com.norravex.widget.dialog.VideoDialog;
import com.ixrarel.user.R;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.bean.BaseDataBean;
import com.ixrarel.user.bean.TestStripCodeBean;
import com.ixrarel.user.bean.video.VideoConfig;
import com.ixrarel.user.bluetooth.BluetoothController;
import com.ixrarel.user.bluetooth.callback.BluetoothGatt;
import com.ixrarel.user.bluetooth.callback.BluetoothNotify;
import com.ixrarel.user.bluetooth.callback.BluetoothWrite;
import com.ixrarel.user.bluetooth.config.DeviceNameConstant;
import com.ixrarel.user.bluetooth.config.UUIDConfig;
import com.ixrarel.user.business.health.ManualActivity;
import com.ixrarel.user.business.home.CheckResultAty;
import com.ixrarel.user.business.home.bean.CheckResultBean;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.event.ExerciseInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.FCmdUtils;
import com.ixrarel.user.utils.GpsUtil;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.SettingStatus;
import com.ixrarel.user.utils.lx.ByteUtils;
import com.ixrarel.user.utils.lx.CheckDeviceId;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.HexUtil;
import com.ixrarel.user.utils.lx.SetDeviceSnUtils;
import com.ixrarel.user.voice.MySynthesizer;
import com.ixrarel.user.business.home.fetalheartrate.util.Listener;
import com.yuki.library.timeselector.utils.TextUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class UricAcidFragment extends BaseFragment implements BluetoothGatt.OnConnectCallback, BluetoothNotify.NotifyDataBluetooth, BluetoothWrite.WriteDataBluetooth {
    View oneStepPoint;
    View twoStepPoint;
    View threeStepPoint;
    View fourStepPoint;
    TextView oneStepText;
    TextView twpStepText;
    TextView threeStepText;
    TextView fourStepText;

    ImageView isOpenVoicePlayer;
    TextView startLinkedEquipment;
    ImageView imgRemind;
    TextView mTimer;
    TextView paperExpired;
    TextView equipmentName;

    private String mUnAnalysisCommand = "";
    private LanYaCommand mCurrentCommand;
    private boolean isOpenBlue = false;

    int serviceType;

    private boolean isVisitCard;
    private int index;
    private long memberId;//获取记录的用户id
    private FamilyBean fbean;//获取记录的用户
    private int testType;//待测量指标

    private boolean isClick;//是否连接设备

    private boolean isInsert=false;//试纸是否插入

    private boolean isStopConnect;
    //视频相关
    private CustomVideoView videoView;
    private ImageView videoStatus;
    private ImageView videoThumbnail;
    private TextView currentTime;
    private TextView totalTime;
    private ImageView fullScreen;
    private ProgressBar progressBar;
    private FrameLayout controller;
    LinearLayout fl_video;
    private String videoPath;
    private String thumbnailPath;
    private int stepType;
    private int dripStep;
    private String codeId="";
    private int testStripFactoryId;
    private String cacheCodeIdHexStr = "";
    boolean begainCache = false;
    private TextView tv_error;
    private Thread progressThread;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (videoView.isPlaying()) {
                int totalLength = videoView.getDuration();
                int playPosition = videoView.getCurrentPosition();
                progressBar.setMax(totalLength);
                progressBar.setSecondaryProgress(playPosition);
                currentTime.setText(Listener.formatTime(playPosition / 1000));
            }
        }
    };

    private void analysisCommand() {
        Log.e("tag", "analysisCommand:" + mUnAnalysisCommand);

        int commandEndPos = mUnAnalysisCommand.indexOf("\n");
        if (commandEndPos < 0) {
            return;
        }

        String cmdOrArg = mUnAnalysisCommand.substring(0, commandEndPos);
        new StringBuilder().append("analysisCommand, cmdOrArg = ").append(cmdOrArg);

        if (mCurrentCommand != null) {
            onReceiveLaYaCommand(mCurrentCommand, cmdOrArg);
            mCurrentCommand = null;
        } else {
            final LanYaCommand laYaCommand = LanYaCommand.getCommand(cmdOrArg);
            if (laYaCommand == null) {
                Log.e("tag", "丢弃命令:" + cmdOrArg);
            } else {
                if (laYaCommand.isNeedArg()) {
                    mCurrentCommand = laYaCommand;
                } else {
                    onReceiveLaYaCommand(laYaCommand, cmdOrArg);
                }
            }
        }

        mUnAnalysisCommand = mUnAnalysisCommand.substring(commandEndPos + 1);
        analysisCommand();
    }

    boolean typeError = false;

    public void onReceiveLaYaCommand(@NonNull LanYaCommand laYaCommand, @Nullable String value) {
        Log.e("tag", "onReceiveLaYaCommand() called with: laYaCommand = [" + laYaCommand + "], value = [" + value + "]");
        switch (laYaCommand) {
            case TEXT_OVER: {
                if (typeError) {
                    MySynthesizer.speak("试纸类型错误");
                    tv_error.setText("试纸类型错误");
                    return;
                }
                if (!isInsert) {
                    MySynthesizer.speak("请重新插入试纸");
                    return;
                }
                // 取出缓存中 CODE_ID 标记之后的内容
                String subCache = "";
                if (cacheCodeIdHexStr.contains("CODE_ID:")) {
                    subCache = cacheCodeIdHexStr.substring(cacheCodeIdHexStr.indexOf("CODE_ID:") + 8);
                } else if (cacheCodeIdHexStr.contains("Code_Id:")) {
                    subCache = cacheCodeIdHexStr.substring(cacheCodeIdHexStr.indexOf("Code_Id:") + 8);
                }
                Log.e("蓝牙设备数据", "subCache===" + subCache);
                codeId = FCmdUtils.parseCodeId(ByteUtils.hexStringToBytes(subCache));
                if (UserApp.isNew) {
                    if (!TextUtil.isEmpty(codeId) && !codeId.startsWith("000000")) {
                        checkId(value);
                        break;
                    }
                    DialogUtil.showMsg(getActivity(), "请使用当前试纸桶的code卡校验后再进行检测！");
                    toPressData(value);
                    break;
                }
                toPressData(value);
                break;
            }
            case TEXT_PAPER_IN:
                typeError = false;
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), UricAcidFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak("试纸已插入请滴入血液");
                }
                if (mTimer.getVisibility() == View.VISIBLE) {
                    mTimer.setVisibility(View.GONE);
                }
                showInBloodStep(1);
                break;
            case DROP_LIQUID:
                if (typeError) {
                    MySynthesizer.speak("试纸类型错误");
                    tv_error.setText("试纸类型错误");
                    return;
                }
                if(!isInsert){
                    MySynthesizer.speak("请重新插入试纸");
                    return;
                }
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), UricAcidFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak("血液滴入成功请等待结果");
                }
                mTimer.setVisibility(View.VISIBLE);
                countDownTime();
                showInBloodStep(2);
                break;
            case TEXT_PAPER_OUT:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                typeError = false;
                isInsert=false;
                tv_error.setText("");
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), UricAcidFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak("试纸已拔出");
                }
                if (mTimer.getVisibility() == View.VISIBLE) {
                    mTimer.setVisibility(View.GONE);
                }
                showInBloodStep(-1);
                break;
            case ERR2:
                if (typeError) {
                    MySynthesizer.speak("试纸类型错误");
                    tv_error.setText("试纸类型错误");
                    return;
                }
                if(!isInsert){
                    MySynthesizer.speak("请重新插入试纸");
                    return;
                }
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), UricAcidFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak(laYaCommand.getDesc().equals("试纸过期") ? "试纸已过期，请更换试纸" : laYaCommand.getDesc());
                }
                if (mTimer.getVisibility() == View.VISIBLE) {
                    mTimer.setVisibility(View.GONE);
                }
                if (laYaCommand.getDesc().equals("试纸过期")) {
                    showInBloodStep(-1);
                    paperExpired.setText("试纸已过期，请更换试纸");
                    paperExpired.setVisibility(View.VISIBLE);
                }
                break;
            case URIC_ACID:
                if (typeError) {
                    MySynthesizer.speak("试纸类型错误");
                    tv_error.setText("试纸类型错误");
                    return;
                }
                isInsert=true;
                Log.e("tag", "-----检测倒计时A：" + value);
                // 设备给出的秒数用作倒计时时长
                if (value != null) {
                    time = (Integer.parseInt(value) + 1) * 1000;
                }
                break;
            case BLOOD_SUGAR:
            case CHOLESTEROL:
            case BLOOD_KETONE:
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), UricAcidFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak("试纸类型错误");
                }
                tv_error.setText("试纸类型错误");
                typeError = true;
                showInBloodStep(-1);
                break;
            default:
                break;
        }
    }

    private void checkId(String value) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.checkId(codeId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String reason, String error) {
                Log.e("厂商id", reason);
                ToastUtil.showMessage(reason);
                toPressData(value);
            }

            @Override
            public void OnResponse(BaseHttpBean object, String json) {
                TestStripCodeBean codeBean = new Gson().fromJson(new Gson().toJson(object), TestStripCodeBean.class);
                if (codeBean != null && codeBean.getObject() != null) {
                    testStripFactoryId = codeBean.getObject().getId();
                }
                Log.e("厂商id", "" + testStripFactoryId);
                toPressData(value);
            }
        });
    }

    private void toPressData(@Nullable String value) {
         if (!TextUtils.isEmpty(value))processData(Double.parseDouble(value)/10.0);
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.isOpenVoicePlayer://切换语音播报
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), UricAcidFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.stop();
                    SettingStatus.putStatus(UserApp.getApp().getBaseContext(), isOpenVoicePlayer, UricAcidFragment.class.getSimpleName(), "close", R.drawable.jy);
                } else {
                    SettingStatus.putStatus(UserApp.getApp().getBaseContext(), isOpenVoicePlayer, UricAcidFragment.class.getSimpleName(), "open", R.drawable.mt1);
                    MySynthesizer.speak("开启播报");
                }
                break;
            case R.id.startLinkedEquipment:
                if (!GpsUtil.isOPen(getActivity())) {
                    activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    ToastUtil.showMessage("使用检测前请开启定位服务！");
                    return;
                }
                checkBluetooth();
                if (!isClick && BluetoothController.getInstance().isSupportBluetooth() && !BluetoothController.getInstance().isOpenBluetooth()) {
                    return;
                }
                EventBusUtils.post(DoctorInfoEvent.NOTICE_CANCEL_CLICK.setData(isClick));
                if (!isClick) {
                    isStopConnect = false;
                    startLinkedEquipment.setText("断开连接");
                    if (BluetoothController.getInstance().isConnected(CheckDeviceId.URIC_ACID)) {
                        if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), UricAcidFragment.class.getSimpleName()).equals("open"))
                            MySynthesizer.speak("设备连接成功请插入试纸");
                        showInBloodStep(3);
                        UUIDConfig.setBloodSugar();
                        BluetoothController.getInstance().setCurrentTime(this);
                    } else {
                        if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), UricAcidFragment.class.getSimpleName()).equals("open"))
                            MySynthesizer.speak("正在连接设备，请稍后");
                        BluetoothController.getInstance().startScan(bleDevice -> {
                            //扫描成功，保存device，连接设备
                            BluetoothController.getInstance().setDevice(CheckDeviceId.URIC_ACID, bleDevice);
                            BluetoothController.getInstance().connect(new BluetoothGatt(UricAcidFragment.this));
                        });

                    }
                } else {
                    startLinkedEquipment.setText("开始连接设备");
                    isStopConnect = true;
                }
                isClick = !isClick;
                break;
        }
    }

    //启动视频
    private void startVideo() {
        videoView.start();
        videoStatus.setImageResource(R.drawable.icon_video_player);
        videoStatus.setVisibility(View.GONE);
        controller.setVisibility(View.INVISIBLE);
    }

    //暂停视频
    private void pauseVideo() {
        videoView.pause();
        videoStatus.setImageResource(R.drawable.icon_video_stop);
        videoStatus.setVisibility(View.VISIBLE);
        controller.setVisibility(View.VISIBLE);
    }

    private void initVideoView(View view) {
        videoView = view.findViewById(R.id.videoView);
        videoStatus = view.findViewById(R.id.videoStatus);
        videoThumbnail = view.findViewById(R.id.videoThumbnail);
        currentTime = view.findViewById(R.id.currentTime);
        totalTime = view.findViewById(R.id.totalTime);
        fullScreen = view.findViewById(R.id.fullScreen);
        progressBar = view.findViewById(R.id.progressBar);
        controller = view.findViewById(R.id.controller);
        fl_video = view.findViewById(R.id.fl_video);
        videoStatus.setOnClickListener(v -> {
            videoThumbnail.setVisibility(View.GONE);
            if (videoView.isPlaying()) {
                pauseVideo();
            } else {
                startVideo();
            }
        });

        videoView.setOnClickListener(v -> {
            if (controller.getVisibility() == View.VISIBLE) {
                controller.setVisibility(View.INVISIBLE);
                videoStatus.setVisibility(View.GONE);
            } else {
                controller.setVisibility(View.VISIBLE);
                videoStatus.setVisibility(View.VISIBLE);
            }
        });
        fullScreen.setOnClickListener(v -> {
            boolean isPlaying = videoView.isPlaying();
            if (isPlaying) {
                pauseVideo();
            }
            new VideoDialog(getActivity(), videoPath, thumbnailPath, videoView.getCurrentPosition(), isPlaying, (progress, isPlay) -> {
                videoView.seekTo(progress);
                videoThumbnail.setVisibility(View.GONE);
                if (isPlay) {
                    startVideo();
                } else {
                    pauseVideo();
                }
            }).show();
        });
        progressThread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                handler.sendEmptyMessage(0);
            }
        });
        progressThread.start();
    }

    private void initVideo(String path, String thumbnail) {
        videoPath = path;
        thumbnailPath = thumbnail;
        if (videoView.isPlaying()) {
            pauseVideo();
        }
        videoThumbnail.setVisibility(View.VISIBLE);
        progressBar.setSecondaryProgress(0);
        currentTime.setText("00:00");
        totalTime.setText("00:00");
        if (!EmptyUtils.isEmpty(path)) videoView.setVideoURI(Uri.parse(path));
        if (thumbnail != null)
            GlideUtilsLx.setImgeView(videoThumbnail, thumbnail);
        videoView.setOnPreparedListener(mp -> {
            videoStatus.setClickable(true);
            int totalLength = videoView.getDuration();
            progressBar.setMax(totalLength);
            totalTime.setText(Listener.formatTime(totalLength / 1000));
            if (stepType == 1 && dripStep != 0) {
                videoThumbnail.setVisibility(View.GONE);
                startVideo();
            }
        });

        videoView.setOnCompletionListener(mp -> {
            videoStatus.setImageResource(R.drawable.icon_video_stop);
            videoStatus.setVisibility(View.VISIBLE);
            controller.setVisibility(View.VISIBLE);
            int totalLength = videoView.getDuration();
            progressBar.setSecondaryProgress(totalLength);
            currentTime.setText(Listener.formatTime(totalLength / 1000));
            totalTime.setText(Listener.formatTime(totalLength / 1000));
            if (stepType == 1 && dripStep == 0) {
                dripStep = 1;
                initVideo(VideoConfig.getSingleDripVideo(), VideoConfig.getSingleDripImg());
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            videoStatus.setImageResource(R.drawable.icon_video_stop);
            videoStatus.setVisibility(View.VISIBLE);
            controller.setVisibility(View.VISIBLE);
            return false;
        });
        videoView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                ToastUtil.showMessage("加载中...");
            }
            return true;
        });
    }

    public static UricAcidFragment newInstance(int index, int testType, long memberId, FamilyBean fbean, int serviceType) {
        UricAcidFragment usageItem = new UricAcidFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("memberId", memberId);
        bundle.putParcelable("bean", fbean);
        bundle.putInt("testType", testType);
        bundle.putInt("index", index);
        bundle.putInt("serviceType", serviceType);
        usageItem.setArguments(bundle);
        return usageItem;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_uric_acid;
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Override
    protected void injectFragment(View view) {
        Log.e("尿酸检测界面","尿酸检测界面");
        oneStepPoint = view.findViewById(R.id.oneStepPoint);
        twoStepPoint = view.findViewById(R.id.twoStepPoint);
        threeStepPoint = view.findViewById(R.id.threeStepPoint);
        fourStepPoint = view.findViewById(R.id.fourStepPoint);
        oneStepText = view.findViewById(R.id.oneStepText);
        twpStepText = view.findViewById(R.id.twpStepText);
        threeStepText = view.findViewById(R.id.threeStepText);
        fourStepText = view.findViewById(R.id.fourStepText);
        isOpenVoicePlayer = view.findViewById(R.id.isOpenVoicePlayer);
        startLinkedEquipment = view.findViewById(R.id.startLinkedEquipment);
        tv_error=view.findViewById(R.id.tv_error);
        startLinkedEquipment.setOnClickListener(this::onViewClicked);
        isOpenVoicePlayer.setOnClickListener(this::onViewClicked);
        imgRemind = view.findViewById(R.id.imgRemind);
        mTimer = view.findViewById(R.id.timer);
        paperExpired = view.findViewById(R.id.paperExpired);
        equipmentName = view.findViewById(R.id.equipmentName);
        isVisitCard=getArguments().getBoolean("isVisitCard");
        memberId=getArguments().getLong("memberId");
        fbean=getArguments().getParcelable("bean");
        testType=getArguments().getInt("testType");
        index=getArguments().getInt("index");
        serviceType=getArguments().getInt("serviceType");
        SettingStatus.putStatus(UserApp.getApp().getBaseContext(), isOpenVoicePlayer, UricAcidFragment.class.getSimpleName(), "open", R.drawable.mt1);
        StyledText text = new StyledText();
        text.append("点击").appendForeground("\"开始检测\"", UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c))
                .append("前请确认已打开手机蓝牙,并已打开设备").appendForeground("康途四合一『智能数字终端』", UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c))
                .append("全家版");
        equipmentName.setText(text);
        MySynthesizer.speak("开始检测前确认打开手机蓝牙，并已打开设备");
        BluetoothController.getInstance().initScanRule(DeviceNameConstant.THREE_MIX_ONE);
        checkBluetooth();
        initVideoView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            //RESULT_OK  蓝牙开启成功， RESULT_CANCELED  蓝牙开启被拒绝
            if (resultCode == Activity.RESULT_OK) {
                showToast("蓝牙开启成功");
                isOpenBlue = true;

            } else {
                isOpenBlue = false;
                showToast("蓝牙开启被拒绝，部分功能禁用");

            }
        }
    }

    private void showInBloodStep(int step) {//根据步骤改变对应显示
        stepType = step;
        paperExpired.setVisibility(View.GONE);
        if (step == 1) {
            threeStepPoint.setBackgroundResource(R.drawable.circular_point_green_bg);
            threeStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
            imgRemind.setVisibility(View.GONE);
            fl_video.setVisibility(View.VISIBLE);
            dripStep = 0;
            try {
                initVideo(VideoConfig.getSingleCollectVideo(), VideoConfig.getSingleCollectImg());
            } catch (Exception e) {

            }

        } else if (step == 2) {
            fourStepPoint.setBackgroundResource(R.drawable.circular_point_green_bg);
            fourStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
            Glide.with(UserApp.getApp().getBaseContext()).load(R.drawable.wait_time).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(MyUtil.dip2px(UserApp.getApp().getBaseContext(), 80), MyUtil.dip2px(UserApp.getApp().getBaseContext(), 70))).into(imgRemind);
            imgRemind.setVisibility(View.VISIBLE);
            fl_video.setVisibility(View.GONE);
            pauseVideo();
        } else if (step == -1) {
            threeStepPoint.setBackgroundResource(R.drawable.circular_point_white_bg);
            threeStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
            fourStepPoint.setBackgroundResource(R.drawable.circular_point_white_bg);
            fourStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
            imgRemind.setVisibility(View.GONE);
            fl_video.setVisibility(View.VISIBLE);
            initVideo(VideoConfig.getSingleInsertVideo(), VideoConfig.getSingleInsertImg());
        } else if (step == 0) {
            twpStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
            twoStepPoint.setBackgroundResource(R.drawable.circular_point_white_bg);
            threeStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
            threeStepPoint.setBackgroundResource(R.drawable.circular_point_white_bg);
            fourStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
            fourStepPoint.setBackgroundResource(R.drawable.circular_point_white_bg);
            imgRemind.setImageResource(R.drawable.icon_instrument);
            mTimer.setVisibility(View.GONE);
            startLinkedEquipment.setVisibility(View.VISIBLE);
            startLinkedEquipment.setText("开始连接设备");
            imgRemind.setVisibility(View.VISIBLE);
            fl_video.setVisibility(View.GONE);
            pauseVideo();
        } else {//连接设备成功
            twpStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
            twoStepPoint.setBackgroundResource(R.drawable.circular_point_green_bg);
            startLinkedEquipment.setVisibility(View.GONE);
            imgRemind.setVisibility(View.GONE);
            fl_video.setVisibility(View.VISIBLE);
            initVideo(VideoConfig.getSingleInsertVideo(), VideoConfig.getSingleInsertImg());
        }
    }

    /**
     * 检查蓝牙
     */
    private void checkBluetooth() {
        if (BluetoothController.getInstance().isSupportBluetooth()) {
            //检测蓝牙设备是否开启,未开启则申请开启蓝牙
            if (!BluetoothController.getInstance().isOpenBluetooth()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableBtIntent, 1);
            }
        } else {//不支持蓝牙，设置未开启
            isOpenBlue = false;
            showToast("设备不支持蓝牙");
        }
    }

    @Override
    public void onConnectedSuccess(BleDevice bleDevice, android.bluetooth.BluetoothGatt gatt, int status) {
        if (isStopConnect) {
            BluetoothController.getInstance().disconnect();
        } else {
            if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), UricAcidFragment.class.getSimpleName()).equals("open"))
                MySynthesizer.speak("设备连接成功请插入试纸");
            showInBloodStep(3);
            UUIDConfig.setBloodSugar();

            BluetoothController.getInstance().setDevice(CheckDeviceId.URIC_ACID, bleDevice);
            BluetoothController.getInstance().setCurrentTime(this);
        }

    }

    @Override
    public void writeSuccess(int current, int total, byte[] justWrite) {

    }

    @Override
    public void writeFail(BleException exception) {

    }

    @Override
    public void onCharacteristicChanged(byte[] bytes) {
        Log.e("蓝牙设备数据", HexUtil.formatHexString(bytes, true));
      String hexString = ByteUtils.bytesToHexString(bytes, "");
        Log.e("蓝牙设备数据==>16进制串==", "" + hexString);
        String asciiCmd = ByteUtils.hex2ASCIIStr(hexString);
        if (asciiCmd.contains("CODE_ID:") || asciiCmd.contains("Code_Id:")) {
            //说明开始了
            cacheCodeIdHexStr = "";
            testStripFactoryId = 0;
            cacheCodeIdHexStr += asciiCmd;
            begainCache = true;
        } else if (asciiCmd.contains("TEXTOVER") || asciiCmd.contains("TextOver")) {//说明结束了
            begainCache = false;
            Log.e("蓝牙设备数据", "cacheCodeIdHexStr===" + cacheCodeIdHexStr);
        } else {//否则缓存数据
            if (begainCache) {
                String hex2ASCIIStr = ByteUtils.hex2ASCIIStr(hexString);
                cacheCodeIdHexStr += hex2ASCIIStr;
            }
        }
        Log.e("蓝牙设备数据", hexString);
        if (hexString.startsWith("02FD05A1010018FD02")) {
            SetDeviceSnUtils.getInstance().setContext(getActivity());
            SetDeviceSnUtils.getInstance().readHandleHomeId(this,this);
            return;
        } else if (ByteUtils.bytesToHexString(bytes, "").startsWith("02FD051606")) {//handleId
            int homeHandleId = Integer.valueOf(hexString.substring(8, 10));
            int homeLength = homeHandleId * 2;
            String homeIdDate = hexString.substring(10, 10 + homeLength);
            Log.e("SetDeviceSnUtils", "homeHandleId==>" + homeIdDate);
            if (!EmptyUtils.isEmpty(homeIdDate)) SetDeviceSnUtils.getInstance().getDEVICESN(homeIdDate.toUpperCase(), this,this);
        }

        Log.e("SetDeviceSnUtils", "onCharacteristicChanged==>" + HexUtil.formatHexString(bytes, true));
        if (bytes.length == 9 && bytes[0] == 2 && bytes[8] == 2) {
            return;
        }

        Log.e("tag", "-----onCharacteristicChanged----");
        String currentCommand = new String(bytes).replace("\u0000", "").replace("\r", "");
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(currentCommand);
        new StringBuilder().append("接收到命令:").append(jsonArray);
        mUnAnalysisCommand += currentCommand;
        analysisCommand();
    }

    @SuppressLint("CheckResult")
    public void processData(double v) {
        BluetoothController.getInstance().disconnect();
        List<BaseDataBean> detection = new ArrayList<>();
        BaseDataBean dataBean = new BaseDataBean();
        dataBean.setKey("urine");
        dataBean.setValue("" + MyUtil.formatUaData(v));
        detection.add(dataBean);
        ProgressDialogUtil.showProgressDialog(getActivity());
        long time = System.currentTimeMillis();
        double urine = !EmptyUtils.isEmpty(detection.get(0).getValue()) ? Double.parseDouble(detection.get(0).getValue()) : 0;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.saveAllSugar(detection, memberId + "", 2, time, ManualActivity.Device_Id, serviceType, urine, 2, ManualActivity.uploadType, testStripFactoryId, codeId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String reason, String error) {
                ProgressDialogUtil.closeProgressDialog();
                showToast(reason);
            }

            @Override
            public void OnResponse(BaseHttpBean object, String json) {
                Log.e("serviceTyp杠杆", "" + serviceType);
                Log.e("血酮尿酸总但数据", "" + new Gson().toJson(object));
                CheckResultBean checkResultBean = new Gson().fromJson(new Gson().toJson(object), CheckResultBean.class);
                showToast("保存成功");
                ProgressDialogUtil.closeProgressDialog();
                Intent intent = new Intent(getContext(), CheckResultAty.class);
                intent.putExtra("status", 1);
                intent.putExtra("bean", fbean);
                intent.putExtra("test", CheckDeviceId.URIC_ACID);
                intent.putExtra("testType", CheckDeviceId.URIC_ACID);
                intent.putExtra("bean", fbean);//要测的人
                intent.putExtra("sex", fbean.sex);
                intent.putExtra("source", 2);
                intent.putExtra("time", time);
                intent.putExtra("index", 1);
                intent.putExtra("serviceType", serviceType);
                intent.putExtra("checkResultBean", checkResultBean);
                startActivity(intent);
                getActivity().finish();
                EventBusUtils.post(new ExerciseInfo());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStopConnect = true;
        videoView.stopPlayback();
        if (progressThread != null) {
            progressThread.interrupt();
            progressThread = null;
        }
        handler.removeCallbacksAndMessages(null);
        SettingStatus.putStatus(UserApp.getApp().getBaseContext(), isOpenVoicePlayer, UricAcidFragment.class.getSimpleName(), "close", R.drawable.jy);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        BluetoothController.getInstance().disconnect();

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(DoctorInfoEvent result) {
        switch (result) {
            case  NOTICE_BLUETOOTH_DISCONNECT://异常断开连接
                isClick = false;
                showInBloodStep(0);
                break;
            case NOTICE_BLUETOOTH_CONNECT_FAIL://连接失败
                isClick = false;
                startLinkedEquipment.setText("开始连接设备");
                break;
        }
    }

    private void countDownTime() {
        if (timer != null) {
            timer.cancel();
        }
        {
            timer = new CountDownTimer(time == 0 ? 6000 : time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTimer.setText(String.valueOf(millisUntilFinished / 1000 + "s"));
                }

                @Override
                public void onFinish() {
                    mTimer.setVisibility(View.GONE);
                }
            };

        }

        timer.start();
    }

    private CountDownTimer timer;
    private int time = 0;
}
