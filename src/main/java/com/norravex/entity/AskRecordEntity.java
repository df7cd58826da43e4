/*
 * Models one question-and-answer record: answer text, creation time, id, url and three nested
 * Parcelable objects for member, user and doctor. It travels through Android Parcels, with the
 * nested objects written by writeParcelable and read back using each class's own class loader.
 * Only getDoctorDto substitutes a default object for a null field; the other getters return
 * whatever is stored, including null.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AskRecordEntity implements Parcelable {
    private String answerContent;
    private long createTime;
    private MemberBean memberDto;
    private UserInfoBean userDto;

    private DoctorEntity doctorDto;
    private int id;
    private String url;

    public AskRecordEntity() {
    }

    protected AskRecordEntity(Parcel in) {
        answerContent = in.readString();
        createTime = in.readLong();
        // Parcel order is member, doctor, user. This differs from the declaration order but
        // matches writeToParcel, and that pairing, not the field layout, is what must stay in
        // sync.
        memberDto = in.readParcelable(MemberBean.class.getClassLoader());
        doctorDto = in.readParcelable(DoctorEntity.class.getClassLoader());
        userDto = in.readParcelable(UserInfoBean.class.getClassLoader());
        id = in.readInt();
        url = in.readString();
    }

    public static final Creator<AskRecordEntity> CREATOR = new Creator<AskRecordEntity>() {
        @Override
        public AskRecordEntity createFromParcel(Parcel in) {
            return new AskRecordEntity(in);
        }

        @Override
        public AskRecordEntity[] newArray(int size) {
            return new AskRecordEntity[size];
        }
    };

    public String getAnswerContent() {
        return answerContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public DoctorEntity getDoctorDto() {
        // Creates and stores an empty DoctorEntity on the first call that finds the field null, so
        // callers never get null here. That stored object is then also what writeToParcel writes.
        if (doctorDto == null) {
            doctorDto = new DoctorEntity();
        }
        return doctorDto;
    }

    public int getId() {
        return id;
    }

    public MemberBean getMemberDto() {
        return memberDto;
    }

    public String getUrl() {
        return url;
    }

    public UserInfoBean getUserDto() {
        return userDto;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDoctorDto(DoctorEntity doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberDto(MemberBean memberDto) {
        this.memberDto = memberDto;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserDto(UserInfoBean userDto) {
        this.userDto = userDto;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answerContent);
        dest.writeLong(createTime);
        // writeParcelable records a null object as a marker, so readParcelable gives back null for
        // an absent member, doctor or user.
        dest.writeParcelable(memberDto, flags);
        dest.writeParcelable(doctorDto, flags);
        dest.writeParcelable(userDto, flags);
        dest.writeInt(id);
        dest.writeString(url);
    }
}
