/*
 * Runs a guided blood-sugar test against a Bluetooth meter: it connects when the user taps, turns
 * the meter's notifications into commands, and moves a four-step progress display and instruction
 * videos as the strip is inserted and blood is applied. Bytes arrive in onCharacteristicChanged,
 * which caches any code-ID text and appends the rest to a line buffer. analysisCommand splits that
 * buffer into commands and passes them to onReceiveLaYaCommand. A finished test goes through the
 * optional code check in checkId to ToPressData and processData, which posts the reading and opens
 * the result screen. Shared fields such as typeError, isInsert, isClick, isStopConnect and mState
 * carry state between these callbacks. TEXT_OVER reaches the upload only after a BLOOD_SUGAR
 * command has set isInsert and while no strip-type error is flagged.
 */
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
import android.view.ViewGroup;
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
import com.qzc.customdialog.CustomDialog;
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
import com.ixrarel.user.bean.TestStripCodeBean;
import com.ixrarel.user.bean.video.VideoConfig;
import com.ixrarel.user.bluetooth.BluetoothController;
import com.ixrarel.user.bluetooth.callback.BluetoothGatt;
import com.ixrarel.user.bluetooth.callback.BluetoothNotify;
import com.ixrarel.user.bluetooth.callback.BluetoothWrite;
import com.ixrarel.user.bluetooth.config.DeviceNameConstant;
import com.ixrarel.user.bluetooth.config.UUIDConfig;
import com.ixrarel.user.business.health.ManualActivity;
import com.ixrarel.user.business.health.testfragment.bean.BloodSugarBean;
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
import com.ixrarel.user.utils.lx.NumberHelpUtils;
import com.ixrarel.user.utils.lx.SetDeviceSnUtils;
import com.ixrarel.user.voice.MySynthesizer;
import com.ixrarel.user.business.home.fetalheartrate.util.Listener;
import com.yuki.library.timeselector.utils.TextUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Receives connection results as BluetoothGatt.OnConnectCallback, notified bytes as
 * NotifyDataBluetooth and write results as WriteDataBluetooth; the write callbacks do nothing.
 */
public class BloodSugarFragment extends BaseFragment implements BluetoothGatt.OnConnectCallback, BluetoothNotify.NotifyDataBluetooth, BluetoothWrite.WriteDataBluetooth {
    /**
     * Request code sent with the enable-Bluetooth intent in checkBluetooth and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_ENABLE_BT = 1;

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

    TextView afterMealOneHours;
    //餐后两小时
    TextView afterMealTwoHours;
    //空腹
    TextView fastMeal;
    TextView equipmentName;
     /**
      * Test type read from the arguments and forwarded unchanged as both "test" and "testType" to
      * the result screen.
      */
     private int test;
     private int index;
    /**
     * Family member passed to the result screen; processData also reads its sex field when a save
     * succeeds.
     */
    private  FamilyBean  fbean;
    /**
     * Sent as a string in the save request.
     */
    private  long memberId;
    int  serviceType;
    /**
     * Last step passed to showInBloodStep; the video listeners read it to decide whether to chain
     * to the drip video and start it on their own.
     */
    private int stepType;
    LinearLayout fl_video;     //视频父布局
    private CustomVideoView videoView;  // 视频视图
    private ImageView videoStatus;  // 播放状态
    private ImageView videoThumbnail;  // 视频封面图
    private TextView totalTime;      //视频总时长
    private TextView currentTime;   // 当前时间
    private ImageView fullScreen;   // 全屏
    private ProgressBar progressBar;   //播放进度
    private FrameLayout controller;  //播放控制栏
    private String videoPath  ; //视频播放地址
    private String thumbnailPath; //视频封面地址
    /**
     * Reset to 0 by showInBloodStep(1) and set to 1 when the first clip finishes.
     */
    private int dripStep;        //0 播放采血视频，1 播放滴血视频
    private TextView tv_error;  //报错提醒
    /**
     * Meal-time choice dialog; its buttons set mState, which is sent as the reading's remark.
     */
    private CustomDialog dialog; //选择餐前餐后 空腹

