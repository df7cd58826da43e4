/*
 * Holds one pulmonary function record and lets it travel through an Android Parcel, for example
 * inside an Intent extra. The record has FEV1, PEF and FVC readings kept as strings, timestamps,
 * ids, a reference range and a nested doctor summary. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order and with
 * the same types. Android rebuilds instances from that stream through the CREATOR field. The
 * nested doctor object is written the same way, embedded inside the outer record.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PulmonaryFuncListBean implements Parcelable {
    private int memberId;
    /**
     * The lung readings are kept as text, so no parsing or unit handling happens in this class;
     * whatever string arrives is carried as is, and a null string reads back as null.
     */
    private String fev1;
    private String pef;
    private String fvc;
    /**
     * The flag is held as an int, and this class never interprets its values.
     */
    private int isDelete;
    private long time;//结果测量日期
    private int doctorId;
    private long createTime;//时间，毫秒值
    private long lastUpdateTime;
    private long createTimeStamp;
    /**
     * Unlike the other fields this one is public, so callers can set it without a setter; it is
     * still parcelled, as the last entry.
     */
    public String referenceRange;//参考范围

    private DoctorDtoBean doctorDto;
    private int id;
    private int solutionStatus;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getFev1() {
        return fev1;
    }

    public void setFev1(String fev1) {
        this.fev1 = fev1;
    }

    public String getPef() {
        return pef;
    }

    public void setPef(String pef) {
        this.pef = pef;
    }

    public String getFvc() {
        return fvc;
    }

    public void setFvc(String fvc) {
        this.fvc = fvc;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public DoctorDtoBean getDoctorDto() {
        return doctorDto;
    }

    public void setDoctorDto(DoctorDtoBean doctorDto) {
        this.doctorDto = doctorDto;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSolutionStatus() {
        return solutionStatus;
    }

    public void setSolutionStatus(int solutionStatus) {
        this.solutionStatus = solutionStatus;
    }


    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is pef, fev1, fvc, then the ints and longs, which differs from the field
     * declaration order. The Parcel constructor mirrors it exactly, so inserting, removing or
     * retyping one write needs the same change there, or every later read picks up the wrong
     * bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pef);
        dest.writeString(this.fev1);
        dest.writeString(this.fvc);
        dest.writeInt(this.memberId);
        dest.writeInt(this.solutionStatus);
        // writeParcelable records the nested class name before its fields; a null doctor is
        // written as a null marker that reads back as null.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeInt(this.doctorId);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeString(this.referenceRange);
    }

    public PulmonaryFuncListBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, so the first readString yields
     * pef and the second yields fev1.
     */
    protected PulmonaryFuncListBean(Parcel in) {
        this.pef = in.readString();
        this.fev1 = in.readString();
        this.fvc = in.readString();
        this.memberId = in.readInt();
        this.solutionStatus = in.readInt();
        // The class loader of the nested class is passed so that the class named in the stream can
        // be found while unparceling.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.doctorId = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.referenceRange = in.readString();
    }

    /**
     * Parcel looks for a public static field with exactly this name, and renaming it breaks
     * unparceling of this type, including when it is nested in other parcelables.
     */
    public static final Parcelable.Creator<PulmonaryFuncListBean> CREATOR = new Parcelable.Creator<PulmonaryFuncListBean>() {
        @Override
        public PulmonaryFuncListBean createFromParcel(Parcel source) {
            return new PulmonaryFuncListBean(source);
        }

        // Returns an array of the requested size with every slot null, as Parcel needs when
        // reading typed arrays.
        @Override
        public PulmonaryFuncListBean[] newArray(int size) {
            return new PulmonaryFuncListBean[size];
        }
    };

    /**
     * A minimal doctor summary embedded inside a record, parcelled as nickName then id.
     */
    public static class DoctorDtoBean implements Parcelable {
        private String nickName;
        private int id;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.nickName);
            dest.writeInt(this.id);
        }

        public DoctorDtoBean() {
        }

        protected DoctorDtoBean(Parcel in) {
            this.nickName = in.readString();
            this.id = in.readInt();
        }

        public static final Creator<DoctorDtoBean> CREATOR = new Creator<DoctorDtoBean>() {
            @Override
            public DoctorDtoBean createFromParcel(Parcel source) {
                return new DoctorDtoBean(source);
            }

            @Override
            public DoctorDtoBean[] newArray(int size) {
                return new DoctorDtoBean[size];
            }
        };
    }
}
