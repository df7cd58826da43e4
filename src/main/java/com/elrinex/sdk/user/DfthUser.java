/*
 * Holds one user's profile and maps it to both a JSON object, through Gson's @SerializedName keys,
 * and a database table, through the ORM's @Table and @Column annotations. The same fields serve
 * both mappings, so a value read from JSON can be stored as a row unchanged. Every accessor reads
 * or writes one field directly, with no checks or conversions. Because the class implements
 * Serializable, instances can also go through Java object serialization.
 */
package com.elrinex.sdk.user;

import com.google.gson.annotations.SerializedName;
import com.orm.annotation.Column;
import com.orm.annotation.Table;
import com.orm.annotation.Unique;

import java.io.Serializable;

/**
 * Each field's JSON key and column name are fixed by its annotations rather than by the field
 * name, so renaming a Java field changes neither the JSON format nor the stored schema.
 */
@Table
public class DfthUser implements Serializable {
    @SerializedName("id")
    @Column(name = "userId")
    @Unique
    private String mUserId;

    @SerializedName("name")
    @Column(name = "name")
    private String mName;

    /**
     * The JSON key telNumber and the column telNum differ, so each mapping must be edited on its
     * own.
     */
    @SerializedName("telNumber")
    @Column(name = "telNum")
    private String mTelNum;

    @SerializedName("email")
    @Column(name = "email")
    private String mEmail;

    @SerializedName("nation")
    @Column(name = "nation")
    private String mNation;

    @SerializedName("kindredNum")
    @Column(name = "kindredNum")
    private String mKindredNum;

    @SerializedName("kindredName")
    @Column(name = "kindredName")
    private String mKindredName;

    @SerializedName("blood")
    @Column(name = "blood")
    private String mBlood;

    @SerializedName("gender")
    @Column(name = "gender")
    private int mGender;

    @SerializedName("birthday")
    @Column(name = "birthday")
    private long mBirthday;

    @SerializedName("height")
    @Column(name = "height")
    private int mHeight;

    @SerializedName("weight")
    @Column(name = "weight")
    private int mWeight;

    @SerializedName("createTime")
    @Column(name = "createTime")
    private long mCreateTime;

    public long getBirthday() {
        return mBirthday;
    }

    public String getBlood() {
        return mBlood;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public String getEmail() {
        return mEmail;
    }

    public int getGender() {
        return mGender;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getKindredName() {
        return mKindredName;
    }

    public String getName() {
        return mName;
    }

    public String getNation() {
        return mNation;
    }

    public String getTelNum() {
        return mTelNum;
    }

    public String getUserId() {
        return mUserId;
    }

    public int getWeight() {
        return mWeight;
    }

    public void setBirthday(long birthday) {
        this.mBirthday = birthday;
    }

    public void setBlood(String blood) {
        this.mBlood = blood;
    }

    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public void setKindredName(String kindredName) {
        this.mKindredName = kindredName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setNation(String nation) {
        this.mNation = nation;
    }

    public void setTelNum(String telNum) {
        this.mTelNum = telNum;
    }

    /**
     * The id column is unique, so storing two users with the same id runs against that constraint.
     */
    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public void setWeight(int weight) {
        this.mWeight = weight;
    }
}
