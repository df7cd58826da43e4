/*
 * Uploads a firmware image over Bluetooth LE in 16-byte blocks, pacing the writes and retrying
 * failed ones. start connects through a LiteBluetoothDeviceController, and the GATT callback takes
 * the service's first two characteristics as identify and block channels and enables
 * notifications. Once the descriptor write completes, the file is read and an 8-byte identify
 * header is written. Each acknowledged write goes to otaGetResult, which reports progress and
 * posts the next block through FastBluetooth; each failed write posts SendDelayRunable to repeat
 * the same step after a growing delay. All these paths share the counters and flags, so a
 * reconnect mid-transfer resumes at the current block.
 */
package com.ixrarel.user.bluetooth.print.bluetooth.ota.impl;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.ixrarel.user.bluetooth.print.bluetooth.FastBluetooth;
import com.ixrarel.user.bluetooth.print.bluetooth.callback.LiteBluetoothGattCallback;
import com.ixrarel.user.bluetooth.print.bluetooth.connect.LiteBluetoothDeviceController;
import com.ixrarel.user.bluetooth.print.bluetooth.ota.OtaManager;
import com.ixrarel.user.bluetooth.print.bluetooth.ota.listener.OtaScheduleListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@TargetApi(18)
public class Cc2541ManagerImpl extends OtaManager {
    /**
     * Cap on sendDelayTime: failures raise it in 200 ms steps (0, 200, … 1000), and it grows no
     * further once it reaches 1000.
     */
    private static final int MAX_SEND_DELAY_TIME = 1000;
    private int sendDelayTime = 0;
    private int sendDelayTimeIncrease = 200;
    private String OAD_SERVICE;
    private BluetoothGattCharacteristic mCharIdentify = null;
    private BluetoothGattCharacteristic mCharBlock = null;
    /**
     * Index of the write awaiting acknowledgement: -1 means the identify header, and sendAllCount
     * means every block is done.
     */
    private int sendDataCount = -1;
    /**
     * Total block count; 0 means the file has not been read, which onDescriptorWrite uses to tell
     * a first connection from a reconnect.
     */
    private int sendAllCount = 0;
    private int failCount = 0; // 连续发送失败包的数目统计
    private int successCount = 0; // 连续发送成功包的数目统计
    /**
     * Stays false until the first acknowledged write, so retries resend the identify header; after
     * that they resend the current block.
     */
    private boolean startSendBinFlag = false;
    /**
     * Checked by every delayed send before it writes, so stop, completion or giving up cancels
     * sends already queued.
     */
    private boolean mShouldStop = false;

    private ArrayList<Byte> binByte;
    private static final String TAG = Cc2541ManagerImpl.class.getName();

    private LiteBluetoothDeviceController controller;

    public Cc2541ManagerImpl(String service) {
        OAD_SERVICE = service;
    }

    @Override
    public void init(File file, OtaScheduleListener listener) {
        super.init(file, listener);
        binByte = new ArrayList<>();
    }

    /**
     * Runs after a failed write. It first clears all pending posts, so a queued block send cannot
     * go out alongside the retry.
     */
    private Runnable SendDelayRunable = new Runnable() {

        @Override
        public void run() {
            FastBluetooth.getFastBluetooth().removeCallbacksAndMessages(null);
            successCount = 0;
            failCount++; // 失败次数统计

            // On the 50th consecutive failure, mShouldStop is set before disconnecting, so
            // onDisconnect skips the reconnect and reports otaFailed.
            if (failCount == 50) {
                failCount = 0;
                Logger.e("发送失败");
                mShouldStop = true;
                controller.disconnect();
                return;
            }
            // 连续5次数据包发送失败，则增大延时
            if (failCount >= 5) {
                // From the fifth consecutive failure on, each further failure adds 200 ms until
                // the delay reaches 1000.
                if (sendDelayTime < MAX_SEND_DELAY_TIME) {
                    sendDelayTime += sendDelayTimeIncrease;
                }
            }

            // 发送失败重新发送当前包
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

    private LiteBluetoothGattCallback callback = new LiteBluetoothGattCallback() {

        @Override
        public void getServicesDiscoveredList(List<BluetoothGattService> services) {
            if (OAD_SERVICE == null) {
                listener.otaFailed("OTA_SERVICE为空");
                controller.disconnect();
                return;
            }
            // The service string must be a valid UUID; UUID.fromString throws on a malformed one.
            BluetoothGattService bluetoothGattService = controller.getBluetoothGatt().getService(UUID.fromString(OAD_SERVICE));
            if (bluetoothGattService == null) {
                listener.otaFailed("OTA_SERVICE为空");
                controller.disconnect();
                return;
            }
            List<BluetoothGattCharacteristic> gattCharacteristics = bluetoothGattService.getCharacteristics();
            if (gattCharacteristics == null || gattCharacteristics.size() < 2) {
                listener.otaFailed("gattCharacteristics为空");
                controller.disconnect();
                return;
            }
            // 获取两个特征值,0对应OAD_IDENTIFY,1对应OAD_BLOCK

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
            // The block characteristic becomes the controller's write target and the identify
            // characteristic its notification source; the transfer itself starts from
            // onDescriptorWrite, not here.
            controller.setUuid(OAD_SERVICE, mCharBlock.getUuid().toString());
            controller.setNotificationUuid(mCharIdentify.getUuid().toString());
            controller.enableNotification(true);

            mCharIdentify.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            mCharBlock.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        }

        @Override
        public void onServicesDiscoveredError(String errorInfo) {
            listener.otaFailed(errorInfo);
            Logger.e(errorInfo);
        }

        @Override
        public void onDescriptorWrite(byte[] data) {
            // After a reconnect the counters are kept, so the identify step or block sendDataCount
            // is resent; on a first connection the file is read instead.
            if (sendAllCount != 0) {
                if (!startSendBinFlag) {
                    writeIdentify();
                } else {
                    writeBlock(sendDataCount);
                }
            } else {
                try {
                    readData();
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.otaFailed("读取文件失败");
                }
            }
        }

        @Override
        public void onCharacteristicWrite(byte[] data) {
            // Every successful write, header or block, advances the transfer here.
            otaGetResult();
        }

        @Override
        public void onCharacteristicWriteError(String errorInfo, byte[] data) {
            Logger.e("发送失败");
            // The retry goes through postDelayed even when sendDelayTime is 0.
            FastBluetooth.getFastBluetooth().postDelayed(SendDelayRunable, sendDelayTime);
        }

        @Override
        public void onCharacteristicChanged(String uuid, final byte[] value) {
            // Notification bytes are handed to the listener on the main thread.
            FastBluetooth.getFastBluetooth().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.otaNotification(value);
                }
            });

        }

