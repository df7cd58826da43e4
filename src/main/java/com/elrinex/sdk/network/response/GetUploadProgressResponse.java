/*
 * Progress reply with an int result, a message and a long data value, exposed through getters
 * only.
 */
package com.elrinex.sdk.network.response;

public class GetUploadProgressResponse {

    private int result;
    private String msg;
    private long data;

    public long getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }
}
