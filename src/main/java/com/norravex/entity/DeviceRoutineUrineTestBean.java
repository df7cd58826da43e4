/*
 * Holds one urine test record and carries it between Android components through a Parcel. The
 * record is made of string readings, two timestamps, nested doctor and user name holders, and a
 * list of per-item DataBean entries. writeToParcel and the Parcel constructor must keep the same
 * field order, because Parcel reads are positional. Only id, createTime, lastUpdateTime and the
 * fourteen string readings are written. doctorDto, userDto and data are left out, so a copy
 * rebuilt by CREATOR has them null.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceRoutineUrineTestBean implements Parcelable {


    /**
     * Each reading is kept as the string it was given; this class does no parsing, unit handling
     * or range checks on any of them.
     */
    private String ascorbic_acid;
    private String bilirubin;
    private long createTime;
    /**
     * Not written to the Parcel, so it is null on a bean rebuilt from one.
     */
    private DoctorDto doctorDto;
    private String grape_acid;
    private int id;
    private String ketone;
    private long lastUpdateTime;
    private String nitrite;
    private String occult_blood;
    private String ph;
    private String protein;
    private String specific_gravity;
    private String urinary_calculus;
    private UserDto userDto;
    private String wbc;
    /**
     * Per-item results for this test; not parceled, so this list is null after createFromParcel.
     */
    private List<DataBean> data;

    /**
     * These three public fields have no accessors and are read and written directly, yet they are
     * included in the Parcel after ascorbic_acid.
     */
    public String microalbumin;
    public String creatinine;
    public String urinaryCalcium;

    public String getAscorbic_acid() {
        return ascorbic_acid;
    }

    public String getBilirubin() {
        return bilirubin;
    }

    public long getCreateTime() {
        return createTime;
    }

    public DoctorDto getDoctorDto() {
        return doctorDto;
    }

    public String getGrape_acid() {
        return grape_acid;
    }

    public int getId() {
        return id;
    }

    public String getKetone() {
        return ketone;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getNitrite() {
        return nitrite;
    }

    public String getOccult_blood() {
        return occult_blood;
    }

    public String getPh() {
        return ph;
    }

    public String getProtein() {
        return protein;
    }

    public String getSpecific_gravity() {
        return specific_gravity;
    }

    public String getUrinary_calculus() {
        return urinary_calculus;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public String getWbc() {
        return wbc;
    }

    public void setAscorbic_acid(String ascorbic_acid) {
        this.ascorbic_acid = ascorbic_acid;
    }

    public void setBilirubin(String bilirubin) {
        this.bilirubin = bilirubin;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDoctorDto(DoctorDto doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setGrape_acid(String grape_acid) {
        this.grape_acid = grape_acid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKetone(String ketone) {
        this.ketone = ketone;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setNitrite(String nitrite) {
        this.nitrite = nitrite;
    }

    public void setOccult_blood(String occult_blood) {
        this.occult_blood = occult_blood;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public void setSpecific_gravity(String specific_gravity) {
        this.specific_gravity = specific_gravity;
    }

    public void setUrinary_calculus(String urinary_calculus) {
        this.urinary_calculus = urinary_calculus;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    public void setWbc(String wbc) {
        this.wbc = wbc;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class, so an instance needs an enclosing bean, as in bean.new
     * DoctorDto(); its getter turns a null nickName into "" so callers can display it without a
     * null check.
     */
    public class DoctorDto {

        private String nickName;

        public String getNickName() {
            return nickName == null ? "" : nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * Same shape and null-to-empty rule as DoctorDto, also tied to an enclosing bean instance.
     */
    public class UserDto {

        private String nickName;

        public String getNickName() {
            return nickName == null ? "" : nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * Static nested class, so entries can be created without a bean; one named item of the test
     * with its index, result and status.
     */
    public static class DataBean {

        private String cname;
        private long createTime;
        private int id;
        private String index;
        private long lastUpdateTime;
        private String result;
        private int status;

        public String getCname() {
            return cname;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getIndex() {
            return index;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getResult() {
            return result;
        }

        public int getStatus() {
            return status;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * 0 means the parceled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here defines the Parcel layout; any new field must be added at the same
        // position in the Parcel constructor below, or every later read shifts.
        dest.writeInt(this.id);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeString(this.occult_blood);
        dest.writeString(this.grape_acid);
        dest.writeString(this.specific_gravity);
        dest.writeString(this.urinary_calculus);
        dest.writeString(this.ketone);
        dest.writeString(this.nitrite);
        dest.writeString(this.protein);
        dest.writeString(this.ph);
        dest.writeString(this.bilirubin);
        dest.writeString(this.wbc);
        dest.writeString(this.ascorbic_acid);
        dest.writeString(this.microalbumin);
        dest.writeString(this.creatinine);
        dest.writeString(this.urinaryCalcium);
    }

    /**
     * Leaves every field at its default, so strings and nested objects are null and the numbers
     * are 0.
     */
    public DeviceRoutineUrineTestBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: id, the two timestamps, then the fourteen
     * strings.
     */
    protected DeviceRoutineUrineTestBean(Parcel in) {
        this.id = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.occult_blood = in.readString();
        this.grape_acid = in.readString();
        this.specific_gravity = in.readString();
        this.urinary_calculus = in.readString();
        this.ketone = in.readString();
        this.nitrite = in.readString();
        this.protein = in.readString();
        this.ph = in.readString();
        this.bilirubin = in.readString();
        this.wbc = in.readString();
        this.ascorbic_acid = in.readString();
        this.microalbumin = in.readString();
        this.creatinine = in.readString();
        this.urinaryCalcium = in.readString();
    }

    /**
     * Android looks up this static field to rebuild beans from a Parcel; newArray lets it allocate
     * typed arrays for parceled lists.
     */
    public static final Parcelable.Creator<DeviceRoutineUrineTestBean> CREATOR = new Parcelable.Creator<DeviceRoutineUrineTestBean>() {
        @Override
        public DeviceRoutineUrineTestBean createFromParcel(Parcel source) {
            return new DeviceRoutineUrineTestBean(source);
        }

        @Override
        public DeviceRoutineUrineTestBean[] newArray(int size) {
            return new DeviceRoutineUrineTestBean[size];
        }
    };
}
