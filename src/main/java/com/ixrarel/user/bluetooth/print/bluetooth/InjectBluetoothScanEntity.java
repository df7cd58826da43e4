/*
 * Pairs an InScan annotation with the method and object it was found on, so scanning code can read
 * the mac, name and UUID filters and the timing settings, then call the method through
 * InjectInvoker.
 */
package com.ixrarel.user.bluetooth.print.bluetooth;

import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InScan;

import java.lang.reflect.Method;

/**
 * 注册扫描蓝牙的实体类
 */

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

    public boolean getSpaceScanEnable() {
        return inScan.spaceScanEnable();
    }

    public int getSpaceScanTime() {
        return inScan.spaceScanTime();
    }

    public int getTimeout() {
        return inScan.timeout();
    }

    /**
     * Enabled only when the flag is set and the timeout is positive; timeoutEnable true with
     * timeout 0 yields false.
     */
    public boolean getTimeoutEnable() {
        return inScan.timeoutEnable() && inScan.timeout() > 0;
    }

    public String[] getUuids() {
        return inScan.uuids();
    }
}
