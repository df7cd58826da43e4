/*
 * Packs one reservation record into a Parcel so it can be passed between Android components, then
 * rebuilds it through CREATOR. The record has eleven nullable number fields (nine Integer, two
 * Long) and six nested objects. writeToParcel emits the number fields first with writeValue and
 * then each nested object with writeParcelable. The protected Parcel constructor reads them back
 * in the identical sequence. Five of the nested types are declared here as static classes, and
 * each follows the same rule of writing fields and reading them back in matching order. The
 * getters and setters only store and return fields.
 */
package com.ixrarel.user.business.yuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AlreadyReservationBean implements Parcelable {

    private Integer userId;
    private Integer totalNum;
    private Integer id;
    private Integer isDelete;
    /**
     * createTime and create_time are separate Long fields, each with its own getter, setter and
     * parcel slot; nothing here copies one into the other.
     */
    private Long createTime;
    private Long create_time;
    private Integer appointmentId;
    private Integer hospitalId;
    private Integer companyId;
    private Integer memberId;
    private Integer status;
    /**
     * Any of the six object fields below may be null. writeParcelable and readParcelable both
     * accept null, so a reservation without a doctorDto, for example, still survives the trip.
     */
    private ActivityBeforeAppointmentDtoDTO activityBeforeAppointmentDto;
    private MemberDtoDTO memberDto;
    private CompanyHospitalDtoDTO companyHospitalDto;
    private HospitalDtoBean hospitalDto;
    private ActivityAppointmentDtoBean activityAppointmentDto;
    private DoctorInfoBean doctorDto;

    /**
     * Leaves every field null. Callers must null-check getters such as getStatus before unboxing
     * the result to int, or they get a NullPointerException.
     */
    public AlreadyReservationBean() {
    }

    public ActivityAppointmentDtoBean getActivityAppointmentDto() {
        return activityAppointmentDto;
    }

    public ActivityBeforeAppointmentDtoDTO getActivityBeforeAppointmentDto() {
        return activityBeforeAppointmentDto;
    }

    public Integer getAppointmentId() {
        return appointmentId;
    }

    public CompanyHospitalDtoDTO getCompanyHospitalDto() {
        return companyHospitalDto;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public DoctorInfoBean getDoctorDto() {
        return doctorDto;
    }

    public HospitalDtoBean getHospitalDto() {
        return hospitalDto;
    }

    public Integer getHospitalId() {
        return hospitalId;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public MemberDtoDTO getMemberDto() {
        return memberDto;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setActivityAppointmentDto(ActivityAppointmentDtoBean activityAppointmentDto) {
        this.activityAppointmentDto = activityAppointmentDto;
    }

    public void setActivityBeforeAppointmentDto(ActivityBeforeAppointmentDtoDTO activityBeforeAppointmentDto) {
        this.activityBeforeAppointmentDto = activityBeforeAppointmentDto;
    }

    public void setAppointmentId(Integer appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setCompanyHospitalDto(CompanyHospitalDtoDTO companyHospitalDto) {
        this.companyHospitalDto = companyHospitalDto;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setDoctorDto(DoctorInfoBean doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setHospitalDto(HospitalDtoBean hospitalDto) {
        this.hospitalDto = hospitalDto;
    }

    public void setHospitalId(Integer hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setMemberDto(MemberDtoDTO memberDto) {
        this.memberDto = memberDto;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are packed into this parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is a contract with the Parcel constructor below. A new field must go in
        // at the same position in both methods, or every later field is read from the wrong slot.
        dest.writeValue(this.userId);
        dest.writeValue(this.totalNum);
        dest.writeValue(this.id);
        dest.writeValue(this.isDelete);
        // The two Long timestamps also go through writeValue, so an unset time is restored as null
        // rather than as 0.
        dest.writeValue(this.createTime);
        dest.writeValue(this.create_time);
        dest.writeValue(this.appointmentId);
        dest.writeValue(this.hospitalId);
        dest.writeValue(this.companyId);
        dest.writeValue(this.memberId);
        dest.writeValue(this.status);
        // writeParcelable stores the nested object's class name before its contents and passes
        // flags on to that object's own writeToParcel. A null field is written as a null marker.
        dest.writeParcelable(this.activityBeforeAppointmentDto, flags);
        dest.writeParcelable(this.memberDto, flags);
        dest.writeParcelable(this.companyHospitalDto, flags);
        dest.writeParcelable(this.hospitalDto, flags);
        dest.writeParcelable(this.activityAppointmentDto, flags);
        dest.writeParcelable(this.doctorDto, flags);
    }

    /**
     * Invoked by CREATOR.createFromParcel, and mirrors writeToParcel step for step.
     */
    protected AlreadyReservationBean(Parcel in) {
        // readValue returns an Object whose type comes from the tag written earlier. The Integer
        // and Long casts only hold while the order matches writeToParcel; a Long tag read into an
        // Integer slot would throw ClassCastException.
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isDelete = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.create_time = (Long) in.readValue(Long.class.getClassLoader());
        this.appointmentId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hospitalId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.companyId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.memberId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        // readParcelable resolves the class name found in the parcel through the given loader and
        // builds the object with that class's CREATOR. Where null was written, it returns null.
        this.activityBeforeAppointmentDto = in.readParcelable(ActivityBeforeAppointmentDtoDTO.class.getClassLoader());
        this.memberDto = in.readParcelable(MemberDtoDTO.class.getClassLoader());
        this.companyHospitalDto = in.readParcelable(CompanyHospitalDtoDTO.class.getClassLoader());
        this.hospitalDto = in.readParcelable(HospitalDtoBean.class.getClassLoader());
        this.activityAppointmentDto = in.readParcelable(ActivityAppointmentDtoBean.class.getClassLoader());
        this.doctorDto = in.readParcelable(DoctorInfoBean.class.getClassLoader());
    }

    /**
     * Android looks up a public static final field named CREATOR when it unparcels this type.
     * Renaming or removing the field breaks reading the object back.
     */
    public static final Creator<AlreadyReservationBean> CREATOR = new Creator<AlreadyReservationBean>() {
        @Override
        public AlreadyReservationBean createFromParcel(Parcel source) {
            return new AlreadyReservationBean(source);
        }

        @Override
        public AlreadyReservationBean[] newArray(int size) {
            // Only allocates the array that Parcel's typed-array reads need; every slot starts as
            // null.
            return new AlreadyReservationBean[size];
        }
    };

    /**
     * Parcelable holder for the activityBeforeAppointmentDto field. It holds two nullable
     * Integers, a String name and a nullable Long expirationDate.
     */
    public static class ActivityBeforeAppointmentDtoDTO implements Parcelable {

        private Integer totalNum;
        private Integer id;
        private String name;
        private Long expirationDate;

        public ActivityBeforeAppointmentDtoDTO() {
        }

        public Long getExpirationDate() {
            return expirationDate;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getTotalNum() {
            return totalNum;
        }

        public void setExpirationDate(Long expirationDate) {
            this.expirationDate = expirationDate;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotalNum(Integer totalNum) {
            this.totalNum = totalNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.totalNum);
            dest.writeValue(this.id);
            // writeString encodes null as a special length, so readString returns null for an
            // unset name instead of an empty string.
            dest.writeString(this.name);
            dest.writeValue(this.expirationDate);
        }

        protected ActivityBeforeAppointmentDtoDTO(Parcel in) {
            this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.name = in.readString();
            // expirationDate is read after name. If only one of these lines moved, readValue would
            // try to read the string's bytes as a tagged value.
            this.expirationDate = (Long) in.readValue(Long.class.getClassLoader());
        }

        public static final Creator<ActivityBeforeAppointmentDtoDTO> CREATOR = new Creator<ActivityBeforeAppointmentDtoDTO>() {
            @Override
            public ActivityBeforeAppointmentDtoDTO createFromParcel(Parcel source) {
                return new ActivityBeforeAppointmentDtoDTO(source);
            }

            @Override
            public ActivityBeforeAppointmentDtoDTO[] newArray(int size) {
                return new ActivityBeforeAppointmentDtoDTO[size];
            }
        };
    }

    /**
     * Parcelable holder for the memberDto field. totalNum and id are nullable Integers, written
     * with tags, followed by the name and headImageUrl Strings.
     */
    public static class MemberDtoDTO implements Parcelable {

        private Integer totalNum;
        private Integer id;
        private String name;
        private String headImageUrl;

        public MemberDtoDTO() {
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getTotalNum() {
            return totalNum;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotalNum(Integer totalNum) {
            this.totalNum = totalNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.totalNum);
            dest.writeValue(this.id);
            dest.writeString(this.name);
            dest.writeString(this.headImageUrl);
        }

        /**
         * Reads in the same four-step order as writeToParcel above. Inserting a field in only one
         * of the two methods shifts headImageUrl into name or beyond the written data.
         */
        protected MemberDtoDTO(Parcel in) {
            this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.name = in.readString();
            this.headImageUrl = in.readString();
        }

        public static final Creator<MemberDtoDTO> CREATOR = new Creator<MemberDtoDTO>() {
            @Override
            public MemberDtoDTO createFromParcel(Parcel source) {
                return new MemberDtoDTO(source);
            }

            @Override
            public MemberDtoDTO[] newArray(int size) {
                return new MemberDtoDTO[size];
            }
        };
    }

    /**
     * Parcelable holder for the companyHospitalDto field. Two nullable Integers, totalNum and
     * hospitalId, are followed by the hospitalName and phone Strings.
     */
    public static class CompanyHospitalDtoDTO implements Parcelable {

        private Integer totalNum;
        private Integer hospitalId;
        private String hospitalName;
        private String phone;

        public CompanyHospitalDtoDTO() {
        }

        public Integer getHospitalId() {
            return hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getPhone() {
            return phone;
        }

        public Integer getTotalNum() {
            return totalNum;
        }

        public void setHospitalId(Integer hospitalId) {
            this.hospitalId = hospitalId;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setTotalNum(Integer totalNum) {
            this.totalNum = totalNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.totalNum);
            dest.writeValue(this.hospitalId);
            dest.writeString(this.hospitalName);
            dest.writeString(this.phone);
        }

        /**
         * Mirrors the writes above. hospitalName and phone are both Strings, so swapping them
         * would compile and run but exchange the values.
         */
        protected CompanyHospitalDtoDTO(Parcel in) {
            this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
            this.hospitalId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.hospitalName = in.readString();
            this.phone = in.readString();
        }

        public static final Creator<CompanyHospitalDtoDTO> CREATOR = new Creator<CompanyHospitalDtoDTO>() {
            @Override
            public CompanyHospitalDtoDTO createFromParcel(Parcel source) {
                return new CompanyHospitalDtoDTO(source);
            }

            @Override
            public CompanyHospitalDtoDTO[] newArray(int size) {
                return new CompanyHospitalDtoDTO[size];
            }
        };
    }

    /**
     * Parcelable holder for the activityAppointmentDto field, with only totalNum and id.
     */
    public static class ActivityAppointmentDtoBean implements Parcelable {

        private Integer totalNum;
        private Integer id;

        public ActivityAppointmentDtoBean() {
        }

        public Integer getId() {
            return id;
        }

        public Integer getTotalNum() {
            return totalNum;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setTotalNum(Integer totalNum) {
            this.totalNum = totalNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // With totalNum 3 and id null, this writes an Integer tag with 3 and then a null tag.
            // The constructor below reads them back as 3 and null.
            dest.writeValue(this.totalNum);
            dest.writeValue(this.id);
        }

        protected ActivityAppointmentDtoBean(Parcel in) {
            this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Creator<ActivityAppointmentDtoBean> CREATOR = new Creator<ActivityAppointmentDtoBean>() {
            @Override
            public ActivityAppointmentDtoBean createFromParcel(Parcel source) {
                return new ActivityAppointmentDtoBean(source);
            }

            @Override
            public ActivityAppointmentDtoBean[] newArray(int size) {
                return new ActivityAppointmentDtoBean[size];
            }
        };
    }

    /**
     * Parcelable holder for the doctorDto field. Unlike the other nested types, its id is a
     * String, so id and inviteCode both go through writeString rather than writeValue.
     */
    public static class DoctorInfoBean implements Parcelable {

        public DoctorInfoBean() {
        }

        private String id;
        private String inviteCode;

        public String getId() {
            return id;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.inviteCode);
        }

        /**
         * Reads id before inviteCode, the same order writeToParcel uses. Both are Strings, so a
         * mismatch would silently swap them.
         */
        protected DoctorInfoBean(Parcel in) {
            this.id = in.readString();
            this.inviteCode = in.readString();
        }

        public static final Creator<DoctorInfoBean> CREATOR = new Creator<DoctorInfoBean>() {
            @Override
            public DoctorInfoBean createFromParcel(Parcel source) {
                // Unparcels a single doctorDto; AlreadyReservationBean's constructor reaches it
                // through readParcelable.
                return new DoctorInfoBean(source);
            }

            @Override
            public DoctorInfoBean[] newArray(int size) {
                return new DoctorInfoBean[size];
            }
        };
    }
}
