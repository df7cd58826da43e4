/*
 * Serializable authorization reply carrying a result, code, error code, message, organization and
 * user ids, and an expiry, each read through a getter.
 */
package com.elrinex.sdk.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OauthResponse implements Serializable{

    private int result;
    private String code;

    private String errcode;
    private String msg;
    private String orgId;
    private String userId;
    /**
     * Binds the incoming key "exprie_time" with this exact spelling. The Java field can be
     * renamed, but the annotation string must match the key.
     */
    @SerializedName("exprie_time")
    private long exprieTime;

    public int getResult() {
        return result;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getCode() {return code;}

    public String getMsg() {
        return msg;
    }

    public long getExprieTime() {
        return exprieTime;
    }

    public String getOrgId(){return orgId;}

    public String getUserId(){return userId;}

}
