/*
 * Runs one blood-ketone test strip measurement against a Bluetooth LE meter and uploads the
 * reading. A button press scans for and connects to the meter. Its notifications arrive in
 * onCharacteristicChanged, which answers device-id frames and feeds newline-separated text into
 * analysisCommand. The parsed commands drive step markers, voice prompts, a countdown and a guide
 * video through showInBloodStep. Shared flags isInsert and typeError let later commands act only
 * after a ketone strip has been reported. The final reading is checked against the strip code
 * where required, posted by processData, and the result screen opens in place of this one.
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
import com.norravex.kits.BaseApp;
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
import com.ixrarel.user.bean.DeviceSnBean;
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
import com.ixrarel.user.utils.cardread.Crc8Util;
import com.ixrarel.user.utils.lx.ByteUtils;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.FileUtilsLx;
import com.ixrarel.user.utils.lx.HexUtil;
import com.ixrarel.user.utils.lx.NumberHelpUtils;
import com.ixrarel.user.utils.lx.PopButtonUtils;
import com.ixrarel.user.utils.lx.SetDeviceSnUtils;
import com.ixrarel.user.utils.lx.StringUtils;
import com.ixrarel.user.voice.MySynthesizer;
import com.ixrarel.user.business.home.fetalheartrate.util.Listener;
import com.yuki.library.timeselector.utils.TextUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 血酮检测界面
 */

public class BloodKetoneFragment extends BaseFragment implements BluetoothGatt.OnConnectCallback, BluetoothNotify.NotifyDataBluetooth, BluetoothWrite.WriteDataBluetooth {
    /**
     * Step markers and labels that showInBloodStep colours green or white for the current stage;
     * the first pair is only bound here and never recoloured.
     */
    View oneStepPoint;
    View twoStepPoint;
    View threeStepPoint;
    View fourStepPoint;

    TextView oneStepText;
    TextView twpStepText;
    TextView threeStepText;
    TextView fourStepText;
    /**
     * Voice toggle icon; whether prompts are spoken is stored by SettingStatus under this class's
     * simple name as "open" or "close".
     */
    ImageView isOpenVoicePlayer;
    /**
     * Connect button; its text switches between "开始连接设备" and "断开连接" as isClick flips.
     */
    TextView startLinkedEquipment;
    ImageView imgRemind;
    /**
     * Shows the seconds left in the result countdown started by countDownTime.
     */
    TextView mTimer;
    TextView paperExpired;
    TextView equipmentName;

    /**
     * True after a press that started connecting; flipped on each press and reset to false by the
     * disconnect and connect-fail events, so the next press connects again.
     */
    private boolean isClick;
    /**
     * A command that needs an argument and is waiting for the next text line to arrive; null when
     * no argument is pending.
     */
    private LanYaCommand mCurrentCommand;

    private FamilyBean fbean;

    private int stepType;//0-断开连接 1-插入试纸 2-滴入血液 3-连接成功 -1-拨出试纸
    /**
     * Read from the arguments and passed unchanged to the upload request and the result screen.
     */
    int serviceType;
    private CountDownTimer timer;
    /**
     * Countdown length in milliseconds taken from the ketone command's argument; 0 means none
     * arrived and countDownTime falls back to 6 s.
     */
    private int time;

    private CustomVideoView videoView;
    private ImageView videoStatus;
    private ImageView videoThumbnail;
    private ImageView fullScreen;
    private TextView totalTime, currentTime;
    private ProgressBar progressBar;
    private FrameLayout controller;
    private int dripStep;//0-初始化 1-重新播放滴血

    private int index;

    LinearLayout fl_video;

