/*
 * Holds one record that ties a doctor, a user and a member to ids, question and answer text,
 * integer flags and timestamps, and lets Android move it between components inside a Parcel. Each
 * class writes its fields in a fixed order in writeToParcel, and its protected Parcel constructor
 * reads them back in exactly that order. The public static CREATOR in each class rebuilds
 * instances from a Parcel. Nested beans are written with writeParcelable and read with
 * readParcelable, so the whole tree is flattened depth-first into one Parcel. Getters and setters
 * only store and return values and do no checking.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Top-level bean with eighteen fields, and writeToParcel carries all eighteen; a field added here
 * is lost on a Parcel round trip unless it is also written and read in matching positions.
 */
public class RegistrationBean implements Parcelable {

    /**
     * May be null; writeParcelable records a null marker for it and readParcelable then returns
     * null, so a missing doctor survives a round trip as null.
     */
    private DoctorDtoBean doctorDto;
    private UserDtoBean userDto;
    private int orderId;
    private int patientId;
    private String url;
    /**
     * Kept as a plain int and parcelled with writeInt, so any value round-trips unchanged; nothing
     * here limits it to particular values.
     */
    private int isEnd;
    private int memberId;
    private MemberDtoBean memberDto;
    private String answerContent;
    private String question;
    private int userId;
    private int doctorId;
    private int id;
    private int isDelete;
    /**
     * createTime and lastUpdateTime are separate from create_time and last_update_time; each of
     * the four has its own getter, setter and Parcel slot, and setting one never changes another.
     */
    private long createTime;
    private long lastUpdateTime;
    /**
     * Default is 0 until set, and 0 is also what a round trip yields for a bean whose setter was
     * never called.
     */
    private long create_time;
    private long last_update_time;

    public String getAnswerContent() {
        return answerContent;
    }

