/*
 * Carries a member's medical background as text fields (allergy, current and past history, genetic
 * history, medicines and a content string) plus a list of disease entries. It moves between
 * Android components as a Parcelable. The nested class content separately holds lifestyle answers
 * as boxed Longs and two strings, with its own parcel format and getters that replace some missing
 * numbers with defaults. The outer class parcels its String field named content, not an instance
 * of the nested class.
 */
package com.ixrarel.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean;

import java.util.List;

public class MemberInfoDtoBean implements Parcelable {

    /**
     * The fields are package-private and have no defaults, so any of them may be null until set.
     */
    String allergyHistory;
    String currentMedicalHistory;
    List<MemberDiseaseDtosBean> memberDiseaseDtos;
    String historicalMedicalHistory;
    /**
     * This String field shares its name with the nested class content below; where the plain name
     * is used as a value in this class, it refers to the field.
     */
    String content;
    String geneticHistory;
    String useMedicine;

    public String getAllergyHistory() {
        return allergyHistory;
    }

    public String getContent() {
        return content;
    }

    public String getCurrentMedicalHistory() {
        return currentMedicalHistory;
    }

    public String getGeneticHistory() {
        return geneticHistory;
    }

    public String getHistoricalMedicalHistory() {
        return historicalMedicalHistory;
    }

    public List<MemberDiseaseDtosBean> getMemberDiseaseDtos() {
        return memberDiseaseDtos;
    }

    public String getUseMedicine() {
        return useMedicine;
    }

    public void setAllergyHistory(String allergyHistory) {
        this.allergyHistory = allergyHistory;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurrentMedicalHistory(String currentMedicalHistory) {
        this.currentMedicalHistory = currentMedicalHistory;
    }

    public void setGeneticHistory(String geneticHistory) {
        this.geneticHistory = geneticHistory;
    }

    public void setHistoricalMedicalHistory(String historicalMedicalHistory) {
        this.historicalMedicalHistory = historicalMedicalHistory;
    }

    public void setMemberDiseaseDtos(List<MemberDiseaseDtosBean> memberDiseaseDtos) {
        this.memberDiseaseDtos = memberDiseaseDtos;
    }

    public void setUseMedicine(String useMedicine) {
        this.useMedicine = useMedicine;
    }

    /**
     * Uses boxed Long so that an unanswered item can stay null and be told apart from a real 0.
     */
    public static class content implements Parcelable{
        Long smoking,
                drinking,
                drinkingFrequency,
                sleepQuality,
                sportTime;
        String sportType ;
        String dietPreference;

        public String getDietPreference() {
            return dietPreference;
        }

        public Long getDrinking() {
            // A null drinking value reads as 0. The int 0 and the unboxed Long are widened to
            // long, and the result is boxed again.
            return drinking == null ? 0 : drinking;
        }

        public Long getDrinkingFrequency() {
            // Unlike the other Long getters, this one returns null when the value is unset.
            return drinkingFrequency;
        }

        public Long getSleepQuality() {
            return sleepQuality == null ? 0 : sleepQuality;
        }

        public Long getSmoking() {
            // Smoking defaults to -1 rather than 0 when unset, so 0 remains a distinct stored
            // answer.
            return smoking == null ? -1 : smoking;
        }

        public Long getSportTime() {
            return sportTime == null ? 0 : sportTime;
        }

        public String getSportType() {
            return sportType;
        }

        public void setDietPreference(String dietPreference) {
            this.dietPreference = dietPreference;
        }

        public void setDrinking(Long drinking) {
            this.drinking = drinking;
        }

        public void setDrinkingFrequency(Long drinkingFrequency) {
            this.drinkingFrequency = drinkingFrequency;
        }

        public void setSleepQuality(Long sleepQuality) {
            this.sleepQuality = sleepQuality;
        }

        public void setSmoking(Long smoking) {
            this.smoking = smoking;
        }

        public void setSportTime(Long sportTime) {
            this.sportTime = sportTime;
        }

        public void setSportType(String sportType) {
            this.sportType = sportType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue records a type tag with each value, so a null Long survives the round
            // trip as null instead of turning into 0.
            dest.writeValue(this.smoking);
            dest.writeValue(this.drinking);
            dest.writeValue(this.drinkingFrequency);
            dest.writeValue(this.sleepQuality);
            dest.writeValue(this.sportTime);
            dest.writeString(this.sportType);
            dest.writeString(this.dietPreference);
        }

        public content() {
        }

        protected content(Parcel in) {
            // Reads must follow the write order exactly: five Longs, then sportType, then
            // dietPreference.
            this.smoking = (Long) in.readValue(Long.class.getClassLoader());
            this.drinking = (Long) in.readValue(Long.class.getClassLoader());
            this.drinkingFrequency = (Long) in.readValue(Long.class.getClassLoader());
            this.sleepQuality = (Long) in.readValue(Long.class.getClassLoader());
            this.sportTime = (Long) in.readValue(Long.class.getClassLoader());
            this.sportType = in.readString();
            this.dietPreference = in.readString();
        }

        public static final Creator<content> CREATOR = new Creator<content>() {
            @Override
            public content createFromParcel(Parcel source) {
                return new content(source);
            }

            @Override
            public content[] newArray(int size) {
                return new content[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reading constructor must mirror this order; memberDiseaseDtos sits third, between
        // two strings.
        dest.writeString(this.allergyHistory);
        dest.writeString(this.currentMedicalHistory);
        // A null disease list is written as a -1 count and read back as null by
        // createTypedArrayList.
        dest.writeTypedList(this.memberDiseaseDtos);
        dest.writeString(this.historicalMedicalHistory);
        dest.writeString(this.content);
        dest.writeString(this.geneticHistory);
        dest.writeString(this.useMedicine);
    }

    public MemberInfoDtoBean() {
    }

    protected MemberInfoDtoBean(Parcel in) {
        this.allergyHistory = in.readString();
        this.currentMedicalHistory = in.readString();
        // MemberDiseaseDtosBean.CREATOR builds each element, so that type must be Parcelable and
        // must match what writeTypedList wrote.
        this.memberDiseaseDtos = in.createTypedArrayList(MemberDiseaseDtosBean.CREATOR);
        this.historicalMedicalHistory = in.readString();
        this.content = in.readString();
        this.geneticHistory = in.readString();
        this.useMedicine = in.readString();
    }

    /**
     * Android finds this public static final CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<MemberInfoDtoBean> CREATOR = new Parcelable.Creator<MemberInfoDtoBean>() {
        @Override
        public MemberInfoDtoBean createFromParcel(Parcel source) {
            return new MemberInfoDtoBean(source);
        }

        @Override
        public MemberInfoDtoBean[] newArray(int size) {
            return new MemberInfoDtoBean[size];
        }
    };
}
