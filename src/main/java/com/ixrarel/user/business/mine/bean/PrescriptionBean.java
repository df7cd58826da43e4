/*
 * Defines a prescription record, with the doctor, pharmacist, requester, user, member, drug lines
 * and advertisement attached to it, in a form Android can flatten into a Parcel and rebuild, as
 * used for Bundles and Intent extras. The top-level bean holds the prescription's own scalar
 * fields and a reference to one bean of each kind. Each nested bean is Parcelable and is written
 * inline with writeParcelable, except the drug lines, which go as a typed list. Every type pairs a
 * writeToParcel method with a Parcel constructor reached through its CREATOR, and the two must
 * handle the same fields, with the same kinds, in the same order, because a Parcel stores raw
 * values with no field names. Null strings, nested beans and the drug list survive the round trip
 * as null.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * All state is held in public mutable fields with no validation. The no-argument constructor
 * leaves numbers at zero and references at null. The Parcel constructor near the end restores
 * exactly what writeToParcel wrote.
 */
public class PrescriptionBean implements Parcelable {



    public int userId;
    public int doctorId;
    /**
     * doctor_id is a separate field from doctorId. Both are parcelled on their own and nothing
     * here copies one into the other, so code that reads one field will not see a value that was
     * set only on the other.
     */
    public int doctor_id;
    public int totalNum;
    public int id;
    public int isDelete;
    /**
     * Times are held as long values and copied through the parcel verbatim. No unit conversion or
     * formatting happens in this class.
     */
    public long createTime;
    public long lastUpdateTime;
    /**
     * create_time and last_update_time sit beside createTime and lastUpdateTime as independent
     * values. All four are written and read in turn, and none is derived from another.
     */
    public long create_time;
    public long last_update_time;
    public int pharmacistId;
    public int requestId;
    public int memberId;
    /**
     * status is copied through as a plain int, with no range check in either direction.
     */
    public int status;
    public long openTime;
    public long reviewTime;
    /**
     * May be null. writeString and readString carry a null through unchanged.
     */
    public String prescriptionNumber;
    /**
     * The five nested beans may each be null. writeParcelable stores a null marker for a missing
     * bean, and readParcelable turns that marker back into null.
     */
    public DoctorDtoBean doctorDto;
    public PharmacistDtoBean pharmacistDto;
    public RequestDtoBean requestDto;
    public UserDtoBean userDto;
    public MemberDtoBean memberDto;
    //是否已读，0-未读 1-已读
    public int readStatus;

    public String diseaseDesc;
    public String diagnosticResult;
    public String allergies;
    public String remark;
    /**
     * Parcelled with writeTypedList, so it comes back as a new ArrayList whose elements are built
     * by DetailListBean.CREATOR. A null list comes back null, and an empty list comes back empty.
     */
    public List<DetailListBean> detailList;
    /**
     * price is a double copied bit for bit, so it is not rounded on the way through the parcel.
     */
    public double price;
    /**
     * This field has the same name as the nested type advertisingDto. Where the code needs the
     * type, as in the class literal in the Parcel constructor, Java reads advertisingDto.class as
     * the type.
     */
    public advertisingDto advertisingDto;



    /**
     * Advertisement bean. Every number in it is a long, unlike the int counters in the other
     * beans, so each one takes eight bytes in the parcel.
     */
    public static class advertisingDto implements Parcelable{

        /**
         * Parcel.readParcelable finds this CREATOR by reflection to rebuild an advertisingDto from
         * its stored class name. It must therefore stay public, static, final and under this exact
         * name.
         */
        public static final Creator<PrescriptionBean.advertisingDto> CREATOR = new Creator<advertisingDto>() {
            @Override
            public advertisingDto createFromParcel(Parcel in) {
                return new advertisingDto(in);
            }

            @Override
            public advertisingDto[] newArray(int size) {
                return new advertisingDto[size];
            }
        };
        /**
         * Changing any of these longs to int means changing both the matching readLong and the
         * matching writeLong. Otherwise every later value is read from the wrong offset.
         */
        public long totalNum;
        public long id;
        public long isDelete;
        public long createTime;
        public long lastUpdateTime;
        public long create_time;
        public long last_update_time;
        public long hospitalId;
        public String advertising;
        public String title;
        public String logoUrl;

        /**
         * The no-argument constructor lets code fill the public fields directly, leaving zeros and
         * nulls for anything it does not set.
         */
        public advertisingDto(){}

        /**
         * Reads the eight longs and then the three strings, in the order writeToParcel writes
         * them. If two reads were swapped, for example id and totalNum, each would silently
         * receive the other's value, since both are longs.
         */
        protected advertisingDto(Parcel in) {
            totalNum = in.readLong();
            id = in.readLong();
            isDelete = in.readLong();
            createTime = in.readLong();
            lastUpdateTime = in.readLong();
            create_time = in.readLong();
            last_update_time = in.readLong();
            hospitalId = in.readLong();
            advertising = in.readString();
            title = in.readString();
            logoUrl = in.readString();
        }
        /**
         * Returning 0 declares that the flattened form contains no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is not used here because none of these fields is a nested Parcelable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(totalNum);
            dest.writeLong(id);
            dest.writeLong(isDelete);
            dest.writeLong(createTime);
            dest.writeLong(lastUpdateTime);
            dest.writeLong(create_time);
            dest.writeLong(last_update_time);
            dest.writeLong(hospitalId);
            dest.writeString(advertising);
            dest.writeString(title);
            dest.writeString(logoUrl);
        }

        /**
         * A non-static inner class, so constructing one requires an enclosing advertisingDto
         * instance, and its CREATOR belongs to that instance rather than to the class.
         */
        public class hospitalDto implements Parcelable{

            public final Parcelable.Creator<advertisingDto.hospitalDto> CREATOR = new Parcelable.Creator<hospitalDto>() {
                @Override
                public hospitalDto createFromParcel(Parcel in) {
                    return new hospitalDto(in);
                }

                @Override
                public hospitalDto[] newArray(int size) {
                    return new hospitalDto[size];
                }
            };
            public long totalNum;
            public long id;
            public String name;

