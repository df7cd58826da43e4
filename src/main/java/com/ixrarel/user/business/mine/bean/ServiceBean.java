/*
 * Holds one service order as plain public fields and makes it Parcelable so an instance can be
 * passed between Android components. ServiceBean is the root type. The nested static classes are
 * the objects it carries: a user, studio, hospital, service item, member, and a list of order
 * items, which in turn carry a doctor and a user. Each type writes its fields to a Parcel in a
 * fixed sequence, and its protected Parcel constructor reads them back in that same sequence. When
 * CREATOR rebuilds the root, nested objects are rebuilt through their own CREATOR fields.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no behaviour beyond Parcelable. Every field is public and mutable, and every field,
 * including the nested objects and the orderItems list, is copied into and out of a Parcel.
 */
public class ServiceBean implements Parcelable {

    /**
     * The order of these declarations is not the wire order. The parcel layout is fixed only by
     * writeToParcel and the Parcel constructor, so a new field must be appended at the same
     * position in both of them.
     */
    public int userId;
    public int id;
    /**
     * createTime and create_time are separate fields, as are lastUpdateTime and last_update_time
     * below. Each one is written and read on its own, and nothing here copies one into the other.
     */
    public long createTime;
    public long lastUpdateTime;
    /**
     * paymentDate and extendedDate are declared early but parcelled late. paymentDate goes
     * straight after endDate, and extendedDate goes after member, just before the list.
     */
    public long paymentDate;
    public long extendedDate;
    public long create_time;
    public long last_update_time;
    public String orderNumber;
    public String tradeName;
    public int studioId;
    public int hospitalId;
    /**
     * hospitalId and hospital_id are two independent ints, and both are parcelled.
     */
    public int hospital_id;
    public int servpItemId;
    public int orderType;
    public int orderStatus;
    public int payType;
    public int payStatus;
    /**
     * Written with writeDouble and read with readDouble, so the value comes back with the same
     * double precision.
     */
    public double money;
    public int count;
    public int checkStatus;
    public String payInfo;
    public String orderInfo;
    public String addtion;
    public int isUse;
    public String time;
    public int serviceType;
    public String remark;
    public String inviteCode;
    public int totalDay;
    public int totalMonth;
    public int servCount;
    public int usedMonth;
    public long endDate;
    /**
     * These nested objects may be null. writeParcelable records a null marker for them, and
     * readParcelable then returns null, so callers must still check them after unparceling.
     */
    public UserDtoBean userDto;
    public WdStudioDtoBean wdStudioDto;
    public HospitalDtoBean hospitalDto;
    //支付宝支付
    public String aliInfo;
    public int effectiveCount;
    public int remainingCount;
    public int diseaseId;
    public ServpItemDtoBean servpItemDto;
    public String delayContent;
    /**
     * effective_day, effectiveDay and monthEffectiveDay are three separate ints, written in that
     * order.
     */
    public int effective_day;
    public int effectiveDay;
    public int monthEffectiveDay;
    public String formatTime;
    /**
     * studio_name and studioName are both kept and parcelled one after the other.
     */
    public String studio_name;
    public String studioName;
    public String hospital_name;
    public int memberId;
    public MemberBean member;
    /**
     * Holds OrderItemsBean elements. It is parcelled last, with writeList, so it sits at the end
     * of the parcel layout.
     */
    public List<OrderItemsBean> orderItems;
    /**
     * Returning 0 declares that no special objects such as file descriptors are carried. Every
     * nested type here returns 0 too.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores values without field names, so the constructor must read the same types in
     * exactly this order. If two ints are swapped, their values are silently exchanged. A type
     * mismatch shifts everything after it: if an int is read where a long was written, the long's
     * upper half is then taken as the next value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.id);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeString(this.orderNumber);
        dest.writeString(this.tradeName);
        dest.writeInt(this.studioId);
        dest.writeInt(this.hospitalId);
        dest.writeInt(this.hospital_id);
        dest.writeInt(this.servpItemId);
        dest.writeInt(this.orderType);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.payType);
        dest.writeInt(this.payStatus);
        dest.writeDouble(this.money);
        dest.writeInt(this.count);
        dest.writeInt(this.checkStatus);
        dest.writeString(this.payInfo);
        dest.writeString(this.orderInfo);
        dest.writeString(this.addtion);
        dest.writeInt(this.isUse);
        dest.writeString(this.time);
        dest.writeInt(this.serviceType);
        dest.writeString(this.remark);
        dest.writeString(this.inviteCode);
        dest.writeInt(this.totalDay);
        dest.writeInt(this.totalMonth);
        dest.writeInt(this.servCount);
        dest.writeInt(this.usedMonth);
        dest.writeLong(this.endDate);
        dest.writeLong(this.paymentDate);
        // writeParcelable writes the nested object's class name and then calls that object's own
        // writeToParcel, passing the same flags down.
        dest.writeParcelable(this.userDto, flags);
        dest.writeParcelable(this.wdStudioDto, flags);
        dest.writeParcelable(this.hospitalDto, flags);
        dest.writeString(this.aliInfo);
        dest.writeInt(this.effectiveCount);
        dest.writeInt(this.remainingCount);
        dest.writeInt(this.diseaseId);
        dest.writeParcelable(this.servpItemDto, flags);
        dest.writeString(this.delayContent);
        dest.writeInt(this.effective_day);
        dest.writeInt(this.effectiveDay);
        dest.writeInt(this.monthEffectiveDay);
        dest.writeString(this.formatTime);
        dest.writeString(this.studio_name);
        dest.writeString(this.studioName);
        dest.writeString(this.hospital_name);
        dest.writeInt(this.memberId);
        dest.writeParcelable(this.member, flags);
        dest.writeLong(this.extendedDate);
        // writeList writes the element count and then each element through writeValue. The
        // elements must be Parcel-writable values, such as OrderItemsBean, for readList on the
        // other side to rebuild them.
        dest.writeList(this.orderItems);
    }

    /**
     * Leaves every field at its Java default: 0 for numbers, 0.0 for money, and null for strings,
     * nested objects and orderItems.
     */
    public ServiceBean() {
    }

