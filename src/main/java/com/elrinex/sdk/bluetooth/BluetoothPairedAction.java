/*
 * Pairs with a classic Bluetooth device if needed and opens an insecure RFCOMM socket to it,
 * reporting the socket or null. A bonded device is connected at once; otherwise createBond is
 * invoked by reflection and a receiver waits for pairing requests. The first request starts a
 * background poller, which runs until the timeout. It re-sends the configured PIN through autoPair
 * once the last attempt is at least 200 ms old, and connects when the device reports BOND_BONDED.
 * mPrePairTime and mStartPair are shared by the receiver, the poller and autoPair.
 */
package com.elrinex.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.elrinex.sdk.Others.Constant.SupportedDevice;
import com.elrinex.sdk.Others.Utils.ArrayUtils;
import com.elrinex.sdk.Others.Utils.SdkApp;
import com.elrinex.sdk.config.DeviceConfig;
import com.elrinex.sdk.config.DfthConfig;
import com.elrinex.sdk.dispatch.DispatchUtils;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Method;

public class BluetoothPairedAction extends Action<BluetoothDevice, BluetoothSocket> {

    private int mDeviceType;

    /**
     * Set at the start of perform; connect() stops retrying once half the timeout has passed since
     * then.
     */
    private long mStartTime;

    /**
     * Number of retries connect() has made so far; capped at 3.
     */
    private int mReConnect;

    private static final String PAIRING_REQUEST = "android.bluetooth.device.action.PAIRING_REQUEST";
    private long mPrePairTime;
    private boolean mStartPair;
    private PairedBroadcastReceiver mPairedReceiver;

    public BluetoothPairedAction(long timeOut, BluetoothDevice device, int deviceType) {
        super("蓝牙创建连接和配对任务", timeOut, device);
        this.mDeviceType = deviceType;
    }

    @Override
    protected void perform() {
        mStartTime = System.currentTimeMillis();
        registerReceiver();
        if (mInputData.getBondState() == BluetoothDevice.BOND_BONDED) {
            connect();
            // On the bonded path the receiver is dropped as soon as connect returns; on the
            // pairing path the poller unregisters it.
            unRegisterReceiver();
        } else {
            try {
                pair(mInputData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void connect() {
        BluetoothSocket socket = null;
        try {
            socket = mInputData.createInsecureRfcommSocketToServiceRecord(SupportedDevice.getServiceUUID(mInputData.getType()));
            socket.connect();
            Log.e("dfth_sdk", "设备连接成功");
            callBackData(socket, "");
        } catch (IOException e) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // With a 20000 ms timeout, a failure after 10 s, or after three retries, reports null
            // with the error message. Otherwise connect() waits 200 ms and calls itself again, so
            // there are at most four attempts.
            if (System.currentTimeMillis() - mStartTime > mTimeOut/2 || mReConnect >= 3) {
                Log.e("dfth_sdk", "设备连接失败--->"+e.getMessage());
                callBackData(null, e.getMessage());
            } else {
                try {
                    mReConnect += 1;
                    Thread.sleep(200);
                    connect();
                }catch (InterruptedException e2){
                    e2.printStackTrace();
                }
            }
        }
    }

    private void pair(BluetoothDevice device) throws Exception {
        // Found by reflection. Any exception is printed by perform, and the action then relies on
        // pairing broadcasts.
        Method method = BluetoothDevice.class.getMethod("createBond");
        method.invoke(device);
    }

    private void registerReceiver() {
        if (mPairedReceiver == null) {
            mPairedReceiver = new PairedBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(PAIRING_REQUEST);
            SdkApp.getContext().registerReceiver(mPairedReceiver, filter);
        }
    }

    private void unRegisterReceiver() {
        if (mPairedReceiver != null) {
            SdkApp.getContext().unregisterReceiver(mPairedReceiver);
            mPairedReceiver = null;
        }
    }

    private void startPair(){
        // Starts at most one poller thread per action, however many pairing requests arrive.
        if (mStartPair) {
            return;
        }
        mStartPair = true;
        DispatchUtils.performAsnycAction(new Action(0) {

            @Override
            protected void perform() {
                long cur = System.currentTimeMillis();
                while (true) {
                    if (System.currentTimeMillis() - cur > BluetoothPairedAction.this.mTimeOut) {
                        break;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // mPrePairTime stays zero until the first autoPair, so the poller only repeats
                    // attempts after the receiver's first one, then retries each poll once 200 ms
                    // have passed.
                    if (mPrePairTime != 0 && System.currentTimeMillis() - mPrePairTime >= 200) {
                        try {
                            autoPair(BluetoothPairedAction.this.mInputData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // When bonding completes, the connection is made on this poller thread. If the
                    // timeout passes first, nothing is reported here; the receiver is unregistered
                    // in both cases.
                    if (BluetoothPairedAction.this.mInputData.getBondState() == BluetoothDevice.BOND_BONDED) {
                        connect();
                        break;
                    }
                }
                unRegisterReceiver();
            }
        }, Schedulers.newThread());
    }

    private void autoPair(BluetoothDevice device) throws Exception {
        // The attempt time is stored before the reflective calls, so even a failed attempt makes
        // the poller wait another 200 ms.
        mPrePairTime = System.currentTimeMillis();
        DeviceConfig.Device deviceConfig = ArrayUtils.getDevice(mDeviceType, DfthConfig.getConfig().deviceConfig.devices);
        // The PIN comes from the config entry for mDeviceType, with a fixed fallback when no entry
        // matches; setPin is applied before createBond.
        String key = deviceConfig == null? "0000" : deviceConfig.pairPassword;
        Method methodSetPin = BluetoothDevice.class.getMethod("setPin", byte[].class);
        methodSetPin.invoke(device, key.getBytes());
        Method methodCreateBond = BluetoothDevice.class.getMethod("createBond");
        methodCreateBond.invoke(device);
    }

    private class PairedBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PAIRING_REQUEST.equals(intent.getAction())) {
                startPair();
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // startPair runs for any pairing request, but only requests for this action's
                // device schedule their own autoPair, 100 ms later on a new thread.
                if (device.equals(mInputData)) {
                    new Thread() {

                        @Override
                        public void run() {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            try {
                                autoPair(device);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            }
        }
    }
}
