/*
 * Plain holder of an order's id, service type and remark, with public fields and no behaviour.
 */
package com.norravex.entity;

public class UserOrderBean {
    public int id;
    public int serviceType;
    public String remark;
}