    /**
     * Called by CREATOR. It reads fields in exactly the sequence writeToParcel wrote them, and
     * that sequence is the contract between the two methods.
     */
    protected ServiceBean(Parcel in) {
        this.userId = in.readInt();
        this.id = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.orderNumber = in.readString();
        this.tradeName = in.readString();
        this.studioId = in.readInt();
        this.hospitalId = in.readInt();
        this.hospital_id = in.readInt();
        this.servpItemId = in.readInt();
        this.orderType = in.readInt();
        this.orderStatus = in.readInt();
        this.payType = in.readInt();
        this.payStatus = in.readInt();
        this.money = in.readDouble();
        this.count = in.readInt();
        this.checkStatus = in.readInt();
        this.payInfo = in.readString();
        this.orderInfo = in.readString();
        this.addtion = in.readString();
        this.isUse = in.readInt();
        this.time = in.readString();
        this.serviceType = in.readInt();
        this.remark = in.readString();
        this.inviteCode = in.readString();
        this.totalDay = in.readInt();
        this.totalMonth = in.readInt();
        this.servCount = in.readInt();
        this.usedMonth = in.readInt();
        this.endDate = in.readLong();
        this.paymentDate = in.readLong();
        // Each read passes the nested class's own loader, so Parcel can resolve the class name
        // recorded by writeParcelable.
        this.userDto = in.readParcelable(UserDtoBean.class.getClassLoader());
        this.wdStudioDto = in.readParcelable(WdStudioDtoBean.class.getClassLoader());
        this.hospitalDto = in.readParcelable(HospitalDtoBean.class.getClassLoader());
        this.aliInfo = in.readString();
        this.effectiveCount = in.readInt();
        this.remainingCount = in.readInt();
        this.diseaseId = in.readInt();
        this.servpItemDto = in.readParcelable(ServpItemDtoBean.class.getClassLoader());
        this.delayContent = in.readString();
        this.effective_day = in.readInt();
        this.effectiveDay = in.readInt();
        this.monthEffectiveDay = in.readInt();
        this.formatTime = in.readString();
        this.studio_name = in.readString();
        this.studioName = in.readString();
        this.hospital_name = in.readString();
        this.memberId = in.readInt();
        this.member = in.readParcelable(MemberBean.class.getClassLoader());
        this.extendedDate = in.readLong();
        // readList appends into an existing list instead of returning one, so a fresh ArrayList is
        // created first. As a result, orderItems is never null after unparceling.
        this.orderItems = new ArrayList<>();
        in.readList(this.orderItems, OrderItemsBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the name CREATOR when rebuilding a ServiceBean.
     * createFromParcel delegates to the protected constructor, and newArray returns a typed array
     * whose slots are all null.
     */
    public static final Parcelable.Creator<ServiceBean> CREATOR = new Parcelable.Creator<ServiceBean>() {
        @Override
        public ServiceBean createFromParcel(Parcel source) {
            return new ServiceBean(source);
        }

        @Override
        public ServiceBean[] newArray(int size) {
            return new ServiceBean[size];
        }
    };


    /**
     * One entry of the orderItems list, unparceled through readList with this class's loader. It
     * carries its own nested doctor and user objects.
     */
    public static class OrderItemsBean implements Parcelable {
        /**
         * Declared first but written fifth, after count. The write/read pair below, not this list,
         * fixes the layout.
         */
        public double perPrice;
        public int id;
        public int orderId;
        public int servCount;
        public int count;
        public String addtion;
        public int monthCount;
        public int monthServCount;
        public DoctorDtoBean doctorDto;
        /**
         * These flat doctor and hospital strings are parcelled separately from doctorDto. Neither
         * is filled from the other here.
         */
        public String doctor_name;
        public String doctor_img;
        public String doctor_title;
        public String hospital_name;
        public String department_name;
        public UserDtoBeanX userDto;
        public String user_name;
        public int serv_count;
        public int remainingCount;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.orderId);
            dest.writeInt(this.servCount);
            dest.writeInt(this.count);
            dest.writeDouble(this.perPrice);
            dest.writeString(this.addtion);
            dest.writeInt(this.monthCount);
            dest.writeInt(this.monthServCount);
            dest.writeParcelable(this.doctorDto, flags);
            dest.writeString(this.doctor_name);
            dest.writeString(this.doctor_img);
            dest.writeString(this.doctor_title);
            dest.writeString(this.hospital_name);
            dest.writeString(this.department_name);
            dest.writeParcelable(this.userDto, flags);
            dest.writeString(this.user_name);
            dest.writeInt(this.serv_count);
            dest.writeInt(this.remainingCount);
        }

        public OrderItemsBean() {
        }

        /**
         * Reads back in the order writeToParcel used. doctorDto and userDto may come back null if
         * they were null when written.
         */
        protected OrderItemsBean(Parcel in) {
            this.id = in.readInt();
            this.orderId = in.readInt();
            this.servCount = in.readInt();
            this.count = in.readInt();
            this.perPrice = in.readDouble();
            this.addtion = in.readString();
            this.monthCount = in.readInt();
            this.monthServCount = in.readInt();
            this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
            this.doctor_name = in.readString();
            this.doctor_img = in.readString();
            this.doctor_title = in.readString();
            this.hospital_name = in.readString();
            this.department_name = in.readString();
            this.userDto = in.readParcelable(UserDtoBeanX.class.getClassLoader());
            this.user_name = in.readString();
            this.serv_count = in.readInt();
            this.remainingCount = in.readInt();
        }

        public static final Parcelable.Creator<OrderItemsBean> CREATOR = new Parcelable.Creator<OrderItemsBean>() {
            @Override
            public OrderItemsBean createFromParcel(Parcel source) {
                return new OrderItemsBean(source);
            }

            @Override
            public OrderItemsBean[] newArray(int size) {
                return new OrderItemsBean[size];
            }
        };

        /**
         * Doctor object inside an order item. It nests three more Parcelables: a hospital, a
         * department and a title. Each of these is written with writeParcelable and may be null.
         */
        public static class DoctorDtoBean implements Parcelable {

            public int id;
            public String loginName;
            public String nickName;
            public String ryId;
            public String ryToken;
            public String headImageUrl;
            public HospitalDtoBeanX hospitalDto;
            public String hospitalName;
            public String departmentName;
            public DepartmentDtoBean departmentDto;
            /**
             * doctorTitleId and doctor_title_id are independent ints and are written one after the
             * other.
             */
            public int doctorTitleId;
            public int doctor_title_id;
            public DoctorTitleDtoBean doctorTitleDto;
            public String positionName;
            public double account;
            public int isExpert;
            public String ryUserId;
            public int preferential;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.loginName);
                dest.writeString(this.nickName);
                dest.writeString(this.ryId);
                dest.writeString(this.ryToken);
                dest.writeString(this.headImageUrl);
                dest.writeParcelable(this.hospitalDto, flags);
                dest.writeString(this.hospitalName);
                dest.writeString(this.departmentName);
                dest.writeParcelable(this.departmentDto, flags);
                dest.writeInt(this.doctorTitleId);
                dest.writeInt(this.doctor_title_id);
                dest.writeParcelable(this.doctorTitleDto, flags);
                dest.writeString(this.positionName);
                dest.writeDouble(this.account);
                dest.writeInt(this.isExpert);
                dest.writeString(this.ryUserId);
                dest.writeInt(this.preferential);
            }