    @Override
    protected int getViewLayout() {
        return R.layout.f_test2_pres_manual;
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Override
    protected void injectFragment(View mFragmentView) {
        Log.e("血糖检测界面","血糖检测界面");
        oneStepPoint = mFragmentView.findViewById(R.id.oneStepPoint);
        twoStepPoint = mFragmentView.findViewById(R.id.twoStepPoint);
        threeStepPoint = mFragmentView.findViewById(R.id.threeStepPoint);
        fourStepPoint = mFragmentView.findViewById(R.id.fourStepPoint);
        oneStepText = (TextView) mFragmentView.findViewById(R.id.oneStepText);
        twpStepText = (TextView) mFragmentView.findViewById(R.id.twpStepText);
        threeStepText = (TextView) mFragmentView.findViewById(R.id.threeStepText);
        fourStepText = (TextView) mFragmentView.findViewById(R.id.fourStepText);
        isOpenVoicePlayer = (ImageView) mFragmentView.findViewById(R.id.isOpenVoicePlayer);
        startLinkedEquipment = (TextView) mFragmentView.findViewById(R.id.startLinkedEquipment);
        imgRemind = (ImageView) mFragmentView.findViewById(R.id.imgRemind);
        mTimer = (TextView) mFragmentView.findViewById(R.id.timer);
        paperExpired = (TextView) mFragmentView.findViewById(R.id.paperExpired);
        equipmentName = (TextView) mFragmentView.findViewById(R.id.equipmentName);
        tv_error = (TextView) mFragmentView.findViewById(R.id.tv_error);
        EventBusUtils.register(this);
        // These keys match the ones newInstance writes; getArguments() returns null for a fragment
        // created without arguments.
        this.test = getArguments().getInt("test");
        this.index = getArguments().getInt("index");
        this.fbean =getArguments().getParcelable("bean");
        this.memberId=getArguments().getLong("memberId");
        this.serviceType=getArguments().getInt("serviceType");
        Log.e("memberId",memberId+"  "+serviceType);
        // The voice setting is stored under this class's simple name and set back to "open" each
        // time the view is built; prompts guarded by it compare against "open".
        SettingStatus.putStatus(UserApp.getApp().getBaseContext(), isOpenVoicePlayer, BloodSugarFragment.class.getSimpleName(), "open", R.drawable.mt1);
        StyledText text = new StyledText();
        text.append("点击")
                .appendForeground("\"开始检测\"", UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c))
                .append("前请确认已打开手机蓝牙,并已打开设备")
                .appendForeground("天下医生四合一『智能数字终端』", UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c))
                .append("全家版");
        equipmentName.setText(text);
        MySynthesizer.speak("开始检测前确认打开手机蓝牙，并已打开设备");
        // Limits scanning to the device name in DeviceNameConstant.THREE_MIX_ONE before any scan
        // starts.
        BluetoothController.getInstance().initScanRule(DeviceNameConstant.THREE_MIX_ONE);

        // If Bluetooth is off, asks the user to turn it on as soon as the screen opens.
        checkBluetooth();
        // Toggles between connecting and stopping: while isClick is false the next tap connects,
        // while it is true the next tap stops. The flag flips at the end unless an early return is
        // taken.
        startLinkedEquipment.setOnClickListener((view) -> {
            // Location must be on before scanning; the tap ends here without changing isClick.
            if (!GpsUtil.isOPen(getActivity())) {
                Intent openGpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(openGpsIntent);
                ToastUtil.showMessage("使用检测前请开启定位服务！");
                return;
            }
            // The dialog is shown while no meal time has been chosen, but the tap still goes on to
            // connect.
            if (mState == 0&&dialog!=null) {
                dialog.show();
            }
            // When Bluetooth is supported but off, a connect tap only asks to enable it and
            // returns, so isClick stays false and the next tap tries again.
            if (!isClick && BluetoothController.getInstance().isSupportBluetooth() && !BluetoothController.getInstance().isOpenBluetooth()) {
                checkBluetooth();
                return;
            }
            // Broadcasts the value isClick has before it is flipped below.
            EventBusUtils.post(DoctorInfoEvent.NOTICE_CANCEL_CLICK.setData(isClick));
            if (!isClick) {
                checkBluetooth();
                isStopConnect = false;
                startLinkedEquipment.setText("断开连接");
                // If the meter is already connected, the screen goes straight to the insert-strip
                // step, the same way onConnectedSuccess does.
                if (BluetoothController.getInstance().isConnected(BLUETOOTH_TYPE)) {
                    if(SettingStatus.getStatus(UserApp.getApp().getBaseContext(), BloodSugarFragment.class.getSimpleName()).equals("open")) {
                        MySynthesizer.speak("设备连接成功请插入试纸");
                    }
                    showInBloodStep(3);
                    UUIDConfig.setBloodSugar();
                    BluetoothController.getInstance().setCurrentTime(this);
                } else {
                    if(SettingStatus.getStatus(UserApp.getApp().getBaseContext(), BloodSugarFragment.class.getSimpleName()).equals("open")) {
                        MySynthesizer.speak("正在连接设备，请稍后");
                    }
                    // Each device found is stored for BLUETOOTH_TYPE and a connection is started;
                    // its result arrives in onConnectedSuccess.
                    BluetoothController.getInstance().startScan((device) -> {
                        //读写数据
                        BluetoothController.getInstance().setDevice(BLUETOOTH_TYPE, device);
                        BluetoothController.getInstance().connect(new BluetoothGatt(this));
                    });
                }
            } else {
                // Stopping does not disconnect here; it sets isStopConnect so that a connection
                // completing later is dropped in onConnectedSuccess.
                startLinkedEquipment.setText("开始连接设备");
                isStopConnect = true;
            }
            isClick = !isClick;
        });
        // Switches the stored voice setting between "open" and "close". Muting stops current
        // speech, and turning it on speaks a short confirmation.
        isOpenVoicePlayer.setOnClickListener(view -> {
            if(SettingStatus.getStatus(UserApp.getApp().getBaseContext(), BloodSugarFragment.class.getSimpleName()).equals("open")) {
                MySynthesizer.stop();
                SettingStatus.putStatus(UserApp.getApp().getBaseContext(), isOpenVoicePlayer, BloodSugarFragment.class.getSimpleName(), "close", R.drawable.jy);
            }else {
                SettingStatus.putStatus(UserApp.getApp().getBaseContext(), isOpenVoicePlayer, BloodSugarFragment.class.getSimpleName(), "open", R.drawable.mt1);
                MySynthesizer.speak("开启播报");
            }
        });


        // The dialog is built once per fragment instance; if the view is rebuilt while it exists,
        // it is shown again at once.
        if(dialog==null){
            dialog = CustomDialog.with(getActivity())
                    .setLayoutId(R.layout.test_popwindow_layout)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setCancelStrategy(false, false)
                    .create();
        }else{
            dialog.show();
        }

