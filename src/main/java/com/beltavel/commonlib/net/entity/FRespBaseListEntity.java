/*
 * Gson-style holder for a response whose payload is a list. It carries both data and object lists
 * plus status metadata: error, status, path, return time and total count. Only code decides
 * success; the other fields are plain values with getters and setters.
 */
package com.beltavel.commonlib.net.entity;

import java.util.ArrayList;

/**
 * 实例:网络请求返回体结构基础类
 */

public class FRespBaseListEntity<T> {

    private int code;
    private String message;
    /**
     * There are two list payload fields. Which one gets filled depends on the JSON keys in the
     * response, and either may stay null.
     */
    private ArrayList<T> data;
    private ArrayList<T> object;

    private String error;
    private int status;
    private String path;
    private String returnTime;
    private int totalNum;

    /**
     * An absent or non-200 code means failure; for example {"status":200} leaves code at 0, so
     * this returns false.
     */
    public boolean isSuccess() {
        return code == 200;
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<T> getData() {
        return data;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public ArrayList<T> getObject() {
        return object;
    }

    public void setObject(ArrayList<T> object) {
        this.object = object;
    }
}
