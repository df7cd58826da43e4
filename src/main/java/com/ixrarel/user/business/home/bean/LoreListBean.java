/*
 * Holds one list item with ids, timestamps, texts and an int type, and orders items by type, so a
 * list of them sorts with Collections.sort or List.sort without a comparator. Being Serializable,
 * it can be written with standard Java serialization along with its fields.
 */
package com.ixrarel.user.business.home.bean;

import java.io.Serializable;

public class LoreListBean implements Serializable, Comparable<com.ixrarel.user.business.home.bean.LoreListBean> {

    private String clinicalWorth;
    /**
     * createTime and create_time are two independent fields with their own accessors; setting one
     * leaves the other unchanged, at 0 by default.
     */
    private long createTime;
    private long create_time;
    private long healthCheckPackageId;
    private long id;
    private String imageUrl;
    private int isDelete;
    private long lastUpdateTime;
    private String linkUrl;
    private String name;
    private int totalNum;
    private int type;

    public String getClinicalWorth() {
        return clinicalWorth;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getHealthCheckPackageId() {
        return healthCheckPackageId;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getType() {
        return type;
    }

    public void setClinicalWorth(String clinicalWorth) {
        this.clinicalWorth = clinicalWorth;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setHealthCheckPackageId(long healthCheckPackageId) {
        this.healthCheckPackageId = healthCheckPackageId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sorts ascending by type through subtraction: type 1 against type 3 gives -2, so the type 1
     * item comes first. Equal types give 0, which keeps their input order under the stable
     * Collections.sort but lets a TreeSet hold only one item per type. A null argument throws
     * NullPointerException at o.getType().
     */
    @Override
    public int compareTo(com.ixrarel.user.business.home.bean.LoreListBean o) {
        return this.type - o.getType();
    }
}
