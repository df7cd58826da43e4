/*
 * Value holder reporting which payment channel finished and whether it succeeded, both set once by
 * the constructor.
 */
package com.ixrarel.user.event;

/**
 * 支付结果，payType 1 支付宝、2 微信
 */
public class PayResultEvent {
    public int payType;
    public boolean paySuccess;

    public PayResultEvent(int payType, boolean paySuccess) {
        this.payType = payType;
        this.paySuccess = paySuccess;
    }
}
