/*
 * Bundles a list of goods entries with a list of banner entries, and lets the whole set, with its
 * nested GoodsInfo and HomeBanner objects, be flattened into an Android Parcel and rebuilt from
 * one. Each class writes its fields in writeToParcel and reads them back in its protected Parcel
 * constructor in the same order and with the same types. The outer lists go through writeList, so
 * each element is written with its class name and rebuilt by that nested class's own CREATOR.
 */
package com.ixrarel.user.business.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfos implements Parcelable
{
    /**
     * The framework finds this field by the exact name CREATOR when rebuilding a GoodsInfos;
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<GoodsInfos> CREATOR = new Creator<GoodsInfos>()
    {
        @Override
        public GoodsInfos createFromParcel(Parcel source) {return new GoodsInfos(source);}
        @Override
        public GoodsInfos[] newArray(int size) {return new GoodsInfos[size];}
    };
    public List<GoodsInfo> goodsInfo;
    public List<HomeBanner> banner;
    @Override
    public int describeContents() {return 0;}
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The goods list must come before the banner list, because the constructor reads them in
        // that order.
        dest.writeList(this.goodsInfo);
        dest.writeList(this.banner);
    }
    public GoodsInfos() {}
    protected GoodsInfos(Parcel in)
    {
        // readList appends into an existing list, so an empty one is created first; a list written
        // as null appends nothing, so the field comes back as an empty list rather than null.
        this.goodsInfo = new ArrayList<>();
        in.readList(this.goodsInfo, GoodsInfo.class.getClassLoader());
        this.banner = new ArrayList<>();
        in.readList(this.banner, HomeBanner.class.getClassLoader());
    }
    public static class HomeBanner implements Parcelable
    {
        public int positionType;
        public long createTime;
        public String imageUrl;
        /**
         * Defaults to an empty string only for objects built with the no-argument constructor; the
         * Parcel constructor replaces it with whatever string was written, including null.
         */
        public String linkUrl = "";
        public int sortNum;
        public int id;
        public String despContent;
        public String title;
        public String content;
        public long lastUpdateTime;
        public int isShow;
        public static final Creator<HomeBanner> CREATOR = new Creator<HomeBanner>()
        {
            @Override
            public HomeBanner createFromParcel(Parcel source) {return new HomeBanner(source);}
            @Override
            public HomeBanner[] newArray(int size) {return new HomeBanner[size];}
        };
        @Override
        public int describeContents() {return 0;}
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // The order of these writes is the parcel layout. The constructor must read the same
            // types in the same sequence, so a new field has to be added at the same position in
            // both places, or every later read is shifted.
            dest.writeInt(this.positionType);
            dest.writeLong(this.createTime);
            dest.writeString(this.imageUrl);
            dest.writeString(this.linkUrl);
            dest.writeInt(this.sortNum);
            dest.writeInt(this.id);
            dest.writeString(this.despContent);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeLong(this.lastUpdateTime);
            dest.writeInt(this.isShow);
        }
        public HomeBanner() {}
        protected HomeBanner(Parcel in)
        {
            this.positionType = in.readInt();
            this.createTime = in.readLong();
            // readString returns null for a string written as null, so the text fields may be null
            // after a round trip.
            this.imageUrl = in.readString();
            this.linkUrl = in.readString();
            this.sortNum = in.readInt();
            this.id = in.readInt();
            this.despContent = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.lastUpdateTime = in.readLong();
            this.isShow = in.readInt();
        }
    }
    public static class GoodsInfo implements Parcelable
    {
        public int id;
        public int isDelete;
        public long createTime;
        public long lastUpdateTime;
        public long create_time;
        public long last_update_time;
        public String name;
        public int typeId;
        public String model;
        public int price;
        public int originalPrice;
        public int recommendNum;
        public String imageUrl;
        public int goodsNum;
        public static final Creator<GoodsInfo> CREATOR = new Creator<GoodsInfo>()
        {
            @Override
            public GoodsInfo createFromParcel(Parcel source) {return new GoodsInfo(source);}
            @Override
            public GoodsInfo[] newArray(int size) {return new GoodsInfo[size];}
        };
        @Override
        public int describeContents() {return 0;}
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // createTime/lastUpdateTime and create_time/last_update_time are written as four
            // separate longs; nothing here copies one pair into the other.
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
        public GoodsInfo() {}
        protected GoodsInfo(Parcel in)
        {
            // Mirrors writeToParcel step for step; for example, swapping the reads of price and
            // originalPrice would exchange their values without any error, since both are ints.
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
    }
}
