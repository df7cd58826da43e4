/*
 * Holds the application ID that subclasses pass up through the constructor, which may be null.
 */
package com.elrinex.sdk.network.requestBody;

import java.io.Serializable;

public class BaseRequestBody implements Serializable {
    //应用ID
    private String appid;
    public BaseRequestBody(String appid) {
        this.appid = appid;
    }
}
