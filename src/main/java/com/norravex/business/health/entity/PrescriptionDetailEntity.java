/*
 * Holds one prescription record: identifier, doctor, hospital and timing strings, int ids and a
 * state, a list of DrugsDetailEntity items and a nested MemberDtoBean. A few getters replace null
 * with fallback text so display code always gets a string, while all other getters return fields
 * as stored. The class implements Parcelable by writing its fields in one fixed order and reading
 * them back in that same order, with the drug list rebuilt through DrugsDetailEntity's CREATOR.
 */
package com.norravex.business.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 处方详情信息
 */

public class PrescriptionDetailEntity implements Parcelable {

    /**
     * String fields have no initializer, so they are null until set; only the getters that test
     * for null substitute a value.
     */
    private String mailingTime;
    // 订单号
    private String orderId;
    private String medicalNumber;
    private String doctorSign;
    /**
     * Timestamps are kept as Strings, so any formatting or parsing is left to callers.
     */
    private String createTimeStamp;
    private String remark;
    private String langType;
    /**
     * int fields such as this default to 0 when never set, so a 0 cannot be told apart from a
     * missing value.
     */
    private int userId;
    // 二维码图片路径
    private String url;
    // 处方备注
    private String desp;
    private String lastUpdateTimeStamp;
    // 处方医生id
    private int doctorId;
    // 处方
    private String prescription;
    // 价格
    private String price;
    private String medicalSign;
    // 处方id
    private int medicalId;
    // 当前处方id
    private int id;
    /**
     * state is carried as a raw int; nothing here checks or interprets its value.
     */
    private int state;
    // 支付时间
    private String paymentTime;
    // 医生姓名
    private String doctorName;
    // 处方医生
    private String prescriptionDoctor;
    // 过敏史
    private String allergy;
    // 开方时间
    private String openTime;
    // 审核时间
    private String auditTime;
    // 医院名
    private String hospitalName;
    // 科室名
    private String departmentName;
    // 职称
    private String doctorTitleName;
    // 药品详情
    private List<DrugsDetailEntity> drugsDetail;

    /**
     * Not written to the Parcel, and MemberDtoBean is not Parcelable, so it is lost when the
     * object is passed through a Parcel.
     */
    private MemberDtoBean memberDto;

    /**
     * Leaves every field at its Java default (null or 0). This is also the constructor a
     * reflective newInstance() call, such as the one in NiaoResponse.getModel, would use.
     */
    public PrescriptionDetailEntity() {
    }

    /**
     * Returns the literal "无" rather than an empty string when allergy is null; only null triggers
     * this, so an empty string set by a caller is returned as is.
     */
    public String getAllergy() {
        return allergy == null ? "无" : allergy;
    }

    /**
     * Returns "" for null. getDoctorName, getOpenTime, getPrescriptionDoctor and getPrice follow
     * the same pattern, while the other String getters may return null.
     */
    public String getAuditTime() {
        return auditTime == null ? "" : auditTime;
    }