            public hospitalDto(){}

            /**
             * Reads two longs and then one string, which matches the order in writeToParcel below.
             */
            protected hospitalDto(Parcel in) {
                totalNum = in.readLong();
                id = in.readLong();
                name = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(totalNum);
                dest.writeLong(id);
                dest.writeString(name);
            }
        }
    }



    /**
     * Member profile bean. sex, height and weight are ints but age is a String, so each field is
     * written with writeInt or writeString to match its type, and the constructor must use the
     * matching read call.
     */
    public static class MemberDtoBean implements Parcelable {


        public int totalNum;
        public int id;
        public String name;
        public String headImageUrl;
        public int sex;
        /**
         * age is held as text, so a numeric age from elsewhere must be converted to a String
         * before it is stored here.
         */
        public String age;
        public int height;
        public int weight;
        public String idCard;
        public String address;
        public String source;

        public MemberDtoBean() {}

        /**
         * Restores the eleven values in writeToParcel's order: two ints, two strings, an int, a
         * string, two ints and three strings.
         */
        protected MemberDtoBean(Parcel in) {
            totalNum = in.readInt();
            id = in.readInt();
            name = in.readString();
            headImageUrl = in.readString();
            sex = in.readInt();
            age = in.readString();
            height = in.readInt();
            weight = in.readInt();
            idCard = in.readString();
            address = in.readString();
            source = in.readString();
        }
        /**
         * The position of CREATOR among the members has no effect on parcelling. Only its name and
         * its static modifier matter to readParcelable.
         */
        public static final Creator<MemberDtoBean> CREATOR = new Creator<MemberDtoBean>() {
            @Override
            public MemberDtoBean createFromParcel(Parcel in) {
                return new MemberDtoBean(in);
            }

            @Override
            public MemberDtoBean[] newArray(int size) {
                return new MemberDtoBean[size];
            }
        };
        @Override
        public int describeContents() {
            return 0;
        }
        /**
         * This write order is the parcel layout that the constructor above depends on. Adding a
         * field means inserting its write and its read at the same relative position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(totalNum);
            dest.writeInt(id);

            dest.writeString(name);

            dest.writeString(headImageUrl);
            dest.writeInt(sex);
            dest.writeString(age);
            dest.writeInt(height);
            dest.writeInt(weight);
            dest.writeString(idCard);
           dest.writeString(address);
            dest.writeString(source);
        }
    }

    /**
     * Pharmacist bean. It has the same field set and parcel layout as DoctorDtoBean and
     * RequestDtoBean but uses its own copies of the nested beans, the classes ending in X. The
     * three layouts are separate code, so a change to one must be made in that bean's constructor
     * and writeToParcel, and the other two will not pick it up.
     */
    public static class PharmacistDtoBean implements Parcelable {


        public int totalNum;
        public int id;
        public String nickName;
        public String ryId;
        public String ryToken;
        public String headImageUrl;
        public int hospitalId;
        //医院对象
        public HospitalDtoBeanX hospitalDto;
        public String hospitalName;
        public int departmentId;
        public String departmentName;
        //科室对象
        public DepartmentDtoBeanX departmentDto;
        public int doctorTitleId;
        /**
         * doctor_title_id is independent of doctorTitleId. Both are parcelled, one after the
         * other.
         */
        public int doctor_title_id;
        //职称对象
        public DoctorTitleDtoBeanX doctorTitleDto;
        public String positionName;
        /**
         * The three money amounts are doubles and are copied exactly through the parcel, with no
         * rounding in this class.
         */
        public double account;
        public double postalMoney;
        public double totalMoney;
        /**
         * isAuth and is_auth are two separate ints, each written and read on its own.
         */
        public int isAuth;
        public int is_auth;
        public int isExpert;
        public int isTip;
        public String inviteCode;
        public String email;
        public String phone;
        public int sex;
        public int isUse;
        public int isOnline;
        public String doctorSign;
        public String qrCodeUrl;
        public String qualiUrl;
        public String certiUrl;
        public String otherCertificateUrls;
        public String introduce;
        public String remark;
        public String goodAt;
        public String ryUserId;
        public String departPhone;
        public String areaName;
        public DoctorBaseBeanX doctorBase;
        public int preferential;
        public int prescription;
        /**
         * These fields are declared near the end of the class, but latitude, longitude and token
         * are the first values written to the parcel. The layout follows writeToParcel, not the
         * order of declaration.
         */
        public double latitude;
        public double longitude;
        public String token;

        public PharmacistDtoBean() {}

        /**
         * Reads in writeToParcel's order. That order starts with latitude, longitude and token and
         * includes isDelete, the four time fields and loginName, which are declared further down
         * the class, after the nested types.
         */
        protected PharmacistDtoBean(Parcel in) {
            latitude = in.readDouble();
            longitude = in.readDouble();
            token = in.readString();
            totalNum = in.readInt();
            id = in.readInt();
            isDelete = in.readInt();
            createTime = in.readLong();
            lastUpdateTime = in.readLong();
            create_time = in.readLong();
            last_update_time = in.readLong();
            loginName = in.readString();
            nickName = in.readString();
            ryId = in.readString();
            ryToken = in.readString();
            headImageUrl = in.readString();
            hospitalId = in.readInt();
            // Passes the nested class's class loader so readParcelable can load the class whose
            // name was stored in the parcel and find its CREATOR.
            hospitalDto = in.readParcelable(HospitalDtoBeanX.class.getClassLoader());
            hospitalName = in.readString();
            departmentId = in.readInt();
            departmentName = in.readString();
            departmentDto = in.readParcelable(DepartmentDtoBeanX.class.getClassLoader());
            doctorTitleId = in.readInt();
            doctor_title_id = in.readInt();
            doctorTitleDto = in.readParcelable(DoctorTitleDtoBeanX.class.getClassLoader());
            positionName = in.readString();
            account = in.readDouble();
            postalMoney = in.readDouble();
            totalMoney = in.readDouble();
            isAuth = in.readInt();
            is_auth = in.readInt();
            isExpert = in.readInt();
            isTip = in.readInt();
            inviteCode = in.readString();
            email = in.readString();
            phone = in.readString();
            sex = in.readInt();
            isUse = in.readInt();
            isOnline = in.readInt();
            doctorSign = in.readString();
            qrCodeUrl = in.readString();
            qualiUrl = in.readString();
            certiUrl = in.readString();
            otherCertificateUrls = in.readString();
            introduce = in.readString();
            remark = in.readString();
            goodAt = in.readString();
            ryUserId = in.readString();
            departPhone = in.readString();
            areaName = in.readString();
            // doctorBase is the last nested bean. After it come only the two trailing ints,
            // preferential and prescription.
            doctorBase = in.readParcelable(DoctorBaseBeanX.class.getClassLoader());
            preferential = in.readInt();
            prescription = in.readInt();
        }

