/*
 * Models a cart entry that points to a goods detail, which in turn points to a goods record, as
 * three nested Parcelable types that serialize recursively. Each level writes its fields in
 * writeToParcel and reads them back in the same order in its protected Parcel constructor. Nested
 * objects pass through writeParcelable and readParcelable with the nested class's loader, so a
 * null nested object comes back as null.
 */
package com.ixrarel.user.business.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopCarInfo implements Parcelable
{
    public int userId;
    public int id;
    public int goodsId;
    public int goodsDetailId;
    public GoodsDetailBean goodsDetail;
    public int num;
    public int status;
    public static final Creator<ShopCarInfo> CREATOR = new Creator<ShopCarInfo>()
    {
        @Override
        public ShopCarInfo createFromParcel(Parcel source) {return new ShopCarInfo(source);}
        @Override
        public ShopCarInfo[] newArray(int size) {return new ShopCarInfo[size];}
    };
    @Override
    public int describeContents() {return 0;}
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.userId);
        dest.writeInt(this.id);
        dest.writeInt(this.goodsId);
        dest.writeInt(this.goodsDetailId);
        // writeParcelable records the object's class name before its fields and passes flags on to
        // the nested write; a null goodsDetail is written as a null marker.
        dest.writeParcelable(this.goodsDetail, flags);
        dest.writeInt(this.num);
        dest.writeInt(this.status);
    }
    public ShopCarInfo() {}
    protected ShopCarInfo(Parcel in)
    {
        this.userId = in.readInt();
        this.id = in.readInt();
        this.goodsId = in.readInt();
        this.goodsDetailId = in.readInt();
        // readParcelable uses the class name written above, together with this class loader, to
        // find the CREATOR, and returns null when a null marker was written.
        this.goodsDetail = in.readParcelable(GoodsDetailBean.class.getClassLoader());
        this.num = in.readInt();
        this.status = in.readInt();
    }
    public static class GoodsDetailBean implements Parcelable
    {
        public int id;
        public String detailName;
        public String detailImageUrl;
        public int goodsId;
        public GoodsBean goods;
        /**
         * The prices are doubles written with writeDouble, so the constructor must read both with
         * readDouble at the same positions, right after the nested goods object.
         */
        public double price;
        public double originalPrice;
        public String packageStandard;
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
            dest.writeString(this.detailName);
            dest.writeString(this.detailImageUrl);
            dest.writeInt(this.goodsId);
            // The nested goods object sits between goodsId and price in the layout, and the
            // constructor reads it at the same point.
            dest.writeParcelable(this.goods, flags);
            dest.writeDouble(this.price);
            dest.writeDouble(this.originalPrice);
            dest.writeString(this.packageStandard);
        }
        public GoodsDetailBean() {}
        protected GoodsDetailBean(Parcel in)
        {
            this.id = in.readInt();
            this.detailName = in.readString();
            this.detailImageUrl = in.readString();
            this.goodsId = in.readInt();
            this.goods = in.readParcelable(GoodsBean.class.getClassLoader());
            this.price = in.readDouble();
            this.originalPrice = in.readDouble();
            this.packageStandard = in.readString();
        }
        /**
         * Shares its simple name with the GoodsBean types nested in the order classes, but it is a
         * separate class with its own CREATOR. Because writeParcelable records the full class
         * name, an instance always reads back as this exact nested type.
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
