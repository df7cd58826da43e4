/*
 * Stand-in for Sugar ORM's com.orm.annotation.Column (a later Sugar build than the served 1.5):
 * names the table column a field is stored in. Read by the com.orm.SugarRecord stand-in.
 */
package com.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name();
}
