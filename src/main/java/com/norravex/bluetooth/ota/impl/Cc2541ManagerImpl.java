/*
 * Uploads a firmware file over Bluetooth LE to a device exposing the given OAD service, using that
 * service's first characteristic for an 8-byte image header and its second for 18-byte block
 * writes. After connecting, service discovery picks the two characteristics and enables
 * notifications. The descriptor-write callback then either reads the file and sends the header, or
 * resumes where a dropped link stopped. Each acknowledged write schedules the next block through
 * FastBluetooth after sendDelayTime, and each write error schedules a retry that can lengthen that
 * delay. Counters, flags and binByte persist across reconnects and are cleared only by reset().
 */
package com.norravex.bluetooth.ota.impl;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.norravex.bluetooth.FastBluetooth;
import com.norravex.bluetooth.callback.LiteBluetoothGattCallback;
import com.norravex.bluetooth.connect.LiteBluetoothDeviceController;
import com.norravex.bluetooth.ota.OtaManager;
import com.norravex.bluetooth.ota.listener.OtaScheduleListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class Cc2541ManagerImpl extends OtaManager {
    private static final String TAG = "com.norravex.bluetooth.ota.impl.Cc2541ManagerImpl";

    /**
     * 发送延时
     */
    private int sendDelayTime = 0;
    /**
     * 最大发送延时
     */
    private static final int MAX_SEND_DELAY_TIME = 1000;
    /**
     * 每次发送失败延时的叠加
     */
    private int sendDelayTimeIncrease = 200;

    /**
     * Assigned only in service discovery, by position in the service's characteristic list rather
     * than by UUID.
     */
    private BluetoothGattCharacteristic mCharIdentify = null;
    private BluetoothGattCharacteristic mCharBlock = null;

    /**
     * 当前发送的包号
     */
    private int sendDataCount = -1;

    /**
     * 发送文件总包数
     */
    private int sendAllCount = 0;
    /**
     * failCount counts consecutive write failures because every acknowledged write zeroes it;
     * successCount counts successes while an added delay is in force.
     */
    private int failCount = 0, successCount = 0;
    /**
     * Becomes true once the first write is acknowledged, which tells retries and resumes whether
     * to resend the header or the block at sendDataCount (-1 until the header is acknowledged).
     */
    private boolean startSendBinFlag = false;
    /**
     * Set by stop(), by completion and by the 50th consecutive failure; queued block writes,
     * retries and reconnects check it before acting.
     */
    private boolean mShouldStop = false;

    /**
     * Whole file, one Byte per element; block n covers indexes n*16 to n*16+15.
     */
    private ArrayList<Byte> binByte;

    private LiteBluetoothDeviceController controller;
    private String OAD_SERVICE;

    public Cc2541ManagerImpl(String OAD_SERVICE) {
        this.OAD_SERVICE = OAD_SERVICE;
    }

    /**
     * Retry scheduled after a write error; it resends whatever write was pending.
     */
    private Runnable SendDelayRunable = new Runnable() {
        @Override
        public void run() {
            // Clears everything queued through FastBluetooth, so an already-scheduled next-block
            // write cannot run alongside the retry.
            FastBluetooth.getFastBluetooth().removeCallbacksAndMessages(null);

            successCount = 0;
            failCount++;
            // Fifty failures in a row with no success between them end the upload; the disconnect
            // then reports failure through onDisconnect because mShouldStop is set.
            if (failCount == 50) {
                failCount = 0;
                Logger.e("发送失败");
                mShouldStop = true;
                controller.disconnect();
                return;
            }

            // From the fifth consecutive failure each retry adds 200 ms, so failures 5 to 9 raise
            // the delay 200, 400, 600, 800, 1000 ms, after which the check stops further growth.
            if (failCount >= 5) {
                if (sendDelayTime < MAX_SEND_DELAY_TIME) {
                    sendDelayTime += sendDelayTimeIncrease;
                }
            }
            if (!mShouldStop) {
                if (!startSendBinFlag) {
                    Logger.e("重试写入标号");
                    writeIdentify();
                } else {
                    Logger.e("重试升级第" + sendDataCount + "包");
                    writeBlock(sendDataCount);
                }
            }
        }
    };

    /**
     * Drives the upload; every step after connecting is triggered from these callbacks.
     */
    private LiteBluetoothGattCallback callback = new LiteBluetoothGattCallback() {
        @Override
        public void getServicesDiscoveredList(List<BluetoothGattService> serviceList) {
            if (OAD_SERVICE == null) {
                listener.otaFailed("OTA_SERVICE为空");
                controller.disconnect();
                return;
            }
            BluetoothGattService OTAService = controller.getBluetoothGatt()
                    .getService(UUID.fromString(OAD_SERVICE));
            if (OTAService == null) {
                listener.otaFailed("OTA_SERVICE为空");
                controller.disconnect();
                return;
            }
            List<BluetoothGattCharacteristic> gattCharacteristics =
                    OTAService.getCharacteristics();
            // At least two characteristics are needed because index 0 and index 1 are both read
            // below.
            if (gattCharacteristics == null || gattCharacteristics.size() < 2) {
                listener.otaFailed("gattCharacteristics为空");
                controller.disconnect();
                return;
            }
            mCharIdentify = gattCharacteristics.get(0);
            if (mCharIdentify == null) {
                listener.otaFailed("mCharIdentify为空");
                controller.disconnect();
                return;
            }
            mCharBlock = gattCharacteristics.get(1);
            if (mCharBlock == null) {
                listener.otaFailed("mCharBlock为空");
                controller.disconnect();
                return;
            }

            // The block characteristic is registered as the write target and the identify
            // characteristic as the notification source.
            controller.setUuid(OAD_SERVICE,
                    mCharBlock.getUuid().toString());

            controller.setNotificationUuid(mCharIdentify.getUuid()
                    .toString());
            // The transfer itself starts in onDescriptorWrite, not here.
            controller.enableNotification(true);


            // Write types are set before any header or block write, since those begin only in
            // onDescriptorWrite.
            mCharIdentify.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            mCharBlock.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        }

        @Override
        public void onCharacteristicChanged(String uuid, final byte[] data) {
            // Device notifications are passed to the listener unchanged, on the main thread.
            FastBluetooth.getFastBluetooth().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.otaNotification(data);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(byte[] data) {
            // Each acknowledged header or block write advances the upload by exactly one step.
            otaGetResult();
        }

        @Override
        public void onCharacteristicWriteError(String msg, byte[] data) {
            Logger.e("发送失败");
            // The retry is delayed by the current sendDelayTime, which is 0 until five consecutive
            // failures have occurred.
            FastBluetooth.getFastBluetooth().postDelayed(SendDelayRunable,
                    sendDelayTime);
        }


        @Override
        public void onConnectError(String error) {
            listener.otaFailed(error);
            Logger.e(error);
        }

        @Override
        public void onDescriptorWrite(byte[] data) {

            // A nonzero block count means the file was already read before a reconnect, so the
            // pending header or block is resent instead of rereading the file.
            if (sendAllCount != 0) {
                if (!startSendBinFlag) {
                    writeIdentify();  //开始升级
                } else {
                    writeBlock(sendDataCount);
                }

            } else {
                // An IOException from opening the file is also reported here as a read failure.
                try {
                    readData();
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.otaFailed("读取文件失败");
                }
            }
        }

        @Override
        public void onDisconnect() {
            FastBluetooth.getFastBluetooth().removeCallbacksAndMessages(null);

            // A disconnect after the upload finished is not reported. Disconnecting with the last
            // block pending, with no file read, or after a stop is reported as failure. A
            // disconnect mid-transfer reconnects after 1 s and resumes.
            if (sendAllCount != 0 && sendDataCount == sendAllCount) {
                Logger.i("OTA断开连接");
            } else if (sendDataCount == (sendAllCount - 1) || sendAllCount == 0 || mShouldStop) {
                //非升级断开连接
                Logger.i("OTA断开连接");
                listener.otaFailed("OTA断开连接");
            } else {
                //升级途中断开连接
                Logger.i("OTA断开连接，1秒后重连");
                // The reconnect runs service discovery and the descriptor write again, so
                // onDescriptorWrite resumes from the saved counters.
                FastBluetooth.getFastBluetooth().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!mShouldStop) {
                            connect();
                        }
                    }
                }, 1000);
            }
        }

        @Override
        public void onServicesDiscoveredError(String error) {
            listener.otaFailed(error);
            Logger.e(error);

        }


    };

    /**
     * The same callback object is used for the first connection and every reconnect.
     */
    private void connect() {
        Logger.i("OTA准备连接");
        controller.connect(callback);
    }

    /**
     * 处理一包写入成功：更新进度并安排发送下一包
     */
    private synchronized void otaGetResult() {
        // Once sendDataCount has been pushed past the last index by completion, late
        // acknowledgements change nothing.
        if (sendDataCount > sendAllCount - 1) {
            return;
        }
        // Progress is block index over the last index. A one-block file reports 0 until its only
        // block is acknowledged.
        listener.otSchedule(sendAllCount > 1 ? Math.max(sendDataCount, 0) * 100 / (sendAllCount - 1)
                : (sendDataCount + 1) * 100);

        failCount = 0;              //成功
        // Delay is lowered only while at least one increment is in force, so it never drops below
        // 0; e.g. from 400 ms, ten successes bring it back to 0.
        if (sendDelayTime >= sendDelayTimeIncrease) {
            //连续5次失败后，会叠加发送延时时间，所以需要叠加
            successCount++;
            if (successCount % 5 == 0) {
                sendDelayTime -= sendDelayTimeIncrease; //5次成功后会减小发送延时
            }
        }
        startSendBinFlag = true;
        // Cancels any pending retry, since the write it would repeat has now succeeded.
        FastBluetooth.getFastBluetooth().removeCallbacksAndMessages(null);

        // Completion leaves sendDataCount equal to sendAllCount, which onDisconnect uses to tell a
        // finished upload from a dropped one.
        if (sendDataCount == sendAllCount - 1) {
            sendDataCount++;
            Logger.i("OTA升级完成");
            mShouldStop = true;
            listener.otaFinish();

        } else if (sendDataCount < sendAllCount - 1) {
            sendDataCount++;


            Logger.i("ota升级，第:" + sendDataCount + "包");


            // Block 0, written right after the header, is excluded so the pause first happens at
            // block 1280.
            if (sendDataCount % 1280 == 0 && sendDataCount != 0) {//1280 * 16 = 20480 =20k
                Logger.e("上传20k等待1000毫秒");
                FastBluetooth.getFastBluetooth().postDelayed(() -> {
                    if (!mShouldStop) {
                        writeBlock(sendDataCount);
                    }
                }, 1000);
            }else {
                FastBluetooth.getFastBluetooth().postDelayed(() -> {
                    if (!mShouldStop) {
                        writeBlock(sendDataCount);
                    }
                }, sendDelayTime);
            }
        }
    }


    /**
     * 读取bin文件
     * 分包发送升级数据
     */
    private void readData() throws IOException {
        // Needs mFile set by init(); binByte must also exist, as created in init() or reset().
        FileInputStream inputStream = new FileInputStream(mFile);

        // available() of 0 is taken as an empty file and stops the upload before any write.
        if (inputStream.available() == 0) {
            inputStream.close();
            listener.otaFailed("文件长度为0");
            return;
        }
        binByte.clear();

        int int_read;
        //读取bin文件
        try {
            while ((int_read = inputStream.read()) != -1) {
                binByte.add((byte) int_read);
            }

            int allBinDataSize = binByte.size();
            // Block count rounds up: a 100-byte file gives 6 full blocks plus a 4-byte remainder,
            // so 7 blocks.
            sendAllCount = allBinDataSize / 16;
            int sendRemain = allBinDataSize % 16;

            if (sendRemain != 0) {
                sendAllCount++;   //包数
            }
            Logger.i("allBinDataSize:" + allBinDataSize);
            Logger.i("sendRemain:" + sendRemain);
            Logger.i("sendAllCount:" + sendAllCount);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            inputStream.close();
            listener.otaFailed("读取文件失败");
            return;
        }

        // Progress is reset to 0 before the header is written.
        listener.otSchedule(0);
        mShouldStop = false;
        //写入标号
        writeIdentify();


    }

    private void writeBlock(int count) {
        // Layout is a 2-byte little-endian block index followed by 16 data bytes; e.g. block 300
        // starts 0x2C, 0x01.
        byte[] data = new byte[18];
        // Only the low 16 bits of the index are sent.
        data[0] = (byte) (count & 0xff);
        data[1] = (byte) ((count >> 8) & 0xff);
        for (int i = 0; i < 16; ++i) {
            // A short final block is written with the bytes past the end of the file left zero.
            if ((count * 16 + i) >= binByte.size())
                break;
            data[i + 2] = binByte.get(count * 16 + i);
        }
        controller.writeCharacteristic(mCharBlock, data);
    }

    private void writeIdentify() {
        byte[] data = new byte[8];


        // Combining and then splitting these bytes puts file bytes 4 and 5 back unchanged in the
        // same order, and the same holds for len; the file must hold at least 12 bytes, or get()
        // throws.
        int ver = 0xFFFF & (short) ((binByte.get(5) << 8) + (binByte.get(4) & 0xff));
        int len = 0xFFFF & (short) ((binByte.get(7) << 8) + (binByte.get(6) & 0xff));
        data[0] = (byte) (ver & 0xff);
        data[1] = (byte) ((ver >> 8) & 0xff);
        data[2] = (byte) (len & 0xff);
        data[3] = (byte) ((len >> 8) & 0xff);

        // File bytes 8 to 11 fill the last four header bytes.
        for (int i = 0; i < 4; ++i)
            data[i + 4] = binByte.get(8 + i);

        mCharIdentify.setValue(data);
        controller.writeCharacteristic(mCharIdentify, data);
    }

    @Override
    public void init(File file, OtaScheduleListener listener) {
        super.init(file, listener);
        // A fresh list per init() keeps bytes from an earlier file out of this upload.
        binByte = new ArrayList<>();
    }

    @Override
    public void reset() {
        Logger.i("OTA重置");
        // Back to the state before any file read, so the next descriptor write rereads the file
        // instead of resuming.
        sendDataCount = -1;
        sendAllCount = 0;
        failCount = 0;
        successCount = 0;
        startSendBinFlag = false;
        mShouldStop = false;
        binByte = new ArrayList<>();
        sendDelayTime = 0;
    }

    @Override
    public void sendMessage(byte[] value) {
        if (value != null && value.length > 0) {
            // Raw bytes go to the identify characteristic, the same one used for the header.
            controller.writeCharacteristic(mCharIdentify, value);
        }
    }

    @Override
    public void start(@NonNull BluetoothDevice device) {
        // A new controller per start; the counters are not touched, so reset() is what begins a
        // clean upload.
        controller = LiteBluetoothDeviceController.newInstance(device.getAddress());
        connect();
    }

    @Override
    public void stop() {
        // Setting the flag first makes already-queued block writes and reconnects skip their work.
        mShouldStop = true;
        FastBluetooth.getFastBluetooth().removeCallbacks(SendDelayRunable);
        controller.exit();
    }

    @Override
    public void start(String mac) {
        controller = LiteBluetoothDeviceController.newInstance(mac);
        connect();
    }
}