        // The dialog buttons set mState to 12, 13 and 11, the same codes onViewClicked sets for
        // the afterMealOneHours, afterMealTwoHours and fastMeal views.
        dialog.setCustomClicks((view, dialogView, dialogInterface) -> {
            switch (view.getId()) {
                case R.id.popOne:
                    dialog.dismiss();
                    mState = 12;
                    break;
                case R.id.popTwo:
                    dialog.dismiss();
                    mState = 13;
                    break;
                // Cancel leaves mState unchanged, so while it is still 0 the dialog appears again
                // on the next start tap.
                case R.id.popCancel:
                    dialog.dismiss();
                    break;
                case R.id.popkong:
                    dialog.dismiss();
                    mState = 11;
                    break;
                default:
                    break;
            }
        });

        initVideoView(mFragmentView);
    }
    /**
     * Ticker thread that posts a message to handler once a second; initVideoView replaces it and
     * onDestroy interrupts it.
     */
    private Thread progressThread;
    /**
     * Binds the player views and their listeners; initVideo loads the actual source later.
     */
    private void initVideoView(View layout){
        videoView=layout.findViewById(R.id.videoView);
        videoStatus=layout.findViewById(R.id.videoStatus);
        videoThumbnail=layout.findViewById(R.id.videoThumbnail);
        currentTime=layout.findViewById(R.id.currentTime);
        totalTime=layout.findViewById(R.id.totalTime);
        fullScreen=layout.findViewById(R.id.fullScreen);
        progressBar=layout.findViewById(R.id.progressBar);
        controller=layout.findViewById(R.id.controller);
        fl_video=layout.findViewById(R.id.fl_video);
        // The first tap hides the cover image, then each tap toggles playback.
        videoStatus.setOnClickListener(v->{
            videoThumbnail.setVisibility(View.GONE);
            if (videoView.isPlaying()){
                pauseVideo();
            }else {
                startVideo();
            }
        });
        videoView.setOnClickListener(v->{
            if (controller.getVisibility()==View.VISIBLE){
                controller.setVisibility(View.INVISIBLE);
                videoStatus.setVisibility(View.GONE);
            }else {
                controller.setVisibility(View.VISIBLE);
                videoStatus.setVisibility(View.VISIBLE);
            }
        });
        // Fullscreen pauses the inline player and hands the path, cover and current position to
        // VideoDialog. When the dialog closes, its callback seeks to the position it returns and
        // either resumes or stays paused, as it reports.
        fullScreen.setOnClickListener(v->{
            boolean playing=videoView.isPlaying();
            if (playing){
                pauseVideo();
            }
            VideoDialog dialog=new VideoDialog(getActivity(),videoPath,thumbnailPath,videoView.getCurrentPosition(),playing,(position, autoPlay)->{
                videoView.seekTo(position);
                videoThumbnail.setVisibility(View.GONE);
                if (autoPlay){
                    startVideo();
                }else {
                    pauseVideo();
                }
            });
            dialog.show();
        });
        // This thread runs once a second until the view is built again or the fragment is
        // destroyed. The handler does the UI work on the main thread and only acts while the
        // video is playing.
        if (progressThread != null) {
            progressThread.interrupt();
        }
        progressThread = new Thread(()->{
            while (!Thread.currentThread().isInterrupted()){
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
    //播放视频
    private void startVideo(){
        // Hides the controls while playing; pauseVideo shows them again with the other icon.
        videoView.start();
        videoStatus.setImageResource(R.drawable.icon_video_player);
        videoStatus.setVisibility(View.GONE);
        controller.setVisibility(View.INVISIBLE);
    }
    //暂停视频
    private void pauseVideo(){
        videoView.pause();
        videoStatus.setImageResource(R.drawable.icon_video_stop);
        videoStatus.setVisibility(View.VISIBLE);
        controller.setVisibility(View.VISIBLE);
    }
    //初始化视频
    private void initVideo(String url,String thumbnailUrl){
        // Keeps the URLs so the fullscreen dialog can reopen the same clip.
        videoPath=url;
        thumbnailPath=thumbnailUrl;
        if (videoView.isPlaying()){
            pauseVideo();
        }
        // Resets the cover and time labels before the new clip loads; the listeners set below
        // replace the previous ones on each call.
        videoThumbnail.setVisibility(View.VISIBLE);
        progressBar.setSecondaryProgress(0);
        currentTime.setText("00:00");
        totalTime.setText("00:00");
        // An empty URL leaves the previous source in place.
        if (!EmptyUtils.isEmpty(url)){
            videoView.setVideoURI(Uri.parse(url));
        }
        if (thumbnailUrl!=null){
            GlideUtilsLx.setImgeView(videoThumbnail,thumbnailUrl);
        }
        // The duration is only known once the video is prepared, so the progress maximum and total
        // time are set here. For example, 125000 ms shows as "02:05". Minutes keep counting past
        // one hour, so a 61-minute clip shows "61:00".
        videoView.setOnPreparedListener(mp -> {
            videoStatus.setClickable(true);
            int duration=videoView.getDuration();
            progressBar.setMax(duration);
            totalTime.setText(Listener.formatTime(duration / 1000));
            // During step 1 only the drip clip (dripStep not 0) starts by itself; the collection
            // clip waits for a tap.
            if (stepType==1){
                if (dripStep!=0){//滴血
                    videoThumbnail.setVisibility(View.GONE);
                    startVideo();
                }
            }
        });
        // On completion the bar and both labels are filled to the full duration.
        videoView.setOnCompletionListener(mp -> {
            videoStatus.setImageResource(R.drawable.icon_video_stop);
            videoStatus.setVisibility(View.VISIBLE);
            controller.setVisibility(View.VISIBLE);
            int duration=videoView.getDuration();
            progressBar.setSecondaryProgress(duration);
            currentTime.setText(Listener.formatTime(duration / 1000));
            totalTime.setText(Listener.formatTime(duration / 1000));
            // During step 1 the end of the collection clip loads the drip clip, which then starts
            // by itself through the prepared listener above.
            if (stepType==1&&dripStep==0){
                dripStep=1;
                //采血视频播放完，播放滴血视频
                initVideo(VideoConfig.getSingleDripVideo(),VideoConfig.getSingleDripImg());
            }
        });

        videoView.setOnErrorListener((mp, what, extra) -> {
            videoStatus.setImageResource(R.drawable.icon_video_stop);
            videoStatus.setVisibility(View.VISIBLE);
            controller.setVisibility(View.VISIBLE);
            return false;
        });
        // Returning true marks every info event as handled; only the start of buffering shows a
        // loading message.
        videoView.setOnInfoListener((mp, what, extra) -> {
            if (what==MediaPlayer.MEDIA_INFO_BUFFERING_START){
                ToastUtil.showMessage("加载中...");
            }
            return true;
        });
    }
    /**
     * Handles the ticker's messages on the main thread and shows progress as secondary progress;
     * at 45000 ms the label reads "00:45".
     */
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (videoView.isPlaying()){
                int duration=videoView.getDuration();
                int current=videoView.getCurrentPosition();
                progressBar.setMax(duration);
                progressBar.setSecondaryProgress(current);
                currentTime.setText(Listener.formatTime(current / 1000));
            }
        }
    };

    /**
     * 显示用户当前步骤
     *
     * @param isType 传step
     *               1为插入传 1,代表 当前需要滴入血液
     *               2为正在检测，传 2
     *               3为已连接设备,传 3  当前需要插入试纸
     *               0为 设备处于未连接状态，传 0
     *               -1为 试纸拔出、过期或类型错误，传 -1
     */

    private void showInBloodStep(int isType) {
        this.stepType=isType;
        // Any earlier expired-strip notice is hidden on each step change, so ERR2 has to show it
        // after calling this method.
        paperExpired.setVisibility(View.GONE);
        // Step 1, strip inserted: marks step three green, hides the reminder image and starts the
        // collection clip with dripStep reset to 0, so the drip clip follows it.
        if (isType == 1) {
            threeStepPoint.setBackgroundResource(R.drawable.circular_point_green_bg);
            threeStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));

            imgRemind.setVisibility(View.GONE);

            fl_video.setVisibility(View.VISIBLE);
            this.dripStep=0;
            //播放采血视频
            initVideo(VideoConfig.getSingleCollectVideo(),VideoConfig.getSingleCollectImg());
        } else if (isType == 2) {
            fourStepPoint.setBackgroundResource(R.drawable.circular_point_green_bg);
            fourStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));

            Glide.with(UserApp.getApp().getBaseContext()).load(R.drawable.wait_time).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(MyUtil.dip2px(UserApp.getApp().getBaseContext(), 80),
                    MyUtil.dip2px(UserApp.getApp().getBaseContext(), 70))).into(imgRemind);
            imgRemind.setVisibility(View.VISIBLE);

            fl_video.setVisibility(View.GONE);
            pauseVideo();
        }else if (isType==0){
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
        }else if (isType!=-1){
            twpStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
            twoStepPoint.setBackgroundResource(R.drawable.circular_point_green_bg);
            startLinkedEquipment.setVisibility(View.GONE);

            imgRemind.setVisibility(View.GONE);

            //播放插入试纸视频
            fl_video.setVisibility(View.VISIBLE);
            initVideo(VideoConfig.getSingleInsertVideo(),VideoConfig.getSingleInsertImg());
        }else {//试纸拔出、过期或类型错误
            threeStepPoint.setBackgroundResource(R.drawable.circular_point_white_bg);
            threeStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));

            fourStepPoint.setBackgroundResource(R.drawable.circular_point_white_bg);
            fourStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));

            imgRemind.setVisibility(View.GONE);

            //播放插入试纸视频
            fl_video.setVisibility(View.VISIBLE);
            initVideo(VideoConfig.getSingleInsertVideo(),VideoConfig.getSingleInsertImg());
        }
    }

    /**
     * Set from the enable-Bluetooth result and cleared when Bluetooth is unsupported.
     */
    private boolean isOpenBlue = false;

    /**
     * Set when a strip for another measurement is reported and cleared when a strip is inserted or
     * removed; while it is set, result commands only speak an error.
     */
    boolean typeError = false;

    private boolean isClick;//用户是否是点击 未连接设备
    /**
     * True once the user stops or the fragment is destroyed; a connection that completes then is
     * dropped at once.
     */
    private boolean isStopConnect;

    /**
     * Meal-time code sent as the reading's remark: 0 until a choice is made, otherwise 11, 12 or
     * 13.
     */
    private int mState = 0;

    /**
     * 判断当前用户是否 插入试纸
     */
    private boolean isInsert = false;

    //蓝牙设备类型
    private int BLUETOOTH_TYPE = CheckDeviceId.BLOOD_SUGAR;

    /**
     * Uploads one reading; on success it opens the result screen and finishes the host activity.
     */
    @SuppressLint("CheckResult")
    public void processData(double value) {
        if (typeError) {
            MySynthesizer.speak("试纸类型错误");
            return;
        }
        // The meter is disconnected before the upload, so after a failed save the user has to
        // connect again to retest.
        BluetoothController.getInstance().disconnect();
        double gluData = value;
        //数据参数
        List<BloodSugarBean> list = new ArrayList<>();
        list.clear();

        BloodSugarBean bean = new BloodSugarBean();
        // The value is formatted by MyUtil.formatGluData, and only the formatted string is sent.
        bean.setBloodSugar(String.valueOf(MyUtil.formatGluData(gluData)));
        bean.setRemark(mState);
        bean.setSource(2);
        bean.setTime(System.currentTimeMillis());
        list.add(bean);

        ProgressDialogUtil.showProgressDialog(getActivity());
        // The same timestamp goes into the request and into the result intent, so both refer to
        // the same record.
        final long time = System.currentTimeMillis();
        Log.e("tag", "执行这儿---"+list.size()+"   "+String.valueOf(MyUtil.formatData1(gluData)));
        // Sends memberId, the device id and upload type held by ManualActivity, plus the factory
        // id and code id from the current strip; testStripFactoryId stays 0 unless checkId got an
        // id back.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.saveBloodSugar(list, "" + memberId, 2, time
                , ManualActivity.Device_Id, serviceType, ManualActivity.uploadType,testStripFactoryId,codeId), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String message, String code) {
                ProgressDialogUtil.closeProgressDialog();
                showToast(message);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String s) {
                Log.e("serviceTyp杠杆", serviceType+"");
                Log.e("血糖数据",new Gson().toJson(baseHttpBean));
                // The response is serialised again and parsed as CheckResultBean; its object is
                // read below for getPreDiabetes.
                CheckResultBean checkResultBean = new Gson().fromJson(new Gson().toJson(baseHttpBean), CheckResultBean.class);

                showToast("保存成功");
                ProgressDialogUtil.closeProgressDialog();
                Intent intent = new Intent(getContext(), CheckResultAty.class);
                intent.putExtra("status", 1);
                intent.putExtra("test", test);
                intent.putExtra("testType", test);
                intent.putExtra("bean", fbean);
                intent.putExtra("sex", fbean.sex);
                intent.putExtra("source", 2);
                intent.putExtra("time", time);
                intent.putExtra("index", 1);
                intent.putExtra("serviceType", serviceType);
                intent.putExtra("checkResultBean", checkResultBean);
                intent.putExtra("preDiabetesBean", checkResultBean.getObject().getPreDiabetes());
                startActivity(intent);
                // Finishing right after startActivity leaves the result screen in place of the
                // host activity; ExerciseInfo is posted after that.
                getActivity().finish();
                EventBusUtils.post(new ExerciseInfo());
            }
        });

    }

    /**
     * Connection events posted elsewhere: both reset isClick so the next tap connects again, and a
     * disconnect also returns the steps to 0.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(DoctorInfoEvent event) {
        switch (event) {
            case NOTICE_BLUETOOTH_DISCONNECT:
                isClick = false;
                showInBloodStep(0);
                break;
            case NOTICE_BLUETOOTH_CONNECT_FAIL:
                isClick = false;
                startLinkedEquipment.setText("开始连接设备");
                break;
            default:
                break;
        }
    }

    /**
     * Only asks for Bluetooth to be turned on; the outcome arrives in onActivityResult.
     */
    private void checkBluetooth() {
        if (BluetoothController.getInstance().isSupportBluetooth()) {
            if (!BluetoothController.getInstance().isOpenBluetooth()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
        } else {
            isOpenBlue = false;
            showToast("设备不支持蓝牙");
        }
    }


    /**
     * Builds the fragment with the argument keys that injectFragment reads back.
     */
    public static BloodSugarFragment newInstance(int index, int test,long memberId,FamilyBean fbean, int serviceType) {

        Bundle bundle = new Bundle();
        BloodSugarFragment fragment = new BloodSugarFragment();
        bundle.putInt("test", test);
        bundle.putInt("index", index);
        bundle.putLong("memberId", memberId);
        bundle.putParcelable("bean", fbean);
        bundle.putInt("serviceType", serviceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Highlights the chosen meal-time view, greys the other two and stores its code in mState.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fastMeal:
                fastMeal.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
                fastMeal.setBackgroundResource(R.drawable.test_type_green_tv_bg);
                afterMealOneHours.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
                afterMealOneHours.setBackgroundResource(R.drawable.test_type_gray_tv_bg);
                afterMealTwoHours.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
                afterMealTwoHours.setBackgroundResource(R.drawable.test_type_gray_tv_bg);
                mState = 11;
                break;
            case R.id.afterMealOneHours:

                afterMealOneHours.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
                afterMealOneHours.setBackgroundResource(R.drawable.test_type_green_tv_bg);
                fastMeal.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
                fastMeal.setBackgroundResource(R.drawable.test_type_gray_tv_bg);
                afterMealTwoHours.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
                afterMealTwoHours.setBackgroundResource(R.drawable.test_type_gray_tv_bg);
                mState = 12;
                break;
            case R.id.afterMealTwoHours:

                afterMealTwoHours.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
                afterMealTwoHours.setBackgroundResource(R.drawable.test_type_green_tv_bg);
                fastMeal.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
                fastMeal.setBackgroundResource(R.drawable.test_type_gray_tv_bg);
                afterMealOneHours.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
                afterMealOneHours.setBackgroundResource(R.drawable.test_type_gray_tv_bg);
                mState = 13;
                break;
        }
    }


    /**
     * @param requestCode 请求开启蓝牙时传入的 requestCode
     * @param resultCode  最终蓝牙打开结果 resultCode= -1 即手机蓝牙开启成功
     * @param data        返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK, which is -1, is the only result code treated as success.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT) {
            // 其余 resultCode 均视为开启失败
            if (resultCode == Activity.RESULT_OK) {
                isOpenBlue = true;
                showToast("蓝牙开启成功");
            } else {
                isOpenBlue = false;
                showToast("蓝牙开启被拒绝，部分功能禁用");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops playback, sets the voice status to "close", cancels the countdown, interrupts the
        // ticker and clears queued handler messages so no tick reaches the views after
        // destruction, then drops the Bluetooth connection.
        super.onDestroy();
        isStopConnect = true;
        videoView.stopPlayback();
        SettingStatus.putStatus(UserApp.getApp().getBaseContext(), isOpenVoicePlayer, BloodSugarFragment.class.getSimpleName(), "close", R.drawable.jy);
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
        if (progressThread != null) {
            progressThread.interrupt();
            progressThread = null;
        }
        handler.removeCallbacksAndMessages(null);
        BluetoothController.getInstance().disconnect();
    }

    @Override
    public void onConnectedSuccess(BleDevice device, android.bluetooth.BluetoothGatt gatt, int status) {
        // If the user pressed stop while the connection was being made, the new connection is
        // dropped instead of used.
        if (isStopConnect) {
            BluetoothController.getInstance().disconnect();
        } else {
            if(SettingStatus.getStatus(UserApp.getApp().getBaseContext(), BloodSugarFragment.class.getSimpleName()).equals("open")) {
                MySynthesizer.speak("设备连接成功请插入试纸");
            }
            showInBloodStep(3);
            // Selects the blood-sugar settings in UUIDConfig before setCurrentTime, which is given
            // this fragment.
            UUIDConfig.setBloodSugar();
            BluetoothController.getInstance().setDevice(BLUETOOTH_TYPE, device);
            BluetoothController.getInstance().setCurrentTime(this);
        }
    }

    /**
     * Successful writes need no follow-up here.
     */
    @Override
    public void writeSuccess(int current, int total, byte[] justWrite) {

    }

    @Override
    public void writeFail(BleException exception) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the inline clip whenever the fragment leaves the foreground.
        pauseVideo();
    }


    /**************************************** 蓝牙命令处理 *********************************************************/
    private LanYaCommand mCurrentCommand;

    /**
     * 处理设备返回的蓝牙命令
     *
     * @param laYaCommand 解析出的命令
     * @param value       命令内容或参数
     */
    public void onReceiveLaYaCommand(@NonNull LanYaCommand laYaCommand, @Nullable String value) {
        // Reacts to one parsed command. Commands that need an argument arrive here with that
        // argument as value; other commands arrive with their own text.
        Log.e("tag", "onReceiveLaYaCommand() called with: laYaCommand = [" + laYaCommand + "], value = [" + value + "]");
        switch (laYaCommand) {
            // End of test: needs a matching strip and an earlier BLOOD_SUGAR command; value holds
            // the raw reading.
            case TEXT_OVER:
                if (typeError) {
                    MySynthesizer.speak("试纸类型错误");
                    tv_error.setText("试纸类型错误");
                    return;
                }
                if (!isInsert) {
                    MySynthesizer.speak("请重新插入试纸");
                    return;
                }
                Log.e("tag", "TEXT_OVER  "+value);
                // The cached text may contain either spelling of the marker. The part after it is
                // read as hex digits and parsed into codeId; with no marker, subCache stays empty.
                String subCache="";
                if(cacheCodeIdHexStr.contains("CODE_ID:")){
                    subCache=cacheCodeIdHexStr.substring(cacheCodeIdHexStr.indexOf("CODE_ID:") + "CODE_ID:".length());
                }else if(cacheCodeIdHexStr.contains("Code_Id:")){
                    subCache=cacheCodeIdHexStr.substring(cacheCodeIdHexStr.indexOf("Code_Id:") + "Code_Id:".length());
                }

                Log.e("蓝牙设备数据", "subCache===" + subCache);
                codeId=FCmdUtils.parseCodeId(ByteUtils.hexStringToBytes(subCache));
                // The code is checked with the server only when UserApp.isNew is set; otherwise
                // the reading is saved at once.
                if (UserApp.isNew){

                    // An empty code, or one starting with "000000", shows a message but still
                    // saves the reading, without a factory id.
                    if (TextUtil.isEmpty(codeId)||codeId.startsWith("000000")){
                        //code为空或为 0
                        DialogUtil.showMsg(getActivity(), "请使用当前试纸桶的code卡校验后再进行检测！");
                        ToPressData(value);
                        return;
                    }else {
                        // checkId saves the reading from its callbacks, on success and on failure
                        // alike.
                        checkId(value);
                    }
                }else {
                    ToPressData(value);
                }

                break;
            // Strip in: clears any earlier type error, hides the countdown and moves to step 1.
            case TEXT_PAPER_IN:
                typeError = false;
                MySynthesizer.speak("试纸已插入请滴入血液");
                if (mTimer.getVisibility() == View.VISIBLE){
                    mTimer.setVisibility(View.GONE);
                }
                showInBloodStep(1);
                break;
            // Blood applied: starts the countdown with the length set by BLOOD_SUGAR and shows
            // step 2.
            case DROP_LIQUID:
                if (typeError) {
                    MySynthesizer.speak("试纸类型错误");
                    tv_error.setText("试纸类型错误");
                    return;
                }
                if (!isInsert) {
                    MySynthesizer.speak("请重新插入试纸");
                    return;
                }
                if(SettingStatus.getStatus(UserApp.getApp().getBaseContext(), BloodSugarFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak("血液滴入成功请等待结果");
                }
                countDownTime();
                mTimer.setVisibility(View.VISIBLE);
                showInBloodStep(2);
                break;
            // Strip out: clears the error and insert flags, so later result commands are refused
            // until a new BLOOD_SUGAR arrives.
            case TEXT_PAPER_OUT:
                // Skipped while the host activity is gone or closing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                typeError = false;
                isInsert = false;
                tv_error.setText("");
                MySynthesizer.speak("试纸已拔出");
                if (mTimer.getVisibility() == View.VISIBLE){
                    mTimer.setVisibility(View.GONE);
                }
                showInBloodStep(-1);

                break;
            // Device error: the description is spoken, but only the expired-strip description
            // changes the steps and shows the notice.
            case ERR2:
                if (typeError) {
                    MySynthesizer.speak("试纸类型错误");
                    tv_error.setText("试纸类型错误");
                    return;
                }
                if (!isInsert) {
                    MySynthesizer.speak("请重新插入试纸");
                    return;
                }
                if(SettingStatus.getStatus(UserApp.getApp().getBaseContext(), BloodSugarFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak(laYaCommand.getDesc().equals("试纸过期")?"试纸已过期，请更换试纸":laYaCommand.getDesc());
                }
                if (mTimer.getVisibility() == View.VISIBLE){
                    mTimer.setVisibility(View.GONE);
                }
                if (laYaCommand.getDesc().equals("试纸过期")){
                    showInBloodStep(-1);
                    paperExpired.setText("试纸已过期，请更换试纸");
                    paperExpired.setVisibility(View.VISIBLE);
                }
                break;
            // Marks a strip as inserted and takes the countdown length from the argument plus one
            // second, so "9" gives 10000 ms. A non-numeric argument throws NumberFormatException.
            case BLOOD_SUGAR:
                if (typeError) {
                    MySynthesizer.speak("试纸类型错误");
                    tv_error.setText("试纸类型错误");
                    return;
                }
                isInsert = true;
                Log.e("tag", "-----检测倒计时D：" + value);
                if (value != null)
                    time = (Integer.parseInt(value) + 1) * 1000;
                break;
            // Strips for other measurements set typeError and return the display to step -1; the
            // flag holds until a strip is inserted or removed.
            case URIC_ACID:
            case CHOLESTEROL:
            case BLOOD_KETONE:
                if(SettingStatus.getStatus(UserApp.getApp().getBaseContext(), BloodSugarFragment.class.getSimpleName()).equals("open")) {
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

    /**
     * Countdown shown in mTimer while measuring; cancelled in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Countdown length in ms from the last BLOOD_SUGAR argument; 0 until one arrives, and kept
     * from one test to the next.
     */
    private int time;

    /**
     * 倒计时设置
     */
    private void countDownTime() {
        // Any earlier timer is cancelled and a new one is built with the current length.
        if (timer != null) {
            timer.cancel();
        }
        {
            // A length of 0 falls back to 6000 ms; ticks come once a second.
            timer = new CountDownTimer(time == 0 ? 6 * 1000 : time, 1000) {
                @Override
                public void onTick(long l) {

                    // Shows whole seconds remaining, rounded down, so 4300 ms shows "4s".
                    mTimer.setText(String.valueOf(l / 1000 + "s"));
                }

                @Override
                public void onFinish() {
                    mTimer.setVisibility(View.GONE);
                }
            };
        }
        timer.start();
    }

    /**
     * Text received but not yet ended by a newline; a partial line waits here for the next
     * notification.
     */
    private String mUnAnalysisCommand = "";

    /**
     * 分析命令:
     * 把命令分解为:
     * <p>
     * xxx\n
     * <p>
     * xxx:xxx\n
     * <p>
     * 的形式
     */
    private void analysisCommand() {
        // Handles one line per call and recurses on the rest: for "A\nB\nC" it handles "A" and "B"
        // and keeps "C".
        int indexOfEnter = mUnAnalysisCommand.indexOf("\n");
        if (indexOfEnter >= 0) {
            String cmdOrArg = mUnAnalysisCommand.substring(0, indexOfEnter);
            // A pending command that needs an argument takes this whole line as its value.
            if (mCurrentCommand != null) {
                onReceiveLaYaCommand(mCurrentCommand, cmdOrArg);
                mCurrentCommand = null;
            } else {
                LanYaCommand command = LanYaCommand.getCommand(cmdOrArg);
                // Lines that match no known command are logged and dropped.
                if (command == null) {
                    Log.e("tag", "丢弃命令:" + cmdOrArg);
                } else {
                    if (command.isNeedArg()) {
                        mCurrentCommand = command;
                    } else {
                        onReceiveLaYaCommand(command, cmdOrArg);
                    }
                }
            }
            // Removes the handled line and its newline before the next round.
            mUnAnalysisCommand = mUnAnalysisCommand.substring(indexOfEnter + 1);
            analysisCommand();
        }
    }

    //提交商家id
    private int testStripFactoryId;
    /**
     * Code id parsed at the end of a test; sent with the reading and checked by checkId.
     */
    private String codeId="";
   //缓存完整的codeid值
    private String cacheCodeIdHexStr = "";
    //判断是否开始缓存
    boolean begainCache;

    /**
     * 蓝牙设备通知的数据
     *
     * @param value 收到的字节
     */
    @Override
    public void onCharacteristicChanged(byte[] value) {
        // Each notification is logged, then checked for code-ID caching and for the two frame
        // prefixes that read device identifiers, and finally fed as text to the command parser.
        Log.e("蓝牙设备数据",HexUtil.formatHexString(value, true));
        String hexStr=ByteUtils.bytesToHexString(value,"");
        Log.e("蓝牙设备数据==>16进制串==",""+hexStr);
        String s = ByteUtils.hex2ASCIIStr(hexStr);
        // A chunk with the marker starts a new cache and resets the factory id to 0. The whole
        // chunk is kept, which is why TEXT_OVER searches for the marker again.
        if (s.contains("CODE_ID:")||s.contains("Code_Id:")) {
            //重新初始化
            cacheCodeIdHexStr = "";
            testStripFactoryId = 0;
            cacheCodeIdHexStr=cacheCodeIdHexStr+s;
            begainCache=true;
        }else if (s.contains("TEXTOVER")||s.contains("TextOver")){
            begainCache=false;
            Log.e("蓝牙设备数据", "cacheCodeIdHexStr===" + cacheCodeIdHexStr);
        }else {
            // Chunks between the two markers are appended as ASCII text.
            if (begainCache){
                String substring = ByteUtils.hex2ASCIIStr(hexStr);
                cacheCodeIdHexStr=cacheCodeIdHexStr+substring;
            }
        }
        Log.e("蓝牙设备数据", "codeID===" + codeId);
        Log.e("蓝牙设备数据", hexStr);
        // A frame with this prefix starts the handle id read in SetDeviceSnUtils and is not passed
        // to the command parser.
        if (hexStr.startsWith("02FD05A1010018FD02")) {//连接蓝牙读取homeid
            //连接蓝牙之后调用
            SetDeviceSnUtils.getInstance().setContext(getActivity());
            SetDeviceSnUtils.getInstance().readHandleHomeId(this,this);
            return;
        }else if (ByteUtils.bytesToHexString(value,"").startsWith("02FD051606")){
            //读取handle homeid
            int startLen=10;
            // The two characters at positions 8 and 9 are read as a decimal byte count, and that
            // many bytes, as hex pairs, are taken from position 10 on. With "04" there, startLen
            // becomes 18 and the id is hexStr.substring(10, 18).
            String substring1 = hexStr.substring(8, 10);
            BigInteger bigInteger=new BigInteger(substring1);
            startLen=startLen+bigInteger.intValue()*2;
            String homeHandleId = hexStr.substring(10, startLen);
            Log.e("SetDeviceSnUtils", "homeHandleId==>" + homeHandleId);
            //获取device
           if (!EmptyUtils.isEmpty(homeHandleId)){
               SetDeviceSnUtils.getInstance().getDEVICESN(homeHandleId.toUpperCase(),this,this);
           }
        }
        // Nine-byte frames that begin and end with 0x02 stop here and never reach the text parser.
        if (value.length==9&&value[0]==0x02&&value[8]==0x02){
            return;
        }
        Log.e("SetDeviceSnUtils","onCharacteristicChanged==>"+HexUtil.formatHexString(value, true));
        Log.e("tag", "-----onCharacteristicChanged----  " + value.toString());
        // NUL and carriage-return characters are removed, so only newlines split commands.
        String cmd = new String(value).replace("\0", "").replace("\r", "");
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(cmd);

        mUnAnalysisCommand += cmd;
        analysisCommand();

    }

    /**
     * Looks up the factory id for codeId; the reading held in comand is saved whether the request
     * succeeds or fails.
     */
    private void checkId(String  comand) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.checkId(codeId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                Log.e("厂商id",message);
                ToastUtil.showMessage(message);
                ToPressData(comand);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String s) {
                TestStripCodeBean testStripCodeBean = new Gson().fromJson(new Gson().toJson(baseHttpBean), TestStripCodeBean.class);
                // Without a response object the factory id keeps its earlier value, which is 0
                // after a fresh code marker.
                if (testStripCodeBean != null && testStripCodeBean.getObject() != null) {
                    testStripFactoryId=testStripCodeBean.getObject().getId();
                }
                Log.e("厂商id", ""+testStripFactoryId);
                ToPressData(comand);
            }
        });
    }

    /**
     * An empty or null reading saves nothing.
     */
    private void ToPressData(@Nullable String value) {
        if (!TextUtils.isEmpty(value)) {
            double pressData = Double.parseDouble(value);
            // The raw reading and "100" go through NumberHelpUtils.getDivideNumber, and the
            // returned string is parsed again before upload; a non-numeric value throws
            // NumberFormatException at Double.parseDouble.
            double finalPress = Double.parseDouble(NumberHelpUtils.getDivideNumber(pressData + "", "100"));
            processData(finalPress);
        }
    }
}
