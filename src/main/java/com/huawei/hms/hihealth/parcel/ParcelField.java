/*
 * A field annotation kept at runtime, holding an id that defaults to -1 and a CanBeNull flag that
 * defaults to true.
 */
package com.huawei.hms.hihealth.parcel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface ParcelField {
    int id() default -1;
    
    boolean CanBeNull() default true;
}
