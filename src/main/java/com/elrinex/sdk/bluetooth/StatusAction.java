package com.elrinex.sdk.bluetooth;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an action whose result is a Boolean status; Action.getReturnData() answers value() when
 * the device sent no result before the timeout.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StatusAction {
    boolean value() default false;
}
