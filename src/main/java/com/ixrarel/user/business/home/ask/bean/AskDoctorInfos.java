/*
 * Holds two lists of the same per-doctor record, nurseList and doctorList, and carries them
 * between Android components through Parcel. Each DoctorListBean writes its scalar fields in a
 * fixed order and hands its nested hospital, department, title and six service beans to their own
 * writeToParcel and Parcel constructors, so the outer writeList call walks the whole tree. Reading
 * retraces that walk through each CREATOR, and every reader must take values in exactly the order
 * and kind its writer produced. studioBean is a separate Serializable holder reached only through
 * the studioList field, never through the Parcel path.
 */
package com.ixrarel.user.business.home.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Outer container; its parcel form is only the two lists, nurseList first and doctorList second,
 * with no count or flag in between.
 */
public class AskDoctorInfos implements Parcelable {
    /**
     * Written before doctorList; on read it is rebuilt as a new ArrayList, so after unparcelling
     * it is not null.
     */
    public List<DoctorListBean> nurseList;

    /**
     * Android builds instances through this static CREATOR; createFromParcel hands the parcel to
     * the protected constructor, and newArray only allocates an array of null slots.
     */
    public static final Creator<AskDoctorInfos> CREATOR = new Creator<AskDoctorInfos>() {
        @Override
        public AskDoctorInfos createFromParcel(Parcel source) {
            return new AskDoctorInfos(source);
        }

        @Override
        public AskDoctorInfos[] newArray(int size) {
            return new AskDoctorInfos[size];
        }
    };

    /**
     * Same element type as nurseList; written and read second, so swapping the two calls on one
     * side only would swap the lists.
     */
    public List<DoctorListBean> doctorList;


    /**
     * One entry of nurseList or doctorList. Its parcel layout is the sequence of writes in
     * writeToParcel, and its nested beans are optional: any of them may be null.
     */
    public static class DoctorListBean implements Parcelable {
        public int totalNum;
        public int id;
        public String loginName;
        public String nickName;
        public String ryId;
        public String ryToken;
        public String headImageUrl;
        public int hospitalId;
        public HospitalDtoBean hospitalDto;
        public String hospitalName;
        public int departmentId;
        public String departmentName;
        public DepartmentDtoBean departmentDto;
        public int doctorTitleId;
        /**
         * Parcelled as its own int, separate from doctorTitleId; nothing here derives one from the
         * other, so each must be filled on its own.
         */
        public int doctor_title_id;
        public DoctorTitleDtoBean doctorTitleDto;
        public String positionName;
        public int isExpert;
        public int isTip;
        public String inviteCode;
        public int sex;
        public String introduce;
        public String remark;
        public String goodAt;
        public String ryUserId;
        public int preferential;
        /**
         * Holds studioBean entries; writeToParcel gives this list no slot, so a DoctorListBean
         * rebuilt from a parcel has it null.
         */
        public List<studioBean> studioList;
        /**
         * Six service-option beans follow. text, discount, love and big keep isOpen as a String,
         * while voice and video keep it as a long, so their parcel code uses writeLong and
         * readLong for that slot.
         */
        public TextBean text;
        public VoiceBean voice;
        public VideoBean video;
        public DiscountBean discount;
        public LoveBean love;
        public BigBean big;


        /**
         * Leaves every reference field null and every int at 0; callers fill the public fields
         * directly.
         */
        public DoctorListBean() {
        }



