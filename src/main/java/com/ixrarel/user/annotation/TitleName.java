/*
 * Runtime marker on a type or method that carries one required string; when placed on a class it
 * is inherited by subclasses.
 */
package com.ixrarel.user.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited @Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE,ElementType.METHOD})

public @interface TitleName {
    String value();
}
