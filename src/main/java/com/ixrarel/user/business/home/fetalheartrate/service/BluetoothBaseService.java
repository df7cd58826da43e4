package com.ixrarel.user.business.home.fetalheartrate.service;

import android.app.Service;
import android.bluetooth.BluetoothDevice;

import com.taltavel.lmtpdecorder.data.FhrData;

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

    /** 数据中断的提示已经给过 */
    private boolean dataLostFlag = false;

    public boolean isDataLostFlag() {
        return dataLostFlag;
    }

    public void setDataLostFlag(boolean dataLostFlag) {
        this.dataLostFlag = dataLostFlag;
    }

    public abstract void setCallback(Callback mCallback);

    public abstract void setBluetoothDevice(BluetoothDevice mDevice);

    public abstract void start();

    public abstract void cancel();

    public abstract boolean getReadingStatus();

    public abstract void recordStart();

    public abstract void recordFinished();

    public abstract boolean getRecordStatus();

    public abstract void setFM();

    public abstract void setFhrVolume(int value);

    public abstract void setTocoReset(int value);

    /** 经典蓝牙断开后重连，SPP 服务实现 */
    public void reconnectBluetoothSPP() {
    }

    /** BLE 断开后重连，BLE 服务实现 */
    public void reconnectBluetoothBLE() {
    }
}
