/*
 * Order creation response for fetal heart monitoring; the new orderId is read through getObject(),
 * which is null when object is missing.
 */
package com.ixrarel.user.bean;

/**
 * 胎心监护下单结果
 */
public class TaixinOrderBean {
    private String code;
    private ObjectBean object;

    public String getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

public static class ObjectBean {
    private long orderId;

    public long getOrderId() {
        return orderId;
    }
}
}
