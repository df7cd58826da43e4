/*
 * Runs one ECG measurement with a Bluetooth LE heart monitor, from finding the device to saving
 * the result on the server. Pressing start builds an ECG_PC80B decoder and then scans for or
 * reconnects to the device. The device's notifications are fed into the decoder, whose wave
 * callbacks draw the trace and collect samples in the shared static mList. The final result
 * callback stops the link and writes the samples as JSON to a cache file on an IO thread. It then
 * uploads that file and posts the heart rate, result code and returned file path, and opens the
 * result screen on success. The isClick flag, mBleDevice and mECG_PC80B are shared state that
 * start, stop, the GATT callback and the lifecycle methods all read and reset.
 */
package com.ixrarel.user.business.health;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.google.gson.Gson;
import com.galdadex.library.ECG_PC80B;
import com.galdadex.library.IOReaderSender;
import com.qzc.customdialog.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.creative.draw.BackGround;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.kits.utils.StyledText;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.RetrofitManager;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.BaseDataBean;
import com.ixrarel.user.bean.ECGLoadFileBean;
import com.ixrarel.user.bean.EcgHealthBean;
import com.ixrarel.user.bluetooth.BluetoothController;
import com.ixrarel.user.business.home.CheckResultAty;
import com.ixrarel.user.business.home.bean.CheckResultBean;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.dialog.TipDialog;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.okhttp.ApiRequest;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.SettingStatus;
import com.ixrarel.user.utils.lx.CheckDeviceId;
import com.ixrarel.user.voice.MySynthesizer;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ECGActivity extends BaseActivity {
    /**
     * True while a test is running; onViewClicked uses it to decide whether the start button
     * starts or stops, and stop() resets it.
     */
    private boolean isClick=false;

    ImageView callBack;

    BackGround drawBG;
    ImageView isOpenVoicePlayer;

    com.norravex.creative.draw.DrawThreadPC80B DrawThreadPC80B;
    ImageView testAnim;
    TextView testState;

    RelativeLayout electrocardiogramLayout;

    TextView time;
    TextView heart_rate;
    TextView equipmentName;

    private CustomDialog dialog;

    /**
     * Read from the launching intent, defaulting to 0 when absent, and sent as a string with the
     * saved measurement.
     */
    private long memberId;
    //当前连接的蓝牙设备
    BleDevice mBleDevice;

    ECG_PC80B mECG_PC80B;   //ECG类
    /**
     * Static, so it is shared by every instance of this screen; it holds only samples from the
     * recording stage and is cleared in start() and after the file write.
     */
    public static List<Integer> mList = new ArrayList<>();
    private FamilyBean fbean;
    /**
     * Set from the first path in the upload response and passed on to saveData.
     */
    String uploadFilePath;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_ecg);
        callBack  = findViewById(R.id.top_back);
        drawBG= (BackGround) findViewById(R.id.main_pc80B_view_bg);
        isOpenVoicePlayer=(ImageView) findViewById(R.id.isOpenVoicePlayer);
        DrawThreadPC80B = (com.norravex.creative.draw.DrawThreadPC80B) findViewById(R.id.electrocardiogram);
        testAnim = (ImageView) findViewById(R.id.testAnim);
        testState = (TextView) findViewById(R.id.testState);
        electrocardiogramLayout = (RelativeLayout) findViewById(R.id.electrocardiogramLayout);
        time = (TextView) findViewById(R.id.times);
        heart_rate = (TextView) findViewById(R.id.heart_rate);
        equipmentName = (TextView) findViewById(R.id.equipmentName);
        findViewById(R.id.isOpenVoicePlayer).setOnClickListener(view -> onViewClicked(view));
        findViewById(R.id.startTest).setOnClickListener(view -> onViewClicked(view));
        callBack.setOnClickListener(view -> callBack());
        // fbean is used later without a null check when the result screen is opened, so callers
        // are expected to pass it.
        memberId = getIntent().getLongExtra("memberId", 0);
        fbean = getIntent().getParcelableExtra("bean");

        StyledText text=new StyledText();
        text.appendForeground("\"开始检测\"",getResources().getColor(R.color.color_14af9c))
                .append("前请确认已打开手机蓝牙,并已打开设备")
                .appendForeground("HealForce-Prince180B心电仪",getResources().getColor(R.color.color_14af9c));


        equipmentName.setText(text);
        // Asks for fine location at creation; on many Android versions BLE scanning returns no
        // devices without it.
        checkLocationService();

        /**
         * 语音播报:下边是语音播报文字更改的地方
         */
        MySynthesizer.speak("心电检测前，确认蓝牙连接手机");



        // Only prompts here; the Bluetooth state is checked again when the user presses start.
        BluetoothController controller = BluetoothController.getInstance();
        /**
         * bluetooth is closed, ask the user to open it
         */
        if (!controller.isOpenBluetooth()) {
            openBlue();
        }

    }

    /**
     * Each call replaces the decoder, stopping the old one first, so repeated starts never leave
     * two decoders reading the same notifications.
     */
    private void initBlue() {
        if (mECG_PC80B != null) {
            mECG_PC80B.toStop();
        }
        mECG_PC80B = new ECG_PC80B(new ECG_PC80B.ECG_PC80BCallback() {
            @Override
            public void onBatteryLevel(int i) {
                Log.e(TAG, "onBatteryLevel: " + i);
            }

            @Override
            public void onGetDeviceVer(String hardVer, String softVer) {
                Log.e(TAG, "onGetDeviceVer: softVer: " + softVer + " hardVer: " + hardVer);

            }

            @Override
            public void onEcgWave(int nFrameNumber, int nWavedata, int nHr, int nmv, boolean nStatus_flag) {
                Log.e(TAG, "onEcgWave: frameNumber: " + nFrameNumber + " wave: " + nWavedata + " hr: " + nHr + " mv: " + nmv + " nStatus_flag: " + nStatus_flag);
            }

            @Override
            public void onEcgWave(int wave, boolean nStatus_flag, int mv, int rlules, String type, int hr, String baseTime
                    , int startStatus, String resStartStatus, int stageCode, String stageText) {
                Log.e(TAG, "onEcgWave: wave: " + wave
                        + " onEcgWave: nStatus_flag: " + nStatus_flag + "onEcgWave: stageCode: " + stageCode + " " + stageText);
                // Every wave point is drawn, but only points reported in stage code 2 are kept for
                // upload; points from other stages are shown but not saved.
                if (stageCode == 2) {
                    mList.add(wave);
                }
                DrawThreadPC80B.addData(wave);
            }

            @Override
            public void onEcgResult(int nHr, int nPCResult, String resultStringCH, String resultStringEN,
                                    String extraString2, String extraString3, String extraString4, String extraString5, String extraString6, String extraString7,
                                    int extraInt2, int extraInt3, String extraString8, int extraInt4, String extraString9, int extraInt5, String extraString10,
                                    int extraInt6, String extraString11) {
                Log.e(TAG, "onEcgResult: hr: " + nHr + " resultInt: " + nPCResult
                        + " resultStringCH: " + resultStringCH + " resultStringEN: " + resultStringEN);
                Log.e(TAG, "mlist " + mList.size());
                // Decoder callbacks can arrive off the main thread, so the view updates, the
                // disconnect and the file write are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // stop() runs before ECGWriteFile, so the link is already dropped when the
                        // samples are saved; ECGWriteFile calls stop() again when the heart rate
                        // is 0.
                        setHR(nHr);
                        stop();
                        ECGWriteFile(nPCResult, nHr);
                    }
                });
            }
        }, new IOReaderSender() {
            @Override
            public void toSend(byte[] bytes) {
                // Commands from the decoder are written to the device's write characteristic only
                // once a device has been found; before that they are silently dropped.
                if (mBleDevice != null) {
                    BleManager.getInstance().write(mBleDevice, mECG_PC80B.getUUID_SERVICE(),
                            mECG_PC80B.getUUID_WRITE_CHARACTERISTIC(), bytes, new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {

                                }

                                @Override
                                public void onWriteFailure(BleException exception) {

                                }
                            });
                }
            }

            @Override
            public int toRead(byte[] bytes) {
                // Input reaches the decoder through toAdd in the notify callback, not through this
                // pull method, so it always reports zero bytes read.
                return 0;
            }
        });

        // The decoder is started before the connection exists, so it is ready when the first
        // notification arrives.
        mECG_PC80B.toStart();
        if (mBleDevice == null) {
            BleManager.getInstance().scan(new BleScanCallback() {
                @Override
                public void onScanStarted(boolean b) {

                }

                @Override
                public void onScanning(BleDevice bleDevice) {
                    Log.e(TAG, "onScanning: " + bleDevice.getName());
                    String name = bleDevice.getName();

                    // Advertisements with no name, or a name without the PC80B-BLE marker, are
                    // ignored. The first match stops the scan and is connected, so with two
                    // monitors in range the one seen first is used.
                    if (TextUtils.isEmpty(name) || !name.contains("PC80B-BLE")) {
                        return;
                    }
                    BleManager.getInstance().cancelScan();
                    mBleDevice = bleDevice;
                    BleManager.getInstance().connect(mBleDevice, mBleGattCallback);
                }

                @Override
                public void onScanFinished(List<BleDevice> list) {

                }
            });
        } else {
            BleManager.getInstance().connect(mBleDevice, mBleGattCallback);
        }
    }

    private void callBack() {
        // A confirmation is needed only when the time text is no longer its placeholder "--";
        // otherwise the screen closes at once.
        if (!TextUtils.equals(time.getText().toString(),"--")) {
            if (dialog == null) {
                dialog = CustomDialog.with(this)
                        .setLayoutId(R.layout.dialog_new_layout)
                        .setWidthHeight(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        .create();
                dialog.setText(R.id.content, "确认取消检测?");
            } else {
                dialog.show();
            }
            // The click handler is set again on every call, so the cancel button only closes the
            // dialog and the confirm button closes both the dialog and the screen.
            dialog.setCustomClicks((viewId, customBuilder, customDialog) -> {
                switch (viewId.getId()) {
                    case R.id.cancel:
                        customDialog.dismiss();
                        break;
                    case R.id.sure:
                        customDialog.dismiss();
                        finish();
                        break;
                }

            });
        }else {
            finish();
        }
    }



    /**
     * The dialog only opens the system Bluetooth settings; the user has to press start again after
     * turning Bluetooth on.
     */
    private void openBlue() {
        TipDialog.show(getActivity(), "蓝牙未打开，是否前往打开蓝牙?", "确定", new TipDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intent);
            }
        });
    }

    /**
     * Shared by the scan path and the direct reconnect in initBlue, so both end in the same notify
     * subscription and disconnect handling.
     */
    BleGattCallback mBleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect() {
            Log.e(TAG, "onStartConnect: ");
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            Log.e(TAG, "onConnectFail: " + exception.getDescription());
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            Log.e(TAG, "onConnectSuccess: ");
            /**
             * 语音播报:下边是语音播报文字更改的地方
             */
            MySynthesizer.speak("心电仪连接成功,请开始检测");

            // Subscribing to the notify characteristic is what starts the data flow; without it
            // the decoder would get no bytes even though the device is connected.
            BleManager.getInstance().notify(
                    bleDevice,
                    mECG_PC80B.getUUID_SERVICE(),
                    mECG_PC80B.getUUID_NOTIFY_CHARACTERISTIC(),
                    new BleNotifyCallback() {

                        @Override
                        public void onNotifySuccess() {
                        }

                        @Override
                        public void onNotifyFailure(BleException exception) {
                        }

                        @Override
                        public void onCharacteristicChanged(byte[] data) {

                            // Guards against notifications that arrive after the start button,
                            // onDestroy or a new initBlue has nulled or replaced the decoder.
                            if (mECG_PC80B != null) {
                                mECG_PC80B.toAdd(data);
                            }
                        }
                    });
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            Log.e(TAG, "onDisConnected: ");
            // A lost link, whether from the device or from our own disconnect, resets the button
            // state and clears the drawn trace.
            stop();
            DrawThreadPC80B.cleanWaveData();
        }

    };


    /**
     * Called only after a successful upload, with the server path of the sample file and the
     * decoder's result code.
     */
    @SuppressLint("CheckResult")
    final void saveData(int heartRate, String ecgUrl, int ecgResult){
        // This local list shadows the static sample list; it carries only the single bpm key/value
        // entry.
        List<BaseDataBean> mList = new ArrayList<>();
        BaseDataBean bean = new BaseDataBean();
        bean.setKey("bpm");
        bean.setValue(heartRate + "");
        mList.add(bean);

        ProgressDialogUtil.showProgressDialog(getActivity());
        // The same timestamp is sent to the server and passed to the result screen, so both show
        // the same measurement time.
        long time = System.currentTimeMillis();
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.DATA.saveECGs(mList, memberId+"", 2, ecgResult, ecgUrl,time),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String failCodeDes, String failCode) {
                        ToastUtil.showMessage( failCodeDes);
                        ProgressDialogUtil.closeProgressDialog();
                    }
                    @Override
                    public void OnResponse(BaseHttpBean response, String source) {
                        ToastUtil.showMessage("保存成功");
                        Log.e("检测结果数据A",new Gson().toJson(response));
                        ProgressDialogUtil.closeProgressDialog();
                        // The response is serialised back to JSON and parsed as CheckResultBean,
                        // which gives a typed copy of the same response for the result screen.
                        CheckResultBean checkResultBean=new Gson().fromJson(new Gson().toJson(response),CheckResultBean.class);
                        Intent in = new Intent(getActivity(), CheckResultAty.class);
                        in.putExtra("status",1);
                        in.putExtra("bean",fbean);
                        in.putExtra("test",CheckDeviceId.ECG);
                        in.putExtra("testType",CheckDeviceId.ECG);
                        in.putExtra("sex",fbean.sex);
                        in.putExtra("time",time);
                        in.putExtra("id", fbean.id);
                        in.putExtra("response",response);
                        in.putExtra("checkResultBean",checkResultBean);
                        startActivity(in);
                        // Closing after opening the result screen means pressing back there does
                        // not return to a finished measurement.
                        finish();
                    }
                });
    }

    /**
     * Zero means the decoder has no rate, so setHR(72) shows "HR=72" while setHR(0) shows "HR=--".
     */
    private void setHR(int nHr) {
        if (nHr != 0) {
            heart_rate.setText("HR=" + nHr);
        } else {
            heart_rate.setText("HR=--");
        }

    }

    /**
     * Null until the first onResume starts the drawing thread; onPause and onResume use it to tell
     * a first start from a return after a pause.
     */
    private Thread drawThread;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: UI state and link first, then the drawing loop, then any active scan and
        // connection, and finally the decoder, which is nulled so late BLE callbacks skip it.
        stop();
        if(DrawThreadPC80B!=null)
            DrawThreadPC80B.Stop();
        drawThread = null;
        if (mBleDevice!=null) {
            BleManager.getInstance().cancelScan();
            BleManager.getInstance().disconnect(mBleDevice);
        }
        if (mECG_PC80B!=null) {
            mECG_PC80B.toStop();
            mECG_PC80B=null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the hardware back key through the same confirmation as the on-screen back arrow
        // and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            callBack();
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses drawing only if the thread was started and is not already paused, so the Pause
        // call is never repeated.
        if (this.drawThread != null)
        {
            if (!this.DrawThreadPC80B.isPause())
                this.DrawThreadPC80B.Pause();
        }

    }

    @Override
    protected  void onResume() {
        super.onResume();
        // One drawing thread runs per activity; coming back from pause does not start another but
        // lets the paused one draw again.
        if(this.drawThread==null) {
            this.drawThread = new Thread(DrawThreadPC80B, "DrawPC80BThread");
            this.drawThread.start();
        } else {
            this.DrawThreadPC80B.Continue();
        }
    }




    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startTest:
                // The start button toggles: when idle it needs Bluetooth on, builds the decoder
                // and connects; when running it stops and drops the decoder, so the next start
                // builds a new one.
                if (!isClick) {
                    if (BluetoothController.getInstance().isOpenBluetooth()) {
                        initBlue();
                        start();
                    } else {
                        openBlue();
                    }
                } else {
                    stop();
                    if (mECG_PC80B != null) {
                        mECG_PC80B.toStop();
                        mECG_PC80B = null;
                    }
                }
                break;
            case R.id.isOpenVoicePlayer:
                // The voice setting is stored under this class's simple name, so the choice
                // persists for this screen; turning it off also cuts off any speech in progress.
                if (SettingStatus.getStatus(getApplicationContext(), ECGActivity.class.getSimpleName()).equals("open")) {
                    MySynthesizer.stop();
                    SettingStatus.putStatus(
                            getApplicationContext(), isOpenVoicePlayer, "close", ECGActivity.class.getSimpleName(), R.drawable.jy);

                } else {
                    SettingStatus.putStatus(
                            getApplicationContext(), isOpenVoicePlayer, "open", ECGActivity.class.getSimpleName(), R.drawable.mt1);

                    MySynthesizer.speak("开启播报");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clearing here drops samples left over from an earlier run, because mList is static and
     * outlives this instance.
     */
    public void start() {
        isClick = true;
        startUi();
        mList.clear();
    }
    /**
     * A linear interpolator keeps the rotation at an even speed instead of easing at each turn.
     */
    private void startUi() {
        testState.setText("检测中");
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.round_rotate_main_home_button);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        testAnim.startAnimation(anim);
    }

    public void stopUi() {
        testState.setText("开始检测");
        testAnim.clearAnimation();
    }

    /**
     * Shared by the stop button, the result callback, the disconnect callback and onDestroy. It
     * cancels any running scan and disconnects, but keeps mBleDevice for the next start.
     */
    private void stop() {
        isClick = false;
        stopUi();
        if (DrawThreadPC80B != null)
            DrawThreadPC80B.cleanWaveData();
        if (mBleDevice != null) {
            BleManager.getInstance().cancelScan();
            BleManager.getInstance().disconnect(mBleDevice);
        }
    }

    @SuppressLint("CheckResult")
    public void ECGWriteFile(int PCResult, int heartrate) {
        // A heart rate of 0 means no usable result, so nothing is written or uploaded and the user
        // is asked to measure again.
        if (heartrate == 0) {
            stop();
            ToastUtil.showMessage("心率值为空，请重新测量");
            return;
        }
        // The same file name is reused every time, so each measurement overwrites the previous
        // one.
        String filePath = getCacheDir() + "/ecg.txt";
        Observable.just(mList).map(new Function<List<Integer>, Boolean>() {
            @Override
            public Boolean apply(List<Integer> integers) throws Exception {
                OutputStreamWriter writer = null;
                BufferedWriter bw = null;
                try {
                    String time = TimeUtil.milliToDateEleven2(System.currentTimeMillis());
                    // The samples are copied before serialising, so the JSON is built from a
                    // snapshot rather than from the list the decoder keeps appending to.
                    List<Integer> datas = new ArrayList<>();
                    datas.addAll(mList);
                    EcgHealthBean bean = new EcgHealthBean(time, datas);
                    String str = new Gson().toJson(bean);

                    writer = new OutputStreamWriter(new FileOutputStream(filePath),
                            Charset.forName("utf8"));
                    bw = new BufferedWriter(writer, 2048);

                    bw.write(str);
                    // The JSON object is followed by a tab and a CRLF line ending.
                    bw.write("\t\r\n");
                    bw.flush();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    e.printStackTrace();
                    return false;
                } finally {
                    if (writer != null)
                        writer.close();
                    if (bw != null)
                        bw.close();
                }
                // True is returned only when the file was written, so the upload in the subscriber
                // runs only then.
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // The samples are cleared on the main thread whether or not the write worked, so a
                // failed write loses them and the upload is skipped.
                mList.clear();
                if (aBoolean) {
                    ApiRequest.PostFiles1(RetrofitManager.getUploadUrl(), new File(filePath)
                            , "ECGDatas", new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e(TAG, e.getMessage());

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e(TAG, response);
                                    ECGLoadFileBean bean = new Gson().fromJson(response, ECGLoadFileBean.class);
                                    // Only a non-empty path list continues; an empty upload answer
                                    // ends the flow quietly with nothing saved.
                                    if (!MyUtil.isEmpty(bean.getObject())) {
                                        Log.e(TAG, (String) bean.getObject().get(0));
                                        uploadFilePath = (String) bean.getObject().get(0);
                                        saveData(heartrate, uploadFilePath, PCResult);
                                    }
                                }
                            });
                }
            }
        });


    }


    protected void checkLocationService() {
        // A denial and an error from the permission request both show the same prompt to enable
        // location and grant the permission.
        new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (!granted) {
                        IntentUtils.showMessageOKCancel(getActivity(), "请打开定位服务并授予应用位置权限", true);
                    }
                }, throwable -> {
                    IntentUtils.showMessageOKCancel(getActivity(), "请打开定位服务并授予应用位置权限", true);
                });
    }

}
