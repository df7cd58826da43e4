/*
 * Holds one service order as a mutable record: its member, doctor, studio, hospital, item and
 * reservation data, plus many counters and status codes. It can travel between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor move all fields in one fixed order, so
 * the two must always list them in the same sequence. Five getters create and store an empty
 * object or list when their field is null, so they never return null. The other reference getters,
 * and direct reads of the public fields, can return null. The nested OrderReserveDtoBean uses the
 * same Parcel scheme and adds Gson key mappings for its renamed fields.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Mixes private fields behind getters and setters with public fields. Some public fields, such as
 * servCount, effectiveDay, isRefund, qrCode and the media counters, have no accessors, so callers
 * read and write them directly.
 */
public class FollowUpBean implements Parcelable {
    /**
     * 服务类型
     */
    private int serviceType;
    /**
     * 是否在服务 0-否 1-是
     */
    private int isUse;

    /**
     * 出诊类型
     */
    private int orderType;
    /**
     * 订单号
     */
    private String orderNumber;
    /**
     * 订单服务时间格式化
     */
    private String formatTime;
    /**
     * 工作室ID
     */
    private long studioId = 0;
    /**
     * 专病工作室ID
     */
    private long diseaseId = 0;
    /**
     * 成员
     */
    private List<MemberBean> serviceMembers;
    /**
     * 预约次数
     */
    private int count;

    /**
     * 有效咨询数
     */
    public int effectiveCount;

    /**
     * 订单状态
     */
    private int orderStatus;
    /**
     * 备注
     */
    private String remark;
    /**
     * 用户信息
     */
    private UserInfoBean userDto;
    /**
     * 医院
     */
    private HospitalBean hospitalDto;
    /**
     * 工作室
     */
    private StudioBean wdStudioDto;
    /**
     * tradeName is a plain String with no default, so it stays null until a setter or the Parcel
     * constructor fills it.
     */
    private String tradeName;
    private int checkStatus;
    /**
     * The defaults on payType and money apply only to objects built with the no-arg constructor.
     * The Parcel constructor overwrites them with whatever was written, which can be null for
     * money.
     */
    private int payType = 0;
    /**
     * The amount is kept as a String, not a number, so any arithmetic must parse it first. A value
     * of "0" here is just the initial text.
     */
    private String money = "0";
    private long createTime;
    /**
     * 订单信息
     */
    private String orderInfo;
    /**
     * doctorDto is public and also has a getter, but that getter does not create a default, so it
     * can return null.
     */
    public DoctorEntity doctorDto;
    private long id;
    private String time;
    private int payStatus;
    private long lastUpdateTime;
    /**
     * orderItems stays null until setOrderItems runs or getOrderItems swaps in an empty list.
     */
    private List<OrderItemsBean> orderItems;
    /**
     * servpItemDto is private, so code that goes through getServpItemDto always receives an
     * instance, created on demand if needed.
     */
    private ServiceEntity servpItemDto;
    public long paymentDate;
    /**
     * 附加信息
     */
    public String addtion;
    /**
     * 有效服务天数
     */
    public int effective_day;
    /**
     * 总服务天数
     */
    public int totalDay;
    /**
     * 拒绝原因
     */
    public String reason;
    /**
     * 工作室名称
     */
    public String studioName;

    /**
     * 专病名称
     */
    private String diseaseDesc;
    /**
     * member is public, so reading the field directly skips the lazy creation in getMember and may
     * yield null.
     */
    public MemberBean member;
    /**
     * 结束时间
     */
    private long endDate;
    /**
     * 使用月份
     */
    private int useMonth;
    /**
     * 该月服务天数
     */
    private int monthEffectiveDay;
    /**
     * 剩余出诊次数
     */
    private int remainingCount;
    /**
     * 服务章节目录
     */
    public List<String> orderUserIntroduce;
    /**
     * 服务总次数
     */
    public int servCount;
    /**
     * 服务总天数
     */
    public int effectiveDay;

    /**
     * 延期
     */
    private String delayContent;

    /**
     * Here the user id is an int. In OrderReserveDtoBean it is a String (userIdX), so the two
     * cannot be compared without converting one of them.
     */
    private int userId;
    /**
     * isRefund and isBind go through the Parcel as one byte each, 1 for true and 0 for false.
     */
    public boolean isRefund;
    public boolean isBind;
    public String qrCode;
    /**
     * The five media counters are longs and have no accessors. They are parcelled in order:
     * graphic, voice, video, phone, media.
     */
    public long graphicCount;
    public long voiceCount;
    public long videoCount;
    public long phoneCount;
    public long mediaCount;//媒体号服务
    /**
     * 预约状态
     */
    public int appointStatus;
    /**
     * 是否在线 0-否 1-是
     */
    public int isOnline;