    public String getCreateTimeStamp() {
        return createTimeStamp;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDesp() {
        return desp;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName == null ? "" : doctorName;
    }

    public String getDoctorSign() {
        return doctorSign;
    }

    public String getDoctorTitleName() {
        return doctorTitleName;
    }

    /**
     * May return null, because drugsDetail has no initializer and a Parcel holding a null list
     * reads back as null.
     */
    public List<DrugsDetailEntity> getDrugsDetail() {
        return drugsDetail;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public int getId() {
        return id;
    }

    public String getLangType() {
        return langType;
    }

    public String getLastUpdateTimeStamp() {
        return lastUpdateTimeStamp;
    }

    public String getMailingTime() {
        return mailingTime;
    }

    public int getMedicalId() {
        return medicalId;
    }

    public String getMedicalNumber() {
        return medicalNumber;
    }

    public String getMedicalSign() {
        return medicalSign;
    }

    public MemberDtoBean getMemberDto() {
        return memberDto;
    }

    public String getOpenTime() {
        return openTime == null ? "" : openTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getPrescription() {
        return prescription;
    }

    public String getPrescriptionDoctor() {
        return prescriptionDoctor == null ? "" : prescriptionDoctor;
    }

    /**
     * The price stays a String, so no number parsing or rounding happens here; null becomes "".
     */
    public String getPrice() {
        return price == null ? "" : price;
    }

    public String getRemark() {
        return remark;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Passing null here makes getAllergy report the "无" fallback rather than null.
     */
    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setCreateTimeStamp(String createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorSign(String doctorSign) {
        this.doctorSign = doctorSign;
    }

    public void setDoctorTitleName(String doctorTitleName) {
        this.doctorTitleName = doctorTitleName;
    }

    /**
     * Stores the caller's list reference, not a copy; later changes to that list show through
     * getDrugsDetail and are written by writeToParcel.
     */
    public void setDrugsDetail(List<DrugsDetailEntity> drugsDetail) {
        this.drugsDetail = drugsDetail;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public void setLastUpdateTimeStamp(String lastUpdateTimeStamp) {
        this.lastUpdateTimeStamp = lastUpdateTimeStamp;
    }

    public void setMailingTime(String mailingTime) {
        this.mailingTime = mailingTime;
    }

    public void setMedicalId(int medicalId) {
        this.medicalId = medicalId;
    }

    public void setMedicalNumber(String medicalNumber) {
        this.medicalNumber = medicalNumber;
    }

    public void setMedicalSign(String medicalSign) {
        this.medicalSign = medicalSign;
    }

    /**
     * This setter is the only place memberDto is assigned in this class.
     */
    public void setMemberDto(MemberDtoBean memberDto) {
        this.memberDto = memberDto;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }

    public void setPrescriptionDoctor(String prescriptionDoctor) {
        this.prescriptionDoctor = prescriptionDoctor;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 28 values in field declaration order, leaving out memberDto. Adding
     * or moving a field means changing the Parcel constructor in exactly the same position,
     * because a Parcel has no field names and a mismatch shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mailingTime);
        dest.writeString(this.orderId);
        dest.writeString(this.medicalNumber);
        dest.writeString(this.doctorSign);
        dest.writeString(this.createTimeStamp);
        dest.writeString(this.remark);
        dest.writeString(this.langType);
        // This is the first int in the sequence: the Parcel constructor must read it with readInt
        // at the same position, because reading an int slot as a string, or the reverse, misaligns
        // every later field.
        dest.writeInt(this.userId);
        dest.writeString(this.url);
        dest.writeString(this.desp);
        dest.writeString(this.lastUpdateTimeStamp);
        dest.writeInt(this.doctorId);
        dest.writeString(this.prescription);
        dest.writeString(this.price);
        dest.writeString(this.medicalSign);
        // id and medicalId are written in this order; swapping their reads would exchange the two
        // ids without raising any error.
        dest.writeInt(this.medicalId);
        dest.writeInt(this.id);
        dest.writeInt(this.state);
        dest.writeString(this.paymentTime);
        dest.writeString(this.doctorName);
        dest.writeString(this.prescriptionDoctor);
        dest.writeString(this.allergy);
        dest.writeString(this.openTime);
        dest.writeString(this.auditTime);
        dest.writeString(this.hospitalName);
        dest.writeString(this.departmentName);
        dest.writeString(this.doctorTitleName);
        // writeList writes the list size and then each element tagged with its class name, so
        // every DrugsDetailEntity goes through its own writeToParcel; a null list is written as a
        // null marker.
        dest.writeList(this.drugsDetail);
    }

    /**
     * Mirrors writeToParcel field for field; any field not read here keeps its Java default.
     */
    protected PrescriptionDetailEntity(Parcel in) {
        this.mailingTime = in.readString();
        this.orderId = in.readString();
        this.medicalNumber = in.readString();
        this.doctorSign = in.readString();
        this.createTimeStamp = in.readString();
        this.remark = in.readString();
        this.langType = in.readString();
        // readInt for userId matches the writeInt at the same position in writeToParcel.
        this.userId = in.readInt();
        this.url = in.readString();
        this.desp = in.readString();
        this.lastUpdateTimeStamp = in.readString();
        this.doctorId = in.readInt();
        this.prescription = in.readString();
        this.price = in.readString();
        this.medicalSign = in.readString();
        this.medicalId = in.readInt();
        this.id = in.readInt();
        this.state = in.readInt();
        this.paymentTime = in.readString();
        this.doctorName = in.readString();
        this.prescriptionDoctor = in.readString();
        this.allergy = in.readString();
        this.openTime = in.readString();
        this.auditTime = in.readString();
        this.hospitalName = in.readString();
        this.departmentName = in.readString();
        this.doctorTitleName = in.readString();
        // The class loader lets Parcel find DrugsDetailEntity.CREATOR for each element; without it
        // the elements could fail to unmarshal. The result is an ArrayList, or null if null was
        // written.
        this.drugsDetail = in.readArrayList(DrugsDetailEntity.class.getClassLoader());
    }

    /**
     * The framework, readParcelable and typed list reads use this to rebuild instances; newArray
     * only allocates the array.
     */
    public static final Parcelable.Creator<PrescriptionDetailEntity> CREATOR = new Parcelable.Creator<PrescriptionDetailEntity>() {
        @Override
        public PrescriptionDetailEntity createFromParcel(Parcel source) {
            return new PrescriptionDetailEntity(source);
        }

        @Override
        public PrescriptionDetailEntity[] newArray(int size) {
            return new PrescriptionDetailEntity[size];
        }
    };

    /**
     * Nested holder that is not Parcelable. Its two long timestamps default to 0, and age, height
     * and weight are kept as Strings, so no numeric checks happen here.
     */
    public static class MemberDtoBean {
        private String address;
        private String age;
        private long createTime;
        private String height;
        private int id;
        private String idCard;
        private String langType;
        private long lastUpdateTime;
        private String name;
        private String phone;
        private String sex;
        private String weight;

        /**
         * MemberDtoBean getters have no fallbacks, so every String getter here can return null.
         */
        public String getAddress() {
            return address;
        }

        public String getAge() {
            return age;
        }

        /**
         * Returns the raw long as stored; no unit or time zone is applied in this class.
         */
        public long getCreateTime() {
            return createTime;
        }

        public String getHeight() {
            return height;
        }

        public int getId() {
            return id;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getLangType() {
            return langType;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        public String getWeight() {
            return weight;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setLangType(String langType) {
            this.langType = langType;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }

}
