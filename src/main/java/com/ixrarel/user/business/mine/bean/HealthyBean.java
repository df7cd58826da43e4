/*
 * Holds a title, three quesA/quesB/quesC texts, an answer, ordering and timing fields, and a list
 * of answer entries, and can be passed between Android components as a Parcelable. The class only
 * stores values and never alters them. writeToParcel and the Parcel constructor handle all
 * fourteen fields in one fixed order, so any new field must be inserted at the same position in
 * both or every later field is read from the wrong bytes.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HealthyBean implements Parcelable {
    private String title;
    private int type;
    private String quesA;
    private String quesB;
    private String quesC;
    private String answer;
    private int sorNum;
    private int id;
    private int isDelete;
    private long createTime;
    private long lastUpdateTime;
    /**
     * create_time and last_update_time are separate from createTime and lastUpdateTime; each of
     * the four longs is parcelled on its own, so a value set under one name is not seen under the
     * other.
     */
    private long create_time;
    private long last_update_time;
    private List<AnswerListBean> answerList;

    public String getAnswer() {
        return answer;
    }

    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getLast_update_time() {
        return last_update_time;
    }

    public String getQuesA() {
        return quesA;
    }

    public String getQuesB() {
        return quesB;
    }

    public String getQuesC() {
        return quesC;
    }

    public int getSorNum() {
        return sorNum;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerList(List<AnswerListBean> answerList) {
        this.answerList = answerList;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLast_update_time(long last_update_time) {
        this.last_update_time = last_update_time;
    }

    public void setQuesA(String quesA) {
        this.quesA = quesA;
    }

    public void setQuesB(String quesB) {
        this.quesB = quesB;
    }

    public void setQuesC(String quesC) {
        this.quesC = quesC;
    }

    public void setSorNum(int sorNum) {
        this.sorNum = sorNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class AnswerListBean implements java.io.Serializable {
        @SerializedName("1")
        private String answerOne;
        @SerializedName("2")
        private String answerTwo;
        @SerializedName("3")
        private String answerThree;

        public String getAnswerOne() {
            return answerOne;
        }

        public String getAnswerTwo() {
            return answerTwo;
        }

        public String getAnswerThree() {
            return answerThree;
        }

        public void setAnswerOne(String answerOne) {
            this.answerOne = answerOne;
        }

        public void setAnswerTwo(String answerTwo) {
            this.answerTwo = answerTwo;
        }

        public void setAnswerThree(String answerThree) {
            this.answerThree = answerThree;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeString(this.quesA);
        dest.writeString(this.quesB);
        dest.writeString(this.quesC);
        dest.writeString(this.answer);
        dest.writeInt(this.sorNum);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        // writeList records the list length and each element as a tagged value; the constructor
        // reads it back using the AnswerListBean class loader so those elements can be rebuilt.
        dest.writeList(this.answerList);
    }

    public HealthyBean() {
    }

    protected HealthyBean(Parcel in) {
        this.title = in.readString();
        this.type = in.readInt();
        this.quesA = in.readString();
        this.quesB = in.readString();
        this.quesC = in.readString();
        this.answer = in.readString();
        this.sorNum = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        // A fresh ArrayList is created before readList fills it, so the rebuilt bean's answerList
        // is a new, non-null instance, never the one that was written.
        this.answerList = new ArrayList<AnswerListBean>();
        in.readList(this.answerList, com.ixrarel.user.business.mine.bean.HealthyBean.AnswerListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<HealthyBean> CREATOR = new Parcelable.Creator<HealthyBean>() {
        @Override
        public HealthyBean createFromParcel(Parcel source) {
            return new HealthyBean(source);
        }

        @Override
        public HealthyBean[] newArray(int size) {
            return new HealthyBean[size];
        }
    };
}
