/*
 * Runs one cholesterol test-strip measurement over Bluetooth, from connecting to the meter through
 * to saving the result and opening the result screen. Pressing the connect button scans for the
 * meter or connects to it through the shared BluetoothController, and connection callbacks come
 * back to this fragment. Each notification packet goes through onCharacteristicChanged. A code-id
 * is cached from the text between the CODE_ID and TEXTOVER markers, and the text is split into
 * newline-ended LanYaCommand values. The shared flags isInsert, typeError and mCurrentCommand
 * carry state between commands. Those commands drive the step indicator, the voice prompts, the
 * instruction videos and the countdown. At test end the value is uploaded, after an optional
 * server check of the code-id.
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
import android.support.v4.content.ContextCompat;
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
import com.ixrarel.user.utils.lx.NumberHelpUtils;
import com.ixrarel.user.utils.lx.SetDeviceSnUtils;
import com.ixrarel.user.voice.MySynthesizer;
import com.ixrarel.user.business.home.fetalheartrate.util.Listener;
import com.yuki.library.timeselector.utils.TextUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The fragment itself is the connect, notify and write callback, so passing this to BluetoothGatt,
 * setCurrentTime and SetDeviceSnUtils routes every device event back into the methods below.
 */
public class CholesterolFragment extends BaseFragment implements BluetoothGatt.OnConnectCallback, BluetoothNotify.NotifyDataBluetooth , BluetoothWrite.WriteDataBluetooth {


    /**
     * 是否试纸插入
     */
    private boolean isInsert = false;
    /**
     * 计时器数时间
     */
    private int time;
    /**
     * 需要解析的命令
     */
    private LanYaCommand mCurrentCommand;
    /**
     * Holds decoded text that has not yet ended in a newline; analysisCommand removes complete
     * lines from the front and leaves any partial line here for the next packet.
     */
    private String mUnAnalysisCommand = "";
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
    private CountDownTimer timer;
    private long memberId;
    /**
     * False means the next button press connects and true means it stops; it is flipped only when
     * a press gets past the GPS and Bluetooth checks, and connection events reset it to false.
     */
    private boolean isClick;
    private int test;
    private FamilyBean fbean;
    private int index;
    /**
     * When true, a connection that succeeds later is dropped at once in onConnectedSuccess; set by
     * the second button press and by onDestroy.
     */
    private boolean isStopConnect;
    int serviceType;
    /**
     * Last value given to showInBloodStep; the video prepared and completion listeners read it to
     * chain the collect and drip videos only while a strip is inserted (step 1).
     */
    private int stepType;


    private CustomVideoView videoView;
    private ImageView videoStatus;
    private ImageView videoThumbnail;
    private ImageView fullScreen;
    private TextView currentTime;
    private TextView totalTime;
    /**
     * 控制菜单
     */
    private FrameLayout controller;
    /**
     * 加载进度(显示播放进度)
     */
    private ProgressBar progressBar;
    /**
     * Remembered so the full-screen dialog can reopen the video and thumbnail currently loaded by
     * initVideo.
     */
    private String videoPath;
    private String thumbnailPath;

    private boolean isVisitCard;


