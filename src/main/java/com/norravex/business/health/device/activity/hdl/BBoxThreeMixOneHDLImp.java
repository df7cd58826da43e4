/*
 * Drives a three-in-one meter for the cholesterol screen through FastBluetooth. startScan runs an
 * LE scan filtered by the THREE_MIX_ONE name. The first result is kept, the scan is stopped, and
 * the controller that DeviceConfig selects under the blood-sugar activity's class name connects
 * with connectCallback. After connecting, it writes the current date and time to the device,
 * parses each notification in onCharacteristicChanged, and sends only cholesterol results to the
 * activity. A disconnect clears the device so a later scan can connect again.
 */
package com.norravex.business.health.device.activity.hdl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.util.Log;

import com.norravex.R;
import com.norravex.bluetooth.FastBluetooth;
import com.norravex.bluetooth.callback.LiteBluetoothGattCallback;
import com.norravex.bluetooth.callback.LiteBluetoothScanCallback;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.business.health.device.DeviceNameConstant;
import com.norravex.business.health.device.activity.IThreeMixOne;
import com.norravex.business.health.device.activity.bloodsugar.DeviceBloodSugarActivity;
import com.norravex.business.health.device.dialog.DetectionDialog;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.kits.utils.DigitalUtils;
import com.norravex.tts.TTSHelp;

class BBoxThreeMixOneHDLImp implements IThreeMixOne {
    /**
     * While this is non-null, onLeScan ignores every scan result, so a device passed to the
     * constructor blocks the scan-triggered connection until onDisconnect clears it.
     */
    BluetoothDevice device;
    DeviceHdlActivity mContext;

    BBoxThreeMixOneHDLImp(DeviceHdlActivity context,
                                  BluetoothDevice blueToothDevice) {
        this.mContext=context;
        device=blueToothDevice;
    }

    /**
     * The callback is built with DeviceNameConstant.THREE_MIX_ONE, so only devices matching that
     * constant are reported.
     */
    private LiteBluetoothScanCallback scanCallback=new LiteBluetoothScanCallback(DeviceNameConstant.THREE_MIX_ONE){
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Only the first result acts: it is stored, the scan is stopped and the connection
            // starts. Later results see a non-null device and are dropped.
            if (BBoxThreeMixOneHDLImp.this.device == null) {
                BBoxThreeMixOneHDLImp.this.device=device;
                FastBluetooth.getFastBluetooth().stopScan();
                    DeviceConfig.selectBloodSugar(DeviceBloodSugarActivity.class.getName())
                            .connect(BBoxThreeMixOneHDLImp.this.device,connectCallback);
            }
        }

