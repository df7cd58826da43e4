/*
 * Serializable registration reply with result, message and page strings, plus a nested Data
 * holding one id.
 */
package com.elrinex.sdk.network.response;

import java.io.Serializable;

public class RegisterResponse implements Serializable {

    /**
     * result is a String here, unlike the int result of most sibling replies.
     */
    private String result;
    private String msg;
    private String page;
    private Data data;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getPage() {
        return page;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String id;

        public String getId() {
            return id;
        }
    }
}
