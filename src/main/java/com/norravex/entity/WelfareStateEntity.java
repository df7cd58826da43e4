/*
 * Carries one record of a score, comment text, user name fields, a language type, a type code and
 * two timestamps between Android components as a Parcelable. The no-argument constructor plus
 * setters fill it, and getters read it back. Only getHeadImageUrl replaces null with an empty
 * string, so the other String getters can return null.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WelfareStateEntity implements Parcelable {

   private  int score;
   private long createTime;
   private String nickName;
   private String loginName;
   private String name;
   private String langType;
   private String commentContent;
   private int id;
   private int type;
   private long lastUpdateTime;
   private String headImageUrl;

   /**
    * Leaves every field at its Java default: 0 for the numbers and null for the strings.
    */
   public WelfareStateEntity(){}


    public String getCommentContent() {
        return commentContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Returns an empty string in place of null, unlike the other String getters here.
     */
    public String getHeadImageUrl() {
        return headImageUrl==null?"":headImageUrl;
    }

    public int getId() {
        return id;
    }

    public String getLangType() {
        return langType;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getScore() {
        return score;
    }

    public int getType() {
        return type;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all eleven fields in declaration order. The Parcel constructor must read them in
     * exactly this order, or each value would land in the wrong field. A field added to the class
     * has to be added at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.score);
        dest.writeLong(this.createTime);
        dest.writeString(this.nickName);
        dest.writeString(this.loginName);
        dest.writeString(this.name);
        dest.writeString(this.langType);
        dest.writeString(this.commentContent);
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeLong(this.lastUpdateTime);
        dest.writeString(this.headImageUrl);
    }

    /**
     * Called by CREATOR. A null headImageUrl survives the round trip as null, which
     * getHeadImageUrl then hides.
     */
    protected WelfareStateEntity(Parcel in) {
        this.score = in.readInt();
        this.createTime = in.readLong();
        this.nickName = in.readString();
        this.loginName = in.readString();
        this.name = in.readString();
        this.langType = in.readString();
        this.commentContent = in.readString();
        this.id = in.readInt();
        this.type = in.readInt();
        this.lastUpdateTime = in.readLong();
        this.headImageUrl = in.readString();
    }

    /**
     * The Parcelable contract looks up this static field by name to rebuild single instances and
     * arrays.
     */
    public static final Parcelable.Creator<WelfareStateEntity> CREATOR = new Parcelable.Creator<WelfareStateEntity>() {
        @Override
        public WelfareStateEntity createFromParcel(Parcel source) {
            return new WelfareStateEntity(source);
        }

        @Override
        public WelfareStateEntity[] newArray(int size) {
            return new WelfareStateEntity[size];
        }
    };
}
