/*
 * Plain holder of a name, value, key, unit and int status.
 */
package com.ixrarel.user.business.health.testfragment.bean;

public class UrineRoutineInfo {

    public String name;
    public String value;
    public String key;
    public String unit;
    public int status;
}