        /**
         * Writes 32 slots in field declaration order, skipping only studioList. The Parcel
         * constructor must read the same slots in the same order with the same kind (int, String
         * or Parcelable), or every later field shifts.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.totalNum);
            dest.writeInt(this.id);
            dest.writeString(this.loginName);
            dest.writeString(this.nickName);
            dest.writeString(this.ryId);
            dest.writeString(this.ryToken);
            dest.writeString(this.headImageUrl);
            dest.writeInt(this.hospitalId);
            // writeParcelable records the bean's class name before its fields, or a null marker
            // when hospitalDto is null, so a missing hospital reads back as null without shifting
            // the slots after it.
            dest.writeParcelable(this.hospitalDto, flags);
            dest.writeString(this.hospitalName);
            dest.writeInt(this.departmentId);
            dest.writeString(this.departmentName);
            dest.writeParcelable(this.departmentDto, flags);
            dest.writeInt(this.doctorTitleId);
            // Second title id slot, written right after doctorTitleId; both are ints, so mixing up
            // their order on one side would only swap values silently.
            dest.writeInt(this.doctor_title_id);
            dest.writeParcelable(this.doctorTitleDto, flags);
            dest.writeString(this.positionName);
            dest.writeInt(this.isExpert);
            dest.writeInt(this.isTip);
            dest.writeString(this.inviteCode);
            dest.writeInt(this.sex);
            dest.writeString(this.introduce);
            dest.writeString(this.remark);
            dest.writeString(this.goodAt);
            dest.writeString(this.ryUserId);
            dest.writeInt(this.preferential);
            // The six service beans close the layout in text, voice, video, discount, love, big
            // order; a new field needs its write and its read at the same relative position.
            dest.writeParcelable(this.text, flags);
            dest.writeParcelable(this.voice, flags);
            dest.writeParcelable(this.video, flags);
            dest.writeParcelable(this.discount, flags);
            dest.writeParcelable(this.love, flags);
            dest.writeParcelable(this.big, flags);
        }

        /**
         * Mirrors writeToParcel line for line. A mismatch in order or kind here does not stop at
         * one field; it misaligns every field read after it.
         */
        protected DoctorListBean(Parcel in) {
            this.totalNum = in.readInt();
            this.id = in.readInt();
            this.loginName = in.readString();
            this.nickName = in.readString();
            this.ryId = in.readString();
            this.ryToken = in.readString();
            this.headImageUrl = in.readString();
            this.hospitalId = in.readInt();
            // The nested class's loader lets readParcelable find the class named in the parcel and
            // call its CREATOR; a null marker yields null.
            this.hospitalDto = in.readParcelable(HospitalDtoBean.class.getClassLoader());
            this.hospitalName = in.readString();
            this.departmentId = in.readInt();
            this.departmentName = in.readString();
            this.departmentDto = in.readParcelable(DepartmentDtoBean.class.getClassLoader());
            this.doctorTitleId = in.readInt();
            this.doctor_title_id = in.readInt();
            this.doctorTitleDto = in.readParcelable(DoctorTitleDtoBean.class.getClassLoader());
            this.positionName = in.readString();
            this.isExpert = in.readInt();
            this.isTip = in.readInt();
            this.inviteCode = in.readString();
            this.sex = in.readInt();
            this.introduce = in.readString();
            this.remark = in.readString();
            this.goodAt = in.readString();
            this.ryUserId = in.readString();
            this.preferential = in.readInt();
            // voice and video are rebuilt by constructors that read isOpen with readLong, matching
            // their writeLong.
            this.text = in.readParcelable(TextBean.class.getClassLoader());
            this.voice = in.readParcelable(VoiceBean.class.getClassLoader());
            this.video = in.readParcelable(VideoBean.class.getClassLoader());
            this.discount = in.readParcelable(DiscountBean.class.getClassLoader());
            this.love = in.readParcelable(LoveBean.class.getClassLoader());
            this.big = in.readParcelable(BigBean.class.getClassLoader());

        }

        /**
         * 0 means no file descriptors are among the flattened contents; every bean in this file
         * returns the same.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Reached from the outer writeList/readList, which tag each element with its class name;
         * reading looks up this CREATOR through DoctorListBean's class loader.
         */
        public static final Creator<DoctorListBean> CREATOR = new Creator<DoctorListBean>() {
            @Override
            public DoctorListBean createFromParcel(Parcel in) {
                return new DoctorListBean(in);
            }

            @Override
            public DoctorListBean[] newArray(int size) {
                return new DoctorListBean[size];
            }
        };

        /**
         * Hospital summary; its parcel is int, int, String, int, String, in field order.
         */
        public static class HospitalDtoBean implements Parcelable {

            public int totalNum;
            public int id;
            public String name;
            public int level;
            public String imageUrl;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.totalNum);
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeInt(this.level);
                dest.writeString(this.imageUrl);
            }

            public HospitalDtoBean() {
            }

            protected HospitalDtoBean(Parcel in) {
                this.totalNum = in.readInt();
                this.id = in.readInt();
                this.name = in.readString();
                this.level = in.readInt();
                this.imageUrl = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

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
         * Department summary: HospitalDtoBean's shape without level, so its parcel is int, int,
         * String, String.
         */
        public static class DepartmentDtoBean implements Parcelable {

            public int totalNum;
            public int id;
            public String name;
            public String imageUrl;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.totalNum);
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeString(this.imageUrl);
            }

            public DepartmentDtoBean() {
            }

            protected DepartmentDtoBean(Parcel in) {
                this.totalNum = in.readInt();
                this.id = in.readInt();
                this.name = in.readString();
                this.imageUrl = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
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
         * Title summary; parcel order is totalNum, id, name, type, level, with only name as a
         * String.
         */
        public static class DoctorTitleDtoBean implements Parcelable {

            public int totalNum;
            public int id;
            public String name;
            public int type;
            public int level;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.totalNum);
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeInt(this.type);
                dest.writeInt(this.level);
            }

            public DoctorTitleDtoBean() {
            }

