/*
 * Runs a fetal heart monitoring screen: it binds a BLE or SPP Bluetooth service chosen by the
 * launching intent's device_type and receives FhrData samples through a callback. The samples are
 * relayed to the main thread as Handler messages that update the live readings and the waveform.
 * While a recording is running, each sample is appended as a ten-integer row to a JSON file
 * created by the download in onResume. Stopping uploads that file, then the newest mp3 in the data
 * directory, then posts both URLs with the intent extras and opens the records screen. A
 * DataThread timer reads the shared fields hasNewData, heartRate, tocoWave and afmWave every 100
 * ms, and handler2 ticks the elapsed recording seconds. Order matters: initData needs the bound
 * views and extras, and rows are written only once taixinDataFile is set and kaishi is true.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taltavel.lmtpdecorder.data.FhrData;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpConnection;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.bean.TaixinSdkBean;
import com.ixrarel.user.business.home.fetalheartrate.service.BLEBluetoothService;
import com.ixrarel.user.business.home.fetalheartrate.service.BluetoothBaseService;
import com.ixrarel.user.business.home.fetalheartrate.service.SPPBluetoothService;
import com.ixrarel.user.business.home.fetalheartrate.util.Listener;
import com.ixrarel.user.business.home.fetalheartrate.util.MyProgressDialog;
import com.ixrarel.user.business.home.fetalheartrate.view.MonitorView;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.FileUtilsLx;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.PopButtonUtils;
import com.ixrarel.user.utils.lx.PopWindowUtils;
import com.ixrarel.user.utils.lx.TimeHelpUtils;
import com.ixrarel.user.view.DragImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Acts as the click listener for its own buttons; onClick dispatches on the view id.
 */
public class HeartTestActivity extends BaseActivity implements View.OnClickListener {

    ImageView imgBack;

    /**
     * Manual fetal-movement button; a click counts one movement (see the img_tuo case in onClick).
     */
    DragImageView imgTuo;
    TextView tvTitle,tvTitleRight;
    /**
     * 监测时间
     */
    private TextView timingTv;
    /**
     * 胎动次数
     */
    private TextView fmTv;
    /**
     * 自动胎动次数
     */
    private TextView afmTv;
    /**
     * 胎心率
     */
    private TextView fhrTv;
    /**
     * 宫缩百分比
     */
    private TextView tocoTv;
    TextView tvLuzhi;
    TextView tvGsBack;
    TextView tvTaixin;
    TextView tvGongsuo;
    TextView tvGongsuo2;
    TextView tvNowTime;
    TextView tvShou;
    /**
     * 宫缩复位按钮
     */
    private Button tocoBt;
    /**
     * 录制按钮
     */
    private Button recordBt;
    /**
     * 测试数据播放
     */
    private Button playDemo;
    /**
     * 开始心跳标记
     */
    private Button hmBt;
    private Button back;
    private TextView serviceInfor;
    private TextView reconnectBlueTv;

    /**
     * These two message codes are only used between the service callback and handler. Codes 3 to 7
     * are also public, and handler2 uses the separate code 100, so no two meanings share a what
     * value.
     */
    private final int MSG_SERVICE_INFOR = 1;
    private final int MSG_SERVICE_DATA = 2;

    public final int REFRESH = 3;
    /**
     * 重新连接蓝牙SPP
     */
    public static final int RECONNECT_BLUE_SPP = 5;
    /**
     * 连接蓝牙BLE
     */
    public static final int RECONNECT_BLUE_BLE = 6;
    /**
     * 蓝牙连接成功
     */
    public static final int CONNECT_SUCCESS = 4;
    /**
     * 断开蓝牙重新连接
     */
    public static final int BLUETOOTH_DISCONNECT = 7;

    private BluetoothBaseService mBluetoothBaseService = null;
    private BluetoothDevice mBtDevice;
    /**
     * Handed to mMonitorView in initView as its backing list; this activity never adds to it
     * directly.
     */
    private LinkedList<Listener.TimeData> dataList = new LinkedList<>();

    private int heartRate;
    private int afmWave;
    private int tocoWave;
    /**
     * Set to 1 by a manual movement press and cleared by the next dispData, which writes 1 into
     * that row's movement column instead of the device's fmFlag.
     */
    private int fmFlagThis;//是否手按
    /**
     * Packed bit fields that dispData builds from each sample; status1 also goes into every
     * TimeData plotted by DataThread.
     */
    public byte status1;
    public byte status2;
    public byte afmFlag;
    public int afmCount;//自动胎动总次数
    private MonitorView mMonitorView; // 波形控件
    public boolean serveiceBindFlag = false; // 服务是否启动标志
    private boolean isListen = false;
    private String device_type = null;

    private AlertDialog noteDialog;

    private boolean isRecord = false;//是否开始录制   开关
    private MyProgressDialog dialog = null;

