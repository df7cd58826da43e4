/*
 * Runtime marker placed on a type and inherited by its subclasses; hasBar is true when the
 * annotation is present without a value.
 */
package com.ixrarel.user.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited @Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HasToolBar {
    boolean hasBar() default true;
}
