/*
 * Runs the remote fetal heart monitoring screen: the user sets a due date, enters or picks a
 * device SN, and scans for Bluetooth devices. The LE scan callback and the classic-discovery
 * receiver record each new device under listLock, and the main-thread handler adds its name to the
 * on-screen lists. Choosing a device, or finding one whose name equals the typed SN, sends an SN
 * check to the server; getStart then opens HeartTestActivity. Throughout, a list position indexes
 * deviceBt, isBleList and bluetoothsList together. The due date and SN are saved per orderId in
 * onPause and restored in onCreate.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpConnection;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.SnBean;
import com.ixrarel.user.bean.YunDataBean;
import com.ixrarel.user.business.home.bean.LongImgBean;
import com.ixrarel.user.business.home.fetalheartrate.adapter.BLAdapter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.FileUtilsLx;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.ObjectAnimatorUtils;
import com.ixrarel.user.utils.lx.PermisionUtils;
import com.ixrarel.user.utils.lx.PopButtonUtils;
import com.ixrarel.user.utils.lx.PopWindowUtils;
import com.ixrarel.user.utils.lx.TimeHelpUtils;
import com.ixrarel.user.utils.lx.ViewAttributeUtils;
import com.ixrarel.user.view.DatePickerPopWin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FetalHeartRateActivity extends BaseActivity {
    private BluetoothAdapter mBluetoothAdapter = null;// 蓝牙适配器
    private boolean searchingFlagBLE = false;// BLE当前扫描状态
    /**
     * Set by startScanSPP and cleared by stopScanSPP; no code shown here reads it.
     */
    private boolean searchingFlagSPP = false;// SPP当前扫描状态
    /**
     * Holds the result for the last device seen by onLeScan; the classic receiver appends its
     * current value as well, which stays false until an LE result has arrived.
     */
    private boolean isBleSate = false;// 判断是不是BLE的状态

    private static final int FIND_SPP_DEVICE = 1;// SPP搜索蓝牙标识
    private static final int FIND_BLE_DEVICE = 2;// BLE搜索蓝牙标识
    private AnimationDrawable frameAnimation = null;
    private String isble = null;
    /**
     * Every device name shown in the main list, in the same order as deviceBt, so a list position
     * also indexes deviceBt and isBleList.
     */
    private ArrayList<String> bluetoothsList;// 蓝牙列表
    /**
     * Only the names that contain "eFM"; it backs listAdapter2 in the SN picker popup and is
     * emptied by the two scan buttons, not by clearBlueList.
     */
    private ArrayList<String> bluetoothsList2;// 蓝牙列表
    /**
     * Holds the text "true" or "false" per device; getStart only starts a test when the entry at
     * the chosen position is "true".
     */
    private ArrayList<String> isBleList;// 判断是否是BLE设备
    private List<BluetoothDevice> deviceBt;// 存储已经找到过的蓝牙设备，用于判断是否重复已经存在
    private final Object listLock = new Object();// 保护 deviceBt 和 isBleList 的同步锁
    private String bleStatus;
    private String sppStatus;
    private BLAdapter listAdapter;
    private BLAdapter listAdapter2;
    /**
     * Replaced in onCreate by the launching intent's extras, so it supplies orderId and
     * fetalHeartRateId and is later sent on to HeartTestActivity with extra keys added.
     */
    Bundle bundle = new Bundle();
    int orderId;
    private String fName = null;
    YunDataBean yunDataBean;

    /**
     * True in SN-picker mode (tv_check_Sn), where results fill a popup. False in direct mode
     * (imgg_bluetooth1), where a device named like the typed SN is checked at once.
     */
    boolean isShowSnList;


    /**
     * Kept so that showPopSnList can see that a popup is already showing and not open a second one
     * over it.
     */
    PopupWindow popupWindowPopSnList;


    @BindView(R.id.tv_check_Sn)
    TextView tvCheckSn;
    @BindView(R.id.lin_long_img)
    LinearLayout linLongImg;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.tv_yu_time)
    TextView tvYuTime;
    @BindView(R.id.tv_yun_week)
    TextView tvYunWeek;
    @BindView(R.id.ed_Sn)
    EditText edSn;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.imgg_bluetooth2)
    ImageView imggBluetooth2;
    @BindView(R.id.imgg_bluetooth1)
    ImageView imggBluetooth1;

    /**
     * Pregnancy age in days (280 minus the days left before the due date), set by setYunWeek or
     * restored from the saved record.
     */
    long timec;
    private String longImg;  // 长图片的图片路径

    private ImageButton searchBlueIb;
    private RadioGroup radiogroup;
    private RadioButton rb_ble;
    private RadioButton rb_spp;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FIND_SPP_DEVICE:
                    if (mBluetoothAdapter != null) {
                        // The wait runs on its own thread so that sleeping never blocks the UI
                        // thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                int i = 0;
                                try {
                                    // 等待蓝牙打开，最多10秒
                                    while (!mBluetoothAdapter.isEnabled() && i < 10) {
                                        i++;
                                        Thread.sleep(1000);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                mBluetoothAdapter.startDiscovery();
                            }
                        }).start();
                    }
                    break;
                case FIND_BLE_DEVICE:

                    BluetoothDevice device = (BluetoothDevice) msg.obj;
                    String devName = device.getName();
                    addToList(devName);  // 显示在列表里
                    // In direct mode a device whose name equals the typed SN is checked right
                    // away, using the last index because addToList has just appended its name.
                    if (!isShowSnList && devName.equals(edSn.getText().toString())) {
                        getSnData(bundle.getInt("fetalHeartRateId"), edSn.getText().toString(), bluetoothsList.size() - 1);

                    }
                    // Each new name re-tries the popup, but showPopSnList returns early while one
                    // is already showing.
                    if (isShowSnList && bluetoothsList2.size() > 0) {
                        showPopSnList();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 清除蓝牙队列
     */
    private void clearBlueList() {
        // Taking the lock keeps an LE callback from adding a device halfway through the clear,
        // which would leave the parallel lists out of step.
        synchronized (listLock) {
            // Pending FIND_BLE_DEVICE messages refer to devices removed here.
            handler.removeMessages(FIND_BLE_DEVICE);
            if (bluetoothsList != null)
                bluetoothsList.clear();
            if (isBleList != null)
                isBleList.clear();
            if (deviceBt != null)
                deviceBt.clear();
        }
        // Runs outside the lock because it only redraws the adapter on the calling thread.
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }


    private void getLongImg() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getTestVideo(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String message) {
                ToastUtil.showMessage(code);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String response) {
                Log.e("长图片数据", new Gson().toJson(baseHttpBean));
                // Re-serialises the generic response and parses it again as LongImgBean to reach
                // the nested image path.
                LongImgBean longImgBean = new Gson().fromJson(new Gson().toJson(baseHttpBean), LongImgBean.class);
                // longImg stays null until this response arrives, so showPop loads nothing before
                // then.
                longImg = longImgBean.getObject().getHeartRate().getImage();

            }
        });
    }

    /**
     * 显示搜索到的蓝牙设备
     */
    private void initListView() {
        // Both adapters wrap the live lists, so appending to a list and calling
        // notifyDataSetChanged is enough to refresh either view.
        listAdapter2 = new BLAdapter(this, bluetoothsList2);
        listAdapter = new BLAdapter(this, bluetoothsList);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    final int position, long arg3) {
                // "请选择预产期" is the placeholder text of the due-date view; while it is shown, no due
                // date has been chosen.
                if (tvYuTime.getText().toString().equals("请选择预产期")) {
                    ToastUtil.showMessage("请选择预产期");
                    return;
                }
                if (EmptyUtils.isEmpty(edSn.getText().toString())) {
                    ToastUtil.showMessage("请输入设备SN码");
                    return;
                }
                // The tapped position is kept through the async request and later used by getStart
                // to index deviceBt and isBleList.
                getSnData(bundle.getInt("fetalHeartRateId"), edSn.getText().toString(), position);

            }
        });
    }


    /**
     * 初始化蓝牙设配器，打开蓝牙
     */
    @SuppressLint("NewApi")
    private void openBT() {
        BluetoothManager bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "请先开启蓝牙", Toast.LENGTH_SHORT).show();
            return;
        }
        // enable() returns before the radio is on, so scans started right after may find nothing
        // until it finishes; the SPP path polls isEnabled for this reason.
        if (!mBluetoothAdapter.isEnabled())// 判断蓝牙未打开,去打开
            mBluetoothAdapter.enable();
    }

    /**
     * 搜索蓝牙设备
     *
     * @param enable
     */
    @SuppressLint("NewApi")
    private void scanLeDevice(final boolean enable) {
        if (enable) {
            if (mBluetoothAdapter != null) {
                // Start and stop pass the same callback instance, because stopLeScan ends only the
                // scan started with that callback.
                mBluetoothAdapter.startLeScan(mLeScanCallback);
            }
        } else {
            if (mBluetoothAdapter != null) {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }
        }
    }

    @SuppressLint("NewApi")
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            String devName = device.getName();
            String devMac = device.getAddress();

            synchronized (listLock) {
                // BluetoothDevice compares by hardware address, so repeated advertisements from
                // one device are dropped here.
                if (deviceBt.contains(device)) {
                    return;
                }

                // Nameless devices are rejected before being added to deviceBt, so they are
                // checked again on each advertisement rather than remembered.
                if (devName == null || devName.length() == 0 || devMac == null) return;

                deviceBt.add(device);

                String hexString = "";
                // Each byte is written as hex with no zero padding: bytes 0x0A and 0xFF give
                // "aff", not "0aff".
                for (int j = 0; j < scanRecord.length; j++) {
                    hexString = hexString + Integer.toHexString(scanRecord[j] & 255);
                }

                // Marks the device as one getStart may connect to when the scan record holds this
                // fixed byte pattern.
                isBleSate = hexString.contains("ffa8111021") ? true : false;
                isBleList.add(String.valueOf(isBleSate));

                Message msg = Message.obtain();
                msg.what = FIND_BLE_DEVICE;
                msg.obj = device;
                // Sending inside the lock queues the message before clearBlueList can run, so
                // removeMessages there drops any message for a device it clears.
                handler.sendMessage(msg);
            }
        }
    };


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressLint("NewApi")
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_FOUND is handled, though the filter also subscribes to bond, scan-mode
            // and adapter-state changes.
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                // 获得已经搜索到的蓝牙设备
                BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // On API 18 and up, LE-only devices are skipped here because the LE scan callback
                // already reports them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && mDevice.getType() != BluetoothDevice.DEVICE_TYPE_CLASSIC && mDevice.getType() != BluetoothDevice.DEVICE_TYPE_DUAL) return;// 只保留经典蓝牙和双模设备

                // onReceive runs on the main thread, so addToList can be called straight away; the
                // lock keeps these three appends in step with the LE callback.
                synchronized (listLock) {
                    if (deviceBt.contains(mDevice)) return;// 判断是否已经添加到蓝牙列表

                    String devName = mDevice.getName();

                    // Classic devices are not checked against the scan-record pattern; they get
                    // whatever isBleSate last held.
                    isBleList.add(String.valueOf(isBleSate));
                    addToList(devName);
                    deviceBt.add(mDevice);
                }
            }
        }
    };


    /**
     * 读取当前蓝牙状态
     */
    public String getBLEStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // 参数1：要查询的key，参数2：默认值
        String name = preferences.getString("ble", null);
        return name;
    }

    public String getSPPStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // 参数1：要查询的key，参数2：默认值
        String name = preferences.getString("spp", null);
        return name;
    }

    /**
     * 显示在蓝牙列表上
     *
     * @param devName
     */
    protected void addToList(String devName) {
        // Must run on the main thread because it notifies adapters that are bound to views.
        Log.e("蓝牙名字", devName);
        bluetoothsList.add(devName);
        listAdapter.notifyDataSetChanged();
        // Names that contain "eFM" also enter the SN picker list, so that list is a subset of
        // bluetoothsList in arrival order.
        if (devName.contains("eFM")) {
            bluetoothsList2.add(devName);
            listAdapter2.notifyDataSetChanged();

        }
    }

    /**
     * 搜索档案中的SN码
     */
    public void getSnData(int fetalHeartRateId, String sn, int position) {

        // The server checks whether the SN is on record for this fetalHeartRateId; a failure only
        // shows the error code and nothing starts.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHEARTSN(fetalHeartRateId, sn), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String message) {
                ToastUtil.showMessage(code);
                Log.e("医院业务错误A", code + message);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String response) {
                LogUtil.e("SN数据A", new Gson().toJson(baseHttpBean));
                SnBean snBean = new Gson().fromJson(new Gson().toJson(baseHttpBean), SnBean.class);
                // A known device goes straight to getStart. Any other device first shows a prompt
                // naming the hospital, which lets the user continue anyway.
                if (snBean.getObject().isIsOk()) {
                    getStart(position);
                } else {
                    showPopSn(snBean.getObject().getHospitalName(), position);
                }

            }
        });
    }

    void getStart(int position) {
        // Both scans stop before connecting, so no more results change the lists while the chosen
        // position is in use.
        stopScanBLE();
        stopScanSPP();
        // clearBlueList in onResume or a new scan empties these lists, so an index from an older
        // list that is out of range is ignored here.
        if (position >= deviceBt.size() || position >= isBleList.size()) return;
        BluetoothDevice device = deviceBt.get(position);
        sppStatus = getSPPStatus(FetalHeartRateActivity.this);
        bleStatus = getBLEStatus(FetalHeartRateActivity.this);
        isble = isBleList.get(position);
        // onCreate saves "ble" as "true", so this branch is taken unless that preference has been
        // changed; when either check fails the method returns without doing anything.
        if (bleStatus != null && bleStatus.equals("true")) {

            if (isble != null && isble.equals("true")) {
                // The SN box takes the device name, so the SN sent on is the connected device's
                // name rather than any earlier typed text.
                edSn.setText(device.getName());

                ObjectAnimatorUtils.getInstance().stopRotation();
                Log.e("连接蓝牙", "连接蓝牙");
                Intent intent = new Intent(this, HeartTestActivity.class);
                intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
                intent.putExtra("device_type", "ble");
                bundle.putString("预产期", tvYuTime.getText().toString());
                // timec is a count of days, not weeks: a due date 100 days away gives 180.
                bundle.putInt("孕周", (int) timec);
                bundle.putString("sn", edSn.getText().toString());
                // Writes back the same orderId that the incoming extras already carried.
                bundle.putInt("orderId", bundle.getInt("orderId"));
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }
    }

    protected void initData() {
        tvTitle.setText("远程胎心监测");
        tvTitleRight.setText("监测记录");
        tvTitleRight.setTextColor(getResources().getColor(R.color.blue12));
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MonitoringRecordActivity receives orderId as a string, built from the int extra.
                startActivity(new Intent(FetalHeartRateActivity.this, MonitoringRecordActivity.class).putExtra("orderId", "" + bundle.getInt("orderId")));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetal_heart_rate);
        // Views must be bound before initData and initListView use them.
        ButterKnife.bind(this);
        PermisionUtils.checkSelfPermission(this);
        // 用来保存搜索到的蓝牙设备信息
        deviceBt = new ArrayList<BluetoothDevice>();
        bluetoothsList = new ArrayList<String>();
        bluetoothsList2 = new ArrayList<String>();
        isBleList = new ArrayList<String>();
        initData();
        // These defaults are written on every launch and make getStart and the scan buttons follow
        // the BLE path.
        saveBLEStatus(this, "true");// 一进来就是初始化时的状态
        saveSPPStatus(this, "false");
        Log.e("远程胎心监测界面", "远程胎心监测界面");
        initListView();
        regesiterBroadcastReceiver();// 注册蓝牙搜索广播接收器
        getLongImg();
        // Overwrites the empty Bundle created at field init; the reads of orderId and
        // fetalHeartRateId below depend on the launching intent carrying extras.
        bundle = getIntent().getExtras();
        orderId = bundle.getInt("orderId");
        Log.e("传递数据", bundle.getInt("fetalHeartRateId") + "  ");


        // A missing or empty record for this orderId starts a blank bean, so onPause always has an
        // object to fill in and write.
        if (EmptyUtils.isEmpty(FileUtilsLx.readFileDataAll(this, "" + orderId, YunDataBean.class))) {
            yunDataBean = new YunDataBean("", "", "");
        } else {
            yunDataBean = FileUtilsLx.readFileDataAll(this, "" + orderId, YunDataBean.class);
            if (!EmptyUtils.isEmpty(yunDataBean.getYunchan())) {
                tvYuTime.setText(yunDataBean.getYunchan());
            }
            if (!EmptyUtils.isEmpty(yunDataBean.getYunweek())) {
                timec = Long.parseLong(yunDataBean.getYunweek());
                // Called after the saved due date has been put back, so the week display and timec
                // are recalculated against today and the parsed value is overwritten.
                setYunWeek();
            }
            if (!EmptyUtils.isEmpty(yunDataBean.getSn())) {
                edSn.setText(yunDataBean.getSn());
                tvCheckSn.setText("更换");
            }
            Log.e("读出记录数据", new Gson().toJson(yunDataBean));

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The LE scan and the receiver registered in onCreate are released here, pairing each
        // start with a stop.
        stopScanBLE();
        unregisterBroadcastReceiver();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Saves the view text as it is, even the placeholder, and onCreate restores it unchanged;
        // the week value comes from setYunWeek.
        yunDataBean.setYunchan(tvYuTime.getText().toString());
        yunDataBean.setSn(edSn.getText().toString());
        FileUtilsLx.writeFileDataAll(this,""+orderId,yunDataBean);
        Log.e("写入记录数据",""+orderId);

    }

    @Override
    public void onResume() {
        super.onResume();
        stopScanBLE();
        stopScanSPP();
        // Lists are emptied each time the screen returns, so positions held by pending SN checks
        // or open popups can become stale; getStart's range check covers that.
        clearBlueList();
    }

    @OnClick({R.id.lin_long_img, R.id.tv_check_Sn, R.id.imgg_bluetooth1, R.id.tv_yu_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yu_time:

                showTimePopWin(tvYuTime, true);

                break;
            case R.id.imgg_bluetooth1:
                if (tvYuTime.getText().toString().equals("请选择预产期")) {
                    ToastUtil.showMessage("请选择预产期");
                    return;
                }
                if (EmptyUtils.isEmpty(edSn.getText().toString())) {
                    ToastUtil.showMessage("请输入设备SN码");
                    return;
                }
                // Direct mode: the SN must already be typed, since a found device is matched
                // against it by name.
                isShowSnList = false;
                bluetoothsList2.clear();
                ObjectAnimatorUtils.getInstance().stopRotation();
                ObjectAnimatorUtils.getInstance().startRotation(imggBluetooth2);

                // 开启蓝牙
                openBT();

                sppStatus = getSPPStatus(FetalHeartRateActivity.this);
                bleStatus = getBLEStatus(FetalHeartRateActivity.this);
                // A second click during a scan stops it instead of starting another, and
                // startScanBLE empties the lists first.
                if (bleStatus != null && bleStatus.equals("true")) {
                    if (searchingFlagBLE) {// 当前正在搜索
                        stopScanBLE();
                    } else {
                        startScanBLE();
                    }
                }
                break;
            case R.id.tv_check_Sn:
                // Picker mode does not need an SN, because the user picks one from the names
                // found.
                isShowSnList = true;
                if (tvYuTime.getText().toString().equals("请选择预产期")) {
                    ToastUtil.showMessage("请选择预产期");
                    return;
                }
                bluetoothsList2.clear();//清除搜索到的sn集合

                ObjectAnimatorUtils.getInstance().stopRotation();
                ObjectAnimatorUtils.getInstance().startRotation(imggBluetooth2);

                // 开启蓝牙
                openBT();
                sppStatus = getSPPStatus(FetalHeartRateActivity.this);
                bleStatus = getBLEStatus(FetalHeartRateActivity.this);
                if (bleStatus != null && bleStatus.equals("true")) {
                    if (searchingFlagBLE) {// 当前正在搜索
                        stopScanBLE();
                    } else {
                        startScanBLE();
                    }
                }
                break;
            case R.id.lin_long_img:
                showPop();
                break;
        }


    }


    /**
     * 存入当前蓝牙状态
     */
    public void saveBLEStatus(Context context, String state) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ble", state);
        // commit() writes synchronously, so a read that follows in the same flow sees the new
        // value.
        editor.commit();
    }

    public void saveSPPStatus(Context context, String state) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("spp", state);
        editor.commit();
    }

    public String pathTaixinData() {
        // Both folder levels are created, including a missing "taixin" parent.
        String pathTaixinData = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "taixin"
                + File.separator + "data";
        File file = new File(pathTaixinData);
        if (!file.exists()) {
            // The boolean result of mkdirs is ignored; the path is returned whether or not the
            // folder exists.
            file.mkdirs();
        }
        return pathTaixinData;
    }


    /**
     * 注册蓝牙监听接收器
     */
    public void regesiterBroadcastReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(BluetoothDevice.ACTION_FOUND);
        mFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        mFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        mFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // 注册搜寻蓝牙设备的Receiver
        this.registerReceiver(receiver, mFilter);
    }

    public void unregisterBroadcastReceiver() {
        // Must be paired with the registration in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        this.unregisterReceiver(receiver);
    }

    /**
     * clearBlueList runs before the scan starts, so the flag and empty lists are set before results
     * arrive on the main thread.
     */
    public void startScanBLE() {
        clearBlueList();
        scanLeDevice(true);
        // 当前正在扫描BLE
        searchingFlagBLE = true;
    }

    /**
     * SPP扫描
     */
    public void startScanSPP() {

        // The message is handled after this method returns, and clearBlueList removes only
        // FIND_BLE_DEVICE, so the pending discovery start survives the clear below.
        handler.sendEmptyMessage(FIND_SPP_DEVICE);
        // 当前正在扫描
        searchingFlagSPP = true;

        clearBlueList();
    }

    public void stopScanBLE() {
        scanLeDevice(false);
        searchingFlagBLE = false;
    }

    public void stopScanSPP() {
        // cancelDiscovery is only called while discovery is running.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        searchingFlagSPP = false;
    }

    /**
     * 显示长图
     */
    void showPop() {
        PopupWindow popupWindow = PopWindowUtils.showBottom(this, R.layout.pop_long_img);
        ImageView imgView = popupWindow.getContentView().findViewById(R.id.img);
        // Loads whatever path getLongImg stored; that value is null until its request has
        // returned.
        GlideUtilsLx.setImgeViewOriginal(imgView, longImg);
    }

    /**
     * 提示设备不是该医院提供
     */
    void showPopSn(String hospitalName, int position) {
        PopupWindow popupWindow = PopWindowUtils.showCENTERNotDismiss(this, R.layout.pop_two_button2);
        TextView tvTxt = popupWindow.getContentView().findViewById(R.id.tv_txt);
        TextView tvOk = popupWindow.getContentView().findViewById(R.id.tv_ok);
        TextView tvNo = popupWindow.getContentView().findViewById(R.id.tv_no);
        // The hospital name from the SN check is placed in the warning text; "继续监测" carries on
        // with the same device position, and "暂不测量" only closes the popup.
        tvTxt.setText("您的设备不是" + hospitalName + "提供，该院医生将不会为您提供解读服务，是否继续监测！");
        tvOk.setText("继续监测");
        tvNo.setText("暂不测量");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                getStart(position);

            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

            }
        });
    }

    /**
     * 显示搜索到的SN列表
     */
    void showPopSnList() {
        // Returns while an older popup is still showing; otherwise a new one is built.
        if (!EmptyUtils.isEmpty(popupWindowPopSnList)) {
            if (popupWindowPopSnList.isShowing()) {
                return;
            }
        }
        // A fresh popup reuses listAdapter2, so names that come in while it is open show up in it
        // on the next notify.
        popupWindowPopSnList = PopWindowUtils.showCENTER(this, R.layout.pop_sn_list);
        ListView listView = popupWindowPopSnList.getContentView().findViewById(R.id.listview);
        listView.setAdapter(listAdapter2);
        listAdapter2.notifyDataSetChanged();

        // Above six entries the list gets a fixed 300dp height so that the popup does not grow
        // with every device.
        if (bluetoothsList2.size() > 6) {
            ViewAttributeUtils.setHeightLinearLayout(listView, R.dimen.size_dp300);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int p,
                                    long arg3) {
                popupWindowPopSnList.dismiss();
                if (tvYuTime.getText().toString().equals("请选择预产期")) {
                    ToastUtil.showMessage("请选择预产期");
                    return;
                }
                edSn.setText(bluetoothsList2.get(p));
                // Every main-list entry with the chosen name sends its own SN check with that
                // entry's index, so two devices with the same name cause two requests.
                for (int i = 0; i < bluetoothsList.size(); i++) {

                    if (bluetoothsList2.get(p).equals(bluetoothsList.get(i))) {
                        getSnData(bundle.getInt("fetalHeartRateId"), edSn.getText().toString(), i);
                    }
                }
                // Back to direct mode, so later results do not reopen the picker.
                isShowSnList = false;

            }
        });
    }

    /**
     * 选择预产期
     */
    private void showTimePopWin(TextView textView, boolean setting) {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(getActivity(), (hour, minute, month, dateDesc) -> {
            // The callback parameters are only logged; dateDesc is the picked date string used
            // below.
            Log.e("时间", hour + minute + month + dateDesc);
            String date = TimeHelpUtils.getNowDate_yyyy_MM_dd();
            Log.e("时间大小", "" + TimeHelpUtils.timeCompare(dateDesc, date));
            // The same check runs again in setYunWeek, so a rejected date is never shown in the
            // view.
            if (TimeHelpUtils.timeCompare(date, dateDesc) < 3) {
                PopButtonUtils.getInstance().showOneButton2(this, "请填写正确的孕产期！孕产期必须在280天以内！", "确定");
                return;
            }
            textView.setText(dateDesc);
            setYunWeek();

        }).textConfirm("完成") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(getResources().getColor(R.color.color_00b38b))//color of cancel button
                .colorConfirm(getResources().getColor(R.color.color_00b38b))//color of confirm button
                .minYear(1900) //min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(MyUtil.getDate(System.currentTimeMillis() / 1000, "-", "-", ""))// date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(getActivity());
    }


    public void setYunWeek() {

        // Does nothing while the placeholder is shown, so timec and the week text keep their last
        // values.
        if (!tvYuTime.getText().toString().equals("请选择预产期")) {
            String dateChose = tvYuTime.getText().toString();
            String date = TimeHelpUtils.getNowDate_yyyy_MM_dd();
            Log.e("时间大小", "" + TimeHelpUtils.timeCompare(dateChose, date));
            if (TimeHelpUtils.timeCompare(date, dateChose) < 3) {
                PopButtonUtils.getInstance().showOneButton2(this, "请填写正确的孕产期！孕产期必须在280天以内！", "确定");
                return;
            }
            // Example: if the due date is 100 days away, timec = 180, which is 25 weeks and 5
            // days, shown as "25周5天".
            long day = TimeHelpUtils.getDisDay(date, dateChose);
            Log.e("相差天数", "" + day);
            // A due date more than 280 days away resets the view to the placeholder, so getStart's
            // callers refuse to go on until a new date is chosen.
            if (day > 280) {
                tvYuTime.setText("请选择预产期");
                PopButtonUtils.getInstance().showOneButton2(this, "请填写正确的孕产期！孕产期必须在280天以内！", "确定");
                return;
            }
            timec = 280 - day;
            long week = timec / 7;
            long day2 = timec % 7;
            // 140 days left gives timec 140, shown as "20周"; 276 days left gives 4, shown as "4天";
            // exactly 280 days left gives 0 and leaves the text unchanged.
            if (week > 0) {
                if (day2 > 0) {
                    tvYunWeek.setText("" + week + "周" + day2 + "天");
                } else {
                    tvYunWeek.setText("" + week + "周");
                }

            } else {
                if (day2 > 0) {
                    tvYunWeek.setText("" + day2 + "天");
                }
            }
            // Stored as text so that onCreate can parse it back with Long.parseLong.
            yunDataBean.setYunweek(""+timec);
        }


    }

    private void upLoadMp3() {
        File file = new File(Environment.getExternalStorageDirectory(), "/taltavel/data");
        File[] files = file.listFiles();
        if (files != null) {
            // listFiles gives no fixed order, so fName ends up as the last ".mp3" name in whatever
            // order the listing returns.
            for (File file1 : files) {

                String name = file1.getName();
                if (name.endsWith(".mp3")) {
                    // Removes the four-character ".mp3" suffix, which is added back when the File
                    // is built below.
                    fName = name.substring(0, name.length() - 4);
                }
            }
        }
        file = new File(file, fName + ".mp3");
        List<File> list = new ArrayList<>();
        list.add(file);
        Handler_Http.enqueue(Handler_Http.upload(list, "taixinMp3"), new JsonCallback<HttpResponse>() {
            @Override
            public void onResponse(HttpResponse res) {
                super.onResponse(res);
                Log.e("胎心MP3上传后的下载路径", new Gson().toJson(res));
                if (res.isSuccess()) {
                    res.getList(String.class);
                } else {
                    ToastUtil.showMessage(res.getInfo());
                }
                // The progress dialog is closed on success and on failure alike.
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }
}
