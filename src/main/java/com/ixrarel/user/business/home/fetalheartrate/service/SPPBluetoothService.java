/*
 * Runs a bound Android service that connects to a Bluetooth device over an insecure RFCOMM socket
 * and feeds the received bytes into an LMTPDecoder, whose listener reports decoded FhrData and
 * status strings through mCallback. Control flows from start() to ConnectThread, which connects,
 * then posts MSG_CONNECT_FINISHED to mHandler, which starts ReadThread. ReadThread loops on the
 * socket input stream while isReading is true. Both threads share mSocket, and the decoder writes
 * commands back through mOutputStream. reconnectBluetoothSPP() starts a Timer that retries start()
 * a bounded number of times before giving up.
 */
package com.ixrarel.user.business.home.fetalheartrate.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.taltavel.lmtpdecorder.LMTPDecoder;
import com.taltavel.lmtpdecorder.LMTPDecoderListener;
import com.taltavel.lmtpdecorder.data.FhrData;
import com.taltavel.lmtpdecorder.help.Utils;
import com.ixrarel.user.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

public class SPPBluetoothService extends BluetoothBaseService {
    /**
     * Posted by ConnectThread after a successful connect; mHandler reacts by starting ReadThread.
     */
    public static final int MSG_CONNECT_FINISHED            = 10;

    public         BluetoothAdapter                  mAdapter      = null;
    public         BluetoothSocket                   mSocket       = null;
    public         OutputStream                      mOutputStream = null;
    public         LMTPDListener                     mLMTPDListener= null;
    /**
     * Counts reconnect attempts made by the timer; stopTimer() resets it to 0, so a successful
     * connect starts a fresh budget.
     */
    private        int                               times         = 0;
    /**
     * Returned from onBind so that in-process clients can get the service instance through
     * getService().
     */
    public         BluetoothBinder                   mBinder       = new BluetoothBinder();


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class BluetoothBinder extends Binder {
        public SPPBluetoothService getService() {
            return SPPBluetoothService.this;
        }
    }


    @Override
    public void onCreate() {
        // The listener is attached before prepare(), so decoder output and sendCommand requests
        // reach this service from the start.
        mLMTPDecoder 	= new LMTPDecoder();
        mLMTPDListener 	= new LMTPDListener();
        mLMTPDecoder.setLMTPDecoderListener(mLMTPDListener);
        mLMTPDecoder.prepare();

        BluetoothManager btManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = btManager.getAdapter();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is stopped before cancel(), so a pending tick cannot call start() again while
        // the threads are being torn down.
        stopTimer();
        this.cancel();
        if (mLMTPDecoder != null) {
            mLMTPDecoder.release();
            mLMTPDecoder = null;
        }
    }

    @Override
    public void start() {
        // Any previous connect or read thread is closed and dropped first, so each call begins
        // from a single new ConnectThread on mBtDevice.
        if (mConnectThread != null) {
            if(mConnectThread.isAlive())
                mConnectThread.cancel();
            mConnectThread = null;
        }
        if(mReadThread != null){
            if (mReadThread.isAlive())
                mReadThread.cancel();
            mReadThread = null;
        }
        if (mConnectThread == null){
            mConnectThread = new ConnectThread(mBtDevice);
        }

        mConnectThread.start();
        // The decoder's startWork() is called here, right after the connect thread is started,
        // without waiting for the connection.
        if (mLMTPDecoder != null) {
            mLMTPDecoder.startWork();
        }

    }

    @Override
    public void cancel() {
        // Clearing isReading first makes ReadThread's loop exit once the socket close makes its
        // blocked read fail.
        this.isReading = false;
        if(mReadThread != null){
            if (mReadThread.isAlive())
                mReadThread.cancel();
            mReadThread = null;
        }

        if(mConnectThread != null) {
            if (mConnectThread.isAlive())
                mConnectThread.cancel();
            mConnectThread = null;
        }
        if(mLMTPDecoder != null) {
            mLMTPDecoder.stopWork();
        }
    }

