/*
 * Holds one order-list record and moves it between Android components as a Parcelable, with three
 * nested Parcelable types for the item line, the health-risk type and the member. Data goes into a
 * Parcel through writeToParcel and comes back through the matching protected Parcel constructor,
 * which the static CREATOR calls. Each of the four types keeps its own pair of write and read
 * methods, and the outer type hands the nested objects to writeParcelable and readParcelable.
 * Within each pair the read order has to match the write order exactly, because a Parcel carries
 * no field names, only values in sequence.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Instances are filled through setters or the no-arg constructor, then carried as a Parcelable;
 * nested beans may be null and survive a round trip as null.
 */
public class FxscOrderListBean implements Parcelable {
    private String logisticsName;
    private String logisticsNumber;
    private long id;
    private int type;
    private int orderStatus;
    private long orderId;
    /**
     * Nested item line; travels inside this record's parcel as a tagged Parcelable, so a null
     * value is allowed.
     */
    private ItemBean item;
    private long healthRiskTypeId;
    private String name;
    /**
     * Nested health-risk summary, kept next to healthRiskTypeId; the two are set separately and
     * nothing here checks that their ids agree.
     */
    private HealthRiskTypeBean healthRiskType;
    /**
     * Nested member record with personal details; parceled through writeParcelable, so it may be
     * null.
     */
    private MemberBean member;
    private String imageUrl;
    private int isInvitationCode;
    private long healthCheckPackageId;
    private int status;
    private int count;
    private int goodsId;
    /**
     * Stored as a double, so amounts are binary floating point and are copied through the parcel
     * bit for bit with writeDouble and readDouble.
     */
    private double money;
    private String orderNumber;
    private String qrCode;
    private String hospitalName;//检测机构
    private int totalNum;
    /**
     * Boxed Long rather than long so the value can be absent; that is why it is parceled with
     * writeValue and readValue instead of writeLong.
     */
    private Long pharmacyStaffPerformanceOrderId;
    private boolean isBind;

