/*
 * Models one examination report and makes the whole object tree Parcelable. A report holds user,
 * member and doctor summaries, an exam time and image, report text, a remark, an image URL list
 * and two creation timestamps. The outer writeToParcel first writes the three nested objects
 * through writeParcelable, which calls each nested type's own writeToParcel, then writes the
 * scalar fields, the URL list and doctorId. The protected constructor reads everything back in
 * that exact sequence. Each nested class follows the same pattern with its own CREATOR, so a
 * change to any field list has to be made in both the writer and the reader of that class.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RePortBean implements Parcelable {
    private UserDtoBean userDto;
    private MemberDtoBean memberDto;
    private DoctorDtoBean doctorDto;
    private int memberId;
    /**
     * The exam time is a string, passed through without parsing or formatting.
     */
    private String examTime;
    private String name;
    /**
     * A single image reference kept apart from the urls list; each is parcelled on its own.
     */
    private String examImage1;


    private String reportContent;
    private String remark;
    /**
     * userId and doctorId are strings, while memberId and id are ints. The parcel uses writeString
     * and readString for these two, so changing either type means changing both calls.
     */
    private String userId;
    private int id;
    private int isDelete;
    /**
     * Two creation timestamps with different names are both kept and both parcelled as longs; this
     * class derives neither one from the other.
     */
    private long createTime;
    private long create_time;
    /**
     * This list may be null: writeStringList stores a null list as a marker that
     * createStringArrayList turns back into null. A non-null list comes back as a new ArrayList.
     */
    private List<String> urls;
    private String doctorId;


    public UserDtoBean getUserDto() {
        return userDto;
    }

    public void setUserDto(UserDtoBean userDto) {
        this.userDto = userDto;
    }

    public MemberDtoBean getMemberDto() {
        return memberDto;
    }

    public void setMemberDto(MemberDtoBean memberDto) {
        this.memberDto = memberDto;
    }

    public DoctorDtoBean getDoctorDto() {
        return doctorDto;
    }

    public void setDoctorDto(DoctorDtoBean doctorDto) {
        this.doctorDto = doctorDto;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExamImage1() {
        return examImage1;
    }

    public void setExamImage1(String examImage1) {
        this.examImage1 = examImage1;
    }

    public String getReportContent() {
        return reportContent;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }



    /**
     * A summary of the report's user, with the boolean flag parcelled as one byte.
     */
    public static class UserDtoBean implements Parcelable {
        private String nickName;
        private String headImageUrl;
        private boolean isCustomer;
        private int id;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public boolean isIsCustomer() {
            return isCustomer;
        }

        public void setIsCustomer(boolean isCustomer) {
            this.isCustomer = isCustomer;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.nickName);
            dest.writeString(this.headImageUrl);
            // The boolean is packed as a single byte, 1 for true and 0 for false. The constructor
            // reads it with a nonzero test, so a byte of 1 gives true and 0 gives false.
            dest.writeByte(this.isCustomer ? (byte) 1 : (byte) 0);
            dest.writeInt(this.id);
        }

        public UserDtoBean() {
        }

        protected UserDtoBean(Parcel in) {
            this.nickName = in.readString();
            this.headImageUrl = in.readString();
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
     * A member summary with a name and an int id, parcelled as name then id.
     */
    public static class MemberDtoBean implements Parcelable {
        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public MemberDtoBean() {
        }

        protected MemberDtoBean(Parcel in) {
            this.name = in.readString();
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
     * The doctor summary used by reports. It differs from the one nested in PulmonaryFuncListBean
     * by having a string id and extra fields, and because the nested class name is written into
     * the parcel, the two are not interchangeable despite sharing a simple name.
     */
    public static class DoctorDtoBean implements Parcelable {
        private int totalNum;
        private String id;
        private String nickName;
        private String headImageUrl;
        private int isExpert;
        private int preferential;

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public int getIsExpert() {
            return isExpert;
        }

        public void setIsExpert(int isExpert) {
            this.isExpert = isExpert;
        }

        public int getPreferential() {
            return preferential;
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
            // totalNum is written first, ahead of the string id. The constructor likewise reads an
            // int first, so reordering only one side would shift every following value.
            dest.writeInt(this.totalNum);
            dest.writeString(this.id);
            dest.writeString(this.nickName);
            dest.writeString(this.headImageUrl);
            dest.writeInt(this.isExpert);
            dest.writeInt(this.preferential);
        }

        public DoctorDtoBean() {
        }

        /**
         * Mirrors writeToParcel: an int, three strings, then two ints.
         */
        protected DoctorDtoBean(Parcel in) {
            this.totalNum = in.readInt();
            this.id = in.readString();
            this.nickName = in.readString();
            this.headImageUrl = in.readString();
            this.isExpert = in.readInt();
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


    /**
     * Returns 0; no field, nested ones included, is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The nested objects come first. For each one, writeParcelable writes its class name and then
     * calls its writeToParcel with the same flags, or writes a null marker when it is null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.userDto, flags);
        dest.writeParcelable(this.memberDto, flags);
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeInt(this.memberId);
        dest.writeString(this.examTime);
        dest.writeString(this.name);
        dest.writeString(this.examImage1);
        dest.writeString(this.reportContent);
        dest.writeString(this.remark);
        dest.writeString(this.userId);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.create_time);
        // Written as a length followed by each string, and paired with createStringArrayList in
        // the constructor.
        dest.writeStringList(this.urls);
        dest.writeString(this.doctorId);
    }

    public RePortBean() {
    }

    /**
     * Each read matches one write in writeToParcel, position for position: three parcelables, an
     * int, six strings, two ints, two longs, a string list and a string.
     */
    protected RePortBean(Parcel in) {
        this.userDto = in.readParcelable(UserDtoBean.class.getClassLoader());
        this.memberDto = in.readParcelable(MemberDtoBean.class.getClassLoader());
        // DoctorDtoBean here refers to the class nested in this file, so the loader and the type
        // read back are the report version of the doctor summary.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.memberId = in.readInt();
        this.examTime = in.readString();
        this.name = in.readString();
        this.examImage1 = in.readString();
        this.reportContent = in.readString();
        this.remark = in.readString();
        this.userId = in.readString();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.create_time = in.readLong();
        this.urls = in.createStringArrayList();
        this.doctorId = in.readString();
    }

    /**
     * Parcel needs this to rebuild a report, for example when reading it from an Intent extra;
     * createFromParcel only delegates to the protected constructor.
     */
    public static final Parcelable.Creator<RePortBean> CREATOR = new Parcelable.Creator<RePortBean>() {
        @Override
        public RePortBean createFromParcel(Parcel source) {
            return new RePortBean(source);
        }

        @Override
        public RePortBean[] newArray(int size) {
            return new RePortBean[size];
        }
    };
}
