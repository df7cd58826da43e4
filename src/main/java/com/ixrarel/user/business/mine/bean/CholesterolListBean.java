/*
 * Carries one record made of ids, several timestamps, text values and a nested doctor summary, and
 * copies itself field by field into and out of an Android Parcel so it can be passed between
 * components. A Parcel holds no field names, so writeToParcel and the Parcel constructor must
 * visit the same fields in the same order with the same types. CREATOR is how the platform
 * rebuilds an instance from a Parcel. The nested DoctorDtoBean follows the same scheme for its own
 * three fields.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CholesterolListBean implements Parcelable {

    /**
     * Stored and parcelled separately from doctor_id; nothing here copies one into the other, so
     * each keeps whatever was set on it.
     */
    private int doctorId;
    private int doctor_id;
    private int id;
    private int isDelete;
    /**
     * The camelCase and snake_case time pairs are four independent longs; each is written and read
     * on its own slot in the parcel.
     */
    private long createTime;
    private long lastUpdateTime;
    private long create_time;
    private long last_update_time;
    private int memberId;
    private long clientTime;
    private int solutionStatus;
    private int hospitalId;
    /**
     * May be null: writeParcelable then writes only a null marker, and readParcelable returns null
     * for it.
     */
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    private String type;
    private String chol;
    private String intelligentResult;
    /**
     * Public with no getter or setter, yet still parcelled, as the last value in both directions.
     */
    public String referenceRange;

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two reads of the same type, such
     * as createTime and lastUpdateTime, silently swaps their values. Moving an int read past a
     * long read shifts every later read and leaves later fields with wrong values.
     */
    protected CholesterolListBean(Parcel in) {
        doctorId = in.readInt();
        doctor_id = in.readInt();
        id = in.readInt();
        isDelete = in.readInt();
        createTime = in.readLong();
        lastUpdateTime = in.readLong();
        create_time = in.readLong();
        last_update_time = in.readLong();
        memberId = in.readInt();
        clientTime = in.readLong();
        solutionStatus = in.readInt();
        hospitalId = in.readInt();
        // The DoctorDtoBean class loader lets readParcelable resolve the class name stored in the
        // parcel and find its CREATOR.
        doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        time = in.readLong();
        createTimeStamp = in.readLong();
        type = in.readString();
        chol = in.readString();
        intelligentResult = in.readString();
        referenceRange=in.readString();
    }

    /**
     * 0 means the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(doctorId);
        dest.writeInt(doctor_id);
        dest.writeInt(id);
        dest.writeInt(isDelete);
        dest.writeLong(createTime);
        dest.writeLong(lastUpdateTime);
        dest.writeLong(create_time);
        dest.writeLong(last_update_time);
        dest.writeInt(memberId);
        dest.writeLong(clientTime);
        dest.writeInt(solutionStatus);
        dest.writeInt(hospitalId);
        // Passes the caller's flags through to the nested bean's own writeToParcel.
        dest.writeParcelable(doctorDto, flags);
        dest.writeLong(time);
        dest.writeLong(createTimeStamp);
        dest.writeString(type);
        dest.writeString(chol);
        dest.writeString(intelligentResult);
        dest.writeString(referenceRange);
    }

    /**
     * The platform finds this by the exact name CREATOR, so it must stay public, static and final.
     */
    public static final Creator<CholesterolListBean> CREATOR = new Creator<CholesterolListBean>() {
        @Override
        public CholesterolListBean createFromParcel(Parcel in) {
            return new CholesterolListBean(in);
        }

        @Override
        public CholesterolListBean[] newArray(int size) {
            // Returns an array of the given size with every slot null; the platform fills it.
            return new CholesterolListBean[size];
        }
    };

    /**
     * Leaves every int and long at 0 and every String and doctorDto at null until setters are
     * called.
     */
    public CholesterolListBean() {
    }

    public String getChol() {
        return chol;
    }

    public void setChol(String chol) {
        this.chol = chol;
    }

    public long getClientTime() {
        return clientTime;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public DoctorDtoBean getDoctorDto() {
        return doctorDto;
    }

    public void setDoctorDto(DoctorDtoBean doctorDto) {
        this.doctorDto = doctorDto;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntelligentResult() {
        return intelligentResult;
    }

    public void setIntelligentResult(String intelligentResult) {
        this.intelligentResult = intelligentResult;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(long last_update_time) {
        this.last_update_time = last_update_time;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getSolutionStatus() {
        return solutionStatus;
    }

    public void setSolutionStatus(int solutionStatus) {
        this.solutionStatus = solutionStatus;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }



    /**
     * Three fields, parcelled in the order id, nickName, preferential; the write and read sides
     * below must keep that order.
     */
    public static class DoctorDtoBean implements Parcelable {

        private int id;
        private String nickName;
        private int preferential;

        /**
         * A null nickName written by writeString comes back as null from readString.
         */
        protected DoctorDtoBean(Parcel in) {
            id = in.readInt();
            nickName = in.readString();
            preferential = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(nickName);
            dest.writeInt(preferential);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DoctorDtoBean> CREATOR = new Creator<DoctorDtoBean>() {
            @Override
            public DoctorDtoBean createFromParcel(Parcel in) {
                return new DoctorDtoBean(in);
            }

            @Override
            public DoctorDtoBean[] newArray(int size) {
                return new DoctorDtoBean[size];
            }
        };

        public DoctorDtoBean() {
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getPreferential() {
            return preferential;
        }

        public void setPreferential(int preferential) {
            this.preferential = preferential;
        }
    }
}
