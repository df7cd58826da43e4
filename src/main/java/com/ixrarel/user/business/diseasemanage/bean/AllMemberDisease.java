/*
 * Models one member's disease data: the member id, a nested member summary, a list of disease
 * themes and a checked flag, all parcelable so the whole tree can be passed between Android
 * components. writeToParcel and the Parcel constructor walk the fields in the same order, handing
 * the nested member to its own Parcelable code and the theme list to ThemeDtoListDTO.CREATOR. Two
 * checked flags travel with the data, one on the member and one on each theme.
 */
package com.ixrarel.user.business.diseasemanage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AllMemberDisease implements Parcelable {

    private Integer memberId;
    private MemberDtoDTO memberDto;
    private List<ThemeDtoListDTO> themeDtoList;
    /**
     * Boxed and starting at false; setChecked(null) is accepted, and writeValue and readValue
     * carry that null through a parcel, so callers unboxing getChecked() must allow for it.
     */
    private Boolean checked=false;

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    /**
     * One disease theme of the member; its Parcel layout is id, name, knowledge-points URL and
     * then the checked byte, and the Parcel constructor reads them in that order.
     */
    public static class ThemeDtoListDTO implements Parcelable {

        private Integer id;
        private String name;
        private String knowledgePointsUrl;

        /**
         * Primitive, so it defaults to false and cannot be null, unlike the outer class's Boolean
         * flag.
         */
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKnowledgePointsUrl() {
            return knowledgePointsUrl;
        }

        public void setKnowledgePointsUrl(String knowledgePointsUrl) {
            this.knowledgePointsUrl = knowledgePointsUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.id);
            dest.writeString(this.name);
            dest.writeString(this.knowledgePointsUrl);
            // Encodes the flag as 1 or 0; the reader treats any non-zero byte as true.
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        }

        public ThemeDtoListDTO() {
        }

        protected ThemeDtoListDTO(Parcel in) {
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.name = in.readString();
            this.knowledgePointsUrl = in.readString();
            this.checked = in.readByte() != 0;
        }

        public static final Creator<ThemeDtoListDTO> CREATOR = new Creator<ThemeDtoListDTO>() {
            @Override
            public ThemeDtoListDTO createFromParcel(Parcel source) {
                return new ThemeDtoListDTO(source);
            }

            @Override
            public ThemeDtoListDTO[] newArray(int size) {
                return new ThemeDtoListDTO[size];
            }
        };
    }

    /**
     * Member summary; totalNum and id are boxed and written with writeValue, so null values
     * survive a round trip.
     */
    public static class MemberDtoDTO implements Parcelable {

        private Integer totalNum;
        private Integer id;
        private String name;
        private String headImageUrl;

        public Integer getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(Integer totalNum) {
            this.totalNum = totalNum;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.totalNum);
            dest.writeValue(this.id);
            dest.writeString(this.name);
            dest.writeString(this.headImageUrl);
        }

        public MemberDtoDTO() {
        }

        protected MemberDtoDTO(Parcel in) {
            this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.name = in.readString();
            this.headImageUrl = in.readString();
        }

        public static final Creator<MemberDtoDTO> CREATOR = new Creator<MemberDtoDTO>() {
            @Override
            public MemberDtoDTO createFromParcel(Parcel source) {
                return new MemberDtoDTO(source);
            }

            @Override
            public MemberDtoDTO[] newArray(int size) {
                return new MemberDtoDTO[size];
            }
        };
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public MemberDtoDTO getMemberDto() {
        return memberDto;
    }

    public void setMemberDto(MemberDtoDTO memberDto) {
        this.memberDto = memberDto;
    }

    public List<ThemeDtoListDTO> getThemeDtoList() {
        return themeDtoList;
    }

    public void setThemeDtoList(List<ThemeDtoListDTO> themeDtoList) {
        this.themeDtoList = themeDtoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.memberId);
        // writeParcelable records the class name before the contents, so readParcelable needs a
        // class loader that can find MemberDtoDTO; a null memberDto is written as a null marker
        // and read back as null.
        dest.writeParcelable(this.memberDto, flags);
        // A null list is written as length -1, which createTypedArrayList turns back into null
        // rather than an empty list; an empty list comes back empty.
        dest.writeTypedList(this.themeDtoList);
        dest.writeValue(this.checked);
    }

    public AllMemberDisease() {
    }

    /**
     * Must read the four values in exactly the order writeToParcel writes them, or every later
     * field gets the wrong data or a failed cast.
     */
    protected AllMemberDisease(Parcel in) {
        this.memberId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.memberDto = in.readParcelable(MemberDtoDTO.class.getClassLoader());
        this.themeDtoList = in.createTypedArrayList(ThemeDtoListDTO.CREATOR);
        // A null flag that was written is read back as null here, replacing the false initializer.
        this.checked = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<AllMemberDisease> CREATOR = new Creator<AllMemberDisease>() {
        @Override
        public AllMemberDisease createFromParcel(Parcel source) {
            return new AllMemberDisease(source);
        }

        @Override
        public AllMemberDisease[] newArray(int size) {
            return new AllMemberDisease[size];
        }
    };
}
