/*
 * Carries one order's details as a tree of beans with public fields, so the whole tree can be
 * handed between Android components as a Parcelable. The order bean writes its primitive and
 * String fields itself. It hands the nested beans to Parcel through writeParcelable,
 * writeTypedList, writeStringList and writeList, and each nested bean writes its own fields.
 * Reading runs in the other direction: each static CREATOR calls a protected constructor that
 * takes a Parcel and reads the fields back. Every reader must consume exactly the sequence and the
 * primitive types its writer produced, so any field added to one side must be added at the same
 * position on the other.
 */
package com.ixrarel.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Root bean of the tree. Only writeToParcel and the Parcel constructor define the parcel layout,
 * so the order in which fields are declared here has no effect on what is written.
 */
public class OrderDetalisInfo implements Parcelable {
    public DoctorDto doctorDto;
    public long doctorId;
    public int userId;
    public int id;
    /**
     * Both the camel-case and the snake-case timestamp pairs are kept as separate longs, and each
     * is written and read on its own. Neither is computed from the other in this class, so a value
     * set in one pair does not show up in the other.
     */
    public long createTime;
    public long lastUpdateTime;
    public long create_time;
    public long last_update_time;
    public String orderNumber;
    public String tradeName;
    public int memberId;
    public int studioId;
    /**
     * Like the timestamp pairs, hospitalId and hospital_id are two independent ints that are
     * parceled one after the other.
     */
    public int hospitalId;
    public int hospital_id;
    public int servpItemId;
    public int orderType;
    public int orderStatus;
    public int payType;
    public int payStatus;
    /**
     * Parceled with writeDouble and readDouble, so the double comes back with the same bits it had
     * when written.
     */
    public double money;
    public int count;
    public int checkStatus;
    public String addtion;
    public int isUse;
    public String time;
    public int serviceType;//服务类型
    public String remark;
    public String inviteCode;
    public int totalDay;
    public int totalMonth;
    public int servCount;
    public int usedMonth;
    public long endDate;
    public long paymentDate;
    /**
     * Each of these four nested beans may be null. writeParcelable writes a null marker for null,
     * and readParcelable then returns null, so a missing value stays missing after a round trip.
     */
    public UserDtoBean userDto;
    public MemberBean member;
    public WdStudioDtoBean wdStudioDto;
    public HospitalDtoBeanX hospitalDto;

    public String aliInfo;
    public int effectiveCount;
    public int remainingCount;
    public int diseaseId;
    public int monthEffectiveDay;
    public String formatTime;
    public String studio_name;
    public String studioName;
    public String hospital_name;
    public String qrCode;
    /**
     * These three lists are parceled as typed lists. A null list is written as a null marker and
     * createTypedArrayList returns null for it, so a null list stays null after unparceling.
     */
    public List<OrderItemsBean> orderItems;
    public List<ServiceMembersBean> serviceMembers;
    public List<GiftDtoListBean> giftDtoList;
    public int effectiveDay;

    /**
     * A plain list of strings, parceled with writeStringList and createStringArrayList and placed
     * after effectiveDay in the layout.
     */
    public List<String> orderUserIntroduce;
    public String payInfo;
    public String orderInfo;

    /**
     * Unlike the other lists, this one is private and reached through accessors. The Parcel
     * constructor always assigns it a new ArrayList, but an instance made with the no-arg
     * constructor keeps it null until setOrderReserveList is called.
     */
    private List<OrderReserveListBean> orderReserveList;

    /**
     * Returns the stored list reference itself, so changes the caller makes to it also change this
     * order's list.
     */
    public List<OrderReserveListBean> getOrderReserveList() {
        return orderReserveList;
    }

    /**
     * Stores the given reference as it is. Passing null makes a later writeList write a null list,
     * and reading that parcel back still produces an empty ArrayList, not null.
     */
    public void setOrderReserveList(List<OrderReserveListBean> orderReserveList) {
        this.orderReserveList = orderReserveList;
    }

