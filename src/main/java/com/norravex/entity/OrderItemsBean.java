/*
 * Holds one order line for a doctor service: doctor and hospital details, the price, several
 * counters, timestamps, the patient's name, a nested doctor object and a nested reservation
 * record. Each bean can move between Android components as a Parcelable. The outer class and its
 * nested reservation class each write their fields to a Parcel in a fixed sequence and read them
 * back in that same sequence. When the outer bean is written, it embeds the doctor and the
 * reservation as nested parcelables. Both classes also carry plain getters and setters. Some
 * fields are public and are read or written directly.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderItemsBean implements Parcelable {

    /**
     * Integer order key of the line itself. The nested reservation keeps its own String orderId,
     * and no code here keeps the two in step.
     */
    public int orderId;
    public String ryUserId;
    public OrderReserveDtoBean orderReserveDto;
    /**
     * servCount and serv_count are two independent counters. Each has its own getter and setter
     * and its own slot in the parcel, so setting one never changes the other.
     */
    public int servCount;
    public int serv_count;
    /**
     * Has no accessor and is only reached directly. It is still parceled, written and read right
     * after usedMonth.
     */
    public int appointStatus;
    private String doctor_img;
    private long createTime;
    private String user_name;
    private String department_name;
    private String doctor_title;
    private int count;
    private int id;
    private String doctor_name;
    private double per_price;
    private long lastUpdateTime;
    private String hospital_name;
    private int monthCount;
    private int monthServCount;
    private int remainingCount;
    private int usedMonth;
    /**
     * Nested doctor object, parceled through writeParcelable. It may be null, and after a parcel
     * round trip it comes back null if it was null when written.
     */
    private DoctorEntity doctorDto;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public DoctorEntity getDoctorDto() {
        return doctorDto;
    }

    public void setDoctorDto(DoctorEntity doctorDto) {
        this.doctorDto = doctorDto;
    }

    public String getDoctor_img() {
        return doctor_img;
    }

    public void setDoctor_img(String doctor_img) {
        this.doctor_img = doctor_img;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDoctor_title() {
        return doctor_title;
    }

    public void setDoctor_title(String doctor_title) {
        this.doctor_title = doctor_title;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(int monthCount) {
        this.monthCount = monthCount;
    }

    public int getMonthServCount() {
        return monthServCount;
    }

    public void setMonthServCount(int monthServCount) {
        this.monthServCount = monthServCount;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public OrderReserveDtoBean getOrderReserveDto() {
        return orderReserveDto;
    }

    public void setOrderReserveDto(OrderReserveDtoBean orderReserveDto) {
        this.orderReserveDto = orderReserveDto;
    }

    public double getPer_price() {
        return per_price;
    }

    public void setPer_price(double per_price) {
        this.per_price = per_price;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public String getRyUserId() {
        return ryUserId;
    }

    public void setRyUserId(String ryUserId) {
        this.ryUserId = ryUserId;
    }

    public int getServCount() {
        return servCount;
    }

    public void setServCount(int servCount) {
        this.servCount = servCount;
    }

    public int getServ_count() {
        return serv_count;
    }

    public void setServ_count(int serv_count) {
        this.serv_count = serv_count;
    }

    public int getUsedMonth() {
        return usedMonth;
    }

    public void setUsedMonth(int usedMonth) {
        this.usedMonth = usedMonth;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of writes below is the whole parcel format. The Parcel constructor must
        // read the same types in the same order. Swapping two lines, or adding a field on only one
        // side, shifts every later value. For example, an extra writeInt placed before count makes
        // count read that int and pushes everything after it out of place.
        dest.writeString(this.doctor_img);
        dest.writeLong(this.createTime);
        dest.writeString(this.user_name);
        dest.writeString(this.department_name);
        dest.writeString(this.doctor_title);
        dest.writeInt(this.orderId);
        dest.writeInt(this.count);
        dest.writeInt(this.serv_count);
        dest.writeInt(this.servCount);
        dest.writeInt(this.id);
        dest.writeString(this.doctor_name);
        dest.writeDouble(this.per_price);
        dest.writeLong(this.lastUpdateTime);
        dest.writeString(this.hospital_name);
        dest.writeString(this.ryUserId);
        dest.writeInt(this.monthCount);
        dest.writeInt(this.monthServCount);
        dest.writeInt(this.remainingCount);
        dest.writeInt(this.usedMonth);
        dest.writeInt(this.appointStatus);
        // writeParcelable records the object's class name before its contents, or a null marker
        // when the field is null. That lets both nested objects be absent without breaking the
        // read side.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeParcelable(this.orderReserveDto, flags);
    }

    public OrderItemsBean() {
    }

    /**
     * Rebuilds the bean in exactly the order writeToParcel used: strings, longs, ints and the
     * double at their matching positions, then the two nested objects last.
     */
    protected OrderItemsBean(Parcel in) {
        this.doctor_img = in.readString();
        this.createTime = in.readLong();
        this.user_name = in.readString();
        this.department_name = in.readString();
        this.doctor_title = in.readString();
        this.orderId = in.readInt();
        this.count = in.readInt();
        this.serv_count = in.readInt();
        this.servCount = in.readInt();
        this.id = in.readInt();
        this.doctor_name = in.readString();
        this.per_price = in.readDouble();
        this.lastUpdateTime = in.readLong();
        this.hospital_name = in.readString();
        this.ryUserId = in.readString();
        this.monthCount = in.readInt();
        this.monthServCount = in.readInt();
        this.remainingCount = in.readInt();
        this.usedMonth = in.readInt();
        this.appointStatus = in.readInt();
        // The class loader is passed so the class name that writeParcelable stored can be
        // resolved. A null marker yields null here.
        this.doctorDto = in.readParcelable(DoctorEntity.class.getClassLoader());
        this.orderReserveDto = in.readParcelable(OrderReserveDtoBean.class.getClassLoader());
    }

    /**
     * Android looks up a static field named CREATOR by reflection when unparceling, so renaming or
     * removing it stops this type being read from a Parcel.
     */
    public static final Parcelable.Creator<OrderItemsBean> CREATOR = new Parcelable.Creator<OrderItemsBean>() {
        @Override
        public OrderItemsBean createFromParcel(Parcel source) {
            return new OrderItemsBean(source);
        }

        @Override
        public OrderItemsBean[] newArray(int size) {
            // Gives Android a typed array of the requested size when it unparcels arrays of this
            // bean. The slots start out null.
            return new OrderItemsBean[size];
        }
    };

    /**
     * Reservation record attached to an order line. It is static, so it can be created without an
     * OrderItemsBean instance, as its own CREATOR does. It carries its own parcel format, written
     * and read independently of the outer bean's fields.
     */
    public static class OrderReserveDtoBean implements Parcelable {
        @SerializedName("userId")
        private String userIdX;
        private String doctorId;
        /**
         * doctorId and doctor_id are separate fields bound to separate JSON keys. A payload may
         * fill either one, both or neither.
         */
        private String doctor_id;
        private int totalNum;
        @SerializedName("id")
        private String idX;
        private int isDelete;
        /**
         * createTimeX is bound to the key "createTime" and lastUpdateTimeX to "lastUpdateTime".
         * The snake_case create_time and last_update_time below are distinct fields with their own
         * keys.
         */
        @SerializedName("createTime")
        private long createTimeX;
        @SerializedName("lastUpdateTime")
        private long lastUpdateTimeX;
        private long create_time;
        private long last_update_time;
        private String orderId;
        private String day;
        private String timeRange;
        private int status;
        private long start;
        private long ending;

        public String getUserIdX() {
            return userIdX;
        }

        public void setUserIdX(String userIdX) {
            this.userIdX = userIdX;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public String getIdX() {
            return idX;
        }

        public void setIdX(String idX) {
            this.idX = idX;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public long getCreateTimeX() {
            return createTimeX;
        }

        public void setCreateTimeX(long createTimeX) {
            this.createTimeX = createTimeX;
        }

        public long getLastUpdateTimeX() {
            return lastUpdateTimeX;
        }

        public void setLastUpdateTimeX(long lastUpdateTimeX) {
            this.lastUpdateTimeX = lastUpdateTimeX;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public long getLast_update_time() {
            return last_update_time;
        }

        public void setLast_update_time(long last_update_time) {
            this.last_update_time = last_update_time;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getTimeRange() {
            return timeRange;
        }

        public void setTimeRange(String timeRange) {
            this.timeRange = timeRange;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getEnding() {
            return ending;
        }

        public void setEnding(long ending) {
            this.ending = ending;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all sixteen fields in declaration order. This sequence is the format the
            // Parcel constructor below depends on.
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

        public OrderReserveDtoBean() {
        }

        /**
         * Reads back in the identical order and types as writeToParcel. Any change must be
         * mirrored on both sides.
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
         * Required static CREATOR for the nested Parcelable. readParcelable in the outer bean
         * reaches it through the class name that was written.
         */
        public static final Parcelable.Creator<OrderReserveDtoBean> CREATOR = new Parcelable.Creator<OrderReserveDtoBean>() {
            @Override
            public OrderReserveDtoBean createFromParcel(Parcel source) {
                return new OrderReserveDtoBean(source);
            }

            @Override
            public OrderReserveDtoBean[] newArray(int size) {
                return new OrderReserveDtoBean[size];
            }
        };
    }
}
