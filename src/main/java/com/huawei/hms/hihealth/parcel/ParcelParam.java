/*
 * A parameter annotation kept at runtime, carrying an id that defaults to -1 when it is not given.
 */
package com.huawei.hms.hihealth.parcel;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.PARAMETER })
public @interface ParcelParam {
    int id() default -1;
}
