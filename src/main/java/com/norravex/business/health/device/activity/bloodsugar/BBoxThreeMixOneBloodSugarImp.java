/*
 * Drives a three-in-one meter over Bluetooth LE for DeviceBloodSugarActivity. startScan looks for
 * a device, and the first one seen is connected through the controller that
 * DeviceConfig.selectBloodSugar returns for the activity's class name. connectCallback then runs
 * the session: one second after connecting it writes a clock-sync frame, and it decodes
 * notification frames that begin 0x7F 0xF7 by branching on their third byte. The device field is
 * the shared state: while it is null the next scan result connects, and onDisconnect sets it back
 * to null. onDestroy disconnects, stops scanning and removes the controller.
 */
package com.norravex.business.health.device.activity.bloodsugar;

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
import com.norravex.business.health.device.dialog.DetectionDialog;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.kits.utils.DigitalUtils;
import com.norravex.tts.TTSHelp;

/**
 * 三合一血糖仪
 */
class BBoxThreeMixOneBloodSugarImp implements IThreeMixOne {

    private DeviceBloodSugarActivity mContext;
    /**
     * Null means no device has been chosen yet. onLeScan fills it from the first scan result, and
     * onDisconnect clears it.
     */
    private BluetoothDevice device;

    BBoxThreeMixOneBloodSugarImp(DeviceBloodSugarActivity mContext, BluetoothDevice device) {
        this.mContext = mContext;
        this.device = device;
    }


