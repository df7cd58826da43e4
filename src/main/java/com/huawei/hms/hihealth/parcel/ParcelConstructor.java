/*
 * Marks constructors with an annotation kept at runtime so reflection can find it; it carries no
 * values.
 */
package com.huawei.hms.hihealth.parcel;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.CONSTRUCTOR })
public @interface ParcelConstructor {
}
