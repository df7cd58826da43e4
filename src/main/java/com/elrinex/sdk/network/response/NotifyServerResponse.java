/*
 * Serializable acknowledgement carrying only an int result code and a message, both read through
 * getters.
 */
package com.elrinex.sdk.network.response;

import java.io.Serializable;

public class NotifyServerResponse implements Serializable {

    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
