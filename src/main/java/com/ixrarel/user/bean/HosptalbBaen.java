/*
 * Response for the fetal heart monitoring service packages: code plus a list of ObjectBean, each
 * one package with its id, name, list image, price and buyer count.
 */
package com.ixrarel.user.bean;

import java.util.List;

/**
 * 远程胎心监护服务包
 */
public class HosptalbBaen {
    private String code;
    private List<ObjectBean> object;

    public String getCode() {
        return code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

/**
 * One package; numeric fields read 0 and string fields read null when their keys are missing.
 */
public static class ObjectBean {
    private long id;
    private String name;
    private int totalNum;
    private String users;
    private String listImgUrl;
    private double price;
    private int numberOfBuyers;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getUsers() {
        return users;
    }

    public String getListImgUrl() {
        return listImgUrl;
    }

    public double getPrice() {
        return price;
    }

    public int getNumberOfBuyers() {
        return numberOfBuyers;
    }
}
}
