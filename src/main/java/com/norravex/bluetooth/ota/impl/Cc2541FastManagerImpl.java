/*
 * Uploads a binary image to a BLE device through two characteristics of a configured GATT service:
 * an identify write first, then numbered 16-byte blocks. init must run first, then start connects;
 * service discovery enables notifications on the first characteristic, and the descriptor-write
 * callback either reads the file and sends the identify or, after a reconnect, resumes the
 * transfer. Each successful write callback goes to otaGetResult, which reports progress and
 * schedules the next block. A posted retry runnable resends the current packet when no
 * acknowledgment arrives and slows the pace after repeated failures. Counters and flags are shared
 * between GATT callbacks and handler tasks, and a drop mid-transfer reconnects after one second.
 */
package com.norravex.bluetooth.ota.impl;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.norravex.bluetooth.FastBluetooth;
import com.norravex.bluetooth.ota.OtaManager;
import com.norravex.bluetooth.ota.listener.OtaScheduleListener;
import com.norravex.kits.utils.DigitalUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 描述: CC2541 OTA升级工具
 */
@TargetApi(18)
public class Cc2541FastManagerImpl extends OtaManager {
    private static final String TAG = "com.norravex.bluetooth.ota.impl.Cc2541FastManagerImpl";

    //对于升级，双方的MAC地址默认0101010101
    public static final String OTA_ADDRESS = "01:01:01:01:01:01";
    /**
     * Standard Client Characteristic Configuration descriptor UUID, written in
     * onServicesDiscovered to enable notifications on the identify characteristic.
     */
    private static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * Time allowed for a write callback after writeCharacteristic accepted a write; if none
     * arrives by then, SendDelayRunable retries.
     */
    private static final int WAIT_SEND_DELAY = 3000;           //连接后发送s时的延时
    /**
     * Cap on sendDelayTime; since it grows from 0 in steps of 200, it stops at exactly 1000.
     */
    private static final int MAX_SEND_DELAY_TIME = 1000;                 //错误累计到5次后，最大延时 1s
    /**
     * Wait between one acknowledgment and the next block, and before retrying a write the stack
     * refused; starts at 0 and is raised by SendDelayRunable and lowered by otaGetResult.
     */
    private int sendDelayTime = 0;                                       //业务需要延迟发送的毫秒数
    private int sendDelayTimeIncrease = 200;                             //延时增长率 0.2s

    private BluetoothGattCharacteristic mCharIdentify = null;           //用于发送设定镜像标识和起始地址命令的Characteristic
    private BluetoothGattCharacteristic mCharBlock = null;           //用于发送镜像数据命令的Characteristic
    private ArrayList<Byte> binByte;                                    //要发送的文件数据
    private Context context;                                            //上下文
    private BluetoothGatt bluetoothGatt;                                //BLUETOOTH GATT资源
    private Handler mHandler;
    private BluetoothDevice device;
    /**
     * -1 while the identify write is unacknowledged; each acknowledgment raises it by one, and it
     * equals sendAllCount once the last block is acknowledged.
     */
    private int sendDataCount = -1;                                     //升级到第几包
    /**
     * 0 means the file has not been read yet, which onDescriptorWrite uses to choose between
     * reading the file and resuming after a reconnect.
     */
    private int sendAllCount = 0;                                       //所有需要发送的包的数量，每包16字节
    private int failCount = 0, successCount = 0;                        //ota升级失败、成功计数器
    private boolean mShouldStop = false;                                //停止升级操作，终止计时器
    /**
     * Set by the first acknowledged write, which is the identify, so later retries and resumes
     * target blocks instead.
     */
    private boolean startSendBinFlag = false;                           //是否开始升级，true时，代表写标志结束，知道何时写bin
    /**
     * UUID string of the service; if null, service discovery reports a failure and disconnects.
     */
    private String OAD_SERVICE;                      //对象服务

