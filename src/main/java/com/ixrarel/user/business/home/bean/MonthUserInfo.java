/*
 * Holds a nested record of ids, names, image and QR-code URLs, a doctor summary, and lists of
 * doctors, service groups and service items, and lets Android pass it between components as a
 * Parcelable. Writing starts in MonthUserInfo.writeToParcel, which writes its own fields and hands
 * each nested object or list to that type's writeToParcel. Reading runs the mirror path through
 * each CREATOR and protected Parcel constructor. A Parcel keeps no field names, so every reader
 * must consume values in exactly the order and width its writer produced them. Several nested
 * types repeat the parcel layout of a differently named twin, while couponListBean is Serializable
 * and stays out of the parcel.
 */
package com.ixrarel.user.business.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 该类作用：包月数据
 */
public class MonthUserInfo implements Parcelable {

    /**
     * The parcel order of the top-level fields differs from this declaration order. Only the
     * sequence shared by writeToParcel and the Parcel constructor counts, so a new field has to be
     * added to both at the same position.
     */
    public int id;
    public int studioId;
    public int typeId;
    public String name;
    public String lables;
    public String imgUrl;
    public String qrCodeUrl;
    /**
     * isComplete, and hasJoin below, are ints rather than booleans. They pass through writeInt and
     * readInt unchanged, so any value the source sets, not just 0 or 1, survives a round trip.
     */
    public int isComplete;
    public String typeName;
    /**
     * Written with writeParcelable, so a null doctorDto is allowed and is read back as null rather
     * than as an empty DoctorDtoBean.
     */
    public DoctorDtoBean doctorDto;
    /**
     * ExpertAdviceBean carries no fields. In the parcel this entry is only what writeParcelable
     * writes before the object itself: the class name, or a null marker when the field is null.
     */
    public ExpertAdviceBean expertAdvice;
    public String positionName;
    public String hospitalName;
    public int diseaseId;
    public int departmentId;
    public String departmentName;
    public String diseaseName;
    /**
     * Written with writeTypedList and read with createTypedArrayList. A null list comes back as
     * null, an empty list as an empty ArrayList, and a filled list as a new ArrayList of rebuilt
     * elements.
     */
    public List<ServiceDtosBean> serviceDtos;
    /**
     * Elements are DoctorDtosBean, while each service group in serviceDtos holds DoctorDtosBeanX
     * elements. The two lists are read with different CREATORs and must not be swapped.
     */
    public List<DoctorDtosBean> doctorDtos;
    /**
     * The only long at this level, so it must stay paired as writeLong and readLong. Reading it
     * with readInt would take 4 of its 8 bytes and shift introduceUrl after it.
     */
    public long attention;
    public String introduce;//服务介绍
    public String introduceUrl;
    public String introduceForUse;//适用人群
    public int hasJoin;
    /**
     * Its elements hold the same first fifteen parcel values as ServiceItemListBean, from id to
     * servp_url, but nothing after them.
     */
    public List<ServpItemListBean> servpItemList;
    public int hospitalId;

