/*
 * Holds one record with ids, timestamps and two text values, with getters and setters, and
 * flattens it into an Android Parcel for passing between components. writeToParcel and the Parcel
 * constructor share one field order that the Parcel does not record, so both must change together.
 * CREATOR is what the platform calls to rebuild an instance. A nested DoctorDtoBean is written
 * inside through its own Parcelable code.
 */
package com.ixrarel.user.business.mine.report;

import android.os.Parcel;
import android.os.Parcelable;

public class WeightData implements Parcelable{
    private int doctorId;
    /**
     * doctor_id and doctorId are separate fields, as are create_time and createTime. Setting one
     * spelling leaves the other unchanged, and both are parcelled.
     */
    private int doctor_id;
    private int id;
    private int isDelete;
    private long createTime;
    private long create_time;
    private int memberId;
    private long clientTime;
    private int solutionStatus;
    private int hospitalId;
    /**
     * May be null; writeParcelable and readParcelable preserve a null.
     */
    private DoctorDtoBean doctorDto;
    private long time;
    private long createTimeStamp;
    /**
     * weight and wValue are separate Strings, stored as given with no parsing and no check that
     * the two agree.
     */
    private String weight;
    private String wValue;

    /**
     * Ints and longs start at 0 and references at null until the setters run.
     */
    public WeightData() {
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

    public int getMemberId() {
        return memberId;
    }

    public int getSolutionStatus() {
        return solutionStatus;
    }

    public long getTime() {
        return time;
    }

    public String getWValue() {
        return wValue;
    }

    public String getWeight() {
        return weight;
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

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setSolutionStatus(int solutionStatus) {
        this.solutionStatus = solutionStatus;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setWValue(String wValue) {
        this.wValue = wValue;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixed-size values come first: seven ints and five longs, 7×4 + 5×8 = 68 bytes, then the
        // nested object and two Strings. Keep the constructor's reads at the same positions.
        dest.writeInt(this.doctorId);
        dest.writeInt(this.doctor_id);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.create_time);
        dest.writeInt(this.memberId);
        dest.writeLong(this.clientTime);
        dest.writeInt(this.solutionStatus);
        dest.writeInt(this.hospitalId);
        // flags is passed through unchanged to the nested object.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.weight);
        dest.writeString(this.wValue);
    }

    /**
     * Reads in the same order as writeToParcel. weight and wValue are both Strings, so swapping
     * their reads would compile and run but exchange the two values.
     */
    protected WeightData(Parcel in) {
        this.doctorId = in.readInt();
        this.doctor_id = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.create_time = in.readLong();
        this.memberId = in.readInt();
        this.clientTime = in.readLong();
        this.solutionStatus = in.readInt();
        this.hospitalId = in.readInt();
        // The loader of WeightData.DoctorDtoBean resolves the class name that writeParcelable
        // stored.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.time = in.readLong();
        this.createTimeStamp = in.readLong();
        this.weight = in.readString();
        this.wValue = in.readString();
    }

    /**
     * The platform calls createFromParcel to run the protected constructor above.
     */
    public static final Parcelable.Creator<WeightData> CREATOR = new Parcelable.Creator<WeightData>() {
        @Override
        public WeightData createFromParcel(Parcel source) {
            return new WeightData(source);
        }

        @Override
        public WeightData[] newArray(int size) {
            return new WeightData[size];
        }
    };

    /**
     * Two ints, id then preferential, for 8 bytes per nested object.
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
         * Must match writeToParcel above. Both values are ints, so a swapped read would silently
         * exchange them.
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
