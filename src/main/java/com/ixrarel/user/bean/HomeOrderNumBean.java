/*
 * One count per service type; num reads 0 when the response omits it.
 */
package com.ixrarel.user.bean;

/**
 * 各服务类型的订单数量
 */
public class HomeOrderNumBean {
    private String serviceType;
    private int num;

    public String getServiceType() {
        return serviceType;
    }

    public int getNum() {
        return num;
    }
}
