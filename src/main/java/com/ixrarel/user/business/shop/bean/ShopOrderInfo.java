/*
 * Holds an order header with payment and logistics details plus its line items, each item pointing
 * to a goods detail and its goods record, and serializes the whole tree into an Android Parcel.
 * The header writes its scalar fields and then the items with writeTypedList. The constructor
 * reads them back in the same order and rebuilds the list with the item CREATOR. Nested details
 * and goods go through writeParcelable and readParcelable, so each level must keep its write and
 * read sequences identical.
 */
package com.ixrarel.user.business.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShopOrderInfo implements Parcelable
{
    public int userId;
    public int id;
    public int isDelete;
    public long createTime;
    public long lastUpdateTime;
    public String number;
    public int orderStatus;
    public long create_time;
    public long last_update_time;
    public String address;
    public String code;
    public String phone;
    public String consignee;
    /**
     * A double, written with writeDouble and read with readDouble at the same position; the
     * matching field in ShopOrderDetalis is an int, so that layout differs.
     */
    public double price;
    public String remark;
    public int payType;
    /**
     * Written and read as a long; changing it to an int on only one side would shift
     * logisticsNumber and the item list that follow it.
     */
    public long logisticsId;
    public String logisticsNumber;
    public static final Creator<ShopOrderInfo> CREATOR = new Creator<ShopOrderInfo>()
    {
        @Override
        public ShopOrderInfo createFromParcel(Parcel source) {return new ShopOrderInfo(source);}
        @Override
        public ShopOrderInfo[] newArray(int size) {return new ShopOrderInfo[size];}
    };
    /**
     * Declared as ArrayList, the type createTypedArrayList returns, so the constructor assigns its
     * result directly.
     */
    public ArrayList<OrderItemListBean> orderItemList;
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
        // create_time and last_update_time are written before number, although they are declared
        // after orderStatus; the constructor reads them at this same spot.
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeString(this.number);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.address);
        dest.writeString(this.code);
        dest.writeString(this.phone);
        dest.writeString(this.consignee);
        dest.writeDouble(this.price);
        dest.writeString(this.remark);
        // payType, logisticsId and logisticsNumber come after remark and before the item list, and
        // the constructor expects them in exactly this place.
        dest.writeInt(this.payType);
        dest.writeLong(this.logisticsId);
        dest.writeString(this.logisticsNumber);
        // Items are written without their class names after a count, and a null list is written as
        // a count of -1.
        dest.writeTypedList(this.orderItemList);
    }
    public ShopOrderInfo() {}
    protected ShopOrderInfo(Parcel in)
    {
        this.userId = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.number = in.readString();
        this.orderStatus = in.readInt();
        this.address = in.readString();
        this.code = in.readString();
        this.phone = in.readString();
        this.consignee = in.readString();
        this.price = in.readDouble();
        this.remark = in.readString();
        this.payType = in.readInt();
        this.logisticsId = in.readLong();
        this.logisticsNumber = in.readString();
        // createTypedArrayList gives null for a count of -1; otherwise it gives a new list built
        // by OrderItemListBean.CREATOR, so two items written give a two-element list in the same
        // order.
        this.orderItemList = in.createTypedArrayList(OrderItemListBean.CREATOR);
    }
    public static class OrderItemListBean implements Parcelable
    {
        public int id;
        public int isDelete;
        public long createTime;
        public long lastUpdateTime;
        public long create_time;
        public long last_update_time;
        public int goodsOrderId;
        public int goodsDetailId;
        public GoodsDetailBean goodsDetail;
        /**
         * A double here, so it takes eight bytes in the item layout and must be read with
         * readDouble after the nested detail.
         */
        public double prePrice;
        public int num;
        public static final Creator<OrderItemListBean> CREATOR = new Creator<OrderItemListBean>()
        {
            @Override
            public OrderItemListBean createFromParcel(Parcel source) {return new OrderItemListBean(source);}
            @Override
            public OrderItemListBean[] newArray(int size) {return new OrderItemListBean[size];}
        };
        @Override
        public int describeContents() {return 0;}
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeInt(this.id);
            dest.writeInt(this.isDelete);
            dest.writeLong(this.createTime);
            dest.writeLong(this.lastUpdateTime);
            dest.writeLong(this.create_time);
            dest.writeLong(this.last_update_time);
            dest.writeInt(this.goodsOrderId);
            dest.writeInt(this.goodsDetailId);
            // Records the detail's class name and passes flags on; a null detail is written as a
            // null marker and read back as null.
            dest.writeParcelable(this.goodsDetail, flags);
            dest.writeDouble(this.prePrice);
            dest.writeInt(this.num);
        }
        public OrderItemListBean() {}
        protected OrderItemListBean(Parcel in)
        {
            this.id = in.readInt();
            this.isDelete = in.readInt();
            this.createTime = in.readLong();
            this.lastUpdateTime = in.readLong();
            this.create_time = in.readLong();
            this.last_update_time = in.readLong();
            this.goodsOrderId = in.readInt();
            this.goodsDetailId = in.readInt();
            this.goodsDetail = in.readParcelable(GoodsDetailBean.class.getClassLoader());
            this.prePrice = in.readDouble();
            this.num = in.readInt();
        }
        /**
         * Carries only id, name, image and the goods object; it has no price fields, unlike
         * ShopCarInfo.GoodsDetailBean.
         */
        public static class GoodsDetailBean implements Parcelable
        {
            public int id;
            public String detailName;
            public String detailImageUrl;
            public static final Creator<GoodsDetailBean> CREATOR = new Creator<GoodsDetailBean>()
            {
                @Override
                public GoodsDetailBean createFromParcel(Parcel source) {return new GoodsDetailBean(source);}
                @Override
                public GoodsDetailBean[] newArray(int size) {return new GoodsDetailBean[size];}
            };
            /**
             * Declared after CREATOR, but written last, after detailImageUrl, and read last in the
             * constructor.
             */
            public GoodsBean goods;
            @Override
            public int describeContents() {return 0;}
            @Override
            public void writeToParcel(Parcel dest, int flags)
            {
                dest.writeInt(this.id);
                dest.writeString(this.detailName);
                dest.writeString(this.detailImageUrl);
                dest.writeParcelable(this.goods, flags);
            }
            public GoodsDetailBean() {}
            protected GoodsDetailBean(Parcel in)
            {
                this.id = in.readInt();
                this.detailName = in.readString();
                this.detailImageUrl = in.readString();
                this.goods = in.readParcelable(GoodsBean.class.getClassLoader());
            }
            /**
             * Written and read in the order id, name, imageUrl. It is a separate class from the
             * like-named GoodsBean types in the other bean files.
             */
            public static class GoodsBean implements Parcelable
            {
                public int id;
                public String name;
                public String imageUrl;
                public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>()
                {
                    @Override
                    public GoodsBean createFromParcel(Parcel source) {return new GoodsBean(source);}
                    @Override
                    public GoodsBean[] newArray(int size) {return new GoodsBean[size];}
                };
                @Override
                public int describeContents() {return 0;}
                @Override
                public void writeToParcel(Parcel dest, int flags)
                {
                    dest.writeInt(this.id);
                    dest.writeString(this.name);
                    dest.writeString(this.imageUrl);
                }
                public GoodsBean() {}
                protected GoodsBean(Parcel in)
                {
                    this.id = in.readInt();
                    this.name = in.readString();
                    this.imageUrl = in.readString();
                }
            }
        }
    }
}