        public static final Creator<PharmacistDtoBean> CREATOR = new Creator<PharmacistDtoBean>() {
            @Override
            public PharmacistDtoBean createFromParcel(Parcel in) {
                return new PharmacistDtoBean(in);
            }

            @Override
            public PharmacistDtoBean[] newArray(int size) {
                return new PharmacistDtoBean[size];
            }
        };
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Passes flags on to each nested writeParcelable call so the nested beans are written in
         * the same context as this one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
            dest.writeString(token);
            dest.writeInt(totalNum);
            dest.writeInt(id);
            dest.writeInt(isDelete);
            dest.writeLong(createTime);
            dest.writeLong(lastUpdateTime);
            dest.writeLong(create_time);
            dest.writeLong(last_update_time);
            dest.writeString(loginName);
            dest.writeString(nickName);
            dest.writeString(ryId);
            dest.writeString(ryToken);
            dest.writeString(headImageUrl);
            dest.writeInt(hospitalId);
            // writeParcelable first records the nested bean's class name and then calls that
            // bean's own writeToParcel, so the nested fields sit inline at this point in the
            // parcel.
            dest.writeParcelable(hospitalDto, flags);
            dest.writeString(hospitalName);
            dest.writeInt(departmentId);
            dest.writeString(departmentName);
            dest.writeParcelable(departmentDto, flags);
            dest.writeInt(doctorTitleId);
            dest.writeInt(doctor_title_id);
            dest.writeParcelable(doctorTitleDto, flags);
            dest.writeString(positionName);
            dest.writeDouble(account);
            dest.writeDouble(postalMoney);
            dest.writeDouble(totalMoney);
            dest.writeInt(isAuth);
            dest.writeInt(is_auth);
            dest.writeInt(isExpert);
            dest.writeInt(isTip);
            dest.writeString(inviteCode);
            dest.writeString(email);
            dest.writeString(phone);
            dest.writeInt(sex);
            dest.writeInt(isUse);
            dest.writeInt(isOnline);
            dest.writeString(doctorSign);
            dest.writeString(qrCodeUrl);
            dest.writeString(qualiUrl);
            dest.writeString(certiUrl);
            dest.writeString(otherCertificateUrls);
            dest.writeString(introduce);
            dest.writeString(remark);
            dest.writeString(goodAt);
            dest.writeString(ryUserId);
            dest.writeString(departPhone);
            dest.writeString(areaName);
            dest.writeParcelable(doctorBase, flags);
            dest.writeInt(preferential);
            dest.writeInt(prescription);
        }

        /**
         * Title bean under the pharmacist. Its layout is the same as DoctorTitleDtoBean and
         * DoctorTitleDtoBeanXX, but it is a distinct class, so the parcel stores this class's name
         * and only this CREATOR can rebuild it.
         */
        public static class DoctorTitleDtoBeanX implements Parcelable{

            public int totalNum;
            public int id;
            public String name;
            public int type;
            public int level;

            public DoctorTitleDtoBeanX(){}

            /**
             * Reads two ints, a string and two more ints, which matches writeToParcel below.
             */
            protected DoctorTitleDtoBeanX(Parcel in) {
                totalNum = in.readInt();
                id = in.readInt();
                name = in.readString();
                type = in.readInt();
                level = in.readInt();
            }

            /**
             * readParcelable in the pharmacist constructor reaches this CREATOR through the stored
             * class name.
             */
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
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(totalNum);
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeInt(type);
                dest.writeInt(level);
            }

        }

        /**
         * Department bean under the pharmacist. Its layout is two ints followed by two strings.
         */
        public static class DepartmentDtoBeanX implements Parcelable{

            public int totalNum;
            public int id;
            public String name;
            public String imageUrl;

            public DepartmentDtoBeanX(){}

            /**
             * Keep these reads in step with writeToParcel below, since swapping name and imageUrl
             * would go unnoticed because both are strings.
             */
            protected DepartmentDtoBeanX(Parcel in) {
                totalNum = in.readInt();
                id = in.readInt();
                name = in.readString();
                imageUrl = in.readString();
            }

            public static final Creator<DepartmentDtoBeanX> CREATOR = new Creator<DepartmentDtoBeanX>() {
                @Override
                public DepartmentDtoBeanX createFromParcel(Parcel in) {
                    return new DepartmentDtoBeanX(in);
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
                dest.writeInt(totalNum);
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(imageUrl);
            }

        }

        /**
         * Certificate bean under the pharmacist. Its layout is two ints followed by three URL
         * strings.
         */
        public static class DoctorBaseBeanX implements Parcelable {


            public int totalNum;
            public int id;
            public String qualiUrl;
            public String certiUrl;
            public String otherCertificateUrls;

            public DoctorBaseBeanX(){}

            /**
             * The three strings are read in the order qualiUrl, certiUrl, otherCertificateUrls,
             * the same order in which they are written.
             */
            protected DoctorBaseBeanX(Parcel in) {
                totalNum = in.readInt();
                id = in.readInt();
                qualiUrl = in.readString();
                certiUrl = in.readString();
                otherCertificateUrls = in.readString();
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(totalNum);
                dest.writeInt(id);
                dest.writeString(qualiUrl);
                dest.writeString(certiUrl);
                dest.writeString(otherCertificateUrls);
            }


        }

