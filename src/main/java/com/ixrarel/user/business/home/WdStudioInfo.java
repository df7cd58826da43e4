/*
 * Parcelable holder for a list of studio entries; each entry carries hospital, department, doctor,
 * disease and studio fields plus a list of label strings. The outer object writes the list as a
 * typed list and reads it back through WdStudioListBean.CREATOR, which is why both classes must be
 * Parcelable for it to pass through an intent or a bundle.
 */
package com.ixrarel.user.business.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WdStudioInfo implements Parcelable {

    /**
     * May be null: writeTypedList writes a null marker for it, and createTypedArrayList then gives
     * back null.
     */
    public List<WdStudioListBean> wdStudioList;

    public WdStudioInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.wdStudioList);
    }

    /**
     * One studio row. Its fields are public values set by whoever builds it, and the no-arg
     * constructor leaves them at their default values.
     */
    public static class WdStudioListBean implements Parcelable {

        public int hospitalId;
        public String hospitalName;
        public int departmentId;
        public String departmentName;
        public String doctorName;
        public String doctorTitle;
        public String imageUrl;
        public int diseaseId;
        public String diseaseName;
        public int studioId;
        public String studioName;
        public String isExpert;
        public String servpUrl;
        public int preferential;
        public int doctorId;
        public int id;
        public List<String> studioLables;

        public WdStudioListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order defines the parcel layout. The Parcel constructor must read the same
            // fields in exactly this order, using matching int, string and string-list calls, or
            // values end up in the wrong fields.
            dest.writeInt(this.hospitalId);
            dest.writeString(this.hospitalName);
            dest.writeInt(this.departmentId);
            dest.writeString(this.departmentName);
            dest.writeString(this.doctorName);
            dest.writeString(this.doctorTitle);
            dest.writeString(this.imageUrl);
            dest.writeInt(this.diseaseId);
            dest.writeString(this.diseaseName);
            dest.writeInt(this.studioId);
            dest.writeString(this.studioName);
            dest.writeString(this.isExpert);
            dest.writeString(this.servpUrl);
            dest.writeInt(this.preferential);
            dest.writeInt(this.doctorId);
            dest.writeInt(this.id);
            dest.writeStringList(this.studioLables);
        }

        /**
         * Reads the fields back in exactly the order writeToParcel wrote them.
         */
        protected WdStudioListBean(Parcel in) {
            this.hospitalId = in.readInt();
            this.hospitalName = in.readString();
            this.departmentId = in.readInt();
            this.departmentName = in.readString();
            this.doctorName = in.readString();
            this.doctorTitle = in.readString();
            this.imageUrl = in.readString();
            this.diseaseId = in.readInt();
            this.diseaseName = in.readString();
            this.studioId = in.readInt();
            this.studioName = in.readString();
            this.isExpert = in.readString();
            this.servpUrl = in.readString();
            this.preferential = in.readInt();
            this.doctorId = in.readInt();
            this.id = in.readInt();
            this.studioLables = in.createStringArrayList();
        }

        /**
         * Parcel uses this to rebuild single entries, and the outer class's createTypedArrayList
         * uses it for every list element.
         */
        public static final Creator<WdStudioListBean> CREATOR = new Creator<WdStudioListBean>() {
            @Override
            public WdStudioListBean createFromParcel(Parcel source) {
                return new WdStudioListBean(source);
            }

            @Override
            public WdStudioListBean[] newArray(int size) {
                return new WdStudioListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected WdStudioInfo(Parcel in) {
        this.wdStudioList = in.createTypedArrayList(WdStudioListBean.CREATOR);
    }

    public static final Creator<WdStudioInfo> CREATOR = new Creator<WdStudioInfo>() {
        @Override
        public WdStudioInfo createFromParcel(Parcel source) {
            return new WdStudioInfo(source);
        }

        @Override
        public WdStudioInfo[] newArray(int size) {
            return new WdStudioInfo[size];
        }
    };
}
