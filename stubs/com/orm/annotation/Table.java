/*
 * Stand-in for Sugar ORM's com.orm.annotation.Table: marks a class as a stored record. The
 * com.orm.SugarRecord stand-in stores any class it is given, so the mark is only informative.
 */
package com.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
}
