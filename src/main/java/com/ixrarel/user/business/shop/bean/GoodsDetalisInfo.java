/*
 * Describes one product and carries it through a Parcel. It holds ids, timestamps, name, type,
 * model, current and original price, a recommend count, an image URL, goodsNum and a list of
 * detail entries. Each DetailListBean parcels itself and holds an optional GoodsBean that also
 * parcels itself, so the outer list write nests two levels of Parcelable. The outer writer and
 * reader must agree on order, and so must each nested pair.
 */
package com.ixrarel.user.business.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetalisInfo implements Parcelable {

    public int id;
    public int isDelete;
    public long createTime;
    public long lastUpdateTime;
    public long create_time;
    public long last_update_time;
    public String name;
    public int typeId;
    public String model;
    public double price;
    public double originalPrice;
    public int recommendNum;
    public String imageUrl;
    public int goodsNum;
    /**
     * Detail entries; writeList stores each element together with its type so the reader can
     * rebuild DetailListBean items.
     */
    public List<DetailListBean> detailList;

    public GoodsDetalisInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
        dest.writeDouble(this.price);
        dest.writeDouble(this.originalPrice);
        dest.writeInt(this.recommendNum);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.goodsNum);
        // writeList passes each DetailListBean through writeValue, which records its class so
        // readList can find the matching CREATOR.
        dest.writeList(this.detailList);
    }

    protected GoodsDetalisInfo(Parcel in) {
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.name = in.readString();
        this.typeId = in.readInt();
        this.model = in.readString();
        this.price = in.readDouble();
        this.originalPrice = in.readDouble();
        this.recommendNum = in.readInt();
        this.imageUrl = in.readString();
        this.goodsNum = in.readInt();
        // A fresh ArrayList is created before reading, so detailList is never null after
        // unparcelling. readList only appends into the list it is given.
        this.detailList = new ArrayList<DetailListBean>();
        // The class loader of DetailListBean is passed so readList can resolve the nested class by
        // name.
        in.readList(this.detailList, DetailListBean.class.getClassLoader());
    }

    public static final Creator<GoodsDetalisInfo> CREATOR = new Creator<GoodsDetalisInfo>() {
        @Override
        public GoodsDetalisInfo createFromParcel(Parcel source) {
            return new GoodsDetalisInfo(source);
        }

        @Override
        public GoodsDetalisInfo[] newArray(int size) {
            return new GoodsDetalisInfo[size];
        }
    };

    /**
     * One variant entry of a product: name, image, origin, weight, price, original price, price
     * level, a domestic flag, packaging text, a status, and a link to its goods id plus an
     * optional GoodsBean.
     */
    public static class DetailListBean implements Parcelable {

        /**
         * status is declared first but parcelled last. That is fine because the write side and the
         * read side both put it at the end.
         */
        public int status;
        public int id;
        public int isDelete;
        public long createTime;
        public long lastUpdateTime;
        public long create_time;
        public long last_update_time;
        public String detailName;
        public String detailImageUrl;
        public int goodsId;
        public GoodsBean goods;
        public String originPlace;
        public String weight;
        public double price;
        public double originalPrice;
        public String priceLevel;
        public int isDomestic;
        public String packageStandard;

        public DetailListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.isDelete);
            dest.writeLong(this.createTime);
            dest.writeLong(this.lastUpdateTime);
            dest.writeLong(this.create_time);
            dest.writeLong(this.last_update_time);
            dest.writeString(this.detailName);
            dest.writeString(this.detailImageUrl);
            dest.writeInt(this.goodsId);
            // A null goods is written as a null marker. Otherwise GoodsBean's own writeToParcel
            // writes its single id int at this point.
            dest.writeParcelable(this.goods, flags);
            dest.writeString(this.originPlace);
            dest.writeString(this.weight);
            dest.writeDouble(this.price);
            dest.writeDouble(this.originalPrice);
            dest.writeString(this.priceLevel);
            dest.writeInt(this.isDomestic);
            dest.writeString(this.packageStandard);
            // Written after packageStandard; moving this line requires moving the matching readInt
            // in the constructor.
            dest.writeInt(this.status);
        }

        /**
         * Reads exactly what writeToParcel wrote, in order.
         */
        protected DetailListBean(Parcel in) {
            this.id = in.readInt();
            this.isDelete = in.readInt();
            this.createTime = in.readLong();
            this.lastUpdateTime = in.readLong();
            this.create_time = in.readLong();
            this.last_update_time = in.readLong();
            this.detailName = in.readString();
            this.detailImageUrl = in.readString();
            this.goodsId = in.readInt();
            // GoodsBean's class loader lets readParcelable resolve the nested CREATOR.
            this.goods = in.readParcelable(GoodsBean.class.getClassLoader());
            this.originPlace = in.readString();
            this.weight = in.readString();
            this.price = in.readDouble();
            this.originalPrice = in.readDouble();
            this.priceLevel = in.readString();
            this.isDomestic = in.readInt();
            this.packageStandard = in.readString();
            this.status = in.readInt();
        }

        /**
         * Used both by readParcelable callers and by readList in the outer class to rebuild each
         * detail entry.
         */
        public static final Parcelable.Creator<DetailListBean> CREATOR = new Parcelable.Creator<DetailListBean>() {
            @Override
            public DetailListBean createFromParcel(Parcel source) {
                return new DetailListBean(source);
            }

            @Override
            public DetailListBean[] newArray(int size) {
                return new DetailListBean[size];
            }
        };

        /**
         * Minimal goods reference holding only an id, parcelled as one int.
         */
        public static class GoodsBean implements Parcelable {

            public int id;

            public GoodsBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
            }

            protected GoodsBean(Parcel in) {
                this.id = in.readInt();
            }

            public static final Parcelable.Creator<GoodsBean> CREATOR = new Parcelable.Creator<GoodsBean>() {
                @Override
                public GoodsBean createFromParcel(Parcel source) {
                    return new GoodsBean(source);
                }

                @Override
                public GoodsBean[] newArray(int size) {
                    return new GoodsBean[size];
                }
            };
        }
    }
}
