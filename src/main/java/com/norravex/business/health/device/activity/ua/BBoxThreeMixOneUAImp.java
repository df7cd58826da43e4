/*
 * Drives a Bluetooth LE meter that reports glucose, cholesterol and uric acid readings, and
 * forwards only uric acid results to DeviceUaActivity. startScan hands results to the scan
 * callback. The first device it reports stops the scan and is connected through the controller
 * that DeviceConfig.selectBloodSugar returns for DeviceBloodSugarActivity. That same controller is
 * used for writes, disconnect and removal. On connection a clock-sync packet is written one second
 * later, and notifications are parsed in onCharacteristicChanged. The device field is the shared
 * state: it decides whether a scan result connects, and it is cleared on disconnect.
 */
package com.norravex.business.health.device.activity.ua;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.util.Log;

import com.norravex.R;
import com.norravex.bluetooth.FastBluetooth;
import com.norravex.bluetooth.callback.LiteBluetoothGattCallback;
import com.norravex.bluetooth.callback.LiteBluetoothScanCallback;
import com.norravex.bluetooth.connect.LiteBluetoothDeviceController;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.business.health.device.DeviceNameConstant;
import com.norravex.business.health.device.activity.IThreeMixOne;
import com.norravex.business.health.device.activity.bloodsugar.DeviceBloodSugarActivity;
import com.norravex.business.health.device.dialog.DetectionDialog;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.kits.utils.DigitalUtils;
import com.norravex.tts.TTSHelp;

/**
 * 血糖、尿酸、胆固醇
 */
class BBoxThreeMixOneUAImp implements IThreeMixOne {
    /**
     * Screen that receives speech, dialogs and parsed readings through processData.
     */
    DeviceUaActivity mContext;
    /**
     * Device in use; while it is non-null, scan results are ignored, so a non-null value passed to
     * the constructor keeps the scan callback from connecting.
     */
    BluetoothDevice device;

    BBoxThreeMixOneUAImp(DeviceUaActivity mContext, BluetoothDevice device) {
        this.mContext = mContext;
        this.device = device;
    }

    @Override
    public void onDestroy() {
        // Tears down in order: disconnect the shared controller, stop any running scan, then
        // remove that controller from FastBluetooth.
        DeviceConfig.selectBloodSugar(DeviceBloodSugarActivity.class.getName()).disconnect();
        FastBluetooth.getFastBluetooth().stopScan();
        FastBluetooth.getFastBluetooth().deleteLiteDeviceController(
                DeviceConfig.selectBloodSugar(DeviceBloodSugarActivity.class.getName())
        );
    }

    @Override
    public void startScan() {
        // Results arrive in scanCallback.onLeScan; device is not reset here, so a scan only leads
        // to a connection when no device is held.
        FastBluetooth.getFastBluetooth().startLeScan(mContext, scanCallback);
    }

    @Override
    public void stopScan() {
        FastBluetooth.getFastBluetooth().stopScan();
    }

