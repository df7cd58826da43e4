/*
 * Holds a success flag, a message and a status code, and passes them between components as a
 * Parcelable. The message and status code getters return an empty string in place of null.
 */
package com.norravex.entity.doctor;

import android.os.Parcel;
import android.os.Parcelable;

public class PatientStatusEntity implements Parcelable {

   private boolean success;
   private String message;
   private String statusCode;

    public PatientStatusEntity(){}



    public String getMessage() {
        return message==null?"":message;
    }

    public String getStatusCode() {
        return statusCode==null?"":statusCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Prints the raw fields, so a null message shows as null here even though getMessage would
     * return an empty string.
     */
    @Override
    public String toString() {
        return "PatientStatusEntity{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", statusCode='" + statusCode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false. The reading constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        dest.writeString(this.statusCode);
    }

    protected PatientStatusEntity(Parcel in) {
        this.success = in.readByte() != 0;
        this.message = in.readString();
        this.statusCode = in.readString();
    }

    public static final Parcelable.Creator<PatientStatusEntity> CREATOR = new Parcelable.Creator<PatientStatusEntity>() {
        @Override
        public PatientStatusEntity createFromParcel(Parcel source) {
            return new PatientStatusEntity(source);
        }

        @Override
        public PatientStatusEntity[] newArray(int size) {
            return new PatientStatusEntity[size];
        }
    };
}
