package com.norravex.bluetooth.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 扫描到设备, 参数 BLE 为 (BluetoothDevice device, int rssi, byte[] scanRecord), Spp 为 (BluetoothDevice device)
 * <p>
 * 注解上的值就是扫描的过滤条件和时间设置, BluetoothInjectController 运行时通过反射读取
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InScan {
    /**
     * 指定蓝牙mac地址, 空则不指定
     */
    String value() default "";

    /**
     * 指定蓝牙名称, 空则不指定
     */
    String[] names() default {};

    /**
     * 指定服务uuid, 空则不指定
     */
    String[] uuids() default {};

    /**
     * 最大扫描时间默认10秒
     */
    int timeout() default 10000;

    boolean timeoutEnable() default true;

    /**
     * 扫描间隔时间
     */
    int spaceScanTime() default 2000;

    boolean spaceScanEnable() default false;
}
