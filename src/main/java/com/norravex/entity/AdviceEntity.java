/*
 * Holds three advice texts and carries them through Android Parcels. The getters turn a missing
 * value into an empty string, so callers can display or join the texts without null checks. The
 * Parcel constructor and writeToParcel must keep the same field order: monitoringIndicators,
 * healthScience, doctorAdvice.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AdviceEntity implements Parcelable {

    private String monitoringIndicators;

    private String healthScience;

    private String doctorAdvice;

    public AdviceEntity() {
    }

    protected AdviceEntity(Parcel in) {
        // Order matches writeToParcel. A null string survives the round trip as null and only
        // becomes "" once a getter runs.
        monitoringIndicators = in.readString();
        healthScience = in.readString();
        doctorAdvice = in.readString();
    }

    public static final Creator<AdviceEntity> CREATOR = new Creator<AdviceEntity>() {
        @Override
        public AdviceEntity createFromParcel(Parcel in) {
            return new AdviceEntity(in);
        }

        @Override
        public AdviceEntity[] newArray(int size) {
            return new AdviceEntity[size];
        }
    };

    public String getDoctorAdvice() {
        // Replaces null with "" in the field itself, so after one call both the stored value and
        // any later parcel write hold an empty string rather than null.
        if (doctorAdvice == null) {
            doctorAdvice = "";
        }
        return doctorAdvice;
    }

    public String getHealthScience() {
        if (healthScience == null) {
            healthScience = "";
        }
        return healthScience;
    }

    public String getMonitoringIndicators() {
        if (monitoringIndicators == null) {
            monitoringIndicators = "";
        }
        return monitoringIndicators;
    }

    /**
     * Setters accept null; the getters hide it again on the next read.
     */
    public void setDoctorAdvice(String doctorAdvice) {
        this.doctorAdvice = doctorAdvice;
    }

    public void setHealthScience(String healthScience) {
        this.healthScience = healthScience;
    }

    public void setMonitoringIndicators(String monitoringIndicators) {
        this.monitoringIndicators = monitoringIndicators;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(monitoringIndicators);
        dest.writeString(healthScience);
        dest.writeString(doctorAdvice);
    }
}