    /**
     * Packs the caller's values into arguments under keys that injectFragment reads back, so the
     * two sets of keys must stay identical.
     */
    public static CholesterolFragment newInstance(int index,int test, long memberId, FamilyBean beans, int serviceType){
        CholesterolFragment fragment = new CholesterolFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("memberId",memberId);
        bundle.putInt("test",test);
        bundle.putInt("index",index);
        bundle.putParcelable("bean",beans);
        bundle.putInt("serviceType",serviceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_cholesterol;
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    /**
     * Binds the views, reads the arguments and shows the connect hint. It then sets the scan rule,
     * asks for Bluetooth if it is off and builds the video views, which also starts the progress
     * thread.
     */
    @Override
    protected void injectFragment(View view) {
        Log.e("总胆固醇界面","总胆固醇界面");
        oneStepPoint=view.findViewById(R.id.oneStepPoint);
        twoStepPoint=view.findViewById(R.id.twoStepPoint);
        threeStepPoint=view.findViewById(R.id.threeStepPoint);
        fourStepPoint=view.findViewById(R.id.fourStepPoint);
        oneStepText=view.findViewById(R.id.oneStepText);
        twpStepText=view.findViewById(R.id.twpStepText);
        threeStepText=view.findViewById(R.id.threeStepText);
        fourStepText=view.findViewById(R.id.fourStepText);
        isOpenVoicePlayer = view.findViewById(R.id.isOpenVoicePlayer);
        startLinkedEquipment= view.findViewById(R.id.startLinkedEquipment);
        tv_error = view.findViewById(R.id.tv_error);
        startLinkedEquipment.setOnClickListener(v -> {
            onViewClicked(v);
        });
        isOpenVoicePlayer.setOnClickListener(v -> {
            onViewClicked(v);
        });
        imgRemind=view.findViewById(R.id.imgRemind);
        mTimer= view.findViewById(R.id.timer);
        paperExpired=view.findViewById(R.id.paperExpired);
        equipmentName= view.findViewById(R.id.equipmentName);
        memberId = getArguments().getLong("memberId");
        test=getArguments().getInt("test");
        fbean = getArguments().getParcelable("bean");
        index = getArguments().getInt("index");
        serviceType=getArguments().getInt("serviceType");
        StyledText text = new StyledText();
        text.append("点击");
        // Voice prompts are switched to open every time the view is built; onDestroy switches them
        // to close, so each visit starts with prompts on.
        SettingStatus.putStatus(UserApp.getApp().getBaseContext(),isOpenVoicePlayer,CholesterolFragment.class.getSimpleName(),"open",R.drawable.mt1);
        text.appendForeground("\"开始检测\"",UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c))
                .append("前请确认已打开手机蓝牙,并已打开设备")
                .appendForeground("天下医生四合一『智能数字终端』",UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c))
                .append("全家版");
        equipmentName.setText(text);
        // Spoken without checking the voice status, which was set to open just above anyway.
        MySynthesizer.speak("开始检测前确认打开手机蓝牙，并已打开设备");
        // The scan rule must be set before any startScan call made by the connect button.
        BluetoothController.getInstance().initScanRule(DeviceNameConstant.THREE_MIX_ONE);

        checkBluetooth();

        //视频相关
        initVideoView(view);

    }
    /**
     * Handles the connect button and the voice toggle; the connect button alternates between
     * starting a connection and marking it stopped, based on isClick.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startLinkedEquipment:
                //判断是否开启了GPS
                if (!GpsUtil.isOPen(getActivity())) {
                    // With location off, the press opens location settings and returns without
                    // flipping isClick, so the user must press again after enabling it.
                    activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    ToastUtil.showMessage("使用检测前请开启定位服务！");
                } else {
                    // checkBluetooth may launch the enable request; while Bluetooth is still off,
                    // a connect press stops here, unflipped, and the user presses again once it is
                    // on.
                    checkBluetooth();
                    if (!isClick && BluetoothController.getInstance().isSupportBluetooth() && !BluetoothController.getInstance().isOpenBluetooth()) {
                        return;
                    }
                    // Posts isClick before it is flipped, so listeners receive true when this
                    // press is a stop and false when it is a connect.
                    EventBusUtils.post(DoctorInfoEvent.NOTICE_CANCEL_CLICK.setData(isClick));
                    if (!isClick) {
                        isStopConnect = false;
                        startLinkedEquipment.setText("断开连接");
                        // If the meter is already connected, this skips scanning and performs the
                        // same steps as onConnectedSuccess; showInBloodStep(3) falls to its last
                        // branch, marking step two and hiding the button.
                        if (BluetoothController.getInstance().isConnected(CheckDeviceId.CHOLESTEROL)) {
                            if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), CholesterolFragment.class.getSimpleName()).equals("open")) {
                                MySynthesizer.speak("设备连接成功请插入试纸");
                            }
                            showInBloodStep(3);
                            UUIDConfig.setBloodSugar();
                            BluetoothController.getInstance().setCurrentTime(this);
                        } else {
                            //扫描设备
                            //播报
                            if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), CholesterolFragment.class.getSimpleName()).equals("open")) {
                                MySynthesizer.speak("正在连接设备，请稍后");
                            }
                            // The first matching device from the scan is stored under the
                            // cholesterol id and connected; the outcome arrives in
                            // onConnectedSuccess or as a connect-fail event.
                            BluetoothController.getInstance().startScan(device -> {
                                BluetoothController.getInstance().setDevice(CheckDeviceId.CHOLESTEROL, device);
                                BluetoothController.getInstance().connect(new BluetoothGatt(this));

                            });
                        }
                    } else {
                        // A stop press does not disconnect here; it only sets isStopConnect so
                        // that a connection finishing later is dropped.
                        startLinkedEquipment.setText("开始连接设备");
                        isStopConnect = true;
                    }
                    isClick = !isClick;
                }
                break;
            case R.id.isOpenVoicePlayer:
                // Toggles the stored voice status and its icon; turning it off also stops any
                // speech in progress.
                if(SettingStatus.getStatus(UserApp.getApp().getBaseContext(),CholesterolFragment.class.getSimpleName()).equals("open")){
                    MySynthesizer.stop();
                    SettingStatus.putStatus(UserApp.getApp().getBaseContext(),isOpenVoicePlayer,CholesterolFragment.class.getSimpleName(),"close",R.drawable.jy);
                }else {
                    SettingStatus.putStatus(UserApp.getApp().getBaseContext(),isOpenVoicePlayer,CholesterolFragment.class.getSimpleName(),"open",R.drawable.mt1);
                    MySynthesizer.speak("开启播报");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Request code 1 is the one checkBluetooth uses for the enable request; any other code is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // 如果用户没开启，系统会弹出提示框，用户点击确定按钮，这里能响应
                if (resultCode == Activity.RESULT_OK) {
                    showToast("蓝牙开启成功");
                } else {
                    showToast("蓝牙开启被拒绝，部分功能禁用");
                }
                break;
            default:
        }
    }
    //检查蓝牙
    private void checkBluetooth() {
        // Has three outcomes: no Bluetooth gives a toast, Bluetooth off launches the system enable
        // request, and Bluetooth on does nothing.
        if (BluetoothController.getInstance().isSupportBluetooth()) {
            if (!BluetoothController.getInstance().isOpenBluetooth()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableBtIntent, 1);
            }
        } else {
            showToast("设备不支持蓝牙");
        }

    }

    /**
     * Either drops the connection because the user pressed stop meanwhile, or prompts for a strip,
     * shows the connected step and stores the device before calling setCurrentTime with this
     * fragment as callback.
     */
    @Override
    public void onConnectedSuccess(BleDevice device, android.bluetooth.BluetoothGatt gatt, int status) {
        if(isStopConnect) {
            BluetoothController.getInstance().disconnect();
        }else {
            if(SettingStatus.getStatus(UserApp.getApp().getBaseContext(),CholesterolFragment.class.getSimpleName()).equals("open")){
                MySynthesizer.speak("设备连接成功请插入试纸");
            }
            showInBloodStep(3);
            UUIDConfig.setBloodSugar();
            BluetoothController.getInstance().setDevice(CheckDeviceId.CHOLESTEROL, device);
            BluetoothController.getInstance().setCurrentTime(this);

        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        isStopConnect = true;

        //视频相关
        videoView.stopPlayback();
        if (progressThread != null) {
            progressThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);

        SettingStatus.putStatus(UserApp.getApp().getBaseContext(),isOpenVoicePlayer,CholesterolFragment.class.getSimpleName(),"close",R.drawable.jy);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        BluetoothController.getInstance().disconnect();

    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    /**
     * Write results are required by the interface but nothing here reacts to them.
     */
    @Override
    public void writeFail(BleException exception) {

    }
    @Override
    public void writeSuccess(int code, int currentPackage, byte[] justWrite){

    }


    /**
     * Each packet passes three independent checks in order: code-id caching, the device serial
     * exchange and command parsing. A packet can feed more than one of them.
     */
    @Override
    public void onCharacteristicChanged(byte[] value) {
         Log.e("蓝牙设备数据",HexUtil.formatHexString(value, true)+"   "+value.toString());
         String t = ByteUtils.bytesToHexString(value,"");
            Log.e("蓝牙设备数据==>16进制串==",""+ t);
            String text = ByteUtils.hex2ASCIIStr(t);
            // A chunk holding the code-id marker in either case clears the cache and the strip
            // factory id and starts caching. Later chunks are appended until a chunk with the
            // TEXTOVER marker stops caching, and that final chunk is not appended.
            if (text.contains("CODE_ID:") || text.contains("Code_Id:")) {
                cacheCodeIdHexStr = "";
                testStripFactoryId=0;
                cacheCodeIdHexStr += text;
                begainCache = true;
            } else if (text.contains("TEXTOVER") || text.contains("TextOver")) {
                begainCache = false;
                Log.e("蓝牙设备数据", "cacheCodeIdHexStr===" + cacheCodeIdHexStr);
            } else {
                if (begainCache) {
                    String textAscii = ByteUtils.hex2ASCIIStr(t);
                    cacheCodeIdHexStr += textAscii;
                }
            }

        Log.e("蓝牙设备数据",t);
        // A packet beginning with this fixed prefix starts the handle-id read through
        // SetDeviceSnUtils, which first needs the activity as its context.
        if (t.startsWith("02FD05A1010018FD02")){
            SetDeviceSnUtils.getInstance().setContext(getActivity());
            SetDeviceSnUtils.getInstance().readHandleHomeId(this,this);
        }



        if (ByteUtils.bytesToHexString(value,"").startsWith("02FD051606")) {
            // Characters 8 and 9 of the hex string are read as a decimal byte count, and that many
            // bytes (two hex characters each) follow from character 10; for "04" the id is
            // characters 10 to 17, eight hex characters.
            int sLength = Integer.valueOf(t.substring(8, 10));
            String homeHandleId = t.substring(10, sLength * 2 + 10);
            Log.e("SetDeviceSnUtils", "homeHandleId==>" + homeHandleId);
            if (!EmptyUtils.isEmpty(homeHandleId)) {
                // A non-empty handle id is upper-cased before the serial lookup, with this
                // fragment again as both callbacks.
                SetDeviceSnUtils.getInstance().getDEVICESN(homeHandleId.toUpperCase(), this, this);
            }

        }

        Log.e("SetDeviceSnUtils", "onCharacteristicChanged==>" + HexUtil.formatHexString(value,true));



        if (value.length == 9 && value[0] == (byte) 0x02 && value[8] == (byte) 0x02) return; // 9字节且首尾为0x02的数据包不做命令解析
        Log.e("tag", "-----onCharacteristicChanged----");
        // Removing NUL and carriage return leaves line feed as the only separator that
        // analysisCommand splits on.
        String str = new String(value).replace("\0", "").replace("\r", "");
        JSONArray array = new JSONArray();
        array.put(str);
        mUnAnalysisCommand += str;
        analysisCommand();

    }


    /**
     * Takes the text up to the first line feed. If the previous command is waiting for an
     * argument, this line is that argument. Otherwise the line is looked up as a command: unknown
     * lines are dropped, commands needing an argument are held in mCurrentCommand and others are
     * dispatched at once. The rest is then processed recursively. Example: for buffer "A\n15\nB",
     * where A needs an argument, A is held, then A is dispatched with "15", and "B" waits for more
     * data.
     */
    private void analysisCommand() {
        Log.e("tag", "analysisCommand:" + mUnAnalysisCommand);
        int index = mUnAnalysisCommand.indexOf("\n");
        // 应答指令结尾包含回车换行
        if (index >= 0) {
            String cmdOrArg = mUnAnalysisCommand.substring(0, index);
            Log.e("蓝牙总胆", mUnAnalysisCommand.replace("Device_Id:", ""));
            if (mCurrentCommand != null) { // 上一个命令需要接收参数
                onReceiveLaYaCommand(mCurrentCommand, cmdOrArg);
                mCurrentCommand = null;
            } else {
                LanYaCommand command = LanYaCommand.getCommand(cmdOrArg);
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

            mUnAnalysisCommand = mUnAnalysisCommand.substring(index + 1);
            analysisCommand();
        }
    }
    /**
     * 是否只开始缓存
     */
    boolean begainCache = false;

    /**
     * hex 缓存 code_id
     */
    private String cacheCodeIdHexStr = "";
    //试纸类型error
    boolean typeError = false;
    /**
     * 蓝牙设备一些指令回调
     *
     * @param command
     * @param arg
     */
    public void onReceiveLaYaCommand(@NonNull LanYaCommand command, @Nullable String arg) {
        // Dispatches one parsed command; arg is the following line for commands that need one,
        // otherwise the command line itself. Most prompts are spoken only when voice status is
        // open, but the typeError and not-inserted guards below speak regardless of that setting.
        switch (command) {

            // Reports for blood sugar, uric acid and blood ketone strips are all handled alike: an
            // error text, typeError set and the steps reset. typeError then blocks the
            // cholesterol, error, drop and test-over branches until a strip is inserted or
            // removed.
            case BLOOD_SUGAR:
                //其他类型试纸，提示试纸类型错误
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), CholesterolFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak("试纸类型错误");
                }
                tv_error.setText("试纸类型错误");
                typeError = true;
                showInBloodStep(-1);
                break;
            case URIC_ACID:
                //其他类型试纸，提示试纸类型错误
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), CholesterolFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak("试纸类型错误");
                }
                tv_error.setText("试纸类型错误");
                typeError = true;
                showInBloodStep(-1);
                break;
            case BLOOD_KETONE:
                //其他类型试纸，提示试纸类型错误
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), CholesterolFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak("试纸类型错误");
                }
                tv_error.setText("试纸类型错误");
                typeError = true;
                showInBloodStep(-1);
                break;

            // A cholesterol report is the only place isInsert becomes true; later drop, error and
            // test-over reports are ignored with a re-insert prompt until it does.
            case CHOLESTEROL:
                if(typeError)
                {
                    MySynthesizer.speak("试纸类型错误");
                    tv_error.setText("试纸类型错误");
                    break;
                }


                isInsert = true;
                Log.e("tag", "-----检测倒计时B：" + arg);
                if (arg != null) {
                    // The argument is read as seconds plus one and turned into milliseconds for
                    // the countdown; for "9" the timer runs 10000 ms.
                    time = (Integer.parseInt(arg) + 1) * 1000;
                }
                break;

            // After the guards, the description is spoken, with the expired-strip description
            // replaced by a fuller sentence. The timer is hidden, and only the expired case resets
            // the steps and shows the expired label.
            case ERR2:

                if(typeError)
                {
                    MySynthesizer.speak("试纸类型错误");
                    tv_error.setText("试纸类型错误");
                    break;
                }

                if(!isInsert)
                {
                    MySynthesizer.speak("请重新插入试纸");
                    break;
                }


                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), CholesterolFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak(command.getDesc().equals("试纸过期")?"试纸已过期，请更换试纸":command.getDesc());

                }
                if (mTimer.getVisibility() == View.VISIBLE) {
                    mTimer.setVisibility(View.GONE);
                }
                if (command.getDesc().equals("试纸过期")) {
                    // showInBloodStep hides paperExpired, so the label must be shown after that
                    // call and not before.
                    showInBloodStep(-1);
                    paperExpired.setText("试纸已过期，请更换试纸");
                    paperExpired.setVisibility(View.VISIBLE);
                }
                break;
            case TEXT_PAPER_OUT:  //试纸已经拔出
                // The check stops work if the hosting activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) return;
                // Clearing typeError, isInsert and the error text lets the next strip start from a
                // clean state.
                typeError=false;
                isInsert=false;
                tv_error.setText("");
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), CholesterolFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak("试纸已拔出");

                }
                if (mTimer.getVisibility() == View.VISIBLE) {
                    mTimer.setVisibility(View.GONE);
                }
                showInBloodStep(-1);
                break;
            // Starts the countdown with the time taken from the cholesterol report, or the 6 s
            // default if none was received, and moves to the waiting step.
            case DROP_LIQUID:  //滴入血液请等待结果
                if(typeError)
                {
                    MySynthesizer.speak("试纸类型错误");
                    tv_error.setText("试纸类型错误");
                    break;
                }

                if(!isInsert)
                {
                    MySynthesizer.speak("请重新插入试纸");
                    break;
                }
                  if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), CholesterolFragment.class.getSimpleName()).equals("open")) {
                      MySynthesizer.speak("血液滴入成功请等待结果");
                }
                mTimer.setVisibility(View.VISIBLE);
                countDownTime();
                showInBloodStep(2);
                break;
            case TEXT_PAPER_IN:  //试纸插入，请滴入血液
                // Clears typeError, but isInsert stays as it is until a cholesterol report
                // arrives.
                typeError=false;
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), CholesterolFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak("试纸已插入请滴入血液");
                }
                if (mTimer.getVisibility() == View.VISIBLE) {
                    mTimer.setVisibility(View.GONE);
                }
                showInBloodStep(1);
                break;


            // At test end, the cached text after the code-id marker is converted from hex to bytes
            // and parsed into codeId. The +8 skips exactly the eight characters of either marker
            // spelling, and with no marker subCache stays empty.
            case TEXT_OVER:  //测试结束

                if(typeError)
                {
                    MySynthesizer.speak("试纸类型错误");
                    tv_error.setText("试纸类型错误");
                    break;
                }

                if(!isInsert)
                {
                    MySynthesizer.speak("请重新插入试纸");
                    break;
                }

                String subCache="";
                //检测结束

                if(cacheCodeIdHexStr.contains("CODE_ID:"))
                {
                   subCache= cacheCodeIdHexStr.substring(cacheCodeIdHexStr.indexOf("CODE_ID:")+8);
                }else if(cacheCodeIdHexStr.contains("Code_Id:"))
                {
                    subCache= cacheCodeIdHexStr.substring(cacheCodeIdHexStr.indexOf("Code_Id:")+8);
                }

                Log.e("蓝牙设备数据", "subCache===" +subCache);

                byte[] hex=ByteUtils.hexStringToBytes(subCache);
                codeId = FCmdUtils.parseCodeId(hex);



                // When UserApp.isNew is set, an empty code-id or one starting with six zeros shows
                // a calibration dialog but still uploads; any other code-id is first checked with
                // the server. Without the flag the value is uploaded directly.
                if (UserApp.isNew) {
                    if (TextUtil.isEmpty(codeId) || codeId.startsWith("000000")) {
                        DialogUtil.showMsg(getActivity(), "请使用当前试纸桶的code卡校验后再进行检测！");
                        toPressData(arg);
                    } else {
                        //校验id
                        checkId(arg);
                    }
                } else {
                    toPressData(arg);
                }

                break;
            default:
                break;
                }

            }
    /**
     * @param what inBloodStep  还未准备  待测试   开始采集  正在检测
     * @desc void
     * @method showInBloodStep
     */
    private void showInBloodStep(int what) {

        // 1 means strip inserted: step three is marked and the collect video loads. 2 means blood
        // dropped: step four is marked, the waiting image shown and the video hidden. -1 turns
        // steps three and four grey and loads the insert video. 0 means disconnected: all steps
        // are grey and the connect button shows again. Any other value, such as the 3 used on
        // connect, marks step two and hides the button.
        this.stepType=what;

        // Hidden on every call, so callers that need the expired label must show it afterwards.
        paperExpired.setVisibility(View.GONE);
        if (what == 1) {
            threeStepPoint.setBackgroundResource(R.drawable.circular_point_green_bg);
            threeStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
            imgRemind.setVisibility(View.GONE);
            fl_video.setVisibility(View.VISIBLE);

            // dripStep 0 means the collect video loads without autoplay. Its completion loads the
            // drip video and sets dripStep to 1, so the prepared listener then autoplays it.
            dripStep=0;
            initVideo(VideoConfig.getSingleCollectVideo(),VideoConfig.getSingleCollectImg());
        } else if (what == 2) {
            fourStepPoint.setBackgroundDrawable(ContextCompat.getDrawable(UserApp.getApp().getBaseContext(),R.drawable.circular_point_green_bg));
            fourStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
            // The waiting image is loaded at 80 by 70 dp, converted to pixels, and cached as a
            // resource.
            Glide.with(UserApp.getApp().getBaseContext()).load(R.drawable.wait_time)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(MyUtil.dip2px(UserApp.getApp().getBaseContext(), 80f), MyUtil.dip2px(UserApp.getApp().getBaseContext(), 70f))).into(imgRemind);
            imgRemind.setVisibility(View.VISIBLE);
            fl_video.setVisibility(View.GONE);
            pauseVideo();
        } else if (what == -1) {
            threeStepPoint.setBackgroundResource(R.drawable.circular_point_white_bg);
            threeStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
            fourStepPoint.setBackgroundResource(R.drawable.circular_point_white_bg);
            fourStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_adadad));
            imgRemind.setVisibility(View.GONE);
            fl_video.setVisibility(View.VISIBLE);

            initVideo(VideoConfig.getSingleInsertVideo(),VideoConfig.getSingleInsertImg());
        } else if (what == 0) {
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
        } else {
            twpStepText.setTextColor(UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
            twoStepPoint.setBackgroundResource(R.drawable.circular_point_green_bg);
            startLinkedEquipment.setVisibility(View.GONE);
            imgRemind.setVisibility(View.GONE);
            fl_video.setVisibility(View.VISIBLE);

            initVideo(VideoConfig.getSingleInsertVideo(),VideoConfig.getSingleInsertImg());
        }

    }

    /**
     * Receives the progress thread's once-a-second message and, only while playing, sets the bar's
     * maximum to the duration and its secondary progress to the position.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (videoView.isPlaying()){
                int duration = videoView.getDuration();
                int currentPosition = videoView.getCurrentPosition();
                progressBar.setMax(duration);
                progressBar.setSecondaryProgress(currentPosition);
                // Formats milliseconds as minutes:seconds, minutes counting past a whole hour. For
                // example, 125000 ms gives "02:05".
                currentTime.setText(Listener.formatTime(currentPosition / 1000));

            }
        }
    };
    /**
     * Each call resets the thumbnail, progress and both time labels, loads the new URI only if the
     * path is non-empty, and re-registers all four listeners. The chained drip video therefore
     * gets the same handling.
     */
    private void initVideo(String videoPath,String thumbnailPath){
        this.videoPath = videoPath;
        this.thumbnailPath = thumbnailPath;
        if (videoView.isPlaying()) {
            pauseVideo();
        }
        videoThumbnail.setVisibility(View.VISIBLE);
        progressBar.setSecondaryProgress(0);
        currentTime.setText("00:00");
        totalTime.setText("00:00");
        if (!EmptyUtils.isEmpty(videoPath)){
            videoView.setVideoURI(Uri.parse(videoPath));
        }

        if (thumbnailPath != null) {
            GlideUtilsLx.setImgeView(videoThumbnail, thumbnailPath);
        }

        videoView.setOnPreparedListener(mp -> {
            //开启按钮
            videoStatus.setClickable(true);
            //获取视频长度
            int duration = videoView.getDuration();
            //进度条最大值
            progressBar.setMax(duration);
            //展示总时长
            totalTime.setText(Listener.formatTime(duration / 1000));

            // Autoplay happens only for the drip video during step 1; every other video waits for
            // the play button.
            if (stepType == 1 && dripStep != 0) {
                videoThumbnail.setVisibility(View.GONE);
                startVideo();
            }
        });
        videoView.setOnCompletionListener(mp -> {
            videoStatus.setImageResource(R.drawable.icon_video_stop);
            videoStatus.setVisibility(View.VISIBLE);
            controller.setVisibility(View.VISIBLE);


            //获取视频长度
            int duration = videoView.getDuration();
            //进度条最大值
            progressBar.setSecondaryProgress(duration);
            //展示总时长
            currentTime.setText(Listener.formatTime(duration / 1000));
            totalTime.setText(Listener.formatTime(duration / 1000));


            // Only the first completion in step 1 chains to the drip video, because dripStep
            // becomes 1 here and stays 1 until step 1 is entered again.
            if (stepType == 1 && dripStep ==0) {
                dripStep=1;
                initVideo(VideoConfig.getSingleDripVideo(),VideoConfig.getSingleDripImg());
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            //播放错误，显示播放按钮和控制菜单
            videoStatus.setImageResource(R.drawable.icon_video_stop);
            videoStatus.setVisibility(View.VISIBLE);
            controller.setVisibility(View.VISIBLE);
            return false;
        });
        // Only buffering start shows a loading toast; returning true marks every info event as
        // handled.
        videoView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                ToastUtil.showMessage("加载中...");
            }
            return true;
        });
    }

    /**
     * 初始化视频相关控件
     *
     * @param view 读取其布局文件中的控件
     */
    private void initVideoView(View view) {
        // Binds the video views, wires play, tap and full-screen handling, and starts the progress
        // thread. It runs once per view creation, and the thread lives until onDestroy interrupts
        // it.
        videoView = view.findViewById(R.id.videoView);
        videoStatus = view.findViewById(R.id.videoStatus);
        videoThumbnail = view.findViewById(R.id.videoThumbnail);
        currentTime = view.findViewById(R.id.currentTime);
        totalTime = view.findViewById(R.id.totalTime);
        fullScreen = view.findViewById(R.id.fullScreen);
        progressBar = view.findViewById(R.id.progressBar);
        controller = view.findViewById(R.id.controller);
        fl_video = view.findViewById(R.id.fl_video);

        //播放按钮
        videoStatus.setOnClickListener(v -> {
            videoThumbnail.setVisibility(View.GONE);
            if (videoView.isPlaying()) {
                pauseVideo();
            } else {
                startVideo();
            }
        });
        //点击VideoView,显示控制菜单
        videoView.setOnClickListener(v -> {
            if (controller.getVisibility() == View.VISIBLE) {
                controller.setVisibility(View.INVISIBLE);
                videoStatus.setVisibility(View.GONE);
            } else {
                controller.setVisibility(View.VISIBLE);
                videoStatus.setVisibility(View.VISIBLE);
            }
        });
        //全屏按钮
        fullScreen.setOnClickListener(v -> {

            boolean playing = videoView.isPlaying();
            if (playing) {
                pauseVideo();
            }

            // The dialog receives the path, thumbnail, current position and playing state; its
            // callback seeks this view to the dialog's position and resumes or pauses to match.
            VideoDialog dialog = new VideoDialog(getActivity(), videoPath, thumbnailPath, videoView.getCurrentPosition(), playing, (currentPosition, isStart) -> {
                videoView.seekTo(currentPosition);
                videoThumbnail.setVisibility(View.GONE);
                if (isStart) {
                    startVideo();
                } else {
                    pauseVideo();
                }
            });
            dialog.show();

        });

        //每秒刷新播放进度
        progressThread = new Thread(() -> {
            // Catching InterruptedException clears the interrupt flag, so the return is what ends
            // the thread when onDestroy interrupts it during sleep.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                handler.sendEmptyMessage(0);
            }
        });
        progressThread.start();

    }

    /**
     * 开始播放视频
     */
    private void startVideo() {
        // Playing hides the status button and the control bar; pauseVideo shows them again with
        // the stop icon.
        videoView.start();
        videoStatus.setImageResource(R.drawable.icon_video_player);
        videoStatus.setVisibility(View.GONE);
        controller.setVisibility(View.INVISIBLE);
    }

    /**
     * 暂停播放视频
     */
    private void pauseVideo() {
        videoView.pause();
        videoStatus.setImageResource(R.drawable.icon_video_stop);
        videoStatus.setVisibility(View.VISIBLE);
        controller.setVisibility(View.VISIBLE);
    }

    private TextView tv_error;
    /**
     * Zero unless the server check returns a strip record; reset whenever a new code-id marker
     * arrives and sent with the upload.
     */
    private int testStripFactoryId;
    /**
     * Set at test end from the cached hex text and sent both to the server check and the upload.
     */
    private String codeId="";
    LinearLayout fl_video;
    /**
     * 0 while the collect video is loaded in step 1 and 1 once the drip video replaces it.
     */
    private int dripStep;
    /**
     * Kept so onDestroy can interrupt it.
     */
    private Thread progressThread;

    /**
     * Failure and success both proceed to upload, so the check only fills in testStripFactoryId
     * when the response carries a strip record.
     */
    private void checkId(String finalArg) {

        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.checkId(codeId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                toPressData(finalArg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String json) {
                // The response is turned back into JSON and read as TestStripCodeBean to reach its
                // object id.
                TestStripCodeBean strip = new Gson().fromJson(new Gson().toJson(bean), TestStripCodeBean.class);
                if (strip != null && strip.getObject() != null) {
                    testStripFactoryId = strip.getObject().getId();
                }

                toPressData(finalArg);
            }
        });
    }

    /**
     * An empty or null argument uploads nothing. Otherwise the reading is parsed, turned into a
     * decimal string such as "520.0", passed with "100" to getDivideNumber, and that result is
     * parsed and uploaded.
     */
    private void toPressData(@Nullable String arg) {
        if (!TextUtils.isEmpty(arg)) {
            double d = Double.parseDouble(arg);
            String ss = "" + d;
            String avg = NumberHelpUtils.getDivideNumber(ss, "100");
            processData(Double.parseDouble(avg));


        }

    }

    //把前9个字节的16进制串逐字节转成10进制后拼接
    public static String getString10(String hex) {
        // Needs at least 18 hex characters. Each byte turns into 1 to 3 decimal digits with no
        // separator, so "0AFF" begins "10255" and the output length varies.
        return "" + Integer.parseInt(hex.substring(0, 2), 16) + Integer.parseInt(hex.substring(2, 4), 16)
                + Integer.parseInt(hex.substring(4, 6), 16) + Integer.parseInt(hex.substring(6, 8), 16)
                + Integer.parseInt(hex.substring(8, 10), 16) + Integer.parseInt(hex.substring(10, 12), 16)
                + Integer.parseInt(hex.substring(12, 14), 16) + Integer.parseInt(hex.substring(14, 16), 16)
                + Integer.parseInt(hex.substring(16, 18), 16);
    }


    /**
     * With no countdown value received, the timer defaults to 6 s. Each call cancels the earlier
     * timer and builds a new one with the current value.
     */
    private void countDownTime() {
        // Ticks each second, and integer division of the remaining time shows 9800 ms as "9s";
        // when it finishes the timer label is hidden.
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
    /**
     * A disconnect resets the screen to step 0, which shows the connect button again, and clears
     * isClick so the next press starts a connection.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(DoctorInfoEvent mode) {
        switch (mode) {

            // A failed connection resets the button text and isClick, so the next press connects.
            case NOTICE_BLUETOOTH_CONNECT_FAIL:

                startLinkedEquipment.setText("开始连接设备");
                isClick = false;

                break;
            case NOTICE_BLUETOOTH_DISCONNECT:
                showInBloodStep(0);
                isClick = false;

                break;
            default:
                break;
        }

    }
    /**
     * Disconnects first, then uploads a single "chol" entry formatted by MyUtil.formatData1 under
     * a progress dialog. The numeric value is parsed back from that same formatted string. On
     * failure the dialog closes and the server message is shown; on success the response is read
     * as CheckResultBean and the result screen opens.
     */
    @SuppressLint("CheckResult")
    public void processData(double value) {
        BluetoothController.getInstance().disconnect();
        List<BaseDataBean> list = new ArrayList<>();
        BaseDataBean bean = new BaseDataBean();
        bean.setKey("chol");
        bean.setValue(String.valueOf(MyUtil.formatData1(value)));
        list.add(bean);
        ProgressDialogUtil.showProgressDialog(getActivity());
        // This local timestamp shadows the countdown field and is sent both in the upload and to
        // the result screen, so the two carry the same time.
        long time = System.currentTimeMillis();
        double cholValue = 0;
        if (!EmptyUtils.isEmpty(list.get(0).getValue())) {
            cholValue = Double.parseDouble(list.get(0).getValue());
        }
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.DATA.saveAllSugar(list, memberId + "", 2, time, ManualActivity.Device_Id, serviceType, cholValue, 3, ManualActivity.uploadType, testStripFactoryId, codeId),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String err_msg, String hint) {
                        ProgressDialogUtil.closeProgressDialog();

                        showToast(err_msg);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean bean, String msg) {
                        Log.e("serviceTyp杠杆", "" + serviceType);
                        Log.e("血酮尿酸总但数据", new Gson().toJson(bean));
                        CheckResultBean checkResultBean = new Gson().fromJson(new Gson().toJson(bean), CheckResultBean.class);
                        showToast("保存成功");
                        ProgressDialogUtil.closeProgressDialog();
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
                        intent.putExtra("checkResultBean",checkResultBean);
                        intent.putExtra("serviceType", serviceType);
                        startActivity(intent);
                        // The hosting activity is finished after the result screen starts, then
                        // ExerciseInfo is posted to event-bus listeners.
                        getActivity().finish();
                        EventBusUtils.post(new ExerciseInfo());
                    }
                });
    }


}
