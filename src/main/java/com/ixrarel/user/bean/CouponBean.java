/*
 * Read-only; esType is a primitive int, so a missing value reads as 0, not 1.
 */
package com.ixrarel.user.bean;

/**
 * 首页赠送的优惠券，esType 1 为家庭医生
 */
public class CouponBean {
    private int esType;
    private String userCode;

    public int getEsType() {
        return esType;
    }

    public String getUserCode() {
        return userCode;
    }
}