    /**
     * Built with DeviceNameConstant.THREE_MIX_ONE. The rssi and the scan record are not consulted.
     */
    private LiteBluetoothScanCallback scanCallback = new LiteBluetoothScanCallback(DeviceNameConstant.THREE_MIX_ONE) {

        @Override
        public void onSanStop() {

        }

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Only the first result seen while no device is held triggers a connect. Later results
            // are ignored, and so is every result if the constructor was given a device. Scanning
            // stops before connect is called.
            if (BBoxThreeMixOneBloodSugarImp.this.device == null) {
                BBoxThreeMixOneBloodSugarImp.this.device = device;
                FastBluetooth.getFastBluetooth().stopScan();

                DeviceConfig.selectBloodSugar(DeviceBloodSugarActivity
                        .class.getName())
                        .connect(BBoxThreeMixOneBloodSugarImp.this.device, connectCallback);
            }

        }
    };


    /**
     * The id values are not the codes on the wire. onCharacteristicChanged maps command bytes
     * 0x01, 0x02 and 0x08 to GLU, HDL and UA in its own switch.
     */
    enum BBoxDeviceType {
        GLU(0x01, "血糖"),
        UA(0x02, "尿酸"),
        HDL(0x03, "胆固醇"),
        OTHER(0x04, "其他");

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

    /**
     * 识别开机后的状态
     */
    enum BBoxDeviceState {
        /**
         * Ids 1 to 7 are labels only. The status byte value[3] uses codes such as 0x11 and 0x31,
         * which onCharacteristicChanged maps to these constants.
         */
        TextPaperIN(0x01, "开机并已经插入试纸"),
        TextPaperExpire(0x02, "试纸过期"),
        DropLiquid(0x03, "滴入液体"),
        TestError(0x04, "测量异常"),
        TestOver(0x05, "测量完成"),
        TextPaperOut(0x06, "试纸拔出"),
        OTHER(0x07, "其他");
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

    private LiteBluetoothGattCallback connectCallback = new LiteBluetoothGattCallback() {


        @Override
        public void connection(BluetoothGatt gatt) {
            // The spoken prompt plays only when sound is enabled in TTSHelp.
            if (TTSHelp.getSound()) {
                TTSHelp.play(mContext, mContext
                        .getString(R.string.blood_sugar_ing));
            }

            // The clock is written one second after connecting rather than inside this callback.
            // new Handler() binds to the calling thread's Looper, so that thread must have one.
            new Handler().postDelayed(() -> {
                // 设置时间
                final CustomTimeUtils customTimeUtils = CustomTimeUtils.getInstance();
                // Frame layout: header 0x7F 0xF7, command 0xF1, then one byte each for year minus
                // 2000, month, day, hour, minute and second.
                final byte[] timeLine = new byte[]{(byte) 0x7f, (byte) 0xf7,
                        (byte) 0xf1, (byte) (customTimeUtils.getYear() - 2000),
                        (byte) (customTimeUtils.getMonth()),
                        (byte) (customTimeUtils.getDay()),
                        (byte) (customTimeUtils.getHour()),
                        (byte) (customTimeUtils.getMinute()),
                        (byte) (customTimeUtils.getSecond())};
                DeviceConfig.selectBloodSugar(DeviceBloodSugarActivity
                        .class.getName()).writeCharacteristic(timeLine);
            }, 1000);
        }

        @Override
        public void onCharacteristicChanged(String uuid, byte[] value) {
            // Any frame without the 0x7F 0xF7 header is dropped silently. The check reads two
            // bytes, so a frame must hold at least that many.
            if (value[0] == (byte) 0x7f && value[1] == (byte) 0xf7) {
                switch (value[2]) {
                    // 0xA1 frames are recognised and take no action.
                    case (byte) 0xA1:
                        break;
                    case (byte) 0x01:
                    case (byte) 0x02:
                    case (byte) 0x08:
                        BBoxDeviceType bBoxDeviceType = null;
                        switch (value[2]) {
                            case 1:
                                bBoxDeviceType = BBoxDeviceType.GLU;
                                break;
                            case 2:
                                bBoxDeviceType = BBoxDeviceType.HDL;
                                break;
                            case 8:
                                bBoxDeviceType = BBoxDeviceType.UA;
                                break;
                            default:
                                bBoxDeviceType = BBoxDeviceType.OTHER;
                                break;
                        }
                        //开机状态
                        BBoxDeviceState bBoxDeviceState = null;
                        // value[3] is the meter state code. Unknown codes become OTHER and are
                        // logged.
                        switch (value[3]) {
                            case 0x00:
                                bBoxDeviceState = BBoxDeviceState.TextPaperOut;
                                break;
                            case 0x11:
                                bBoxDeviceState = BBoxDeviceState.TextPaperIN;
                                break;
                            case 0x19:
                                bBoxDeviceState = BBoxDeviceState.TextPaperExpire;
                                break;
                            case 0x21:
                                bBoxDeviceState = BBoxDeviceState.DropLiquid;
                                break;
                            case 0x29:
                                bBoxDeviceState = BBoxDeviceState.TestError;
                                break;
                            case 0x31:
                                bBoxDeviceState = BBoxDeviceState.TestOver;
                                break;
                            default:
                                bBoxDeviceState = BBoxDeviceState.OTHER;
                                Log.d("tql", "onCharacteristicChanged() " + bBoxDeviceState.getType() + "]");
                                break;
                        }
                        // A finished-test frame must hold at least 12 bytes. Bytes 4 and 5 are
                        // combined into the reading, and bytes 6 to 11 give the year offset,
                        // month, day, hour, minute and second.
                        if (bBoxDeviceState == BBoxDeviceState.TestOver) {
                            int iFrom = DigitalUtils.byteArrayToInt(new byte[]{value[4], value[5]});
                            // The year byte is an offset from 2000, as in the sync frame. The
                            // other fields pass through flushLeft with '0' and length 2, so month
                            // 3 appears as 03.
                            String stringBuffer = DigitalUtils.byteArrayToInt(value[6]) + 2000 + "-" +
                                    CustomTextUtils.flushLeft('0', 2L, DigitalUtils.byteArrayToInt(value[7]) + "") + "-" +
                                    CustomTextUtils.flushLeft('0', 2L, DigitalUtils.byteArrayToInt(value[8]) + "") + " " +
                                    CustomTextUtils.flushLeft('0', 2L, DigitalUtils.byteArrayToInt(value[9]) + "") + ":" +
                                    CustomTextUtils.flushLeft('0', 2L, DigitalUtils.byteArrayToInt(value[10]) + "") + ":" +
                                    CustomTextUtils.flushLeft('0', 2L, DigitalUtils.byteArrayToInt(value[11]) + "");
                            switch (bBoxDeviceType) {
                                case HDL:
                                    break;
                                case UA:
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    // Codes 0xB0 and 0xB1 are accepted without action.
                    case (byte) 0xB0:
                    case (byte) 0xB1:
                        break;
                    // Record frames: bytes 3 and 4 form an index, and bytes 5 to 10 form the
                    // timestamp, so at least 11 bytes are needed. Fields here are not padded, so
                    // month 3 stays 3.
                    case (byte) 0xEE:
                    case (byte) 0xEF: {
                        // 测量时间（不补零）
                        int index = DigitalUtils.byteArrayToInt(new byte[]{value[3], value[4]});
                        String date = DigitalUtils.byteArrayToInt(value[5]) + 2000 + "-" +
                                DigitalUtils.byteArrayToInt(value[6]) + "-" +
                                DigitalUtils.byteArrayToInt(value[7]) + " " +
                                DigitalUtils.byteArrayToInt(value[8]) + ":" +
                                DigitalUtils.byteArrayToInt(value[9]) + ":" +
                                DigitalUtils.byteArrayToInt(value[10]);
                        break;
                    }
                    // Same layout as 0xEE and 0xEF, but every field after the year is padded to
                    // two digits.
                    case (byte) 0xF0: {
                        // 测量时间（补零）
                        int index = DigitalUtils.byteArrayToInt(new byte[]{value[3], value[4]});
                        String date = DigitalUtils.byteArrayToInt(value[5]) + 2000 + "-" +
                                CustomTextUtils.flushLeft('0', 2L, DigitalUtils.byteArrayToInt(value[6]) + "") + "-" +
                                CustomTextUtils.flushLeft('0', 2L, DigitalUtils.byteArrayToInt(value[7]) + "") + " " +
                                CustomTextUtils.flushLeft('0', 2L, DigitalUtils.byteArrayToInt(value[8]) + "") + ":" +
                                CustomTextUtils.flushLeft('0', 2L, DigitalUtils.byteArrayToInt(value[9]) + "") + ":" +
                                CustomTextUtils.flushLeft('0', 2L, DigitalUtils.byteArrayToInt(value[10]) + "");
                        break;
                    }
                    // 0xF1, the command byte used in the outgoing clock frame, takes no action
                    // when received.
                    case (byte) 0xF1:
                        break;
                    default:
                        break;
                }
            }

        }

        // Clearing device lets the next startScan connect to whichever matching meter appears
        // first.
        @Override
        public void onDisconnect() {
            super.onDisconnect();
            BBoxThreeMixOneBloodSugarImp.this.device = null;
        }

        // On a failed connection, the activity shows DetectionDialog and, if sound is on, speaks
        // the timeout prompt.
        @Override
        public void onConnectError(String error) {
            DetectionDialog.show(mContext);
            if (TTSHelp.getSound()) {
                TTSHelp.play(mContext, mContext
                        .getString(R.string.blood_sugar_timeout));
            }
        }
    };

    /**
     * Disconnects through the controller first, then stops any scan, then removes that controller
     * from FastBluetooth. Each step looks the controller up again by the activity's class name.
     */
    @Override
    public void onDestroy() {
        DeviceConfig.selectBloodSugar(DeviceBloodSugarActivity
                .class.getName()).disconnect();
        FastBluetooth.getFastBluetooth().stopScan();
        FastBluetooth.getFastBluetooth().deleteLiteDeviceController(DeviceConfig.selectBloodSugar
                (DeviceBloodSugarActivity.class.getName()));
    }

    /**
     * Results go to scanCallback, which connects to the first match.
     */
    @Override
    public void startScan() {
        FastBluetooth.getFastBluetooth().startLeScan(mContext, scanCallback);
    }

    @Override
    public void stopScan() {
        FastBluetooth.getFastBluetooth().stopScan();
    }
}
