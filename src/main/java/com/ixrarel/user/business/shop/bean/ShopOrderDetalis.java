/*
 * Holds an order header with its line items, each item pointing to a goods detail and its goods
 * record, and serializes the whole tree into an Android Parcel. The header writes its scalar
 * fields and then the item list with writeTypedList. Each item, detail and goods object writes and
 * reads its own fields, in matching order, through its CREATOR. Both money amounts, price on the
 * order and prePrice on each item, are ints. The similar ShopOrderInfo uses doubles and adds
 * payment and logistics fields, so the two layouts differ.
 */
package com.ixrarel.user.business.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopOrderDetalis implements Parcelable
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
    public int price;
    public String remark;
    /**
     * Its place among the field declarations has no effect on the parcel layout, which is fixed
     * only by the order of calls in writeToParcel.
     */
    public static final Creator<ShopOrderDetalis> CREATOR = new Creator<ShopOrderDetalis>()
    {
        @Override
        public ShopOrderDetalis createFromParcel(Parcel source) {return new ShopOrderDetalis(source);}
        @Override
        public ShopOrderDetalis[] newArray(int size) {return new ShopOrderDetalis[size];}
    };
    public List<OrderItemListBean> orderItemList;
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
        // create_time and last_update_time are written right after lastUpdateTime and before
        // number, although they are declared after orderStatus; the constructor reads them at this
        // same spot.
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeString(this.number);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.address);
        dest.writeString(this.code);
        dest.writeString(this.phone);
        dest.writeString(this.consignee);
        dest.writeInt(this.price);
        dest.writeString(this.remark);
        // writeTypedList writes the count and then each item without its class name, so reading
        // needs the element CREATOR; a null list is written as a count of -1.
        dest.writeTypedList(this.orderItemList);
    }
    public ShopOrderDetalis() {}
    protected ShopOrderDetalis(Parcel in)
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
        this.price = in.readInt();
        this.remark = in.readString();
        // createTypedArrayList builds a new ArrayList using OrderItemListBean.CREATOR for each
        // element, so three items written give a three-element list in the same order, and a count
        // of -1 gives null.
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
         * An int written with writeInt; the item class in ShopOrderInfo uses a double for the same
         * field, so the two item classes produce different layouts.
         */
        public int prePrice;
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
            // The detail is written with its class name and read with readParcelable, so a null
            // detail comes back as null.
            dest.writeParcelable(this.goodsDetail, flags);
            dest.writeInt(this.prePrice);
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
            this.prePrice = in.readInt();
            this.num = in.readInt();
        }
        /**
         * Carries only id, name, image and the goods object; unlike ShopCarInfo.GoodsDetailBean,
         * it has no price fields in its layout.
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
             * Written and read in the order id, name, imageUrl. It is a separate class from
             * ShopCarInfo's GoodsBean, with the same layout.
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