    public int getCount() {
        return count;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public long getHealthCheckPackageId() {
        return healthCheckPackageId;
    }

    public HealthRiskTypeBean getHealthRiskType() {
        return healthRiskType;
    }

    public long getHealthRiskTypeId() {
        return healthRiskTypeId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsInvitationCode() {
        return isInvitationCode;
    }

    public ItemBean getItem() {
        return item;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public MemberBean getMember() {
        return member;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public Long getPharmacyStaffPerformanceOrderId() {
        return pharmacyStaffPerformanceOrderId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getType() {
        return type;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHealthCheckPackageId(long healthCheckPackageId) {
        this.healthCheckPackageId = healthCheckPackageId;
    }

    public void setHealthRiskType(HealthRiskTypeBean healthRiskType) {
        this.healthRiskType = healthRiskType;
    }

    public void setHealthRiskTypeId(long healthRiskTypeId) {
        this.healthRiskTypeId = healthRiskTypeId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsInvitationCode(int isInvitationCode) {
        this.isInvitationCode = isInvitationCode;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPharmacyStaffPerformanceOrderId(Long pharmacyStaffPerformanceOrderId) {
        this.pharmacyStaffPerformanceOrderId = pharmacyStaffPerformanceOrderId;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves every primitive at zero and every reference at null, so a record built this way and
     * parceled writes zeros and null markers throughout.
     */
    public FxscOrderListBean() {
    }

    /**
     * Line item of an order; parceled on its own and embedded in the outer record through
     * writeParcelable.
     */
    public static class ItemBean implements Parcelable {
        private int totalNum;
        private long id;
        private int isDelete;
        private long createTime;
        private long lastUpdateTime;
        private long healthCheckPackageOrderId;
        private String imageUrl;
        private long healthCheckPackageItemId;
        private int num;
        private double price;
        private int unit;
        private String content;
        /**
         * Separate from createTime: the two fields have their own accessors and are each written
         * and read in their own parcel slot, so setting one never changes the other.
         */
        private long create_time;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getHealthCheckPackageItemId() {
            return healthCheckPackageItemId;
        }

        public long getHealthCheckPackageOrderId() {
            return healthCheckPackageOrderId;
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

        public int getNum() {
            return num;
        }

        public double getPrice() {
            return price;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getUnit() {
            return unit;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setHealthCheckPackageItemId(long healthCheckPackageItemId) {
            this.healthCheckPackageItemId = healthCheckPackageItemId;
        }

        public void setHealthCheckPackageOrderId(long healthCheckPackageOrderId) {
            this.healthCheckPackageOrderId = healthCheckPackageOrderId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        /**
         * Zero means the parcel holds no file descriptors, which fits because only numbers and
         * strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 4 ints, 7 longs, 1 double and 1 string in a fixed order; the Parcel constructor
         * below reads the same sequence, so adding or moving a field means changing both places
         * together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.totalNum);
            dest.writeLong(this.id);
            dest.writeInt(this.isDelete);
            dest.writeLong(this.createTime);
            dest.writeLong(this.lastUpdateTime);
            dest.writeLong(this.create_time);
            dest.writeLong(this.healthCheckPackageOrderId);
            dest.writeLong(this.healthCheckPackageItemId);
            dest.writeInt(this.num);
            dest.writeDouble(this.price);
            dest.writeInt(this.unit);
            dest.writeString(this.content);
        }

        public ItemBean() {
        }

        /**
         * Reads back the sequence from writeToParcel; a single swap breaks every later field, e.g.
         * reading id before totalNum would take the 4-byte int plus half of the 8-byte long as one
         * value.
         */
        protected ItemBean(Parcel in) {
            this.totalNum = in.readInt();
            this.id = in.readLong();
            this.isDelete = in.readInt();
            this.createTime = in.readLong();
            this.lastUpdateTime = in.readLong();
            this.create_time = in.readLong();
            this.healthCheckPackageOrderId = in.readLong();
            this.healthCheckPackageItemId = in.readLong();
            this.num = in.readInt();
            this.price = in.readDouble();
            this.unit = in.readInt();
            this.content = in.readString();
        }

        /**
         * Android looks up this static field by the name CREATOR to rebuild the object, so it must
         * stay public, static and named exactly this.
         */
        public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
            @Override
            public ItemBean createFromParcel(Parcel source) {
                return new ItemBean(source);
            }

            @Override
            public ItemBean[] newArray(int size) {
                // Returns an array of the requested length with every slot null; the framework
                // fills the slots afterwards.
                return new ItemBean[size];
            }
        };
    }

    /**
     * Small nested record of an id and a count; its parcel payload is one 4-byte int followed by
     * one 8-byte long, 12 bytes in all.
     */
    public static class HealthRiskTypeBean implements Parcelable {
        private int totalNum;
        private long id;

        public HealthRiskTypeBean() {
        }

        public long getId() {
            return id;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is totalNum then id, mirrored by the Parcel constructor below.
            dest.writeInt(this.totalNum);
            dest.writeLong(this.id);
        }

        protected HealthRiskTypeBean(Parcel in) {
            this.totalNum = in.readInt();
            this.id = in.readLong();
        }

        public static final Creator<HealthRiskTypeBean> CREATOR = new Creator<HealthRiskTypeBean>() {
            @Override
            public HealthRiskTypeBean createFromParcel(Parcel source) {
                return new HealthRiskTypeBean(source);
            }

            @Override
            public HealthRiskTypeBean[] newArray(int size) {
                return new HealthRiskTypeBean[size];
            }
        };
    }

    /**
     * Member details attached to an order; all string fields may be null, and writeString and
     * readString carry null through as null.
     */
    public static class MemberBean implements Parcelable {
        private int totalNum;
        private long id;
        private String name;
        private String phone;
        private String headImageUrl;
        private int sex;
        /**
         * Kept as text, not a number, so whatever format the value arrives in is passed on
         * unchanged.
         */
        private String age;
        private String idCard;

        public MemberBean() {
        }

        public String getAge() {
            return age;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public long getId() {
            return id;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getSex() {
            return sex;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes two ints, one long and five strings, with sex placed between the third string
            // (headImageUrl) and the fourth (age); the constructor below must keep that
            // interleaving.
            dest.writeInt(this.totalNum);
            dest.writeLong(this.id);
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.headImageUrl);
            dest.writeInt(this.sex);
            dest.writeString(this.age);
            dest.writeString(this.idCard);
        }

        /**
         * Mirrors writeToParcel field for field; reading sex before headImageUrl, for example,
         * would take part of a string as an int.
         */
        protected MemberBean(Parcel in) {
            this.totalNum = in.readInt();
            this.id = in.readLong();
            this.name = in.readString();
            this.phone = in.readString();
            this.headImageUrl = in.readString();
            this.sex = in.readInt();
            this.age = in.readString();
            this.idCard = in.readString();
        }

        public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
            @Override
            public MemberBean createFromParcel(Parcel source) {
                return new MemberBean(source);
            }

            @Override
            public MemberBean[] newArray(int size) {
                return new MemberBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the outer fields in one fixed sequence with the nested beans in between, so the
     * constructor below has to follow the same path to line each value back up with its field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalNum);
        dest.writeLong(this.id);
        dest.writeLong(this.orderId);
        dest.writeLong(this.healthCheckPackageId);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeLong(this.healthRiskTypeId);
        // writeParcelable records the concrete class name before the contents, or a null marker
        // when the field is null, so readParcelable can rebuild the right type or return null.
        dest.writeParcelable(this.healthRiskType, flags);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.orderNumber);
        dest.writeInt(this.count);
        dest.writeDouble(this.money);
        dest.writeParcelable(this.member, flags);
        dest.writeInt(this.status);
        dest.writeParcelable(this.item, flags);
        dest.writeString(this.qrCode);
        dest.writeString(this.hospitalName);
        // writeValue writes a type tag before the value; for null only the null tag is written, so
        // for example a value of 42 comes back as Long 42 and null comes back as null.
        dest.writeValue(this.pharmacyStaffPerformanceOrderId);
        dest.writeInt(this.isInvitationCode);
    }

    /**
     * Rebuilds the record in the exact order writeToParcel used; any field left out of both
     * methods keeps its default of zero, false or null after the round trip.
     */
    protected FxscOrderListBean(Parcel in) {
        this.totalNum = in.readInt();
        this.id = in.readLong();
        this.orderId = in.readLong();
        this.healthCheckPackageId = in.readLong();
        this.name = in.readString();
        this.type = in.readInt();
        this.healthRiskTypeId = in.readLong();
        // readParcelable needs a ClassLoader to load the class named in the parcel; passing the
        // nested class's own loader lets it find the app's classes instead of relying on the
        // framework default.
        this.healthRiskType = in.readParcelable(HealthRiskTypeBean.class.getClassLoader());
        this.imageUrl = in.readString();
        this.orderStatus = in.readInt();
        this.orderNumber = in.readString();
        this.count = in.readInt();
        this.money = in.readDouble();
        this.member = in.readParcelable(MemberBean.class.getClassLoader());
        this.status = in.readInt();
        this.item = in.readParcelable(ItemBean.class.getClassLoader());
        this.qrCode = in.readString();
        this.hospitalName = in.readString();
        // readValue returns Object, so the cast is needed; it also accepts null, which gives back
        // an absent id unchanged.
        this.pharmacyStaffPerformanceOrderId = (Long) in.readValue(Long.class.getClassLoader());
        this.isInvitationCode = in.readInt();
    }

    /**
     * Entry point the framework uses to turn a Parcel back into this type, for example when the
     * record is taken from an Intent extra; it delegates to the protected constructor.
     */
    public static final Parcelable.Creator<FxscOrderListBean> CREATOR = new Parcelable.Creator<FxscOrderListBean>() {
        @Override
        public FxscOrderListBean createFromParcel(Parcel source) {
            return new FxscOrderListBean(source);
        }

        @Override
        public FxscOrderListBean[] newArray(int size) {
            // Allocates an empty array of the given size for bulk reads such as typed lists; the
            // elements start as null.
            return new FxscOrderListBean[size];
        }
    };
}
