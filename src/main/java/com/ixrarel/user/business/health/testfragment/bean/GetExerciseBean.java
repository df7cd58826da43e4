/*
 * Carries seven public int fields and flattens them into an Android Parcel so the object can
 * travel in an Intent or Bundle. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, because a Parcel stores values by position with no names.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GetExerciseBean implements Parcelable {

    public int userId;
    public int id;
    public int isDelete;
    public int userInterpretationConfigId;
    public int freeCount;
    public int serviceType;
    public int status;

    public GetExerciseBean() {
    }

    /**
     * Writes the seven ints in declaration order. A new field must be appended here and read at
     * the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeInt(this.userInterpretationConfigId);
        dest.writeInt(this.freeCount);
        dest.writeInt(this.serviceType);
        dest.writeInt(this.status);
    }

    protected GetExerciseBean(Parcel in) {
        this.userId = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.userInterpretationConfigId = in.readInt();
        this.freeCount = in.readInt();
        this.serviceType = in.readInt();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<GetExerciseBean> CREATOR = new Parcelable.Creator<GetExerciseBean>() {
        @Override
        public GetExerciseBean createFromParcel(Parcel source) {
            return new GetExerciseBean(source);
        }

        @Override
        public GetExerciseBean[] newArray(int size) {
            return new GetExerciseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
