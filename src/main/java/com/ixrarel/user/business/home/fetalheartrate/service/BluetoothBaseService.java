/*
 * Shared base for the two monitor connection services: it holds the device, decoder, callback and
 * record flag, and forwards recording and device settings to the decoder. Subclasses create and
 * release mLMTPDecoder and implement start, cancel and getReadingStatus; in the BLE service
 * setBluetoothDevice must come before start.
 */
package com.ixrarel.user.business.home.fetalheartrate.service;

import android.app.Service;
import android.bluetooth.BluetoothDevice;

import com.taltavel.lmtpdecorder.LMTPDecoder;
import com.taltavel.lmtpdecorder.data.FhrData;
import com.taltavel.lmtpdecorder.help.Utils;
import com.ixrarel.user.R;

import java.io.File;

/**
 * 胎心监护仪连接服务的共同部分：经典蓝牙（SPPBluetoothService）和 BLE（BLEBluetoothService）两种实现，
 * 监护页面只通过这里的方法使用它们
 */
public abstract class BluetoothBaseService extends Service {

    /**
     * 服务向页面报告：解码后的数据、数据文字、连接状态（"0" 已连接，"-2" 读数据失败，"-3" 重连次数用完）
     */
    public interface Callback {
        void dispData(FhrData fhrData);

        void dispInfor(String str);

        void dispServiceStatus(String status);
    }

    public BluetoothDevice mBtDevice = null;
    public boolean isRecord = false;
    public LMTPDecoder mLMTPDecoder = null;
    /**
     * Every report here and in the BLE service checks this for null first, so the service runs
     * with no page attached.
     */
    public Callback mCallback = null;

    /** 数据中断的提示已经给过 */
    private boolean dataLostFlag = false;

    /**
     * The flag is only stored and returned here; whoever shows the data-lost prompt sets and
     * clears it.
     */
    public boolean isDataLostFlag() {
        return dataLostFlag;
    }

    public void setDataLostFlag(boolean dataLostFlag) {
        this.dataLostFlag = dataLostFlag;
    }

    public abstract void start();

    public abstract void cancel();

    public abstract boolean getReadingStatus();

    public void setCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    public void setBluetoothDevice(BluetoothDevice mDevice) {
        this.mBtDevice = mDevice;
    }

    public void recordStart() {
        File recordFilePath = Utils.getRecordFilePath();
        // The recording file is named by the current time in milliseconds, so each recording gets
        // a new name.
        String filename = "" + System.currentTimeMillis();
        // mLMTPDecoder is non-null only between onCreate and onDestroy. Recording calls outside
        // that window will throw.
        mLMTPDecoder.beginRecordWave(recordFilePath,filename);
        // Set after beginRecordWave returns, so an exception there leaves isRecord false.
        isRecord = true;
        if (mCallback != null) {
            mCallback.dispServiceStatus(getResources().getString(R.string.recording));
        }
    }

    public void recordFinished() {
        // Cleared before finishRecordWave, so getRecordStatus already reports false while the file
        // is being finished.
        isRecord = false;
        mLMTPDecoder.finishRecordWave();
        if (mCallback != null) {
            mCallback.dispServiceStatus(getResources().getString(R.string.record_finished));
        }

    }

    public boolean getRecordStatus() {
        return isRecord;
    }

    /**
     * setFM, setFhrVolume and setTocoReset pass straight to the decoder, so like recording they
     * need it non-null.
     */
    public void setFM() {
        mLMTPDecoder.setFM();
    }

    public void setFhrVolume(int value) {
        mLMTPDecoder.sendFhrVolue(value);
    }

    public void setTocoReset(int value){
        mLMTPDecoder.sendTocoReset(value);
    }

    /** 经典蓝牙断开后重连，SPP 服务实现 */
    public void reconnectBluetoothSPP() {
    }

    /** BLE 断开后重连，BLE 服务实现 */
    public void reconnectBluetoothBLE() {
    }
}
