/*
 * Defines the common contract for sending a firmware file to a Bluetooth device. init checks and
 * stores the file and the progress listener that subclasses report to. Subclasses supply
 * connecting by device or by MAC address, raw writes, resetting and stopping.
 */
package com.ixrarel.user.bluetooth.print.bluetooth.ota;

import android.bluetooth.BluetoothDevice;

import com.ixrarel.user.bluetooth.print.bluetooth.ota.listener.OtaScheduleListener;

import java.io.File;

public abstract class OtaManager {
    protected File mFile;
    protected OtaScheduleListener listener;

    /**
     * 初始化
     *
     * @param file 需要下载的bin文件
     * @param listener
     */
    public void init(File file, OtaScheduleListener listener) {
        if (listener == null) throw new NullPointerException("OtaScheduleListener为空");
        // Each failed check throws NullPointerException, including the empty-file case, and leaves
        // the stored fields unchanged.
        if (file == null || !file.exists()) throw new NullPointerException("bin文件不存在:");
        if (file.length() == 0) throw new NullPointerException("bin文件长度为0:");

        mFile = file;
        this.listener = listener;
    }

    public abstract void start(BluetoothDevice bluetoothDevice);

    public abstract void start(String macAddress);

    public abstract void sendMessage(byte[] bytes);

    public abstract void reset();

    public abstract void stop();
}
