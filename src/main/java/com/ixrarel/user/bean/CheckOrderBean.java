/*
 * A single public field with no accessor; an absent value reads as 0.
 */
package com.ixrarel.user.bean;

/**
 * 订单状态，8 为已结束
 */
public class CheckOrderBean {
    public int orderStatus;
}
