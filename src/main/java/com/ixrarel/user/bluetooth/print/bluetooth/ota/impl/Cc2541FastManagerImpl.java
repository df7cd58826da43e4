/*
 * Sends a firmware file to a CC2541 device over GATT as a chain of callbacks. start connects, and
 * service discovery takes the OAD service's first two characteristics and enables notifications.
 * The descriptor-write callback then loads the file and writes an 8-byte identify frame. Each
 * successful write callback runs otaGetResult, which reports progress and schedules the next
 * 18-byte block on the Handler. A watchdog runnable resends unacknowledged frames and tunes the
 * delay between blocks, while disconnects reconnect and resume from the saved counters.
 */
package com.ixrarel.user.bluetooth.print.bluetooth.ota.impl;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.norravex.kits.utils.DigitalUtils;
import com.ixrarel.user.bluetooth.print.bluetooth.FastBluetooth;
import com.ixrarel.user.bluetooth.print.bluetooth.ota.OtaManager;
import com.ixrarel.user.bluetooth.print.bluetooth.ota.listener.OtaScheduleListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * cc2541蓝牙OTA实现
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class Cc2541FastManagerImpl extends OtaManager {
    private static final String TAG = Cc2541FastManagerImpl.class.getCanonicalName();

    public static final String OTA_ADDRESS = "01:01:01:01:01:01";
    private static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    private Context context;
    private Handler mHandler;

    /**
     * Extra wait in ms before each next block. It starts at 0, grows by 200 after repeated
     * timeouts up to 1000, and shrinks again after runs of successes.
     */
    private int sendDelayTime = 0;//发送延时时间
    private int sendDelayTimeIncrease = 200;//发送延时递增或者递减值
    /**
     * Timeout after the stack accepts a write: if no acknowledgement cancels the watchdog within 3
     * s, the frame is resent.
     */
    private final static int WAIT_SEND_DELAY = 3000;//等待发送延时
    private final static int MAX_SEND_DELAY_TIME = 1000;//最大发送延时时间

    /**
     * The whole firmware file, one boxed byte per element, filled by readData; block n covers
     * indices n*16 to n*16+15.
     */
    private ArrayList<Byte> binByte;
    private BluetoothGatt bluetoothGatt;
    private BluetoothDevice device;
    private String OAD_SERVICE;
    /**
     * Both are taken by position from the OAD service: index 0 carries the identify frame and
     * notifications, and index 1 carries data blocks.
     */
    private BluetoothGattCharacteristic mCharIdentify = null, mCharBlock = null;

    /**
     * sendDataCount is the block in flight, with -1 meaning the identify frame is pending;
     * sendAllCount is the block count, with 0 meaning no file is loaded. Both survive reconnects,
     * so a transfer resumes where it stopped.
     */
    private int sendDataCount = -1, sendAllCount = 0;
    private int failCount = 0;//失败发送次数计数
    private int successCount = 0;//成功发送次数计数
    /**
     * Becomes true at the first acknowledgement, which is that of the identify frame; after that,
     * retries and resumes send blocks instead.
     */
    private boolean startSendBinFlag = false;
    //是否需要停止发送数据
    private boolean mShouldStop = false;


    public Cc2541FastManagerImpl(Context context, String OAD_SERVICE) {
        this.context = context;
        this.OAD_SERVICE = OAD_SERVICE;
    }

    @Override
    public void init(File file, OtaScheduleListener listener) {
        super.init(file, listener);
        binByte = new ArrayList<>();
        // Handler() binds to the calling thread's Looper, so init must run on a thread that has
        // one; scheduled writes and retries then run on that thread.
        mHandler = new Handler();
    }

    /**
     * 重置
     */
    @Override
    public void reset() {
        // Clears transfer progress and drops the GATT reference so the next start call connects
        // again; the file, listener, device and Handler are kept.
        Logger.i("OTA重置");
        bluetoothGatt = null;
        sendDataCount = -1;
        sendAllCount = 0;
        failCount = 0;
        successCount = 0;
        startSendBinFlag = false;
        mShouldStop = false;
        binByte = new ArrayList<>();
        sendDelayTime = 0;
    }

    private void connect() {
        Logger.i("OTA准备连接");
        // The runnable posted next is cancelled by onConnectionStateChange; otherwise after 5 s it
        // closes this attempt and connects again, repeating until a state change or stop.
        bluetoothGatt = device.connectGatt(context, false, callback);
        mHandler.postDelayed(ConnectRunnable, 5000);
    }

    /**
     * 连接超时，重新链接runnable
     */
    private Runnable ConnectRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                bluetoothGatt.close();
            } catch (Exception e2) {
            }
            Logger.e("连接超时，重新连接");
            connect();
        }
    };

    /**
     * 获取到子设备的响应，准备发送下一条数据
     * 或断开连接等，其他情况
     */
    private synchronized void otaGetResult() {
        // Returns once the transfer has finished, when sendDataCount has been moved one past the
        // last index, so a late acknowledgement changes nothing.
        if (sendDataCount > sendAllCount - 1) {
            return;
        }
        // Progress in percent; a one-block file reports 0 until its only block is acknowledged.
        listener.otSchedule(sendAllCount > 1 ? Math.max(sendDataCount, 0) * 100 / (sendAllCount - 1)
                : (sendDataCount + 1) * 100);

        // An acknowledgement ends any run of timeouts. As an example of the progress above, with 7
        // blocks and block 3 acknowledged it is 3*100/6 = 50.
        failCount = 0;
        // Speeds back up only while a delay is set: every fifth success lowers it by 200 ms, so
        // 400 ms falls to 200 after five acknowledgements and to 0 after ten.
        if (sendDelayTime >= sendDelayTimeIncrease) {
            successCount++;
            if (successCount % 5 == 0) {
                sendDelayTime -= sendDelayTimeIncrease;
            }
        }
        startSendBinFlag = true;
        // Cancels the watchdog armed by the write that was just acknowledged, and any pending
        // connect timeout.
        mHandler.removeCallbacks(SendDelayRunable);
        mHandler.removeCallbacks(ConnectRunnable);
        //已经发送完毕
        if (sendDataCount == sendAllCount - 1) {
            // Moving one past the last index marks the transfer as finished for the guard above
            // and for the disconnect handler.
            sendDataCount++;
            Logger.i("OTA升级完成");
            mShouldStop = true;
            listener.otaFinish();
        } else if (sendDataCount < sendAllCount - 1) { //继续发送下一条指令
            // The identify acknowledgement moves -1 to 0 here, so block 0 follows the identify
            // frame.
            sendDataCount++;
            Logger.i("ota升级，第:" + sendDataCount + "包");
            // 1280 blocks of 16 bytes are 20480 bytes, so blocks 1280, 2560 and so on wait 1000 ms
            // instead of the current delay; block 0 is excluded because 0 % 1280 is also 0.
            if (sendDataCount % 1280 != 0 || sendDataCount == 0)
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        writeBlock(sendDataCount);
                    }
                }, sendDelayTime);
            else {//每1280包（20K）数据停顿1秒
                Logger.e("上传20k等待1000毫秒");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        writeBlock(sendDataCount);
                    }
                }, 1000);
            }
        }
    }

    /**
     * 发送延时runnable
     * 失败的时候，循环继续
     */
    private Runnable SendDelayRunable = new Runnable() {
        @Override
        public void run() {
            synchronized (Cc2541FastManagerImpl.this) {
            // Runs when a write was refused or not acknowledged in time. Clearing every Handler
            // message first drops any queued block write or connect timeout, so only this retry
            // proceeds.
            mHandler.removeCallbacksAndMessages(null);
            successCount = 0;
            failCount++;
            // Fifty consecutive timeouts give up on the link; the disconnect callback then
            // reconnects and resumes if a file is loaded.
            if (failCount == 50) {//如果发送失败达到50次，断开链接
                failCount = 0;
                Logger.e("发送失败");
                bluetoothGatt.disconnect();
                return;
            }

            // From the fifth consecutive timeout, each further one adds 200 ms up to 1000 ms, so
            // the delay goes 200, 400, 600, 800, 1000.
            if (failCount >= 5) {
                if (sendDelayTime < MAX_SEND_DELAY_TIME)
                    sendDelayTime += sendDelayTimeIncrease;
            }

            if (mShouldStop) {
                return;
            }
            // Before the identify is acknowledged the identify frame is resent; afterwards the
            // current block is resent.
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
     * 连接指定设备开始OTA
     */
    @Override
    public void start(@NonNull BluetoothDevice bluetoothDevice) {
        // Ignored while a GATT object exists, so a second start during a transfer does nothing
        // until reset clears it.
        if (bluetoothGatt == null) {
            device = bluetoothDevice;
            connect();
        }
    }

    /**
     * 根据MAC地址开始OTA
     */
    @Override
    public void start(@NonNull String address) {
        if (bluetoothGatt == null) {
            BluetoothManager bluetoothManager =
                    (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            // getRemoteDevice throws IllegalArgumentException for a malformed MAC address string.
            device = bluetoothManager.getAdapter().getRemoteDevice(address);
            connect();
        }
    }


    @Override
    public void sendMessage(byte[] bytes) {
        // Writes arbitrary bytes to the identify characteristic once services are discovered;
        // before that, with no connection, or with null bytes, nothing is sent.
        if (mCharIdentify != null) {
            if (bluetoothGatt != null && bytes != null) {
                mCharIdentify.setValue(bytes);
                bluetoothGatt.writeCharacteristic(mCharIdentify);
            }
        }
    }

    private BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            //子设备升级服务不存在，则断开连接
            if (OAD_SERVICE == null) {
                listener.otaFailed("OTA_SERVICE为空");
                bluetoothGatt.disconnect();
                return;
            }
            BluetoothGattService oadService = bluetoothGatt.getService(UUID.fromString(OAD_SERVICE));
            if (oadService == null) {
                listener.otaFailed("OTA_SERVICE为空");
                bluetoothGatt.disconnect();
                return;
            }
            List<BluetoothGattCharacteristic> gattCharacteristics = oadService.getCharacteristics();
            if (gattCharacteristics == null || gattCharacteristics.size() < 2) {
                listener.otaFailed("gattCharacteristics为空");
                bluetoothGatt.disconnect();
                return;
            }
            // Characteristics are chosen by their order within the service, not by UUID.
            mCharIdentify = gattCharacteristics.get(0);
            if (mCharIdentify == null) {
                listener.otaFailed("mCharIdentify为空");
                bluetoothGatt.disconnect();
                return;
            }
            mCharBlock = gattCharacteristics.get(1);
            if (mCharBlock == null) {
                listener.otaFailed("mCharBlock为空");
                bluetoothGatt.disconnect();
                return;
            }

            // 0x2902 is the standard client configuration descriptor. Writing the enable value
            // turns on notifications, and completion of that write in onDescriptorWrite is where
            // loading or resuming continues.
            BluetoothGattDescriptor descriptor = mCharIdentify.getDescriptor(UUID.fromString(CLIENT_CHARACTERISTIC_CONFIG));
            bluetoothGatt.setCharacteristicNotification(mCharIdentify, true);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                bluetoothGatt.writeDescriptor(descriptor);
            }
            // Both characteristics use write-without-response; the onCharacteristicWrite callback
            // for such writes is what the code treats as an acknowledgement.
            mCharIdentify.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            mCharBlock.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            mHandler.removeCallbacks(ConnectRunnable);
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    bluetoothGatt.discoverServices();
                    Logger.i("OTA连接成功");
                } else {
                    // A connect that fails at the GATT level closes and reconnects at once,
                    // without the 1 s wait used after a disconnect.
                    Logger.e("OTA连接失败，重试");
                    try {
                        bluetoothGatt.close();
                    } catch (Exception e) {

                    }
                    bluetoothGatt = null;
                    connect();
                }
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                try {
                    bluetoothGatt.close();
                } catch (Exception e) {

                }
                bluetoothGatt = null;
                // Drops queued block writes and the watchdog, since they would use the closed
                // connection.
                mHandler.removeCallbacksAndMessages(null);
                // It reconnects after 1 s only while a transfer is loaded, not on its last block,
                // and not stopped. Otherwise the disconnect is reported as a failure unless the
                // transfer has finished.
                if (sendDataCount != sendAllCount - 1 && sendAllCount != 0 && !mShouldStop) {

                    Logger.i("OTA断开连接，1秒后重连");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again at run time because stop may be called during the 1 s
                            // wait and does not remove this anonymous runnable.
                            if (!mShouldStop) {
                                connect();
                            }
                        }
                    }, 1000);
                } else {
                    // sendDataCount equals sendAllCount only after otaFinish, so a finished
                    // 7-block transfer (count 7) disconnects silently. A stop, or a disconnect
                    // while block 6 is in flight, reports otaFailed.
                    if (device != null && (sendAllCount == 0 || sendDataCount != sendAllCount)) {
                        Logger.i("OTA断开连接");
                        listener.otaFailed("OTA断开连接");

                    }
                }
            } else {
                Logger.e("status=" + status + ",newState=" + newState);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Forwards each notification value to listener.otaNotification through
            // FastBluetooth.runOnMainThread.
            FastBluetooth.getFastBluetooth().runOnMainThread(() -> listener.otaNotification(characteristic.getValue()));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // A failed write is not counted as an acknowledgement; the armed watchdog resends the
            // frame when it fires.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }
            // Once the identify is acknowledged, identify-channel writes come from sendMessage.
            if (startSendBinFlag && characteristic == mCharIdentify) {
                return;
            }
            otaGetResult();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // A loaded file means this is a reconnect, so the transfer resumes at the identify
            // frame or at the current block; otherwise the file is read now.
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
    };

    /**
     * 停止发送
     */
    @Override
    public void stop() {
        // Cancels the two named runnables and disconnects; the disconnect callback then reports
        // otaFailed unless the transfer had finished.
        mShouldStop = true;
        mHandler.removeCallbacks(SendDelayRunable);
        mHandler.removeCallbacks(ConnectRunnable);
        if (bluetoothGatt != null)
            bluetoothGatt.disconnect();
    }

    private void readData() throws IOException {
        FileInputStream fileInputStream = new FileInputStream(mFile);
        // An available() value of 0 is treated as an empty file and reported before anything is
        // read.
        if (fileInputStream.available() == 0) {
            fileInputStream.close();
            listener.otaFailed("文件长度为0");
            return;
        }

        binByte.clear();
        try {
            int readByte;
            while ((readByte = fileInputStream.read()) != -1) {
                binByte.add((byte) readByte);
            }
            int allBinDataSize = binByte.size();
            // Rounds up to whole 16-byte blocks: a 100-byte file gives 100/16 = 6 with remainder
            // 4, so 7 blocks.
            sendAllCount = allBinDataSize / 16;
            int sendRemain = (int) (allBinDataSize % 16);
            if (sendRemain != 0)
                sendAllCount++;
            Logger.i("allBinDataSize:" + allBinDataSize);
            Logger.i("sendRemain:" + sendRemain);
            Logger.i("sendAllCount:" + sendAllCount);
            fileInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            fileInputStream.close();
            listener.otaFailed("读取文件失败");
            return;
        }
        listener.otSchedule(0);

        // Clears any stop flag left from earlier, because the retry and reconnect paths check it.
        mShouldStop = false;
        writeIdentify();

    }

    /**
     * Each packet is an 18-byte frame: block number little-endian in bytes 0-1, then 16 data
     * bytes. A final partial block is sent with the bytes past the end of the file left zero.
     */
    private void writeBlock(int block) {
        byte[] buff = new byte[18];
        // Block 300 starts at byte 4800 and is numbered 0x2C, 0x01 in the first two bytes; only
        // the low 16 bits of the number fit.
        int addr = block * 16;
        buff[0] = (byte) (block & 0xFF);
        buff[1] = (byte) ((block >> 8) & 0xFF);
        for (int i = 0; i < 16; i++) {
            if (addr + i < binByte.size())
                buff[2 + i] = binByte.get(addr + i);
            else
                break;
        }
        mCharBlock.setValue(buff);
        // The watchdog retries a write the stack refuses after the current delay. An accepted
        // write arms a 3 s timeout that otaGetResult cancels on acknowledgement.
        if (!bluetoothGatt.writeCharacteristic(mCharBlock)) {
            Logger.e("发送失败");
            mHandler.postDelayed(SendDelayRunable, sendDelayTime);
        } else {
            mHandler.postDelayed(SendDelayRunable, WAIT_SEND_DELAY);
        }
    }

    private void writeIdentify() {
        byte[] buff = new byte[8];
        // Reads little-endian 16-bit values from file bytes 4-5 and 6-7 and writes them back
        // little-endian, so frame bytes 0-7 equal file bytes 4-11 in order. The file must hold at
        // least 12 bytes, or get throws IndexOutOfBoundsException.
        int len = (short) (((binByte.get(5) & 0xff) << 8) + (binByte.get(4) & 0xff)) & 0xffff;
        int ver = (short) (((binByte.get(7) & 0xff) << 8) + (binByte.get(6) & 0xff)) & 0xffff;

        buff[0] = (byte) (len & 0xFF);
        buff[1] = (byte) ((len >> 8) & 0xFF);
        buff[2] = (byte) (ver & 0xFF);
        buff[3] = (byte) ((ver >> 8) & 0xFF);
        for (int i = 0; i < 4; i++) {
            buff[4 + i] = binByte.get(8 + i);
        }
        mCharIdentify.setValue(buff);
        Logger.e(DigitalUtils.bytesToHexString(buff));
        // Retried and timed out in the same way as a block write.
        if (!bluetoothGatt.writeCharacteristic(mCharIdentify)) {
            Logger.e("发送失败");
            mHandler.postDelayed(SendDelayRunable, sendDelayTime);
        } else {
            mHandler.postDelayed(SendDelayRunable, WAIT_SEND_DELAY);
        }
    }
}
