/*
 * Describes one purchased examination order, with its pay and order state, counts, price and
 * money, and a nested hospital-side package that in turn holds the package details. It travels as
 * a Serializable object graph: the order, its PhysicalExaminationBusinessHospitalDto and that
 * type's PhysicalExaminationBusinessDto are all Serializable. Separately, a protected constructor
 * reads a fixed sequence of values from a Parcel, and CREATOR calls it to build an instance. The
 * nested types are inner classes, so each one is tied to an enclosing order object.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Implements Serializable only; the Parcel constructor and CREATOR below are a separate path that
 * rebuilds an instance from values already placed in a Parcel.
 */
public class Hhc100OrderBean implements Serializable {

    private long totalNum;
    private long id;
    private long createTime;
    private long create_time;
    private long orderId;
    private long activeStatus;
    private String physicalExaminationBusinessContent;
    /**
     * Held as a String, while orderStatus and activeStatus are longs; each is stored as given,
     * with no mapping between them.
     */
    private String payStatus;
    private double price;
    private String orderNumber;
    private String qrCode;
    /**
     * The accessors for this field are isBind and setBind, so a bean-style mapper sees the
     * property as bind.
     */
    private boolean isBind;
    private PhysicalExaminationBusinessHospitalDto physicalExaminationBusinessHospitalDto;
    private long orderStatus;
    private long reserveFaceCount;
    private long alreadyReadCount;
    /**
     * A double kept apart from price; nothing here derives one from the other.
     */
    private double money;
    /**
     * An int, unlike the long counters, and it is not read by the Parcel constructor.
     */
    private int isInvitationCode;

    public long getActiveStatus() {
        return activeStatus;
    }

