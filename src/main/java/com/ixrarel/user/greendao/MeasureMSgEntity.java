/*
 * Plain entity mapped to one row of MEASURE_MSG_ENTITY: id is the row key, and count and isDelete
 * are stored in NOT NULL integer columns.
 */
package com.ixrarel.user.greendao;

/**
 * 收到的检测结果消息（按订单 id 记录条数，用于未读提示）
 */
public class MeasureMSgEntity {
    /**
     * Boxed so null can mean not yet inserted; the DAO then lets SQLite assign the key and writes
     * it back here.
     */
    private Long id;
    private String orderId;
    private int count;
    private boolean isDelete;

    public MeasureMSgEntity() {
    }

    public MeasureMSgEntity(Long id, String orderId, int count, boolean isDelete) {
        this.id = id;
        this.orderId = orderId;
        this.count = count;
        this.isDelete = isDelete;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Named getIsDelete because the DAO reads the flag through this name.
     */
    public boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }
}
