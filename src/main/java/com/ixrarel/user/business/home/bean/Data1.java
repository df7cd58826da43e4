/*
 * Stores a key, a type, two int values named begindate and tlong, and a grid of integers held as a
 * list of integer lists, with plain accessors and no checks.
 */
package com.ixrarel.user.business.home.bean;

import java.util.List;

public class Data1 {

    private int begindate;
    private String key;
    private int tlong;
    private String type;
    /**
     * Nothing fixes the shape: inner lists may differ in length or be null, and data itself is
     * null until setData.
     */
    private List<List<Integer>> data;

    public int getBegindate() {
        return begindate;
    }

    public List<List<Integer>> getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    public int getTlong() {
        return tlong;
    }

    public String getType() {
        return type;
    }

    public void setBegindate(int begindate) {
        this.begindate = begindate;
    }

    public void setData(List<List<Integer>> data) {
        this.data = data;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTlong(int tlong) {
        this.tlong = tlong;
    }

    public void setType(String type) {
        this.type = type;
    }
}
