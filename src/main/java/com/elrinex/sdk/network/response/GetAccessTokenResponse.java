/*
 * Serializable token reply with an int result, the token string and a long expiry, read through
 * camel-case getters over snake_case fields.
 */
package com.elrinex.sdk.network.response;

import java.io.Serializable;

public class GetAccessTokenResponse implements Serializable {

    private int result;
    private String access_token;
    private long expires_in;

    public int getResult() {
        return result;
    }

    public String getAccessToken() {
        return access_token;
    }

    public long getExpiresIn() {
        return expires_in;
    }
}
