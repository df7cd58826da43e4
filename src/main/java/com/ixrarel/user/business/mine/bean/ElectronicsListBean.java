/*
 * Holds one list entry made of ids, an open time, a prescription number, two status ints and four
 * nested records (doctor, request, user, member), and lets the whole tree pass through an Android
 * Parcel. The outer writeToParcel writes its own primitives and string first. It then hands each
 * nested bean to writeParcelable, which runs that bean's own writeToParcel. The protected Parcel
 * constructor reads the values back in the same order and uses each nested class's loader to find
 * its CREATOR. A Parcel carries no field names, so each writeToParcel and its matching constructor
 * must always change together.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ElectronicsListBean implements Parcelable {

    private int userId;
    private int doctorId;
    private int id;
    private int requestId;
    private int memberId;
    /**
     * Written with writeLong and read with readLong, so all 64 bits survive the round trip.
     */
    private long openTime;
    private String prescriptionNumber;
    /**
     * Any of the four nested beans may be null; writeParcelable writes a null marker for it and
     * readParcelable then returns null, so callers of the getters must allow for null.
     */
    private DoctorDtoBean doctorDto;
    private RequestDtoBean requestDto;
    private UserDtoBean userDto;
    private MemberDtoBean memberDto;
    private int readStatus;
    /**
     * Can be read and written directly as well as through getStatus and setStatus; it is the last
     * value in the parcel.
     */
    public int status;



    /**
     * Leaves every int and the long at 0 and every reference null until the setters fill them.
     */
    public ElectronicsListBean() {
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

    public MemberDtoBean getMemberDto() {
        return memberDto;
    }

    public int getMemberId() {
        return memberId;
    }

    public long getOpenTime() {
        return openTime;
    }

    public String getPrescriptionNumber() {
        return prescriptionNumber;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public RequestDtoBean getRequestDto() {
        return requestDto;
    }

    public int getRequestId() {
        return requestId;
    }

    public int getStatus() {
        return status;
    }

    public UserDtoBean getUserDto() {
        return userDto;
    }

    public int getUserId() {
        return userId;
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

    public void setMemberDto(MemberDtoBean memberDto) {
        this.memberDto = memberDto;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public void setPrescriptionNumber(String prescriptionNumber) {
        this.prescriptionNumber = prescriptionNumber;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setRequestDto(RequestDtoBean requestDto) {
        this.requestDto = requestDto;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserDto(UserDtoBean userDto) {
        this.userDto = userDto;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors; the nested beans declare the
     * same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.doctorId);
        dest.writeInt(this.id);
        dest.writeInt(this.requestId);
        dest.writeInt(this.memberId);
        dest.writeLong(this.openTime);
        dest.writeString(this.prescriptionNumber);
        // The caller's flags are passed on so each nested bean is written under the same flags as
        // the outer one.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeParcelable(this.requestDto, flags);
        dest.writeParcelable(this.userDto, flags);
        dest.writeParcelable(this.memberDto, flags);
        dest.writeInt(this.readStatus);
        dest.writeInt(this.status);
    }

    /**
     * Reached through CREATOR.createFromParcel. Each read consumes the next value in the stream,
     * so this order must match writeToParcel exactly, including the long at position six.
     */
    protected ElectronicsListBean(Parcel in) {
        this.userId = in.readInt();
        this.doctorId = in.readInt();
        this.id = in.readInt();
        this.requestId = in.readInt();
        this.memberId = in.readInt();
        this.openTime = in.readLong();
        this.prescriptionNumber = in.readString();
        // writeParcelable stores the nested class name; readParcelable needs a loader that can
        // resolve that name to the nested class and its CREATOR.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.requestDto = in.readParcelable(RequestDtoBean.class.getClassLoader());
        this.userDto = in.readParcelable(UserDtoBean.class.getClassLoader());
        this.memberDto = in.readParcelable(MemberDtoBean.class.getClassLoader());
        this.readStatus = in.readInt();
        this.status = in.readInt();
    }

    /**
     * Android looks up a public static field named exactly CREATOR when it rebuilds this type, so
     * the name and modifiers must stay as they are.
     */
    public static final Creator<ElectronicsListBean> CREATOR = new Creator<ElectronicsListBean>() {
        @Override
        public ElectronicsListBean createFromParcel(Parcel source) {
            return new ElectronicsListBean(source);
        }

        @Override
        public ElectronicsListBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; it is used when an
            // array of these beans is read from a parcel.
            return new ElectronicsListBean[size];
        }
    };

    /**
     * Nested doctor record; it is parceled as id, nickName, headImageUrl, preferential.
     */
    public static class DoctorDtoBean  implements Parcelable{
        public DoctorDtoBean() {
        }

        private int id;
        private String nickName;
        private String headImageUrl;
        private int preferential;

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPreferential() {
            return preferential;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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
            dest.writeInt(this.id);
            dest.writeString(this.nickName);
            dest.writeString(this.headImageUrl);
            dest.writeInt(this.preferential);
        }

        protected DoctorDtoBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
            this.headImageUrl = in.readString();
            this.preferential = in.readInt();
        }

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
    }

    /**
     * Nested request record with two ints, parceled as id then preferential.
     */
    public static class RequestDtoBean  implements Parcelable{
        public RequestDtoBean() {
        }

        private int id;
        private int preferential;

        public int getId() {
            return id;
        }

        public int getPreferential() {
            return preferential;
        }

        public void setId(int id) {
            this.id = id;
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
            dest.writeInt(this.id);
            dest.writeInt(this.preferential);
        }

        protected RequestDtoBean(Parcel in) {
            this.id = in.readInt();
            this.preferential = in.readInt();
        }

        public static final Creator<RequestDtoBean> CREATOR = new Creator<RequestDtoBean>() {
            @Override
            public RequestDtoBean createFromParcel(Parcel source) {
                return new RequestDtoBean(source);
            }

            @Override
            public RequestDtoBean[] newArray(int size) {
                return new RequestDtoBean[size];
            }
        };
    }

    /**
     * Nested user record; it is parceled as id, nickName, headImageUrl, then the boolean as one
     * byte.
     */
    public static class UserDtoBean implements Parcelable{

        private int id;
        private String nickName;
        private String headImageUrl;
        private boolean isCustomer;

        public UserDtoBean() {

        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public int getId() {
            return id;
        }

        public boolean getIsCustomer() {
            return isCustomer;
        }

        public String getNickName() {
            return nickName;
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

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.nickName);
            dest.writeString(this.headImageUrl);
            // Parcel is used here without a boolean writer, so true goes in as byte 1 and false as
            // byte 0.
            dest.writeByte(this.isCustomer ? (byte) 1 : (byte) 0);
        }

        protected UserDtoBean(Parcel in) {
            this.id = in.readInt();
            this.nickName = in.readString();
            this.headImageUrl = in.readString();
            // Any non-zero byte reads back as true, so only 0 gives false.
            this.isCustomer = in.readByte() != 0;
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
     * Nested member record with ten fields. age, idCard, address and source are strings, while
     * sex, height and weight are ints.
     */
    public static class MemberDtoBean implements Parcelable{
        public MemberDtoBean() {
        }

        private int id;
        private String name;
        private String headImageUrl;
        private int sex;
        private String age;
        private int height;
        private int weight;
        private String idCard;
        private String address;
        private String source;

        public String getAddress() {
            return address;
        }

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
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.headImageUrl);
            dest.writeInt(this.sex);
            dest.writeString(this.age);
            dest.writeInt(this.height);
            dest.writeInt(this.weight);
            dest.writeString(this.idCard);
            dest.writeString(this.address);
            dest.writeString(this.source);
        }

        /**
         * Must read the ten values in the same order as writeToParcel above.
         */
        protected MemberDtoBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.headImageUrl = in.readString();
            this.sex = in.readInt();
            this.age = in.readString();
            this.height = in.readInt();
            this.weight = in.readInt();
            this.idCard = in.readString();
            this.address = in.readString();
            this.source = in.readString();
        }

        public static final Creator<MemberDtoBean> CREATOR = new Creator<MemberDtoBean>() {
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


}
