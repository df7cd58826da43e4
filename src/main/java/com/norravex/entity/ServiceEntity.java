/*
 * Describes one service offering and moves it between Android components as a Parcelable. It holds
 * doctor, hospital, department and disease values, several price and count figures, status,
 * remaining counts, text and a work time. Values arrive through setters, and a public isCheck flag
 * tracks a selection state. getWorkTime substitutes a fixed message when no work time is set.
 * writeToParcel writes every field in one fixed sequence, the protected Parcel constructor called
 * from CREATOR reads the same sequence back, and toString builds a readable dump of most fields.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ServiceEntity implements Parcelable {

    /**
     * Public flag exposed both as a field and through isCheck and setCheck, so either access path
     * sees the same value.
     */
    public boolean isCheck;

    private String departmentName;
    private String diseaseName;
    private String doctorName;
    private String servpItemName;
    /**
     * doctorId, hospitalId, departmentId, diseaseId, servpItemId and studioId are plain ints with
     * no validation. Zero is what an unset id reads as.
     */
    private int doctorId;
    private int hospitalId;
    private int departmentId;
    private int sortNum;
    private int id;
    private String hospitalName;
    private int diseaseId;
    private int servpItemId;
    private int studioId;
    /**
     * The count_* ints and count_*_price doubles are stored exactly as received. Nothing in this
     * class computes one from another.
     */
    private double count_hu_price;
    private int high_serv_count;
    private double count_secon_price;
    private int count_secon;
    private String servp_url;
    /**
     * department_id is a String kept apart from the int departmentId. The two are never
     * synchronised, so a value set on one is not visible through the other.
     */
    private String department_id;
    private double count_secon_price_zhu;
    private int hu_serv_count;
    private double count_high_price;
    private double count_high_price_fu;
    private int count_hu;
    /**
     * activate_pic and activate_no_pic are two independent strings, parcelled one after the other
     * right after count_hu.
     */
    private String activate_pic;
    private String activate_no_pic;
    private int secon_serv_count;
    private int effective_day;
    private long createTime;
    private int count_high;
    /**
     * disease_id is a String kept separately from the int diseaseId, with its own getter, setter
     * and parcel slot.
     */
    private String disease_id;
    /**
     * sort_num and sortNum are two distinct ints. Both are parcelled, at different positions in
     * the sequence.
     */
    private int sort_num;
    private String name;
    /**
     * base_price and basePrice are separate doubles, written back to back in writeToParcel.
     * toString includes base_price but not basePrice.
     */
    private double base_price;
    private double basePrice;
    private long lastUpdateTime;
    private int status;
    /**
     * remainingCount and remainingDay are stored as given. Neither is derived here from
     * effective_day or the count fields.
     */
    private int remainingCount;
    private int remainingDay;
    /**
     * isOpen is an int rather than a boolean, so any value, not just 0 or 1, passes through the
     * setters and parcelling unchanged.
     */
    private int isOpen;
    /**
     * price defaults to the string "0" for an instance made with the no-arg constructor. The
     * Parcel constructor replaces it with the value read, which can be null if null was written.
     */
    private String price = "0";
    /**
     * Unlike price, originalPrice has no default and is null until set.
     */
    private String originalPrice;
    private String activeTips;
    private String text;
    private String workTime;
    private int serviceType;
    private int hospitalLevel;

    /**
     * Leaves numbers at zero, strings null except price, and isCheck false.
     */
    public ServiceEntity() {
    }

    /**
     * The getters and setters below copy values in and out without checks. Only getWorkTime alters
     * what it returns.
     */
    public String getActivate_no_pic() {
        return activate_no_pic;
    }

    public String getActivate_pic() {
        return activate_pic;
    }

    public String getActiveTips() {
        return activeTips;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public double getBase_price() {
        return base_price;
    }

    public int getCount_high() {
        return count_high;
    }

    public double getCount_high_price() {
        return count_high_price;
    }

    public double getCount_high_price_fu() {
        return count_high_price_fu;
    }

    public int getCount_hu() {
        return count_hu;
    }

    public double getCount_hu_price() {
        return count_hu_price;
    }

    public int getCount_secon() {
        return count_secon;
    }

    public double getCount_secon_price() {
        return count_secon_price;
    }

    public double getCount_secon_price_zhu() {
        return count_secon_price_zhu;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public int getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getDisease_id() {
        return disease_id;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public int getEffective_day() {
        return effective_day;
    }

    public int getHigh_serv_count() {
        return high_serv_count;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public int getHospitalLevel() {
        return hospitalLevel;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public int getHu_serv_count() {
        return hu_serv_count;
    }

    public int getId() {
        return id;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getName() {
        return name;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public int getRemainingDay() {
        return remainingDay;
    }

    public int getSecon_serv_count() {
        return secon_serv_count;
    }

    public int getServiceType() {
        return serviceType;
    }

    public int getServpItemId() {
        return servpItemId;
    }

    public String getServpItemName() {
        return servpItemName;
    }

    public String getServp_url() {
        return servp_url;
    }

    public int getSortNum() {
        return sortNum;
    }

    public int getSort_num() {
        return sort_num;
    }

    public int getStatus() {
        return status;
    }

    public int getStudioId() {
        return studioId;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns a fixed placeholder message instead of workTime when TextUtils.isEmpty finds it null
     * or empty. For example, workTime "" yields the placeholder, while "9:00-17:00" is returned
     * unchanged. Only this getter substitutes; the field itself, writeToParcel and toString all
     * see the raw value.
     */
    public String getWorkTime() {
        if (TextUtils.isEmpty(workTime)) {
            return "当前时间暂不提供服务";
        }
        return workTime;
    }

    /**
     * Mirrors the public isCheck field, so callers may read either.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setActivate_no_pic(String activate_no_pic) {
        this.activate_no_pic = activate_no_pic;
    }

    public void setActivate_pic(String activate_pic) {
        this.activate_pic = activate_pic;
    }

    public void setActiveTips(String activeTips) {
        this.activeTips = activeTips;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public void setBase_price(double base_price) {
        this.base_price = base_price;
    }

    /**
     * Writes the same public field that isCheck() reads, so direct assignment and this setter are
     * interchangeable.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCount_high(int count_high) {
        this.count_high = count_high;
    }

    public void setCount_high_price(double count_high_price) {
        this.count_high_price = count_high_price;
    }

    public void setCount_high_price_fu(double count_high_price_fu) {
        this.count_high_price_fu = count_high_price_fu;
    }

    public void setCount_hu(int count_hu) {
        this.count_hu = count_hu;
    }

    public void setCount_hu_price(double count_hu_price) {
        this.count_hu_price = count_hu_price;
    }

    public void setCount_secon(int count_secon) {
        this.count_secon = count_secon;
    }

    public void setCount_secon_price(double count_secon_price) {
        this.count_secon_price = count_secon_price;
    }

    public void setCount_secon_price_zhu(double count_secon_price_zhu) {
        this.count_secon_price_zhu = count_secon_price_zhu;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public void setDiseaseId(int diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setDisease_id(String disease_id) {
        this.disease_id = disease_id;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setEffective_day(int effective_day) {
        this.effective_day = effective_day;
    }

    public void setHigh_serv_count(int high_serv_count) {
        this.high_serv_count = high_serv_count;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalLevel(int hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHu_serv_count(int hu_serv_count) {
        this.hu_serv_count = hu_serv_count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Accepts null, which replaces the default "0", and getPrice then returns null.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public void setRemainingDay(int remainingDay) {
        this.remainingDay = remainingDay;
    }

    public void setSecon_serv_count(int secon_serv_count) {
        this.secon_serv_count = secon_serv_count;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setServpItemId(int servpItemId) {
        this.servpItemId = servpItemId;
    }

    public void setServpItemName(String servpItemName) {
        this.servpItemName = servpItemName;
    }

    public void setServp_url(String servp_url) {
        this.servp_url = servp_url;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudioId(int studioId) {
        this.studioId = studioId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    /**
     * Concatenates field values mostly in declaration order, with string values wrapped in single
     * quotes, and nulls print as the word null. basePrice and hospitalLevel are not included. The
     * raw workTime is printed, so an unset work time shows as null rather than the getWorkTime
     * placeholder.
     */
    @Override
    public String toString() {
        return "ServiceEntity{" +
                "isCheck=" + isCheck +
                ", departmentName='" + departmentName + '\'' +
                ", diseaseName='" + diseaseName + '\'' +
                ", doctorName='" + doctorName + '\'' +
                ", servpItemName='" + servpItemName + '\'' +
                ", doctorId=" + doctorId +
                ", hospitalId=" + hospitalId +
                ", departmentId=" + departmentId +
                ", sortNum=" + sortNum +
                ", id=" + id +
                ", hospitalName='" + hospitalName + '\'' +
                ", diseaseId=" + diseaseId +
                ", servpItemId=" + servpItemId +
                ", studioId=" + studioId +
                ", count_hu_price=" + count_hu_price +
                ", high_serv_count=" + high_serv_count +
                ", count_secon_price=" + count_secon_price +
                ", count_secon=" + count_secon +
                ", servp_url='" + servp_url + '\'' +
                ", department_id='" + department_id + '\'' +
                ", count_secon_price_zhu=" + count_secon_price_zhu +
                ", hu_serv_count=" + hu_serv_count +
                ", count_high_price=" + count_high_price +
                ", count_high_price_fu=" + count_high_price_fu +
                ", count_hu=" + count_hu +
                ", activate_pic='" + activate_pic + '\'' +
                ", activate_no_pic='" + activate_no_pic + '\'' +
                ", secon_serv_count=" + secon_serv_count +
                ", effective_day=" + effective_day +
                ", createTime=" + createTime +
                ", count_high=" + count_high +
                ", disease_id='" + disease_id + '\'' +
                ", sort_num=" + sort_num +
                ", name='" + name + '\'' +
                ", base_price=" + base_price +
                ", lastUpdateTime=" + lastUpdateTime +
                ", status=" + status +
                ", remainingCount=" + remainingCount +
                ", remainingDay=" + remainingDay +
                ", isOpen=" + isOpen +
                ", price='" + price + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", activeTips='" + activeTips + '\'' +
                ", text='" + text + '\'' +
                ", workTime='" + workTime + '\'' +
                ", serviceType=" + serviceType +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is encoded as one byte, 1 for true and 0 for false. The constructor maps any
        // nonzero byte back to true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        // From here on, the fields follow one fixed sequence of strings, ints, doubles and longs.
        // Each write has a read at the same position in the Parcel constructor, and a Parcel
        // carries no field names. Changing the type or order of one entry therefore misaligns
        // every later field on read.
        dest.writeString(this.departmentName);
        dest.writeString(this.diseaseName);
        dest.writeString(this.doctorName);
        dest.writeString(this.servpItemName);
        dest.writeInt(this.doctorId);
        dest.writeInt(this.hospitalId);
        dest.writeInt(this.departmentId);
        dest.writeInt(this.sortNum);
        dest.writeInt(this.id);
        dest.writeString(this.hospitalName);
        dest.writeInt(this.diseaseId);
        dest.writeInt(this.servpItemId);
        dest.writeInt(this.studioId);
        // Doubles and ints alternate through this stretch. Reading an int where a double was
        // written, or the reverse, consumes the wrong number of bytes and corrupts every value
        // that follows.
        dest.writeDouble(this.count_hu_price);
        dest.writeInt(this.high_serv_count);
        dest.writeDouble(this.count_secon_price);
        dest.writeInt(this.count_secon);
        dest.writeString(this.servp_url);
        dest.writeString(this.department_id);
        dest.writeDouble(this.count_secon_price_zhu);
        dest.writeInt(this.hu_serv_count);
        dest.writeDouble(this.count_high_price);
        dest.writeDouble(this.count_high_price_fu);
        dest.writeInt(this.count_hu);
        dest.writeString(this.activate_pic);
        dest.writeString(this.activate_no_pic);
        dest.writeInt(this.secon_serv_count);
        dest.writeInt(this.effective_day);
        // createTime and lastUpdateTime are longs and must be read back with readLong. Reading
        // either as an int would leave four bytes unconsumed and shift the rest.
        dest.writeLong(this.createTime);
        dest.writeInt(this.count_high);
        dest.writeString(this.disease_id);
        dest.writeInt(this.sort_num);
        dest.writeString(this.name);
        // base_price precedes basePrice. Since both are doubles, swapping these two writes without
        // swapping the reads would silently exchange their values.
        dest.writeDouble(this.base_price);
        dest.writeDouble(this.basePrice);
        dest.writeLong(this.lastUpdateTime);
        dest.writeInt(this.status);
        dest.writeInt(this.remainingCount);
        dest.writeInt(this.remainingDay);
        dest.writeInt(this.isOpen);
        dest.writeString(this.price);
        dest.writeString(this.originalPrice);
        dest.writeString(this.activeTips);
        dest.writeString(this.text);
        // workTime is written raw, so an empty value stays empty after the round trip. getWorkTime
        // still applies its placeholder on the receiving side.
        dest.writeString(this.workTime);
        dest.writeInt(this.serviceType);
        // hospitalLevel is the last entry. Any new field appended after it needs a matching read
        // appended at the end of the constructor.
        dest.writeInt(this.hospitalLevel);
    }

    /**
     * Rebuilds an instance by reading in exactly the writeToParcel order. Field initializers run
     * first, so price briefly holds "0" before the read replaces it.
     */
    protected ServiceEntity(Parcel in) {
        this.isCheck = in.readByte() != 0;
        this.departmentName = in.readString();
        this.diseaseName = in.readString();
        this.doctorName = in.readString();
        this.servpItemName = in.readString();
        this.doctorId = in.readInt();
        this.hospitalId = in.readInt();
        this.departmentId = in.readInt();
        this.sortNum = in.readInt();
        this.id = in.readInt();
        this.hospitalName = in.readString();
        this.diseaseId = in.readInt();
        this.servpItemId = in.readInt();
        this.studioId = in.readInt();
        this.count_hu_price = in.readDouble();
        this.high_serv_count = in.readInt();
        this.count_secon_price = in.readDouble();
        this.count_secon = in.readInt();
        this.servp_url = in.readString();
        this.department_id = in.readString();
        this.count_secon_price_zhu = in.readDouble();
        this.hu_serv_count = in.readInt();
        this.count_high_price = in.readDouble();
        this.count_high_price_fu = in.readDouble();
        this.count_hu = in.readInt();
        this.activate_pic = in.readString();
        this.activate_no_pic = in.readString();
        this.secon_serv_count = in.readInt();
        this.effective_day = in.readInt();
        this.createTime = in.readLong();
        this.count_high = in.readInt();
        this.disease_id = in.readString();
        this.sort_num = in.readInt();
        this.name = in.readString();
        this.base_price = in.readDouble();
        this.basePrice = in.readDouble();
        this.lastUpdateTime = in.readLong();
        this.status = in.readInt();
        this.remainingCount = in.readInt();
        this.remainingDay = in.readInt();
        this.isOpen = in.readInt();
        this.price = in.readString();
        this.originalPrice = in.readString();
        this.activeTips = in.readString();
        this.text = in.readString();
        this.workTime = in.readString();
        this.serviceType = in.readInt();
        this.hospitalLevel = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field when unparcelling by class. Callers also
     * pass it explicitly to Parcel methods such as createTypedArrayList.
     */
    public static final Creator<ServiceEntity> CREATOR = new Creator<ServiceEntity>() {
        @Override
        public ServiceEntity createFromParcel(Parcel source) {
            return new ServiceEntity(source);
        }

        @Override
        public ServiceEntity[] newArray(int size) {
            return new ServiceEntity[size];
        }
    };
}
