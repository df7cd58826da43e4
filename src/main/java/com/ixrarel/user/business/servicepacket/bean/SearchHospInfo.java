/*
 * Carries three lists (hospitals, departments and doctor titles) as one Parcelable so they can
 * travel inside an Intent or Bundle. The outer writeToParcel hands each list to Parcel.writeList.
 * The Parcel constructor reads them back in the same order into fresh ArrayLists, giving readList
 * the class loader of each nested item type. Each nested class writes its own fields in a fixed
 * order, and its Parcel constructor must read them back in exactly that order and with the same
 * types.
 */
package com.ixrarel.user.business.servicepacket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SearchHospInfo implements Parcelable {
    /**
     * These have no initialiser and the no-arg constructor leaves them alone, so they stay null
     * until a caller assigns them; writeList accepts a null list and records it as count -1.
     */
    public  List<hospital> hospitalList;
    public  List<department> departmentList;
    public  List<doctorTitle> doctorTitleList;

    @Override
    public int describeContents() {
        return 0;
    }

    public SearchHospInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lists go out as hospitals, then departments, then doctor titles. The Parcel
        // constructor reads in that order, so reordering here without reordering there would feed
        // one list's bytes into the next.
        dest.writeList(this.hospitalList);
        dest.writeList(this.departmentList);
        dest.writeList(this.doctorTitleList);
    }

    protected SearchHospInfo(Parcel in) {
        // Each list is created before readList runs because readList appends into the list it is
        // given. A list that was written as null comes back as an empty list, not null.
        this.hospitalList = new ArrayList<hospital>();
        in.readList(this.hospitalList, hospital.class.getClassLoader());
        this.departmentList = new ArrayList<department>();
        in.readList(this.departmentList, department.class.getClassLoader());
        this.doctorTitleList = new ArrayList<doctorTitle>();
        in.readList(this.doctorTitleList, doctorTitle.class.getClassLoader());
    }

    public static final Parcelable.Creator<SearchHospInfo> CREATOR = new Parcelable.Creator<SearchHospInfo>() {
        @Override
        public SearchHospInfo createFromParcel(Parcel source) {
            return new SearchHospInfo(source);
        }

        @Override
        public SearchHospInfo[] newArray(int size) {
            return new SearchHospInfo[size];
        }
    };

    public static class hospital implements Parcelable {
        public long id;
        public String name;
        public int level;
        public int isCommunity;
        public String imageUrl;

        /**
         * Sets only id, name and imageUrl; level and isCommunity keep their default 0.
         */
        public hospital(long id, String name, String imageUrl) {

            this.id = id;
            this.name = name;
            this.imageUrl = imageUrl;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The sequence is id (long), name, level, isCommunity, imageUrl. A new field has to go
            // at the same position here and in the Parcel constructor. Because level and
            // isCommunity are both ints, swapping their reads would silently exchange the values
            // instead of failing.
            dest.writeLong(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.level);
            dest.writeInt(this.isCommunity);
            dest.writeString(this.imageUrl);
        }

        public hospital() {
        }

        /**
         * Mirrors writeToParcel step by step. Reading id with readInt instead of readLong would
         * shift every field read after it.
         */
        protected hospital(Parcel in) {
            this.id = in.readLong();
            this.name = in.readString();
            this.level = in.readInt();
            this.isCommunity = in.readInt();
            this.imageUrl = in.readString();
        }

        public static final Parcelable.Creator<hospital> CREATOR = new Parcelable.Creator<hospital>() {
            @Override
            public hospital createFromParcel(Parcel source) {
                return new hospital(source);
            }

            @Override
            public hospital[] newArray(int size) {
                return new hospital[size];
            }
        };
    }

    public static class department implements Parcelable {
        public String name;
        public String imageUrl;
        public long id;

        /**
         * The parcel order below is name, imageUrl, id, not this argument order; the Parcel
         * constructor follows the parcel order.
         */
        public department(long id, String name, String imageUrl) {
            this.id = id;
            this.name = name;
            this.imageUrl = imageUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.imageUrl);
            dest.writeLong(this.id);
        }

        public department() {
        }

        /**
         * Reads two strings and then the long id, matching writeToParcel.
         */
        protected department(Parcel in) {
            this.name = in.readString();
            this.imageUrl = in.readString();
            this.id = in.readLong();
        }

        public static final Parcelable.Creator<department> CREATOR = new Parcelable.Creator<department>() {
            @Override
            public department createFromParcel(Parcel source) {
                return new department(source);
            }

            @Override
            public department[] newArray(int size) {
                return new department[size];
            }
        };
    }

    public static class doctorTitle implements Parcelable {
        public String name;
        public int type;
        public int level;
        public long id;

        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as name, type, level, id. This class has only the no-arg and Parcel
            // constructors, so other callers set its public fields directly.
            dest.writeString(this.name);
            dest.writeInt(this.type);
            dest.writeInt(this.level);
            dest.writeLong(this.id);
        }

        public doctorTitle() {
        }

        protected doctorTitle(Parcel in) {
            this.name = in.readString();
            this.type = in.readInt();
            this.level = in.readInt();
            this.id = in.readLong();
        }

        public static final Parcelable.Creator<doctorTitle> CREATOR = new Parcelable.Creator<doctorTitle>() {
            @Override
            public doctorTitle createFromParcel(Parcel source) {
                return new doctorTitle(source);
            }

            @Override
            public doctorTitle[] newArray(int size) {
                return new doctorTitle[size];
            }
        };
    }


}
