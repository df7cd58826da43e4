/*
 * Models one record with ids, text fields, two nested objects and two lists of nested records, and
 * moves it between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * sequence, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence; every nested class repeats this pattern for its own fields. Nested objects go
 * through writeParcelable/readParcelable, which store the concrete class name so the reader only
 * needs a class loader, while the lists go through writeList/readList. DoctorDtoBean and
 * ExpertAdviceBean write and read nothing, so only whether they are present, and their type,
 * survive a round trip.
 */
package com.ixrarel.user.business.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WdInfo implements Parcelable{
    public int id;
    public int studioId;
    public String name;
    public int typeId;
    /**
     * A single string kept separate from the lableDtos list; nothing here derives one from the
     * other.
     */
    public String lables;
    public String imgUrl;
    public String qrCodeUrl;
    /**
     * isComplete and hasJoin are plain ints with no range checks.
     */
    public int isComplete;
    public DoctorDtoBean doctorDto;
    public ExpertAdviceBean expertAdvice;
    public String positionName;
    public String typeName;
    public int diseaseId;
    public String introduce;
    public int hasJoin;
    /**
     * The element type matters for parcelling: writeList sends each element through writeValue,
     * which handles Parcelable items, and readList needs a class loader that can load the same
     * class.
     */
    public List<DoctorDtosBean> doctorDtos;
    public List<LableDtosBean> lableDtos;

    public WdInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence below is the contract with the Parcel constructor: the same order, the same
        // types, and nothing skipped.
        dest.writeInt(this.id);
        dest.writeInt(this.studioId);
        dest.writeString(this.name);
        dest.writeInt(this.typeId);
        dest.writeString(this.lables);
        dest.writeString(this.imgUrl);
        dest.writeString(this.qrCodeUrl);
        dest.writeInt(this.isComplete);
        // writeParcelable stores the class name before the content, or a null marker, so a null
        // doctorDto is written and read back as null.
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeParcelable(this.expertAdvice, flags);
        dest.writeString(this.positionName);
        dest.writeString(this.typeName);
        dest.writeInt(this.diseaseId);
        dest.writeString(this.introduce);
        dest.writeInt(this.hasJoin);
        // Writes the list size and then each element in order. The reading side rebuilds the same
        // element order.
        dest.writeList(this.doctorDtos);
        dest.writeList(this.lableDtos);
    }

    protected WdInfo(Parcel in) {
        this.id = in.readInt();
        this.studioId = in.readInt();
        this.name = in.readString();
        this.typeId = in.readInt();
        this.lables = in.readString();
        this.imgUrl = in.readString();
        this.qrCodeUrl = in.readString();
        this.isComplete = in.readInt();
        // The class loader has to be able to load the written class; using the nested class's own
        // loader lets this work when the bean is read in another component.
        this.doctorDto = in.readParcelable(DoctorDtoBean.class.getClassLoader());
        this.expertAdvice = in.readParcelable(ExpertAdviceBean.class.getClassLoader());
        this.positionName = in.readString();
        this.typeName = in.readString();
        this.diseaseId = in.readInt();
        this.introduce = in.readString();
        this.hasJoin = in.readInt();
        // A fresh list is needed because readList appends into the list it is given rather than
        // creating one. Allocating it here also means a receiver always gets a non-null list, even
        // when nothing was read into it.
        this.doctorDtos = new ArrayList<>();
        in.readList(this.doctorDtos, DoctorDtosBean.class.getClassLoader());
        this.lableDtos = new ArrayList<LableDtosBean>();
        in.readList(this.lableDtos, LableDtosBean.class.getClassLoader());
    }

    /**
     * Android looks this field up by name to recreate WdInfo objects; it has to stay public static
     * final and named CREATOR.
     */
    public static final Parcelable.Creator<WdInfo> CREATOR = new Parcelable.Creator<WdInfo>() {
        @Override
        public WdInfo createFromParcel(Parcel source) {
            return new WdInfo(source);
        }

        @Override
        public WdInfo[] newArray(int size) {
            return new WdInfo[size];
        }
    };

    /**
     * Writes and reads no fields, so an instance comes back from a parcel as an empty object. Any
     * fields added to it must be added to writeToParcel and to its Parcel constructor at the same
     * position.
     */
    public static class DoctorDtoBean implements Parcelable {

        public static class DepartmentDtoBean {

        }

        protected DoctorDtoBean(Parcel in) {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        @Override
        public int describeContents() {
            return 0;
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
         * Parcels id, name, level and imageUrl in that order, which differs from the order of the
         * declarations. The parcel order, not the declaration order, is what writeToParcel and the
         * Parcel constructor must agree on.
         */
        public static class HospitalDtoBean implements Parcelable {

            public int level;
            public String imageUrl;
            public String name;
            public int id;

            public HospitalDtoBean() {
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

            protected HospitalDtoBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.level = in.readInt();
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
    }

    /**
     * Carries no fields, so in a parcel it only records whether an expertAdvice object exists.
     */
    public static class ExpertAdviceBean implements Parcelable  {

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        protected ExpertAdviceBean(Parcel in) {
        }

        public static final Parcelable.Creator<ExpertAdviceBean> CREATOR = new Parcelable.Creator<ExpertAdviceBean>() {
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
     * Flattens eighteen values, three of them nested Parcelables, in an order unrelated to the
     * declarations. The Parcel constructor mirrors that order one for one.
     */
    public static class DoctorDtosBean implements Parcelable{

        /**
         * Written with writeLong and read with readLong; changing it to int on only one side would
         * misalign every value read after it.
         */
        public long id;
        public String hospitalName;
        public int hospitalId;
        public String nickName;
        /**
         * hospitalDto has its own id and name, filled separately from hospitalId and hospitalName;
         * nothing here keeps them equal.
         */
        public HospitalDtoBeanX hospitalDto;
        public String headImageUrl;
        public String ryId;
        public DepartmentDtoBeanX departmentDto;
        /**
         * doctor_title_id and doctorTitleId are two separate fields, each parcelled on its own;
         * neither is copied into the other.
         */
        public int doctor_title_id;
        public String ryUserId;
        public int doctorTitleId;
        public int preferential;
        public String ryToken;
        public DoctorTitleDtoBean doctorTitleDto;
        public int isExpert;
        public int departmentId;
        public String departmentName;
        public String positionName;

        public DoctorDtosBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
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
            // doctorTitleId is written before doctor_title_id, and the constructor reads them in
            // the same order. Both are ints, so swapping them on one side only would silently
            // exchange their values instead of failing.
            dest.writeInt(this.doctorTitleId);
            dest.writeInt(this.doctor_title_id);
            dest.writeInt(this.isExpert);
            dest.writeString(this.ryUserId);
            dest.writeInt(this.preferential);
            dest.writeParcelable(this.doctorTitleDto, flags);
            dest.writeString(this.positionName);
        }

        /**
         * Reads the values back in exactly the sequence writeToParcel used, including the three
         * nested objects, each with its own class loader.
         */
        protected DoctorDtosBean(Parcel in) {
            this.id = in.readLong();
            this.nickName = in.readString();
            this.ryId = in.readString();
            this.ryToken = in.readString();
            this.headImageUrl = in.readString();
            this.hospitalId = in.readInt();
            this.hospitalDto = in.readParcelable(HospitalDtoBeanX.class.getClassLoader());
            this.hospitalName = in.readString();
            this.departmentId = in.readInt();
            this.departmentName = in.readString();
            this.departmentDto = in.readParcelable(DepartmentDtoBeanX.class.getClassLoader());
            this.doctorTitleId = in.readInt();
            this.doctor_title_id = in.readInt();
            this.isExpert = in.readInt();
            this.ryUserId = in.readString();
            this.preferential = in.readInt();
            this.doctorTitleDto = in.readParcelable(DoctorTitleDtoBean.class.getClassLoader());
            this.positionName = in.readString();
        }

        public static final Creator<DoctorDtosBean> CREATOR = new Creator<DoctorDtosBean>() {
            @Override
            public DoctorDtosBean createFromParcel(Parcel source) {
                return new DoctorDtosBean(source);
            }

            @Override
            public DoctorDtosBean[] newArray(int size) {
                return new DoctorDtosBean[size];
            }
        };

        /**
         * Has the same fields and parcel order as HospitalDtoBean but is a separate class. The
         * class name that writeParcelable stores for one does not produce the other on reading.
         */
        public static class HospitalDtoBeanX implements Parcelable {

            public int level;
            public String imageUrl;
            public String name;
            public int id;

            public HospitalDtoBeanX() {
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
        }

        /**
         * Parcels id, name and imageUrl in that order; its Parcel constructor reads them back in
         * the same order.
         */
        public static class DepartmentDtoBeanX implements Parcelable {

            public String imageUrl;
            public String name;
            public int id;

            public DepartmentDtoBeanX() {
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
        }

        /**
         * Parcels id and then name; its Parcel constructor reads them back in the same order.
         */
        public static class DoctorTitleDtoBean implements Parcelable {

            public int id;
            public String name;

            public DoctorTitleDtoBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
            }

            protected DoctorTitleDtoBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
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
    }

    /**
     * Parcels id, name and type, whereas the fields are declared as id, type, name. The
     * constructor below follows the parcel order, so both sides must be changed together.
     */
    public static class LableDtosBean implements Parcelable {

        public int id;
        public int type;
        public String name;

        public LableDtosBean() {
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
        }

        protected LableDtosBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.type = in.readInt();
        }

        public static final Creator<LableDtosBean> CREATOR = new Creator<LableDtosBean>() {
            @Override
            public LableDtosBean createFromParcel(Parcel source) {
                return new LableDtosBean(source);
            }

            @Override
            public LableDtosBean[] newArray(int size) {
                return new LableDtosBean[size];
            }
        };
    }
}