            public DoctorDtoBean() {
            }

            /**
             * Mirrors writeToParcel field for field. Each nested read uses the loader of the class
             * that was written at that position.
             */
            protected DoctorDtoBean(Parcel in) {
                this.id = in.readInt();
                this.loginName = in.readString();
                this.nickName = in.readString();
                this.ryId = in.readString();
                this.ryToken = in.readString();
                this.headImageUrl = in.readString();
                this.hospitalDto = in.readParcelable(HospitalDtoBeanX.class.getClassLoader());
                this.hospitalName = in.readString();
                this.departmentName = in.readString();
                this.departmentDto = in.readParcelable(DepartmentDtoBean.class.getClassLoader());
                this.doctorTitleId = in.readInt();
                this.doctor_title_id = in.readInt();
                this.doctorTitleDto = in.readParcelable(DoctorTitleDtoBean.class.getClassLoader());
                this.positionName = in.readString();
                this.account = in.readDouble();
                this.isExpert = in.readInt();
                this.ryUserId = in.readString();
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

            /**
             * A separate class from the top-level HospitalDtoBean and has no imageUrl.
             * readParcelable picks the class by the recorded name, so each is rebuilt only as its
             * own type.
             */
            public static class HospitalDtoBeanX implements Parcelable {

                public int id;
                public String name;
                public int level;
                public int isCommunity;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.id);
                    dest.writeString(this.name);
                    dest.writeInt(this.level);
                    dest.writeInt(this.isCommunity);
                }

