/*
 * Holds a doctor's profile: names, ids and tokens, hospital, department and title details,
 * per-service blocks, schedule entries and free-text introductions, and moves the whole tree
 * through an Android Parcel. Most nested types follow one pattern: writeToParcel writes public
 * fields in a set order, a protected Parcel constructor reads them back in that order, and a
 * static CREATOR calls that constructor. The outer writeToParcel hands each nested object to
 * writeParcelable and the mServ list to writeTypedList. The outer Parcel constructor mirrors each
 * of those calls at the same position. ServiceConfig items alone travel through Java serialization
 * inside writeList.
 */
package com.ixrarel.user.business.home.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class AskDoctorInfo implements Parcelable {

    /**
     * All fields are public and set directly by callers. Any nested reference may be null, and
     * writeParcelable and readParcelable carry a null child through as null.
     */
    public String loginName;
    public String nickName;
    public String ryId;
    public String ryToken;
    public String headImageUrl;
    public int hospitalId;
    public HospitalDtoBean hospitalDto;
    public int departmentId;
    public DepartmentDtoBean departmentDto;
    public int doctorTitleId;
    public DoctorTitleDtoBean doctorTitleDto;
    public String positionName;
    public int isExpert;//0表示普通医生
    public int isTip;
    public String inviteCode;
    public int sex;
    public String introduce;
    public String goodAt;
    public String remark;
    public int preferential;
    public TextBean text;
    public VoiceBean voice;
    public VideoBean video;
    public int id;
    public FreeBean free;
    public int isFocus;
    public DoctorDto doctorDto;
    /**
     * The field and its type share the name servConfig. In the Parcel constructor,
     * servConfig.class is a class literal and so names the type, not this field.
     */
    public servConfig servConfig;
    /**
     * Written with writeTypedList, so each element is flattened without its class name and rebuilt
     * through mServ.CREATOR. A null list is read back as null.
     */
    public List<mServ> serv;
    public long prescription;//开处方的权限   0没有 1有
    /**
     * Carried by writeList. Because ServiceConfig is Serializable, each element is written as a
     * Java-serialized value rather than field by field.
     */
    public List<ServiceConfig> serviceConfig;
    public String introduceForUse; /*介绍页面*/
    public String shareContent;
    public String introduceUrl;
    public String departmentName;
    public String hospitalName;

    /**
     * Hospital name, level and id, parcelled as one String followed by two ints in that order.
     */
    public static class HospitalDtoBean implements Parcelable {
        /**
         * level : 1
         * id : 1
         */

        public String name;
        public int level;
        public int id;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeInt(this.level);
            dest.writeInt(this.id);
        }

        public HospitalDtoBean() {
        }

        protected HospitalDtoBean(Parcel in) {
            this.name = in.readString();
            this.level = in.readInt();
            this.id = in.readInt();
        }

        public static final Parcelable.Creator<HospitalDtoBean> CREATOR = new Parcelable.Creator<HospitalDtoBean>() {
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
     * Department name, image URL and id. The Parcel constructor must read string, string, int in
     * the same order that writeToParcel writes them.
     */
    public static class DepartmentDtoBean implements Parcelable {
        /**
         * name : 妇科
         * imageUrl :
         * id : 1
         */

        public String name;
        public String imageUrl;
        public int id;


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

        public DepartmentDtoBean() {
        }

        protected DepartmentDtoBean(Parcel in) {
            this.name = in.readString();
            this.imageUrl = in.readString();
            this.id = in.readInt();
        }

        public static final Parcelable.Creator<DepartmentDtoBean> CREATOR = new Parcelable.Creator<DepartmentDtoBean>() {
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
     * Title name plus three ints. The ints are read back purely by position, so swapping type,
     * level or id in only one of the two methods would silently exchange their values rather than
     * fail.
     */
    public static class DoctorTitleDtoBean implements Parcelable {
        /**
         * name : 主任医师
         * type : 0
         * level : 2
         * id : 2
         */

        public String name;
        public int type;
        public int level;
        public int id;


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

        public DoctorTitleDtoBean() {
        }

        protected DoctorTitleDtoBean(Parcel in) {
            this.name = in.readString();
            this.type = in.readInt();
            this.level = in.readInt();
            this.id = in.readInt();
        }

        public static final Parcelable.Creator<DoctorTitleDtoBean> CREATOR = new Parcelable.Creator<DoctorTitleDtoBean>() {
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
     * Every field here is a String, price and isOpen included, so no number parsing happens in
     * this class. The four strings are parcelled in declaration order.
     */
    public static class TextBean implements Parcelable {
        /**
         * serviceType : 1
         * isOpen : 0
         * price : 2
         * text :
         */

        public String serviceType;
        public String isOpen;
        public String price;
        public String text;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.serviceType);
            dest.writeString(this.isOpen);
            dest.writeString(this.price);
            dest.writeString(this.text);
        }

        public TextBean() {
        }

        protected TextBean(Parcel in) {
            this.serviceType = in.readString();
            this.isOpen = in.readString();
            this.price = in.readString();
            this.text = in.readString();
        }

        public static final Parcelable.Creator<TextBean> CREATOR = new Parcelable.Creator<TextBean>() {
            @Override
            public TextBean createFromParcel(Parcel source) {
                return new TextBean(source);
            }

            @Override
            public TextBean[] newArray(int size) {
                return new TextBean[size];
            }
        };
    }

    /**
     * Same four-String layout as TextBean, but kept as its own Parcelable type. As a result, the
     * class name that writeParcelable records for the voice field is VoiceBean's.
     */
    public static class VoiceBean implements Parcelable {
        /**
         * serviceType : 3
         * isOpen : 1
         * price : 2
         * text :
         */

        public String serviceType;
        public String isOpen;
        public String price;
        public String text;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.serviceType);
            dest.writeString(this.isOpen);
            dest.writeString(this.price);
            dest.writeString(this.text);
        }

        public VoiceBean() {
        }

        protected VoiceBean(Parcel in) {
            this.serviceType = in.readString();
            this.isOpen = in.readString();
            this.price = in.readString();
            this.text = in.readString();
        }

        public static final Parcelable.Creator<VoiceBean> CREATOR = new Parcelable.Creator<VoiceBean>() {
            @Override
            public VoiceBean createFromParcel(Parcel source) {
                return new VoiceBean(source);
            }

            @Override
            public VoiceBean[] newArray(int size) {
                return new VoiceBean[size];
            }
        };
    }

    /**
     * Same four-String layout and parcel order as TextBean and VoiceBean, used for the video
     * field.
     */
    public static class VideoBean implements Parcelable {
        /**
         * serviceType : 2
         * isOpen : 1
         * price : 2
         * text :
         */

        public String serviceType;
        public String isOpen;
        public String price;
        public String text;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.serviceType);
            dest.writeString(this.isOpen);
            dest.writeString(this.price);
            dest.writeString(this.text);
        }

        public VideoBean() {
        }

        protected VideoBean(Parcel in) {
            this.serviceType = in.readString();
            this.isOpen = in.readString();
            this.price = in.readString();
            this.text = in.readString();
        }

        public static final Parcelable.Creator<VideoBean> CREATOR = new Parcelable.Creator<VideoBean>() {
            @Override
            public VideoBean createFromParcel(Parcel source) {
                return new VideoBean(source);
            }

            @Override
            public VideoBean[] newArray(int size) {
                return new VideoBean[size];
            }
        };
    }

    /**
     * Same four-String layout again, used for the free field. Its parcel order is serviceType,
     * isOpen, price, text.
     */
    public static class FreeBean implements Parcelable {
        /**
         * serviceType : 4
         * isOpen : 1
         * price : 2
         * text :
         */

        public String serviceType;
        public String isOpen;
        public String price;
        public String text;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.serviceType);
            dest.writeString(this.isOpen);
            dest.writeString(this.price);
            dest.writeString(this.text);
        }

        public FreeBean() {
        }

        protected FreeBean(Parcel in) {
            this.serviceType = in.readString();
            this.isOpen = in.readString();
            this.price = in.readString();
            this.text = in.readString();
        }

        public static final Parcelable.Creator<FreeBean> CREATOR = new Parcelable.Creator<FreeBean>() {
            @Override
            public FreeBean createFromParcel(Parcel source) {
                return new FreeBean(source);
            }

            @Override
            public FreeBean[] newArray(int size) {
                return new FreeBean[size];
            }
        };
    }

    /**
     * One schedule entry made of two int ids, a long id and three strings. The int and long widths
     * matter: id is written with writeLong, so reading it with readInt would consume only part of
     * it and shift every later field.
     */
    public static class mServ implements Parcelable {
        /**
         * doctorId : 3
         * doctor_id : 3
         * id : 2
         * workTime : 上午
         * servTimes : 20
         * isOR : 1
         */

        public int doctorId;
        public int doctor_id;
        public long id;
        public String workTime;
        public String servTimes;
        public String isOR;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.doctorId);
            dest.writeInt(this.doctor_id);
            dest.writeLong(this.id);
            dest.writeString(this.workTime);
            dest.writeString(this.servTimes);
            dest.writeString(this.isOR);
        }

        public mServ() {
        }

        protected mServ(Parcel in) {
            this.doctorId = in.readInt();
            this.doctor_id = in.readInt();
            this.id = in.readLong();
            this.workTime = in.readString();
            this.servTimes = in.readString();
            this.isOR = in.readString();
        }

        public static final Parcelable.Creator<mServ> CREATOR = new Parcelable.Creator<mServ>() {
            @Override
            public mServ createFromParcel(Parcel source) {
                return new mServ(source);
            }

            @Override
            public mServ[] newArray(int size) {
                return new mServ[size];
            }
        };
    }

    /**
     * Three content strings whose sample values in the field comment are HTML markup. They are
     * parcelled as plain Strings, with no parsing or escaping in this class.
     */
    public static class DoctorDto implements Parcelable {
        /**
         * contentArticle : <p>这里是个人研究成果，样式<strong>可以</strong>参考<strong>这里</strong></p>
         * contentProject : <p><strong>项目经历经历经历</strong></p><h2>历经历经历经历</h2><h3><strong>经历经历经历</strong></h3><p><strong>经历经历经</strong>历<strong>经历经</strong><u>历经</u><em>历经历经</em><u><strong><em>历经历经历经历</em></strong></u></p>
         * contentPrize : <p><strong>获奖经历<u><em>经历经历经历经历</em></u></strong></p>
         */

        public String contentArticle;
        public String contentProject;
        public String contentPrize;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.contentArticle);
            dest.writeString(this.contentProject);
            dest.writeString(this.contentPrize);
        }

        public DoctorDto() {
        }

        protected DoctorDto(Parcel in) {
            this.contentArticle = in.readString();
            this.contentProject = in.readString();
            this.contentPrize = in.readString();
        }

        public static final Parcelable.Creator<DoctorDto> CREATOR = new Parcelable.Creator<DoctorDto>() {
            @Override
            public DoctorDto createFromParcel(Parcel source) {
                return new DoctorDto(source);
            }

            @Override
            public DoctorDto[] newArray(int size) {
                return new DoctorDto[size];
            }
        };
    }

    /**
     * Uses Serializable, not Parcelable, and is a static nested class. Instances hold no
     * reference to an enclosing AskDoctorInfo.
     */
    public static class ServiceConfig implements Serializable {
        /**
         * Fields are package-private and reached through the getters and setters below. When the
         * enclosing list is parcelled, every field is written by Java serialization as part of the
         * object.
         */
        long id;
        //	服务类型 1 图文 2 视频 3 电话
        long serviceType;

        //是否开通 0 未开通 1 已开通
        long isOpen;

        //价格
        double price;

        //描述
        String diseaseName;
        //描述
        String text;

        public String getDiseaseName() {
            return diseaseName;
        }

        public long getId() {
            return id;
        }

        public long getIsOpen() {
            return isOpen;
        }

        public double getPrice() {
            return price;
        }

        public long getServiceType() {
            return serviceType;
        }

        public String getText() {
            return text;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsOpen(long isOpen) {
            this.isOpen = isOpen;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setServiceType(long serviceType) {
            this.serviceType = serviceType;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Declared as a static nested class, so it can be created without an AskDoctorInfo instance.
     * Its CREATOR is a static field.
     */
    public static class servConfig implements Parcelable {
        /**
         * totalNum : 19
         * id : 1
         * isOpen : 1
         * servType : 2
         * price : 21
         * remark :
         */

        public long totalNum;
        public long id;
        public long isOpen;
        public long servType;
        /**
         * price is a double here, parcelled with writeDouble, whereas the service blocks above
         * hold price as a String.
         */
        public double price;
        public String remark;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.totalNum);
            dest.writeLong(this.id);
            dest.writeLong(this.isOpen);
            dest.writeLong(this.servType);
            dest.writeDouble(this.price);
            dest.writeString(this.remark);
        }

        public servConfig() {
        }

        /**
         * Reads four longs, a double, then the string, the same sequence writeToParcel writes.
         */
        protected servConfig(Parcel in) {
            this.totalNum = in.readLong();
            this.id = in.readLong();
            this.isOpen = in.readLong();
            this.servType = in.readLong();
            this.price = in.readDouble();
            this.remark = in.readString();
        }

        public static final Parcelable.Creator<servConfig> CREATOR = new Parcelable.Creator<servConfig>() {
            @Override
            public servConfig createFromParcel(Parcel source) {
                return new servConfig(source);
            }

            @Override
            public servConfig[] newArray(int size) {
                return new servConfig[size];
            }
        };
    }

    /**
     * Used by the framework, and by any parent that reads this type with readParcelable, to
     * rebuild an AskDoctorInfo through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<AskDoctorInfo> CREATOR = new Parcelable.Creator<AskDoctorInfo>() {
        @Override
        public AskDoctorInfo createFromParcel(Parcel source) {
            return new AskDoctorInfo(source);
        }

        @Override
        public AskDoctorInfo[] newArray(int size) {
            return new AskDoctorInfo[size];
        }
    };

    public AskDoctorInfo() {
    }

    /**
     * Zero means the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeParcelable call records the child's class name before the child's fields, so a
     * null child round-trips as null. The same flags value is passed down unchanged to every
     * child.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loginName);
        dest.writeString(this.nickName);
        dest.writeString(this.ryId);
        dest.writeString(this.ryToken);
        dest.writeString(this.headImageUrl);
        dest.writeInt(this.hospitalId);
        dest.writeParcelable(this.hospitalDto, flags);
        dest.writeInt(this.departmentId);
        dest.writeParcelable(this.departmentDto, flags);
        dest.writeInt(this.doctorTitleId);
        dest.writeParcelable(this.doctorTitleDto, flags);
        dest.writeString(this.positionName);
        dest.writeInt(this.isExpert);
        dest.writeInt(this.isTip);
        dest.writeString(this.inviteCode);
        dest.writeInt(this.sex);
        dest.writeString(this.introduce);
        dest.writeString(this.goodAt);
        dest.writeString(this.remark);
        dest.writeInt(this.preferential);
        dest.writeParcelable(this.text, flags);
        dest.writeParcelable(this.voice, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeInt(this.id);
        dest.writeParcelable(this.free, flags);
        // serv is written before isFocus, doctorDto and servConfig, although it is declared after
        // them. Only the write and read positions must agree, not the declaration order.
        dest.writeTypedList(this.serv);
        dest.writeInt(this.isFocus);
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeParcelable(this.servConfig, flags);
        dest.writeLong(this.prescription);
        // Each ServiceConfig element goes through Parcel's Serializable branch. Its fields
        // therefore travel as one serialized block, and the element class must be resolvable when
        // reading.
        dest.writeList(this.serviceConfig);
        // shareContent is written before introduceForUse, the reverse of their declaration order.
        // The constructor reads them in this same reversed order.
        dest.writeString(this.shareContent);
        dest.writeString(this.introduceForUse);
        dest.writeString(this.introduceUrl);
        dest.writeString(this.departmentName);
        dest.writeString(this.hospitalName);
    }

    /**
     * Mirrors writeToParcel position by position. Each readParcelable call gets the nested type's
     * class loader so that the app's own classes named in the stream can be loaded.
     */
    protected AskDoctorInfo(Parcel in) {
        this.loginName = in.readString();
        this.nickName = in.readString();
        this.ryId = in.readString();
        this.ryToken = in.readString();
        this.headImageUrl = in.readString();
        this.hospitalId = in.readInt();
        this.hospitalDto = in.readParcelable(HospitalDtoBean.class.getClassLoader());
        this.departmentId = in.readInt();
        this.departmentDto = in.readParcelable(DepartmentDtoBean.class.getClassLoader());
        this.doctorTitleId = in.readInt();
        this.doctorTitleDto = in.readParcelable(DoctorTitleDtoBean.class.getClassLoader());
        this.positionName = in.readString();
        this.isExpert = in.readInt();
        this.isTip = in.readInt();
        this.inviteCode = in.readString();
        this.sex = in.readInt();
        this.introduce = in.readString();
        this.goodAt = in.readString();
        this.remark = in.readString();
        this.preferential = in.readInt();
        this.text = in.readParcelable(TextBean.class.getClassLoader());
        this.voice = in.readParcelable(VoiceBean.class.getClassLoader());
        this.video = in.readParcelable(VideoBean.class.getClassLoader());
        this.id = in.readInt();
        this.free = in.readParcelable(FreeBean.class.getClassLoader());
        // createTypedArrayList reads the count written by writeTypedList and builds each element
        // with mServ.CREATOR. A count of -1 yields a null list.
        this.serv = in.createTypedArrayList(mServ.CREATOR);
        this.isFocus = in.readInt();
        this.doctorDto = in.readParcelable(DoctorDto.class.getClassLoader());
        this.servConfig = in.readParcelable(servConfig.class.getClassLoader());
        this.prescription = in.readLong();
        // readArrayList resolves ServiceConfig through the given loader while deserializing. It
        // returns a raw ArrayList, which is assigned to List<ServiceConfig> without an element
        // type check, or null if a null list was written.
        this.serviceConfig = in.readArrayList(ServiceConfig.class.getClassLoader());
        this.shareContent = in.readString();
        this.introduceForUse = in.readString();
        this.introduceUrl = in.readString();
        this.departmentName = in.readString();
        // Last value in the stream. Anything added after hospitalName in writeToParcel must be
        // read after this line.
        this.hospitalName = in.readString();
    }

}