    /**
     * Parcel layout: an int id, six strings, then one byte for the boolean flag. Both methods
     * below must keep this sequence.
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

        /**
         * Android unparcels this bean through this static field named CREATOR. createFromParcel
         * only forwards to the protected Parcel constructor, which holds all the reading logic.
         */
        public static final Creator<UserDtoBean> CREATOR = new Creator<UserDtoBean>() {
            @Override
            public UserDtoBean createFromParcel(Parcel in) {
                return new UserDtoBean(in);
            }

            @Override
            public UserDtoBean[] newArray(int size) {
                // newArray gives an array of the requested size with every slot null; callers fill
                // it.
                return new UserDtoBean[size];
            }
        };

        /**
         * Leaves id at 0, every String null and isCustomer false. The nested-bean readers use the
         * Parcel constructor, not this one.
         */
        public UserDtoBean() {
        }

        @Override
        public void writeToParcel( Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.loginName);
            dest.writeString(this.nickName);
            // ryUserId is written before ryToken here, which is not their declaration order. The
            // constructor reads them in this same write order, and that match is the only thing
            // that counts.
            dest.writeString(this.ryId);
            dest.writeString(this.ryUserId);
            dest.writeString(this.ryToken);
            dest.writeString(this.headImageUrl);
            // Parcel has no plain boolean write in this code, so the flag goes out as one byte: 1
            // for true, 0 for false.
            dest.writeByte(this.isCustomer?(byte)1:(byte)0);
        }
        /**
         * Reads the fields back in write order. For example, id 7 with isCustomer true is written
         * as int 7, six strings and byte 1, and here 7 is read back and 1 != 0 gives true.
         */
        protected UserDtoBean(Parcel in) {
            this.id = in.readInt();
            this.loginName = in.readString();
            this.nickName = in.readString();
            this.ryId = in.readString();
            this.ryUserId = in.readString();
            this.ryToken = in.readString();
            this.headImageUrl = in.readString();
            // Any nonzero byte counts as true, so only the exact value 0 yields false.
            this.isCustomer = in.readByte()!=0;
        }
        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Parcel layout: an int id followed by eight strings. Here age, height and weight are strings,
     * while in ServiceMembersBean height and weight are ints, so the two layouts are not
     * interchangeable even though the field names match.
     */
    public static class MemberBean implements Parcelable {
        public int id;
        public String name;
        public String headImageUrl;
        public String age;
        public String height;
        public String weight;
        public String idCard;
        public String address;
        public String source;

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

        public MemberBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.headImageUrl);
            dest.writeString(this.age);
            dest.writeString(this.height);
            dest.writeString(this.weight);
            dest.writeString(this.idCard);
            dest.writeString(this.address);
            dest.writeString(this.source);
        }

        /**
         * Mirrors writeToParcel one to one. A null String written by writeString comes back as
         * null from readString.
         */
        protected MemberBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.headImageUrl = in.readString();
            this.age = in.readString();
            this.height = in.readString();
            this.weight = in.readString();
            this.idCard = in.readString();
            this.address = in.readString();
            this.source = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * Studio bean. It mixes ints and strings and nests a doctor bean and an advice bean through
     * writeParcelable, so their bytes sit inline between qrCodeUrl and positionName.
     */
    public static class WdStudioDtoBean implements Parcelable {

        public int id;
        public int studioId;
        public String name;
        public int typeId;
        public String lables;
        public String imgUrl;
        public String qrCodeUrl;
        public DoctorDtoBean doctorDto;
        public ExpertAdviceBean expertAdvice;
        public String positionName;
        public String typeName;
        public int diseaseId;
        public String introduce;
        public int hasJoin;

        public static final Creator<WdStudioDtoBean> CREATOR = new Creator<WdStudioDtoBean>() {
            @Override
            public WdStudioDtoBean createFromParcel(Parcel source) {
                return new WdStudioDtoBean(source);
            }

            @Override
            public WdStudioDtoBean[] newArray(int size) {
                return new WdStudioDtoBean[size];
            }
        };

        public WdStudioDtoBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.studioId);
            dest.writeString(this.name);
            dest.writeInt(this.typeId);
            dest.writeString(this.lables);
            dest.writeString(this.imgUrl);
            dest.writeString(this.qrCodeUrl);
            // writeParcelable records the nested object's class name and then calls its
            // writeToParcel, or writes a null marker if the field is null. The matching
            // readParcelable calls must stay at the same two positions.
            dest.writeParcelable(this.doctorDto, flags);
            dest.writeParcelable(this.expertAdvice, flags);
            dest.writeString(this.positionName);
            dest.writeString(this.typeName);
            dest.writeInt(this.diseaseId);
            dest.writeString(this.introduce);
            dest.writeInt(this.hasJoin);
        }

        protected WdStudioDtoBean(Parcel in) {
            this.id = in.readInt();
            this.studioId = in.readInt();
            this.name = in.readString();
            this.typeId = in.readInt();
            this.lables = in.readString();
            this.imgUrl = in.readString();
            this.qrCodeUrl = in.readString();
            // The class loader of the nested type is used to resolve the class name recorded by
            // writeParcelable and to find its CREATOR. With a loader that can't see the class, the
            // read fails.
            this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
            this.expertAdvice = in.readParcelable(ExpertAdviceBean.class.getClassLoader());
            this.positionName = in.readString();
            this.typeName = in.readString();
            this.diseaseId = in.readInt();
            this.introduce = in.readString();
            // hasJoin is the last value in this bean's layout, and the outer reader moves on to
            // hospitalDto right after it.
            this.hasJoin = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Doctor data nested in the studio bean. Layout: an int id followed by five strings, with
         * no boolean byte, unlike the user beans.
         */
        public static class DoctorDtoBean implements Parcelable {
            public int id;
            public String loginName;
            public String nickName;
            public String ryId;
            public String ryToken;
            public String headImageUrl;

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

            public DoctorDtoBean() {
            }

            /**
             * Writes six values; the constructor below must read back exactly six in the same
             * types and order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.loginName);
                dest.writeString(this.nickName);
                dest.writeString(this.ryId);
                dest.writeString(this.ryToken);
                dest.writeString(this.headImageUrl);
            }


            /**
             * Reads id, then loginName, nickName, ryId, ryToken and headImageUrl. This matches the
             * write order field for field.
             */
            protected DoctorDtoBean(Parcel in) {
                this.id = in.readInt();
                this.loginName = in.readString();
                this.nickName = in.readString();
                this.ryId = in.readString();
                this.ryToken = in.readString();
                this.headImageUrl = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }
            /**
             * Two-field bean nested inside DoctorDtoBean. Layout: an int id and then a string
             * name.
             */
            public static class HospitalDtoBean implements Parcelable{

                public int id;
                public String name;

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

                public HospitalDtoBean() {
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // id is written before name, and the constructor reads them in that same
                    // order.
                    dest.writeInt(this.id);
                    dest.writeString(this.name);
                }

                protected HospitalDtoBean(Parcel in) {
                    this.id = in.readInt();
                    this.name = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }

        /**
         * Has no fields, so its write and read methods move no bytes. writeParcelable still
         * records the class name, and readParcelable still needs that class to find this CREATOR.
         * Its only constructor takes a Parcel, so a new instance is made through CREATOR.
         */
        public static class ExpertAdviceBean implements Parcelable {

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

            /**
             * Writes nothing. Any field added later must be written here and read in the Parcel
             * constructor, in the same order on both sides.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }

            protected ExpertAdviceBean(Parcel in) {
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }

    /**
     * Hospital bean used by the order itself. Layout: int id, string name, int level, int
     * isCommunity, where isCommunity is stored as an int rather than a boolean.
     */
    public static class HospitalDtoBeanX implements Parcelable {
        public int id;
        public String name;
        public int level;
        public int isCommunity;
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

        public HospitalDtoBeanX() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Four writes. Because ints and strings alternate, reading them in the wrong order
            // would misread the data rather than just swap values.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.level);
            dest.writeInt(this.isCommunity);
        }

        /**
         * Reads the four values back in write order.
         */
        protected HospitalDtoBeanX(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.level = in.readInt();
            this.isCommunity = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Service member bean. Unlike MemberBean, height and weight are ints and go through writeInt
     * and readInt, so a value that is not a whole number can't be stored here.
     */
    public static class ServiceMembersBean implements Parcelable {
        public int id;
        public String name;
        public String headImageUrl;
        public String age;
        public int height;
        public int weight;
        public String idCard;
        public String address;
        public String source;

        public static final Creator<ServiceMembersBean> CREATOR = new Creator<ServiceMembersBean>() {
            @Override
            public ServiceMembersBean createFromParcel(Parcel source) {
                return new ServiceMembersBean(source);
            }

            @Override
            public ServiceMembersBean[] newArray(int size) {
                return new ServiceMembersBean[size];
            }
        };

        public ServiceMembersBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout: int id, three strings, two ints, then three strings. The two ints in the
            // middle must stay between age and idCard on both sides.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.headImageUrl);
            dest.writeString(this.age);
            dest.writeInt(this.height);
            dest.writeInt(this.weight);
            dest.writeString(this.idCard);
            dest.writeString(this.address);
            dest.writeString(this.source);
        }

        /**
         * Mirrors the write sequence exactly, including reading height and weight with readInt.
         */
        protected ServiceMembersBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.headImageUrl = in.readString();
            this.age = in.readString();
            this.height = in.readInt();
            this.weight = in.readInt();
            this.idCard = in.readString();
            this.address = in.readString();
            this.source = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One line item of the order. It holds counts, a double price, two nested parcelables (a
     * doctor and a user) and flat copies of doctor, hospital and department names next to them.
     */
    public static class OrderItemsBean implements Parcelable {
        public int id;
        public int orderId;
        public int servCount;
        public int count;
        public double perPrice;
        public String addtion;
        public int monthCount;
        public int monthServCount;
        public DoctorDtoBeanX doctorDto;
        public String doctor_name;
        public String doctor_img;
        public String doctor_title;
        public String hospital_name;
        public String department_name;
        public UserDtoBeanX userDto;
        public String user_name;
        /**
         * serv_count and servCount are two separate ints, each written and read at its own
         * position.
         */
        public int serv_count;
        public int remainingCount;

        public static final Creator<OrderItemsBean> CREATOR = new Creator<OrderItemsBean>() {
            @Override
            public OrderItemsBean createFromParcel(Parcel source) {
                return new OrderItemsBean(source);
            }

            @Override
            public OrderItemsBean[] newArray(int size) {
                return new OrderItemsBean[size];
            }
        };

        public OrderItemsBean() {
        }

        /**
         * Layout: four ints, a double, a string, two ints, the nested doctor, five strings, the
         * nested user, a string and two ints. The reader depends on every type and position in
         * this run.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.orderId);
            dest.writeInt(this.servCount);
            dest.writeInt(this.count);
            // perPrice takes eight bytes as a double. Reading it with readInt would shift every
            // value after it.
            dest.writeDouble(this.perPrice);
            dest.writeString(this.addtion);
            dest.writeInt(this.monthCount);
            dest.writeInt(this.monthServCount);
            // The nested doctor writes its own bytes here, including its own three nested beans,
            // before doctor_name is written.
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

        /**
         * Reads in the same order as writeToParcel. Each nested bean is resolved through its own
         * class loader and CREATOR.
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
            this.doctorDto = in.readParcelable(DoctorDtoBeanX.class.getClassLoader());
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Doctor bean for an order item. It nests a hospital, a department and a title bean, and
         * also keeps flat hospitalName, departmentName and positionName strings that are parceled
         * separately from those beans.
         */
        public static class DoctorDtoBeanX implements Parcelable {
            public int id;
            public String loginName;
            public String nickName;
            public String ryId;
            public String ryToken;
            public String headImageUrl;
            public HospitalDtoBeanXX hospitalDto;
            public String hospitalName;
            public String departmentName;
            public DepartmentDtoBeanX departmentDto;
            public int doctorTitleId;
            /**
             * doctorTitleId and doctor_title_id are independent ints, and both are written and
             * read one after the other.
             */
            public int doctor_title_id;
            public DoctorTitleDtoBean doctorTitleDto;
            public String positionName;
            public double account;
            public int isExpert;
            public String ryUserId;
            public int preferential;

            public static final Creator<DoctorDtoBeanX> CREATOR = new Creator<DoctorDtoBeanX>() {
                @Override
                public DoctorDtoBeanX createFromParcel(Parcel source) {
                    return new DoctorDtoBeanX(source);
                }

                @Override
                public DoctorDtoBeanX[] newArray(int size) {
                    return new DoctorDtoBeanX[size];
                }
            };

            public DoctorDtoBeanX() {
            }

            /**
             * Layout: int, five strings, nested hospital, two strings, nested department, two
             * ints, nested title, string, double, int, string, int. The constructor follows the
             * same layout.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.loginName);
                dest.writeString(this.nickName);
                dest.writeString(this.ryId);
                dest.writeString(this.ryToken);
                dest.writeString(this.headImageUrl);
                // Each of the three writeParcelable calls may write a null marker, and the
                // matching readParcelable then gives null for that field.
                dest.writeParcelable(this.hospitalDto, flags);
                dest.writeString(this.hospitalName);
                dest.writeString(this.departmentName);
                dest.writeParcelable(this.departmentDto, flags);
                dest.writeInt(this.doctorTitleId);
                dest.writeInt(this.doctor_title_id);
                dest.writeParcelable(this.doctorTitleDto, flags);
                dest.writeString(this.positionName);
                // account is written as a double, so the reader must use readDouble at this same
                // position.
                dest.writeDouble(this.account);
                dest.writeInt(this.isExpert);
                dest.writeString(this.ryUserId);
                dest.writeInt(this.preferential);
            }


            /**
             * Reads the layout written above in the same order. Each of the three nested reads
             * uses that bean's own class loader.
             */
            protected DoctorDtoBeanX(Parcel in) {
                this.id = in.readInt();
                this.loginName = in.readString();
                this.nickName = in.readString();
                this.ryId = in.readString();
                this.ryToken = in.readString();
                this.headImageUrl = in.readString();
                this.hospitalDto = in.readParcelable(HospitalDtoBeanXX.class.getClassLoader());
                this.hospitalName = in.readString();
                this.departmentName = in.readString();
                this.departmentDto = in.readParcelable(DepartmentDtoBeanX.class.getClassLoader());
                this.doctorTitleId = in.readInt();
                this.doctor_title_id = in.readInt();
                this.doctorTitleDto = in.readParcelable(DoctorTitleDtoBean.class.getClassLoader());
                this.positionName = in.readString();
                this.account = in.readDouble();
                this.isExpert = in.readInt();
                this.ryUserId = in.readString();
                this.preferential = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Same four-field layout as HospitalDtoBeanX, but it is a separate type. Its field in
             * the doctor bean is read through this class's loader and CREATOR.
             */
            public static class HospitalDtoBeanXX implements Parcelable {
                public int id;
                public String name;
                public int level;
                public int isCommunity;

                public static final Creator<HospitalDtoBeanXX> CREATOR = new Creator<HospitalDtoBeanXX>() {
                    @Override
                    public HospitalDtoBeanXX createFromParcel(Parcel source) {
                        return new HospitalDtoBeanXX(source);
                    }

                    @Override
                    public HospitalDtoBeanXX[] newArray(int size) {
                        return new HospitalDtoBeanXX[size];
                    }
                };

                public HospitalDtoBeanXX() {
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes id, name, level and isCommunity in that order; the constructor reads
                    // them in the same order.
                    dest.writeInt(this.id);
                    dest.writeString(this.name);
                    dest.writeInt(this.level);
                    dest.writeInt(this.isCommunity);
                }

                protected HospitalDtoBeanXX(Parcel in) {
                    this.id = in.readInt();
                    this.name = in.readString();
                    this.level = in.readInt();
                    this.isCommunity = in.readInt();
                }

                @Override
                public int describeContents() {
                    return 0;
                }
            }

            /**
             * Department bean with a two-value layout: an int id, then a string name.
             */
            public static class DepartmentDtoBeanX implements Parcelable {
                public int id;
                public String name;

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

                public DepartmentDtoBeanX() {
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.id);
                    dest.writeString(this.name);
                }

                protected DepartmentDtoBeanX(Parcel in) {
                    this.id = in.readInt();
                    this.name = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }
            }

            /**
             * Doctor title bean. Layout: int id, string name, int type, int level.
             */
            public static class DoctorTitleDtoBean implements Parcelable {
                public int id;
                public String name;
                public int type;
                public int level;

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

                public DoctorTitleDtoBean() {
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Four writes, read back in the same order by the constructor below.
                    dest.writeInt(this.id);
                    dest.writeString(this.name);
                    dest.writeInt(this.type);
                    dest.writeInt(this.level);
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
            }
        }

        /**
         * Same field set as UserDtoBean, but it is a separate class used inside order items. Its
         * parcel layout also writes ryUserId before ryToken, which differs from the declaration
         * order here.
         */
        public static class UserDtoBeanX implements Parcelable {
            public int id;
            public String loginName;
            public String nickName;
            public String ryId;
            public String ryToken;
            public String ryUserId;
            public String headImageUrl;
            public boolean isCustomer;

            public static final Creator<UserDtoBeanX> CREATOR = new Creator<UserDtoBeanX>() {
                @Override
                public UserDtoBeanX createFromParcel(Parcel source) {
                    return new UserDtoBeanX(source);
                }

                @Override
                public UserDtoBeanX[] newArray(int size) {
                    return new UserDtoBeanX[size];
                }
            };

            public UserDtoBeanX() {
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
                // The boolean is written as one byte, 1 or 0, and read back with != 0.
                dest.writeByte(this.isCustomer ? (byte) 1 : (byte) 0);
            }

            /**
             * Reads ryUserId before ryToken, matching the write order rather than the declaration
             * order.
             */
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

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }

    /**
     * Gift bean with nineteen fields. Layout: four ints, four longs, three ints, three strings,
     * one int, then four strings.
     */
    public static class GiftDtoListBean implements Parcelable {
        public int userId;
        public int totalNum;
        public int id;
        public int isDelete;
        public long createTime;
        public long lastUpdateTime;
        public long create_time;
        public long last_update_time;
        public int orderId;
        public int giftId;
        public int status;
        public String content;
        public String images;
        public String logisticsNumber;
        public int effectiveDays;
        public String remark;
        public String address;
        public String receiver;
        public String phone;

        public static final Creator<GiftDtoListBean> CREATOR = new Creator<GiftDtoListBean>() {
            @Override
            public GiftDtoListBean createFromParcel(Parcel source) {
                return new GiftDtoListBean(source);
            }

            @Override
            public GiftDtoListBean[] newArray(int size) {
                return new GiftDtoListBean[size];
            }
        };

        public GiftDtoListBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.userId);
            dest.writeInt(this.totalNum);
            dest.writeInt(this.id);
            dest.writeInt(this.isDelete);
            // The four timestamps are written as longs. Reading any of them with readInt would
            // take four bytes instead of eight and shift every later field.
            dest.writeLong(this.createTime);
            dest.writeLong(this.lastUpdateTime);
            dest.writeLong(this.create_time);
            dest.writeLong(this.last_update_time);
            dest.writeInt(this.orderId);
            dest.writeInt(this.giftId);
            dest.writeInt(this.status);
            dest.writeString(this.content);
            dest.writeString(this.images);
            dest.writeString(this.logisticsNumber);
            dest.writeInt(this.effectiveDays);
            dest.writeString(this.remark);
            dest.writeString(this.address);
            dest.writeString(this.receiver);
            dest.writeString(this.phone);
        }

        /**
         * Reads the nineteen values back in the write order above.
         */
        protected GiftDtoListBean(Parcel in) {
            this.userId = in.readInt();
            this.totalNum = in.readInt();
            this.id = in.readInt();
            this.isDelete = in.readInt();
            this.createTime = in.readLong();
            this.lastUpdateTime = in.readLong();
            this.create_time = in.readLong();
            this.last_update_time = in.readLong();
            this.orderId = in.readInt();
            this.giftId = in.readInt();
            this.status = in.readInt();
            this.content = in.readString();
            this.images = in.readString();
            this.logisticsNumber = in.readString();
            this.effectiveDays = in.readInt();
            this.remark = in.readString();
            this.address = in.readString();
            this.receiver = in.readString();
            this.phone = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Leaves numeric fields at 0 and references null, including orderReserveList.
     */
    public OrderDetalisInfo() {
    }

    /**
     * Writes the order's own values first, then its four nested beans, more scalars, the three
     * typed lists, effectiveDay, the string list and finally the reserve list. The Parcel
     * constructor must read in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.doctorId);
        dest.writeInt(this.userId);
        dest.writeInt(this.id);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeString(this.orderNumber);
        dest.writeString(this.tradeName);
        dest.writeInt(this.memberId);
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
        // payInfo and orderInfo are declared near the end of the class but written here, right
        // after checkStatus. The reader takes them from the same position.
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
        // The four nested beans are written one after another. Each writes a class name and its
        // own fields, or a null marker.
        dest.writeParcelable(this.userDto, flags);
        dest.writeParcelable(this.member, flags);
        dest.writeParcelable(this.wdStudioDto, flags);
        dest.writeParcelable(this.hospitalDto, flags);
        dest.writeString(this.aliInfo);
        dest.writeInt(this.effectiveCount);
        dest.writeInt(this.remainingCount);
        dest.writeInt(this.diseaseId);
        dest.writeInt(this.monthEffectiveDay);
        dest.writeString(this.formatTime);
        dest.writeString(this.studio_name);
        dest.writeString(this.studioName);
        dest.writeString(this.hospital_name);
        dest.writeString(this.qrCode);
        // writeTypedList writes the element count and then each element through its own
        // writeToParcel, without class names. Because of that, the reader has to supply the
        // matching CREATOR for each list.
        dest.writeTypedList(this.orderItems);
        dest.writeTypedList(this.serviceMembers);
        dest.writeTypedList(this.giftDtoList);
        dest.writeInt(this.effectiveDay);
        // Writes the string list's size and then each string.
        dest.writeStringList(this.orderUserIntroduce);
        // writeList tags each element with its value type. For these Parcelable elements that
        // includes the class name, so readList needs a class loader that can find
        // OrderReserveListBean.
        dest.writeList(this.orderReserveList);
    }


    /**
     * Reads the order back in the sequence writeToParcel used. Any insert, removal or type change
     * on one side without the same change on the other shifts every value after it.
     */
    protected OrderDetalisInfo(Parcel in) {
        this.doctorId = in.readLong();
        this.userId = in.readInt();
        this.id = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.orderNumber = in.readString();
        this.tradeName = in.readString();
        this.memberId = in.readInt();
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
        // payInfo and orderInfo are read here, right after checkStatus, matching where they were
        // written.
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
        // Each nested bean is read through its own class loader, which resolves the class name
        // stored by writeParcelable.
        this.userDto = in.readParcelable(UserDtoBean.class.getClassLoader());
        this.member = in.readParcelable(MemberBean.class.getClassLoader());
        this.wdStudioDto = in.readParcelable(WdStudioDtoBean.class.getClassLoader());
        this.hospitalDto = in.readParcelable(HospitalDtoBeanX.class.getClassLoader());
        this.aliInfo = in.readString();
        this.effectiveCount = in.readInt();
        this.remainingCount = in.readInt();
        this.diseaseId = in.readInt();
        this.monthEffectiveDay = in.readInt();
        this.formatTime = in.readString();
        this.studio_name = in.readString();
        this.studioName = in.readString();
        this.hospital_name = in.readString();
        this.qrCode = in.readString();
        // Each typed list is rebuilt through the element type's CREATOR, in the same order as the
        // writes: items, service members, then gifts.
        this.orderItems = in.createTypedArrayList(OrderItemsBean.CREATOR);
        this.serviceMembers = in.createTypedArrayList(ServiceMembersBean.CREATOR);
        this.giftDtoList = in.createTypedArrayList(GiftDtoListBean.CREATOR);
        this.effectiveDay = in.readInt();
        this.orderUserIntroduce = in.createStringArrayList();
        // readList adds into the list it is given, so a new ArrayList is created first. This means
        // orderReserveList is not null once this constructor finishes.
        orderReserveList = new ArrayList<>();
        in.readList(orderReserveList,OrderReserveListBean.class.getClassLoader());
    }

    /**
     * Android unparcels the order through this static CREATOR field, which forwards to the
     * protected Parcel constructor.
     */
    public static final Creator<OrderDetalisInfo> CREATOR = new Creator<OrderDetalisInfo>() {
        @Override
        public OrderDetalisInfo createFromParcel(Parcel source) {
            return new OrderDetalisInfo(source);
        }

        @Override
        public OrderDetalisInfo[] newArray(int size) {
            return new OrderDetalisInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Reservation entry with private fields and accessors. Its doctorId is a String, while the
     * order's own doctorId is a long.
     */
    public static class OrderReserveListBean  implements Parcelable {
        private String doctorId;
        private String day;
        private String timeRange;
        private int status;
        private DoctorBean doctor;

        /**
         * The getters return the stored values as they are, and each setter replaces one field
         * without checking it.
         */
        public String getDay() {
            return day;
        }

        public DoctorBean getDoctor() {
            return doctor;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public int getStatus() {
            return status;
        }

        public String getTimeRange() {
            return timeRange;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setDoctor(DoctorBean doctor) {
            this.doctor = doctor;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTimeRange(String timeRange) {
            this.timeRange = timeRange;
        }


        public static final Creator<OrderReserveListBean> CREATOR = new Creator<OrderReserveListBean>() {
            @Override
            public OrderReserveListBean createFromParcel(Parcel source) {
                return new OrderReserveListBean(source);
            }

            @Override
            public OrderReserveListBean[] newArray(int size) {
                return new OrderReserveListBean[size];
            }
        };

        /**
         * Layout: three strings, an int status, then the nested doctor written with
         * writeParcelable, which may be a null marker.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.doctorId);
            dest.writeString(this.day);
            dest.writeString(this.timeRange);
            dest.writeInt(this.status);
            dest.writeParcelable(this.doctor, flags);
        }

        public OrderReserveListBean() {
        }

        /**
         * Reads the three strings and status, then uses DoctorBean's class loader to rebuild the
         * nested doctor, or gives null if a null marker was written.
         */
        protected OrderReserveListBean(Parcel in) {
            this.doctorId = in.readString();
            this.day = in.readString();
            this.timeRange = in.readString();
            this.status = in.readInt();
            this.doctor = in.readParcelable(DoctorBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Doctor data for a reservation. All nine fields, id included, are strings, so its layout
         * is nine strings in a row.
         */
        public static class DoctorBean implements Parcelable {
            private String id;
            private String loginName;
            private String nickName;
            private String ryId;
            private String unionId;
            private String hospitalName;
            private String departmentName;
            private String positionName;
            private String ryUserId;

            public String getDepartmentName() {
                return departmentName;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public String getId() {
                return id;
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

            public String getRyId() {
                return ryId;
            }

            public String getRyUserId() {
                return ryUserId;
            }

            public String getUnionId() {
                return unionId;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
            }

            public void setId(String id) {
                this.id = id;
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

            public void setRyId(String ryId) {
                this.ryId = ryId;
            }

            public void setRyUserId(String ryUserId) {
                this.ryUserId = ryUserId;
            }

            public void setUnionId(String unionId) {
                this.unionId = unionId;
            }


            public DoctorBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Because every value is a string, swapping two writes here would not fail; it
                // would only put values into the wrong fields on read. The order must match the
                // constructor exactly.
                dest.writeString(this.id);
                dest.writeString(this.loginName);
                dest.writeString(this.nickName);
                dest.writeString(this.ryId);
                dest.writeString(this.unionId);
                dest.writeString(this.hospitalName);
                dest.writeString(this.departmentName);
                dest.writeString(this.positionName);
                dest.writeString(this.ryUserId);
            }

            /**
             * Reads the nine strings in write order: id, loginName, nickName, ryId, unionId,
             * hospitalName, departmentName, positionName, ryUserId.
             */
            protected DoctorBean(Parcel in) {
                this.id = in.readString();
                this.loginName = in.readString();
                this.nickName = in.readString();
                this.ryId = in.readString();
                this.unionId = in.readString();
                this.hospitalName = in.readString();
                this.departmentName = in.readString();
                this.positionName = in.readString();
                this.ryUserId = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * This CREATOR comes after the methods, but that position does not matter; Android
             * only needs a static field named CREATOR to exist.
             */
            public static final Creator<DoctorBean> CREATOR = new Creator<DoctorBean>() {
                @Override
                public DoctorBean createFromParcel(Parcel source) {
                    return new DoctorBean(source);
                }

                @Override
                public DoctorBean[] newArray(int size) {
                    return new DoctorBean[size];
                }
            };
        }
    }

    public class OrderUserIntroduce implements Parcelable{

        protected OrderUserIntroduce(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        public final Creator<OrderUserIntroduce> CREATOR = new Creator<OrderUserIntroduce>() {
            @Override
            public OrderUserIntroduce createFromParcel(Parcel source) {
                return new OrderUserIntroduce(source);
            }

            @Override
            public OrderUserIntroduce[] newArray(int size) {
                return new OrderUserIntroduce[size];
            }
        };
    }
    public class DoctorDto implements Serializable {
        private String headImageUrl;
        private String loginName;
        private String nickName;
        private String ryId;
        private String ryToken;

        public String getHeadImageUrl() {
            return headImageUrl;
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

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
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
    }

}
