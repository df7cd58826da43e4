/*
 * Serializable reply holding an int result, a message and an int data value, each exposed only
 * through a getter.
 */
package com.elrinex.sdk.network.response;

import java.io.Serializable;

public class CreateTaskResponse implements Serializable {

    private int result;
    private String msg;
    private int data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
