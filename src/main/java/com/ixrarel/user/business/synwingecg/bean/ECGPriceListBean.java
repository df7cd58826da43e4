/*
 * Holds one priced option in private fields with plain getters and setters. There are no checks,
 * and fields that are never set keep Java defaults. ECGTimeAdapter reads detectTime from each item
 * to build its hours label.
 */
package com.ixrarel.user.business.synwingecg.bean;

public class ECGPriceListBean {
    private String code;
    private String content;
    /**
     * createTime and create_time are separate longs with their own accessors; nothing here keeps
     * them equal.
     */
    private long createTime;
    private long create_time;
    /**
     * An int, so the adapter's label only shows whole hours, such as "12小时".
     */
    private int detectTime;
    private long id;
    private int isDelete;
    private long lastUpdateTime;
    private String name;
    /**
     * A double, returned by getPrice as stored, with no rounding.
     */
    private double price;
    private int totalNum;
    /**
     * type, isDelete and totalNum are plain ints with no constants defined for them here.
     */
    private int type;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getDetectTime() {
        return detectTime;
    }

    public long getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDetectTime(int detectTime) {
        this.detectTime = detectTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(int type) {
        this.type = type;
    }
}