    /**
     * 服务总月
     */
    public int totalMonth;
    /**
     * usedMonth is a separate field from useMonth, and each is parcelled on its own, so setting
     * one never changes the other.
     */
    public int usedMonth;
    /**
     * isInvitationCode is an int flag, not a boolean, and is parcelled with writeInt.
     */
    private int isInvitationCode;
    public int enableStatus;
    /**
     * enableTime and expireTime are longs that default to 0 and are parcelled as longs.
     */
    public long enableTime;
    public long expireTime;
    /**
     * orderReserveDto is the one nested type declared in this class. Its getter does not create a
     * default, so it can be null.
     */
    private OrderReserveDtoBean orderReserveDto;


    /**
     * Leaves every object and list field null except money, and leaves numeric fields at 0. The
     * lazy getters below fill some of those nulls on first access.
     */
    public FollowUpBean() {
    }

    public String getAddtion() {
        return addtion;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public int getCount() {
        return count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDelayContent() {
        return delayContent;
    }

    public String getDiseaseDesc() {
        return diseaseDesc;
    }

    public long getDiseaseId() {
        return diseaseId;
    }

    public DoctorEntity getDoctorDto() {
        return doctorDto;
    }

    public int getEffectiveCount() {
        return effectiveCount;
    }

    public int getEffective_day() {
        return effective_day;
    }

    public int getEnableStatus() {
        return enableStatus;
    }

    public long getEnableTime() {
        return enableTime;
    }

    public long getEndDate() {
        return endDate;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public HospitalBean getHospitalDto() {
        return hospitalDto;
    }

    public long getId() {
        return id;
    }

    public int getIsInvitationCode() {
        return isInvitationCode;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public int getIsUse() {
        return isUse;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Lazy getter. If member is null, it builds an empty MemberBean and stores it. Later calls,
     * direct field reads and writeToParcel then all see that same instance instead of null.
     */
    public MemberBean getMember() {
        if (member == null) {
            member = new MemberBean();
        }
        return member;
    }

    public String getMoney() {
        return money;
    }

    public int getMonthEffectiveDay() {
        return monthEffectiveDay;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    /**
     * Returns the stored list itself, creating an empty ArrayList when the field is null. Items a
     * caller adds to the returned list therefore stay in this object and are written by
     * writeToParcel.
     */
    public List<OrderItemsBean> getOrderItems() {
        if (orderItems == null) {
            orderItems = new ArrayList<>();
        }

        return orderItems;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Unlike the lazy getters, this returns the field as it is, so callers must handle null.
     */
    public OrderReserveDtoBean getOrderReserveDto() {
        return orderReserveDto;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Returns the field as it is, without creating a default, so this can be null.
     */
    public List<String> getOrderUserIntroduce() {
        return orderUserIntroduce;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getPayType() {
        return payType;
    }

    public long getPaymentDate() {
        return paymentDate;
    }

    public String getReason() {
        return reason;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Same lazy pattern as getOrderItems. A null field becomes an empty ArrayList, which is stored
     * and returned, so the caller edits the live list.
     */
    public List<MemberBean> getServiceMembers() {
        if (serviceMembers == null) {
            serviceMembers = new ArrayList<>();
        }
        return serviceMembers;
    }

    public int getServiceType() {
        return serviceType;
    }

    /**
     * Creates and keeps an empty ServiceEntity on first access if none is set, so it never returns
     * null.
     */
    public ServiceEntity getServpItemDto() {
        if (servpItemDto == null) {
            servpItemDto = new ServiceEntity();
        }
        return servpItemDto;
    }

    public long getStudioId() {
        return studioId;
    }

    public String getStudioName() {
        return studioName;
    }

    public String getTime() {
        return time;
    }

    public int getTotalDay() {
        return totalDay;
    }

    public int getTotalMonth() {
        return totalMonth;
    }

    public String getTradeName() {
        return tradeName;
    }

    public int getUseMonth() {
        return useMonth;
    }

    public int getUsedMonth() {
        return usedMonth;
    }

    /**
     * Returns the field as it is, so this can be null.
     */
    public UserInfoBean getUserDto() {
        return userDto;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Creates and stores an empty StudioBean when wdStudioDto is null, so callers can read it
     * without a null check.
     */
    public StudioBean getWdStudioDto() {
        if (wdStudioDto == null) {
            wdStudioDto = new StudioBean();
        }
        return wdStudioDto;
    }

    public void setAddtion(String addtion) {
        this.addtion = addtion;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDelayContent(String delayContent) {
        this.delayContent = delayContent;
    }

    public void setDiseaseDesc(String diseaseDesc) {
        this.diseaseDesc = diseaseDesc;
    }

    public void setDiseaseId(long diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setDoctorDto(DoctorEntity doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setEffectiveCount(int effectiveCount) {
        this.effectiveCount = effectiveCount;
    }

    public void setEffective_day(int effective_day) {
        this.effective_day = effective_day;
    }

    public void setEnableStatus(int enableStatus) {
        this.enableStatus = enableStatus;
    }

    public void setEnableTime(long enableTime) {
        this.enableTime = enableTime;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setHospitalDto(HospitalBean hospitalDto) {
        this.hospitalDto = hospitalDto;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsInvitationCode(int isInvitationCode) {
        this.isInvitationCode = isInvitationCode;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Passing null is allowed. The next getMember call then replaces it with a fresh empty
     * MemberBean.
     */
    public void setMember(MemberBean member) {
        this.member = member;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMonthEffectiveDay(int monthEffectiveDay) {
        this.monthEffectiveDay = monthEffectiveDay;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Storing null here is undone on the next getOrderItems call, which puts in an empty list.
     */
    public void setOrderItems(List<OrderItemsBean> orderItems) {
        this.orderItems = orderItems;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderReserveDto(OrderReserveDtoBean orderReserveDto) {
        this.orderReserveDto = orderReserveDto;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderUserIntroduce(List<String> orderUserIntroduce) {
        this.orderUserIntroduce = orderUserIntroduce;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPaymentDate(long paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Storing null is undone on the next getServiceMembers call, which puts in an empty list.
     */
    public void setServiceMembers(List<MemberBean> serviceMembers) {
        this.serviceMembers = serviceMembers;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Setting null is allowed. getServpItemDto then makes a new empty ServiceEntity on its next
     * call.
     */
    public void setServpItemDto(ServiceEntity servpItemDto) {
        this.servpItemDto = servpItemDto;
    }

    public void setStudioId(long studioId) {
        this.studioId = studioId;
    }

    public void setStudioName(String studioName) {
        this.studioName = studioName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
    }

    public void setTotalMonth(int totalMonth) {
        this.totalMonth = totalMonth;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public void setUseMonth(int useMonth) {
        this.useMonth = useMonth;
    }

    public void setUsedMonth(int usedMonth) {
        this.usedMonth = usedMonth;
    }

    public void setUserDto(UserInfoBean userDto) {
        this.userDto = userDto;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Setting null is allowed. getWdStudioDto then makes a new empty StudioBean on its next call.
     */
    public void setWdStudioDto(StudioBean wdStudioDto) {
        this.wdStudioDto = wdStudioDto;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so it never triggers the lazy
        // defaults, and null members print as "null". Only part of the state is shown: endDate,
        // the month counters, the media counters, the flags and orderReserveDto are left out.
        // studioId, diseaseId and id are wrapped in quotes even though they are longs. Nested
        // objects and lists appear through their own toString.
        return "FollowUpBean{" +
                "serviceType=" + serviceType +
                ", isUse=" + isUse +
                ", orderType=" + orderType +
                ", orderNumber='" + orderNumber + '\'' +
                ", formatTime='" + formatTime + '\'' +
                ", studioId='" + studioId + '\'' +
                ", diseaseId='" + diseaseId + '\'' +
                ", serviceMembers=" + serviceMembers +
                ", count=" + count +
                ", effectiveCount=" + effectiveCount +
                ", orderStatus=" + orderStatus +
                ", remark='" + remark + '\'' +
                ", userDto=" + userDto +
                ", hospitalDto=" + hospitalDto +
                ", wdStudioDto=" + wdStudioDto +
                ", tradeName='" + tradeName + '\'' +
                ", checkStatus=" + checkStatus +
                ", payType=" + payType +
                ", money='" + money + '\'' +
                ", createTime=" + createTime +
                ", orderInfo='" + orderInfo + '\'' +
                ", doctorDto=" + doctorDto +
                ", id='" + id + '\'' +
                ", time='" + time + '\'' +
                ", payStatus=" + payStatus +
                ", lastUpdateTime=" + lastUpdateTime +
                ", orderItems=" + orderItems +
                ", servpItemDto=" + servpItemDto +
                ", addtion='" + addtion + '\'' +
                ", effective_day=" + effective_day +
                ", totalDay=" + totalDay +
                ", reason='" + reason + '\'' +
                ", studioName='" + studioName + '\'' +
                ", diseaseDesc='" + diseaseDesc + '\'' +
                ", member=" + member +
                ", delayContent='" + delayContent + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel is a flat stream with no field names, so each value here must sit at the same
        // position as its read in the Parcel constructor. If one field is added, removed or moved
        // on only one side, every later read is shifted and takes the wrong value or type.
        dest.writeInt(this.serviceType);
        dest.writeInt(this.isUse);
        dest.writeInt(this.orderType);
        dest.writeString(this.orderNumber);
        dest.writeString(this.formatTime);
        dest.writeLong(this.studioId);
        dest.writeLong(this.diseaseId);
        // writeTypedList records a null list as null, and createTypedArrayList then reads back
        // null. Each element is written through MemberBean's own writeToParcel.
        dest.writeTypedList(this.serviceMembers);
        dest.writeInt(this.count);
        dest.writeInt(this.effectiveCount);
        // effectiveDay comes right after effectiveCount, while the separate field effective_day is
        // written further down. Both are kept and are not merged.
        dest.writeInt(this.effectiveDay);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.remark);
        // writeParcelable writes the class name and then the object, or a null marker. The reader
        // therefore needs a class loader that can resolve that name.
        dest.writeParcelable(this.userDto, flags);
        dest.writeParcelable(this.hospitalDto, flags);
        dest.writeParcelable(this.wdStudioDto, flags);
        dest.writeString(this.tradeName);
        dest.writeInt(this.checkStatus);
        dest.writeInt(this.payType);
        dest.writeString(this.money);
        dest.writeLong(this.createTime);
        dest.writeString(this.orderInfo);
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.id);
        dest.writeString(this.time);
        dest.writeInt(this.payStatus);
        dest.writeLong(this.lastUpdateTime);
        // orderItems is written the same way as serviceMembers, through OrderItemsBean's own
        // Parcelable code. A null list is preserved as null.
        dest.writeTypedList(this.orderItems);
        dest.writeParcelable(this.servpItemDto, flags);
        dest.writeLong(this.paymentDate);
        dest.writeString(this.addtion);
        dest.writeInt(this.effective_day);
        dest.writeInt(this.totalDay);
        dest.writeString(this.reason);
        dest.writeString(this.studioName);
        dest.writeString(this.diseaseDesc);
        dest.writeParcelable(this.member, flags);
        dest.writeLong(this.endDate);
        dest.writeInt(this.useMonth);
        dest.writeInt(this.monthEffectiveDay);
        dest.writeInt(this.remainingCount);
        // The list of Strings is written with writeStringList and read back with
        // createStringArrayList. The reader gets a new ArrayList, not the same instance.
        dest.writeStringList(this.orderUserIntroduce);
        dest.writeInt(this.servCount);
        dest.writeString(this.delayContent);
        dest.writeInt(this.userId);
        // Booleans have no dedicated write call here, so each is stored as a byte, 1 or 0.
        dest.writeByte(this.isRefund ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBind ? (byte) 1 : (byte) 0);
        dest.writeString(this.qrCode);
        dest.writeLong(this.graphicCount);
        dest.writeLong(this.voiceCount);
        dest.writeLong(this.videoCount);
        dest.writeLong(this.phoneCount);
        dest.writeLong(this.mediaCount);
        dest.writeInt(this.appointStatus);
        dest.writeInt(this.isOnline);
        dest.writeInt(this.totalMonth);
        dest.writeInt(this.usedMonth);
        dest.writeInt(this.isInvitationCode);
        dest.writeInt(this.enableStatus);
        dest.writeLong(this.enableTime);
        dest.writeLong(this.expireTime);
        // orderReserveDto is the last value, so the constructor's read of it must also stay last.
        dest.writeParcelable(this.orderReserveDto, flags);
    }

    /**
     * Rebuilds the object by reading values in exactly the order writeToParcel wrote them. It is
     * protected and is normally reached through CREATOR.createFromParcel.
     */
    protected FollowUpBean(Parcel in) {
        this.serviceType = in.readInt();
        this.isUse = in.readInt();
        this.orderType = in.readInt();
        this.orderNumber = in.readString();
        this.formatTime = in.readString();
        this.studioId = in.readLong();
        this.diseaseId = in.readLong();
        // The element type's CREATOR is needed to rebuild each MemberBean in the list.
        this.serviceMembers = in.createTypedArrayList(MemberBean.CREATOR);
        this.count = in.readInt();
        this.effectiveCount = in.readInt();
        this.effectiveDay = in.readInt();
        this.orderStatus = in.readInt();
        this.remark = in.readString();
        // The class loader of the expected type is passed so the class name recorded by
        // writeParcelable can be resolved. Without it, the default loader may fail to find app
        // classes.
        this.userDto = in.readParcelable(UserInfoBean.class.getClassLoader());
        this.hospitalDto = in.readParcelable(HospitalBean.class.getClassLoader());
        this.wdStudioDto = in.readParcelable(StudioBean.class.getClassLoader());
        this.tradeName = in.readString();
        this.checkStatus = in.readInt();
        this.payType = in.readInt();
        this.money = in.readString();
        this.createTime = in.readLong();
        this.orderInfo = in.readString();
        this.doctorDto = in.readParcelable(DoctorEntity.class.getClassLoader());
        this.id = in.readLong();
        this.time = in.readString();
        this.payStatus = in.readInt();
        this.lastUpdateTime = in.readLong();
        this.orderItems = in.createTypedArrayList(OrderItemsBean.CREATOR);
        this.servpItemDto = in.readParcelable(ServiceEntity.class.getClassLoader());
        this.paymentDate = in.readLong();
        this.addtion = in.readString();
        this.effective_day = in.readInt();
        this.totalDay = in.readInt();
        this.reason = in.readString();
        this.studioName = in.readString();
        this.diseaseDesc = in.readString();
        this.member = in.readParcelable(MemberBean.class.getClassLoader());
        this.endDate = in.readLong();
        this.useMonth = in.readInt();
        this.monthEffectiveDay = in.readInt();
        this.remainingCount = in.readInt();
        this.orderUserIntroduce = in.createStringArrayList();
        this.servCount = in.readInt();
        this.delayContent = in.readString();
        this.userId = in.readInt();
        // Any nonzero byte reads as true. For example, 1 becomes true and 0 becomes false.
        this.isRefund = in.readByte() != 0;
        this.isBind = in.readByte() != 0;
        this.qrCode = in.readString();
        this.graphicCount = in.readLong();
        this.voiceCount = in.readLong();
        this.videoCount = in.readLong();
        this.phoneCount = in.readLong();
        this.mediaCount = in.readLong();
        this.appointStatus = in.readInt();
        this.isOnline = in.readInt();
        this.totalMonth = in.readInt();
        this.usedMonth = in.readInt();
        this.isInvitationCode = in.readInt();
        this.enableStatus = in.readInt();
        this.enableTime = in.readLong();
        this.expireTime = in.readLong();
        this.orderReserveDto = in.readParcelable(OrderReserveDtoBean.class.getClassLoader());
    }

    /**
     * The Android Parcel framework looks up a public static field with exactly this name to
     * rebuild instances, so renaming or removing it breaks unparcelling.
     */
    public static final Parcelable.Creator<FollowUpBean> CREATOR = new Parcelable.Creator<FollowUpBean>() {
        @Override
        public FollowUpBean createFromParcel(Parcel source) {
            return new FollowUpBean(source);
        }

        @Override
        public FollowUpBean[] newArray(int size) {
            // Returns an array of the given size whose slots are all null. The framework fills it
            // when reading arrays of this type.
            return new FollowUpBean[size];
        }
    };

    /**
     * Reservation details attached to an order. It is flattened by its own Parcelable code, which
     * keeps its field order separate from the outer class.
     */
    public static class OrderReserveDtoBean implements Parcelable {
        /**
         * Gson fills this field from the JSON key "userId". The field itself is named userIdX and
         * is typed as a String.
         */
        @SerializedName("userId")
        private String userIdX;
        /**
         * doctorId and doctor_id are separate fields. Gson fills each from the JSON key matching
         * its own name, and both are parcelled.
         */
        private String doctorId;
        private String doctor_id;
        private int totalNum;
        /**
         * Maps the JSON key "id" to idX, which is kept as a String.
         */
        @SerializedName("id")
        private String idX;
        private int isDelete;
        /**
         * Maps the JSON key "createTime" to createTimeX. The field create_time below is filled
         * from the separate key "create_time".
         */
        @SerializedName("createTime")
        private long createTimeX;
        /**
         * Maps the JSON key "lastUpdateTime" to lastUpdateTimeX. The field last_update_time is a
         * distinct field filled from its own key.
         */
        @SerializedName("lastUpdateTime")
        private long lastUpdateTimeX;
        private long create_time;
        private long last_update_time;
        private String orderId;
        /**
         * day and timeRange are plain Strings. Their format is not checked anywhere in this class.
         */
        private String day;
        private String timeRange;
        private int status;
        /**
         * start and ending are longs with no parsing or validation here, and both default to 0
         * when absent.
         */
        private long start;
        private long ending;

        public long getCreateTimeX() {
            return createTimeX;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getDay() {
            return day;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public long getEnding() {
            return ending;
        }

        public String getIdX() {
            return idX;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public long getLastUpdateTimeX() {
            return lastUpdateTimeX;
        }

        public long getLast_update_time() {
            return last_update_time;
        }

        public String getOrderId() {
            return orderId;
        }

        public long getStart() {
            return start;
        }

        public int getStatus() {
            return status;
        }

        public String getTimeRange() {
            return timeRange;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public String getUserIdX() {
            return userIdX;
        }

        public void setCreateTimeX(long createTimeX) {
            this.createTimeX = createTimeX;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setEnding(long ending) {
            this.ending = ending;
        }

        public void setIdX(String idX) {
            this.idX = idX;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setLastUpdateTimeX(long lastUpdateTimeX) {
            this.lastUpdateTimeX = lastUpdateTimeX;
        }

        public void setLast_update_time(long last_update_time) {
            this.last_update_time = last_update_time;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTimeRange(String timeRange) {
            this.timeRange = timeRange;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setUserIdX(String userIdX) {
            this.userIdX = userIdX;
        }

        /**
         * Leaves every String field null and every number at 0.
         */
        public OrderReserveDtoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must match the read order in the OrderReserveDtoBean Parcel constructor one-to-one.
            // The camelCase and snake_case pairs are each written as separate values.
            dest.writeString(this.userIdX);
            dest.writeString(this.doctorId);
            dest.writeString(this.doctor_id);
            dest.writeInt(this.totalNum);
            dest.writeString(this.idX);
            dest.writeInt(this.isDelete);
            dest.writeLong(this.createTimeX);
            dest.writeLong(this.lastUpdateTimeX);
            dest.writeLong(this.create_time);
            dest.writeLong(this.last_update_time);
            dest.writeString(this.orderId);
            dest.writeString(this.day);
            dest.writeString(this.timeRange);
            dest.writeInt(this.status);
            dest.writeLong(this.start);
            dest.writeLong(this.ending);
        }

        /**
         * Reads back the sixteen values in the same order they were written. Getting any position
         * wrong would shift all the fields after it.
         */
        protected OrderReserveDtoBean(Parcel in) {
            this.userIdX = in.readString();
            this.doctorId = in.readString();
            this.doctor_id = in.readString();
            this.totalNum = in.readInt();
            this.idX = in.readString();
            this.isDelete = in.readInt();
            this.createTimeX = in.readLong();
            this.lastUpdateTimeX = in.readLong();
            this.create_time = in.readLong();
            this.last_update_time = in.readLong();
            this.orderId = in.readString();
            this.day = in.readString();
            this.timeRange = in.readString();
            this.status = in.readInt();
            this.start = in.readLong();
            this.ending = in.readLong();
        }

        /**
         * Used by the outer class's readParcelable call, together with OrderReserveDtoBean's class
         * loader, to rebuild the reservation.
         */
        public static final Creator<OrderReserveDtoBean> CREATOR = new Creator<OrderReserveDtoBean>() {
            @Override
            public OrderReserveDtoBean createFromParcel(Parcel source) {
                return new OrderReserveDtoBean(source);
            }

            @Override
            public OrderReserveDtoBean[] newArray(int size) {
                // Returns an array whose elements are all null until the framework fills them.
                return new OrderReserveDtoBean[size];
            }
        };
    }
}