    @Override
    protected int getViewLayout() {
        return R.layout.f_blood_ketone_layout;
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    private TextView tv_error;

    /**
     * Set when the user presses disconnect or the fragment is destroyed, so a connection that
     * completes afterwards is dropped at once in onConnectedSuccess.
     */
    private boolean isStopConnect;

    /**
     * Reads the arguments written by newInstance, so the keys here must match those and the
     * fragment must be built through newInstance or getArguments() is null. Then it sets the hint
     * text, speaks the opening prompt, sets the scan rule used later by startScan, asks for
     * Bluetooth and prepares the video views.
     */
    @Override
    protected void injectFragment(View view) {
        Log.e("血酮检测界面", "血酮检测界面");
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
        imgRemind = view.findViewById(R.id.imgRemind);
        mTimer = view.findViewById(R.id.timer);
        paperExpired = view.findViewById(R.id.paperExpired);
        equipmentName = view.findViewById(R.id.equipmentName);
        tv_error = view.findViewById(R.id.tv_error);
        // Both clickable views share onViewClicked, which switches on the view id.
        startLinkedEquipment.setOnClickListener(this::onViewClicked);
        isOpenVoicePlayer.setOnClickListener(this::onViewClicked);
        memberId = getArguments().getLong("memberId");
        test = getArguments().getInt("test");
        fbean = getArguments().getParcelable("bean");
        index = getArguments().getInt("index");
        serviceType = getArguments().getInt("serviceType");
        StyledText styledText = new StyledText();
        // The hint is built from plain segments with two of them coloured by the theme colour.
        styledText.append("点击").appendForeground("\"开始检测\"", UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c)).append("前请确认已打开手机蓝牙,并已打开设备").appendForeground("示例健康四合一『智能数字终端』", UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c)).append("全家版");
        equipmentName.setText(styledText);
        // This first prompt is spoken whether or not the voice setting is "open".
        MySynthesizer.speak("开始检测前确认打开手机蓝牙，并已打开设备");
        // The scan rule has to be in place before onViewClicked calls startScan, since the scan
        // relies on the rule set here.
        BluetoothController.getInstance().initScanRule(DeviceNameConstant.THREE_MIX_ONE);
        checkBluetooth();
        // Must run before any showInBloodStep call, because that method calls initVideo and
        // pauseVideo on the views bound here.
        initVideoView(view);

    }




    /**
     * 初始化视频
     *
     * @param videoPath     视频地址
     * @param thumbnailPath 视频缩略图地址
     */
    private void initVideo(String videoPath, String thumbnailPath) {
        // The paths are kept so the full-screen dialog can reopen the same clip.
        this.videoPath = videoPath;
        this.thumbnailPath = thumbnailPath;
        // Stops the old clip before its source is replaced.
        if (videoView.isPlaying())
            pauseVideo();
        videoThumbnail.setVisibility(View.VISIBLE);
        // Progress and time labels go back to zero until the new clip is prepared.
        progressBar.setSecondaryProgress(0);
        currentTime.setText("00:00");
        totalTime.setText("00:00");
        // An empty path leaves the view's current source untouched.
        if (!EmptyUtils.isEmpty(videoPath))
            videoView.setVideoURI(Uri.parse(videoPath));
        if (thumbnailPath != null)
            GlideUtilsLx.setImgeView(videoThumbnail, thumbnailPath);
        // The listeners are reassigned on every call, so they always read the current stepType and
        // dripStep when they fire.
        videoView.setOnPreparedListener(it -> {
            videoStatus.setClickable(true);
            int duration = videoView.getDuration();
            progressBar.setMax(duration);
            // Milliseconds to mm:ss, minutes counting past the hour, e.g. 754000 ms shows "12:34".
            totalTime.setText(Listener.formatTime(duration / 1000));
            // Only the drip clip plays by itself: stepType 1 with dripStep already 1. The collect
            // clip (dripStep 0) waits for a tap.
            if (stepType == 1 && dripStep != 0) {
                videoThumbnail.setVisibility(View.GONE);
                startVideo();
            }
        });
        // On completion the bar is filled to the full duration and both labels show the total
        // length.
        videoView.setOnCompletionListener(it -> {
            videoStatus.setImageResource(R.drawable.icon_video_stop);
            videoStatus.setVisibility(View.VISIBLE);
            controller.setVisibility(View.VISIBLE);
            int duration = videoView.getDuration();
            progressBar.setSecondaryProgress(duration);
            currentTime.setText(Listener.formatTime(duration / 1000));
            totalTime.setText(Listener.formatTime(duration / 1000));
            // Chains the collect clip into the drip clip. dripStep is set to 1 before initVideo so
            // the drip clip autoplays once prepared and its own completion does not chain again.
            if (stepType == 1 && dripStep == 0) {
                dripStep = 1;
                initVideo(VideoConfig.getSingleDripVideo(), VideoConfig.getSingleDripImg());
            }
        });
        // On a playback error the play icon and controls come back so the user can try again.
        videoView.setOnErrorListener((mp, what, extra) -> {
            videoStatus.setImageResource(R.drawable.icon_video_stop);
            videoStatus.setVisibility(View.VISIBLE);
            controller.setVisibility(View.VISIBLE);
            return false;
        });
        // Every info event is reported as handled; buffering start also shows a loading toast.
        videoView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                ToastUtil.showMessage("加载中...");
            }
            return true;
        });
    }

    /**
     * Binds the player views, wires the tap handlers and starts the once-a-second progress ticker
     * that feeds handler.
     */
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
        // A tap on the play icon hides the thumbnail and toggles between playing and paused.
        videoStatus.setOnClickListener(v -> {
            videoThumbnail.setVisibility(View.GONE);
            if (videoView.isPlaying())
                pauseVideo();
            else
                startVideo();
        });
        // A tap on the video shows or hides the control overlay together with the play icon.
        videoView.setOnClickListener(v -> {
            if (controller.getVisibility() == View.VISIBLE) {
                controller.setVisibility(View.INVISIBLE);
                videoStatus.setVisibility(View.GONE);
            } else {
                controller.setVisibility(View.VISIBLE);
                videoStatus.setVisibility(View.VISIBLE);
            }
        });
        // Playback is paused here and resumed, or left paused, by the dialog's callback according
        // to what the user did in full screen.
        fullScreen.setOnClickListener(v -> {
            boolean isPlaying = videoView.isPlaying();
            if (isPlaying)
                pauseVideo();
            // The dialog gets the current position and whether the clip was playing. Its callback
            // returns the position to seek to and whether to play, so the inline view continues
            // where full screen stopped.
            new VideoDialog(getActivity(), videoPath, thumbnailPath, videoView.getCurrentPosition(), isPlaying, (seekTo, play) -> {
                videoView.seekTo(seekTo);
                videoThumbnail.setVisibility(View.GONE);
                if (play)
                    startVideo();
                else
                    pauseVideo();
            }).show();
        });
        // Posts a tick each second to refresh playback progress until the thread is interrupted.
        if (progressThread != null)
            progressThread.interrupt();
        // The ticker thread only sends messages; the UI is touched by handler, which the
        // no-argument constructor binds to the looper of the thread that built the fragment.
        progressThread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    break;
                }
                handler.sendEmptyMessage(0);
            }
        });
        progressThread.start();
    }

    private Thread progressThread;

    /**
     * Starting playback hides the overlay so the video is unobscured.
     */
    private void startVideo() {
        videoView.start();
        videoStatus.setImageResource(R.drawable.icon_video_player);
        videoStatus.setVisibility(View.GONE);
        controller.setVisibility(View.INVISIBLE);
    }

    /**
     * Called from showInBloodStep and onPause whether or not anything is playing; it always leaves
     * the overlay visible.
     */
    private void pauseVideo() {
        videoView.pause();
        videoStatus.setImageResource(R.drawable.icon_video_stop);
        videoStatus.setVisibility(View.VISIBLE);
        controller.setVisibility(View.VISIBLE);
    }

    private String videoPath;
    private String thumbnailPath;

    /**
     * Receives the ticker's message 0 each second and refreshes progress only while playing. The
     * secondary progress serves as the playback position, e.g. 65000 ms gives 65 to formatTime.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (videoView.isPlaying()) {
                int duration = videoView.getDuration();
                int position = videoView.getCurrentPosition();
                progressBar.setMax(duration);
                progressBar.setSecondaryProgress(position);
                currentTime.setText(Listener.formatTime(position / 1000));
            }
        }
    };

    /**
     * Member whose result is saved; sent as text in the upload request.
     */
    private long memberId;
    /**
     * Test kind from the arguments, sent to the result screen under both "test" and "testType".
     */
    private int test;

    private boolean isVisitCard;

    /**
     * Packs the values into the arguments under the keys that injectFragment reads back.
     */
    public static BloodKetoneFragment newInstance(int index, int test, long memberId, FamilyBean fbean, int serviceType) {
        Bundle args = new Bundle();
        BloodKetoneFragment fragment = new BloodKetoneFragment();
        args.putLong("memberId", memberId);
        args.putInt("test", test);
        args.putInt("index", index);
        args.putParcelable("bean", fbean);
        args.putInt("serviceType", serviceType);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the system to enable Bluetooth with request code 1, the code onActivityResult checks;
     * unsupported hardware only gets a toast.
     */
    private void checkBluetooth() {
        // 显示对话框请求用户权限打开蓝牙
        if (BluetoothController.getInstance().isSupportBluetooth()) {
            if (!BluetoothController.getInstance().isOpenBluetooth()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableBtIntent, 1);
            }
        } else {
            showToast("设备不支持蓝牙");
        }
    }

    private boolean isOpenBlue = false;
    /**
     * Set true by the ketone command and cleared on strip removal. Drip, result and expiry
     * commands are refused while it is false.
     */
    private boolean isInsert = false;

    /**
     * Handles only request code 1, the Bluetooth enable request from checkBluetooth, and reports
     * the user's answer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                showToast("蓝牙开启成功");
                isOpenBlue = true;
            } else {
                isOpenBlue = false;
                showToast("蓝牙开启被拒绝，部分功能禁用");
            }
        }
    }

    //蓝牙连接成功回调
    @Override
    public void onConnectedSuccess(BleDevice bleDevice, android.bluetooth.BluetoothGatt bluetoothGatt, int status) {
        // A connection that finishes after the user pressed disconnect, or after onDestroy, is
        // closed straight away.
        if (isStopConnect) {
            BluetoothController.getInstance().disconnect();
            return;
        }
        if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), BloodKetoneFragment.class.getSimpleName()).equals("open")) {
            MySynthesizer.speak("设备连接成功请插入试纸");
        }
        // Moves to the connected stage and its insert-strip video. The UUIDs are then selected and
        // the device stored under key 37, the same key onViewClicked checks with isConnected.
        showInBloodStep(3);
        UUIDConfig.setBloodSugar();
        BluetoothController.getInstance().setDevice(37, bleDevice);
        BluetoothController.getInstance().setCurrentTime(this);

    }

    //蓝牙写出数据回调
    @Override
    public void writeSuccess(int service, int characteristic, byte[] data) {
        // Successful writes are only logged; writeFail ignores failures.
        Log.e("蓝牙血酮写入数据", HexUtil.formatHexString(data, true));
    }

    /**
     * Strip code parsed from the cached code-id text; sent to checkId and with the upload.
     */
    private String codeId = "";

    @Override
    public void writeFail(BleException exception) {

    }

    /**
     * Text received but not yet ended by a newline; analysisCommand consumes whole lines and
     * leaves the tail here.
     */
    private String mUnAnalysisCommand = "";

    /**
     * Each notification goes through several checks in turn. Code-id text is cached, and the two
     * device-id frames are answered and leave early. Nine-byte frames that start and end with byte
     * 2 are dropped. All other text goes to the line parser.
     */
    @Override
    public void onCharacteristicChanged(byte[] data) {
        Log.e("蓝牙设备数据", HexUtil.formatHexString(data, true));
        String dataString = ByteUtils.bytesToHexString(data, "");//转成十六进制
        Log.e("蓝牙设备数据==>16进制串==", "" + dataString);

        // The hex form is turned back into characters so the code-id markers can be found in the
        // text.
        String finalStr = ByteUtils.hex2ASCIIStr(dataString);
        // A code-id marker starts a new cache and resets the factory id to 0, so an earlier
        // strip's code cannot carry over.
        if (finalStr.contains("CODE_ID:") || finalStr.contains("Code_Id:")) {
            cacheCodeIdHexStr = "";
            testStripFactoryId = 0;
            cacheCodeIdHexStr += finalStr;
            begainCache = true;
        } else if (finalStr.contains("TEXTOVER") || finalStr.contains("TextOver")) {
            // The end marker stops caching; the chunk carrying it is not appended.
            begainCache = false;
            Log.e("蓝牙设备数据", "cacheCodeIdHexStr===" + cacheCodeIdHexStr);
        } else {
            // Chunks between the two markers are appended while caching is on.
            if (begainCache) {
                String e = ByteUtils.hex2ASCIIStr(dataString);
                cacheCodeIdHexStr += e;
            }
        }
        Log.e("蓝牙设备数据", dataString);
        // A device request to read the id is handed to SetDeviceSnUtils and kept out of the text
        // parser.
        if (dataString.startsWith("02FD05A1010018FD02")) {//读取ID
            SetDeviceSnUtils.getInstance().setContext(getActivity());
            SetDeviceSnUtils.getInstance().readHandleHomeId(this, this);
            return;
        } else if (dataString.startsWith("02FD051606")) {
            // The length field is read as a decimal number. Characters 8 and 9 are inside the
            // matched prefix and are always "06", so limitLength is 6 and the 12 hex characters
            // after the prefix form the id.
            String lengthString = dataString.substring(8, 10);
            int limitLength = Integer.valueOf(lengthString);//长度
            String homeHandleId = dataString.substring(10, 10 + limitLength * 2);
            Log.e("SetDeviceSnUtils", "homeHandleId==>" + homeHandleId);
            if (!EmptyUtils.isEmpty(homeHandleId)) {
                SetDeviceSnUtils.getInstance().getDEVICESN(homeHandleId.toUpperCase(), this, this);
            }
        }
        Log.e("SetDeviceSnUtils", "onCharacteristicChanged==>" + HexUtil.formatHexString(data, true));
        // Short binary frames framed by byte 2 at both ends are not text commands and are not
        // passed to the parser.
        if (data.length == 9 && data[0] == 2 && data[8] == 2) {
            return;
        }
        Log.e("tag", "-----onCharacteristicChanged----");
        // NUL and carriage return are stripped so that only "\n" splits lines in analysisCommand.
        String dataStr = new String(data).replace("\0", "").replace("\r", "");
        JSONArray array = new JSONArray();
        array.put(dataStr);
        // Appending before parsing lets a line split across several notifications be put back
        // together.
        mUnAnalysisCommand += dataStr;
        analysisCommand();
    }

    /**
     * Looks up the strip factory id for codeId. Both callbacks go on to toPressData, so the
     * reading is uploaded even when the lookup fails.
     */
    private void checkId(String value) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.checkId(codeId), new HttpConnection.NetWorkCall() {
            @Override

            public void Faill(String msg, String code) {
                // On failure the message is shown and testStripFactoryId keeps its value, which is
                // 0 after a new code-id block started.
                Log.e("厂商id", msg);
                ToastUtil.showMessage(msg);
                toPressData(value);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String dismess) {
                // The response is written back to JSON and read as TestStripCodeBean to reach its
                // typed payload.
                TestStripCodeBean object = new Gson().fromJson(new Gson().toJson(bean), TestStripCodeBean.class);
                if (object != null && object.getObject() != null) {
                    testStripFactoryId = object.getObject().getId();
                }
                Log.e("厂商id", "" + testStripFactoryId);
                toPressData(value);
            }
        });
    }

    /**
     * Null or empty values are ignored, so no upload happens without a reading.
     */
    private void toPressData(@Nullable String value) {
        if (!TextUtils.isEmpty(value)) {
            // The value is first normalised through a double, e.g. "523" becomes "523.0"; that
            // text and "100" go to getDivideNumber, and its parsed result is passed to
            // processData.
            processData(Double.parseDouble(NumberHelpUtils.getDivideNumber("" + Double.parseDouble(value), "100")));
        }
    }

    /**
     * Takes one complete line at a time and recurses on the rest. For example, with a buffer of
     * "A\n12\nB" where A needs an argument, A is stored, "12" is delivered as A's value, and "B"
     * stays buffered until its newline arrives.
     */
    private void analysisCommand() {
        String cmdOrArg = "";
        int index = mUnAnalysisCommand.indexOf("\n");
        if (index >= 0) {
            cmdOrArg = mUnAnalysisCommand.substring(0, index);//命令
            Log.e("蓝牙血酮数据AA", cmdOrArg);
            if (mCurrentCommand != null) {
                onReceiveLaYaCommand(mCurrentCommand, cmdOrArg);
                mCurrentCommand = null;
            } else {
                LanYaCommand command = LanYaCommand.getCommand(cmdOrArg);
                if (command == null) {
                    Log.e("tag", "丢弃命令:" + cmdOrArg);
                } else if (command.isNeedArg()) {
                    mCurrentCommand = command;//记录命令, 等待收参数
                } else {
                    onReceiveLaYaCommand(command, cmdOrArg);
                }
            }
            // Drops the consumed line and its newline before recursing; a buffer without a newline
            // ends the recursion.
            mUnAnalysisCommand = mUnAnalysisCommand.substring(index + 1);
            analysisCommand(); // 继续解析剩余命令
        }
    }

    /**
     * 处理数据
     *
     * @param value
     */
    public void onReceiveLaYaCommand(@NonNull LanYaCommand laYaCommand, @Nullable String value) {
        // Dispatches on the parsed command. Most strip steps first check typeError, then isInsert,
        // and speak a correction and return if a check fails. These correction prompts ignore the
        // voice setting; the normal progress prompts respect it.
        Log.e("tag", "onReceiveLaYaCommand() called with: laYaCommand = [" + laYaCommand + "], value = [" + value + "]");
        switch (laYaCommand) {
            case TEXT_OVER: {
                // After a wrong strip type no result is processed until the strip is removed.
                if (typeError) {//试纸类型
                    MySynthesizer.speak("试纸类型错误");
                    tv_error.setText("试纸类型错误");
                    return;
                }
                if (!isInsert) {
                    MySynthesizer.speak("请重新插入试纸");//试纸没插入不能解析
                    return;
                }
                String cacheCodeId = "";
                // The code text starts right after the 8-character marker, whichever of the two
                // spellings was received.
                if (cacheCodeIdHexStr.contains("CODE_ID:")) {
                    cacheCodeId = cacheCodeIdHexStr.substring(cacheCodeIdHexStr.indexOf("CODE_ID:") + 8);
                } else if (cacheCodeIdHexStr.contains("Code_Id:")) {
                    cacheCodeId = cacheCodeIdHexStr.substring(cacheCodeIdHexStr.indexOf("Code_Id:") + 8);
                }
                Log.e("蓝牙设备数据", "subCache===" + cacheCodeId);
                // The cached text is treated as hex, turned into bytes and parsed by FCmdUtils
                // into the strip code.
                byte[] cacheCode = ByteUtils.hexStringToBytes(cacheCodeId);
                codeId = FCmdUtils.parseCodeId(cacheCode);
                // Only when UserApp.isNew is set is the code verified with the server before
                // uploading.
                if (UserApp.isNew) {
                    // A missing code or one starting with six zeros shows a warning, but the
                    // reading is still uploaded, without a factory lookup.
                    if (TextUtil.isEmpty(codeId) || codeId.startsWith("000000")) {
                        DialogUtil.showMsg(getActivity(), "请使用当前试纸桶的code卡校验后再进行检测！");
                        toPressData(value);
                        break;
                    }
                    checkId(value);
                } else {
                    toPressData(value);
                }
            }
            break;
            case TEXT_PAPER_IN: {
                Log.e("试纸已插入请滴入血液", "试纸已插入请滴入血液");
                // A newly inserted strip clears a previous type error; isInsert is only set later
                // by the ketone command.
                typeError = false;
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), BloodKetoneFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak("试纸已插入请滴入血液");
                }
                // Hides a countdown left over from an earlier test.
                if (mTimer.getVisibility() == View.VISIBLE) {
                    mTimer.setVisibility(View.GONE);
                }
                showInBloodStep(1);
            }
            break;
            // Strips for other measurements share one path: an error message, typeError set, and
            // the steps rolled back to insert.
            case URIC_ACID: //血尿酸
            case CHOLESTEROL://总胆固醇
            case BLOOD_SUGAR: {//血糖
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), BloodKetoneFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak("试纸类型错误");
                }
                tv_error.setText("试纸类型错误");
                typeError = true;
                showInBloodStep(-1);
            }

            break;
            case BLOOD_KETONE: {//血酮
                if (typeError) {
                    MySynthesizer.speak("试纸类型错误");
                    tv_error.setText("试纸类型错误");
                    return;
                }
                // This command marks a ketone strip as inserted, which lets the drip, result and
                // expiry commands through.
                isInsert = true;
                Log.e("tag", "-----检测倒计时C：" + value);
                if (value != null) {
                    // The argument is seconds and one extra second is added, e.g. "10" gives (10 +
                    // 1) * 1000 = 11000 ms.
                    time = (Integer.parseInt(value) + 1) * 1000;
                }
            }
            break;
            // Blood dropped on the strip: the countdown starts and the screen switches to the
            // waiting image.
            case DROP_LIQUID: {//滴入血液
                if (typeError) {
                    MySynthesizer.speak("试纸类型错误");
                    tv_error.setText("试纸类型错误");
                    return;
                }
                if (!isInsert) {
                    MySynthesizer.speak("请重新插入试纸");//试纸没插入不能解析
                    return;
                }
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), BloodKetoneFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak("血液滴入成功请等待结果");
                }
                // The timer is made visible before countDownTime starts writing to it.
                mTimer.setVisibility(View.VISIBLE);
                countDownTime();
                showInBloodStep(2);
            }
            break;
            case TEXT_PAPER_OUT://拨出试纸
                // Nothing is updated once the hosting activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                // Strip removal clears both flags and the error text, so the next strip starts
                // fresh.
                typeError = false;
                isInsert = false;
                tv_error.setText("");
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), BloodKetoneFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak("试纸已拔出");
                }
                if (mTimer.getVisibility() == View.VISIBLE) {
                    mTimer.setVisibility(View.GONE);
                }
                showInBloodStep(-1);

                break;
            // Device error report; only the expiry description changes the screen, other
            // descriptions are spoken only.
            case ERR2://过期
                if (typeError) {
                    MySynthesizer.speak("试纸类型错误");
                    tv_error.setText("试纸类型错误");
                    return;
                }
                if (!isInsert) {
                    MySynthesizer.speak("请重新插入试纸");//试纸没插入不能解析
                    return;
                }
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), BloodKetoneFragment.class.getSimpleName()).equals("open")) {
                    // The expiry description is replaced by a longer prompt; any other description
                    // is spoken as it is.
                    MySynthesizer.speak(laYaCommand.getDesc().equals("试纸过期") ? "试纸已过期，请更换试纸" : laYaCommand.getDesc());
                }
                if (mTimer.getVisibility() == View.VISIBLE) {
                    mTimer.setVisibility(View.GONE);
                }
                // showInBloodStep hides paperExpired, so it must run before the notice is shown or
                // the notice would be hidden at once.
                if (laYaCommand.getDesc().equals("试纸过期")) {
                    showInBloodStep(-1);
                    paperExpired.setText("试纸已过期，请更换试纸");
                    paperExpired.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;

        }
    }

    /**
     * True between the code-id marker and the end marker, while notification text is appended to
     * cacheCodeIdHexStr.
     */
    boolean begainCache;
    private String cacheCodeIdHexStr = "";

    /**
     * 显示不同的实验界面
     */
    private void showInBloodStep(int type) {
        // Values are 1 inserted, 2 dripped, -1 removed, 0 disconnected; any other value, as 3
        // passed on connect, is treated as connected.
        this.stepType = type;
        // The expiry notice is cleared on every stage change.
        paperExpired.setVisibility(View.GONE);
        if (type == 1) {//插入试纸
            threeStepPoint.setBackgroundResource(R.drawable.circular_point_green_bg);
            threeStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
            imgRemind.setVisibility(View.GONE);
            fl_video.setVisibility(View.VISIBLE);
            // dripStep goes back to 0 before the collect clip loads, so that clip does not
            // autoplay and its completion chains to the drip clip.
            dripStep = 0;
            initVideo(VideoConfig.getSingleCollectVideo(), VideoConfig.getSingleCollectImg());
        } else if (type == 2) {//滴入血液
            fourStepPoint.setBackgroundResource(R.drawable.circular_point_green_bg);
            fourStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
            // An animated waiting image is loaded at 80 x 70 dp with resource disk caching.
            Glide.with(UserApp.getApp().getBaseContext()).load(R.drawable.wait_time).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .override(MyUtil.dip2px(UserApp.getApp().getBaseContext(), 80), MyUtil.dip2px(UserApp.getApp().getBaseContext(), 70))).into(imgRemind);
            imgRemind.setVisibility(View.VISIBLE);
            fl_video.setVisibility(View.GONE);
            // The video is hidden and paused while waiting for the result.
            pauseVideo();
        } else if (type == -1) {//拨出试纸
            threeStepPoint.setBackgroundResource(R.drawable.circular_point_white_bg);
            threeStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
            fourStepPoint.setBackgroundResource(R.drawable.circular_point_white_bg);
            fourStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
            imgRemind.setVisibility(View.GONE);
            fl_video.setVisibility(View.VISIBLE);
            // Removal rolls steps three and four back to white and replays the insert-strip guide.
            initVideo(VideoConfig.getSingleInsertVideo(), VideoConfig.getSingleInsertImg());
        } else if (type == 0) {//断开
            twpStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
            twoStepPoint.setBackgroundResource(R.drawable.circular_point_white_bg);
            threeStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
            threeStepPoint.setBackgroundResource(R.drawable.circular_point_white_bg);
            fourStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
            fourStepPoint.setBackgroundResource(R.drawable.circular_point_white_bg);
            // Disconnect hides the countdown and shows the connect button again for a new attempt.
            mTimer.setVisibility(View.GONE);
            startLinkedEquipment.setVisibility(View.VISIBLE);
            startLinkedEquipment.setText("开始连接设备");
            imgRemind.setVisibility(View.VISIBLE);
            fl_video.setVisibility(View.GONE);
            pauseVideo();
        } else {//连接成功
            // Connected: step two turns green, the connect button is hidden and the insert-strip
            // guide loads.
            twpStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
            twoStepPoint.setBackgroundResource(R.drawable.circular_point_green_bg);
            startLinkedEquipment.setVisibility(View.GONE);
            imgRemind.setVisibility(View.GONE);
            fl_video.setVisibility(View.VISIBLE);
            initVideo(VideoConfig.getSingleInsertVideo(), VideoConfig.getSingleInsertImg());
        }
    }

    //倒计时
    private void countDownTime() {
        // Any earlier timer is cancelled and a new one is built with the current duration, or 6 s
        // if none was received.
        if (timer != null) {
            timer.cancel();
        }
        {
            // The timer ticks every 1000 ms over time, or 6000 ms when no argument arrived.
            timer = new CountDownTimer(time == 0 ? 1000 * 6 : time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left, e.g. 10400 ms remaining shows "10s".
                    mTimer.setText(String.valueOf((millisUntilFinished / 1000) + "s"));
                }

                @Override
                public void onFinish() {
                    // The timer is only hidden when it finishes; the result itself comes from the
                    // result command.
                    mTimer.setVisibility(View.GONE);
                }

            };
        }
        timer.start();
    }

    /**
     * Factory id from checkId, sent with the upload; 0 when no lookup succeeded since the last
     * code-id block.
     */
    private int testStripFactoryId;

    /**
     * Disconnects the meter, then posts the single ketone value. On success it opens the result
     * screen with the saved record and closes this activity; on failure it only reports the
     * message.
     */
    @SuppressLint("CheckResult")
    public void processData(double bloodSugar) {
        // The link is dropped before the upload, so once a reading is taken this device sends no
        // more commands.
        BluetoothController.getInstance().disconnect();
        List<BaseDataBean> value = new ArrayList<>();
        value.clear();
        BaseDataBean dataBean = new BaseDataBean();
        // The reading is sent as one keyed entry under "bloodKetone".
        dataBean.setKey("bloodKetone");
        dataBean.setValue(MyUtil.formatData(bloodSugar) + "");
        value.add(dataBean);
        ProgressDialogUtil.showProgressDialog(getActivity());
         // This local timestamp hides the countdown field of the same name and is shared by the
         // request and the result screen.
         final long time = System.currentTimeMillis();
        Log.e("tag", "执行这儿---  " + value.size()+"   "+MyUtil.formatData(bloodSugar));
        // The formatted value is parsed back to a number; an empty value counts as 0.
        double lastVal = EmptyUtils.isEmpty(value.get(0).getValue()) ? 0 : Double.parseDouble(value.get(0).getValue());
        // Sends the member, the timestamp, the device id stored by getDEVICESN, the service type,
        // the value, the factory id and the strip code together with fixed arguments.
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.DATA.saveAllSugar(value, memberId + "", 2, time, ManualActivity.Device_Id,
                        serviceType, lastVal, 4, ManualActivity.uploadType,
                        testStripFactoryId, codeId), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String msg, String code) {
                        // The progress dialog is closed on both paths.
                        ProgressDialogUtil.closeProgressDialog();
                        showToast(msg);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean bean, String dismess) {
                        Log.e("serviceTyp杠杆", serviceType + "");
                        Log.e("血酮尿酸总但数据", new Gson().toJson(bean));
                        // The response is converted to CheckResultBean for the result screen.
                        CheckResultBean checkResultBean = new Gson().fromJson(new Gson().toJson(bean), CheckResultBean.class);
                        showToast("保存成功");
                        ProgressDialogUtil.closeProgressDialog();
                        // The result screen gets the member bean, test kind, timestamp and service
                        // type; it is started before this activity finishes.
                        Intent intent = new Intent(getContext(), CheckResultAty.class);
                        intent.putExtra("status", 1);
                        intent.putExtra("bean", fbean);
                        intent.putExtra("test", test);
                        intent.putExtra("testType", test);
                        intent.putExtra("bean", fbean);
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

    //断开连接
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(DoctorInfoEvent event) {
        // Bus events about the link: a disconnect resets the screen to stage 0, and a failed
        // connect only restores the button. Both clear isClick.
        switch (event) {
            case NOTICE_BLUETOOTH_DISCONNECT:
                isClick = false;
                showInBloodStep(0);
                break;
            case NOTICE_BLUETOOTH_CONNECT_FAIL:
                isClick = false;
                startLinkedEquipment.setText("开始连接设备");
                break;
        }
    }

    boolean typeError = false;

    /**
     * Handles the connect button and the voice toggle.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.startLinkedEquipment:
                //开启定位
                if (!GpsUtil.isOPen(getActivity())) {
                    // With location services off, the settings screen opens and the press ends
                    // without flipping isClick, so the next press tries again.
                    Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivity(i);
                    ToastUtil.showMessage("使用检测前请开启定位服务！");
                    return;
                }
                // Broadcasts the state before this press flips it.
                EventBusUtils.post(DoctorInfoEvent.NOTICE_CANCEL_CLICK.setData(isClick));
                if (!isClick) {
                    // Clears any earlier stop request so the coming connection is kept.
                    isStopConnect = false;
                    startLinkedEquipment.setText("断开连接");
                    // 连接前先扫描再连接
                    if (BluetoothController.getInstance().isConnected(37)) {
                        // A device already connected under key 37 skips scanning and goes straight
                        // to the connected stage.
                        if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), BloodKetoneFragment.class.getSimpleName()).equals("open")) {
                            MySynthesizer.speak("设备连接成功请插入试纸");
                        }
                        showInBloodStep(3);
                        UUIDConfig.setBloodSugar();//设置蓝牙uuid
                        BluetoothController.getInstance().setCurrentTime(this);
                    } else {
                        if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), BloodKetoneFragment.class.getSimpleName()).equals("open")) {
                            MySynthesizer.speak("正在连接设备，请稍后");
                        }
                        // Scans with the rule set in injectFragment; the found device is stored
                        // under key 37 and connected, and success comes back through
                        // onConnectedSuccess.
                        BluetoothController.getInstance().startScan(bleDevice -> {
                            BluetoothController.getInstance().setDevice(37, bleDevice);
                            BluetoothController.getInstance().connect(new BluetoothGatt(this));
                        });
                    }
                } else {
                    // A second press does not disconnect directly; isStopConnect makes a
                    // connection that completes later drop itself.
                    startLinkedEquipment.setText("开始连接设备");
                    isStopConnect = true;
                }
                // Each successful press alternates between connecting and stopping.
                isClick = !isClick;
                break;
            case R.id.isOpenVoicePlayer://开启播放
                // Flips the stored voice setting and its icon; turning voice off also stops any
                // prompt being spoken.
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), BloodKetoneFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.stop();
                    SettingStatus.putStatus(UserApp.getApp().getBaseContext(), isOpenVoicePlayer, BloodKetoneFragment.class.getSimpleName(), "close", R.drawable.jy);
                } else {
                    SettingStatus.putStatus(UserApp.getApp().getBaseContext(), isOpenVoicePlayer, BloodKetoneFragment.class.getSimpleName(), "open", R.drawable.mt1);
                    MySynthesizer.speak("开启播报");
                }
                break;
        }
    }

    /**
     * Asks the server for the serial of the device id read from the meter. A returned serial is
     * stored and written back to the meter; otherwise the raw id is stored as the device id.
     */
    public void getDEVICESN(String homeHandleId) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDEVICESN(homeHandleId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                // Only a 400 reply shows a popup, with the message cleaned by getkg and its
                // newlines removed; other failures are only logged.
                if (code.equals("400")) {
                    String s = StringUtils.getkg(msg);
                    String result = s.replace("\n", "");
                    PopButtonUtils.getInstance().showOneButton(getActivity(), result);
                }
                Log.e("蓝牙网络错误", msg + "   " + code);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String dismess) {
                Log.e("蓝牙设备检测数据", new Gson().toJson(bean) + "kk");
                DeviceSnBean deviceSnBean = new Gson().fromJson(new Gson().toJson(bean), DeviceSnBean.class);
                // The serial goes to the shared field used by processData and to the "Device_Id"
                // file.
                if (!EmptyUtils.isEmpty(deviceSnBean.getObject().getDeviceSn())) {
                    ManualActivity.Device_Id = deviceSnBean.getObject().getDeviceSn();
                    FileUtilsLx.writeFileData(getActivity(), "Device_Id", deviceSnBean.getObject().getDeviceSn());
                    String data8 = deviceSnBean.getObject().getDeviceSn();
                    // The first 12 characters must be hex; each pair becomes one value, e.g.
                    // "0A1B2C3D4E5F" gives 10, 27, 44, 61, 78, 95. Shorter or non-hex text throws
                    // here.
                    int one = Integer.parseInt(data8.substring(0, 2), 16);
                    int two = Integer.parseInt(data8.substring(2, 4), 16);
                    int three = Integer.parseInt(data8.substring(4, 6), 16);
                    int four = Integer.parseInt(data8.substring(6, 8), 16);
                    int five = Integer.parseInt(data8.substring(8, 10), 16);
                    int six = Integer.parseInt(data8.substring(10, 12), 16);
                    Log.e("字符串数据", one + "   " + two + "  " + three + "  " + four + "   " + five + "   " + six);
                    // The CRC input is the two header values 0x17 and 0x06 followed by the six
                    // serial values.
                    Integer[] lengths = {Integer.parseInt("17", 16), Integer.parseInt("06", 16), one, two, three, four, five, six};
                    // The frame places the six serial bytes and the CRC between fixed start and
                    // end bytes.
                    byte[] data8Test = new byte[]{(byte) 0x02, (byte) 0xfd, (byte) 0x17, (byte) 0x06, (byte) one, (byte) two, (byte) three, (byte) four, (byte) five, (byte) six
                            , (byte) Crc8Util.getInstance().compute(lengths), (byte) 0xfd, (byte) 0x02};
                    UUIDConfig.setBloodSugar();//设置蓝牙uuid
                    // The UUIDs are selected first so the write goes to the characteristic used
                    // for this meter.
                    BluetoothController.getInstance().writeCharacteristic(data8Test, BloodKetoneFragment.this, BloodKetoneFragment.this, false);
                    Log.e("蓝牙写入数据这了", HexUtil.formatHexString(data8Test, true) + "  " + Crc8Util.getInstance().compute(lengths));
                } else {
                    // Without a serial from the server, the raw id read from the meter is stored
                    // as the device id.
                    FileUtilsLx.writeFileData(getActivity(), "Device_Id", homeHandleId);
                }
                Log.e("蓝牙血酮数据网络", FileUtilsLx.readFileData(BaseApp.getContextObject(), "Device_Id"));
            }
        });
    }

    /**
     * Sends a fixed frame to the meter, the same write path getDEVICESN uses.
     */
    public void readHandleHomeId() {
        byte[] data8Test = new byte[]{(byte) 0x02, (byte) 0xfd, (byte) 0x16, (byte) 0x01, (byte) 0x00, (byte) 0x5F, (byte) 0xfd, (byte) 0x02};
        UUIDConfig.setBloodSugar();//设置蓝牙uuid
        BluetoothController.getInstance().writeCharacteristic(data8Test, this, this, false);
        Log.e("全家版", "读取id发送完毕");
    }

    /**
     * Stops further connections and playback, disconnects, ends the ticker thread and clears
     * pending ticks so handler does nothing after the views are gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isStopConnect = true;
        videoView.stopPlayback();
        BluetoothController.getInstance().disconnect();
        if (progressThread != null)
            progressThread.interrupt();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        // Any playing guide video is paused when the fragment leaves the foreground.
        super.onPause();
        pauseVideo();
    }
}
