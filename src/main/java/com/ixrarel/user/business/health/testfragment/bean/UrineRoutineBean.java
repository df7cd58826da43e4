/*
 * Holds a set of string readings such as ph, protein, ketone and wbc, together with userId,
 * memberId, source and token, and implements Parcelable so it can travel between Android
 * components. Several readings exist under both a camelCase and a snake_case name. Each pair is
 * two independent fields with their own accessors and parcel slots. writeToParcel emits all twenty
 * values in a fixed order unrelated to declaration order, and the protected Parcel constructor,
 * reached through CREATOR, must consume them in that identical order.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 尿常规
 */
public class UrineRoutineBean implements Parcelable {
    /**
     * Declared apart from the other fields. Like them, it is placed in the parcel only by
     * writeToParcel, where it is the sixth value.
     */
    private int userId;

    /**
     * getAscorbicAcid and getAscorbic_acid read different fields. A value set through one setter
     * is not visible through the other getter.
     */
    public String getAscorbicAcid() {
        return ascorbicAcid;
    }

    public String getAscorbic_acid() {
        return ascorbic_acid;
    }

    public String getBilirubin() {
        return bilirubin;
    }

    public String getGrapeAcid() {
        return grapeAcid;
    }

    public String getGrape_acid() {
        return grape_acid;
    }

    public String getKetone() {
        return ketone;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getNitrite() {
        return nitrite;
    }

    public String getOccultBlood() {
        return occultBlood;
    }

    public String getOccult_blood() {
        return occult_blood;
    }

    public String getPh() {
        return ph;
    }

    public String getProtein() {
        return protein;
    }

    public int getSource() {
        return source;
    }

    public String getSpecificGravity() {
        return specificGravity;
    }

    public String getSpecific_gravity() {
        return specific_gravity;
    }

    public String getToken() {
        return token;
    }

    public String getUrinaryCalculus() {
        return urinaryCalculus;
    }

    public String getUrinary_calculus() {
        return urinary_calculus;
    }

    public int getUserId() {
        return userId;
    }

    public String getWbc() {
        return wbc;
    }

    public void setAscorbicAcid(String ascorbicAcid) {
        this.ascorbicAcid = ascorbicAcid;
    }

    public void setAscorbic_acid(String ascorbic_acid) {
        this.ascorbic_acid = ascorbic_acid;
    }

    public void setBilirubin(String bilirubin) {
        this.bilirubin = bilirubin;
    }

    public void setGrapeAcid(String grapeAcid) {
        this.grapeAcid = grapeAcid;
    }

    public void setGrape_acid(String grape_acid) {
        this.grape_acid = grape_acid;
    }

    public void setKetone(String ketone) {
        this.ketone = ketone;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setNitrite(String nitrite) {
        this.nitrite = nitrite;
    }

    public void setOccultBlood(String occultBlood) {
        this.occultBlood = occultBlood;
    }

    public void setOccult_blood(String occult_blood) {
        this.occult_blood = occult_blood;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSpecificGravity(String specificGravity) {
        this.specificGravity = specificGravity;
    }

    public void setSpecific_gravity(String specific_gravity) {
        this.specific_gravity = specific_gravity;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrinaryCalculus(String urinaryCalculus) {
        this.urinaryCalculus = urinaryCalculus;
    }

    public void setUrinary_calculus(String urinary_calculus) {
        this.urinary_calculus = urinary_calculus;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWbc(String wbc) {
        this.wbc = wbc;
    }

    /**
     * Five readings have two fields each: ascorbicAcid and ascorbic_acid, urinaryCalculus and
     * urinary_calculus, specificGravity and specific_gravity, grapeAcid and grape_acid,
     * occultBlood and occult_blood. A value set under one spelling leaves the other at null.
     */
    private String ascorbicAcid;
    private String urinaryCalculus;
    private String specific_gravity;
    private String urinary_calculus;
    private String grape_acid;
    private String occult_blood;
    private String ascorbic_acid;
    private String ketone;
    private String grapeAcid;
    private String nitrite;
    private String occultBlood;
    private String protein;
    private String specificGravity;
    private String bilirubin;
    private String ph;
    private String wbc;
    private int memberId;
    private int source;
    private String token;

    public UrineRoutineBean() {}

    /**
     * Writes three ints at positions 6, 18 and 20 (userId, source, memberId) among seventeen
     * strings, and token sits at position 8 right after urinary_calculus. A Parcel stores only
     * values, so the reader cannot detect a mismatch. Reading a string where an int was written
     * yields wrong data for that slot and every later slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.grape_acid);
        dest.writeString(this.occult_blood);
        dest.writeString(this.ascorbicAcid);
        dest.writeString(this.urinaryCalculus);
        dest.writeString(this.specific_gravity);
        dest.writeInt(this.userId);
        dest.writeString(this.urinary_calculus);
        dest.writeString(this.token);
        dest.writeString(this.ketone);
        dest.writeString(this.grapeAcid);
        dest.writeString(this.nitrite);
        dest.writeString(this.occultBlood);
        dest.writeString(this.protein);
        dest.writeString(this.specificGravity);
        dest.writeString(this.bilirubin);
        dest.writeString(this.ph);
        dest.writeString(this.wbc);
        dest.writeInt(this.source);
        dest.writeString(this.ascorbic_acid);
        dest.writeInt(this.memberId);
    }

    /**
     * Follows writeToParcel slot for slot, with twenty reads for twenty writes. A new field must
     * be added at the same position in both methods.
     */
    protected UrineRoutineBean(Parcel in) {
        this.grape_acid = in.readString();
        this.occult_blood = in.readString();
        this.ascorbicAcid = in.readString();
        this.urinaryCalculus = in.readString();
        this.specific_gravity = in.readString();
        this.userId = in.readInt();
        this.urinary_calculus = in.readString();
        this.token = in.readString();
        this.ketone = in.readString();
        this.grapeAcid = in.readString();
        this.nitrite = in.readString();
        this.occultBlood = in.readString();
        this.protein = in.readString();
        this.specificGravity = in.readString();
        this.bilirubin = in.readString();
        this.ph = in.readString();
        this.wbc = in.readString();
        this.source = in.readInt();
        this.ascorbic_acid = in.readString();
        this.memberId = in.readInt();
    }

    /**
     * Android finds this static CREATOR by name to rebuild the bean from a Parcel.
     */
    public static final Creator<UrineRoutineBean> CREATOR = new Creator<UrineRoutineBean>() {
        @Override
        public UrineRoutineBean createFromParcel(Parcel source) {
            return new UrineRoutineBean(source);
        }

        @Override
        public UrineRoutineBean[] newArray(int size) {
            return new UrineRoutineBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
