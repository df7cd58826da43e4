package com.ixrarel.user.business.home.bean;

/**
 * 风险筛查订单: the order created (or found unpaid) before paying; its id is what the Alipay/WeChat
 * pay requests send.
 */
public class RiskOrder {
    public long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
