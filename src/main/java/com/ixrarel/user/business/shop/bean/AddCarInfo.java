/*
 * Holds one cart record (owner and record ids, a delete flag, two pairs of timestamps, a
 * goods-detail id, a nested GoodsDetailBean and a quantity) and flattens it into a Parcel and
 * back. writeToParcel fixes the field order, and the protected constructor, reached through
 * CREATOR, must read the same types in the same order. The nested bean is parcelled through its
 * own CREATOR, so changing its layout needs no edit here.
 */
package com.ixrarel.user.business.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddCarInfo implements Parcelable {

    public int userId;
    public int id;
    public int isDelete;
    public long createTime;
    public long lastUpdateTime;
    /**
     * Both timestamp pairs are parcelled as separate longs, each with its own slot.
     */
    public long create_time;
    public long last_update_time;
    public int goodsDetailId;
    public GoodsDetailBean goodsDetail;
    public int num;

    public AddCarInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeInt(this.goodsDetailId);
        // A null goodsDetail is written as a null marker and read back as null. Otherwise the
        // nested bean's own writeToParcel runs at this point in the stream.
        dest.writeParcelable(this.goodsDetail, flags);
        dest.writeInt(this.num);
    }

    protected AddCarInfo(Parcel in) {
        this.userId = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.goodsDetailId = in.readInt();
        // The class loader of GoodsDetailBean lets readParcelable find the nested CREATOR when
        // unparcelling.
        this.goodsDetail = in.readParcelable(GoodsDetailBean.class.getClassLoader());
        this.num = in.readInt();
    }

    public static final Creator<AddCarInfo> CREATOR = new Creator<AddCarInfo>() {
        @Override
        public AddCarInfo createFromParcel(Parcel source) {
            return new AddCarInfo(source);
        }

        @Override
        public AddCarInfo[] newArray(int size) {
            return new AddCarInfo[size];
        }
    };

    /**
     * Nested value carrying only the id; its parcel form is a single int.
     */
    public static class GoodsDetailBean implements Parcelable {

        public int id;

        public GoodsDetailBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
        }

        protected GoodsDetailBean(Parcel in) {
            this.id = in.readInt();
        }

        public static final Parcelable.Creator<GoodsDetailBean> CREATOR = new Parcelable.Creator<GoodsDetailBean>() {
            @Override
            public GoodsDetailBean createFromParcel(Parcel source) {
                return new GoodsDetailBean(source);
            }

            @Override
            public GoodsDetailBean[] newArray(int size) {
                return new GoodsDetailBean[size];
            }
        };
    }
}