    /**
     * hasNewData is set by MSG_SERVICE_DATA and cleared by the timer tick. fish flips on every
     * tick that finds new data, so only every second such tick adds a point.
     */
    private boolean hasNewData = false;
    private int fish = 0;
    private ArrayList<int[]> tmpBuffer = new ArrayList<>();

    /**
     * Counts plotted points; with two qualifying ticks per plotted point, half of it is passed to
     * Listener.formatTime.
     */
    private int timeCount = 0;
    private String formatTime = null;//格式化显示胎心 宫缩 时间
    private Handler handler;
    private Handler handler2;

    /**
     * Casts the binder to the service type that matches device_type, then passes the device,
     * starts the service, registers mCallback and marks listening/recording as on.
     */
    private ServiceConnection mSCon = new ServiceConnection() { // 启动服务
        public void onServiceConnected(ComponentName componentname,
                                       IBinder ibinder) {
            if (device_type != null) {
                if (device_type.equals("ble")) {
                    mBluetoothBaseService = ((BLEBluetoothService.BluetoothBinder) ibinder).getService();
                } else if (device_type.equals("spp")) {
                    mBluetoothBaseService = ((SPPBluetoothService.BluetoothBinder) ibinder).getService();
                }
            }
            mBluetoothBaseService.setBluetoothDevice(mBtDevice);
            mBluetoothBaseService.start();
            mBluetoothBaseService.setCallback(mCallback);
            startListen();
        }

        // Clearing the reference makes the click handlers treat the device as not connected.
        public void onServiceDisconnected(ComponentName componentname) {
            mBluetoothBaseService = null;
        }
    };

    /**
     * Service详细信息的处理函数
     *
     * @param infor
     */
    public void showServiceInfor(String infor) {
        serviceInfor.setText(infor);
    }

