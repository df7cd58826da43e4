/*
 * Holds one goods record as plain mutable data: each field has a getter that returns it and a
 * setter that overwrites it, with no validation or conversion. Implementing Serializable lets an
 * instance be written with Java serialization, and the nested goods class carries only an id.
 * Fields that are never set keep Java defaults (0, 0.0f, null).
 */
package com.ixrarel.user.business.home.bean;

import java.io.Serializable;

public class GoodsBean implements Serializable {

    /**
     * createTime and create_time, like lastUpdateTime and last_update_time, are separate fields
     * with separate accessors, and setting one never changes the other. Code that reads one form
     * gets 0 if only the other form was filled.
     */
    long createTime;
    long create_time;
    String detailImageUrl;
    String detailName;
    /**
     * goodsId and id are distinct long fields, and goods.id is a third; nothing here keeps them
     * equal.
     */
    long goodsId;
    long id;
    String imageUrl;
    long isDomestic;
    long lastUpdateTime;
    long last_update_time;
    String name;
    String originPlace;
    /**
     * originalPrice and price are floats, so a value such as 0.1 is stored only approximately.
     */
    float originalPrice;
    String packageStandard;     //规格
    float price;
    String priceLevel;
    String weight;
    /**
     * This field has the same name as the inner class goods; it stays null until setGoods is
     * called.
     */
    goods goods;
    /**
     * isDelete is an int while isDomestic is a long. Like every field here it has package access,
     * so code in the same package can read or write it without going through the accessors.
     */
    int isDelete;

    public long getCreateTime() {
        return createTime;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    public String getDetailName() {
        return detailName;
    }

    public goods getGoods() {
        return goods;
    }

    public long getGoodsId() {
        return goodsId;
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

    public long getIsDomestic() {
        return isDomestic;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getLast_update_time() {
        return last_update_time;
    }

    public String getName() {
        return name;
    }

    public String getOriginPlace() {
        return originPlace;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public String getPackageStandard() {
        return packageStandard;
    }

    public float getPrice() {
        return price;
    }

    public String getPriceLevel() {
        return priceLevel;
    }

    public String getWeight() {
        return weight;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDetailImageUrl(String detailImageUrl) {
        this.detailImageUrl = detailImageUrl;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public void setGoods(GoodsBean.goods goods) {
        this.goods = goods;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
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

    public void setIsDomestic(long isDomestic) {
        this.isDomestic = isDomestic;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLast_update_time(long last_update_time) {
        this.last_update_time = last_update_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginPlace(String originPlace) {
        this.originPlace = originPlace;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPackageStandard(String packageStandard) {
        this.packageStandard = packageStandard;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPriceLevel(String priceLevel) {
        this.priceLevel = priceLevel;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * goods is an inner, non-static class, so each instance must be created from an enclosing
     * GoodsBean, as in bean.new goods(), and keeps a reference to that GoodsBean.
     */
    public class goods implements Serializable {

        long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
