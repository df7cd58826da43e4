/*
 * Holds one order record together with its doctor, user, member and hospital parts, and lets the
 * whole object tree pass through an Android Parcel, for example in an Intent or Bundle. Each type
 * here follows the same pattern: a no-argument constructor and setters to build it in code, a
 * writeToParcel that writes every field in a fixed order, a protected constructor that reads them
 * back in that same order, and a static CREATOR the platform uses to rebuild instances. The outer
 * writeToParcel passes each nested object to writeParcelable, which calls that object's own
 * writeToParcel. One call therefore flattens the whole graph, and one createFromParcel rebuilds
 * it.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level order record. The declaration order of its fields does not matter to parceling. What
 * matters is the sequence in writeToParcel and in the Parcel constructor, which must match entry
 * for entry.
 */
public class SingleAskBean implements Parcelable {
    private String orderNumber;
    private String tradeName;
    private int memberId;
    private int orderType;
    private int orderStatus;
    private int payType;
    private int payStatus;
    /**
     * Stored and parceled as a 64-bit double with no rounding, so a value such as 12.5 comes back
     * exactly as 12.5 after a parcel round trip.
     */
    private double money;
    private int count;
    private int checkStatus;
    private String payInfo;
    private String orderInfo;
    private int isUse;
    private String time;
    private int serviceType;
    private String remark;
    private String inviteCode;
    private int servCount;
    private int usedMonth;
    /**
     * Kept as a long and parceled with writeLong/readLong, so the full 64-bit value survives;
     * other code decides what the number means.
     */
    private long paymentDate;
    private String diseaseDesc;
    /**
     * These four nested objects start as null and may stay null. writeParcelable and
     * readParcelable carry a null through, so code that reads them after unparceling must still
     * check for null.
     */
    private DoctorDtoBean doctorDto;
    private UserDtoBean userDto;
    private MemberBean member;
    private HospitalDtoBeanX hospitalDto;
    private int effectiveCount;
    private String formatTime;
    private int userId;
    private int doctorId;
    private int id;
    /**
     * Two pairs of timestamp fields, createTime/lastUpdateTime and create_time/last_update_time,
     * are stored separately. Setting one never changes its counterpart, and all four are parceled
     * as independent longs.
     */
    private long createTime;
    private long lastUpdateTime;
    private long create_time;
    private long last_update_time;
    /**
     * Public and accessed directly, with no getter or setter. It may be null. writeStringList and
     * createStringArrayList keep null as null and keep an empty list empty.
     */
    public List<String> orderUserIntroduce;
    /**
     * Leaves every int, long and double at zero and every reference at null. Values are then
     * filled in with setters. The unparceling path uses the protected Parcel constructor instead.
     */
    public SingleAskBean() {
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns only the camel-case createTime; the separately stored create_time is returned by
     * getCreate_time below.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Returns the create_time field, which is independent of createTime; the two can hold
     * different values.
     */
    public long getCreate_time() {
        return create_time;
    }

    public String getDiseaseDesc() {
        return diseaseDesc;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it also change this
     * record.
     */
    public DoctorDtoBean getDoctorDto() {
        return doctorDto;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public int getEffectiveCount() {
        return effectiveCount;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public HospitalDtoBeanX getHospitalDto() {
        return hospitalDto;
    }

    public int getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getIsUse() {
        return isUse;
    }

    /**
     * Returns lastUpdateTime, which, like createTime, has a separate snake_case twin read through
     * getLast_update_time.
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getLast_update_time() {
        return last_update_time;
    }

    public MemberBean getMember() {
        return member;
    }

    public int getMemberId() {
        return memberId;
    }

    /**
     * Returns the stored double as is; any formatting or currency rounding is left to the caller.
     */
    public double getMoney() {
        return money;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getPayType() {
        return payType;
    }

    public long getPaymentDate() {
        return paymentDate;
    }

    public String getRemark() {
        return remark;
    }

    public int getServCount() {
        return servCount;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getTime() {
        return time;
    }

    public String getTradeName() {
        return tradeName;
    }

    public int getUsedMonth() {
        return usedMonth;
    }

    public UserDtoBean getUserDto() {
        return userDto;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Like every setter in this file, it stores the argument as given, with no range check or
     * validation; negative counts or statuses are accepted.
     */
    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDiseaseDesc(String diseaseDesc) {
        this.diseaseDesc = diseaseDesc;
    }

    /**
     * Plain assignment shares the caller's object instead of copying it, so later changes to that
     * DoctorDtoBean show through this record until it is parceled.
     */
    public void setDoctorDto(DoctorDtoBean doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setEffectiveCount(int effectiveCount) {
        this.effectiveCount = effectiveCount;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setHospitalDto(HospitalDtoBeanX hospitalDto) {
        this.hospitalDto = hospitalDto;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLast_update_time(long last_update_time) {
        this.last_update_time = last_update_time;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    /**
     * Accepts any double, including zero, negatives and NaN; writeDouble later writes the exact
     * bits, so NaN also survives the parcel round trip.
     */
    public void setMoney(double money) {
        this.money = money;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPaymentDate(long paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServCount(int servCount) {
        this.servCount = servCount;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public void setUsedMonth(int usedMonth) {
        this.usedMonth = usedMonth;
    }

    public void setUserDto(UserDtoBean userDto) {
        this.userDto = userDto;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Doctor details attached to an order. It is itself Parcelable and holds three nested
     * Parcelable parts (hospital, department, title) plus a base record, each written with
     * writeParcelable.
     */
    public static class DoctorDtoBean implements Parcelable {
        private String loginName;
        private String nickName;
        private String ryId;
        private String ryToken;
        private String headImageUrl;
        private int hospitalId;
        private HospitalDtoBean hospitalDto;
        private int departmentId;
        private DepartmentDtoBean departmentDto;
        private int doctorTitleId;
        private DoctorTitleDtoBean doctorTitleDto;
        private String positionName;
        private double account;
        private double postalMoney;
        private double totalMoney;
        private int isAuth;
        private int isExpert;
        private int isTip;
        private String inviteCode;
        private int sex;
        private int isUse;
        /**
         * Public, unlike its siblings, so it can be read or written directly as well as through
         * getIsOnline and setIsOnline; both routes use the same field.
         */
        public int isOnline;
        private String doctorSign;
        private String qrCodeUrl;
        private String introduce;
        private String remark;
        private String departPhone;
        private String areaName;
        /**
         * Separate object holding the two qualiUrl/certiUrl strings and an id; null unless set or
         * read from a parcel.
         */
        private DoctorBaseBean doctorBase;
        private int preferential;
        private String token;
        private int id;

        /**
         * Leaves every numeric field at zero and every nested object and string at null.
         */
        public DoctorDtoBean() {
        }

        public double getAccount() {
            return account;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getDepartPhone() {
            return departPhone;
        }

        public DepartmentDtoBean getDepartmentDto() {
            return departmentDto;
        }

        public int getDepartmentId() {
            return departmentId;
        }

        public DoctorBaseBean getDoctorBase() {
            return doctorBase;
        }

        public String getDoctorSign() {
            return doctorSign;
        }

        public DoctorTitleDtoBean getDoctorTitleDto() {
            return doctorTitleDto;
        }

        public int getDoctorTitleId() {
            return doctorTitleId;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public HospitalDtoBean getHospitalDto() {
            return hospitalDto;
        }

        public int getHospitalId() {
            return hospitalId;
        }

        public int getId() {
            return id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public int getIsExpert() {
            return isExpert;
        }

        public int getIsOnline() {
            return isOnline;
        }

        public int getIsTip() {
            return isTip;
        }

        public int getIsUse() {
            return isUse;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPositionName() {
            return positionName;
        }

        public double getPostalMoney() {
            return postalMoney;
        }

        public int getPreferential() {
            return preferential;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public String getRemark() {
            return remark;
        }

        public String getRyId() {
            return ryId;
        }

        public String getRyToken() {
            return ryToken;
        }

        public int getSex() {
            return sex;
        }

        public String getToken() {
            return token;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setAccount(double account) {
            this.account = account;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setDepartPhone(String departPhone) {
            this.departPhone = departPhone;
        }

        public void setDepartmentDto(DepartmentDtoBean departmentDto) {
            this.departmentDto = departmentDto;
        }

        public void setDepartmentId(int departmentId) {
            this.departmentId = departmentId;
        }

        public void setDoctorBase(DoctorBaseBean doctorBase) {
            this.doctorBase = doctorBase;
        }

        public void setDoctorSign(String doctorSign) {
            this.doctorSign = doctorSign;
        }

        public void setDoctorTitleDto(DoctorTitleDtoBean doctorTitleDto) {
            this.doctorTitleDto = doctorTitleDto;
        }

        public void setDoctorTitleId(int doctorTitleId) {
            this.doctorTitleId = doctorTitleId;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        /**
         * Stores the nested HospitalDtoBean reference directly. This type differs from the
         * HospitalDtoBeanX that the outer record uses.
         */
        public void setHospitalDto(HospitalDtoBean hospitalDto) {
            this.hospitalDto = hospitalDto;
        }

        public void setHospitalId(int hospitalId) {
            this.hospitalId = hospitalId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public void setIsExpert(int isExpert) {
            this.isExpert = isExpert;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public void setIsTip(int isTip) {
            this.isTip = isTip;
        }

        public void setIsUse(int isUse) {
            this.isUse = isUse;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public void setPostalMoney(double postalMoney) {
            this.postalMoney = postalMoney;
        }

        public void setPreferential(int preferential) {
            this.preferential = preferential;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRyId(String ryId) {
            this.ryId = ryId;
        }

        public void setRyToken(String ryToken) {
            this.ryToken = ryToken;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        /**
         * Returns 0 because the flattened form carries no file descriptors; the same holds for
         * every describeContents in this file.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString returns null for it, so null strings need no
            // special handling here.
            dest.writeString(this.loginName);
            dest.writeString(this.nickName);
            dest.writeString(this.ryId);
            dest.writeString(this.ryToken);
            dest.writeString(this.headImageUrl);
            dest.writeInt(this.hospitalId);
            // writeParcelable writes the object's class name and then calls its writeToParcel; for
            // null it writes only a null marker, and readParcelable then returns null.
            dest.writeParcelable(this.hospitalDto, flags);
            dest.writeInt(this.departmentId);
            dest.writeParcelable(this.departmentDto, flags);
            dest.writeInt(this.doctorTitleId);
            dest.writeParcelable(this.doctorTitleDto, flags);
            dest.writeString(this.positionName);
            dest.writeDouble(this.account);
            dest.writeDouble(this.postalMoney);
            dest.writeDouble(this.totalMoney);
            dest.writeInt(this.isAuth);
            dest.writeInt(this.isExpert);
            dest.writeInt(this.isTip);
            dest.writeString(this.inviteCode);
            dest.writeInt(this.sex);
            dest.writeInt(this.isUse);
            // isOnline is written between isUse and doctorSign. Reordering this line without also
            // moving the matching readInt would shift every later value.
            dest.writeInt(this.isOnline);
            dest.writeString(this.doctorSign);
            dest.writeString(this.qrCodeUrl);
            dest.writeString(this.introduce);
            dest.writeString(this.remark);
            dest.writeString(this.departPhone);
            dest.writeString(this.areaName);
            dest.writeParcelable(this.doctorBase, flags);
            dest.writeInt(this.preferential);
            dest.writeString(this.token);
            dest.writeInt(this.id);
        }

        /**
         * Rebuilds a DoctorDtoBean by reading exactly the sequence writeToParcel produced, 32
         * entries. If one read is missing or reordered, every later field gets a neighbour's data
         * or the read fails.
         */
        protected DoctorDtoBean(Parcel in) {
            this.loginName = in.readString();
            this.nickName = in.readString();
            this.ryId = in.readString();
            this.ryToken = in.readString();
            this.headImageUrl = in.readString();
            this.hospitalId = in.readInt();
            // The class loader passed here is used to look up the class named in the parcel; using
            // the nested class's own loader lets it find HospitalDtoBean.
            this.hospitalDto = in.readParcelable(HospitalDtoBean.class.getClassLoader());
            this.departmentId = in.readInt();
            this.departmentDto = in.readParcelable(DepartmentDtoBean.class.getClassLoader());
            this.doctorTitleId = in.readInt();
            this.doctorTitleDto = in.readParcelable(DoctorTitleDtoBean.class.getClassLoader());
            this.positionName = in.readString();
            this.account = in.readDouble();
            this.postalMoney = in.readDouble();
            this.totalMoney = in.readDouble();
            this.isAuth = in.readInt();
            this.isExpert = in.readInt();
            this.isTip = in.readInt();
            this.inviteCode = in.readString();
            this.sex = in.readInt();
            this.isUse = in.readInt();
            // Mirrors the writeInt of isOnline in writeToParcel; this keeps the two public and
            // private int flags in the same position on both sides.
            this.isOnline = in.readInt();
            this.doctorSign = in.readString();
            this.qrCodeUrl = in.readString();
            this.introduce = in.readString();
            this.remark = in.readString();
            this.departPhone = in.readString();
            this.areaName = in.readString();
            // Reads the nested base object last among the parcelables, matching where
            // writeToParcel wrote it after areaName.
            this.doctorBase = in.readParcelable(DoctorBaseBean.class.getClassLoader());
            this.preferential = in.readInt();
            this.token = in.readString();
            this.id = in.readInt();
        }

        /**
         * The platform finds this public static final field named CREATOR by reflection when
         * unparceling a DoctorDtoBean, for example from readParcelable in the outer record.
         */
        public static final Creator<DoctorDtoBean> CREATOR = new Creator<DoctorDtoBean>() {
            @Override
            public DoctorDtoBean createFromParcel(Parcel source) {
                return new DoctorDtoBean(source);
            }

            @Override
            public DoctorDtoBean[] newArray(int size) {
                return new DoctorDtoBean[size];
            }
        };

        /**
         * Hospital details under a doctor, with name, level, imageUrl and id. It is a separate
         * class from the outer HospitalDtoBeanX, which carries only name and id, and each field
         * must hold the type that its reader expects.
         */
        public static class HospitalDtoBean implements Parcelable {
            private String name;
            private int level;
            private String imageUrl;
            private int id;

            public HospitalDtoBean() {
            }

            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeInt(this.level);
                dest.writeString(this.imageUrl);
                dest.writeInt(this.id);
            }

            /**
             * Reads the four values in write order; reading id before imageUrl, for example, would
             * take an int from where a string was written.
             */
            protected HospitalDtoBean(Parcel in) {
                this.name = in.readString();
                this.level = in.readInt();
                this.imageUrl = in.readString();
                this.id = in.readInt();
            }

            /**
             * Lets readParcelable inside DoctorDtoBean rebuild this hospital object from the class
             * name stored in the parcel.
             */
            public static final Creator<HospitalDtoBean> CREATOR = new Creator<HospitalDtoBean>() {
                @Override
                public HospitalDtoBean createFromParcel(Parcel source) {
                    return new HospitalDtoBean(source);
                }

                @Override
                public HospitalDtoBean[] newArray(int size) {
                    return new HospitalDtoBean[size];
                }
            };
        }

        /**
         * Department details under a doctor: a name, an image URL and an id, with the same
         * parceling pattern as its siblings.
         */
        public static class DepartmentDtoBean implements Parcelable {
            private String name;
            private String imageUrl;
            private int id;

            public DepartmentDtoBean() {
            }

            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.imageUrl);
                dest.writeInt(this.id);
            }

            /**
             * Reads two strings and then an int, matching writeToParcel entry for entry.
             */
            protected DepartmentDtoBean(Parcel in) {
                this.name = in.readString();
                this.imageUrl = in.readString();
                this.id = in.readInt();
            }

            public static final Creator<DepartmentDtoBean> CREATOR = new Creator<DepartmentDtoBean>() {
                @Override
                public DepartmentDtoBean createFromParcel(Parcel source) {
                    return new DepartmentDtoBean(source);
                }

                @Override
                public DepartmentDtoBean[] newArray(int size) {
                    return new DepartmentDtoBean[size];
                }
            };
        }

        /**
         * Title details under a doctor: a name plus three int values, type, level and id.
         */
        public static class DoctorTitleDtoBean implements Parcelable {
            private String name;
            private int type;
            private int level;
            private int id;

            public DoctorTitleDtoBean() {
            }

            public int getId() {
                return id;
            }

            public int getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeInt(this.type);
                dest.writeInt(this.level);
                dest.writeInt(this.id);
            }

            /**
             * Must read name, type, level, id in exactly this order to undo writeToParcel.
             */
            protected DoctorTitleDtoBean(Parcel in) {
                this.name = in.readString();
                this.type = in.readInt();
                this.level = in.readInt();
                this.id = in.readInt();
            }

            public static final Creator<DoctorTitleDtoBean> CREATOR = new Creator<DoctorTitleDtoBean>() {
                @Override
                public DoctorTitleDtoBean createFromParcel(Parcel source) {
                    return new DoctorTitleDtoBean(source);
                }

                @Override
                public DoctorTitleDtoBean[] newArray(int size) {
                    return new DoctorTitleDtoBean[size];
                }
            };
        }

        /**
         * Holds the two URL strings qualiUrl and certiUrl plus an id; both strings may be null and
         * pass through the parcel as null.
         */
        public static class DoctorBaseBean implements Parcelable {
            private String qualiUrl;
            private String certiUrl;
            private int id;

            public DoctorBaseBean() {
            }

            public String getCertiUrl() {
                return certiUrl;
            }

            public int getId() {
                return id;
            }

            public String getQualiUrl() {
                return qualiUrl;
            }

            public void setCertiUrl(String certiUrl) {
                this.certiUrl = certiUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setQualiUrl(String qualiUrl) {
                this.qualiUrl = qualiUrl;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.qualiUrl);
                dest.writeString(this.certiUrl);
                dest.writeInt(this.id);
            }

            /**
             * Reads back two strings and then an int; the CREATOR below calls this.
             */
            protected DoctorBaseBean(Parcel in) {
                this.qualiUrl = in.readString();
                this.certiUrl = in.readString();
                this.id = in.readInt();
            }

            public static final Creator<DoctorBaseBean> CREATOR = new Creator<DoctorBaseBean>() {
                @Override
                public DoctorBaseBean createFromParcel(Parcel source) {
                    return new DoctorBaseBean(source);
                }

                @Override
                public DoctorBaseBean[] newArray(int size) {
                    return new DoctorBaseBean[size];
                }
            };
        }
    }

    /**
     * User part of an order, with names, ry identifiers, avatar URL, a boolean isCustomer flag and
     * an id.
     */
    public static class UserDtoBean implements Parcelable {
        private String loginName;
        private String nickName;
        private String ryId;
        private String ryToken;
        private String headImageUrl;
        private boolean isCustomer;
        private int id;

        public UserDtoBean() {
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public int getId() {
            return id;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRyId() {
            return ryId;
        }

        public String getRyToken() {
            return ryToken;
        }

        /**
         * Returns the boolean isCustomer field, which is false by default when it was never set or
         * read.
         */
        public boolean isIsCustomer() {
            return isCustomer;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsCustomer(boolean isCustomer) {
            this.isCustomer = isCustomer;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRyId(String ryId) {
            this.ryId = ryId;
        }

        public void setRyToken(String ryToken) {
            this.ryToken = ryToken;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.loginName);
            dest.writeString(this.nickName);
            dest.writeString(this.ryId);
            dest.writeString(this.ryToken);
            dest.writeString(this.headImageUrl);
            // The boolean goes in as a single byte, 1 for true and 0 for false, and is read back
            // with readByte.
            dest.writeByte(this.isCustomer ? (byte) 1 : (byte) 0);
            dest.writeInt(this.id);
        }

        protected UserDtoBean(Parcel in) {
            this.loginName = in.readString();
            this.nickName = in.readString();
            this.ryId = in.readString();
            this.ryToken = in.readString();
            this.headImageUrl = in.readString();
            // Any nonzero byte counts as true, so a written 1 comes back true and a written 0
            // comes back false.
            this.isCustomer = in.readByte() != 0;
            this.id = in.readInt();
        }

        public static final Creator<UserDtoBean> CREATOR = new Creator<UserDtoBean>() {
            @Override
            public UserDtoBean createFromParcel(Parcel source) {
                return new UserDtoBean(source);
            }

            @Override
            public UserDtoBean[] newArray(int size) {
                return new UserDtoBean[size];
            }
        };
    }

    /**
     * Member details tied to an order. Age is kept as a String while height and weight are ints,
     * so each is parceled with a different call.
     */
    public static class MemberBean implements Parcelable {
        private String name;
        private String headImageUrl;
        private int sex;
        private String age;
        private int height;
        private int weight;
        private String idCard;
        private String address;
        private String source;
        private int id;

        public MemberBean() {
        }

        public String getAddress() {
            return address;
        }

        /**
         * Returns age as the stored String, which may be null; no parsing to a number happens
         * here.
         */
        public String getAge() {
            return age;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public int getHeight() {
            return height;
        }

        public int getId() {
            return id;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getSource() {
            return source;
        }

        public int getWeight() {
            return weight;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.headImageUrl);
            dest.writeInt(this.sex);
            dest.writeString(this.age);
            dest.writeInt(this.height);
            dest.writeInt(this.weight);
            dest.writeString(this.idCard);
            dest.writeString(this.address);
            dest.writeString(this.source);
            dest.writeInt(this.id);
        }

        /**
         * Reads the ten entries in write order; sex, height and weight are ints, and age is read
         * as a string to match writeString.
         */
        protected MemberBean(Parcel in) {
            this.name = in.readString();
            this.headImageUrl = in.readString();
            this.sex = in.readInt();
            this.age = in.readString();
            this.height = in.readInt();
            this.weight = in.readInt();
            this.idCard = in.readString();
            this.address = in.readString();
            this.source = in.readString();
            this.id = in.readInt();
        }

        public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
            @Override
            public MemberBean createFromParcel(Parcel source) {
                return new MemberBean(source);
            }

            @Override
            public MemberBean[] newArray(int size) {
                return new MemberBean[size];
            }
        };
    }

    /**
     * Outer hospital reference on the order, holding only a name and an id. It is not
     * interchangeable with the four-field HospitalDtoBean nested under the doctor.
     */
    public static class HospitalDtoBeanX implements Parcelable {
        private String name;
        private int id;

        public HospitalDtoBeanX() {
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeInt(this.id);
        }

        protected HospitalDtoBeanX(Parcel in) {
            this.name = in.readString();
            this.id = in.readInt();
        }

        public static final Creator<HospitalDtoBeanX> CREATOR = new Creator<HospitalDtoBeanX>() {
            @Override
            public HospitalDtoBeanX createFromParcel(Parcel source) {
                return new HospitalDtoBeanX(source);
            }

            @Override
            public HospitalDtoBeanX[] newArray(int size) {
                return new HospitalDtoBeanX[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNumber);
        dest.writeString(this.tradeName);
        dest.writeInt(this.memberId);
        dest.writeInt(this.orderType);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.payType);
        dest.writeInt(this.payStatus);
        dest.writeDouble(this.money);
        dest.writeInt(this.count);
        dest.writeInt(this.checkStatus);
        dest.writeString(this.payInfo);
        dest.writeString(this.orderInfo);
        dest.writeInt(this.isUse);
        dest.writeString(this.time);
        dest.writeInt(this.serviceType);
        dest.writeString(this.remark);
        dest.writeString(this.inviteCode);
        dest.writeInt(this.servCount);
        dest.writeInt(this.usedMonth);
        // paymentDate is the first long; the four time fields follow much later, after the ids.
        dest.writeLong(this.paymentDate);
        dest.writeString(this.diseaseDesc);
        // Each nested object is written with its class name followed by its own fields, so
        // DoctorDtoBean alone adds its 32 entries plus those of its nested parts; a null writes
        // only a marker.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeParcelable(this.userDto, flags);
        dest.writeParcelable(this.member, flags);
        dest.writeParcelable(this.hospitalDto, flags);
        dest.writeInt(this.effectiveCount);
        dest.writeString(this.formatTime);
        dest.writeInt(this.userId);
        dest.writeInt(this.doctorId);
        dest.writeInt(this.id);
        // The four timestamps go in the order createTime, lastUpdateTime, create_time,
        // last_update_time; all are longs, so a mismatched order on the read side would swap
        // values silently.
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        // Writes the list size and then each string; a null list is written as size -1 so that the
        // reader can restore null.
        dest.writeStringList(this.orderUserIntroduce);
    }

    /**
     * Rebuilds the record by reading the 35 entries in the order writeToParcel wrote them,
     * starting with orderNumber and ending with the string list.
     */
    protected SingleAskBean(Parcel in) {
        this.orderNumber = in.readString();
        this.tradeName = in.readString();
        this.memberId = in.readInt();
        this.orderType = in.readInt();
        this.orderStatus = in.readInt();
        this.payType = in.readInt();
        this.payStatus = in.readInt();
        this.money = in.readDouble();
        this.count = in.readInt();
        this.checkStatus = in.readInt();
        this.payInfo = in.readString();
        this.orderInfo = in.readString();
        this.isUse = in.readInt();
        this.time = in.readString();
        this.serviceType = in.readInt();
        this.remark = in.readString();
        this.inviteCode = in.readString();
        this.servCount = in.readInt();
        this.usedMonth = in.readInt();
        this.paymentDate = in.readLong();
        this.diseaseDesc = in.readString();
        // Each nested read names the expected class's loader so that readParcelable can find the
        // class recorded in the parcel; a null marker yields null here.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.userDto = in.readParcelable(UserDtoBean.class.getClassLoader());
        this.member = in.readParcelable(MemberBean.class.getClassLoader());
        this.hospitalDto = in.readParcelable(HospitalDtoBeanX.class.getClassLoader());
        this.effectiveCount = in.readInt();
        this.formatTime = in.readString();
        this.userId = in.readInt();
        this.doctorId = in.readInt();
        this.id = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        // createStringArrayList returns a new ArrayList for a non-negative size and null for the
        // -1 marker, so an empty list stays empty and a null stays null.
        this.orderUserIntroduce = in.createStringArrayList();
    }

    /**
     * Entry point the platform uses to unparcel a SingleAskBean; createFromParcel delegates to the
     * protected constructor, which reads the nested objects in turn.
     */
    public static final Creator<SingleAskBean> CREATOR = new Creator<SingleAskBean>() {
        @Override
        public SingleAskBean createFromParcel(Parcel source) {
            return new SingleAskBean(source);
        }

        @Override
        public SingleAskBean[] newArray(int size) {
            return new SingleAskBean[size];
        }
    };
}
