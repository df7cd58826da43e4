/*
 * Describes a product with private fields behind getters and setters, plus a list of HomeBanner
 * entries, and parcels the scalar fields in one fixed order. Callers read and change state only
 * through the accessors. writeToParcel and the protected constructor share this order: id,
 * isDelete, four timestamps, name, typeId, model, price, originalPrice, recommendNum, imageUrl,
 * goodsNum. Prices here are whole ints written with writeInt.
 */
package com.ixrarel.user.business.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.entity.HomeBanner;

import java.util.List;

public class GoodsInfo implements Parcelable {

    private int id;
    private int isDelete;
    private long createTime;
    private long lastUpdateTime;
    private long create_time;
    private long last_update_time;
    private String name;
    private int typeId;
    private String model;
    /**
     * These fields hold whole numbers only. setPrice takes an int, so 1999 is stored as given, but
     * a fractional amount cannot be represented.
     */
    private int price;
    private int originalPrice;
    private int recommendNum;
    private String imageUrl;
    private int goodsNum;
    /**
     * The accessor pair for this list is getBanner and setBanner. The setter stores the caller's
     * list reference directly, so later changes the caller makes show through getBanner.
     */
    private List<HomeBanner> banners;

    public GoodsInfo() {
    }

    /**
     * Returning 0 indicates that no file descriptors are in the parcelled data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public List<HomeBanner> getBanner() {
        return banners;
    }


    public long getCreateTime() {
        return this.createTime;
    }

    /**
     * create_time is a separate field from createTime. Each has its own getter and setter and its
     * own slot in the parcel.
     */
    public long getCreate_time() {
        return this.create_time;
    }

    public int getGoodsNum() {
        return this.goodsNum;
    }

    public int getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getIsDelete() {
        return this.isDelete;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public long getLast_update_time() {
        return this.last_update_time;
    }

    public String getModel() {
        return this.model;
    }

    public String getName() {
        return this.name;
    }

    public int getOriginalPrice() {
        return this.originalPrice;
    }

    public int getPrice() {
        return this.price;
    }

    public int getRecommendNum() {
        return this.recommendNum;
    }

    public int getTypeId() {
        return this.typeId;
    }

    /**
     * Stores the given reference as is. null is accepted, and getBanner then returns null.
     */
    public void setBanner(List<HomeBanner> banner) {
        this.banners = banner;
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setId(int id) {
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

    public void setLast_update_time(long last_update_time) {
        this.last_update_time = last_update_time;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRecommendNum(int recommendNum) {
        this.recommendNum = recommendNum;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Fourteen values go out in order: two ints, four longs, a string, an int, a string, three
     * ints, a string and an int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeString(this.name);
        dest.writeInt(this.typeId);
        dest.writeString(this.model);
        dest.writeInt(this.price);
        dest.writeInt(this.originalPrice);
        dest.writeInt(this.recommendNum);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.goodsNum);
    }

    /**
     * Reads those fourteen values back with matching read calls in the same order.
     */
    protected GoodsInfo(Parcel in) {
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.name = in.readString();
        this.typeId = in.readInt();
        this.model = in.readString();
        this.price = in.readInt();
        this.originalPrice = in.readInt();
        this.recommendNum = in.readInt();
        this.imageUrl = in.readString();
        this.goodsNum = in.readInt();
    }

    /**
     * Android's lookup point for unparcelling GoodsInfo; createFromParcel wraps the protected
     * constructor.
     */
    public static final Creator<GoodsInfo> CREATOR = new Creator<GoodsInfo>() {
        @Override
        public GoodsInfo createFromParcel(Parcel source) {
            return new GoodsInfo(source);
        }

        @Override
        public GoodsInfo[] newArray(int size) {
            return new GoodsInfo[size];
        }
    };
}
