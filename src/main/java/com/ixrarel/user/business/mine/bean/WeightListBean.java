/*
 * Holds one weight record and moves it through an Android Parcel. The record has private fields
 * behind accessors, two public fields, a nested doctor object, and a nested object holding a
 * single weight string. writeToParcel sets the layout, and the Parcel constructor reads it back
 * field by field in the same order, with CREATOR as the entry point. Both nested objects are
 * written with writeParcelable and read with readParcelable, so either may be null.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WeightListBean implements Parcelable {
    /**
     * weight and bmi are kept as strings. This class does no numeric parsing or calculation with
     * them.
     */
    private String weight;
    private String bmi;
    private int memberId;
    private int solutionStatus;
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    private int doctorId;
    private int id;
    private int isDelete;
    private long createTime;
    /**
     * referenceRange and intelligentResultMap have no accessors and are used as public fields.
     * Both are still parceled, as the last two values.
     */
    public String referenceRange;
    /**
     * Uses the same identifier as the nested class below. It is filled by the final readParcelable
     * in the Parcel constructor.
     */
    public intelligentResultMap intelligentResultMap;

    public String getBmi() {
        return this.bmi;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getCreateTimeStamp() {
        return this.createTimeStamp;
    }

    public DoctorDtoBean getDoctorDto() {
        return this.doctorDto;
    }

    public int getDoctorId() {
        return this.doctorId;
    }

    public int getId() {
        return this.id;
    }

    public int getIsDelete() {
        return this.isDelete;
    }

    public int getMemberId() {
        return this.memberId;
    }

    public int getSolutionStatus() {
        return this.solutionStatus;
    }

    public long getTime() {
        return this.time;
    }

    public String getWeight() {
        return this.weight;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setDoctorDto(DoctorDtoBean doctorDtoBean) {
        this.doctorDto = doctorDtoBean;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setSolutionStatus(int solutionStatus) {
        this.solutionStatus = solutionStatus;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents, such as file descriptors, in the parcel.
        return 0;
    }

    /**
     * This type is separate from the DoctorDtoBean in UrineRoutineListBean. This one writes
     * nickName before id and has no preferential field, so parcels of the two types are not
     * interchangeable.
     */
    public static class DoctorDtoBean implements Parcelable {
        public static final Parcelable.Creator<DoctorDtoBean> CREATOR = new Parcelable.Creator<DoctorDtoBean>() {

            @Override // android.os.Parcelable.Creator
            public DoctorDtoBean createFromParcel(Parcel parcel) {
                return new DoctorDtoBean(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public DoctorDtoBean[] newArray(int size) {
                return new DoctorDtoBean[size];
            }
        };
        private int id;
        private String nickName;

        public int getId() {
            return this.id;
        }

        public String getNickName() {
            return this.nickName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes the string first, then the int. The Parcel constructor below reads in this
            // same order.
            parcel.writeString(this.nickName);
            parcel.writeInt(this.id);
        }

        /**
         * Leaves id at 0 and nickName null for callers that use the setters.
         */
        public DoctorDtoBean() {
        }

        protected DoctorDtoBean(Parcel parcel) {
            this.nickName = parcel.readString();
            this.id = parcel.readInt();
        }
    }

    /**
     * Wraps a single weight string so it can be parceled as a nested object. A null weight is
     * written and read back as null.
     */
    public static class intelligentResultMap implements Parcelable {
        public static final Parcelable.Creator<intelligentResultMap> CREATOR = new Parcelable.Creator<intelligentResultMap>() {

            @Override // android.os.Parcelable.Creator
            public intelligentResultMap createFromParcel(Parcel parcel) {
                return new intelligentResultMap(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public intelligentResultMap[] newArray(int size) {
                return new intelligentResultMap[size];
            }
        };
        /**
         * Separate from the outer weight field. Setting one does not change the other.
         */
        public String weight;

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.weight);
        }

        /**
         * Leaves weight null until it is assigned directly.
         */
        public intelligentResultMap() {
        }

        protected intelligentResultMap(Parcel parcel) {
            this.weight = parcel.readString();
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The layout is two strings, two ints, doctorDto, two longs, three ints, a long, a string,
        // then intelligentResultMap. The constructor below must follow it exactly.
        parcel.writeString(this.weight);
        parcel.writeString(this.bmi);
        parcel.writeInt(this.memberId);
        parcel.writeInt(this.solutionStatus);
        // The nested doctor sits between ints and longs. A null doctorDto is written as a marker,
        // so the following time value still lines up.
        parcel.writeParcelable(this.doctorDto, flags);
        parcel.writeLong(this.time);
        parcel.writeLong(this.createTimeStamp);
        parcel.writeInt(this.doctorId);
        parcel.writeInt(this.id);
        parcel.writeInt(this.isDelete);
        parcel.writeLong(this.createTime);
        parcel.writeString(this.referenceRange);
        // Written last, so any new field added at the end must be written after this and read
        // after its matching read.
        parcel.writeParcelable(this.intelligentResultMap, flags);
    }

    public WeightListBean() {
    }

    /**
     * Consumes values in the order writeToParcel produced them. Reordering any statement here
     * without the same change there shifts every value after it.
     */
    protected WeightListBean(Parcel parcel) {
        this.weight = parcel.readString();
        this.bmi = parcel.readString();
        this.memberId = parcel.readInt();
        this.solutionStatus = parcel.readInt();
        // The class loader lets readParcelable find the nested doctor class. The cast matches
        // because only that type or null is written here.
        this.doctorDto = (DoctorDtoBean) parcel.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = parcel.readLong();
        this.createTimeStamp = parcel.readLong();
        this.doctorId = parcel.readInt();
        this.id = parcel.readInt();
        this.isDelete = parcel.readInt();
        this.createTime = parcel.readLong();
        this.referenceRange = parcel.readString();
        // This is the final read. It returns null when a null intelligentResultMap was written.
        this.intelligentResultMap = (intelligentResultMap) parcel.readParcelable(intelligentResultMap.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<WeightListBean> CREATOR = new Parcelable.Creator<WeightListBean>() {

        @Override // android.os.Parcelable.Creator
        public WeightListBean createFromParcel(Parcel parcel) {
            return new WeightListBean(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public WeightListBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new WeightListBean[size];
        }
    };
}