            protected DoctorTitleDtoBean(Parcel in) {
                this.totalNum = in.readInt();
                this.id = in.readInt();
                this.name = in.readString();
                this.type = in.readInt();
                this.level = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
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
         * Text service option; all four fields are Strings, so any of them, isOpen and price
         * included, may be null on the parcel and read back as null.
         */
        public static class TextBean implements Parcelable {



            public String serviceType;
            public String isOpen;
            public String price;
            public String text;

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

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<TextBean> CREATOR = new Creator<TextBean>() {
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
         * Same four fields as TextBean, but isOpen is a long written with writeLong; an unset
         * value therefore reads back as 0, never null.
         */
        public static class VoiceBean implements Parcelable {



            public String serviceType;
            public long isOpen;
            public String price;
            public String text;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.serviceType);
                dest.writeLong(this.isOpen);
                dest.writeString(this.price);
                dest.writeString(this.text);
            }

            public VoiceBean() {
            }

            protected VoiceBean(Parcel in) {
                this.serviceType = in.readString();
                this.isOpen = in.readLong();
                this.price = in.readString();
                this.text = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<VoiceBean> CREATOR = new Creator<VoiceBean>() {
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
         * Parcel layout identical to VoiceBean: String, long, String, String.
         */
        public static class VideoBean implements Parcelable {


            public String serviceType;
            public long isOpen;
            public String price;
            public String text;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.serviceType);
                dest.writeLong(this.isOpen);
                dest.writeString(this.price);
                dest.writeString(this.text);
            }

            public VideoBean() {
            }

            protected VideoBean(Parcel in) {
                this.serviceType = in.readString();
                this.isOpen = in.readLong();
                this.price = in.readString();
                this.text = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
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
         * Laid out like TextBean: four Strings in serviceType, isOpen, price, text order.
         */
        public static class DiscountBean implements Parcelable {



            public String serviceType;
            public String isOpen;
            public String price;
            public String text;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.serviceType);
                dest.writeString(this.isOpen);
                dest.writeString(this.price);
                dest.writeString(this.text);
            }

            public DiscountBean() {
            }

            protected DiscountBean(Parcel in) {
                this.serviceType = in.readString();
                this.isOpen = in.readString();
                this.price = in.readString();
                this.text = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<DiscountBean> CREATOR = new Creator<DiscountBean>() {
                @Override
                public DiscountBean createFromParcel(Parcel source) {
                    return new DiscountBean(source);
                }

                @Override
                public DiscountBean[] newArray(int size) {
                    return new DiscountBean[size];
                }
            };
        }

        /**
         * Same four-String layout as TextBean and DiscountBean.
         */
        public static class LoveBean implements Parcelable {




            public String serviceType;
            public String isOpen;
            public String price;
            public String text;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.serviceType);
                dest.writeString(this.isOpen);
                dest.writeString(this.price);
                dest.writeString(this.text);
            }

            public LoveBean() {
            }

            protected LoveBean(Parcel in) {
                this.serviceType = in.readString();
                this.isOpen = in.readString();
                this.price = in.readString();
                this.text = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<LoveBean> CREATOR = new Creator<LoveBean>() {
                @Override
                public LoveBean createFromParcel(Parcel source) {
                    return new LoveBean(source);
                }

                @Override
                public LoveBean[] newArray(int size) {
                    return new LoveBean[size];
                }
            };
        }

        /**
         * Last service bean and so the last slot of DoctorListBean's parcel; four Strings in the
         * same order as TextBean.
         */
        public static class BigBean implements Parcelable {

            public String serviceType;
            public String isOpen;
            public String price;
            public String text;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.serviceType);
                dest.writeString(this.isOpen);
                dest.writeString(this.price);
                dest.writeString(this.text);
            }

            public BigBean() {
            }

            protected BigBean(Parcel in) {
                this.serviceType = in.readString();
                this.isOpen = in.readString();
                this.price = in.readString();
                this.text = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<BigBean> CREATOR = new Creator<BigBean>() {
                @Override
                public BigBean createFromParcel(Parcel source) {
                    return new BigBean(source);
                }

                @Override
                public BigBean[] newArray(int size) {
                    return new BigBean[size];
                }
            };
        }
    }

    /**
     * Leaves both lists null until a caller assigns them; only the Parcel constructor creates them
     * itself.
     */
    public AskDoctorInfos() {
    }



    /**
     * Non-static inner class, so each instance is tied to an enclosing AskDoctorInfos. It is
     * Serializable, not Parcelable, and the parcel code above never writes or reads it.
     */
    public class studioBean implements Serializable {

        long id;
        String name;
        long studioId;

        /**
         * Plain accessors over package-private fields; no checks or conversions, and totalNum is
         * declared below its getter and setter.
         */
        public long getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }

        long totalNum;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getStudioId() {
            return studioId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStudioId(long studioId) {
            this.studioId = studioId;
        }
    }

    /**
     * writeList stores each element as a tagged value with its class name, so reading goes back
     * through DoctorListBean's CREATOR; nurseList must stay first to match the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.nurseList);
        dest.writeList(this.doctorList);
    }

    /**
     * Same order as writeToParcel. Each list is allocated before readList runs because readList
     * appends into the list it is given instead of returning one.
     */
    protected AskDoctorInfos(Parcel in) {
        this.nurseList = new ArrayList<DoctorListBean>();
        in.readList(this.nurseList, DoctorListBean.class.getClassLoader());
        this.doctorList = new ArrayList<DoctorListBean>();
        in.readList(this.doctorList, DoctorListBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
