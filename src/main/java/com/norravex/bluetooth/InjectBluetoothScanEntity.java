/*
 * Pairs a reflective method target with its InScan annotation and exposes the annotation's value,
 * name and UUID filters, timeout and scan-interval settings to the code that runs the scan.
 */
package com.norravex.bluetooth;

import com.norravex.bluetooth.annotation.InScan;

import java.lang.reflect.Method;

public class InjectBluetoothScanEntity extends InjectInvoker {

    private InScan inScan;

    public InjectBluetoothScanEntity(Object beanObject, Method method, InScan inScan) {
        super(beanObject, method);
        this.inScan = inScan;
    }

    public String getMac() {
        return inScan.value();
    }

    public String[] getNames() {
        return inScan.names();
    }

    public String[] getUuids() {
        return inScan.uuids();
    }

    public int getTimeout() {
        return inScan.timeout();
    }

    /**
     * 获取启用超时使能状态
     */
    public boolean getTimeoutEnable() {
        // Timeout counts as enabled only when the flag is set and the timeout is positive; a set
        // flag with timeout 0 gives false.
        return inScan.timeoutEnable() && inScan.timeout() > 0;
    }

    /**
     * 扫描间隔使能
     *
     * @return 扫描间隔使能状态
     */
    public boolean getSpaceScanEnable() {
        return inScan.spaceScanEnable();
    }

    /**
     * 扫描间隔时间
     *
     * @return 扫描间隔时间
     */
    public int getSpaceScanTime() {
        return inScan.spaceScanTime();
    }


}