    /**
     * Acknowledgment timeout and retry, posted by every identify or block write. It locks the same
     * instance as otaGetResult, since GATT callbacks and handler tasks run on different threads.
     */
    private Runnable SendDelayRunable = new Runnable() {
        @Override
        public void run() {
            synchronized (Cc2541FastManagerImpl.this) {
            // Drops any queued block write or connect timeout so only the retry below is pending.
            mHandler.removeCallbacksAndMessages(null);
            successCount = 0;
            failCount++;
            // After 50 consecutive timeouts the link is dropped; the disconnect handler then
            // decides between reconnecting and reporting failure.
            if (failCount == 50) {
                failCount = 0;
                Logger.e("发送失败");
                bluetoothGatt.disconnect();
                return;
            }
            // Example: the first four failures keep the delay; from the fifth on it rises by 200
            // ms each time, 200, 400 and so on up to 1000.
            if (failCount >= 5 && sendDelayTime < MAX_SEND_DELAY_TIME) {
                sendDelayTime += sendDelayTimeIncrease;
            }
            if (!mShouldStop) {
                if (!startSendBinFlag) {
                    Logger.e("重试写入标号");
                    writeIdentify();
                } else {
                    //重发有问题发送的包
                    Logger.e("重试升级第" + sendDataCount + "包");
                    writeBlock(sendDataCount);
                }
            }
            }
        }
    };