    @Override
    public boolean getReadingStatus() {
        return isReading;
    }


    private void startTimer() {
        // Calling stopTimer() first keeps only one timer alive; it also resets times, so each call
        // restarts the retry count.
        stopTimer();
        timer = new Timer();
        task =new TimerTask() {//创建一个TimerTask
            @Override
            public void run() {
                // 重新连接蓝牙
                reconnectBluetooth();
            }
        };
        // The first run comes after 1 ms and then every 5000 ms, so the ticks fall at about 0 s, 5
        // s, 10 s and 15 s.
        timer.schedule(task, 1,5000);
    }

    private void stopTimer() {
        times = 0;
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        if(task != null){
            task.cancel();
            task = null;
        }
    }

    @Override
    public void  reconnectBluetoothSPP() {
        //  connect SPP bluetooth
        if (mLMTPDecoder != null) {
            // The decoder is reset with stopWork() and prepare(); the startWork() in start() then
            // resumes it on each retry.
            mLMTPDecoder.stopWork();
            mLMTPDecoder.prepare();
        }
        startTimer();
    }

    public void  reconnectBluetooth() {
        // With times starting at 0, the first three ticks call start(), and the fourth reports
        // "-3" and stops the timer, unless a connect in between has already stopped it.
        if(times < 3){
            times++;
            start();
        }else{
            if (mCallback != null) {
                mCallback.dispServiceStatus("-3");
            }
            stopTimer();
        }
    }


    /**
     * Receives the decoder's callbacks: decoded samples are forwarded to mCallback, and outgoing
     * command bytes are written to the device.
     */
    public class LMTPDListener implements LMTPDecoderListener {

        @SuppressLint("DefaultLocale")
        @Override
        public void fhrDataChanged(FhrData data) {
            String msg = "";
            // Each value is left-aligned in at least three characters, one field per line, for
            // display through dispInfor.
            msg = String.format(
                    "FHR1: %-3d\nTOCO: %-3d\nAFM: %-3d\nSIGN: %-3d\nafmFlag: %-3d\nBATT: %-3d\nisFHR1: %-3d\nisTOCO: %-3d\nisAFM: %-3d\n",
                    data.fhr1,
                    data.toco,
                    data.afm,
                    data.fhrSignal,
                    data.afmFlag,
                    data.devicePower,
                    data.isHaveFhr1,
                    data.isHaveToco,
                    data.isHaveAfm);
            if (data.fmFlag != 0) {
                Log.v("LMTPD", "LMTPD...1...fm");
            }
            if (data.tocoFlag != 0) {
                Log.v("LMTPD", "LMTPD...2...toco");
            }

            // mCallback is checked before each call, because it can be absent, and then decoded
            // data is simply dropped.
            if (mCallback != null) {
                mCallback.dispInfor(msg);
            }
            if (mCallback != null) {
                mCallback.dispData(data);
            }
        }


        @Override
        public void fhrDataError(int err) {

        }

