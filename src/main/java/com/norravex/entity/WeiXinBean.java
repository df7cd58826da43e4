/*
 * Holds the signed payment parameters parsed from JSON with Gson. Every field is public, and all
 * fields except packageX also have getters.
 */
package com.norravex.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单返回的签名参数, WeiXinHelp.pay 用它拼 PayReq
 */
public class WeiXinBean {
    public String appid;
    public String noncestr;
    /**
     * package 是 Java 关键字, 字段名用 packageX
     */
    @SerializedName("package")
    public String packageX;
    public long partnerid;
    public String prepayid;
    public String sign;
    public long timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