        /**
         * Although they are declared after the nested classes, these are instance fields of
         * PharmacistDtoBean, and they are parcelled right after id.
         */
        public int isDelete;
        public long createTime;
        public long lastUpdateTime;
        public long create_time;
        public long last_update_time;

        /**
         * loginName is written and read between last_update_time and nickName.
         */
        public String loginName;

        /**
         * Hospital bean under the pharmacist. level is an int placed between name and imageUrl, so
         * the parcel goes int, int, string, int, string, string, and both sides must keep that
         * order.
         */
        public static class HospitalDtoBeanX implements Parcelable{

            public int totalNum;
            public int id;
            public String name;
            public int level;
            public String imageUrl;
            /**
             * visitCardConfig is carried as an opaque string, and this class does not parse it.
             */
            public String visitCardConfig;

            public HospitalDtoBeanX(){}

            /**
             * Six reads, matching the six writes in writeToParcel below.
             */
            protected HospitalDtoBeanX(Parcel in) {
                totalNum = in.readInt();
                id = in.readInt();
                name = in.readString();
                level = in.readInt();
                imageUrl = in.readString();
                visitCardConfig = in.readString();
            }

            public static final Creator<HospitalDtoBeanX> CREATOR = new Creator<HospitalDtoBeanX>() {
                @Override
                public HospitalDtoBeanX createFromParcel(Parcel in) {
                    return new HospitalDtoBeanX(in);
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

            /**
             * A null name, imageUrl or visitCardConfig is written as a null string and read back
             * as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(totalNum);
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeInt(level);
                dest.writeString(imageUrl);
                dest.writeString(visitCardConfig);
            }

        }
    }

    /**
     * Doctor bean. Its field set and parcel layout are the same as PharmacistDtoBean, but its
     * nested references use the unsuffixed HospitalDtoBean, DepartmentDtoBean, DoctorTitleDtoBean
     * and DoctorBaseBean classes.
     */
    public static class DoctorDtoBean implements Parcelable {


        public int totalNum;
        public int id;
        public String nickName;
        public String ryId;
        public String ryToken;
        public String headImageUrl;
        public int hospitalId;
        /**
         * hospitalDto uses HospitalDtoBean, a class separate from the pharmacist's
         * HospitalDtoBeanX, so one cannot be assigned to the other.
         */
        public HospitalDtoBean hospitalDto;
        public String hospitalName;
        public int departmentId;
        public String departmentName;
        public DepartmentDtoBean departmentDto;
        public int doctorTitleId;
        public int doctor_title_id;
        public DoctorTitleDtoBean doctorTitleDto;
        public String positionName;
        public double account;
        public double postalMoney;
        public double totalMoney;
        public int isAuth;
        public int is_auth;
        public int isExpert;
        public int isTip;
        public String inviteCode;
        public String email;
        public String phone;
        public int sex;
        public int isUse;
        public int isOnline;
        public String doctorSign;
        public String qrCodeUrl;
        public String qualiUrl;
        public String certiUrl;
        public String otherCertificateUrls;
        public String introduce;
        public String remark;
        public String goodAt;
        public String ryUserId;
        public String departPhone;
        public String areaName;
        public DoctorBaseBean doctorBase;
        public int preferential;
        public int prescription;
        public double latitude;
        public double longitude;
        public String token;

        public DoctorDtoBean() {}

        /**
         * Reads in writeToParcel's order, again starting with latitude, longitude and token and
         * taking isDelete, the time fields and loginName from the declarations after the nested
         * types.
         */
        protected DoctorDtoBean(Parcel in) {
            latitude = in.readDouble();
            longitude = in.readDouble();
            token = in.readString();
            totalNum = in.readInt();
            id = in.readInt();
            isDelete = in.readInt();
            createTime = in.readLong();
            lastUpdateTime = in.readLong();
            create_time = in.readLong();
            last_update_time = in.readLong();
            loginName = in.readString();
            nickName = in.readString();
            ryId = in.readString();
            ryToken = in.readString();
            headImageUrl = in.readString();
            hospitalId = in.readInt();
            // readParcelable with this class loader returns null if a null hospitalDto was
            // written. Otherwise it builds the bean through HospitalDtoBean.CREATOR.
            hospitalDto = in.readParcelable(HospitalDtoBean.class.getClassLoader());
            hospitalName = in.readString();
            departmentId = in.readInt();
            departmentName = in.readString();
            departmentDto = in.readParcelable(DepartmentDtoBean.class.getClassLoader());
            doctorTitleId = in.readInt();
            doctor_title_id = in.readInt();
            doctorTitleDto = in.readParcelable(DoctorTitleDtoBean.class.getClassLoader());
            positionName = in.readString();
            account = in.readDouble();
            postalMoney = in.readDouble();
            totalMoney = in.readDouble();
            isAuth = in.readInt();
            is_auth = in.readInt();
            isExpert = in.readInt();
            isTip = in.readInt();
            inviteCode = in.readString();
            email = in.readString();
            phone = in.readString();
            sex = in.readInt();
            isUse = in.readInt();
            isOnline = in.readInt();
            doctorSign = in.readString();
            qrCodeUrl = in.readString();
            qualiUrl = in.readString();
            certiUrl = in.readString();
            otherCertificateUrls = in.readString();
            introduce = in.readString();
            remark = in.readString();
            goodAt = in.readString();
            ryUserId = in.readString();
            departPhone = in.readString();
            areaName = in.readString();
            // doctorBase is restored through DoctorBaseBean.CREATOR, and then the two trailing
            // ints are read.
            doctorBase = in.readParcelable(DoctorBaseBean.class.getClassLoader());
            preferential = in.readInt();
            prescription = in.readInt();
        }

        public static final Creator<DoctorDtoBean> CREATOR = new Creator<DoctorDtoBean>() {
            @Override
            public DoctorDtoBean createFromParcel(Parcel in) {
                return new DoctorDtoBean(in);
            }

            @Override
            public DoctorDtoBean[] newArray(int size) {
                return new DoctorDtoBean[size];
            }
        };
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same sequence that the constructor above reads. Any new field needs a write
         * here and a read there at the same relative position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
            dest.writeString(token);
            dest.writeInt(totalNum);
            dest.writeInt(id);
            dest.writeInt(isDelete);
            dest.writeLong(createTime);
            dest.writeLong(lastUpdateTime);
            dest.writeLong(create_time);
            dest.writeLong(last_update_time);
            dest.writeString(loginName);
            dest.writeString(nickName);
            dest.writeString(ryId);
            dest.writeString(ryToken);
            dest.writeString(headImageUrl);
            dest.writeInt(hospitalId);
            // The nested hospital bean's own fields are written inline right after hospitalId,
            // ahead of hospitalName.
            dest.writeParcelable(hospitalDto, flags);
            dest.writeString(hospitalName);
            dest.writeInt(departmentId);
            dest.writeString(departmentName);
            dest.writeParcelable(departmentDto, flags);
            dest.writeInt(doctorTitleId);
            dest.writeInt(doctor_title_id);
            dest.writeParcelable(doctorTitleDto, flags);
            dest.writeString(positionName);
            dest.writeDouble(account);
            dest.writeDouble(postalMoney);
            dest.writeDouble(totalMoney);
            dest.writeInt(isAuth);
            dest.writeInt(is_auth);
            dest.writeInt(isExpert);
            dest.writeInt(isTip);
            dest.writeString(inviteCode);
            dest.writeString(email);
            dest.writeString(phone);
            dest.writeInt(sex);
            dest.writeInt(isUse);
            dest.writeInt(isOnline);
            dest.writeString(doctorSign);
            dest.writeString(qrCodeUrl);
            dest.writeString(qualiUrl);
            dest.writeString(certiUrl);
            dest.writeString(otherCertificateUrls);
            dest.writeString(introduce);
            dest.writeString(remark);
            dest.writeString(goodAt);
            dest.writeString(ryUserId);
            dest.writeString(departPhone);
            dest.writeString(areaName);
            dest.writeParcelable(doctorBase, flags);
            dest.writeInt(preferential);
            dest.writeInt(prescription);
        }

        /**
         * Title bean under the doctor: two ints, a string and two more ints, in that order.
         */
        public static class DoctorTitleDtoBean implements Parcelable{

            public int totalNum;
            public int id;
            public String name;
            public int type;
            public int level;

            public DoctorTitleDtoBean(){}

            /**
             * The order is totalNum, id, name, type, level, which mirrors writeToParcel.
             */
            protected DoctorTitleDtoBean(Parcel in) {
                totalNum = in.readInt();
                id = in.readInt();
                name = in.readString();
                type = in.readInt();
                level = in.readInt();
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
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(totalNum);
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeInt(type);
                dest.writeInt(level);
            }

        }

        /**
         * Department bean under the doctor: two ints followed by name and imageUrl.
         */
        public static class DepartmentDtoBean implements Parcelable {

            public int totalNum;
            public int id;
            public String name;
            public String imageUrl;

            public DepartmentDtoBean(){}

            /**
             * Reads the same four values, in the same order, that writeToParcel writes.
             */
            protected DepartmentDtoBean(Parcel in) {
                totalNum = in.readInt();
                id = in.readInt();
                name = in.readString();
                imageUrl = in.readString();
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
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(totalNum);
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(imageUrl);
            }

        }

        /**
         * Certificate bean under the doctor, with the same two-int, three-string layout as
         * DoctorBaseBeanX.
         */
        public static class DoctorBaseBean implements Parcelable {

            public int totalNum;
            public int id;
            public String qualiUrl;
            public String certiUrl;
            public String otherCertificateUrls;

            public DoctorBaseBean(){}

            /**
             * Restores totalNum, id and the three URL strings in written order.
             */
            protected DoctorBaseBean(Parcel in) {
                totalNum = in.readInt();
                id = in.readInt();
                qualiUrl = in.readString();
                certiUrl = in.readString();
                otherCertificateUrls = in.readString();
            }

            public static final Creator<DoctorBaseBean> CREATOR = new Creator<DoctorBaseBean>() {
                @Override
                public DoctorBaseBean createFromParcel(Parcel in) {
                    return new DoctorBaseBean(in);
                }

                @Override
                public DoctorBaseBean[] newArray(int size) {
                    return new DoctorBaseBean[size];
                }
            };
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(totalNum);
                dest.writeInt(id);
                dest.writeString(qualiUrl);
                dest.writeString(certiUrl);
                dest.writeString(otherCertificateUrls);
            }



        }


        /**
         * Instance fields of DoctorDtoBean that are declared after the nested types. They are
         * parcelled right after id, ahead of nickName.
         */
        public int isDelete;
        public long createTime;
        public long lastUpdateTime;
        public long create_time;
        public long last_update_time;
        public String loginName;

        /**
         * Hospital bean under the doctor. The parcel goes int, int, string, int, string, string.
         */
        public static class HospitalDtoBean implements Parcelable {

            public int totalNum;
            public int id;
            public String name;
            public int level;
            public String imageUrl;
            public String visitCardConfig;

            public HospitalDtoBean(){}

            /**
             * Six reads that match the six writes in writeToParcel below, including level as an
             * int between name and imageUrl.
             */
            protected HospitalDtoBean(Parcel in) {
                totalNum = in.readInt();
                id = in.readInt();
                name = in.readString();
                level = in.readInt();
                imageUrl = in.readString();
                visitCardConfig = in.readString();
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
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(totalNum);
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeInt(level);
                dest.writeString(imageUrl);
                dest.writeString(visitCardConfig);
            }

        }
    }

