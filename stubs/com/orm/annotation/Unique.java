/*
 * Stand-in for Sugar ORM's com.orm.annotation.Unique: the column is UNIQUE, so saving a record with
 * the same value replaces the stored row, and update/delete find the row by these columns.
 */
package com.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Unique {
}
