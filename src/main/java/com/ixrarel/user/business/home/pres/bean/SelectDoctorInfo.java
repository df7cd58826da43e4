/*
 * Carries one doctor record, with nested hospital, department, title and service-settings records,
 * and lets it travel between Android components as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, and each nested bean keeps the same rule
 * with its own CREATOR. Several fields are declared further down among the accessors, but their
 * place in the stream is set by writeToParcel, not by where they are declared. Apart from that,
 * the class is plain getters and setters.
 */
package com.ixrarel.user.business.home.pres.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Some values appear twice under camel-case and underscore names (createTime and create_time,
 * doctorTitleId and doctor_title_id, isAuth and is_auth). Each pair is two separate fields,
 * parcelled separately, and no method in this class copies one into the other.
 */
public class SelectDoctorInfo implements Parcelable {

    private String token;
    private int totalNum;
    private long id;
    private long createTime;
    private long create_time;
    private String loginName;
    private String nickName;
    private String ryId;
    private String ryToken;
    private String unionId;
    /**
     * ChargeAdapter passes this to the image loader for the row's head picture.
     */
    private String headImageUrl;
    private int hospitalId;
    private HospitalDtoBean hospitalDto;
    /**
     * ChargeAdapter shortens this when it is longer than 14 characters and leaves the view
     * untouched when it is null.
     */
    private String hospitalName;
    private int departmentId;
    private String departmentName;
    private DepartmentDtoBean departmentDto;
    private int doctorTitleId;
    private int doctor_title_id;
    private DoctorTitleDtoBean doctorTitleDto;
    private String positionName;
    private int isAuth;
    private int is_auth;
    /**
     * ChargeAdapter treats 1 and 2 as two badge kinds and hides the badge for any other value.
     */
    private int isExpert;
    private int isTip;
    private String inviteCode;
    private int sex;
    private int isUse;
    private int isOnline;
    private String areaName;
    private int preferential;
    /**
     * ChargeAdapter reads the price through this object on every bind, so entries shown there must
     * carry one.
     */
    private ServConfigBean servConfig;
    private String doctorSign;

    public SelectDoctorInfo() {
    }