    /**
     * Requester bean with the same field set and parcel layout as DoctorDtoBean. Here all the
     * fields are declared together before the constructors, and its nested types end in XX.
     */
    public static class RequestDtoBean implements Parcelable {

        public int totalNum;
        public int id;
        public String nickName;
        public String ryId;
        public String ryToken;
        public String headImageUrl;
        public int hospitalId;
        /**
         * Typed as HospitalDtoBeanXX, which is separate from the doctor's and pharmacist's
         * hospital classes even though the fields are the same.
         */
        public HospitalDtoBeanXX hospitalDto;
        public String hospitalName;
        public int departmentId;
        public String departmentName;
        public DepartmentDtoBeanXX departmentDto;
        public int doctorTitleId;
        public int doctor_title_id;
        public DoctorTitleDtoBeanXX doctorTitleDto;
        public String positionName;
        public double account;
        public double postalMoney;
        public double totalMoney;
        public int isAuth;
        public int is_auth;
        public int isExpert;
        public int isTip;
        public String inviteCode;
        public String email;
        public String phone;
        public int sex;
        public int isUse;
        public int isOnline;
        public String doctorSign;
        public String qrCodeUrl;
        public String qualiUrl;
        public String certiUrl;
        public String otherCertificateUrls;
        public String introduce;
        public String remark;
        public String goodAt;
        public String ryUserId;
        public String departPhone;
        public String areaName;
        public DoctorBaseBeanXX doctorBase;
        public int preferential;
        public int prescription;
        public double latitude;
        public double longitude;
        public String token;
        public int isDelete;
        public long createTime;
        public long lastUpdateTime;
        public long create_time;
        public long last_update_time;
        public String loginName;