                public HospitalDtoBeanX() {
                }

                protected HospitalDtoBeanX(Parcel in) {
                    this.id = in.readInt();
                    this.name = in.readString();
                    this.level = in.readInt();
                    this.isCommunity = in.readInt();
                }

                public static final Parcelable.Creator<HospitalDtoBeanX> CREATOR = new Parcelable.Creator<HospitalDtoBeanX>() {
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

            /**
             * Two fields, parcelled as an int followed by a string.
             */
            public static class DepartmentDtoBean implements Parcelable {

                public int id;
                public String name;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.id);
                    dest.writeString(this.name);
                }

                public DepartmentDtoBean() {
                }

                protected DepartmentDtoBean(Parcel in) {
                    this.id = in.readInt();
                    this.name = in.readString();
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
             * Parcelled as an int, a string, then two ints.
             */
            public static class DoctorTitleDtoBean implements Parcelable {

                public int id;
                public String name;
                public int type;
                public int level;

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

                public DoctorTitleDtoBean() {
                }

                protected DoctorTitleDtoBean(Parcel in) {
                    this.id = in.readInt();
                    this.name = in.readString();
                    this.type = in.readInt();
                    this.level = in.readInt();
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
        }

        /**
         * Has the same fields and wire layout as UserDtoBean, but it is a distinct class, used
         * only for an order item's userDto.
         */
        public static class UserDtoBeanX implements Parcelable {

            public int id;
            public String loginName;
            public String nickName;
            public String ryId;
            public String ryUserId;
            public String ryToken;
            public String headImageUrl;
            public boolean isCustomer;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.loginName);
                dest.writeString(this.nickName);
                dest.writeString(this.ryId);
                dest.writeString(this.ryUserId);
                dest.writeString(this.ryToken);
                dest.writeString(this.headImageUrl);
                // The boolean travels as a byte of 1 or 0. The reader treats any nonzero byte as
                // true.
                dest.writeByte(this.isCustomer ? (byte) 1 : (byte) 0);
            }

            public UserDtoBeanX() {
            }

            protected UserDtoBeanX(Parcel in) {
                this.id = in.readInt();
                this.loginName = in.readString();
                this.nickName = in.readString();
                this.ryId = in.readString();
                this.ryUserId = in.readString();
                this.ryToken = in.readString();
                this.headImageUrl = in.readString();
                this.isCustomer = in.readByte() != 0;
            }

            public static final Parcelable.Creator<UserDtoBeanX> CREATOR = new Parcelable.Creator<UserDtoBeanX>() {
                @Override
                public UserDtoBeanX createFromParcel(Parcel source) {
                    return new UserDtoBeanX(source);
                }

                @Override
                public UserDtoBeanX[] newArray(int size) {
                    return new UserDtoBeanX[size];
                }
            };
        }
    }

    /**
     * age is a String while height and weight are ints, so their write and read calls differ in
     * type. A mismatch here would shift every later field.
     */
    public static class MemberBean implements Parcelable {

        public int id;
        public String name;
        public String headImageUrl;
        public int sex;
        public String age;
        public int height;
        public int weight;
        public String idCard;
        public String address;
        public String source;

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

        public MemberBean() {
        }

        protected MemberBean(Parcel in) {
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

        public static final Parcelable.Creator<MemberBean> CREATOR = new Parcelable.Creator<MemberBean>() {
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
     * Strings come first, then seven ints, then a final string. Each camelCase and snake_case pair
     * is stored and parcelled independently.
     */
    public static class ServpItemDtoBean implements Parcelable {

        public String name;
        public String servpUrl;
        public int diseaseId;
        public int hospitalId;
        public int departmentId;
        public int effectiveDay;
        public int effective_day;
        public int department_id;
        public int disease_id;
        public String servp_url;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.servpUrl);
            dest.writeInt(this.diseaseId);
            dest.writeInt(this.hospitalId);
            dest.writeInt(this.departmentId);
            dest.writeInt(this.effectiveDay);
            dest.writeInt(this.effective_day);
            dest.writeInt(this.department_id);
            dest.writeInt(this.disease_id);
            dest.writeString(this.servp_url);
        }

        public ServpItemDtoBean() {
        }

        protected ServpItemDtoBean(Parcel in) {
            this.name = in.readString();
            this.servpUrl = in.readString();
            this.diseaseId = in.readInt();
            this.hospitalId = in.readInt();
            this.departmentId = in.readInt();
            this.effectiveDay = in.readInt();
            this.effective_day = in.readInt();
            this.department_id = in.readInt();
            this.disease_id = in.readInt();
            this.servp_url = in.readString();
        }

        public static final Parcelable.Creator<ServpItemDtoBean> CREATOR = new Parcelable.Creator<ServpItemDtoBean>() {
            @Override
            public ServpItemDtoBean createFromParcel(Parcel source) {
                return new ServpItemDtoBean(source);
            }

            @Override
            public ServpItemDtoBean[] newArray(int size) {
                return new ServpItemDtoBean[size];
            }
        };
    }

    /**
     * Like HospitalDtoBeanX, plus imageUrl written last. Because the field counts differ, the two
     * classes' layouts are not interchangeable.
     */
    public static class HospitalDtoBean implements Parcelable {

        public int id;
        public String name;
        public int level;
        public int isCommunity;
        public String imageUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.level);
            dest.writeInt(this.isCommunity);
            dest.writeString(this.imageUrl);
        }

        public HospitalDtoBean() {
        }

        protected HospitalDtoBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.level = in.readInt();
            this.isCommunity = in.readInt();
            this.imageUrl = in.readString();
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
     * id and studioId are separate ints, written consecutively before the name.
     */
    public static class WdStudioDtoBean implements Parcelable {

        public int id;
        public int studioId;
        public String name;
        public int typeId;
        public String lables;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.studioId);
            dest.writeString(this.name);
            dest.writeInt(this.typeId);
            dest.writeString(this.lables);
        }

        public WdStudioDtoBean() {
        }

        protected WdStudioDtoBean(Parcel in) {
            this.id = in.readInt();
            this.studioId = in.readInt();
            this.name = in.readString();
            this.typeId = in.readInt();
            this.lables = in.readString();
        }

        public static final Parcelable.Creator<WdStudioDtoBean> CREATOR = new Parcelable.Creator<WdStudioDtoBean>() {
            @Override
            public WdStudioDtoBean createFromParcel(Parcel source) {
                return new WdStudioDtoBean(source);
            }

            @Override
            public WdStudioDtoBean[] newArray(int size) {
                return new WdStudioDtoBean[size];
            }
        };
    }

    /**
     * This is the order-level user. Its layout matches UserDtoBeanX: an int, six strings, then a
     * boolean stored as a byte.
     */
    public static class UserDtoBean implements Parcelable {

        public int id;
        public String loginName;
        public String nickName;
        public String ryId;
        public String ryUserId;
        public String ryToken;
        public String headImageUrl;
        public boolean isCustomer;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.loginName);
            dest.writeString(this.nickName);
            dest.writeString(this.ryId);
            dest.writeString(this.ryUserId);
            dest.writeString(this.ryToken);
            dest.writeString(this.headImageUrl);
            // Written as 1 for true and 0 for false. The constructor maps any nonzero byte back to
            // true.
            dest.writeByte(this.isCustomer ? (byte) 1 : (byte) 0);
        }

        public UserDtoBean() {
        }

        protected UserDtoBean(Parcel in) {
            this.id = in.readInt();
            this.loginName = in.readString();
            this.nickName = in.readString();
            this.ryId = in.readString();
            this.ryUserId = in.readString();
            this.ryToken = in.readString();
            this.headImageUrl = in.readString();
            this.isCustomer = in.readByte() != 0;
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
}