    /**
     * Leaves every field at its Java default of 0 or null, for code that fills the public fields
     * directly instead of reading a parcel.
     */
    public MonthUserInfo() {
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content that
     * Parcelable's content flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in one fixed sequence: ints and strings, the two nested Parcelables, more
     * ints and strings, the three typed lists, then introduceForUse, attention and introduceUrl.
     * flags is passed unchanged to each nested write. For id 7 and studioId 3, the parcel opens
     * with int 7, then int 3, then the name string, and the Parcel constructor reads id, studioId
     * and name in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.studioId);
        // name goes out before typeId although it is declared after it. The constructor reads the
        // two in this same order, and swapping only one side would misalign both values and every
        // value after them.
        dest.writeString(this.name);
        dest.writeInt(this.typeId);
        dest.writeString(this.lables);
        dest.writeString(this.imgUrl);
        dest.writeString(this.qrCodeUrl);
        dest.writeInt(this.isComplete);
        // writeParcelable records the class name before the object's own fields, which is how
        // readParcelable later finds DoctorDtoBean.CREATOR.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeParcelable(this.expertAdvice, flags);
        dest.writeString(this.positionName);
        dest.writeString(this.typeName);
        dest.writeInt(this.diseaseId);
        dest.writeString(this.introduce);
        dest.writeInt(this.hospitalId);
        dest.writeInt(this.hasJoin);
        dest.writeInt(this.departmentId);
        dest.writeString(this.departmentName);
        dest.writeString(this.hospitalName);
        dest.writeString(this.diseaseName);
        // Each writeTypedList writes an element count, -1 for a null list, then each element's own
        // fields. The order doctorDtos, serviceDtos, servpItemList must match the three
        // createTypedArrayList calls in the constructor.
        dest.writeTypedList(this.doctorDtos);
        dest.writeTypedList(this.serviceDtos);
        dest.writeTypedList(this.servpItemList);
        // These three values come after the lists, so reading them correctly depends on every list
        // element reading exactly what it wrote.
        dest.writeString(this.introduceForUse);
        dest.writeLong(this.attention);
        dest.writeString(this.introduceUrl);
    }

    /**
     * Rebuilds an instance from a parcel through CREATOR.createFromParcel, reading values back in
     * the order writeToParcel wrote them. A read of the wrong type or at the wrong position does
     * not fail at once; it shifts every later field.
     */
    protected MonthUserInfo(Parcel in) {
        this.id = in.readInt();
        this.studioId = in.readInt();
        this.name = in.readString();
        this.typeId = in.readInt();
        this.lables = in.readString();
        this.imgUrl = in.readString();
        this.qrCodeUrl = in.readString();
        this.isComplete = in.readInt();
        // The class loader lets readParcelable resolve the class name stored by writeParcelable;
        // the call returns null when null was written.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.expertAdvice = in.readParcelable(ExpertAdviceBean.class.getClassLoader());
        this.positionName = in.readString();
        this.typeName = in.readString();
        this.diseaseId = in.readInt();
        this.introduce = in.readString();
        this.hospitalId = in.readInt();
        this.hasJoin = in.readInt();
        this.departmentId = in.readInt();
        this.departmentName = in.readString();
        this.hospitalName = in.readString();
        this.diseaseName = in.readString();
        // createTypedArrayList calls the given CREATOR once per written element, so each list must
        // use its own element type's CREATOR.
        this.doctorDtos = in.createTypedArrayList(DoctorDtosBean.CREATOR);
        this.serviceDtos = in.createTypedArrayList(ServiceDtosBean.CREATOR);
        this.servpItemList = in.createTypedArrayList(ServpItemListBean.CREATOR);
        this.introduceForUse = in.readString();
        this.attention = in.readLong();
        this.introduceUrl = in.readString();
    }

    /**
     * Android looks up this public static final field by name when a MonthUserInfo is read with
     * readParcelable or from Intent or Bundle extras, so its name and modifiers must stay as they
     * are.
     */
    public static final Creator<MonthUserInfo> CREATOR = new Creator<MonthUserInfo>() {
        @Override
        public MonthUserInfo createFromParcel(Parcel source) {
            return new MonthUserInfo(source);
        }

        @Override
        public MonthUserInfo[] newArray(int size) {
            return new MonthUserInfo[size];
        }
    };


    /**
     * Doctor summary stored in MonthUserInfo.doctorDto. Its fields are private and reached through
     * getters and setters. Its only constructor takes a Parcel, so outside this package and its
     * subclasses an instance comes only from CREATOR.
     */
    public static class DoctorDtoBean implements Parcelable {

        /**
         * The numeric fields here are longs, unlike the int fields of the other doctor types in
         * this file, so each takes an 8-byte writeLong slot.
         */
        private long totalNum;
        private long id;
        private String nickName;
        private String ryId;
        private String ryToken;
        private String headImageUrl;
        private long hospitalId;
        private HospitalDtoBean hospitalDto;
        private String positionName;
        private long isExpert;
        private String ryUserId;
        private long preferential;

        /**
         * Static accessor that returns the same CREATOR instance declared further down.
         */
        public static Creator<DoctorDtoBean> getCREATOR() {
            return CREATOR;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public HospitalDtoBean getHospitalDto() {
            return hospitalDto;
        }

        public void setHospitalDto(HospitalDtoBean hospitalDto) {
            this.hospitalDto = hospitalDto;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public long getIsExpert() {
            return isExpert;
        }

        public void setIsExpert(long isExpert) {
            this.isExpert = isExpert;
        }

        public String getRyUserId() {
            return ryUserId;
        }

        public void setRyUserId(String ryUserId) {
            this.ryUserId = ryUserId;
        }

        public long getPreferential() {
            return preferential;
        }

        public void setPreferential(long preferential) {
            this.preferential = preferential;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        // hospitalDto is not written to the parcel
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes eleven values, five longs and six strings, in declaration order except for
            // the one field noted above. The Parcel constructor reads them in this same sequence.
            dest.writeLong(this.totalNum);
            dest.writeLong(this.id);
            dest.writeString(this.nickName);
            dest.writeString(this.ryId);
            dest.writeString(this.ryToken);
            dest.writeString(this.headImageUrl);
            dest.writeLong(this.hospitalId);
            dest.writeString(this.positionName);
            dest.writeLong(this.isExpert);
            dest.writeString(this.ryUserId);
            dest.writeLong(this.preferential);
        }

        /**
         * Reads the same eleven values back, so hospitalDto keeps its default of null on an
         * instance built this way.
         */
        protected DoctorDtoBean(Parcel in) {
            this.totalNum = in.readLong();
            this.id = in.readLong();
            this.nickName = in.readString();
            this.ryId = in.readString();
            this.ryToken = in.readString();
            this.headImageUrl = in.readString();
            this.hospitalId = in.readLong();
            this.positionName = in.readString();
            this.isExpert = in.readLong();
            this.ryUserId = in.readString();
            this.preferential = in.readLong();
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

        /**
         * Hospital summary held by DoctorDtoBean. It writes imageUrl before level, stores level as
         * a long and adds a trailing totalNum. Its parcel layout therefore differs from
         * HospitalDtoBeanX and HospitalDtoBeanXX, and none of them can read the others' data.
         */
        public static class HospitalDtoBean implements Parcelable {

            public long totalNum;
            public int id;
            public String name;
            public String imageUrl;
            public long level;

            public HospitalDtoBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // id goes first although totalNum is declared first. The constructor follows this
                // written order, with totalNum last.
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeString(this.imageUrl);
                dest.writeLong(this.level);
                dest.writeLong(this.totalNum);
            }

            protected HospitalDtoBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.imageUrl = in.readString();
                // level and totalNum are longs. If level were read with readInt, totalNum would
                // start 4 bytes into level's value and both would come out wrong.
                this.level = in.readLong();
                this.totalNum = in.readLong();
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

        public static class DepartmentDtoBean {

        }
    }

    /**
     * Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
     * nothing, so the pair stays in step. Any field added here has to be written and read in both.
     * Its only constructor takes a Parcel.
     */
    public static class ExpertAdviceBean implements Parcelable {

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        protected ExpertAdviceBean(Parcel in) {
        }

        public static final Creator<ExpertAdviceBean> CREATOR = new Creator<ExpertAdviceBean>() {
            @Override
            public ExpertAdviceBean createFromParcel(Parcel source) {
                return new ExpertAdviceBean(source);
            }

            @Override
            public ExpertAdviceBean[] newArray(int size) {
                return new ExpertAdviceBean[size];
            }
        };
    }

    /**
     * One service group: groupId, status, name, count and price-range strings, a list of
     * DoctorDtosBeanX doctors, a list of service items and one optional AgreementDto. It is
     * written as an element of MonthUserInfo.serviceDtos, and its writeToParcel in turn writes
     * both lists and the agreement.
     */
    public static class ServiceDtosBean implements Parcelable {

        /**
         * Agreement text nested in a service group. createTime/lastUpdateTime and
         * create_time/last_update_time are four separate strings, each carried through the parcel,
         * and nothing here copies one pair into the other.
         */
        public static class AgreementDto implements Parcelable {
            public String name,content;
            public int hospitalId,diseaseId,id,isDelete;
            public String createTime,lastUpdateTime,create_time,last_update_time;

            public AgreementDto() {
            }
           /**
            * Reads id and isDelete, the four time strings, hospitalId, name, content and finally
            * diseaseId. This mirrors writeToParcel below rather than the declaration order.
            */
           protected AgreementDto(Parcel in) {
                this.id = in.readInt();
                this.isDelete = in.readInt();
                this.createTime = in.readString();
                this.lastUpdateTime = in.readString();
                this.create_time = in.readString();
                this.last_update_time = in.readString();
                this.hospitalId = in.readInt();
                this.name = in.readString();
                this.content = in.readString();
                this.diseaseId = in.readInt();

           }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order here sets the layout the constructor above must follow: two ints, four
                // strings, an int, two strings, an int.
                dest.writeInt(this.id);
                dest.writeInt(this.isDelete);
                dest.writeString(this.createTime);
                dest.writeString(this.lastUpdateTime);
                dest.writeString(this.create_time);
                dest.writeString(this.last_update_time);
                dest.writeInt(this.hospitalId);
                dest.writeString(this.name);
                dest.writeString(this.content);
                dest.writeInt(this.diseaseId);
            }

            /**
             * readParcelable finds this CREATOR from the class name written for
             * ServiceDtosBean.agreementDto.
             */
            public static final Creator<AgreementDto> CREATOR = new Creator<AgreementDto>() {
                @Override
                public AgreementDto createFromParcel(Parcel source) {
                    return new AgreementDto(source);
                }

                @Override
                public AgreementDto[] newArray(int size) {
                    return new AgreementDto[size];
                }
            };
        }

        /**
         * The initializer runs in both constructors. The Parcel constructor then overwrites status
         * with the stored value, so the 0 stays only on instances made with the no-arg
         * constructor, until something sets it.
         */
        public int status=0;
        public AgreementDto agreementDto;

        public int groupId;
        public String name;
        /**
         * totalServiceCount and priceRange are strings, so whatever text the source supplies
         * passes through the parcel unchanged and is never parsed here.
         */
        public String totalServiceCount;
        public String priceRange;
        public ArrayList<ServiceItemListBean> serviceItemList;
        public ArrayList<DoctorDtosBeanX> doctorDtos;

        /**
         * Reads groupId, status, the three strings, then doctorDtos before serviceItemList, with
         * the agreement last. This is the order writeToParcel uses, although the fields are
         * declared differently.
         */
        protected ServiceDtosBean(Parcel in) {
            this.groupId = in.readInt();
            this.status = in.readInt();
            this.name = in.readString();
            this.totalServiceCount = in.readString();
            this.priceRange = in.readString();
            this.doctorDtos = in.createTypedArrayList(DoctorDtosBeanX.CREATOR);
            this.serviceItemList = in.createTypedArrayList(ServiceItemListBean.CREATOR);
            // readParcelable returns null when agreementDto was null at write time, so callers
            // have to allow for a group without an agreement.
            this.agreementDto = in.readParcelable(AgreementDto.class.getClassLoader());

        }

        public static final Creator<ServiceDtosBean> CREATOR = new Creator<ServiceDtosBean>() {
            @Override
            public ServiceDtosBean createFromParcel(Parcel in) {
                return new ServiceDtosBean(in);
            }

            @Override
            public ServiceDtosBean[] newArray(int size) {
                return new ServiceDtosBean[size];
            }
        };

        /**
         * Leaves status at 0 and every other field at null or 0, for code that fills the public
         * fields directly.
         */
        public ServiceDtosBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList calls each element's writeToParcel. Each DoctorDtosBeanX therefore
            // writes its full record here, nested hospital, department, title and base objects
            // included, before any service item is written.
            dest.writeInt(this.groupId);
            dest.writeInt(this.status);
            dest.writeString(this.name);
            dest.writeString(this.totalServiceCount);
            dest.writeString(this.priceRange);
            dest.writeTypedList(this.doctorDtos);
            dest.writeTypedList(this.serviceItemList);
            dest.writeParcelable(this.agreementDto, flags);

        }

        /**
         * Full doctor record inside a service group. Its parcel layout matches DoctorDtosBean
         * field for field after a leading status, but its nested types are the XX/X variants.
         */
        public static class DoctorDtosBeanX implements Parcelable {

            /**
             * Unlike the fields below, status has no getter or setter and is reached only as a
             * public field.
             */
            public int status;
            public String token;
            public int id;
            public String loginName;
            public String nickName;
            public String ryId;
            public String ryToken;
            public String headImageUrl;
            public int hospitalId;
            public HospitalDtoBeanXX hospitalDto;
            public String hospitalName;
            public int departmentId;
            public String departmentName;
            public DepartmentDtoBeanXX departmentDto;
            public int doctorTitleId;
            /**
             * doctorTitleId and doctor_title_id are two independent ints. Both are written and
             * read, and nothing here keeps them equal.
             */
            public int doctor_title_id;
            public DoctorTitleDtoBeanX doctorTitleDto;
            public String positionName;
            /**
             * account, postalMoney and totalMoney are doubles, each written with writeDouble and
             * read with readDouble in that order. totalMoney is stored, not computed from the
             * other two.
             */
            public double account;
            public double postalMoney;
            public double totalMoney;
            public int isAuth;
            public int isExpert;
            public int isTip;
            public String inviteCode;
            public int sex;
            public int isUse;
            public int isOnline;
            public String doctorSign;
            public String qrCodeUrl;
            public String qualiUrl;
            public String certiUrl;
            public String introduce;
            public String remark;
            public String goodAt;
            public String ryUserId;
            public String departPhone;
            public String areaName;
            public DoctorBaseBeanX doctorBase;
            public int preferential;
            public int preCount;

            /**
             * Reads the full record in write order, resolving the four nested Parcelables through
             * their own class loaders. Each of hospitalDto, departmentDto, doctorTitleDto and
             * doctorBase comes back null when null was written.
             */
            protected DoctorDtosBeanX(Parcel in) {
                this.status = in.readInt();
                this.token = in.readString();
                this.id = in.readInt();
                this.loginName = in.readString();
                this.nickName = in.readString();
                this.ryId = in.readString();
                this.ryToken = in.readString();
                this.headImageUrl = in.readString();
                this.hospitalId = in.readInt();
                // readParcelable picks the CREATOR by the class name stored at write time, and the
                // loader passed here only helps find that class. The written object therefore has
                // to be a HospitalDtoBeanXX for this assignment to hold.
                this.hospitalDto = in.readParcelable(HospitalDtoBeanXX.class.getClassLoader());
                this.hospitalName = in.readString();
                this.departmentId = in.readInt();
                this.departmentName = in.readString();
                this.departmentDto = in.readParcelable(DepartmentDtoBeanXX.class.getClassLoader());
                this.doctorTitleId = in.readInt();
                this.doctor_title_id = in.readInt();
                this.doctorTitleDto = in.readParcelable(DoctorTitleDtoBeanX.class.getClassLoader());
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
                this.isOnline = in.readInt();
                this.doctorSign = in.readString();
                this.qrCodeUrl = in.readString();
                this.qualiUrl = in.readString();
                this.certiUrl = in.readString();
                this.introduce = in.readString();
                this.remark = in.readString();
                this.goodAt = in.readString();
                this.ryUserId = in.readString();
                this.departPhone = in.readString();
                this.areaName = in.readString();
                this.doctorBase = in.readParcelable(DoctorBaseBeanX.class.getClassLoader());
                this.preferential = in.readInt();
                this.preCount = in.readInt();
            }

            /**
             * ServiceDtosBean's constructor passes this CREATOR to createTypedArrayList, which
             * calls it once per doctor in the group.
             */
            public static final Creator<DoctorDtosBeanX> CREATOR = new Creator<DoctorDtosBeanX>() {
                @Override
                public DoctorDtosBeanX createFromParcel(Parcel in) {
                    return new DoctorDtosBeanX(in);
                }

                @Override
                public DoctorDtosBeanX[] newArray(int size) {
                    return new DoctorDtosBeanX[size];
                }
            };

            /**
             * These accessors read and write the same public fields, so a value set through a
             * setter is also what writeToParcel writes.
             */
            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public HospitalDtoBeanXX getHospitalDto() {
                return hospitalDto;
            }

            public void setHospitalDto(HospitalDtoBeanXX hospitalDto) {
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

            public DepartmentDtoBeanXX getDepartmentDto() {
                return departmentDto;
            }

            public void setDepartmentDto(DepartmentDtoBeanXX departmentDto) {
                this.departmentDto = departmentDto;
            }

            public int getDoctorTitleId() {
                return doctorTitleId;
            }

            public void setDoctorTitleId(int doctorTitleId) {
                this.doctorTitleId = doctorTitleId;
            }

            /**
             * Returns the snake-case title id, which is separate from the value of
             * getDoctorTitleId.
             */
            public int getDoctor_title_id() {
                return doctor_title_id;
            }

            public void setDoctor_title_id(int doctor_title_id) {
                this.doctor_title_id = doctor_title_id;
            }

            public DoctorTitleDtoBeanX getDoctorTitleDto() {
                return doctorTitleDto;
            }

            public void setDoctorTitleDto(DoctorTitleDtoBeanX doctorTitleDto) {
                this.doctorTitleDto = doctorTitleDto;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public double getAccount() {
                return account;
            }

            public void setAccount(double account) {
                this.account = account;
            }

            public double getPostalMoney() {
                return postalMoney;
            }

            public void setPostalMoney(double postalMoney) {
                this.postalMoney = postalMoney;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }

            public int getIsAuth() {
                return isAuth;
            }

            public void setIsAuth(int isAuth) {
                this.isAuth = isAuth;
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

            public String getDoctorSign() {
                return doctorSign;
            }

            public void setDoctorSign(String doctorSign) {
                this.doctorSign = doctorSign;
            }

            public String getQrCodeUrl() {
                return qrCodeUrl;
            }

            public void setQrCodeUrl(String qrCodeUrl) {
                this.qrCodeUrl = qrCodeUrl;
            }

            public String getQualiUrl() {
                return qualiUrl;
            }

            public void setQualiUrl(String qualiUrl) {
                this.qualiUrl = qualiUrl;
            }

            public String getCertiUrl() {
                return certiUrl;
            }

            public void setCertiUrl(String certiUrl) {
                this.certiUrl = certiUrl;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getGoodAt() {
                return goodAt;
            }

            public void setGoodAt(String goodAt) {
                this.goodAt = goodAt;
            }

            public String getRyUserId() {
                return ryUserId;
            }

            public void setRyUserId(String ryUserId) {
                this.ryUserId = ryUserId;
            }

            public String getDepartPhone() {
                return departPhone;
            }

            public void setDepartPhone(String departPhone) {
                this.departPhone = departPhone;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public DoctorBaseBeanX getDoctorBase() {
                return doctorBase;
            }

            public void setDoctorBase(DoctorBaseBeanX doctorBase) {
                this.doctorBase = doctorBase;
            }

            public int getPreferential() {
                return preferential;
            }

            public void setPreferential(int preferential) {
                this.preferential = preferential;
            }

            public int getPreCount() {
                return preCount;
            }

            public void setPreCount(int preCount) {
                this.preCount = preCount;
            }

            /**
             * Leaves every field at 0 or null. writeToParcel then writes the null nested objects
             * as null markers, and they are read back as null.
             */
            public DoctorDtosBeanX() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes status first, then the rest of the record in the order the Parcel
                // constructor reads it. Each writeParcelable records a class name so the reader
                // can rebuild the nested object or return null.
                dest.writeInt(this.status);
                dest.writeString(this.token);
                dest.writeInt(this.id);
                dest.writeString(this.loginName);
                dest.writeString(this.nickName);
                dest.writeString(this.ryId);
                dest.writeString(this.ryToken);
                dest.writeString(this.headImageUrl);
                dest.writeInt(this.hospitalId);
                dest.writeParcelable(this.hospitalDto, flags);
                dest.writeString(this.hospitalName);
                dest.writeInt(this.departmentId);
                dest.writeString(this.departmentName);
                dest.writeParcelable(this.departmentDto, flags);
                dest.writeInt(this.doctorTitleId);
                dest.writeInt(this.doctor_title_id);
                dest.writeParcelable(this.doctorTitleDto, flags);
                dest.writeString(this.positionName);
                // The three doubles in a row take 8 bytes each. Reading one with readInt would
                // shift isAuth and everything after it.
                dest.writeDouble(this.account);
                dest.writeDouble(this.postalMoney);
                dest.writeDouble(this.totalMoney);
                dest.writeInt(this.isAuth);
                dest.writeInt(this.isExpert);
                dest.writeInt(this.isTip);
                dest.writeString(this.inviteCode);
                dest.writeInt(this.sex);
                dest.writeInt(this.isUse);
                dest.writeInt(this.isOnline);
                dest.writeString(this.doctorSign);
                dest.writeString(this.qrCodeUrl);
                dest.writeString(this.qualiUrl);
                dest.writeString(this.certiUrl);
                dest.writeString(this.introduce);
                dest.writeString(this.remark);
                dest.writeString(this.goodAt);
                dest.writeString(this.ryUserId);
                dest.writeString(this.departPhone);
                dest.writeString(this.areaName);
                // doctorBase is the last nested object, so preferential and preCount are read
                // correctly only if DoctorBaseBeanX consumes exactly its id and two URLs.
                dest.writeParcelable(this.doctorBase, flags);
                dest.writeInt(this.preferential);
                dest.writeInt(this.preCount);
            }

            /**
             * Hospital summary for DoctorDtosBeanX, with int id and level. Its parcel layout of
             * int, string, int, string matches DoctorDtosBean.HospitalDtoBeanX but not
             * DoctorDtoBean.HospitalDtoBean.
             */
            public static class HospitalDtoBeanXX implements Parcelable {

                public int id;
                public String name;
                public int level;
                public String imageUrl;

                /**
                 * Reads id, name, level and imageUrl in the order writeToParcel below writes them,
                 * with level between the two strings.
                 */
                protected HospitalDtoBeanXX(Parcel in) {
                    this.id = in.readInt();
                    this.name = in.readString();
                    this.level = in.readInt();
                    this.imageUrl = in.readString();
                }

                public static final Creator<HospitalDtoBeanXX> CREATOR = new Creator<HospitalDtoBeanXX>() {
                    @Override
                    public HospitalDtoBeanXX createFromParcel(Parcel in) {
                        return new HospitalDtoBeanXX(in);
                    }

                    @Override
                    public HospitalDtoBeanXX[] newArray(int size) {
                        return new HospitalDtoBeanXX[size];
                    }
                };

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

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public HospitalDtoBeanXX() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.id);
                    dest.writeString(this.name);
                    dest.writeInt(this.level);
                    dest.writeString(this.imageUrl);
                }
            }

            /**
             * Department summary written as id, name and imageUrl, one int and two strings.
             * DoctorDtosBean.DepartmentDtoBeanX uses the same layout.
             */
            public static class DepartmentDtoBeanXX implements Parcelable {

                public int id;
                public String name;
                public String imageUrl;

                public DepartmentDtoBeanXX() {
                }

                protected DepartmentDtoBeanXX(Parcel in) {
                    this.id = in.readInt();
                    this.name = in.readString();
                    this.imageUrl = in.readString();
                }

                public static final Creator<DepartmentDtoBeanXX> CREATOR = new Creator<DepartmentDtoBeanXX>() {
                    @Override
                    public DepartmentDtoBeanXX createFromParcel(Parcel in) {
                        return new DepartmentDtoBeanXX(in);
                    }

                    @Override
                    public DepartmentDtoBeanXX[] newArray(int size) {
                        return new DepartmentDtoBeanXX[size];
                    }
                };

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

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.id);
                    dest.writeString(this.name);
                    dest.writeString(this.imageUrl);
                }
            }

            /**
             * Title record written as id, name, type and level. DoctorDtosBean.DoctorTitleDtoBean
             * uses the same layout; type and level are plain ints with no range checked here.
             */
            public static class DoctorTitleDtoBeanX implements Parcelable {

                public int id;
                public String name;
                public int type;
                public int level;

                protected DoctorTitleDtoBeanX(Parcel in) {
                    this.id = in.readInt();
                    this.name = in.readString();
                    this.type = in.readInt();
                    this.level = in.readInt();
                }

                public static final Creator<DoctorTitleDtoBeanX> CREATOR = new Creator<DoctorTitleDtoBeanX>() {
                    @Override
                    public DoctorTitleDtoBeanX createFromParcel(Parcel in) {
                        return new DoctorTitleDtoBeanX(in);
                    }

                    @Override
                    public DoctorTitleDtoBeanX[] newArray(int size) {
                        return new DoctorTitleDtoBeanX[size];
                    }
                };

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

                public DoctorTitleDtoBeanX() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.id);
                    dest.writeString(this.name);
                    dest.writeInt(this.type);
                    dest.writeInt(this.level);
                }
            }

            /**
             * Holds an id and two URLs, written qualiUrl before certiUrl.
             * DoctorDtosBean.DoctorBaseBean uses the same order although it declares the fields
             * the other way round.
             */
            public static class DoctorBaseBeanX implements Parcelable {

                public int id;
                public String qualiUrl;
                public String certiUrl;

                protected DoctorBaseBeanX(Parcel in) {
                    this.id = in.readInt();
                    this.qualiUrl = in.readString();
                    this.certiUrl = in.readString();
                }

                public static final Creator<DoctorBaseBeanX> CREATOR = new Creator<DoctorBaseBeanX>() {
                    @Override
                    public DoctorBaseBeanX createFromParcel(Parcel in) {
                        return new DoctorBaseBeanX(in);
                    }

                    @Override
                    public DoctorBaseBeanX[] newArray(int size) {
                        return new DoctorBaseBeanX[size];
                    }
                };

                public DoctorBaseBeanX() {
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getQualiUrl() {
                    return qualiUrl;
                }

                public void setQualiUrl(String qualiUrl) {
                    this.qualiUrl = qualiUrl;
                }

                public String getCertiUrl() {
                    return certiUrl;
                }

                public void setCertiUrl(String certiUrl) {
                    this.certiUrl = certiUrl;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.id);
                    dest.writeString(this.qualiUrl);
                    dest.writeString(this.certiUrl);
                }
            }
        }

        /**
         * One item in a service group. Its parcel starts with the same fifteen values as
         * ServpItemListBean, id through servp_url, then adds status, an optional giftDto and
         * effectiveMonth.
         */
        public static class ServiceItemListBean implements Parcelable {//服务系列列表

            /**
             * Holds couponListBean elements, which are Serializable inner objects rather than
             * Parcelables.
             */
            public List<couponListBean> couponList;
            public int id;
            public String name;
            public String servpUrl;
            public int sortNum;
            public int diseaseId;
            public int hospitalId;
            public int departmentId;
            public int effectiveDay;
            /**
             * basePrice and base_price, like the other camel-case and snake-case pairs here, are
             * separate fields. The parcel carries each one, and nothing in this class copies
             * between them.
             */
            public double basePrice;
            public double base_price;
            public int effective_day;
            public int sort_num;
            public int department_id;
            public int disease_id;
            public String servp_url;
            public int status;
            /**
             * The field shares its name with its type. In expressions, giftDto means this field,
             * while giftDto.class in the constructor still names the type.
             */
            public giftDto giftDto;
            public int effectiveMonth;

            // couponList is not written to the parcel
            protected ServiceItemListBean(Parcel in) {
                // Reads the values in write order; couponList keeps its default null on an
                // instance built this way.
                this.id = in.readInt();
                this.name = in.readString();
                this.servpUrl = in.readString();
                this.sortNum = in.readInt();
                this.diseaseId = in.readInt();
                this.hospitalId = in.readInt();
                this.departmentId = in.readInt();
                this.effectiveDay = in.readInt();
                this.basePrice = in.readDouble();
                this.base_price = in.readDouble();
                this.effective_day = in.readInt();
                this.sort_num = in.readInt();
                this.department_id = in.readInt();
                this.disease_id = in.readInt();
                this.servp_url = in.readString();
                this.status = in.readInt();
                // A class literal always takes a type name, so giftDto.class resolves to the
                // nested type despite the field of the same name. The read returns null when no
                // gift was written.
                this.giftDto = in.readParcelable(giftDto.class.getClassLoader());
                this.effectiveMonth = in.readInt();
            }

            /**
             * ServiceDtosBean's constructor passes this CREATOR to createTypedArrayList to rebuild
             * each entry of serviceItemList.
             */
            public static final Creator<ServiceItemListBean> CREATOR = new Creator<ServiceItemListBean>() {
                @Override
                public ServiceItemListBean createFromParcel(Parcel in) {
                    return new ServiceItemListBean(in);
                }

                @Override
                public ServiceItemListBean[] newArray(int size) {
                    return new ServiceItemListBean[size];
                }
            };

            public ServiceItemListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The two doubles take 8 bytes each between int fields. Reading basePrice with
                // readInt would shift every later value, giftDto and effectiveMonth included.
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeString(this.servpUrl);
                dest.writeInt(this.sortNum);
                dest.writeInt(this.diseaseId);
                dest.writeInt(this.hospitalId);
                dest.writeInt(this.departmentId);
                dest.writeInt(this.effectiveDay);
                dest.writeDouble(this.basePrice);
                dest.writeDouble(this.base_price);
                dest.writeInt(this.effective_day);
                dest.writeInt(this.sort_num);
                dest.writeInt(this.department_id);
                dest.writeInt(this.disease_id);
                dest.writeString(this.servp_url);
                dest.writeInt(this.status);
                // giftDto may be null. writeParcelable then writes a null marker, the reader gets
                // null back, and effectiveMonth after it still lines up.
                dest.writeParcelable(this.giftDto,flags);
                dest.writeInt(this.effectiveMonth);
            }
            /**
             * Nested record of a service item, with ints for ids, flags, prices and validDate,
             * four longs named as create and update times, and name, url, content and imageUrls
             * strings.
             */
            public static class giftDto implements Parcelable {

                public int status;
                /**
                 * price and originalPrice are ints here, while couponListBean holds longs of the
                 * same names.
                 */
                public  int  id ,
                    isDelete ,
                    firstOrder,
                    type,
                    price,
                    originalPrice,
                    validDate;
                /**
                 * The time fields are longs here but strings in AgreementDto, so the two types
                 * cannot share a parcel layout.
                 */
                public  long  createTime ,
                    lastUpdateTime,
                    create_time,
                    last_update_time;
                public  String  name ,
                    url,
                    content,
                    imageUrls;

                public giftDto() {
                }

                /**
                 * Reads id and isDelete, the four longs, name and url, five ints, then imageUrls
                 * before content, matching writeToParcel. content comes last although it is
                 * declared before imageUrls.
                 */
                protected giftDto(Parcel in) {
                    this.id = in.readInt();
                    this.isDelete = in.readInt();
                    this.createTime = in.readLong();
                    this.lastUpdateTime = in.readLong();
                    this.create_time = in.readLong();
                    this.last_update_time = in.readLong();
                    this.name = in.readString();
                    this.url = in.readString();
                    this.firstOrder = in.readInt();
                    this.type = in.readInt();
                    this.price = in.readInt();
                    this.originalPrice = in.readInt();
                    this.validDate = in.readInt();
                    this.imageUrls = in.readString();
                    this.content = in.readString();
                }

                public static final Creator<giftDto> CREATOR = new Creator<giftDto>() {
                    @Override
                    public giftDto createFromParcel(Parcel in) {
                        return new giftDto(in);
                    }

                    @Override
                    public giftDto[] newArray(int size) {
                        return new giftDto[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes 2 ints, 4 longs, 2 strings, 5 ints and 2 strings. Any change to a
                    // width or position must be made in the constructor above as well.
                    dest.writeInt(this.id);
                    dest.writeInt(this.isDelete);
                    dest.writeLong(this.createTime);
                    dest.writeLong(this.lastUpdateTime);
                    dest.writeLong(this.create_time);
                    dest.writeLong(this.last_update_time);
                    dest.writeString(this.name);
                    dest.writeString(this.url);
                    dest.writeInt(this.firstOrder);
                    dest.writeInt(this.type);
                    dest.writeInt(this.price);
                    dest.writeInt(this.originalPrice);
                    dest.writeInt(this.validDate);
                    dest.writeString(this.imageUrls);
                    dest.writeString(this.content);
                }
            }
        }
    }

    /**
     * Doctor record for the package's doctorDtos list. The parcel layout is the same as
     * ServiceDtosBean.DoctorDtosBeanX without its leading status, but it uses this class's own
     * nested types.
     */
    public static class DoctorDtosBean implements  Parcelable {

        /**
         * The fields of this class are split around the constructor and CREATOR, but only
         * writeToParcel and the Parcel constructor set the parcel order.
         */
        public String token;
        public int id;
        public String loginName;
        public String nickName;
        public String ryId;
        public String ryToken;
        public String headImageUrl;

        public DoctorDtosBean() {
        }

        /**
         * Reading starts with token. Each nested readParcelable returns null when null was
         * written, so callers need null checks on hospitalDto, departmentDto, doctorTitleDto and
         * doctorBase.
         */
        protected DoctorDtosBean(Parcel in) {
            this.token = in.readString();
            this.id = in.readInt();
            this.loginName = in.readString();
            this.nickName = in.readString();
            this.ryId = in.readString();
            this.ryToken = in.readString();
            this.headImageUrl = in.readString();
            this.hospitalId = in.readInt();
            this.hospitalDto = in.readParcelable(HospitalDtoBeanX.class.getClassLoader());
            this.hospitalName =in.readString();
            this.departmentId = in.readInt();
            this.departmentName = in.readString();
            this.departmentDto = in.readParcelable(DepartmentDtoBeanX.class.getClassLoader());
            this.doctorTitleId =in.readInt();
            this.doctor_title_id =in.readInt();
            // The loader is DoctorTitleDtoBean's, matching the field type. The object actually
            // written decides which CREATOR readParcelable uses.
            this.doctorTitleDto = in.readParcelable(DoctorTitleDtoBean.class.getClassLoader());
            this.positionName =in.readString();
            this.account =in.readDouble();
            this.postalMoney =in.readDouble();
            this.totalMoney =in.readDouble();
            this.isAuth =in.readInt();
            this.isExpert =in.readInt();
            this.isTip =in.readInt();
            this.inviteCode =in.readString();
            this.sex =in.readInt();
            this.isUse =in.readInt();
            this.isOnline =in.readInt();
            this.doctorSign =in.readString();
            this.qrCodeUrl =in.readString();
            this.qualiUrl =in.readString();
            this.certiUrl =in.readString();
            this.introduce =in.readString();
            this.remark =in.readString();
            this.goodAt =in.readString();
            this.ryUserId =in.readString();
            this.departPhone =in.readString();
            this.areaName =in.readString();
            // doctorBase is read after areaName and before the two trailing ints, the same slot it
            // takes on the write side.
            this.doctorBase =in.readParcelable(DoctorBaseBean.class.getClassLoader());
            this.preferential =in.readInt();
            this.preCount =in.readInt();

        }

        /**
         * MonthUserInfo's constructor uses this CREATOR to rebuild each element of its doctorDtos
         * list.
         */
        public static final Creator<DoctorDtosBean> CREATOR = new Creator<DoctorDtosBean>() {
            @Override
            public DoctorDtosBean createFromParcel(Parcel in) {
                return new DoctorDtosBean(in);
            }

            @Override
            public DoctorDtosBean[] newArray(int size) {
                return new DoctorDtosBean[size];
            }
        };

        public int hospitalId;
        public HospitalDtoBeanX hospitalDto;
        public String hospitalName;
        public int departmentId;
        public String departmentName;
        public DepartmentDtoBeanX departmentDto;
        public int doctorTitleId;
        public int doctor_title_id;
        /**
         * doctorTitleDto uses DoctorTitleDtoBean, which has no suffix, while the hospital and
         * department types here end in X.
         */
        public DoctorTitleDtoBean doctorTitleDto;
        public String positionName;
        public double account;
        public double postalMoney;
        public double totalMoney;
        public int isAuth;
        public int isExpert;
        public int isTip;
        public String inviteCode;
        public int sex;
        public int isUse;
        public int isOnline;
        public String doctorSign;
        public String qrCodeUrl;
        public String qualiUrl;
        public String certiUrl;
        public String introduce;
        public String remark;
        public String goodAt;
        public String ryUserId;
        public String departPhone;
        public String areaName;
        public DoctorBaseBean doctorBase;
        public int preferential;
        public int preCount;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes token first, then the record in the order the Parcel constructor reads it.
            // flags goes unchanged to the four nested writes.
            dest.writeString(this.token);
            dest.writeInt(this.id);
            dest.writeString(this.loginName);
            dest.writeString(this.nickName);
            dest.writeString(this.ryId);
            dest.writeString(this.ryToken);
            dest.writeString(this.headImageUrl);
            dest.writeInt(this.hospitalId);
            dest.writeParcelable(this.hospitalDto,flags);
            dest.writeString(this.hospitalName);
            dest.writeInt(this.departmentId);
            dest.writeString(this.departmentName);
            dest.writeParcelable(this.departmentDto,flags);
            dest.writeInt(this.doctorTitleId);
            dest.writeInt(this.doctor_title_id);
            dest.writeParcelable(this.doctorTitleDto,flags);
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
            dest.writeInt(this.isOnline);
            dest.writeString(this.doctorSign);
            dest.writeString(this.qrCodeUrl);
            dest.writeString(this.qualiUrl);
            dest.writeString(this.certiUrl);
            dest.writeString(this.introduce);
            dest.writeString(this.remark);
            dest.writeString(this.goodAt);
            dest.writeString(this.ryUserId);
            dest.writeString(this.departPhone);
            dest.writeString(this.areaName);
            dest.writeParcelable(this.doctorBase,flags);
            dest.writeInt(this.preferential);
            dest.writeInt(this.preCount);
        }
        /**
         * Declares certiUrl before qualiUrl but writes and reads qualiUrl first; both methods must
         * keep that order.
         */
        public static class DoctorBaseBean implements Parcelable {

            public int id;
            public  String certiUrl,qualiUrl;

            public DoctorBaseBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.qualiUrl);
                dest.writeString(this.certiUrl);
            }

            protected DoctorBaseBean(Parcel in) {
                this.id = in.readInt();
                this.qualiUrl= in.readString();
                this.certiUrl=in.readString();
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
        /**
         * Title record written as id, name, type and level; every value except name is an int.
         */
        public static class DoctorTitleDtoBean implements Parcelable {

            public int id;
            public String name;
            public int type;
            public int level;

            public DoctorTitleDtoBean() {
            }

            protected DoctorTitleDtoBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.type = in.readInt();
                this.level = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeInt(this.type);
                dest.writeInt(this.level);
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
         * Department summary of one int and two strings, written in declaration order.
         */
        public static class DepartmentDtoBeanX implements Parcelable {

            public int id;
            public String name;
            public String imageUrl;

            public DepartmentDtoBeanX() {
            }

            protected DepartmentDtoBeanX(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.imageUrl = in.readString();
            }

            public static final Creator<DepartmentDtoBeanX> CREATOR = new Creator<DepartmentDtoBeanX>() {
                @Override
                public DepartmentDtoBeanX createFromParcel(Parcel source) {
                    return new DepartmentDtoBeanX(source);
                }

                @Override
                public DepartmentDtoBeanX[] newArray(int size) {
                    return new DepartmentDtoBeanX[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeString(this.imageUrl);
            }
        }
        /**
         * level is an int here, while DoctorDtoBean.HospitalDtoBean stores it as a long after
         * imageUrl.
         */
        public static class HospitalDtoBeanX implements Parcelable {

            public int id;
            public String name;
            public int level;
            public String imageUrl;

            public HospitalDtoBeanX() {
            }

            protected HospitalDtoBeanX(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.level = in.readInt();
                this.imageUrl = in.readString();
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeInt(this.level);
                dest.writeString(this.imageUrl);
            }
        }
    }
    /**
     * Non-static inner class that implements Serializable instead of Parcelable. Creating one from
     * outside needs an enclosing MonthUserInfo, as in outer.new couponListBean(). Its fields have
     * package access, so code in other packages goes through the getters and setters.
     */
    public class couponListBean implements  Serializable{

        long id;
        String name;
        long type;
        String content,image;
        /**
         * price and originalPrice are longs here, while giftDto holds them as ints.
         */
        long price;
        long  originalPrice;
        String url;
        String  userId;
        String jsonData;
        String token;
        String source;
        String mesCode;
        String sys_p;
        String doctorId;
        String imageUrls;
        /**
         * createTime and lastUpdateTime are longs, while startTime and endTime below are strings,
         * so the two pairs cannot be compared without conversion.
         */
        long createTime;
        long lastUpdateTime;
        String startTime;
        String endTime;
        /**
         * pageSize, pageStart and pageIndex are strings, not numbers, and nothing in this class
         * parses them.
         */
        String pageSize;
        String pageStart;
        long totalNum;
        String timestamp;
        String loginId;
        String ip;
        String clientChannel;
        String client;
        String clientVersion;
        String language;
        String systemPlatform;
        String systemVersion;
        String systemMachine;
        String systemVersionNum;
        String latitude;
        String longitude;
        String macAddress;
        String loginObj;
        long  firstOrder;
        long  validDate;
        long  isDelete;
        String pageIndex;
        String searchCondition;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getType() {
            return type;
        }

        public void setType(long type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public long getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(long originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getJsonData() {
            return jsonData;
        }

        public void setJsonData(String jsonData) {
            this.jsonData = jsonData;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getMesCode() {
            return mesCode;
        }

        public void setMesCode(String mesCode) {
            this.mesCode = mesCode;
        }

        public String getSys_p() {
            return sys_p;
        }

        public void setSys_p(String sys_p) {
            this.sys_p = sys_p;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(String imageUrls) {
            this.imageUrls = imageUrls;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getPageStart() {
            return pageStart;
        }

        public void setPageStart(String pageStart) {
            this.pageStart = pageStart;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getLoginId() {
            return loginId;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getClientChannel() {
            return clientChannel;
        }

        public void setClientChannel(String clientChannel) {
            this.clientChannel = clientChannel;
        }

        public String getClient() {
            return client;
        }

        public void setClient(String client) {
            this.client = client;
        }

        public String getClientVersion() {
            return clientVersion;
        }

        public void setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getSystemPlatform() {
            return systemPlatform;
        }

        public void setSystemPlatform(String systemPlatform) {
            this.systemPlatform = systemPlatform;
        }

        public String getSystemVersion() {
            return systemVersion;
        }

        public void setSystemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
        }

        public String getSystemMachine() {
            return systemMachine;
        }

        public void setSystemMachine(String systemMachine) {
            this.systemMachine = systemMachine;
        }

        public String getSystemVersionNum() {
            return systemVersionNum;
        }

        public void setSystemVersionNum(String systemVersionNum) {
            this.systemVersionNum = systemVersionNum;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public String getLoginObj() {
            return loginObj;
        }

        public void setLoginObj(String loginObj) {
            this.loginObj = loginObj;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public long getFirstOrder() {
            return firstOrder;
        }

        public void setFirstOrder(long firstOrder) {
            this.firstOrder = firstOrder;
        }

        public long getValidDate() {
            return validDate;
        }

        public void setValidDate(long validDate) {
            this.validDate = validDate;
        }

        public long getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(long isDelete) {
            this.isDelete = isDelete;
        }

        public String getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(String pageIndex) {
            this.pageIndex = pageIndex;
        }

        public String getSearchCondition() {
            return searchCondition;
        }

        public void setSearchCondition(String searchCondition) {
            this.searchCondition = searchCondition;
        }

        /**
         * The only constructor. It sets nothing, so every field starts at null or 0.
         */
        public couponListBean() {
        }
    }

    /**
     * Service item held in MonthUserInfo.servpItemList. It writes the same fifteen values as the
     * head of ServiceItemListBean's parcel, without status, gift or effectiveMonth.
     */
    public static class ServpItemListBean implements Parcelable {

        public int id;
        public String name;
        public String servpUrl;
        public int sortNum;
        public int diseaseId;
        public int hospitalId;
        public int departmentId;
        public int effectiveDay;
        public double basePrice;
        public double base_price;
        public int effective_day;
        public int sort_num;
        public int department_id;
        public int disease_id;
        public String servp_url;

        /**
         * Reads the fifteen values in the order writeToParcel writes them; basePrice and
         * base_price are the two 8-byte doubles in the middle.
         */
        protected ServpItemListBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.servpUrl = in.readString();
            this.sortNum = in.readInt();
            this.diseaseId = in.readInt();
            this.hospitalId = in.readInt();
            this.departmentId = in.readInt();
            this.effectiveDay = in.readInt();
            this.basePrice = in.readDouble();
            this.base_price = in.readDouble();
            this.effective_day = in.readInt();
            this.sort_num = in.readInt();
            this.department_id = in.readInt();
            this.disease_id = in.readInt();
            this.servp_url = in.readString();
        }

        /**
         * MonthUserInfo's constructor uses this CREATOR to rebuild each element of servpItemList.
         */
        public static final Creator<ServpItemListBean> CREATOR = new Creator<ServpItemListBean>() {
            @Override
            public ServpItemListBean createFromParcel(Parcel in) {
                return new ServpItemListBean(in);
            }

            @Override
            public ServpItemListBean[] newArray(int size) {
                return new ServpItemListBean[size];
            }
        };

        public ServpItemListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout: id, two strings, five ints, the two doubles, four more ints and servp_url
            // last. ServiceItemListBean's parcel begins with exactly this sequence.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.servpUrl);
            dest.writeInt(this.sortNum);
            dest.writeInt(this.diseaseId);
            dest.writeInt(this.hospitalId);
            dest.writeInt(this.departmentId);
            dest.writeInt(this.effectiveDay);
            dest.writeDouble(this.basePrice);
            dest.writeDouble(this.base_price);
            dest.writeInt(this.effective_day);
            dest.writeInt(this.sort_num);
            dest.writeInt(this.department_id);
            dest.writeInt(this.disease_id);
            dest.writeString(this.servp_url);
        }
    }

}
