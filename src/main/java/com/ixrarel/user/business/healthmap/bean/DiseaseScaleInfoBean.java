/*
 * Wraps a canStart number and one DiseaseScaleTopicBean and parcels them, nesting the topic's own
 * parcel data inside this one.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DiseaseScaleInfoBean implements Parcelable {

    private int canStart;
    private DiseaseScaleTopicBean diseaseScale;

    public int getCanStart() {
        return canStart;
    }

    public DiseaseScaleTopicBean getDiseaseScale() {
        return diseaseScale;
    }

    public void setCanStart(int canStart) {
        this.canStart = canStart;
    }

    public void setDiseaseScale(DiseaseScaleTopicBean diseaseScale) {
        this.diseaseScale = diseaseScale;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.canStart);
        // writeParcelable records the class name before the contents, and a null diseaseScale is
        // written as a marker that readParcelable turns back into null.
        dest.writeParcelable(this.diseaseScale, flags);
    }

    public DiseaseScaleInfoBean() {
    }

    protected DiseaseScaleInfoBean(Parcel in) {
        this.canStart = in.readInt();
        // The class loader of DiseaseScaleTopicBean resolves the class name that writeParcelable
        // stored.
        this.diseaseScale = in.readParcelable(DiseaseScaleTopicBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<DiseaseScaleInfoBean> CREATOR = new Parcelable.Creator<DiseaseScaleInfoBean>() {
        @Override
        public DiseaseScaleInfoBean createFromParcel(Parcel source) {
            return new DiseaseScaleInfoBean(source);
        }

        @Override
        public DiseaseScaleInfoBean[] newArray(int size) {
            return new DiseaseScaleInfoBean[size];
        }
    };
}
