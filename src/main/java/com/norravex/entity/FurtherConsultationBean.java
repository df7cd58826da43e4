/*
 * Carries one prescription-renewal record with its doctor, user, medical staff and member details,
 * and passes it between Android components as a Parcelable. state takes one of the five constants
 * declared at the top. Nested DoctorEntity, UserInfoBean and MemberBean objects are parcelled with
 * writeParcelable and rebuilt with their own class loaders, in the order they were written. Member
 * details come either from a direct set or lazily from the user details on first read.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FurtherConsultationBean implements Parcelable {

    /**
     * 续方审核未通过
     */
    public static final int CHECKED_NO = 1;
    /**
     * 续方待审核
     */
    public static final int WAIT_CHECK = 2;
    /**
     * 续方审核已通过
     */
    public static final int CHECKED_YES = 3;
    /**
     * 续方待发货
     */
    public static final int WAIT_POST = 4;
    /**
     * 续方已发货
     */
    public static final int POSTED = 5;

    /**
     * orderId is a long while id is a String; both are parcelled as they are.
     */
    public long orderId;
    public String url;
    public String reason;
    public String medicalNumber;
    public String doctorSign;
    public String createTimeStamp;
    /**
     * doctorDto and medicalDto share the DoctorEntity type and are told apart only by which field
     * holds them.
     */
    public DoctorEntity doctorDto;
    public int userId;
    public UserInfoBean userDto;
    public DoctorEntity medicalDto;
    public String desp;
    public int doctorId;
    public String prescription;
    public String lastUpdateTimeStamp;
    public int medicalId;
    public String id;
    /**
     * Holds one of CHECKED_NO through POSTED, values 1 to 5; it is 0 while unset.
     */
    public int state;
    /**
     * Kept as text; nothing here parses it.
     */
    public String price;
    /**
     * Private unlike the other fields, so reads go through getMemberDto and its lazy fill.
     */
    private MemberBean memberDto;

    public FurtherConsultationBean() {
    }

    public String getCreateTimeStamp() {
        return createTimeStamp;
    }

    public String getDesp() {
        return desp;
    }

    public DoctorEntity getDoctorDto() {
        return doctorDto;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public String getDoctorSign() {
        return doctorSign;
    }

    public String getId() {
        return id;
    }

    public String getLastUpdateTimeStamp() {
        return lastUpdateTimeStamp;
    }

    public DoctorEntity getMedicalDto() {
        return medicalDto;
    }

    public int getMedicalId() {
        return medicalId;
    }

    public String getMedicalNumber() {
        return medicalNumber;
    }

    public MemberBean getMemberDto() {
        // On first read this copies the member from userDto and caches it, so replacing userDto
        // afterwards does not change the cached value. If both memberDto and userDto are null this
        // throws NullPointerException.
        if (memberDto == null) {
            memberDto = userDto.getMemberDto();
        }
        return memberDto;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getPrescription() {
        return prescription;
    }

    public String getPrice() {
        return price;
    }

    public String getReason() {
        return reason;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public UserInfoBean getUserDto() {
        return userDto;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreateTimeStamp(String createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setDoctorDto(DoctorEntity doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorSign(String doctorSign) {
        this.doctorSign = doctorSign;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastUpdateTimeStamp(String lastUpdateTimeStamp) {
        this.lastUpdateTimeStamp = lastUpdateTimeStamp;
    }

    public void setMedicalDto(DoctorEntity medicalDto) {
        this.medicalDto = medicalDto;
    }

    public void setMedicalId(int medicalId) {
        this.medicalId = medicalId;
    }

    public void setMedicalNumber(String medicalNumber) {
        this.medicalNumber = medicalNumber;
    }

    /**
     * Setting null clears the cache, so the next getMemberDto read refills from userDto.
     */
    public void setMemberDto(MemberBean memberDto) {
        this.memberDto = memberDto;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserDto(UserInfoBean userDto) {
        this.userDto = userDto;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the parcel layout and must match the Parcel constructor read for
        // read; writeParcelable records a null so an unset nested object comes back as null.
        dest.writeLong(this.orderId);
        dest.writeString(this.url);
        dest.writeString(this.reason);
        dest.writeString(this.medicalNumber);
        dest.writeString(this.doctorSign);
        dest.writeString(this.createTimeStamp);
        // DoctorEntity, UserInfoBean and MemberBean must implement Parcelable for these calls to
        // compile.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeInt(this.userId);
        dest.writeParcelable(this.userDto, flags);
        dest.writeParcelable(this.medicalDto, flags);
        dest.writeString(this.desp);
        dest.writeInt(this.doctorId);
        dest.writeString(this.prescription);
        dest.writeString(this.lastUpdateTimeStamp);
        dest.writeInt(this.medicalId);
        dest.writeString(this.id);
        dest.writeInt(this.state);
        dest.writeString(this.price);
        // Writes the field directly rather than calling getMemberDto, so a memberDto that was
        // never read stays null in the parcel even when userDto holds one.
        dest.writeParcelable(this.memberDto, flags);
    }

    protected FurtherConsultationBean(Parcel in) {
        this.orderId = in.readLong();
        this.url = in.readString();
        this.reason = in.readString();
        this.medicalNumber = in.readString();
        this.doctorSign = in.readString();
        this.createTimeStamp = in.readString();
        this.doctorDto = in.readParcelable(DoctorEntity.class.getClassLoader());
        this.userId = in.readInt();
        this.userDto = in.readParcelable(UserInfoBean.class.getClassLoader());
        this.medicalDto = in.readParcelable(DoctorEntity.class.getClassLoader());
        this.desp = in.readString();
        this.doctorId = in.readInt();
        this.prescription = in.readString();
        this.lastUpdateTimeStamp = in.readString();
        this.medicalId = in.readInt();
        this.id = in.readString();
        this.state = in.readInt();
        this.price = in.readString();
        // Read last to mirror writeToParcel.
        this.memberDto = in.readParcelable(MemberBean.class.getClassLoader());
    }

    /**
     * Android requires this public static field named CREATOR.
     */
    public static final Creator<FurtherConsultationBean> CREATOR = new Creator<FurtherConsultationBean>() {
        @Override
        public FurtherConsultationBean createFromParcel(Parcel source) {
            return new FurtherConsultationBean(source);
        }

        @Override
        public FurtherConsultationBean[] newArray(int size) {
            return new FurtherConsultationBean[size];
        }
    };
}