    /**
     * Rebuilds an instance by reading each field in the same order and with the same type that
     * writeToParcel used. Inserting, removing or reordering a field on only one side shifts every
     * later read, so both methods must change together.
     */
    protected SelectDoctorInfo(Parcel in) {
        token = in.readString();
        totalNum = in.readInt();
        // id and both creation times are longs and use readLong. Reading any of them as an int
        // would misalign every field after it.
        id = in.readLong();
        createTime = in.readLong();
        create_time = in.readLong();
        loginName = in.readString();
        nickName = in.readString();
        ryId = in.readString();
        ryToken = in.readString();
        unionId = in.readString();
        headImageUrl = in.readString();
        hospitalId = in.readInt();
        // The bean's class loader lets readParcelable find that bean's CREATOR. A null written by
        // writeParcelable comes back as null.
        hospitalDto = in.readParcelable(HospitalDtoBean.class.getClassLoader());
        hospitalName = in.readString();
        departmentId = in.readInt();
        departmentName = in.readString();
        departmentDto = in.readParcelable(DepartmentDtoBean.class.getClassLoader());
        doctorTitleId = in.readInt();
        doctor_title_id = in.readInt();
        doctorTitleDto = in.readParcelable(DoctorTitleDtoBean.class.getClassLoader());
        positionName = in.readString();
        isAuth = in.readInt();
        is_auth = in.readInt();
        isExpert = in.readInt();
        isTip = in.readInt();
        inviteCode = in.readString();
        sex = in.readInt();
        isUse = in.readInt();
        isOnline = in.readInt();
        // From here on the reads cover fields declared lower in the class, matching the tail of
        // writeToParcel from doctorSign onward.
        doctorSign = in.readString();
        qrCodeUrl = in.readString();
        introduce = in.readString();
        remark = in.readString();
        goodAt = in.readString();
        ryUserId = in.readString();
        departPhone = in.readString();
        areaName = in.readString();
        preferential = in.readInt();
        // Read last because it is written last, and its price travels inside the nested bean as a
        // double.
        servConfig = in.readParcelable(ServConfigBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeInt(totalNum);
        dest.writeLong(id);
        dest.writeLong(createTime);
        dest.writeLong(create_time);
        dest.writeString(loginName);
        dest.writeString(nickName);
        dest.writeString(ryId);
        dest.writeString(ryToken);
        dest.writeString(unionId);
        dest.writeString(headImageUrl);
        dest.writeInt(hospitalId);
        // writeParcelable records the nested object's class name before the object's own fields so
        // the reader can find its CREATOR. A null nested object writes only a null marker.
        dest.writeParcelable(hospitalDto, flags);
        dest.writeString(hospitalName);
        dest.writeInt(departmentId);
        dest.writeString(departmentName);
        dest.writeParcelable(departmentDto, flags);
        dest.writeInt(doctorTitleId);
        dest.writeInt(doctor_title_id);
        dest.writeParcelable(doctorTitleDto, flags);
        dest.writeString(positionName);
        dest.writeInt(isAuth);
        dest.writeInt(is_auth);
        dest.writeInt(isExpert);
        dest.writeInt(isTip);
        dest.writeString(inviteCode);
        dest.writeInt(sex);
        dest.writeInt(isUse);
        dest.writeInt(isOnline);
        // doctorSign comes before the six strings from qrCodeUrl to departPhone, and all seven
        // must keep this order to line up with the reads.
        dest.writeString(doctorSign);
        dest.writeString(qrCodeUrl);
        dest.writeString(introduce);
        dest.writeString(remark);
        dest.writeString(goodAt);
        dest.writeString(ryUserId);
        dest.writeString(departPhone);
        dest.writeString(areaName);
        dest.writeInt(preferential);
        dest.writeParcelable(servConfig, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field to rebuild instances. createFromParcel delegates
     * to the protected constructor, and newArray returns an array of nulls of the requested
     * length.
     */
    public static final Creator<SelectDoctorInfo> CREATOR = new Creator<SelectDoctorInfo>() {
        @Override
        public SelectDoctorInfo createFromParcel(Parcel in) {
            return new SelectDoctorInfo(in);
        }

        @Override
        public SelectDoctorInfo[] newArray(int size) {
            return new SelectDoctorInfo[size];
        }
    };

    public String getDepartPhone() {
        return departPhone;
    }

    public void setDepartPhone(String departPhone) {
        this.departPhone = departPhone;
    }

    /**
     * Although declared here among the accessors, these fields are still parcelled, and their slot
     * in the stream comes from writeToParcel.
     */
    private String ryUserId;
    private String departPhone;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    /**
     * Like the fields above, these four are parcelled in writeToParcel's order, between doctorSign
     * and ryUserId.
     */
    private String qrCodeUrl;
    private String introduce;
    private String remark;
    private String goodAt;


    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getDoctorSign() {
        return doctorSign;
    }

    public void setDoctorSign(String doctorSign) {
        this.doctorSign = doctorSign;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Backs the underscore-named creation time, which is kept apart from getCreateTime and
     * parcelled separately.
     */
    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRyId() {
        return ryId;
    }

    public void setRyId(String ryId) {
        this.ryId = ryId;
    }

    public String getRyToken() {
        return ryToken;
    }

    public void setRyToken(String ryToken) {
        this.ryToken = ryToken;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public HospitalDtoBean getHospitalDto() {
        return hospitalDto;
    }

    public void setHospitalDto(HospitalDtoBean hospitalDto) {
        this.hospitalDto = hospitalDto;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public DepartmentDtoBean getDepartmentDto() {
        return departmentDto;
    }

    public void setDepartmentDto(DepartmentDtoBean departmentDto) {
        this.departmentDto = departmentDto;
    }

    public int getDoctorTitleId() {
        return doctorTitleId;
    }

    public void setDoctorTitleId(int doctorTitleId) {
        this.doctorTitleId = doctorTitleId;
    }

    /**
     * Backs the underscore-named title id, which is separate from getDoctorTitleId.
     */
    public int getDoctor_title_id() {
        return doctor_title_id;
    }

    public void setDoctor_title_id(int doctor_title_id) {
        this.doctor_title_id = doctor_title_id;
    }

    public DoctorTitleDtoBean getDoctorTitleDto() {
        return doctorTitleDto;
    }

    public void setDoctorTitleDto(DoctorTitleDtoBean doctorTitleDto) {
        this.doctorTitleDto = doctorTitleDto;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    /**
     * Backs the underscore-named auth flag, which is separate from getIsAuth.
     */
    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getIsExpert() {
        return isExpert;
    }

    public void setIsExpert(int isExpert) {
        this.isExpert = isExpert;
    }

    public int getIsTip() {
        return isTip;
    }

    public void setIsTip(int isTip) {
        this.isTip = isTip;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getPreferential() {
        return preferential;
    }

    public void setPreferential(int preferential) {
        this.preferential = preferential;
    }

    /**
     * Returns the held object itself, so changing its fields changes this record too.
     */
    public ServConfigBean getServConfig() {
        return servConfig;
    }

    public void setServConfig(ServConfigBean servConfig) {
        this.servConfig = servConfig;
    }

    public String getRyUserId() {
        return ryUserId;
    }

    public void setRyUserId(String ryUserId) {
        this.ryUserId = ryUserId;
    }



    /**
     * Nested hospital record, parcelled as totalNum, id, name and level, in the same order on both
     * sides.
     */
    public static class HospitalDtoBean implements Parcelable {

        private int totalNum;
        private int id;
        private String name;
        private int level;

        public HospitalDtoBean() {
        }

        /**
         * The reads must match writeToParcel's order, with three ints around one string.
         */
        protected HospitalDtoBean(Parcel in) {
            totalNum = in.readInt();
            id = in.readInt();
            name = in.readString();
            level = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(totalNum);
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(level);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<HospitalDtoBean> CREATOR = new Creator<HospitalDtoBean>() {
            @Override
            public HospitalDtoBean createFromParcel(Parcel in) {
                return new HospitalDtoBean(in);
            }

            @Override
            public HospitalDtoBean[] newArray(int size) {
                return new HospitalDtoBean[size];
            }
        };

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    /**
     * Nested department record, parcelled as totalNum, id, name and imageUrl, in that order.
     */
    public static class DepartmentDtoBean implements Parcelable {

        private int totalNum;
        private int id;
        private String name;
        private String imageUrl;

        public DepartmentDtoBean() {
        }

        /**
         * Two ints then two strings, matching writeToParcel.
         */
        protected DepartmentDtoBean(Parcel in) {
            totalNum = in.readInt();
            id = in.readInt();
            name = in.readString();
            imageUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(totalNum);
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(imageUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DepartmentDtoBean> CREATOR = new Creator<DepartmentDtoBean>() {
            @Override
            public DepartmentDtoBean createFromParcel(Parcel in) {
                return new DepartmentDtoBean(in);
            }

            @Override
            public DepartmentDtoBean[] newArray(int size) {
                return new DepartmentDtoBean[size];
            }
        };

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * Nested title record, parcelled as totalNum, id, name, type and level, in that order.
     */
    public static class DoctorTitleDtoBean implements Parcelable {

        private int totalNum;
        private int id;
        private String name;
        private int type;
        private int level;

        public DoctorTitleDtoBean() {
        }

        /**
         * The order and types must match writeToParcel, with the name string between two ints on
         * one side and two on the other.
         */
        protected DoctorTitleDtoBean(Parcel in) {
            totalNum = in.readInt();
            id = in.readInt();
            name = in.readString();
            type = in.readInt();
            level = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(totalNum);
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(type);
            dest.writeInt(level);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DoctorTitleDtoBean> CREATOR = new Creator<DoctorTitleDtoBean>() {
            @Override
            public DoctorTitleDtoBean createFromParcel(Parcel in) {
                return new DoctorTitleDtoBean(in);
            }

            @Override
            public DoctorTitleDtoBean[] newArray(int size) {
                return new DoctorTitleDtoBean[size];
            }
        };

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    /**
     * Nested service settings holding totalNum, id and a double price, parcelled in that order.
     */
    public static class ServConfigBean implements Parcelable {

        private int totalNum;
        private int id;
        private double price;

        public ServConfigBean() {
        }

        protected ServConfigBean(Parcel in) {
            totalNum = in.readInt();
            id = in.readInt();
            // Uses readDouble to match writeDouble, so fractional prices survive the round trip.
            price = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(totalNum);
            dest.writeInt(id);
            dest.writeDouble(price);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ServConfigBean> CREATOR = new Creator<ServConfigBean>() {
            @Override
            public ServConfigBean createFromParcel(Parcel in) {
                return new ServConfigBean(in);
            }

            @Override
            public ServConfigBean[] newArray(int size) {
                return new ServConfigBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Boxes the stored double into a Double, which is never null because the field is
         * primitive. A comparison such as ChargeAdapter's != 0 unboxes it again.
         */
        public Double getPrice() {
            return price;
        }

        /**
         * Takes an int that is widened to double on assignment, so 25 is stored as 25.0, and a
         * fractional price cannot be set through this method.
         */
        public void setPrice(int price) {
            this.price = price;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }
    }
}