        public RequestDtoBean() {}

        /**
         * Reads latitude, longitude and token first, then the ids, the time fields and the
         * remaining values, in the exact order of writeToParcel.
         */
        protected RequestDtoBean(Parcel in) {
            latitude = in.readDouble();
            longitude = in.readDouble();
            token = in.readString();
            totalNum = in.readInt();
            id = in.readInt();
            isDelete = in.readInt();
            createTime = in.readLong();
            lastUpdateTime = in.readLong();
            create_time = in.readLong();
            last_update_time = in.readLong();
            loginName = in.readString();
            nickName = in.readString();
            ryId = in.readString();
            ryToken = in.readString();
            headImageUrl = in.readString();
            hospitalId = in.readInt();
            // Uses the class loader of HospitalDtoBeanX X so readParcelable can resolve the class
            // name written for hospitalDto. A null bean reads back as null.
            hospitalDto = in.readParcelable(HospitalDtoBeanXX.class.getClassLoader());
            hospitalName = in.readString();
            departmentId = in.readInt();
            departmentName = in.readString();
            departmentDto = in.readParcelable(DepartmentDtoBeanXX.class.getClassLoader());
            doctorTitleId = in.readInt();
            doctor_title_id = in.readInt();
            doctorTitleDto = in.readParcelable(DoctorTitleDtoBeanXX.class.getClassLoader());
            positionName = in.readString();
            account = in.readDouble();
            postalMoney = in.readDouble();
            totalMoney = in.readDouble();
            isAuth = in.readInt();
            is_auth = in.readInt();
            isExpert = in.readInt();
            isTip = in.readInt();
            inviteCode = in.readString();
            email = in.readString();
            phone = in.readString();
            sex = in.readInt();
            isUse = in.readInt();
            isOnline = in.readInt();
            doctorSign = in.readString();
            qrCodeUrl = in.readString();
            qualiUrl = in.readString();
            certiUrl = in.readString();
            otherCertificateUrls = in.readString();
            introduce = in.readString();
            remark = in.readString();
            goodAt = in.readString();
            ryUserId = in.readString();
            departPhone = in.readString();
            areaName = in.readString();
            doctorBase = in.readParcelable(DoctorBaseBeanXX.class.getClassLoader());
            preferential = in.readInt();
            prescription = in.readInt();
        }

        /**
         * CREATOR is the entry point PrescriptionBean's constructor reaches through readParcelable
         * when it restores requestDto.
         */
        public static final Creator<RequestDtoBean> CREATOR = new Creator<RequestDtoBean>() {
            @Override
            public RequestDtoBean createFromParcel(Parcel in) {
                return new RequestDtoBean(in);
            }

            @Override
            public RequestDtoBean[] newArray(int size) {
                return new RequestDtoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same sequence that the constructor reads. Because the sequence is shared only
         * by convention with the doctor and pharmacist beans, a change here must be repeated there
         * if the three are meant to stay alike.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
            dest.writeString(token);
            dest.writeInt(totalNum);
            dest.writeInt(id);
            dest.writeInt(isDelete);
            dest.writeLong(createTime);
            dest.writeLong(lastUpdateTime);
            dest.writeLong(create_time);
            dest.writeLong(last_update_time);
            dest.writeString(loginName);
            dest.writeString(nickName);
            dest.writeString(ryId);
            dest.writeString(ryToken);
            dest.writeString(headImageUrl);
            dest.writeInt(hospitalId);
            dest.writeParcelable(hospitalDto, flags);
            dest.writeString(hospitalName);
            dest.writeInt(departmentId);
            dest.writeString(departmentName);
            dest.writeParcelable(departmentDto, flags);
            dest.writeInt(doctorTitleId);
            dest.writeInt(doctor_title_id);
            dest.writeParcelable(doctorTitleDto, flags);
            dest.writeString(positionName);
            dest.writeDouble(account);
            dest.writeDouble(postalMoney);
            dest.writeDouble(totalMoney);
            dest.writeInt(isAuth);
            dest.writeInt(is_auth);
            dest.writeInt(isExpert);
            dest.writeInt(isTip);
            dest.writeString(inviteCode);
            dest.writeString(email);
            dest.writeString(phone);
            dest.writeInt(sex);
            dest.writeInt(isUse);
            dest.writeInt(isOnline);
            dest.writeString(doctorSign);
            dest.writeString(qrCodeUrl);
            dest.writeString(qualiUrl);
            dest.writeString(certiUrl);
            dest.writeString(otherCertificateUrls);
            dest.writeString(introduce);
            dest.writeString(remark);
            dest.writeString(goodAt);
            dest.writeString(ryUserId);
            dest.writeString(departPhone);
            dest.writeString(areaName);
            dest.writeParcelable(doctorBase, flags);
            dest.writeInt(preferential);
            dest.writeInt(prescription);
        }

        /**
         * Title bean under the requester: two ints, a string and two ints.
         */
        public static class DoctorTitleDtoBeanXX implements Parcelable{


            public int totalNum;
            public int id;
            public String name;
            public int type;
            public int level;

            public DoctorTitleDtoBeanXX(){}

            /**
             * Restores totalNum, id, name, type and level in written order.
             */
            protected DoctorTitleDtoBeanXX(Parcel in) {
                totalNum = in.readInt();
                id = in.readInt();
                name = in.readString();
                type = in.readInt();
                level = in.readInt();
            }

            public static final Creator<DoctorTitleDtoBeanXX> CREATOR = new Creator<DoctorTitleDtoBeanXX>() {
                @Override
                public DoctorTitleDtoBeanXX createFromParcel(Parcel in) {
                    return new DoctorTitleDtoBeanXX(in);
                }

                @Override
                public DoctorTitleDtoBeanXX[] newArray(int size) {
                    return new DoctorTitleDtoBeanXX[size];
                }
            };
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(totalNum);
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeInt(type);
                dest.writeInt(level);
            }


        }

