/*
 * Serializable verification reply with an int result, a message, a page string and a nested Data
 * whose only content is a state string.
 */
package com.elrinex.sdk.network.response;

import java.io.Serializable;

public class GetOrgVerifyResponse implements Serializable {

    private int result;
    private String msg;
    private String page;
    private Data data;

    public int getResult() {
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

    /**
     * getData stays null until assigned, so check it before calling getState.
     */
    public static class Data {
        private String state;

        public String getState() {
            return state;
        }
    }
}
