/*
 * Common envelope of API replies, carrying a status code string and a message.
 */
package com.norravex.base.entity;

import java.io.Serializable;

/**
 * 接口返回的外层：statusCode为"200"时成功，message为提示
 */
public class BaseBean implements Serializable {
    public String statusCode;
    public String message;

    public boolean isSuccess() {
        // Calling equals on the constant means a null status counts as failure instead of
        // throwing.
        return "200".equals(statusCode);
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
