/*
 * Holds one blood-sugar record with a nested doctor record and an optional intelligentResultMap,
 * and carries it across Android components as a Parcel. As in the blood-pressure bean, several
 * values are stored twice under camelCase and snake_case names, and nothing keeps the copies in
 * step. writeToParcel and the protected Parcel constructor walk the fields in one shared order.
 * doctorDto goes through writeParcelable/readParcelable, while intelligentResultMap is handled by
 * hand: a marker byte, then its own fields written inline. referenceRange is always the final
 * string, so it is reached only after the optional map has been fully consumed.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BloodSugarListBean implements Parcelable {

    /**
     * doctorId/doctor_id and the createTime/create_time and lastUpdateTime/last_update_time pairs
     * are independent fields; a setter on one spelling never touches the other.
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
    /**
     * The string intelligentResult and the intelligentResultMap object are unrelated fields: the
     * string travels tenth in the parcel, and the map travels near the end.
     */
    private String intelligentResult;
    /**
     * This field is written after detectionTime behind a presence flag, so a null map is read back
     * as null.
     */
    public intelligentResultMap intelligentResultMap;
    /**
     * clientTime sits between intelligentResult and solutionStatus in the parcel order.
     */
    private long clientTime;
    private int solutionStatus;
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    /**
     * Values are kept as strings with no parsing here; detectionTime is a String, unlike the long
     * time fields, and is parcelled just before the map marker.
     */
    private String bloodSugar;
    private String hemoglobin;
    private String detectionTime;
    public String referenceRange;

    public BloodSugarListBean() {
    }

    public String getBloodSugar() {
        return bloodSugar;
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

    public String getDetectionTime() {
        return detectionTime;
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

    public String getHemoglobin() {
        return hemoglobin;
    }

    public int getId() {
        return id;
    }

    public String getIntelligentResult() {
        return intelligentResult;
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

    public void setBloodSugar(String bloodSugar) {
        this.bloodSugar = bloodSugar;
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

    public void setDetectionTime(String detectionTime) {
        this.detectionTime = detectionTime;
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

    public void setHemoglobin(String hemoglobin) {
        this.hemoglobin = hemoglobin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntelligentResult(String intelligentResult) {
        this.intelligentResult = intelligentResult;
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


    /**
     * Declared as an inner class, not a nested static one, so each instance needs an enclosing
     * BloodSugarListBean. The outer Parcel constructor satisfies this by calling the Parcel
     * constructor with itself as the enclosing instance, instead of going through readParcelable.
     */
    public class intelligentResultMap implements Parcelable {

        /**
         * This bloodSugar is separate from the outer bean's bloodSugar; the map holds its own
         * copy, and nothing here fills one from the other.
         */
        public String bloodSugar;

        public intelligentResultMap() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes a single string and no class name or marker; the outer bean writes the presence
         * byte before calling this.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bloodSugar);
        }

        /**
         * Reads exactly one string, matching the single write, which leaves the parcel positioned
         * at referenceRange for the outer constructor.
         */
        protected intelligentResultMap(Parcel in) {
            this.bloodSugar = in.readString();
        }

        /**
         * An instance field rather than a static one; the outer bean's parcelling does not use it
         * and constructs the map directly.
         */
        public final Creator<intelligentResultMap> CREATOR = new Creator<intelligentResultMap>() {
            @Override
            public intelligentResultMap createFromParcel(Parcel source) {
                return new intelligentResultMap(source);
            }

            @Override
            public intelligentResultMap[] newArray(int size) {
                return new intelligentResultMap[size];
            }
        };
    }

    /**
     * Same shape as the blood-pressure bean's doctor record but a distinct class; its layout is
     * id, nickName, preferential.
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.nickName);
            dest.writeInt(this.preferential);
        }

        /**
         * Reads in the same order as writeToParcel above; the two must be edited together.
         */
        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
            this.preferential = in.readInt();
        }

        /**
         * Found by readParcelable in the outer constructor via this class's loader, so its name
         * and public static modifiers matter.
         */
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence here, including the marker byte before the map, is the exact format the Parcel
     * constructor expects.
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
        dest.writeString(this.intelligentResult);
        dest.writeLong(this.clientTime);
        dest.writeInt(this.solutionStatus);
        // writeParcelable prefixes the class name, or writes a null marker for a null doctorDto,
        // so readParcelable can rebuild or return null.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.bloodSugar);
        dest.writeString(this.hemoglobin);
        dest.writeString(this.detectionTime);
        // For a null map the parcel gets byte 0 and then referenceRange; for a present map it gets
        // byte 1, the map's bloodSugar string, and then referenceRange.
        dest.writeByte(this.intelligentResultMap != null ? (byte) 1 : (byte) 0);
        if (this.intelligentResultMap != null) {
            // Called directly instead of through writeParcelable, so no class name is stored; the
            // reader must know the type, which the constructor does.
            this.intelligentResultMap.writeToParcel(dest, flags);
        }
        dest.writeString(this.referenceRange);
    }

    /**
     * Reads fields in write order; each read type must match its write, or every later field is
     * misaligned.
     */
    protected BloodSugarListBean(Parcel in) {
        this.doctorId = in.readInt();
        this.doctor_id = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.memberId = in.readInt();
        this.intelligentResult = in.readString();
        this.clientTime = in.readLong();
        this.solutionStatus = in.readInt();
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.bloodSugar = in.readString();
        this.hemoglobin = in.readString();
        this.detectionTime = in.readString();
        // Any nonzero byte counts as present; on 0 nothing more is consumed for the map, so the
        // next read is referenceRange.
        if (in.readByte() != 0) {
            // Inside the outer constructor this inner-class creation binds the new map to the bean
            // being built as its enclosing instance.
            this.intelligentResultMap = new intelligentResultMap(in);
        }
        // Read last, after the optional map, mirroring the final writeString in writeToParcel.
        this.referenceRange = in.readString();
    }

    /**
     * Used by the framework to rebuild beans and arrays; newArray only allocates slots, and each
     * one starts as null.
     */
    public static final Creator<BloodSugarListBean> CREATOR = new Creator<BloodSugarListBean>() {
        @Override
        public BloodSugarListBean createFromParcel(Parcel source) {
            return new BloodSugarListBean(source);
        }

        @Override
        public BloodSugarListBean[] newArray(int size) {
            return new BloodSugarListBean[size];
        }
    };
}