        @Override
        public void sendCommand(byte[] buffer) {
            // Commands are dropped when no output stream exists yet, that is, before ConnectThread
            // has obtained it, and write failures are only printed.
            if ( mOutputStream != null) {
                try {
                    mOutputStream.write(buffer);
                    mOutputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    ConnectThread mConnectThread = null;

    // 连接线程
    private class ConnectThread extends Thread {
        private BluetoothDevice mDevice = mBtDevice;
        BluetoothSocket tmp = null;

        public ConnectThread(BluetoothDevice device) {
        }

        public void run() {
            // Get a BluetoothSocket to connect with the given BluetoothDevice
            try {
                // If socket creation throws, tmp stays null, the failure string is reported and
                // run() returns at the null check below.
                tmp = mDevice.createInsecureRfcommSocketToServiceRecord(Uuids.SPP_UUID);

            } catch (IOException e) {
                if (mCallback != null) {
                    mCallback.dispServiceStatus(getResources().getString(R.string.service_get_socket_fail));
                }
            }
            // The socket is published to the shared field, so cancel() on either thread can close
            // it.
            mSocket = tmp;
            if (mSocket == null) {
                return;
            }

            // Cancel discovery because it will slow down the connection
            if (mAdapter != null) {
                mAdapter.cancelDiscovery();
            }

            try {
                // Connect the device through the socket. This will block
                // until it succeeds or throws an exception
                mSocket.connect();
                if (mCallback != null) {
                    mCallback.dispServiceStatus(getResources().getString(R.string.service_get_socket_ok));
                }
                // The read thread is started from mHandler rather than directly, so its creation
                // runs on the handler's looper thread.
                mHandler.sendEmptyMessage(MSG_CONNECT_FINISHED);
                if (mCallback != null)
                    mCallback.dispServiceStatus("0");
                // Stopping the timer here ends the retry sequence and resets times once a
                // connection has succeeded.
                stopTimer();
            } catch (IOException connectException) {
                if (mCallback != null) {
                    mCallback.dispServiceStatus(getResources().getString(R.string.service_get_socket_fail));
                }
                try {
                    // On a failed connect the socket is closed, and the next timer tick, if any,
                    // retries through start().
                    tmp.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }

            try {
                // The output stream is requested after both outcomes of connect(), and on an
                // exception it is set to null, so sendCommand stays inactive.
                mOutputStream = mSocket.getOutputStream();
            } catch (IOException e) {
                mOutputStream = null;
                e.printStackTrace();
            }

        }

        /**
         * Will cancel an in-progress connection, and close the socket
         */
        public void cancel() {
            // Closing mSocket unblocks a pending connect(); mConnectThread is cleared in finally
            // only when a socket existed.
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    mConnectThread = null;
                }
            }
        }
    }

    /**
     * Shared run flag: set true by mHandler, cleared by cancel() and by read errors, and polled by
     * ReadThread's loop.
     */
    private boolean isReading = false;
    ReadThread mReadThread = null;

    private class ReadThread extends Thread {
        private InputStream mIs = null;

        public ReadThread() {

        }

        public void run() {
            try {
                mIs = mSocket.getInputStream();
                if (mCallback != null) {
                    mCallback.dispServiceStatus(getResources().getString(R.string.service_get_socket_ok));
                }
            } catch (IOException e) {
                if (mCallback != null) {
                    mCallback.dispServiceStatus(getResources().getString(R.string.service_get_socket_fail));
                }
                SPPBluetoothService.this.isReading = false;
            }
            // Each read takes at most 107 bytes; read() returns how many arrived, and only that
            // many are passed on.
            byte[] buffer = new byte[107];
            int bytes = 0;
            while(SPPBluetoothService.this.isReading) {
                try {
                    // Read from the InputStream
                    bytes = mIs.read(buffer);
                    if (mLMTPDecoder != null) {
                        // Bytes are passed in arrival order as slices of the reused buffer, so the
                        // decoder must handle a frame split across reads.
                        mLMTPDecoder.putData(buffer, 0, bytes);
                    }
                    try {
                        // The short pause between reads limits how often the loop spins.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    // Any read failure, including the one caused by closing the socket, ends the
                    // loop and reports "-2".
                    SPPBluetoothService.this.isReading = false;
                    if (mCallback != null) {
                        mCallback.dispServiceStatus("-2");
                    }
                }
            }
        }

        public void cancel() {
            // Closes the same shared mSocket that ConnectThread opened, which ends the blocked
            // read.
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // starts reading once the connection is established
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sets isReading before starting the thread, so the loop condition is already true
                // when run() reaches it.
                case SPPBluetoothService.MSG_CONNECT_FINISHED:
                    if (mCallback != null) {
                        mCallback.dispServiceStatus(getResources().getString(R.string.read_data_start));
                    }
                    SPPBluetoothService.this.isReading = true;
                    mReadThread = new SPPBluetoothService.ReadThread();
                    mReadThread.start();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Owned by startTimer() and stopTimer(); both are null whenever no retry sequence is running.
     */
    Timer timer = null;
    TimerTask task = null;
}
