/*
 * Envelope of a server reply: code and message describe the outcome, and the payload of type T may
 * sit in either data or object.
 */
package com.beltavel.commonlib.net.entity;

/**
 * 接口返回的外层数据：code 为 200 表示成功，数据在 data 或 object 中
 */
public class FRespBaseEntity<T> {

    private int code;
    private String message;
    private T data;
    private T object;

    /**
     * error, status, path and returnTime have getters but no setters, so they are filled only by
     * whatever populates fields directly.
     */
    private String error;
    private int status;
    private String path;
    private String returnTime;

    /**
     * Success depends on code alone; status and error are not consulted.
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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public String getError() {
        return error;
    }

    public int getStatus() {
        return status;
    }

    public String getPath() {
        return path;
    }

    public String getReturnTime() {
        return returnTime;
    }
}
