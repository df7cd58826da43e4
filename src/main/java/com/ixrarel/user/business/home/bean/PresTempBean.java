/*
 * Carries the same envelope fields as PresBean, but with one ValueListBean record in place of a
 * device list, and parcels it. writeToParcel writes success as one byte, then six strings, then
 * the record through writeParcelable, and the Parcel constructor reads them back in that order
 * through CREATOR.
 */
package com.ixrarel.user.business.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PresTempBean implements Parcelable {

    public boolean success;
    public String message;
    public String statusCode;
    public String code;
    public String remark;
    public String returnTime;
    public String addition;
    /**
     * A single record rather than a list; when it is null, writeParcelable stores a null marker
     * and it reads back as null.
     */
    public PresBean.ObjectBean.ValueListBean object;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public PresBean.ObjectBean.ValueListBean getObject() {
        return object;
    }

    public void setObject(PresBean.ObjectBean.ValueListBean object) {
        this.object = object;
    }
    public PresTempBean() {
    }
    /**
     * The envelope is written in the same sequence as PresBean, and the record comes last, written
     * by its own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        dest.writeString(this.statusCode);
        dest.writeString(this.code);
        dest.writeString(this.remark);
        dest.writeString(this.returnTime);
        dest.writeString(this.addition);
        dest.writeParcelable(this.object, flags);
    }

    protected PresTempBean(Parcel in) {
        this.success = in.readByte() != 0;
        this.message = in.readString();
        this.statusCode = in.readString();
        this.code = in.readString();
        this.remark = in.readString();
        this.returnTime = in.readString();
        this.addition = in.readString();
        // The ValueListBean class loader resolves the record class named in the stream, including
        // its nested DoctorDtoBean and IntelligentResultMap.
        this.object = in.readParcelable(PresBean.ObjectBean.ValueListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PresTempBean> CREATOR = new Parcelable.Creator<PresTempBean>() {
        @Override
        public PresTempBean createFromParcel(Parcel source) {
            return new PresTempBean(source);
        }

        @Override
        public PresTempBean[] newArray(int size) {
            return new PresTempBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}
