/*
 * Represents a cart line whose goods detail is reduced to a single id; both objects are written to
 * and rebuilt from an Android Parcel in a fixed field order. The outer writeToParcel and the
 * protected Parcel constructor must stay in lockstep, and the nested detail travels through
 * writeParcelable and readParcelable.
 */
package com.ixrarel.user.business.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopCarItemInfo implements Parcelable
{
    public int userId;
    public int id;
    public int isDelete;
    public long createTime;
    public long lastUpdateTime;
    public long create_time;
    public long last_update_time;
    public int goodsDetailId;
    public GoodsDetailBean goodsDetail;
    public int num;
    public static final Creator<ShopCarItemInfo> CREATOR = new Creator<ShopCarItemInfo>()
    {
        @Override
        public ShopCarItemInfo createFromParcel(Parcel source) {return new ShopCarItemInfo(source);}
        @Override
        public ShopCarItemInfo[] newArray(int size) {return new ShopCarItemInfo[size];}
    };
    @Override
    public int describeContents() {return 0;}
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.userId);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeInt(this.goodsDetailId);
        // The nested detail holds only an id, so no name, image or price for the detail is carried
        // in a parcel of this type.
        dest.writeParcelable(this.goodsDetail, flags);
        dest.writeInt(this.num);
    }
    public ShopCarItemInfo() {}
    protected ShopCarItemInfo(Parcel in)
    {
        this.userId = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.goodsDetailId = in.readInt();
        // Returns null if goodsDetail was null when written; otherwise the recorded class name and
        // this loader select the CREATOR of the nested class below.
        this.goodsDetail = in.readParcelable(GoodsDetailBean.class.getClassLoader());
        this.num = in.readInt();
    }
    /**
     * Its parcel layout is one int: writeToParcel writes id, and the constructor reads it back.
     */
    public static class GoodsDetailBean implements Parcelable
    {
        public int id;
        public static final Creator<GoodsDetailBean> CREATOR = new Creator<GoodsDetailBean>()
        {
            @Override
            public GoodsDetailBean createFromParcel(Parcel source) {return new GoodsDetailBean(source);}
            @Override
            public GoodsDetailBean[] newArray(int size) {return new GoodsDetailBean[size];}
        };
        @Override
        public int describeContents() {return 0;}
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeInt(this.id);
        }
        public GoodsDetailBean() {}
        protected GoodsDetailBean(Parcel in)
        {
            this.id = in.readInt();
        }
    }
}
