/*
 * Holds one doctor-studio record as a mutable bean, covering doctor, hospital, department,
 * disease, studio and label data, that Android components can pass to each other through a Parcel.
 * writeToParcel flattens the fields in a fixed order. The protected Parcel constructor, reached
 * through CREATOR, reads them back in exactly that order, so both sequences must change together
 * whenever a field is added, removed or retyped. The getters and setters only read and store
 * fields, with no validation or conversion.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 医生工作室
 */
public class DoctorStudioBean implements Parcelable {

    private int doctorId;///医生id
    /**
     * Kept separately from the int doctorId; nothing here converts or syncs one to the other, so
     * each occupies its own Parcel slot.
     */
    private String doctor_id;///医生id
    private int totalNum;///总数
    private String id;
    private int hospitalId;///医院id
    private String hospitalName;///医院名称
    private String title;///头衔
    private String departmentId;///科室id
    private String departmentName;///科室
    private String doctorName;///医生名称
    private String doctorTitle;///医生职称
    private String imageUrl;///医生头像
    private int diseaseId;///疾病id
    private String diseaseName;///疾病名称
    private int studioId;///工作室id
    private String studioName;///工作室名称
    private String isExpert;///是否是专家
    private String servpUrl;
    private int preferential;
    /**
     * Travels through the Parcel as a string list and may be null.
     */
    private List<String> studioLables;//工作室标签

    public DoctorStudioBean() {

    }

    /**
     * Reads fields in the same sequence writeToParcel writes them. Parcel values are positional,
     * so reading an int where a string was written, or skipping one, shifts every later field and
     * corrupts the rebuilt object.
     */
    protected DoctorStudioBean(Parcel in) {
        doctorId = in.readInt();
        doctor_id = in.readString();
        totalNum = in.readInt();
        id = in.readString();
        hospitalId = in.readInt();
        hospitalName = in.readString();
        title = in.readString();
        departmentId = in.readString();
        departmentName = in.readString();
        doctorName = in.readString();
        doctorTitle = in.readString();
        imageUrl = in.readString();
        diseaseId = in.readInt();
        diseaseName = in.readString();
        studioId = in.readInt();
        studioName = in.readString();
        isExpert = in.readString();
        servpUrl = in.readString();
        preferential = in.readInt();
        // Paired with writeStringList; a null list written there comes back as null, not as an
        // empty list.
        studioLables = in.createStringArrayList();
    }

    /**
     * Parcelable requires this static CREATOR. The framework calls createFromParcel to rebuild an
     * instance and newArray to allocate typed arrays; for example, newArray(3) gives three null
     * slots.
     */
    public static final Creator<DoctorStudioBean> CREATOR = new Creator<DoctorStudioBean>() {
        @Override
        public DoctorStudioBean createFromParcel(Parcel in) {
            return new DoctorStudioBean(in);
        }

        @Override
        public DoctorStudioBean[] newArray(int size) {
            return new DoctorStudioBean[size];
        }
    };

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public int getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsExpert() {
        return isExpert;
    }

    public int getPreferential() {
        return preferential;
    }

    public String getServpUrl() {
        return servpUrl;
    }

    public int getStudioId() {
        return studioId;
    }

    public List<String> getStudioLables() {
        return studioLables;
    }

    public String getStudioName() {
        return studioName;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDiseaseId(int diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsExpert(String isExpert) {
        this.isExpert = isExpert;
    }

    public void setPreferential(int preferential) {
        this.preferential = preferential;
    }

    public void setServpUrl(String servpUrl) {
        this.servpUrl = servpUrl;
    }

    public void setStudioId(int studioId) {
        this.studioId = studioId;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getStudioLables.
     */
    public void setStudioLables(List<String> studioLables) {
        this.studioLables = studioLables;
    }

    public void setStudioName(String studioName) {
        this.studioName = studioName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor: ints and strings follow the
        // field declarations, ending with the label list.
        dest.writeInt(doctorId);
        dest.writeString(doctor_id);
        dest.writeInt(totalNum);
        dest.writeString(id);
        dest.writeInt(hospitalId);
        dest.writeString(hospitalName);
        dest.writeString(title);
        dest.writeString(departmentId);
        dest.writeString(departmentName);
        dest.writeString(doctorName);
        dest.writeString(doctorTitle);
        dest.writeString(imageUrl);
        dest.writeInt(diseaseId);
        dest.writeString(diseaseName);
        dest.writeInt(studioId);
        dest.writeString(studioName);
        dest.writeString(isExpert);
        dest.writeString(servpUrl);
        dest.writeInt(preferential);
        dest.writeStringList(studioLables);
    }

    @Override
    public int describeContents() {
        // Returning 0 flags no special contents, such as file descriptors, in the flattened form.
        return 0;
    }
}