    /**
     * Connection timeout posted by connect 5 seconds ahead; a connection state change, an
     * acknowledgment or stop cancels it, otherwise the handle is closed and a new connection
     * opened.
     */
    private Runnable ConnectRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                bluetoothGatt.close();
            } catch (Exception e) {
            }
            Logger.e("连接超时，重新连接");
            connect();
        }
    };

    private BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Any state change means the attempt answered, so the timeout must not fire and open a
            // second connection.
            mHandler.removeCallbacks(ConnectRunnable);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Discovery leads to onServicesDiscovered, which prepares the characteristics
                    // and starts the transfer.
                    bluetoothGatt.discoverServices();
                    Logger.i("OTA连接成功");
                } else {
                    Logger.e("OTA连接失败，重试");
                    try {
                        bluetoothGatt.close();
                    } catch (Exception e) {
                    }
                    bluetoothGatt = null;
                    connect();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                try {
                    bluetoothGatt.close();
                } catch (Exception e) {
                }
                bluetoothGatt = null;
                mHandler.removeCallbacksAndMessages(null);
                // No reconnect when stopped, when the file was never read, or when the last block
                // was in flight. Example: a stop during block 10 of 100 leaves sendDataCount 10,
                // not 100, so otaFailed is reported; a finished transfer has sendDataCount equal
                // to sendAllCount and returns silently.
                if (sendDataCount == sendAllCount - 1 || sendAllCount == 0 || mShouldStop) {
                    //已经升级完毕或者没开始升级就断开了; a finished transfer was already reported by otaFinish
                    if (null == device || (sendAllCount != 0 && sendDataCount == sendAllCount)) {
                        return;
                    }
                    Logger.i("OTA断开连接");
                    listener.otaFailed("OTA断开连接");
                } else {
                    //这种情况一般是升级过程中掉线了
                    Logger.i("OTA断开连接，1秒后重连");
                    // Counters are kept, so after reconnection onDescriptorWrite sees sendAllCount
                    // non-zero and resends the identify or block sendDataCount.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!mShouldStop) {
                                connect();
                            }
                        }
                    }, 1000);
                }
            } else {
                Logger.e("status=" + status + ",newState=" + newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Each check below reports the failure and disconnects, so no transfer starts.
            if (OAD_SERVICE == null){
                listener.otaFailed("OTA_SERVICE为空");
                bluetoothGatt.disconnect();
                return;
            }
            BluetoothGattService service = bluetoothGatt.getService(UUID.fromString(OAD_SERVICE));
            if (service == null) {
                listener.otaFailed("OTA_SERVICE为空");
                bluetoothGatt.disconnect();
                return;
            }
            List<BluetoothGattCharacteristic> gattCharacteristics = service.getCharacteristics();    //获取该服务集合的特性[0]为标号，[1]为bin文件
            // Fewer than two characteristics cannot supply both the identify and the block
            // channel.
            if (gattCharacteristics == null || gattCharacteristics.size() < 2) {
                listener.otaFailed("gattCharacteristics为空");
                bluetoothGatt.disconnect();
                return;
            }
            mCharIdentify = gattCharacteristics.get(0);                  //设定镜像标识和起始地址命令
            if(mCharIdentify == null){
                listener.otaFailed("mCharIdentify为空");
                bluetoothGatt.disconnect();
                return;
            }
            mCharBlock = gattCharacteristics.get(1);                     //设定镜像数据命令
            if(mCharBlock == null){
                listener.otaFailed("mCharBlock为空");
                bluetoothGatt.disconnect();
                return;
            }
            //获取通知配置描述符
            BluetoothGattDescriptor descriptor = mCharIdentify.getDescriptor(UUID
                    .fromString(CLIENT_CHARACTERISTIC_CONFIG));
            //开启通知
            bluetoothGatt.setCharacteristicNotification(mCharIdentify, true);
            // The transfer is started from onDescriptorWrite, which only follows this descriptor
            // write.
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                bluetoothGatt.writeDescriptor(descriptor);
            }
            // Set after the descriptor write is issued but before any identify or block write,
            // since those all come from onDescriptorWrite or later.
            mCharIdentify.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);                   //不需要返回值
            mCharBlock.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);                     //不需要返回值
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // A failed write does not advance; the pending SendDelayRunable resends the same
            // packet.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }
            // Once the identify is acknowledged, identify-channel writes come from sendMessage.
            if (startSendBinFlag && characteristic == mCharIdentify) {
                return;
            }
            // Reached for the identify acknowledgment and for each block acknowledgment.
            otaGetResult();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Non-zero means the file was read on an earlier connection, so the transfer resumes
            // rather than restarting.
            if (sendAllCount != 0) {
                if (!startSendBinFlag) {
                    writeIdentify();
                } else {
                    writeBlock(sendDataCount);
                }
            } else {
                try {
                    // First connection: reads the file, then sends the identify.
                    readData();
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.otaFailed("读取文件失败");
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notification values from the identify characteristic reach the listener on the main
            // thread.
            FastBluetooth.getFastBluetooth().runOnMainThread(
                    () -> listener.otaNotification(characteristic.getValue()));
        }
    };

    public Cc2541FastManagerImpl(Context context, String oad_service){
        this.context = context;
        this.OAD_SERVICE = oad_service;
    }

    //连接设备
    private void connect() {
        Logger.i("OTA准备连接");
        // autoConnect false makes a direct attempt, guarded by the 5 second ConnectRunnable.
        bluetoothGatt = device.connectGatt(context, false, callback);
        mHandler.postDelayed(ConnectRunnable, 5000);
    }
    /**
     * Handles an acknowledged write: reports progress, resets failure bookkeeping, cancels the
     * timeouts and either finishes or schedules the next block.
     */
    private synchronized void otaGetResult() {
        // Acknowledgments arriving after completion are ignored.
        if (sendDataCount > sendAllCount - 1) {
            return;
        }
        // Progress in percent, e.g. block 49 of 100 packets gives 49*100/99 = 49; a one-packet
        // file reports 0 until its only block is acknowledged.
        listener.otSchedule(sendAllCount > 1 ? Math.max(sendDataCount, 0) * 100 / (sendAllCount - 1)
                : (sendDataCount + 1) * 100);

        failCount = 0;    //失败计数器清除
        // Example: at 600 ms, every fifth consecutive acknowledgment lowers the delay by 200 ms,
        // so 15 clean acknowledgments bring it to 0; a failure resets successCount.
        if (sendDelayTime >= sendDelayTimeIncrease) {
            //发送成功5次后，延迟减小，类似于起到平滑连接间隔的效果
            successCount++;
            if (successCount % 5 == 0) {
                sendDelayTime -= sendDelayTimeIncrease;
            }
        }
        startSendBinFlag = true;
        mHandler.removeCallbacks(SendDelayRunable);
        mHandler.removeCallbacks(ConnectRunnable);
        // Finishing sets sendDataCount to sendAllCount and mShouldStop, which the disconnect
        // handler uses to skip both reconnecting and otaFailed.
        if (sendDataCount == sendAllCount - 1) {
            sendDataCount++;
            Logger.i("OTA升级完成");
            mShouldStop = true;
            listener.otaFinish();
        } else if (sendDataCount < sendAllCount - 1) {
            sendDataCount++;
            Logger.i("ota升级，第:" + (sendDataCount) + "包");
            // 1280 blocks of 16 bytes is 20480 bytes, so blocks 1280, 2560 and so on are written
            // after 1000 ms instead of sendDelayTime.
            if (sendDataCount % 1280 == 0 && sendDataCount != 0) {
                //每发送20K等待1000毫秒
                Logger.e("上传20k等待1000毫秒");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        writeBlock(sendDataCount);
                    }
                }, 1000);
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //这个值需要根据OTA升级延时调整
                        writeBlock(sendDataCount);
                    }
                }, sendDelayTime);
            }
        }
    }

    /**
     * 读取bin文件，并算出有多少个分包
     *
     * @throws IOException
     */
    private void readData() throws IOException {
        FileInputStream stream = new FileInputStream(mFile);
        // An empty stream reports failure and no identify is written.
        if(stream.available() == 0){
            stream.close();
            listener.otaFailed("文件长度为0");
            return;
        }
        int byteArrayLen;
        int sendRemain;

        // Cleared so a repeated read does not append to an earlier copy.
        binByte.clear();
        try {
            while (true) {
                int b = stream.read();
                if (b == -1) {
                    break;
                }
                binByte.add((byte) b);
            }
            byteArrayLen = binByte.size();
            // Rounds up: a 100-byte file gives 6 full packets and 4 remaining bytes, so 7 packets,
            // the last one padded.
            sendAllCount = byteArrayLen / 16;
            sendRemain = byteArrayLen % 16;
            if (sendRemain != 0) {
                sendAllCount += 1;
            }
            Logger.i("allBinDataSize:" + byteArrayLen);
            Logger.i("sendRemain:" + sendRemain);
            Logger.i("sendAllCount:" + sendAllCount);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            stream.close();
            listener.otaFailed("读取文件失败");
            return;
        }
        listener.otSchedule(0);
        mShouldStop = false;
        // mShouldStop is cleared so retries and the disconnect handler treat this as a running
        // transfer.
        writeIdentify();
    }

    //写入分包方法
    private void writeBlock(int block) {
        // Layout: two-byte little-endian block number, then 16 file bytes. Example: block 300
        // gives 0x2C, 0x01 and file bytes 4800 to 4815.
        final byte[] block_code = new byte[18];

        int block_index = block * 16;
        block_code[0] = (byte) (block & 0xff);                   //块号低字节
        block_code[1] = (byte) ((block >> 8) & 0xff);            //块号高字节
        for (int i = 0; i < 16; i++) {
            // A short last block is written with the bytes past the end of the file left zero.
            if (block_index + i >= binByte.size()) break;
            block_code[i + 2] = binByte.get(block_index + i);
        }
        mCharBlock.setValue(block_code);
        // false means the stack did not accept the write, so retry after sendDelayTime; otherwise
        // wait up to 3 s for the write callback.
        if (!bluetoothGatt.writeCharacteristic(mCharBlock)) {
            Logger.e("发送失败");
            mHandler.postDelayed(SendDelayRunable, sendDelayTime);
        } else {
            mHandler.postDelayed(SendDelayRunable, WAIT_SEND_DELAY);
        }
    }

    //写标识方法
    private void writeIdentify() {
        final byte[] identify_code = new byte[8];
        // Reads file bytes 4–5 and 6–7 as unsigned little-endian 16-bit values; e.g. 0x34, 0x12
        // give 0x1234, and a high byte 0x80 still gives 0x8034 after masking. The file must hold
        // at least 12 bytes, since bytes 8 to 11 are read below.
        int img_start_addr = (short) ((short) (binByte.get(5) << 8) + ((short) binByte.get(4) & 0xFF)) & 0xFFFF;    //算出bin文件写入起始地址
        int img_end_addr = (short) ((short) (binByte.get(7) << 8) + ((short) binByte.get(6) & 0xFF)) & 0xFFFF;      //算出bin文件写入结束地址

        // Splitting the values again puts file bytes 4–7, in the same order, into identify bytes
        // 0–3.
        identify_code[0] = (byte) (img_start_addr & 0xff);         //起始地址低字节
        identify_code[1] = (byte) ((img_start_addr >> 8) & 0xff); //起始地址高字节
        identify_code[2] = (byte) (img_end_addr & 0xff);         //结束地址低字节
        identify_code[3] = (byte) ((img_end_addr >> 8) & 0xff);   //结束地址高字节

        for (int i = 0; i < 4; i++) {
            identify_code[i + 4] = binByte.get(8 + i);
        }
        mCharIdentify.setValue(identify_code);                    //向mCharIdentify特征中写入标识符byte数组
        Logger.e(DigitalUtils.bytesToHexString(identify_code));
        if (!bluetoothGatt.writeCharacteristic(mCharIdentify)) {
            Logger.e("发送失败");
            mHandler.postDelayed(SendDelayRunable, sendDelayTime);
        } else {
            mHandler.postDelayed(SendDelayRunable, WAIT_SEND_DELAY);
        }
    }

    /**
     * Creates the buffer and Handler after the base checks, so init must precede start; the
     * no-argument Handler binds to the calling thread's Looper, which that thread must have.
     */
    @Override
    public void init(File file, OtaScheduleListener otaListener) {
        super.init(file, otaListener);
        binByte = new ArrayList<>();
        mHandler = new Handler();
    }

    /**
     * Returns the counters to their start values so the next connection reads the file again,
     * because onDescriptorWrite sees sendAllCount 0. Clearing the handle reference lets start open
     * a new connection.
     */
    @Override
    public void reset() {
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

    @Override
    public void sendMessage(byte[] msg) {
        // Sends raw bytes on the identify characteristic, only after discovery set it and while a
        // handle is held; once the identify was acknowledged, their write callbacks are ignored.
        if (mCharIdentify == null || bluetoothGatt == null) {
            return;
        }
        if (msg == null) {
            return;
        }
        mCharIdentify.setValue(msg);
        bluetoothGatt.writeCharacteristic(mCharIdentify);
    }

    @Override
    public void start(@NonNull BluetoothDevice device) {
        // A call is ignored while a GATT handle is held.
        if (bluetoothGatt == null) {
            this.device = device;
            connect();
        }
    }

    @Override
    public void stop() {
        // mShouldStop blocks retries and reconnects; the disconnect callback then reports
        // otaFailed unless the transfer had finished.
        mShouldStop = true;
        mHandler.removeCallbacks(SendDelayRunable);
        mHandler.removeCallbacks(ConnectRunnable);
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
    }

    @Override
    public void start(@NonNull String device) {
        if (bluetoothGatt == null) {
            //获取远程蓝牙设备
            this.device = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE))
                    .getAdapter().getRemoteDevice(device);
            connect();
        }
    }
}
