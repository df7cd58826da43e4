/*
 * Opens a classic Bluetooth link: connect() pairs through a BluetoothPairedAction to get a socket,
 * then creates the handle, whose setup starts a polling read thread. The thread passes incoming
 * bytes to onDataChange and, after stretches of silence on a bonded device, sends handshakes; a
 * read failure or unanswered handshakes lead to disconnect on the return data. disconnect() closes
 * the socket, reports DISCONNECTED and stops the thread, and write() sends raw bytes on the
 * socket, printing and swallowing any error.
 */
package com.elrinex.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.elrinex.sdk.Others.Constant.DfthDeviceState;
import com.elrinex.sdk.Others.Utils.IOUtils;
import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.device.InnerDfthDevice;

import java.io.IOException;

/**
 * 蓝牙2.0连接任务
 */
public class Bluetooth2_0ConnectAction extends BluetoothConnectAction {

    private BluetoothSocket mSocket;

    private ReadThread mReadThread;

    public Bluetooth2_0ConnectAction(InnerDfthDevice device, int deviceType) {
        super("2.0蓝牙连接任务", device, deviceType);
    }

    /**
     * 配对蓝牙
     * @return 2.0的socket对象
     */
    private BluetoothSocket pair() {
        // Runs the pairing synchronously on this thread with the same timeout, so connect() blocks
        // until it ends; its result is the socket or null.
        Action<BluetoothDevice, BluetoothSocket> action = new BluetoothPairedAction(mTimeOut, mInputData.getDevice(), mDeviceType);
        action.run();
        mSocket = action.getReturnData();
        return mSocket;
    }

    @Override
    protected void connect() {
        try {
            mSocket = pair();
            if (mSocket == null) {
                // A null socket means pairing ended without one, reported as a connection timeout.
                callBackData(null, "连接超时");
            } else {
                createHandle();
            }
        } catch (Exception e) {
            callBackData(null, e.getMessage());
        }
    }

    @Override
    protected void disconnect() {
        // 断开连接
        if (mSocket != null) {
            IOUtils.closeSlient(mSocket);
            // The state change is reported only when a socket existed to close.
            onStateChange(DfthDeviceState.DISCONNECTED);
        }

        // 关闭监听线程
        if (mReadThread != null) {
            mReadThread.cancel();
        }
    }

    @Override
    protected void initHandle() {
        // 读取数据的线程
        mReadThread = new ReadThread();
        mReadThread.start();
    }

    @Override
    protected void write(byte[] data) {
        try {
            // Errors are printed and swallowed, so callers get no signal that a write failed.
            mSocket.getOutputStream().write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取蓝牙数据的线程
     */
    private class ReadThread extends Thread {

        private byte[] buffer = new byte[1024];

        private long mCheckTime;

        private int mCheckCount;

        private boolean running;

        void cancel() {
            running = false;
        }

        /**
         * 测试数据发送的超时
         */
        void check() throws IOException {
            // While the device is not bonded, the silence timer and handshake count keep
            // resetting, so no timeout can build up.
            if (mInputData.getDeviceState() != BluetoothDevice.BOND_BONDED) {
                mCheckCount = 0;
                mCheckTime = System.currentTimeMillis();
                return;
            }
            long comT = System.currentTimeMillis() - mCheckTime;
            if (comT >= 2000) {
                // Each 2000 ms of silence sends one handshake: at 2 s the count goes 0 to 1, at 4
                // s to 2, and at 6 s the count of 2 throws.
                if (mCheckCount >= 2) {
                    throw new IOException("发送超时");
                }

                ++mCheckCount;
                mCheckTime = System.currentTimeMillis();

                // 发送握手数据
                Bluetooth2_0ConnectAction.this.write(CommandCode.HAND_SHOCK.getCommandBytes());
            }
        }

        @Override
        public void run() {
            running = true;

            mCheckTime = System.currentTimeMillis();

            while (running) {
                int length = -1;

                try {
                    // A count of 0 or 65535 is treated as nothing to read, so the blocking read is
                    // only made when data is reported.
                    if (mSocket.getInputStream().available() != 0 &&
                            mSocket.getInputStream().available() != 65535) {
                        length = mSocket.getInputStream().read(buffer);
                    }

                    if (length > 0) {
                        // 重置check
                        mCheckCount = 0;
                        mCheckTime = System.currentTimeMillis();

                        // The same buffer is reused, so bytes handed on here are overwritten by
                        // the next read.
                        onDataChange(buffer, length);
                    } else {
                        Thread.sleep(50);

                        // 持续检测蓝牙是否还存活着
                        check();
                    }
                } catch (Exception e) {
                    // The loop keeps running after this; it ends only once running is cleared.
                    mReturnData.disconnect();
                }
            }
        }
    }
}