        @Override
        public void onConnectError(String errorInfo) {
            listener.otaFailed(errorInfo);
            Logger.e(errorInfo);
        }

        @Override
        public void onDisconnect() {
            // Cancels queued sends and retries so none fire against the dropped link.
            FastBluetooth.getFastBluetooth().removeCallbacksAndMessages(null);
            // Reconnects after 1 s only while an upload is under way, is not on its last block and
            // was not stopped. A disconnect after the upload finished is not reported; any other
            // disconnect is reported as a failure.
            if (sendDataCount != sendAllCount - 1 && sendAllCount != 0 && !mShouldStop) {
                Logger.i("OTA断开连接，1秒后重连");
                FastBluetooth.getFastBluetooth().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!mShouldStop) {
                            connect();
                        }
                    }
                }, 1000);
            } else if (sendAllCount != 0 && sendDataCount == sendAllCount) {
                Logger.i("OTA断开连接");
            } else {
                Logger.i("OTA断开连接");
                listener.otaFailed("OTA断开连接");
            }
        }
    };

    /**
     * 进度计数，以及发送的快慢
     */
    private synchronized void otaGetResult() {
        // Ignores acknowledgements that arrive after the final block, when sendDataCount already
        // equals sendAllCount.
        if (sendDataCount > sendAllCount - 1) {
            return;
        }
        // Progress is the block index over the last index. With 63 blocks, block 31 gives
        // 31*100/62 = 50. A one-block file reports 0 until its only block is acknowledged.
        listener.otSchedule(sendAllCount > 1 ? Math.max(sendDataCount, 0) * 100 / (sendAllCount - 1)
                : (sendDataCount + 1) * 100);
        failCount = 0;
        // While the delay is at least 200 ms, every fifth consecutive success takes off 200 ms;
        // for example, 600 falls to 400 after five acknowledgements. A failure resets successCount
        // to 0.
        if (sendDelayTime >= sendDelayTimeIncrease) { // 累计连续发送5次成功则减小延时
            successCount++;
            if (successCount % 5 == 0) {
                sendDelayTime -= sendDelayTimeIncrease;
            }
        }
        // The first acknowledgement is the identify header's, so from here on retries target
        // blocks.
        startSendBinFlag = true;
        FastBluetooth.getFastBluetooth().removeCallbacksAndMessages(null);
        // After the last block, sendDataCount is bumped to sendAllCount, which both the guard
        // above and onDisconnect read as finished.
        if (sendDataCount == sendAllCount - 1) {
            sendDataCount++;
            Logger.i("OTA升级完成");
            mShouldStop = true;
            listener.otaFinish();
        } else if (sendDataCount < sendAllCount - 1) {
            sendDataCount++;
            Logger.i("ota升级，第:" + sendDataCount + "包");

            // 1280 blocks of 16 bytes is 20480 bytes; after each such stretch the next block waits
            // a fixed 1000 ms instead of sendDelayTime.
            if ((sendDataCount % 1280 == 0) && (sendDataCount != 0)) { // 1280包数据为20KB,上传20K后，加延时1000ms
                Logger.e("上传20k等待1000毫秒");
                FastBluetooth.getFastBluetooth().postDelayed(() -> {
                    if (!mShouldStop) {
                        writeBlock(sendDataCount);
                    }
                }, 1000L);
            } else {
                FastBluetooth.getFastBluetooth().postDelayed(() -> {
                    if (!mShouldStop) {
                        writeBlock(sendDataCount);
                    }
                }, sendDelayTime);
            }
        }
    }

    @Override
    public void reset() {
        Logger.i("OTA重置");
        // Returns to the state before the file is read; because sendAllCount is 0, the next
        // onDescriptorWrite reads the file again.
        sendDataCount = -1;
        sendAllCount = 0;
        failCount = 0; // 连续发送失败包的数目统计
        successCount = 0; // 连续发送成功包的数目统计
        startSendBinFlag = false;
        mShouldStop = false;
        binByte = new ArrayList<>();

        sendDelayTime = 0; // 延时从默认开始
    }

    @Override
    public void sendMessage(byte[] msg) {
        // Writes raw bytes to the identify characteristic; mCharIdentify is only set once services
        // have been discovered.
        if (msg != null && msg.length > 0) {
            controller.writeCharacteristic(mCharIdentify, msg);
        }
    }

    /**
     * 开始升级
     */
    @Override
    public void start(@NonNull BluetoothDevice bluetoothDevice) {
        // Each start builds a fresh controller for the address before connecting.
        controller = LiteBluetoothDeviceController.newInstance(bluetoothDevice.getAddress());

        connect();
    }

    /**
     * 结束升级
     */
    @Override
    public void stop() {
        mShouldStop = true;
        // Only the retry task is removed here; other queued block sends see mShouldStop and skip
        // their write.
        FastBluetooth.getFastBluetooth().removeCallbacks(SendDelayRunable);
        controller.exit();
    }

    @Override
    public void start(String addr) {
        controller = LiteBluetoothDeviceController.newInstance(addr);

        connect();
    }

    @SuppressWarnings("MissingPermission")
    private void connect() {
        Logger.i("OTA准备连接");
        controller.connect(callback);
    }

    private void readData() throws IOException {
        FileInputStream in = new FileInputStream(mFile);
        // A stream with no available bytes is treated as an empty file and ends the upload before
        // anything is sent.
        if (in.available() == 0) {
            in.close();
            listener.otaFailed("文件长度为0");
            return;
        }
        binByte.clear();
        try {
            int len = -1;
            while ((len = in.read()) != -1) {
                byte i = (byte) len;
                binByte.add(i);
            }
            int allBinDataSize = binByte.size();
            // Rounds up to whole blocks: 1000 bytes gives 62 full blocks plus 1 for the remaining
            // 8, so 63.
            sendAllCount = allBinDataSize / 16;

            // 还剩余的字节
            int sendRemain = allBinDataSize % 16;
            if (sendRemain != 0) {
                sendAllCount++;
            }
            Logger.i("allBinDataSize:" + allBinDataSize);
            Logger.i("sendRemain:" + sendRemain);
            Logger.i("sendAllCount:" + sendAllCount);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            in.close();
            listener.otaFailed("读取文件失败");
            return;
        }
        listener.otSchedule(0);

        // Clears any stop left from an earlier run so the delayed sends that follow are not
        // skipped.
        mShouldStop = false;
        writeIdentify();
    }

    /**
     * OTA升级过程中写入蓝牙特征的步骤：
     * 先写入标识，再依次写Block
     */
    private void writeBlock(int numberBlock) {
        // Packet layout is a 2-byte little-endian block index followed by 16 data bytes; block 300
        // gives 0x2C, 0x01. In a short last block the unfilled bytes stay 0.
        byte[] cmd = new byte[18];
        cmd[0] = (byte) (numberBlock & 0xff);
        cmd[1] = (byte) (numberBlock >> 8 & 0xff);
        for (int i = 0; i < 16; i++) {
            int index = numberBlock * 16 + i;
            if (index >= binByte.size()) {
                break;
            }
            cmd[2 + i] = binByte.get(index);
        }
        controller.writeCharacteristic(mCharBlock, cmd);
    }

    private void writeIdentify() {
        byte[] cmd = new byte[8];
        // Builds a 16-bit value from file bytes 4 (low) and 5 (high). The mask removes the sign
        // extension of the high byte: 0x02 and 0x81 give -32510, which masks to 0x8102.
        int imageVer = (binByte.get(5) << 8) + (binByte.get(4) & 0xFF);
        imageVer &= 0xFFFF;
        // Bytes 6 (low) and 7 (high) are combined the same way, so the header fields come out in
        // the file's own byte order.
        int imgLength = (binByte.get(7) << 8) + (binByte.get(6) & 0xFF);
        imgLength &= 0xFFFF;
        cmd[0] = (byte) (imageVer & 0xff);
        cmd[1] = (byte) (imageVer >> 8 & 0xff);

        cmd[2] = (byte) (imgLength & 0xff);
        cmd[3] = (byte) (imgLength >> 8 & 0xff);

        // Bytes 8 to 11 are copied unchanged, so the file must hold at least 12 bytes for the
        // header to be built.
        for (int i = 0; i < 4; i++) {
            cmd[i + 4] = binByte.get(i + 8);
        }
        // The header is stored on the characteristic and then sent to the device through the
        // controller.
        mCharIdentify.setValue(cmd);
        controller.writeCharacteristic(mCharIdentify, cmd);
    }

}
