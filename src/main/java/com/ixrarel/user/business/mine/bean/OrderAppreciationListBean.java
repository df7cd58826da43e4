/*
 * One value-added service voucher entry with its id, type code, total count and used count,
 * exposed through read-only getters.
 */
package com.ixrarel.user.business.mine.bean;

/**
 * 用户的增值服务券：类型（1 陪检券 ...）、数量和已用数量
 */
public class OrderAppreciationListBean {
    private int type;
    private int count;
    private int usedCount;
    private long id;

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public long getId() {
        return id;
    }
}