        @Override
        public void onSanStop() {

        }
    };

    /**
     * These are measurement stages; onCharacteristicChanged chooses one from the status byte at
     * value[3], and its text is used in the log.
     */
    enum BBoxDeviceState {
        TextPaperIN(1, "开机并已经插入试纸"),
        TextPaperExpire(2, "试纸过期"),
        DropLiquid(3, "滴入液体"),
        TestError(4, "测量异常"),
        TestOver(5, "测量完成"),
        TextPaperOut(6, "试纸拔出"),
        OTHER(7, "其他");
        private final int id;
        private final String type;

        BBoxDeviceState(int id, String type) {
            this.id = id;
            this.type = type;
        }

        public final int getId() {
            return id;
        }

        public final String getType() {
            return type;
        }
    }

    /**
     * onCharacteristicChanged chooses a test type from the command byte at value[2]. The type
     * decides how the raw result is scaled and whether it is passed on.
     */
    enum BBoxDeviceType {
        GLU(1, "血糖"),
        UA(2, "尿酸"),
        HDL(3, "胆固醇"),
        OTHER(4, "其他");
        private final int id;
        private final String type;

        BBoxDeviceType(int id, String type) {
            this.id = id;
            this.type = type;
        }

        public final int getId() {
            return id;
        }

        public final String getType() {
            return type;
        }
    }

    private LiteBluetoothGattCallback connectCallback=new LiteBluetoothGattCallback(){
        @Override
        public void connection(BluetoothGatt gatt) {
            if(TTSHelp.getSound()){
                TTSHelp.play(mContext,"胆固醇检测设备连接成功");
            }
            // new Handler() binds to the calling thread's Looper, so connection must run on a
            // thread that has one. The write happens 1000 ms after the connection is reported.
            new Handler().postDelayed(()->{
                CustomTimeUtils timeBean = CustomTimeUtils.getInstance();
                // Three fixed header bytes are followed by year minus 2000, month, day, hour,
                // minute and second. Each value is cast to one byte, which is why the year is
                // offset.
                byte[] bytes=new byte[]{(byte) 0x7f, (byte) 0xf7, (byte) 0xf1, (byte) (timeBean.getYear() - 2000),
                        (byte) (timeBean.getMonth()), (byte) timeBean.getDay(), (byte) timeBean.getHour(), (byte) timeBean.getMinute(), (byte) timeBean.getSecond()};
                DeviceConfig.selectBloodSugar(DeviceBloodSugarActivity.class.getName())
                        .writeCharacteristic(bytes);

            },1000);
        }

        @Override
        public void onCharacteristicChanged(String uuid, byte[] value) {
            // These defaults remain when a frame does not match the expected header or command
            // bytes.
            float res = 0.00f;
            BBoxDeviceType deviceType = BBoxDeviceType.OTHER;
            BBoxDeviceState deviceState = BBoxDeviceState.OTHER;

            //首位是7F 次位是F7
            if ((value[0] == 0x7f) && (value[1] == (byte) 0xf7)) {
                // 收到设备close指令
                if ((value[2] == (byte) 0xf1) || (value[2] == (byte) 0xfe)) {
                    // IO接口回复
                } else if ((value[2] == (byte) 0xa1)) {
                    // 电量
                } else if (value[2] == (byte) 0xb1) {
                    // 额外参数
                } else if (value[2] == (byte) 0xb2) {

                // 电池电量
                } else if (value[2] == (byte) 0xb0) {

                // 带时间的胆固醇结果，时间不补零
                } else if (value[2] == (byte) 0xee) {
                    // Two bytes are combined into an integer and divided by 100, so a raw 523
                    // gives 5.23. The time fields are not zero-padded, so a month byte of 3
                    // becomes "3".
                    res = DigitalUtils.byteArrayToInt(new byte[]{value[3], value[4]}) / 100.0f;
                    String time = DigitalUtils.byteArrayToInt(value[5]) + 2000 + "-"
                            + DigitalUtils.byteArrayToInt(value[6]) + "-"
                            + DigitalUtils.byteArrayToInt(value[7]) + " "
                            + DigitalUtils.byteArrayToInt(value[8]) + ":"
                            + DigitalUtils.byteArrayToInt(value[9]) + ":"
                            + DigitalUtils.byteArrayToInt(value[10]);
                    mContext.processData(res, CustomTimeUtils.getInstance(time));
                } else if (value[2] == (byte) 0xef || value[2] == (byte) 0xf0) {
                    // 解析后不使用
                    DigitalUtils.byteArrayToInt(new byte[]{value[3], value[4]});
                    String time = DigitalUtils.byteArrayToInt(value[5]) + 2000 + "-"
                            + DigitalUtils.byteArrayToInt(value[6]) + "-"
                            + DigitalUtils.byteArrayToInt(value[7]) + " "
                            + DigitalUtils.byteArrayToInt(value[8]) + ":"
                            + DigitalUtils.byteArrayToInt(value[9]) + ":"
                            + DigitalUtils.byteArrayToInt(value[10]);

                    // 数据数据
                    // 数据处理
                } else if (value[2] == 0x01 || value[2] == 0x02 || value[2] == 0x08) {
                    // 01 血糖
                    if (value[2] == (byte) 1) {
                        // Command byte 1 selects GLU, 2 selects HDL and 8 selects UA. The outer
                        // condition admits only these three values, so the final else is never
                        // reached.
                        deviceType = BBoxDeviceType.GLU;
                        // 02 胆固醇
                    } else if (value[2] == (byte) 2) {
                        deviceType = BBoxDeviceType.HDL;
                        // 尿酸
                    } else if (value[2] == 8) {
                        deviceType = BBoxDeviceType.UA;
                    } else {
                        deviceType = BBoxDeviceType.OTHER;
                    }

                    // Unknown status bytes map to OTHER and are logged. Every non-result stage is
                    // decided here but causes no further action below.
                    switch (value[3]) {
                        case 0x00:
                            deviceState = BBoxDeviceState.TextPaperOut;
                            break;
                        case 0x11:
                            deviceState = BBoxDeviceState.TextPaperIN;
                            break;
                        case 0x19:
                            deviceState = BBoxDeviceState.TextPaperExpire;
                            break;
                        case 0x21:
                            deviceState = BBoxDeviceState.DropLiquid;
                            break;
                        case 0x29:
                            deviceState = BBoxDeviceState.TestError;
                            break;
                        case 0x31:
                            deviceState = BBoxDeviceState.TestOver;
                            break;
                        default:
                            deviceState = BBoxDeviceState.OTHER;
                            Log.d("tql", "onCharacteristicChanged() " + deviceState.getType() + "]");
                            break;
                    }

                    // Only a finished test reads a result, from value[4..5], and a timestamp, from
                    // value[6..11]. Such a frame therefore needs at least 12 bytes.
                    if (deviceState == BBoxDeviceState.TestOver) {
                        // 下面的是 测量数据
                        res = DigitalUtils.byteArrayToInt(new byte[]{value[4], value[5]});

                        // 日期：yyyy-mm-dd
                        String time = DigitalUtils.byteArrayToInt(value[6]) + 2000 + "-";
                        // flushLeft pads each part to two digits with '0', so 7 becomes "07" and
                        // the string takes the yyyy-mm-dd hh:mm:ss layout.
                        time += CustomTextUtils.flushLeft('0', 2, DigitalUtils.byteArrayToInt(value[7]) + "");
                        time += "-";
                        time += CustomTextUtils.flushLeft('0', 2, DigitalUtils.byteArrayToInt(value[8]) + "");
                        // 时间：hh:mm:ss
                        time += " ";
                        time += CustomTextUtils.flushLeft('0', 2, DigitalUtils.byteArrayToInt(value[9]) + "");
                        time += ":";
                        time += CustomTextUtils.flushLeft('0', 2, DigitalUtils.byteArrayToInt(value[10]) + "");
                        time += ":";
                        time += CustomTextUtils.flushLeft('0', 2, DigitalUtils.byteArrayToInt(value[11]) + "");

                        // Raw results are scaled per type: GLU is divided by 10, UA is unchanged
                        // and HDL is divided by 100. For example, a raw 412 for HDL becomes 4.12.
                        if (deviceType == BBoxDeviceType.GLU) {
                            res = res / 10;
                        } else if (deviceType == BBoxDeviceType.UA) {
                            res = res;
                        } else if (deviceType == BBoxDeviceType.HDL) {
                            res = res / 100;
                        }

                        // Only cholesterol results reach the activity; glucose and uric-acid
                        // results are parsed and then dropped.
                        if(deviceType==BBoxDeviceType.HDL){
                            mContext.processData(res,CustomTimeUtils.getInstance(time));
                        }
                    }
                }
            }



        }

        // A failed connection shows the same detection dialog and timeout prompt as a failed scan
        // on the blood-sugar screen.
        @Override
        public void onConnectError(String why) {
            //手动弹dialog
            DetectionDialog.show(mContext);
            if (TTSHelp.getSound()) {
                TTSHelp.play(mContext, mContext.getString(R.string.blood_sugar_timeout));
            }
        }

        @Override
        public void onDisconnect() {
            super.onDisconnect();
            // Clearing the device lets the next scan result start a new connection.
            BBoxThreeMixOneHDLImp.this.device =null;
        }
    };

    @Override
    public void onDestroy() {
        // Disconnects first, then stops any running scan, and finally removes the shared
        // controller from FastBluetooth.
        DeviceConfig.selectBloodSugar(DeviceBloodSugarActivity.class.getName())
                .disconnect();
        FastBluetooth.getFastBluetooth().stopScan();
        FastBluetooth.getFastBluetooth().deleteLiteDeviceController(
                DeviceConfig.selectBloodSugar(DeviceBloodSugarActivity.class.getName())
        );
    }

    @Override
    public void startScan() {
        // Results go to scanCallback, which connects to the first matching device on its own.
        FastBluetooth.getFastBluetooth().startLeScan(mContext,scanCallback);
    }

    @Override
    public void stopScan() {
        FastBluetooth.getFastBluetooth().stopScan();
    }
}