    private LiteBluetoothScanCallback scanCallback = new LiteBluetoothScanCallback(DeviceNameConstant.THREE_MIX_ONE) {
        @Override
        public void onSanStop() {

        }

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Only the first reported device is taken: it is stored, the scan is stopped, and the
            // shared controller connects to it with connectCallback; later results are dropped
            // while device stays non-null.
            if (BBoxThreeMixOneUAImp.this.device == null) {
                BBoxThreeMixOneUAImp.this.device = device;
                FastBluetooth.getFastBluetooth().stopScan();
                LiteBluetoothDeviceController con = DeviceConfig.selectBloodSugar(DeviceBloodSugarActivity.class.getName());
                con.connect(BBoxThreeMixOneUAImp.this.device, connectCallback);
            }
        }
    };

    private LiteBluetoothGattCallback connectCallback = new LiteBluetoothGattCallback() {
        @Override
        public void connection(BluetoothGatt gatt) {
            // Speech plays only when TTSHelp sound is enabled.
            if (TTSHelp.getSound()) {
                TTSHelp.play(mContext, "尿酸检测设备连接成功");
            }
            // The write is posted on a new Handler with a 1000 ms delay, so it runs after this
            // callback has returned.
            new Handler().postDelayed(() -> {
                CustomTimeUtils o = CustomTimeUtils.getInstance();
                // Packet is the header 0x7F 0xF7 and command 0xF1, then year minus 2000, month,
                // day, hour, minute and second, one byte each, all read from the same
                // CustomTimeUtils instance.
                byte[] dateByte = { 0x7F, (byte) 0xF7, (byte) 0xF1, (byte) (o.getYear() - 2000), ((byte) o.getMonth()), (byte) o.getDay(), (byte) o.getHour(), (byte) o.getMinute(), (byte) o.getSecond()};
                LiteBluetoothDeviceController con = DeviceConfig.selectBloodSugar(DeviceBloodSugarActivity.class.getName());
                con.writeCharacteristic(dateByte);
            }, 1000);
        }

        @Override
        public void onCharacteristicChanged(String number, byte[] bytes) {

            // Only packets that begin with 0x7F 0xF7 are parsed, and bytes[2] selects the packet
            // kind; date stays null for kinds that carry no time.
            String date = null;
            if (bytes[0] == 0x7F && bytes[1] == (byte) 0xF7) {
                switch (bytes[2]) {
                    //上传测量值
                    case (byte) 0xF0:
                        // Layout for this kind: bytes 3 and 4 together hold the reading, and bytes
                        // 5 to 10 hold the time, with the year stored as an offset from 2000.
                        int panelNum = DigitalUtils.byteArrayToInt(new byte[]{bytes[3], bytes[4]});
                        int Year = DigitalUtils.byteArrayToInt(bytes[5]) + 2000;
                        int Month = DigitalUtils.byteArrayToInt(bytes[6]);
                        int Day = DigitalUtils.byteArrayToInt(bytes[7]);
                        int Hrs = DigitalUtils.byteArrayToInt(bytes[8]);
                        int min = DigitalUtils.byteArrayToInt(bytes[9]);
                        int sec = DigitalUtils.byteArrayToInt(bytes[10]);
                        date = Year + "-" + Month + "-" + Day + " " + Hrs + ":" + min + ":" + sec;
                        break;
                    case (byte) 0xEF:
                        // Same layout as 0xF0, but month to second each go through
                        // CustomTextUtils.flushLeft with '0' and 2 before joining, and the
                        // two-byte value is passed on unscaled, so a raw 420 arrives as 420.0.
                        panelNum = DigitalUtils.byteArrayToInt(new byte[]{bytes[3], bytes[4]});
                        Year = DigitalUtils.byteArrayToInt(bytes[5]) + 2000;
                        Month = DigitalUtils.byteArrayToInt(bytes[6]);
                        Day = DigitalUtils.byteArrayToInt(bytes[7]);
                        Hrs = DigitalUtils.byteArrayToInt(bytes[8]);
                        min = DigitalUtils.byteArrayToInt(bytes[9]);
                        sec = DigitalUtils.byteArrayToInt(bytes[10]);
                        date = Year + "-" + CustomTextUtils.flushLeft('0',2,Month + "") + "-" + CustomTextUtils.flushLeft('0',2,Day + "") + " " + CustomTextUtils.flushLeft('0',2,Hrs + "") + ":" + CustomTextUtils.flushLeft('0',2,( min + ""))+ ":" + CustomTextUtils.flushLeft('0',2,sec + "") ;
                        float value1 = (float) DigitalUtils.byteArrayToInt(new byte[]{bytes[3],bytes[4]});
                        // The reading time comes from the packet, not from the phone clock.
                        mContext.processData( value1/1,CustomTimeUtils.getInstance(date));
                        break;
                    case (byte) 0xEE:
                        int glu = DigitalUtils.byteArrayToInt(new byte[]{bytes[3], bytes[4]});
                        Year = DigitalUtils.byteArrayToInt(bytes[5]) + 2000;
                        Month = DigitalUtils.byteArrayToInt(bytes[6]);
                        Day = DigitalUtils.byteArrayToInt(bytes[7]);
                        Hrs = DigitalUtils.byteArrayToInt(bytes[8]);
                        min = DigitalUtils.byteArrayToInt(bytes[9]);
                        sec = DigitalUtils.byteArrayToInt(bytes[10]);
                        date = Year + "-" + Month + "-" + Day + " " + Hrs + ":" + min + ":" + sec;

                        break;
                    //上传机器操作状态
                    case (byte) 0x01:
                    case (byte) 0x02:
                    case (byte) 0x08:
                        // Status packets: bytes[2] gives the test kind (0x01 GLU, 0x02 HDL, 0x08
                        // UA) and bytes[3] the meter state; the enum ids differ from these codes,
                        // so the mapping lives only in these switches.
                        BBoxDeviceType boxDeviceType = null;
                        switch (bytes[2]) {
                            case (byte) 0x01:
                                boxDeviceType = BBoxDeviceType.GLU;
                                break;

                            case (byte) 0x02:
                                boxDeviceType = BBoxDeviceType.HDL;
                                break;

                            case (byte) 0x08:
                                boxDeviceType = BBoxDeviceType.UA;
                                break;

                            default:
                                boxDeviceType = BBoxDeviceType.OTHER;
                                break;
                        }
                        BBoxDeviceState boxdeviceState = null;
                        // State codes not listed here become OTHER, which is logged under the tag
                        // tql.
                        switch (bytes[3]) {
                            case (byte) 0x00:
                                boxdeviceState = BBoxDeviceState.TextPaperOut;
                                break;

                            case (byte) 0x11:
                                boxdeviceState = BBoxDeviceState.TextPaperIN;
                                break;

                            case (byte) 0x19:
                                boxdeviceState = BBoxDeviceState.TextPaperExpire;
                                break;

                            case (byte) 0x21:
                                boxdeviceState = BBoxDeviceState.DropLiquid;
                                break;

                            case (byte) 0x29:
                                boxdeviceState = BBoxDeviceState.TestError;


                                break;
                            case (byte) 0x31:
                                boxdeviceState = BBoxDeviceState.TestOver;
                                break;

                            default:
                                boxdeviceState = BBoxDeviceState.OTHER;
                                Log.d("tql","onCharacteristicChanged() " + boxdeviceState.getType() + "]");


                                break;
                        }


                        // Only a finished test carries a result. Because byte 3 holds the state,
                        // the fields shift by one: value in bytes 4 and 5, time in bytes 6 to 11.
                        if (boxdeviceState == BBoxDeviceState.TestOver) {
                            float value = (float) DigitalUtils.byteArrayToInt(new byte[]{bytes[4], bytes[5]});

                            Year = DigitalUtils.byteArrayToInt(bytes[6]) + 2000;
                            Month = DigitalUtils.byteArrayToInt(bytes[7]);
                            Day = DigitalUtils.byteArrayToInt(bytes[8]);
                            Hrs = DigitalUtils.byteArrayToInt(bytes[9]);
                            min = DigitalUtils.byteArrayToInt(bytes[10]);
                            sec = DigitalUtils.byteArrayToInt(bytes[11]);
                            date = Year + "-" + CustomTextUtils.flushLeft('0',2,Month + "") + "-" + CustomTextUtils.flushLeft('0',2,Day + "") + " " + CustomTextUtils.flushLeft('0',2,Hrs + "") + ":" + CustomTextUtils.flushLeft('0',2,( min + ""))+ ":" + CustomTextUtils.flushLeft('0',2,sec + "") ;
                            // Scale the raw value by kind: GLU divides by 10 (raw 56 gives 5.6),
                            // HDL by 100 (raw 450 gives 4.5), and UA stays as read.
                            switch (boxDeviceType) {
                                case GLU:
                                    value /= 10;
                                    break;

                                case UA:
                                    value /= 1;
                                    break;

                                case HDL:
                                    value /= 100;
                                    break;
                            }
                            // Only uric acid results reach DeviceUaActivity; finished glucose and
                            // cholesterol tests are scaled here but not passed on.
                            if (boxDeviceType == BBoxDeviceType.UA) {
                                mContext.processData(value,CustomTimeUtils.getInstance(date));
                            }

                        }
                        break;

                    default:
                }
            }
        }

        @Override
        public void onConnectError(String mag) {
            // A failed connection shows DetectionDialog and, if sound is on, speaks the
            // blood_sugar_timeout string.
            DetectionDialog.show(mContext);
            if (TTSHelp.getSound()) {
                TTSHelp.play(mContext, mContext.getString(R.string.blood_sugar_timeout));
            }
        }

        @Override
        public void onDisconnect() {
            super.onDisconnect();
            // Clearing device lets the next scan result connect again.
            device = null;
        }
    };

    //测试类型
    enum BBoxDeviceType {

        /**
         * Labels mean glucose, uric acid, cholesterol and other; getType returns them.
         */
        GLU(0x01, "血糖"), UA(0x02, "尿酸"), HDL(0x03, "胆固醇"), OTHER(0x04, "其他");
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

    //机器操作状态
    enum BBoxDeviceState {

        /**
         * Each state pairs a sequential id with a label; these ids are not the state codes on the
         * wire, and only getType is read in this file, in the log line for unknown states.
         */
        TextPaperIN(0x01, "开机并已经插入试纸"), TextPaperExpire(0x02, "试纸过期"), DropLiquid(0x03, "滴入液体"), TestError(0x04, "测量异常"), TestOver(0x05, "测量完成"), TextPaperOut(0x06, "试纸拔出"), OTHER(0x07, "其他");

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
}
