/*
 * A primitive flag, so a missing value reads as false.
 */
package com.ixrarel.user.bean;

/**
 * 订单能否结束
 */
public class CanEndingBean {
    /**
     * 是否有随访
     */
    private boolean followUp;

    public boolean isFollowUp() {
        return followUp;
    }
}