        /**
         * Department bean under the requester: two ints followed by two strings.
         */
        public static class DepartmentDtoBeanXX implements Parcelable{

            public int totalNum;
            public int id;
            public String name;
            public String imageUrl;

            public DepartmentDtoBeanXX(){}

            /**
             * Reads the same four values, in the same order, that writeToParcel writes.
             */
            protected DepartmentDtoBeanXX(Parcel in) {
                totalNum = in.readInt();
                id = in.readInt();
                name = in.readString();
                imageUrl = in.readString();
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
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(totalNum);
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(imageUrl);
            }


        }

        /**
         * Certificate bean under the requester: two ints followed by three URL strings.
         */
        public static class DoctorBaseBeanXX implements Parcelable{

            public int totalNum;
            public int id;
            public String qualiUrl;
            public String certiUrl;
            public String otherCertificateUrls;

            public DoctorBaseBeanXX(){}

            /**
             * The three URL strings are read in their written order, which keeps qualiUrl,
             * certiUrl and otherCertificateUrls from being swapped.
             */
            protected DoctorBaseBeanXX(Parcel in) {
                totalNum = in.readInt();
                id = in.readInt();
                qualiUrl = in.readString();
                certiUrl = in.readString();
                otherCertificateUrls = in.readString();
            }

            public static final Creator<DoctorBaseBeanXX> CREATOR = new Creator<DoctorBaseBeanXX>() {
                @Override
                public DoctorBaseBeanXX createFromParcel(Parcel in) {
                    return new DoctorBaseBeanXX(in);
                }

                @Override
                public DoctorBaseBeanXX[] newArray(int size) {
                    return new DoctorBaseBeanXX[size];
                }
            };
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(totalNum);
                dest.writeInt(id);
                dest.writeString(qualiUrl);
                dest.writeString(certiUrl);
                dest.writeString(otherCertificateUrls);
            }


        }

        /**
         * Hospital bean under the requester, with the parcel layout int, int, string, int, string,
         * string.
         */
        public static class HospitalDtoBeanXX implements Parcelable{

            public int totalNum;
            public int id;
            public String name;
            public int level;
            public String imageUrl;
            public String visitCardConfig;

            public HospitalDtoBeanXX(){}

            /**
             * Six reads in the order of writeToParcel below.
             */
            protected HospitalDtoBeanXX(Parcel in) {
                totalNum = in.readInt();
                id = in.readInt();
                name = in.readString();
                level = in.readInt();
                imageUrl = in.readString();
                visitCardConfig = in.readString();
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
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(totalNum);
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeInt(level);
                dest.writeString(imageUrl);
                dest.writeString(visitCardConfig);
            }


        }

    }

    /**
     * User bean with six fields of text and ids plus one boolean.
     */
    public static class UserDtoBean implements Parcelable {

        public int totalNum;
        public int id;
        public String nickName;
        public String ryId;
        public String ryUserId;
        public String headImageUrl;

        /**
         * isCustomer travels as a single byte, since the reader and writer below convert it to and
         * from a byte.
         */
        public boolean isCustomer;

        public UserDtoBean() {}

        protected UserDtoBean(Parcel in) {

            totalNum = in.readInt();
            id = in.readInt();
            nickName = in.readString();
            ryId = in.readString();
            ryUserId = in.readString();
            headImageUrl = in.readString();
            // Any non-zero byte reads back as true. writeToParcel stores 1 for true and 0 for
            // false, so true gives 1 and then true, and false gives 0 and then false.
            isCustomer=in.readByte()!=0;
        }

        public static final Creator<UserDtoBean> CREATOR = new Creator<UserDtoBean>() {
            @Override
            public UserDtoBean createFromParcel(Parcel in) {
                return new UserDtoBean(in);
            }

            @Override
            public UserDtoBean[] newArray(int size) {
                return new UserDtoBean[size];
            }
        };
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The boolean is written last. Any field added after it needs its read placed after
         * readByte in the constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(totalNum);
            dest.writeInt(id);
            dest.writeString(nickName);
            dest.writeString(ryId);
            dest.writeString(ryUserId);
            dest.writeString(headImageUrl);
            dest.writeByte((byte)(isCustomer?1:0));
        }
    }


    /**
     * One drug line of the prescription, held in PrescriptionBean.detailList. prescriptionId is
     * copied as-is and is not checked against the enclosing bean's id.
     */
    public static class DetailListBean implements Parcelable {
        //参考价
        public double prePrice;
        //总价
        public double totalPrice;
        public int totalNum;
        public int id;
        public int isDelete;
        public long createTime;
        public long lastUpdateTime;
        public long create_time;
        public long last_update_time;
        public int prescriptionId;
        public String drugName;
        public String standard;
        public String unit;
        /**
         * number is a String, so quantities pass through as text, and any arithmetic on them must
         * parse them first.
         */
        public String number;
        public String numberUnit;
        public String usages;

        public DetailListBean() {}