    /**
     * Thread whose run only schedules the Timer and returns at once; the sampling itself runs on
     * the Timer's own thread.
     */
    private class DataThread extends Thread {
        Listener listener = new Listener();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Example with new data on every 100 ms tick: fish goes 1,0,1,0, so a point is
                // added every 200 ms, and timeCount 7 gives formatTime(3).
                if (true == hasNewData) {
                    hasNewData = false;
                    if (fish == 0) {
                        fish = 1;
                    } else {
                        fish = 0;
                    }

                    if (0 == fish) {
                        timeCount++;
                        // Built from the latest values that handler stored on the main thread; the
                        // two trailing zeros fill the remaining TimeData arguments.
                        Listener.TimeData time = new Listener.TimeData(heartRate, tocoWave,
                                afmWave, status1, 0, 0);

                        mMonitorView.addBeat(time);// 添加数据
                        listener.addBeat(time);
                        // View updates are left to the main thread through REFRESH, since this
                        // code runs on the Timer thread.
                        handler.sendEmptyMessage(REFRESH);
                        formatTime = Listener.formatTime(timeCount / 2);
                    }
                }
            }
        };

        Timer timer = new Timer();

        public DataThread() {
        }

        public void run() {
            timer.schedule(timerTask, 0, 100);
        }

        /**
         * Runs one tick synchronously on the caller's thread, then requests a refresh.
         */
        public void RSelf() {
            if (timerTask != null) {
                timerTask.run();
            }
            handler.sendEmptyMessage(REFRESH);
        }

        /**
         * Cancels both the task and the Timer and drops queued REFRESH messages. A cancelled Timer
         * cannot be rescheduled, so a later CONNECT_SUCCESS creates a new DataThread.
         */
        public void stopSelf() {
            if (timerTask != null) {
                timerTask.cancel();
            }
            if (timer != null) {
                timer.cancel();
            }
            handler.removeMessages(REFRESH);
        }
    }

    private DataThread dataThread;
    private DataLostDetector dataLostDetector;

    /**
     * 数据丢失检测器
     *
     */
    private class DataLostDetector {
        Timer timer = new Timer();

        public void startCounter() {
            if (timer != null) {
                timer.schedule(new MyTimerTread(), 25000, 25000);
            }
        }

        class MyTimerTread extends java.util.TimerTask {
            @Override
            public void run() {
                if (mBluetoothBaseService != null) {
                    if (false == mBluetoothBaseService.isDataLostFlag()) {
                        mBluetoothBaseService.setDataLostFlag(true);
                    } else {
                        if (timer != null) {
                            timer.cancel();
                        }
                        handler.sendEmptyMessage(BLUETOOTH_DISCONNECT);
                    }
                }
            }
        }
    }

    /**
     * Service callbacks; dispData, dispInfor and dispServiceStatus pass their results on to
     * handler as messages.
     */
    BluetoothBaseService.Callback mCallback = new BluetoothBaseService.Callback() {

        @Override
        public void dispData(FhrData fhrData_r) {
            // Rows are written only after the download has set taixinDataFile and recording has
            // set kaishi; before that, samples are dropped entirely, display included.
            if (!EmptyUtils.isEmpty(taixinDataFile)) {
                if (kaishi) {
                    try {
                        // The whole JSON file is read, one row is appended and the whole file is
                        // rewritten, so every sample costs a full read and write of everything
                        // recorded so far.
                        TaixinSdkBean taixinSdkBean1 = new Gson().fromJson(FileUtilsLx.readExternal(taixinDataFile.getAbsolutePath()), TaixinSdkBean.class);
                        List<Integer> list1 = new ArrayList<>();
                        list1.add(fhrData_r.fhr1);
                        list1.add(fhrData_r.fhr2);
                        list1.add(fhrData_r.afm);
                        list1.add(fhrData_r.toco);
                        list1.add(fhrData_r.fhrSignal);
                        list1.add(fhrData_r.afmFlag);
                        // A pending manual press overrides the device's movement flag for exactly
                        // one row, then is consumed.
                        if (fmFlagThis == 1) {
                            list1.add(1);
                            fmFlagThis = 0;
                            Log.e("手动胎动", "1");
                        } else {
                            Log.e("手动胎动", fhrData_r.fmFlag + "");

                            list1.add(fhrData_r.fmFlag);
                        }
                        list1.add(0);
                        list1.add(0);
                        list1.add(fhrData_r.tocoFlag);
                        taixinSdkBean1.getData().add(list1);
                        FileUtilsLx.writeExternal(taixinDataFile.getAbsolutePath(), new Gson().toJson(taixinSdkBean1));
                        Log.e("数据这里11", new Gson().toJson(fhrData_r));
                    } catch (Exception e) {
                        Log.e("错误这里", e.toString());
                    }
                    // status1 bits: 0–1 fhrSignal, 2 afmFlag, 3 fmFlag, 4 tocoFlag. Example:
                    // signal 2, afmFlag 1, fmFlag 0, tocoFlag 1 gives 2+4+0+16 = 22.
                    status1 = (byte) ((fhrData_r.fhrSignal & 0x03) + ((fhrData_r.afmFlag << 2) & 0x04) + ((fhrData_r.fmFlag << 3) & 0x08) + ((fhrData_r.tocoFlag << 4) & 0x10));
                    // status2 bits: 0–2 devicePower, 4–7 presence of fhr1, fhr2, toco and afm.
                    // Example: power 5 with all four present gives 5+16+32+64+128 = 245, which is
                    // stored as byte -11.
                    status2 = (byte) ((fhrData_r.devicePower & 0x07) + ((fhrData_r.isHaveFhr1 << 4) & 0x10) + ((fhrData_r.isHaveFhr2 << 5) & 0x20) + ((fhrData_r.isHaveToco << 6) & 0x40) + ((fhrData_r.isHaveAfm << 7) & 0x80));

                    afmFlag = (byte) fhrData_r.afmFlag;
                    // An automatic movement flag bumps the running count and marks the chart
                    // immediately, separately from the 200 ms plotting cadence.
                    if (afmFlag == 1) {
                        afmCount++;
                        mMonitorView.addAutoBeat();
                        afmTv.setText(afmCount + "");
                    }
                    Message data = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.clear();
                    // Of these values, handler reads only fhr1, toco and afm; the rest travel
                    // unused in the message.
                    bundle.putInt("fhr1", fhrData_r.fhr1);
                    bundle.putInt("toco", fhrData_r.toco);
                    bundle.putInt("afm", fhrData_r.afm);
                    bundle.putInt("fhrSignal", fhrData_r.fhrSignal);
                    bundle.putInt("devicePower", fhrData_r.devicePower);
                    bundle.putInt("isHaveFhr1", fhrData_r.isHaveFhr1);
                    bundle.putInt("isHaveToco", fhrData_r.isHaveToco);
                    bundle.putInt("isHaveAfm", fhrData_r.isHaveAfm);
                    data.setData(bundle);
                    data.what = MSG_SERVICE_DATA;
                    handler.sendMessage(data);
                }
            }
        }

        @Override
        public void dispInfor(String str) {
            Message infor = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.clear();
            bundle.putString("infor", str);
            infor.setData(bundle);
            infor.what = MSG_SERVICE_INFOR;
            handler.sendMessage(infor);
        }

        @Override
        public void dispServiceStatus(String status) {
            // Status codes: "0" connected, "-1" BLE reconnect plus a new data-lost detector, "-2"
            // SPP reconnect, "-3" disconnected. Any other value or null is ignored.
            if (status != null) {
                if (status.equals("0")) {
                    handler.sendEmptyMessage(CONNECT_SUCCESS);
                } else if (status.equals("-1")) {
                    handler.sendEmptyMessage(RECONNECT_BLUE_BLE);
                    // Each -1 status replaces the previous detector and cancels its Timer.
                    if (dataLostDetector != null) {
                        dataLostDetector.timer.cancel();
                    }
                    dataLostDetector = new DataLostDetector();
                    dataLostDetector.startCounter();
                } else if (status.equals("-2")) {
                    handler.sendEmptyMessage(RECONNECT_BLUE_SPP);
                } else if (status.equals("-3")) {
                    handler.sendEmptyMessage(BLUETOOTH_DISCONNECT);
                }
            }
        }

    };

    /**
     * Both handlers are created in the constructor, so they exist before any callback can fire.
     * The no-argument Handler binds to the looper of the constructing thread.
     */
    @SuppressLint("HandlerLeak")
    public HeartTestActivity() {
        handler = new Handler() {

            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case CONNECT_SUCCESS:
                        // Each connect success replaces any previous DataThread with a fresh one,
                        // whose timer starts plotting, and closes the connecting and error dialogs.
                        if (dataThread != null) {
                            dataThread.stopSelf();
                        }
                        dataThread = new DataThread();
                        dataThread.start();
                        reconnectBlueTv.setVisibility(View.GONE);

                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        if (noteDialog != null) {
                            noteDialog.dismiss();
                        }
                        break;
                    case RECONNECT_BLUE_SPP:
                        reconnectBlueTv.setVisibility(View.VISIBLE);
                        reconnectBlueTv.setText("蓝牙正在尝试连接...");
                        if (mBluetoothBaseService != null) {
                            mBluetoothBaseService.reconnectBluetoothSPP();
                        }
                        break;
                    case RECONNECT_BLUE_BLE:
                        reconnectBlueTv.setVisibility(View.VISIBLE);
                        reconnectBlueTv.setText("蓝牙正在尝试连接...");
                        if (mBluetoothBaseService != null) {
                            mBluetoothBaseService.reconnectBluetoothBLE();
                        }
                        break;
                    // Shows a dialog whose OK button cancels the service and finishes the
                    // activity, and stops plotting meanwhile.
                    case BLUETOOTH_DISCONNECT:
                        noteDialog("读取数据异常，蓝牙断开");
                        if (dataThread != null) {
                            dataThread.stopSelf();
                        }
                        reconnectBlueTv.setVisibility(View.GONE);
                        break;
                    case MSG_SERVICE_INFOR:
                        Bundle infor = msg.getData();
                        String str = infor.getString("infor");
                        showServiceInfor(str);
                        break;
                    case MSG_SERVICE_DATA:
                        Bundle data = msg.getData();
                        heartRate = data.getInt("fhr1");
                        tocoWave = data.getInt("toco");
                        afmWave = data.getInt("afm");
                        // Picked up and cleared by the next DataThread tick.
                        hasNewData = true;
                        Log.e("TAG", "----------------------------heartRate= " + heartRate);
                        break;
                    case REFRESH:

                        // Heart rate is shown only within 50–240 and contraction only within
                        // 0–100; anything else shows "---", e.g. a heart rate of 0 with no signal.
                        if (heartRate >= 50 && heartRate <= 240) {// 胎心
                            if (fhrTv != null) {
                                tvTaixin.setText(heartRate + "");
                            }
                        } else {
                            tvTaixin.setText("---");
                        }
                        if (tocoWave <= 100 && tocoWave >= 0) {// 宫缩
                            tvGongsuo.setText(tocoWave + "");
                            tvGongsuo2.setText("宫缩(" + tocoWave + ")");
                        } else {
                            tvGongsuo.setText("---");
                            tvGongsuo2.setText("宫缩");
                        }
                        String tmpStr = formatTime;
                        break;
                }
            }

            ;
        };
        // Self-rescheduling ticker using what code 100. Started from the record button and stopped
        // by removeMessages(100) in offLuzhi and onDestroy. Each tick adds 1 to luzhiTime, which
        // is formatted as luzhiTime*1000 ms.
        handler2 = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                    // The next tick is queued 1000 ms later, so 1200 ticks, the 20-minute threshold
                    // in onClick, arrive after about 20 minutes of wall time.
                    handler2.sendEmptyMessageDelayed(100, 1000);// 设置值之间的时间间隔
                luzhiTime++;
                timingTv.setText(MyUtil.getDateToStringHour2(luzhiTime * 1000));
            }
        };
    }

    /**
     * 请求蓝牙的连接
     */
    private void bindBlueService() {
        // The service class follows device_type ("ble" or "spp"). serveiceBindFlag is set as soon
        // as the bind is requested, not when onServiceConnected runs.
        Class<?> tmpClass = null;
        if (device_type != null) {
            if (device_type.equals("ble")) {
                tmpClass = BLEBluetoothService.class;
            } else if (device_type.equals("spp")) {
                tmpClass = SPPBluetoothService.class;
            }
        }

        Intent serviceIntent = new Intent((Context) this, tmpClass);
        bindService(serviceIntent, mSCon, BIND_AUTO_CREATE);
        serveiceBindFlag = true;
    }

    /**
     * 初始化蓝牙传递过来的数据
     */
    private void initBlueData() {
        // The device and its type come from the launching intent and must be read before
        // bindBlueService, which depends on device_type.
        mBtDevice = getIntent().getParcelableExtra(
                BluetoothDevice.EXTRA_DEVICE);
        device_type = getIntent().getStringExtra("device_type");
    }

    /**
     * Looks up the remaining views; mMonitorView gets dataList here, so this must run before any
     * plotting.
     */
    private void initView() {
        timingTv = (TextView) findViewById(R.id.time);
        reconnectBlueTv = (TextView) findViewById(R.id.reconnectBlueTv);
        serviceInfor = (TextView) findViewById(R.id.service_info);
        afmTv = (TextView) findViewById(R.id.afm);
        fmTv = (TextView) findViewById(R.id.fm);
        fhrTv = (TextView) findViewById(R.id.fhr);
        tocoTv = (TextView) findViewById(R.id.toco);
        hmBt = (Button) findViewById(R.id.hm_beat);
        tocoBt = (Button) findViewById(R.id.tocoBt);
        recordBt = (Button) findViewById(R.id.recordBt);
        playDemo = (Button) findViewById(R.id.playDemo);
        back = (Button) findViewById(R.id.back);

        mMonitorView = (MonitorView) findViewById(R.id.fhrview);
        mMonitorView.setDataList(dataList);

        recordBt.setOnClickListener(this);
        playDemo.setOnClickListener(this);
        hmBt.setOnClickListener(this);
        tocoBt.setOnClickListener(this);
        back.setOnClickListener(this);

        imgTuo.setOnClickListener(this);
        tvLuzhi.setOnClickListener(this);
        tvGsBack.setOnClickListener(this);
    }

    /**
     * Reuses one AlertDialog. Each call inflates a fresh layout with the given text and replaces
     * the window content. Nothing is shown once the activity is finishing.
     */
    private void noteDialog(String info) {
        if (noteDialog == null)
            noteDialog = new AlertDialog.Builder(this).create();
        if (!isFinishing()) {
            noteDialog.show();
            Window window = noteDialog.getWindow();
            View view = LayoutInflater.from(this).inflate(
                    R.layout.dialog_note, null);
            TextView content = (TextView) view
                    .findViewById(R.id.choice_dlg_content_tv);
            Button ok = (Button) view.findViewById(R.id.choice_dlg_posi_btn);
            content.setText(info);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    noteDialog.dismiss();
                    if (mBluetoothBaseService != null) {
                        mBluetoothBaseService.cancel();
                        mBluetoothBaseService = null;
                    }
                    finish();
                }
            });
            // 获取宽高
            int width = (int) getResources().getDimension(R.dimen.dialog_width);
            int height = (int) getResources().getDimension(
                    R.dimen.dialog_height);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width, height);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            window.setContentView(view, params);
            noteDialog.setCanceledOnTouchOutside(false);
        }
    }


    /**
     * Runs its body only once per activity instance, on the first service connection.
     */
    private void startListen() {
        if (!isListen) {
            isListen = true;
            isRecord = true;
        }
    }


    /**
     * 取消服务的绑定并关闭服务
     */
    private void unbindBluerService() {
        // Called from onDestroy; it unbinds, then cancels the service and drops the reference.
        unbindService(mSCon);
        serveiceBindFlag = false;
        if (mBluetoothBaseService != null) {
            mBluetoothBaseService.cancel();
            mBluetoothBaseService = null;
        }
    }


    /**
     * Creates the two directory levels one at a time with mkdir, so the parent is made before the
     * child.
     */
    public static File getRecordDir() {
        File file = new File(Environment.getExternalStorageDirectory(), "taltavel");
        if (!file.isDirectory()) {
            file.mkdir();
        }
        File file2 = new File(file, "example");
        if (!file2.isDirectory()) {
            file2.mkdir();
        }
        return file2;
    }



    String contractionsUrl;
    long beginTime;
    long luzhiTime;




    /**
     * Recursive copy: a non-empty list() result is treated as a directory and recursed into, and
     * an empty one as a file. Files that already exist with data are skipped, so repeating this on
     * every resume copies nothing new. Any exception ends the copy without a message.
     */
    private void copyFilesFassets(Context context, String oldPath,
                                  String newPath) {
        try {
            String fileNames[] = context.getAssets().list(oldPath);// 获取assets目录下的所有文件及目录名
            if (fileNames.length > 0) {// 如果是目录
                File file = new File(newPath);
                file.mkdirs();// 如果文件夹不存在，则递归
                for (String fileName : fileNames) {
                    copyFilesFassets(context, oldPath + "/" + fileName, newPath
                            + "/" + fileName);
                }
            } else {// 如果是文件
                File file = new File(newPath);
                // 如果文件已存在，则不复制
                if (file.exists() && file.length() > 0) {
                    return;
                }
                InputStream is = context.getAssets().open(oldPath);
                FileOutputStream fos = new FileOutputStream(file);
                int byteCount = 0;
                byte[] buffer = new byte[1024];
                while ((byteCount = is.read(buffer)) != -1) {// 循环从输入流读取
                    // buffer字节
                    fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
                }
                fos.flush();// 刷新缓冲区
                is.close();
                fos.close();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Copies the localAudio asset tree into the record directory every time the screen
        // resumes.
        copyFilesFassets(this, "localAudio", getRecordDir().getAbsolutePath());

        // Until the data file is set, the storage permission request runs and, once it emits, the
        // JSON data file is fetched through xiazai; if the request errors, only a toast is shown.
        if (taixinDataFile == null)
        new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(
                b -> xiazai("http://files.example/taixinData/6039f7e9-5ea0-4a11-9584-ac8200f3ee6b.jar"), e -> {
                    e.printStackTrace();
                    ToastUtil.showMessage("授权失败");
                });
    }


    /**
     * Created by the download callback: taixinDataFile is the file that dispData appends rows to
     * and that offLuzhi uploads.
     */
    TaixinSdkBean taixinSdkBean;
    File taixinDataFile;
    List<List<Integer>> list;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the service and stops the recording-seconds ticker and the plotting and
        // data-loss timers.
        unbindBluerService();
        handler2.removeMessages(100);
        if (dataThread != null) {
            dataThread.stopSelf();
        }
        if (dataLostDetector != null) {
            dataLostDetector.timer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is always consumed: it cancels the service and finishes, even
            // mid-recording.
            case KeyEvent.KEYCODE_BACK:
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mBluetoothBaseService != null) {
                        mBluetoothBaseService.cancel();
                    }
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces OkHttpUtils' global client with one whose timeouts are 150 seconds. It downloads
     * the URL to data.txt at the external storage root. On success it keeps that File as
     * taixinDataFile and writes the JSON of a TaixinSdkBean with an empty data list to it.
     */
    public void xiazai(String url) {
        Log.e("更新开始请求下载", "  jj");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(150000L, TimeUnit.MILLISECONDS)
                .writeTimeout(150000L, TimeUnit.MILLISECONDS)
                .readTimeout(150000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
        OkHttpUtils.get().url(url).build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "data.txt") {


                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("更新错误", "" + e);
                    }

                    @Override
                    public void onResponse(File file, int i) {
                        try {
                            File myFile = new File("gson-2.2.1.jar");
                            if (myFile.exists() && myFile.isFile()) {
                                Log.e("更新成功11", "下载更新包");
                            }
                        } catch (Exception e) {
                            Log.e("更新hh", "下载更新包失败");
                        }
                        // Setting the file here enables row writing in dispData once recording has
                        // started; later resumes skip the download once the file is set.
                        taixinDataFile = new File(file.getAbsolutePath());
                        taixinSdkBean = new TaixinSdkBean();
                        list = new ArrayList<>();
                        taixinSdkBean.setData(list);
                        try {
                            FileUtilsLx.writeExternal(file.getAbsolutePath(), new Gson().toJson(taixinSdkBean));
                        } catch (IOException e) {
                            Log.e("下载写入数据失败", e.toString());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.e("下载更新进度", (int) (progress * 100) + "");
                    }
                });
    }

    private String fName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set and views bound before initData; extras are read
        // before bindBlueService; the progress dialog stays up until CONNECT_SUCCESS dismisses it.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_heart_test);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ButterKnife.bind(this);
        initData();
        Log.e("胎心测量界面", "胎心测量界面");
        if (dialog == null) {
            dialog = new MyProgressDialog(this, "正在连接...");
        }
        dialog.show();
        initBlueData();
        initView();

        bindBlueService();


        imgTuo.setImg_DOWN(R.mipmap.taixintuo2);
        imgTuo.setImg_Up(R.mipmap.taixintuo1);
    }


    /**
     * The 孕周 extra is a day count split into weeks and days. 45 gives "6周3天", 42 gives "6周", 5
     * gives "5天", and 0 leaves the title unchanged. The full extras bundle is kept for the later
     * upload calls.
     */
    protected void initData() {
        intent = getIntent();
        bundle = getIntent().getExtras();
        long day = bundle.getInt("孕周");
        long week = day / 7;
        day = day % 7;
        if (week > 0) {
            if (day > 0) {
                tvTitle.setText(week + "周" + day + "天");
            } else {
                tvTitle.setText(week + "周");
            }
        } else {
            if (day > 0) {
                tvTitle.setText(day + "天");
            }
        }

        tvTitleRight.setVisibility(View.GONE);

        // Whether recording is in progress is read from the record label's text, so leaving by
        // this button is refused while it says 停止录制.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvLuzhi.getText().toString().equals("停止录制")) {
                    PopButtonUtils.getInstance().showOneButton2(HeartTestActivity.this, "正在监测，切换界面请先停止监测", "确定");
                } else {
                    finish();
                }
            }
        });
    }


    Intent intent;
    Bundle bundle = new Bundle();

    String heartRateUrl;

    /**
     * Ends the recording: the service finalizes it, the seconds ticker stops, and the upload chain
     * starts (data file, then mp3, then getData).
     */
    void offLuzhi() {
        mBluetoothBaseService.recordFinished();
        Toast.makeText(HeartTestActivity.this, getResources().getString(R.string.record_finished),
                Toast.LENGTH_SHORT).show();
        tvLuzhi.setText("开始录制");
        handler2.removeMessages(100);
        upLoadHeartRateUrl(taixinDataFile);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回键

                // Finalizes any active recording before cancelling the service, stops plotting and
                // clears the chart, then leaves.
                if (mBluetoothBaseService != null && mBluetoothBaseService.getRecordStatus()) {
                    // 录制完成
                    mBluetoothBaseService.recordFinished();
                }

                if (mBluetoothBaseService != null) {
                    mBluetoothBaseService.cancel();
                }

                if (dataThread != null) {
                    dataThread.stopSelf();
                    mMonitorView.clear();
                }
                finish();
                break;
            case R.id.tv_gs_back:

                // A connected service that is not recording is refused first; a null service
                // passes this check and is caught by the next one.
                if (mBluetoothBaseService != null && !mBluetoothBaseService.getRecordStatus()) {
                    ToastUtil.showMessage("请先开始录制");
                    return;
                }

                if (mBluetoothBaseService == null) {
                    Toast.makeText(HeartTestActivity.this, getResources()
                                    .getString(R.string.start_bluetooth_connect),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Marks the contraction reset on the chart and tells the device to reset its
                // contraction baseline.
                mMonitorView.addTocoReset();
                if (mBluetoothBaseService != null) {
                    mBluetoothBaseService.setTocoReset(1);
                }


                // The two background changes run back to back, so only the second one remains
                // after the click.
                tvGsBack.setBackgroundResource(R.drawable.bg_gray19_30dp);
                tvGsBack.setBackgroundResource(R.drawable.bg_red10_30dp);
                break;
            case R.id.img_tuo:
                if (mBluetoothBaseService != null && !mBluetoothBaseService.getRecordStatus()) {
                    ToastUtil.showMessage("请先开始录制");
                    return;
                }

                if (mBluetoothBaseService == null) {
                    Toast.makeText(HeartTestActivity.this, getResources()
                                    .getString(R.string.start_bluetooth_connect),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // One press updates the Listener count, the chart, the device and both counters.
                // It also sets fmFlagThis so the next stored row records a manual movement.
                dataThread.listener.beatTimes++;
                mMonitorView.addSelfBeat();
                mBluetoothBaseService.setFM();
                fmTv.setText(Integer.toString(dataThread.listener.beatTimes));
                // tvShou keeps its own count in its text: "0" becomes "1", otherwise the number is
                // parsed and incremented.
                if (tvShou.getText().toString().equals("0")) {
                    tvShou.setText("1");
                } else {
                    int count = Integer.parseInt(tvShou.getText().toString()) + 1;
                    tvShou.setText(count + "");
                }
                fmFlagThis = 1;
                break;


            // Toggles recording. While recording, it asks for confirmation, with a stronger
            // warning under 20 minutes. Otherwise it starts a recording: it clears stored rows,
            // stamps the start, starts the service recording and the seconds ticker. It requires
            // the service to be reading data.
            case R.id.tv_luzhi1:
                if (mBluetoothBaseService == null) {
                    Toast.makeText(HeartTestActivity.this, getResources().getString(
                                    R.string.start_bluetooth_connect),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mBluetoothBaseService.getReadingStatus()) {
                    if (mBluetoothBaseService.getRecordStatus()) {

                        try {
                            // The threshold is 1200 ticks: luzhiTime 1199 gives the
                            // under-20-minutes warning, 1200 the plain confirmation.
                            if (luzhiTime < 60 * 20) {
                                showPop20M("本次监测未满20分钟，医生无法完成数据解读！是否结束监测？");
                            } else {
                                showPop20M("确定结束本次监测吗？");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (taixinDataFile == null) {
                            ToastUtil.showMessage("数据文件未就绪，请稍后重试");
                            return;
                        }
                        // kaishi enables row writing in dispData and is never reset to false in
                        // this class.
                        kaishi = true;
                        tvNowTime.setText(TimeHelpUtils.getNowDate_yyyy_MM_dd_HH_MM_SS());
                        try {
                            // Empties the rows left from an earlier session so the uploaded file
                            // holds only this one.
                            TaixinSdkBean taixinSdkBean1 = new Gson().fromJson(FileUtilsLx.readExternal(taixinDataFile.getAbsolutePath()), TaixinSdkBean.class);
                            taixinSdkBean1.getData().clear();
                            FileUtilsLx.writeExternal(taixinDataFile.getAbsolutePath(), new Gson().toJson(taixinSdkBean1));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            beginTime = TimeHelpUtils.getdateToStamp(TimeHelpUtils.getNowDate_yyyy_MM_dd_HH_MM_SS());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        mBluetoothBaseService.recordStart();
                        Toast.makeText(HeartTestActivity.this, getResources().getString(
                                R.string.record_start), Toast.LENGTH_SHORT).show();
                        tvLuzhi.setText("停止录制");
                        handler2.sendEmptyMessage(100);
                    }
                    return;
                } else {
                    Toast.makeText(HeartTestActivity.this, getResources().getString(
                                    R.string.start_bluetooth_connect),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Confirmation popup: 确定 ends the recording through offLuzhi, 继续监测 only closes the popup and
     * recording goes on.
     */
    void showPop20M(String s) {
        PopupWindow popupWindow = PopWindowUtils.showCENTERNotDismiss(this, R.layout.pop_two_button2);
        TextView textView = (TextView) popupWindow.getContentView().findViewById(R.id.tv_txt);
        TextView textView1 = (TextView) popupWindow.getContentView().findViewById(R.id.tv_ok);
        TextView textView2 = (TextView) popupWindow.getContentView().findViewById(R.id.tv_no);
        textView.setText(s);
        textView1.setText("确定");
        textView2.setText("继续监测");
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                offLuzhi();
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Uploads the data file under "taixinData". On success it keeps the first returned URL and
     * moves on to the mp3. Otherwise it shows the server's message.
     */
    void upLoadHeartRateUrl(File file) {
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        Handler_Http.enqueue(Handler_Http.upload(fileList, "taixinData"), new JsonCallback<HttpResponse>() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                Log.e("胎心数据上传后的下载路径", new Gson().toJson(response));
                if (response.isSuccess()) {
                    List<String> list = response.getList(String.class);
                    heartRateUrl = list.get(0);
                    upLoadMp3();

                } else {
                    ToastUtil.showMessage(response.getInfo());
                }

                ProgressDialogUtil.closeProgressDialog();
            }
        });

    }


    /**
     * Scans the data directory; fName ends up as the base name of the most recently modified
     * .mp3. Without any .mp3 nothing is uploaded.
     */
    private void upLoadMp3() {
        File pathFile = new File(Environment.getExternalStorageDirectory(), "/taltavel/data");

        File[] files = pathFile.listFiles();

        File newestMp3 = null;
        if (null != files) {
            for (File f : files) {
                String fileName = f.getName();

                if (fileName.endsWith(".mp3") && (newestMp3 == null || f.lastModified() > newestMp3.lastModified())) {
                    newestMp3 = f;
                    fName = fileName.substring(0, fileName.length() - 4);
                }
            }
        }
        if (newestMp3 == null) {
            ToastUtil.showMessage("未找到录音文件");
            return;
        }

        File mp3file = new File(pathFile, fName + ".mp3");
        List<File> fileList = new ArrayList<>();
        fileList.add(mp3file);
        Handler_Http.enqueue(Handler_Http.upload(fileList, "taixinMp3"), new JsonCallback<HttpResponse>() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                Log.e("胎心MP3上传后的下载路径", new Gson().toJson(response));
                if (response.isSuccess()) {
                    // The uploaded mp3 is prepared synchronously from its URL only to read its
                    // length. getDuration is in milliseconds, so 1,234,567 ms becomes 1234 s.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    List<String> list = response.getList(String.class);
                    contractionsUrl = list.get(0);
                    int time;
                    try {
                        mediaPlayer.setDataSource(contractionsUrl);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.prepare();
                        time = mediaPlayer.getDuration() / 1000;
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Without a readable length the recorded seconds are sent instead.
                        time = (int) luzhiTime;
                    } finally {
                        mediaPlayer.release();
                    }

                    // Combines both upload URLs and the duration with values from the
                    // launching extras.
                    getData(bundle.getInt("heartRateProductRecordId"), bundle.getString("sn"), bundle.getString("预产期"),
                            heartRateUrl, time, bundle.getInt("孕周"), contractionsUrl, bundle.getInt("memberId"), bundle.getInt("fetalHeartRateId"));
                }else {
                    ToastUtil.showMessage(response.getInfo());
                }

                ProgressDialogUtil.closeProgressDialog();

            }
        });

    }


    /**
     * Posts the new heart-rate record. On success it resets the seconds counter, opens
     * MonitoringRecordActivity with orderId as a string and finishes; on failure it only toasts
     * and logs.
     */
    public void getData(int heartRateProductRecordId, String sn, String preDueDate, String
            soundUrl, int soundDuration, int soundWeek, String contractionUrl, int
                                memberId, int fetalHeartRateId) {
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.DATA.getADDHEART(heartRateProductRecordId, sn, preDueDate, soundUrl, soundDuration, soundWeek, contractionUrl
                        , memberId, fetalHeartRateId), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String command, String info) {
                        ToastUtil.showMessage(command);
                        Log.e("新增胎心数据错误A", command + info);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean baseHttpBean, String request) {
                        LogUtil.e("新增胎心数据A", new Gson().toJson(baseHttpBean));
                        luzhiTime = 0;

                        startActivity(new Intent(HeartTestActivity.this, MonitoringRecordActivity.class).putExtra("orderId", bundle.getInt("orderId") + ""));
                        finish();
                    }
                });
    }

    /**
     * Gate for storing samples; false until the first recording starts.
     */
    private boolean kaishi = false;

}
