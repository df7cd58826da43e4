/*
 * Holds one record as plain fields with getters and setters, and lets Android pass it between
 * components by flattening it into a Parcel. writeToParcel and the Parcel constructor must visit
 * the same fields in the same order with the same primitive kinds, because a Parcel carries no
 * field names. CREATOR is the hook the platform calls to run that constructor. A nested
 * DoctorDtoBean is written inside the record through its own Parcelable code. No field depends on
 * another, so setters may be called in any order.
 */
package com.ixrarel.user.business.mine.report;

import android.os.Parcel;
import android.os.Parcelable;

public class UricAcidData implements Parcelable{

    private int doctorId;
    /**
     * doctor_id is a separate field from doctorId, with its own getter and setter; setting one
     * never changes the other, and both are written to the parcel. The same holds for create_time
     * beside createTime and last_update_time beside lastUpdateTime.
     */
    private int doctor_id;
    private int id;
    private long createTime;
    private long lastUpdateTime;
    private long create_time;
    private long last_update_time;
    private int memberId;
    private long clientTime;
    private int solutionStatus;
    private int hospitalId;
    /**
     * May be null; writeParcelable and readParcelable carry a null through, so a record without
     * one round-trips as null.
     */
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    /**
     * type and urine are plain Strings, stored and passed through with no parsing or checks; null
     * is allowed and survives a parcel round trip.
     */
    private String type;
    private String urine;

    /**
     * Leaves every int and long at 0 and every reference at null until setters fill them in.
     */
    public UricAcidData() {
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
     * Returns 0 because no field holds a file descriptor; the nested DoctorDtoBean also reports 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout of the parcel: six ints and seven longs take 6×4 + 7×8 = 80
        // bytes, followed by the nested object and two strings. Adding or moving a field means
        // making the same change at the same position in the Parcel constructor.
        dest.writeInt(this.doctorId);
        dest.writeInt(this.doctor_id);
        dest.writeInt(this.id);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeInt(this.memberId);
        dest.writeLong(this.clientTime);
        dest.writeInt(this.solutionStatus);
        dest.writeInt(this.hospitalId);
        // flags is passed on unchanged, so the nested object is written in the same context as its
        // parent.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.type);
        dest.writeString(this.urine);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. If one read used the wrong kind, say
     * readLong where an int was written, it would consume 8 bytes spanning two values, and every
     * field after it would be shifted.
     */
    protected UricAcidData(Parcel in) {
        this.doctorId = in.readInt();
        this.doctor_id = in.readInt();
        this.id = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.memberId = in.readInt();
        this.clientTime = in.readLong();
        this.solutionStatus = in.readInt();
        this.hospitalId = in.readInt();
        // The class loader of the nested UricAcidData.DoctorDtoBean is passed so the parcel can
        // resolve the class name stored by writeParcelable.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.type = in.readString();
        this.urine = in.readString();
    }

    /**
     * The platform calls createFromParcel to rebuild an instance through the protected constructor
     * above.
     */
    public static final Parcelable.Creator<UricAcidData> CREATOR = new Parcelable.Creator<UricAcidData>() {
        @Override
        public UricAcidData createFromParcel(Parcel source) {
            return new UricAcidData(source);
        }

        // Returns an array of the given size whose entries are all null; it is used when a parcel
        // holds an array of these records.
        @Override
        public UricAcidData[] newArray(int size) {
            return new UricAcidData[size];
        }
    };

    /**
     * Two ints, written and read in the same order, id then preferential, for 8 bytes in all.
     */
    public static class DoctorDtoBean implements Parcelable{

        private int id;
        private int preferential;

        public DoctorDtoBean() {
        }

        public int getId() {
            return id;
        }

        public int getPreferential() {
            return preferential;
        }

        public void setId(int id) {
            this.id = id;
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
            dest.writeInt(this.preferential);
        }

        /**
         * Must stay in step with writeToParcel above. Both values are ints, so reading
         * preferential before id would not fail but would silently swap them.
         */
        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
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
