/*
 * Holds one profile record with names, two ry strings, an image URL, hospital, department and
 * title references, flags, free-text fields and a service-config price, and makes it Parcelable so
 * it can pass between Android components in an Intent or Bundle. writeToParcel flattens the
 * top-level fields in a fixed order, and the protected Parcel constructor reads them back in
 * exactly that order. CREATOR is what the framework calls to rebuild single instances and arrays.
 * The four nested types follow the same pattern for their own fields and are written as whole
 * parcelables inside the parent's stream.
 */
package com.ixrarel.user.business.home.interr.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InterrBean implements Parcelable{

    public long totalNum;
    public long id;
    public String loginName;
    public String nickName;
    public String ryId;
    public String ryToken;
    public String headImageUrl;
    public long hospitalId;
    public hospitalDto hospitalDto;
    public String hospitalName;
    public long departmentId;
    public String departmentName;
    public departmentDto departmentDto;
    /**
     * doctorTitleId and doctor_title_id are separate fields; each is parcelled on its own and
     * neither is derived from the other.
     */
    public long doctorTitleId;
    public long doctor_title_id;
    public doctorTitleDto doctorTitleDto;
    public String positionName;
    public long isExpert;
    public int isTip;
    public String inviteCode;
    public int sex;
    public String introduce;
    public String remark;
    public String goodAt;
    public String ryUserId;
    public long preferential;
    public servConfig servConfig;

    /**
     * Leaves every field at its Java default: 0 for numbers and null for strings and nested
     * objects.
     */
    public InterrBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.totalNum);
        dest.writeLong(this.id);
        dest.writeString(this.loginName);
        dest.writeString(this.nickName);
        dest.writeString(this.ryId);
        dest.writeString(this.ryToken);
        dest.writeString(this.headImageUrl);
        dest.writeLong(this.hospitalId);
        // writeParcelable records the object's class name before its contents, or a null marker
        // when the field is null, so a null nested value comes back as null.
        dest.writeParcelable(this.hospitalDto, flags);
        dest.writeString(this.hospitalName);
        dest.writeLong(this.departmentId);
        dest.writeString(this.departmentName);
        dest.writeParcelable(this.departmentDto, flags);
        dest.writeLong(this.doctorTitleId);
        dest.writeLong(this.doctor_title_id);
        dest.writeParcelable(this.doctorTitleDto, flags);
        dest.writeString(this.positionName);
        dest.writeLong(this.isExpert);
        dest.writeInt(this.isTip);
        dest.writeString(this.inviteCode);
        dest.writeInt(this.sex);
        dest.writeString(this.introduce);
        dest.writeString(this.remark);
        dest.writeString(this.goodAt);
        dest.writeString(this.ryUserId);
        dest.writeLong(this.preferential);
        dest.writeParcelable(this.servConfig, flags);
    }

    /**
     * Reads in the same order as writeToParcel. For example, writing isTip with writeLong while
     * reading it with readInt would leave sex and every later field read from shifted data.
     */
    protected InterrBean(Parcel in) {
        this.totalNum = in.readLong();
        this.id = in.readLong();
        this.loginName = in.readString();
        this.nickName = in.readString();
        this.ryId = in.readString();
        this.ryToken = in.readString();
        this.headImageUrl = in.readString();
        this.hospitalId = in.readLong();
        // The nested class's loader is passed so readParcelable can resolve the class name
        // recorded by writeParcelable.
        this.hospitalDto = in.readParcelable(hospitalDto.class.getClassLoader());
        this.hospitalName = in.readString();
        this.departmentId = in.readLong();
        this.departmentName = in.readString();
        this.departmentDto = in.readParcelable(departmentDto.class.getClassLoader());
        this.doctorTitleId = in.readLong();
        this.doctor_title_id = in.readLong();
        this.doctorTitleDto = in.readParcelable(doctorTitleDto.class.getClassLoader());
        this.positionName = in.readString();
        this.isExpert = in.readLong();
        this.isTip = in.readInt();
        this.inviteCode = in.readString();
        this.sex = in.readInt();
        this.introduce = in.readString();
        this.remark = in.readString();
        this.goodAt = in.readString();
        this.ryUserId = in.readString();
        this.preferential = in.readLong();
        this.servConfig = in.readParcelable(servConfig.class.getClassLoader());
    }

    /**
     * Parcelable requires a public static field named CREATOR, which the framework looks up to
     * rebuild InterrBean objects and arrays.
     */
    public static final Creator<InterrBean> CREATOR = new Creator<InterrBean>() {
        @Override
        public InterrBean createFromParcel(Parcel source) {return new InterrBean(source);}

        @Override
        public InterrBean[] newArray(int size) {return new InterrBean[size];}
    };

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Hospital reference parcelled inside InterrBean; its five fields are written and read in the
     * same fixed order.
     */
    public static class hospitalDto implements Parcelable{

        public long totalNum;
        public long id;
        public String name;
        public long level;
        public String imageUrl;


        public hospitalDto() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.totalNum);
            dest.writeLong(this.id);
            dest.writeString(this.name);
            dest.writeLong(this.level);
            dest.writeString(this.imageUrl);
        }

        protected hospitalDto(Parcel in) {
            this.totalNum = in.readLong();
            this.id = in.readLong();
            this.name = in.readString();
            this.level = in.readLong();
            this.imageUrl = in.readString();
        }

        public static final Parcelable.Creator<hospitalDto> CREATOR = new Parcelable.Creator<hospitalDto>() {
            @Override
            public hospitalDto createFromParcel(Parcel source) {return new hospitalDto(source);}

            @Override
            public hospitalDto[] newArray(int size) {return new hospitalDto[size];}
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Department reference with id, name and image URL, parcelled the same way as hospitalDto.
     */
    public static class departmentDto implements Parcelable{

        public long totalNum;
        public long id;
        public String name;
        public String imageUrl;


        public departmentDto() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.totalNum);
            dest.writeLong(this.id);
            dest.writeString(this.name);
            dest.writeString(this.imageUrl);
        }

        protected departmentDto(Parcel in) {
            this.totalNum = in.readLong();
            this.id = in.readLong();
            this.name = in.readString();
            this.imageUrl = in.readString();
        }

        public static final Parcelable.Creator<departmentDto> CREATOR = new Parcelable.Creator<departmentDto>() {
            @Override
            public departmentDto createFromParcel(Parcel source) {return new departmentDto(source);}

            @Override
            public departmentDto[] newArray(int size) {return new departmentDto[size];}
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Title reference carrying id, name, type and level. type and level are both longs, so
     * swapping their order in only one method would still read cleanly but exchange their values.
     */
    public static class doctorTitleDto implements Parcelable{

        public long totalNum;
        public long id;
        public String name;
        public long type;
        public long level;


        public doctorTitleDto() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.totalNum);
            dest.writeLong(this.id);
            dest.writeString(this.name);
            dest.writeLong(this.type);
            dest.writeLong(this.level);
        }

        protected doctorTitleDto(Parcel in) {
            this.totalNum = in.readLong();
            this.id = in.readLong();
            this.name = in.readString();
            this.type = in.readLong();
            this.level = in.readLong();
        }

        public static final Parcelable.Creator<doctorTitleDto> CREATOR = new Parcelable.Creator<doctorTitleDto>() {
            @Override
            public doctorTitleDto createFromParcel(Parcel source) {return new doctorTitleDto(source);}

            @Override
            public doctorTitleDto[] newArray(int size) {return new doctorTitleDto[size];}
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Service configuration with an id and a price. The price goes through writeDouble and
     * readDouble, so it keeps full double precision across the parcel.
     */
    public static class servConfig implements Parcelable{

        public long totalNum;
        public long id;
        public double price;


        public servConfig() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.totalNum);
            dest.writeLong(this.id);
            dest.writeDouble(this.price);
        }

        protected servConfig(Parcel in) {
            this.totalNum = in.readLong();
            this.id = in.readLong();
            this.price = in.readDouble();
        }

        public static final Parcelable.Creator<servConfig> CREATOR = new Parcelable.Creator<servConfig>() {
            @Override
            public servConfig createFromParcel(Parcel source) {return new servConfig(source);}

            @Override
            public servConfig[] newArray(int size) {return new servConfig[size];}
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
