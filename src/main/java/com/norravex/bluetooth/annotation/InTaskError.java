package com.norravex.bluetooth.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 任务出错, 参数 (BluetoothParam param)
 * <p>
 * 标在 Activity / Fragment 的方法上, BluetoothInjectController 运行时通过反射找到并调用
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InTaskError {
}
