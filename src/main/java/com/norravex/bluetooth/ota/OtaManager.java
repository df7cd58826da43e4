package com.norravex.bluetooth.ota;

import android.bluetooth.BluetoothDevice;

import com.norravex.bluetooth.ota.listener.OtaScheduleListener;

import java.io.File;

/**
 * Base for OTA firmware updaters; init must run before start, since subclasses use the listener
 * and file it stores.
 */
public abstract class OtaManager {
    protected OtaScheduleListener listener;
    protected File mFile;

    /**
     * Checks the listener first, then the file; the file and listener are only stored once the
     * file exists and is non-empty, and every failure throws NullPointerException.
     */
    public void init(File file, OtaScheduleListener otaListener) {
        if (otaListener == null) {
            throw new NullPointerException("OtaScheduleListener为空");
        }
        if (file == null || !file.exists()) {
            throw new NullPointerException("bin文件不存在:" );
        }
        if (file.length() == 0) {
            throw new NullPointerException("bin文件长度为0:");
        }
        this.mFile = file;
        listener = otaListener;
    }

    /**
     * 重置
     */
    public abstract void reset();

    public abstract void sendMessage(byte[] msg);

    /**
     * 开始ota升级，连接设备
     *
     * @param device 设备mac或device实例
     */
    public abstract void start(BluetoothDevice device);

    public abstract void start(String device);

    public abstract void stop();

}
