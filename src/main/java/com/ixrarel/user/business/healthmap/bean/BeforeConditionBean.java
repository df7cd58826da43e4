/*
 * Carries a mode number and a list of questions, each with an id, text and an answer, and makes
 * both levels Parcelable. The outer writeToParcel writes the mode and then passes the list to
 * writeTypedList, which calls each QuestionsBean's own writeToParcel. The outer Parcel constructor
 * rebuilds the list through QuestionsBean.CREATOR, so the nested write and read orders must also
 * stay in step.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BeforeConditionBean implements Parcelable {

    private int mode;
    private List<QuestionsBean> questions;

    public int getMode() {
        return mode;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * Also a MultiItemEntity from the BaseRecyclerViewAdapterHelper library, so a multi-type list
     * adapter can ask each item for its view type.
     */
    public static class QuestionsBean implements MultiItemEntity, Parcelable {

        private int id;
        private String question;
        /**
         * Stays -1 until setAnswer stores a value; it is parcelled as an int, so -1 survives the
         * round trip.
         */
        private int answer = -1;

        /**
         * Always returns 1, so every question maps to the same view type in such an adapter.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        public int getAnswer() {
            return answer;
        }

        public int getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public void setAnswer(int answer) {
            this.answer = answer;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setQuestion(String question) {
            this.question = question;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.question);
            dest.writeInt(this.answer);
        }

        public QuestionsBean() {
        }

        protected QuestionsBean(Parcel in) {
            this.id = in.readInt();
            this.question = in.readString();
            this.answer = in.readInt();
        }

        public static final Parcelable.Creator<QuestionsBean> CREATOR = new Parcelable.Creator<QuestionsBean>() {
            @Override
            public QuestionsBean createFromParcel(Parcel source) {
                return new QuestionsBean(source);
            }

            @Override
            public QuestionsBean[] newArray(int size) {
                return new QuestionsBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mode);
        // A null list is written as -1 and createTypedArrayList then returns null; null elements
        // inside the list come back as null entries.
        dest.writeTypedList(this.questions);
    }

    public BeforeConditionBean() {
    }

    protected BeforeConditionBean(Parcel in) {
        this.mode = in.readInt();
        // Must use QuestionsBean.CREATOR, the counterpart of writeTypedList, so each element is
        // rebuilt by the QuestionsBean Parcel constructor.
        this.questions = in.createTypedArrayList(QuestionsBean.CREATOR);
    }

    public static final Parcelable.Creator<BeforeConditionBean> CREATOR = new Parcelable.Creator<BeforeConditionBean>() {
        @Override
        public BeforeConditionBean createFromParcel(Parcel source) {
            return new BeforeConditionBean(source);
        }

        @Override
        public BeforeConditionBean[] newArray(int size) {
            return new BeforeConditionBean[size];
        }
    };
}