    public long getAlreadyReadCount() {
        return alreadyReadCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getId() {
        return id;
    }

    public int getIsInvitationCode() {
        return isInvitationCode;
    }

    public double getMoney() {
        return money;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public long getOrderStatus() {
        return orderStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPhysicalExaminationBusinessContent() {
        return physicalExaminationBusinessContent;
    }

    public PhysicalExaminationBusinessHospitalDto getPhysicalExaminationBusinessHospitalDto() {
        return physicalExaminationBusinessHospitalDto;
    }

    public double getPrice() {
        return price;
    }

    public String getQrCode() {
        return qrCode;
    }

    public long getReserveFaceCount() {
        return reserveFaceCount;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setActiveStatus(long activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setAlreadyReadCount(long alreadyReadCount) {
        this.alreadyReadCount = alreadyReadCount;
    }

    /**
     * Assigns the field directly; the parameter name bind differs from the field, so no this
     * prefix is needed.
     */
    public void setBind(boolean bind) {
        isBind = bind;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsInvitationCode(int isInvitationCode) {
        this.isInvitationCode = isInvitationCode;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(long orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPhysicalExaminationBusinessContent(String physicalExaminationBusinessContent) {
        this.physicalExaminationBusinessContent = physicalExaminationBusinessContent;
    }

    public void setPhysicalExaminationBusinessHospitalDto(PhysicalExaminationBusinessHospitalDto physicalExaminationBusinessHospitalDto) {
        this.physicalExaminationBusinessHospitalDto = physicalExaminationBusinessHospitalDto;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setReserveFaceCount(long reserveFaceCount) {
        this.reserveFaceCount = reserveFaceCount;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * A non-static inner class: creating one with new needs an existing Hhc100OrderBean, and
     * serializing one also writes the order it belongs to.
     */
    public class PhysicalExaminationBusinessHospitalDto implements Serializable {

        private long createTime;
        private long create_time;
        private long hospitalId;
        private long id;
        private long isDelete;
        private long lastUpdateTime;
        /**
         * Nested one level deeper; an order's package details are reached through
         * getPhysicalExaminationBusinessHospitalDto and then getPhysicalExaminationBusinessDto,
         * and either step may return null.
         */
        private PhysicalExaminationBusinessDto physicalExaminationBusinessDto;
        private long physicalExaminationBusinessId;
        /**
         * This price is separate from the enclosing order's price; nothing here keeps the two
         * equal.
         */
        private double price;
        private long totalNum;

        public long getCreateTime() {
            return createTime;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public long getId() {
            return id;
        }

        public long getIsDelete() {
            return isDelete;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public PhysicalExaminationBusinessDto getPhysicalExaminationBusinessDto() {
            return physicalExaminationBusinessDto;
        }

        public long getPhysicalExaminationBusinessId() {
            return physicalExaminationBusinessId;
        }

        public double getPrice() {
            return price;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsDelete(long isDelete) {
            this.isDelete = isDelete;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setPhysicalExaminationBusinessDto(PhysicalExaminationBusinessDto physicalExaminationBusinessDto) {
            this.physicalExaminationBusinessDto = physicalExaminationBusinessDto;
        }

        public void setPhysicalExaminationBusinessId(long physicalExaminationBusinessId) {
            this.physicalExaminationBusinessId = physicalExaminationBusinessId;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }
    }

    /**
     * Also a non-static inner class of Hhc100OrderBean, so it carries a hidden reference to an
     * order even when reached from the hospital package.
     */
    public class PhysicalExaminationBusinessDto implements Serializable {

        private String applicableThrong;
        /**
         * Independent of the order's physicalExaminationBusinessContent string; each is set on its
         * own.
         */
        private String content;
        private long createTime;
        private long create_time;
        private long faceConsultationCount;
        private long id;
        private String imageUrl;
        private long isDelete;
        private long lastUpdateTime;
        private String name;
        private long reportInterpretation;
        private long status;
        private long totalNum;
        private long type;
        private long validPeriod;

        public String getApplicableThrong() {
            return applicableThrong;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getFaceConsultationCount() {
            return faceConsultationCount;
        }

        public long getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getIsDelete() {
            return isDelete;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getName() {
            return name;
        }

        public long getReportInterpretation() {
            return reportInterpretation;
        }

        public long getStatus() {
            return status;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public long getType() {
            return type;
        }

        public long getValidPeriod() {
            return validPeriod;
        }

        public void setApplicableThrong(String applicableThrong) {
            this.applicableThrong = applicableThrong;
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

        public void setFaceConsultationCount(long faceConsultationCount) {
            this.faceConsultationCount = faceConsultationCount;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsDelete(long isDelete) {
            this.isDelete = isDelete;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReportInterpretation(long reportInterpretation) {
            this.reportInterpretation = reportInterpretation;
        }

        public void setStatus(long status) {
            this.status = status;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }

        public void setType(long type) {
            this.type = type;
        }

        public void setValidPeriod(long validPeriod) {
            this.validPeriod = validPeriod;
        }
    }

    /**
     * Leaves every number at 0, isBind false and every reference null until setters are called.
     */
    public Hhc100OrderBean() {
    }

    /**
     * Reads values strictly in sequence: six longs, two Strings, a double, two Strings, a byte, a
     * Serializable, three longs and a double. Whatever filled the Parcel must have written exactly
     * this sequence.
     */
    protected Hhc100OrderBean(Parcel in) {
        totalNum = in.readLong();
        id = in.readLong();
        createTime = in.readLong();
        create_time = in.readLong();
        orderId = in.readLong();
        activeStatus = in.readLong();
        physicalExaminationBusinessContent = in.readString();
        payStatus = in.readString();
        price = in.readDouble();
        orderNumber = in.readString();
        qrCode = in.readString();
        // One byte stands for the boolean: 1 gives true, 0 gives false, and any other non-zero
        // byte also gives true.
        isBind = in.readByte() != 0;
        // readSerializable returns null if null was written; if another type was written, the cast
        // throws ClassCastException.
        physicalExaminationBusinessHospitalDto = (PhysicalExaminationBusinessHospitalDto) in.readSerializable();
        orderStatus = in.readLong();
        reserveFaceCount = in.readLong();
        alreadyReadCount = in.readLong();
        // Final value read; isInvitationCode is not read, so it stays 0 on an instance built this
        // way.
        money = in.readDouble();
    }

    /**
     * Builds an order from a Parcel through the protected constructor; newArray returns an array
     * of nulls of the requested size.
     */
    public static final Parcelable.Creator<Hhc100OrderBean> CREATOR = new Parcelable.Creator<Hhc100OrderBean>() {
        @Override
        public Hhc100OrderBean createFromParcel(Parcel in) {
            return new Hhc100OrderBean(in);
        }

        @Override
        public Hhc100OrderBean[] newArray(int size) {
            return new Hhc100OrderBean[size];
        }
    };
}