        /**
         * Reads the two prices last, totalPrice before prePrice, to match writeToParcel, even
         * though the fields are declared in the opposite order at the top of the class. Swapping
         * these reads would silently exchange the two prices, since both are doubles.
         */
        protected DetailListBean(Parcel in) {
            totalNum = in.readInt();
            id = in.readInt();
            isDelete = in.readInt();
            createTime = in.readLong();
            lastUpdateTime = in.readLong();
            create_time = in.readLong();
            last_update_time = in.readLong();
            prescriptionId = in.readInt();
            drugName = in.readString();
            standard = in.readString();
            unit = in.readString();
            number = in.readString();
            numberUnit = in.readString();
            usages = in.readString();
            totalPrice = in.readDouble();
            prePrice = in.readDouble();
        }

        /**
         * Passed directly to createTypedArrayList by PrescriptionBean, so the list elements are
         * built here without any class name being read from the parcel.
         */
        public static final Creator<DetailListBean> CREATOR = new Creator<DetailListBean>() {
            @Override
            public DetailListBean createFromParcel(Parcel in) {
                return new DetailListBean(in);
            }

            @Override
            public DetailListBean[] newArray(int size) {
                return new DetailListBean[size];
            }
        };
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The four ints and longs come first, then the six strings, then totalPrice and prePrice.
         * The constructor above depends on this exact sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(totalNum);
            dest.writeInt(id);
            dest.writeInt(isDelete);
            dest.writeLong(createTime);
            dest.writeLong(lastUpdateTime);
            dest.writeLong(create_time);
            dest.writeLong(last_update_time);
            dest.writeInt(prescriptionId);
            dest.writeString(drugName);
            dest.writeString(standard);
            dest.writeString(unit);
            dest.writeString(number);
            dest.writeString(numberUnit);
            dest.writeString(usages);
            dest.writeDouble(totalPrice);
            dest.writeDouble(prePrice);
        }

    }


    /**
     * Returns 0, declaring that the flattened prescription holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every field at its default so callers can fill the public fields themselves.
     */
    public PrescriptionBean() {
    }

    /**
     * Writes the scalars, then the five nested beans, then readStatus, the four text fields, the
     * drug list, price and finally the advertisement. The Parcel constructor below must read in
     * exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.doctorId);
        dest.writeInt(this.doctor_id);
        dest.writeInt(this.totalNum);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeInt(this.pharmacistId);
        dest.writeInt(this.requestId);
        dest.writeInt(this.memberId);
        dest.writeInt(this.status);
        dest.writeLong(this.openTime);
        dest.writeLong(this.reviewTime);
        dest.writeString(this.prescriptionNumber);
        // Each nested bean is preceded by its class name so readParcelable can find its CREATOR.
        // The nested writeToParcel then writes that bean's fields inline.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeParcelable(this.pharmacistDto, flags);
        dest.writeParcelable(this.requestDto, flags);
        dest.writeParcelable(this.userDto, flags);
        dest.writeParcelable(this.memberDto, flags);
        // readStatus comes after all five nested beans, so its position depends on how many bytes
        // those beans write. That is why a layout change in any nested bean must be made on both
        // of its sides.
        dest.writeInt(this.readStatus);
        dest.writeString(this.diseaseDesc);
        dest.writeString(this.diagnosticResult);
        dest.writeString(this.allergies);
        dest.writeString(this.remark);
        // writeTypedList stores the element count and then each element without a class name,
        // which is why the reader must be given DetailListBean.CREATOR explicitly. A null list is
        // stored as a count of -1.
        dest.writeTypedList(this.detailList);
        dest.writeDouble(this.price);
        // The advertisement is the last value in the parcel. A new field placed after it needs its
        // read placed after the advertisingDto read.
        dest.writeParcelable(this.advertisingDto,flags);
    }

    /**
     * Expects a Parcel positioned at data that writeToParcel produced. Each read moves the
     * position forward, so one read too few or too many shifts every later field.
     */
    protected PrescriptionBean(Parcel in) {
        this.userId = in.readInt();
        this.doctorId = in.readInt();
        this.doctor_id = in.readInt();
        this.totalNum = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.pharmacistId = in.readInt();
        this.requestId = in.readInt();
        this.memberId = in.readInt();
        this.status = in.readInt();
        this.openTime = in.readLong();
        this.reviewTime = in.readLong();
        this.prescriptionNumber = in.readString();
        // Nested beans are read with their own class's loader so the class name stored by
        // writeParcelable can be resolved to a CREATOR.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.pharmacistDto = in.readParcelable(PharmacistDtoBean.class.getClassLoader());
        this.requestDto = in.readParcelable(RequestDtoBean.class.getClassLoader());
        this.userDto = in.readParcelable(UserDtoBean.class.getClassLoader());
        this.memberDto = in.readParcelable(MemberDtoBean.class.getClassLoader());
        this.readStatus = in.readInt();
        this.diseaseDesc = in.readString();
        this.diagnosticResult = in.readString();
        this.allergies = in.readString();
        this.remark = in.readString();
        // Returns null when the stored count is -1. Otherwise it returns a new ArrayList with one
        // element per stored entry, each built by DetailListBean.CREATOR, and an entry written as
        // null comes back as null.
        this.detailList = in.createTypedArrayList(DetailListBean.CREATOR);
        this.price = in.readDouble();
        // Here advertisingDto.class names the nested type, not the field that is being assigned.
        this.advertisingDto=in.readParcelable(advertisingDto.class.getClassLoader());
    }

    /**
     * Parcel reaches this CREATOR by reflection whenever a PrescriptionBean is read with
     * readParcelable, or with a matching typed read on a Bundle or Intent.
     */
    public static final Creator<PrescriptionBean> CREATOR = new Creator<PrescriptionBean>() {
        // Hands the source Parcel to the protected constructor, which consumes exactly the values
        // that writeToParcel produced.
        @Override
        public PrescriptionBean createFromParcel(Parcel source) {
            return new PrescriptionBean(source);
        }

        // Allocates an array of the requested length with null entries, for Parcel to fill when it
        // reads arrays of this type.
        @Override
        public PrescriptionBean[] newArray(int size) {
            return new PrescriptionBean[size];
        }
    };
}