    public long getCreateTime() {
        return createTime;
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

    public int getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getLast_update_time() {
        return last_update_time;
    }

    public MemberDtoBean getMemberDto() {
        return memberDto;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getPatientId() {
        return patientId;
    }

    public String getQuestion() {
        return question;
    }

    public String getUrl() {
        return url;
    }

    public UserDtoBean getUserDto() {
        return userDto;
    }

    public int getUserId() {
        return userId;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLast_update_time(long last_update_time) {
        this.last_update_time = last_update_time;
    }

    public void setMemberDto(MemberDtoBean memberDto) {
        this.memberDto = memberDto;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserDto(UserDtoBean userDto) {
        this.userDto = userDto;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Doctor profile carried inside the record, with three nested Parcelable beans of its own for
     * hospital, department and title.
     */
    public static class DoctorDtoBean implements Parcelable {

        private String loginName;
        private String nickName;
        private String ryId;
        private String ryToken;
        private String headImageUrl;
        private HospitalDtoBean hospitalDto;
        private DepartmentDtoBean departmentDto;
        /**
         * Stored separately from doctorTitleDto and from that bean's own id; no setter here keeps
         * the two in agreement.
         */
        private int doctorTitleId;
        private DoctorTitleDtoBean doctorTitleDto;
        private String positionName;
        private int isExpert;
        private int preferential;
        private int id;

        public DepartmentDtoBean getDepartmentDto() {
            return departmentDto;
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

        public int getId() {
            return id;
        }

        public int getIsExpert() {
            return isExpert;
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

        public int getPreferential() {
            return preferential;
        }

        public String getRyId() {
            return ryId;
        }

        public String getRyToken() {
            return ryToken;
        }

        public void setDepartmentDto(DepartmentDtoBean departmentDto) {
            this.departmentDto = departmentDto;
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

        public void setHospitalDto(HospitalDtoBean hospitalDto) {
            this.hospitalDto = hospitalDto;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsExpert(int isExpert) {
            this.isExpert = isExpert;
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

        public void setPreferential(int preferential) {
            this.preferential = preferential;
        }

        public void setRyId(String ryId) {
            this.ryId = ryId;
        }

        public void setRyToken(String ryToken) {
            this.ryToken = ryToken;
        }

        /**
         * Hospital details nested in the doctor; its Parcel form is two strings around one int, in
         * the order name, level, imageUrl.
         */
        public static class HospitalDtoBean implements Parcelable {

            private String name;
            private int level;
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public int getLevel() {
                return level;
            }

            public String getName() {
                return name;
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

            /**
             * Returns 0 because no field is a file descriptor, the only content the Parcelable
             * bitmask flags.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order name, level, imageUrl must match the Parcel constructor below exactly,
                // since Parcel stores values without names.
                dest.writeString(this.name);
                dest.writeInt(this.level);
                dest.writeString(this.imageUrl);
            }

            public HospitalDtoBean() {
            }

            /**
             * Reads in the same order writeToParcel wrote; swapping two reads would put the level
             * bytes into imageUrl and misalign everything after.
             */
            protected HospitalDtoBean(Parcel in) {
                this.name = in.readString();
                this.level = in.readInt();
                this.imageUrl = in.readString();
            }

            /**
             * The platform finds this field by its exact name CREATOR when readParcelable meets
             * this class's name in a Parcel.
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
         * Department details nested in the doctor; writes only two strings, name then imageUrl.
         */
        public static class DepartmentDtoBean implements Parcelable {

            private String name;
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getName() {
                return name;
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
            }

            public DepartmentDtoBean() {
            }

            /**
             * Mirror of writeToParcel: name first, then imageUrl.
             */
            protected DepartmentDtoBean(Parcel in) {
                this.name = in.readString();
                this.imageUrl = in.readString();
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
         * Doctor title nested in the doctor; writes a string followed by three ints.
         */
        public static class DoctorTitleDtoBean implements Parcelable {

            private String name;
            private int type;
            private int level;
            private int id;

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
                // Wire order is name, type, level, id; the constructor below reads the same four
                // values in the same order.
                dest.writeString(this.name);
                dest.writeInt(this.type);
                dest.writeInt(this.level);
                dest.writeInt(this.id);
            }

            public DoctorTitleDtoBean() {
            }

            /**
             * Each readInt consumes the next int in the stream, so a round trip of type 2, level
             * 3, id 7 only comes back as 2, 3, 7 because the reads match the write order.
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes thirteen values; the three nested beans go through writeParcelable, which first
         * writes the bean's class name and then calls that bean's own writeToParcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.loginName);
            dest.writeString(this.nickName);
            dest.writeString(this.ryId);
            dest.writeString(this.ryToken);
            dest.writeString(this.headImageUrl);
            // The caller's flags are passed down unchanged so the nested beans see the same write
            // context.
            dest.writeParcelable(this.hospitalDto, flags);
            dest.writeParcelable(this.departmentDto, flags);
            dest.writeInt(this.doctorTitleId);
            dest.writeParcelable(this.doctorTitleDto, flags);
            dest.writeString(this.positionName);
            dest.writeInt(this.isExpert);
            dest.writeInt(this.preferential);
            dest.writeInt(this.id);
        }

        public DoctorDtoBean() {
        }

        /**
         * Reading must follow the thirteen writes above slot by slot, including the three nested
         * beans at positions six, seven and nine.
         */
        protected DoctorDtoBean(Parcel in) {
            this.loginName = in.readString();
            this.nickName = in.readString();
            this.ryId = in.readString();
            this.ryToken = in.readString();
            this.headImageUrl = in.readString();
            // The class loader resolves the class name that writeParcelable stored; a null
            // hospitalDto at write time comes back here as null.
            this.hospitalDto = in.readParcelable(HospitalDtoBean.class.getClassLoader());
            this.departmentDto = in.readParcelable(DepartmentDtoBean.class.getClassLoader());
            this.doctorTitleId = in.readInt();
            this.doctorTitleDto = in.readParcelable(DoctorTitleDtoBean.class.getClassLoader());
            this.positionName = in.readString();
            this.isExpert = in.readInt();
            this.preferential = in.readInt();
            this.id = in.readInt();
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

    /**
     * Account details of the user in the record; its only non-string, non-int field is the boolean
     * isCustomer.
     */
    public static class UserDtoBean implements Parcelable {

        private String loginName;
        private String nickName;
        private String ryId;
        private String ryToken;
        private String headImageUrl;
        private boolean isCustomer;
        private int id;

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
         * Getter for isCustomer, keeping the extra Is prefix from the field name.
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
            // Stores the boolean as one byte, 1 for true and 0 for false.
            dest.writeByte(this.isCustomer ? (byte) 1 : (byte) 0);
            dest.writeInt(this.id);
        }

        public UserDtoBean() {
        }

        protected UserDtoBean(Parcel in) {
            this.loginName = in.readString();
            this.nickName = in.readString();
            this.ryId = in.readString();
            this.ryToken = in.readString();
            this.headImageUrl = in.readString();
            // Any nonzero byte reads as true, so the 1 written for true comes back true and 0
            // comes back false.
            this.isCustomer = in.readByte() != 0;
            this.id = in.readInt();
        }

        public static final Parcelable.Creator<UserDtoBean> CREATOR = new Parcelable.Creator<UserDtoBean>() {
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
     * Member details nested in the record: name, headImageUrl and id, written and read in that
     * order.
     */
    public static class MemberDtoBean implements Parcelable {

        private String name;
        private String headImageUrl;
        private int id;

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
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
            dest.writeString(this.headImageUrl);
            dest.writeInt(this.id);
        }

        public MemberDtoBean() {
        }

        /**
         * Reads two strings then one int, matching writeToParcel above.
         */
        protected MemberDtoBean(Parcel in) {
            this.name = in.readString();
            this.headImageUrl = in.readString();
            this.id = in.readInt();
        }

        public static final Parcelable.Creator<MemberDtoBean> CREATOR = new Parcelable.Creator<MemberDtoBean>() {
            @Override
            public MemberDtoBean createFromParcel(Parcel source) {
                return new MemberDtoBean(source);
            }

            @Override
            public MemberDtoBean[] newArray(int size) {
                return new MemberDtoBean[size];
            }
        };
    }


    /**
     * Returns 0 because none of the fields, nested ones included, hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eighteen fields depth-first: a Parcel starts with doctorDto's class name and its
     * thirteen values, then userDto's class name and seven values, then the record's own ints and
     * strings, memberDto in the middle, and four longs last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeParcelable(this.userDto, flags);
        dest.writeInt(this.orderId);
        dest.writeInt(this.patientId);
        dest.writeString(this.url);
        dest.writeInt(this.isEnd);
        dest.writeInt(this.memberId);
        dest.writeParcelable(this.memberDto, flags);
        dest.writeString(this.answerContent);
        dest.writeString(this.question);
        dest.writeInt(this.userId);
        dest.writeInt(this.doctorId);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        // The four timestamps go out as longs in the order createTime, lastUpdateTime,
        // create_time, last_update_time, and the constructor reads them back in that same order.
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
    }

    public RegistrationBean() {
    }

    /**
     * Reads in exactly the write order; adding or moving a field in only one of the two methods
     * shifts every later read into the wrong field.
     */
    protected RegistrationBean(Parcel in) {
        // Uses the nested class's loader so readParcelable can resolve the class name written for
        // doctorDto; a null written there comes back as null.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.userDto = in.readParcelable(UserDtoBean.class.getClassLoader());
        this.orderId = in.readInt();
        this.patientId = in.readInt();
        this.url = in.readString();
        this.isEnd = in.readInt();
        this.memberId = in.readInt();
        // memberDto sits between memberId and answerContent in the stream, so it must be read here
        // and not grouped with the other nested beans.
        this.memberDto = in.readParcelable(MemberDtoBean.class.getClassLoader());
        this.answerContent = in.readString();
        this.question = in.readString();
        this.userId = in.readInt();
        this.doctorId = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        // The four longs are the last values in the stream, read in the same order they were
        // written.
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
    }

    /**
     * Rebuilds a RegistrationBean from a Parcel by delegating to the protected constructor, which
     * in turn rebuilds each nested bean through that bean's own CREATOR.
     */
    public static final Parcelable.Creator<RegistrationBean> CREATOR = new Parcelable.Creator<RegistrationBean>() {
        @Override
        public RegistrationBean createFromParcel(Parcel source) {
            return new RegistrationBean(source);
        }

        @Override
        public RegistrationBean[] newArray(int size) {
            return new RegistrationBean[size];
        }
    };
}
