/*
 * Holds the same three kinds of lists as SearchHospInfo (hospitals, departments and doctor titles)
 * as a Parcelable. Here the nested bean types use int ids and declare their CREATOR as static. The
 * outer writeToParcel writes the three lists with writeList. The Parcel constructor reads them
 * back in the same order into new ArrayLists, using each bean's class loader. Each bean writes its
 * fields in a fixed sequence that its Parcel constructor reads back identically.
 */
package com.ixrarel.user.business.servicepacket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TitleInfo implements Parcelable {
    /**
     * No initialiser, so each list is null until a caller assigns it. A null list is written with
     * count -1.
     */
    public  List<HospitalListBean> hospitalList;
    public  List<DepartmentListBean> departmentList;
    public  List<DoctorTitleListBean> doctorTitleList;

    @Override
    public int describeContents() {
        return 0;
    }

    public TitleInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order hospitals, departments, doctor titles must match the reads in the Parcel
        // constructor one for one.
        dest.writeList(this.hospitalList);
        dest.writeList(this.departmentList);
        dest.writeList(this.doctorTitleList);
    }

    protected TitleInfo(Parcel in) {
        // readList appends into the list it receives, so each list is created first. A list
        // written as null reads back as an empty list rather than null.
        this.hospitalList = new ArrayList<HospitalListBean>();
        in.readList(this.hospitalList, HospitalListBean.class.getClassLoader());
        this.departmentList = new ArrayList<DepartmentListBean>();
        in.readList(this.departmentList, DepartmentListBean.class.getClassLoader());
        this.doctorTitleList = new ArrayList<DoctorTitleListBean>();
        in.readList(this.doctorTitleList, DoctorTitleListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<TitleInfo> CREATOR = new Parcelable.Creator<TitleInfo>() {
        @Override
        public TitleInfo createFromParcel(Parcel source) {
            return new TitleInfo(source);
        }

        @Override
        public TitleInfo[] newArray(int size) {
            return new TitleInfo[size];
        }
    };

    public static class HospitalListBean implements Parcelable {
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
            // The sequence is id, name, level, isCommunity, imageUrl, with id as an int. The
            // Parcel constructor must keep both the order and the widths identical, or every later
            // field is misread.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.level);
            dest.writeInt(this.isCommunity);
            dest.writeString(this.imageUrl);
        }

        public HospitalListBean() {
        }

        protected HospitalListBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.level = in.readInt();
            this.isCommunity = in.readInt();
            this.imageUrl = in.readString();
        }

        /**
         * Static, so Parcel can locate it by reflection when readList rebuilds items of this type
         * from the parent parcel.
         */
        public static final Parcelable.Creator<HospitalListBean> CREATOR = new Parcelable.Creator<HospitalListBean>() {
            @Override
            public HospitalListBean createFromParcel(Parcel source) {
                return new HospitalListBean(source);
            }

            @Override
            public HospitalListBean[] newArray(int size) {
                return new HospitalListBean[size];
            }
        };
    }

    public static class DepartmentListBean implements Parcelable {
        public String name;
        public String imageUrl;
        public int id;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Two strings and then the int id. A change to this order needs the same change in the
            // Parcel constructor below.
            dest.writeString(this.name);
            dest.writeString(this.imageUrl);
            dest.writeInt(this.id);
        }

        public DepartmentListBean() {
        }

        protected DepartmentListBean(Parcel in) {
            this.name = in.readString();
            this.imageUrl = in.readString();
            this.id = in.readInt();
        }

        public static final Parcelable.Creator<DepartmentListBean> CREATOR = new Parcelable.Creator<DepartmentListBean>() {
            @Override
            public DepartmentListBean createFromParcel(Parcel source) {
                return new DepartmentListBean(source);
            }

            @Override
            public DepartmentListBean[] newArray(int size) {
                return new DepartmentListBean[size];
            }
        };
    }

    public static class DoctorTitleListBean implements Parcelable {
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
            // A string is followed by three ints. Reading the ints in a different order would
            // silently swap type, level and id rather than fail, since they share a type.
            dest.writeString(this.name);
            dest.writeInt(this.type);
            dest.writeInt(this.level);
            dest.writeInt(this.id);
        }

        public DoctorTitleListBean() {
        }

        protected DoctorTitleListBean(Parcel in) {
            this.name = in.readString();
            this.type = in.readInt();
            this.level = in.readInt();
            this.id = in.readInt();
        }

        public static final Parcelable.Creator<DoctorTitleListBean> CREATOR = new Parcelable.Creator<DoctorTitleListBean>() {
            @Override
            public DoctorTitleListBean createFromParcel(Parcel source) {
                return new DoctorTitleListBean(source);
            }

            @Override
            public DoctorTitleListBean[] newArray(int size) {
                return new DoctorTitleListBean[size];
            }
        };
    }


}
