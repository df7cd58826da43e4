/*
 * Holds one reading record (ID, timestamp and doctor fields plus a type, a urine string and a
 * reference range) and makes it Parcelable so it can cross Android component boundaries.
 * writeToParcel writes the fields in a fixed order. The protected Parcel constructor reads them
 * back in exactly that order, and CREATOR is what the Android Parcel code calls to rebuild records
 * and arrays. The nested DoctorDtoBean is written with writeParcelable inside the outer record and
 * follows the same pattern.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Getters and setters only copy values with no checks, so a new instance reports 0 for numbers and
 * null for type, urine and doctorDto until they are set or read from a Parcel.
 */
public class UricAcidListBean implements Parcelable {

    /**
     * doctorId and doctor_id, like the camelCase and snake_case time pairs below, are independent
     * fields; setting one never changes its partner.
     */
    private int doctorId;
    private int doctor_id;
    private int id;
    private int isDelete;
    private long createTime;
    private long lastUpdateTime;
    private long create_time;
    private long last_update_time;
    private int memberId;
    private long clientTime;
    private int solutionStatus;
    private int hospitalId;
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    private String type;
    /**
     * urine stays a String and is not parsed here. referenceRange is public with no accessor, is
     * read and written directly, and is the last value in the parcel.
     */
    private String urine;
    public String referenceRange;

    public UricAcidListBean() {
    }

    public long getClientTime() {
        return clientTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public long getCreate_time() {
        return create_time;
    }

    public DoctorDtoBean getDoctorDto() {
        return doctorDto;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public int getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getLast_update_time() {
        return last_update_time;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getSolutionStatus() {
        return solutionStatus;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUrine() {
        return urine;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDoctorDto(DoctorDtoBean doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLast_update_time(long last_update_time) {
        this.last_update_time = last_update_time;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUrine(String urine) {
        this.urine = urine;
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The constructor below must read in this exact order and with matching types. For example,
     * swapping the writeLong calls for createTime and lastUpdateTime without swapping the reads
     * would silently exchange the two values after a round trip, with no error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.doctorId);
        dest.writeInt(this.doctor_id);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeInt(this.memberId);
        dest.writeLong(this.clientTime);
        dest.writeInt(this.solutionStatus);
        dest.writeInt(this.hospitalId);
        // writeParcelable stores the nested class name and then its fields, or a null marker when
        // doctorDto is null, so null round-trips as null.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.type);
        dest.writeString(this.urine);
        dest.writeString(this.referenceRange);
    }

    /**
     * Mirrors writeToParcel field for field; CREATOR.createFromParcel calls it.
     */
    protected UricAcidListBean(Parcel in) {
        this.doctorId = in.readInt();
        this.doctor_id = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.memberId = in.readInt();
        this.clientTime = in.readLong();
        this.solutionStatus = in.readInt();
        this.hospitalId = in.readInt();
        // The loader of the nested DoctorDtoBean lets readParcelable resolve the class name stored
        // in the parcel.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.type = in.readString();
        this.urine = in.readString();
        this.referenceRange = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<UricAcidListBean> CREATOR = new Parcelable.Creator<UricAcidListBean>() {
        @Override
        public UricAcidListBean createFromParcel(Parcel source) {
            return new UricAcidListBean(source);
        }

        @Override
        public UricAcidListBean[] newArray(int size) {
            return new UricAcidListBean[size];
        }
    };

    /**
     * A separate doctor summary type from ThreeAndOneListBean.DoctorDtoBean even though the fields
     * match, so instances of one cannot be used where the other is expected.
     */
    public static class DoctorDtoBean implements Parcelable {

        private int id;
        private String nickName;
        private int preferential;

        public DoctorDtoBean() {
        }

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPreferential() {
            return preferential;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPreferential(int preferential) {
            this.preferential = preferential;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, nickName, preferential; the Parcel constructor reads the same three in the
         * same order, and any added field must be inserted at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.nickName);
            dest.writeInt(this.preferential);
        }

        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
            this.preferential = in.readInt();
        }

        public static final Parcelable.Creator<DoctorDtoBean> CREATOR = new Parcelable.Creator<DoctorDtoBean>() {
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
