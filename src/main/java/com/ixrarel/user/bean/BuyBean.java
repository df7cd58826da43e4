/*
 * Read-only purchase data: the item id as a long, and num and pushDoctorId as ints; absent fields
 * read as 0.
 */
package com.ixrarel.user.bean;

/**
 * H5 页面传来的购买信息
 */
public class BuyBean {
    private long goodsItemId;
    private int num;
    private int pushDoctorId;

    public long getGoodsItemId() {
        return goodsItemId;
    }

    public int getNum() {
        return num;
    }

    public int getPushDoctorId() {
        return pushDoctorId;
    }
}
