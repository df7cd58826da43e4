/*
 * Groups three lists of entries: doctor entries, entries with a title, link and read count, and
 * studio entries, and moves them through an Android Parcel. writeToParcel hands each list to
 * writeList, which writes each element together with its class name, and the Parcel constructor
 * reads the lists back in that same order into new ArrayLists. Each element type's own CREATOR and
 * field order then decide how its contents come back. DoctorListBean nests three more Parcelable
 * types, WdStudioDtoBean flags each boxed Integer with a presence byte so null can be told apart
 * from a number, and doctorList is a Serializable holder that the parcel code never reads or
 * writes.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CollectBean implements Parcelable {

    /**
     * Public and mutable; any caller may replace or edit the list directly.
     */
    public List<DoctorListBean> doctorList;
    public List<AdvisoryListBean> advisoryList;
    public List<WdStudioDtoBean> wdStudioList;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.doctorList);
        dest.writeList(this.advisoryList);
        dest.writeList(this.wdStudioList);
    }

    public CollectBean() {
    }

    protected CollectBean(Parcel in) {
        // A new list is needed first because readList appends into the list it is given instead of
        // returning one.
        this.doctorList = new ArrayList<DoctorListBean>();
        in.readList(this.doctorList, DoctorListBean.class.getClassLoader());
        this.advisoryList = new ArrayList<AdvisoryListBean>();
        // The element class's loader lets readList resolve each stored class name and call that
        // class's CREATOR.
        in.readList(this.advisoryList, AdvisoryListBean.class.getClassLoader());
        this.wdStudioList = new ArrayList<WdStudioDtoBean>();
        in.readList(this.wdStudioList, AdvisoryListBean.class.getClassLoader());
    }

    /**
     * Found by the platform under the name CREATOR; it must stay public static final.
     */
    public static final Creator<CollectBean> CREATOR = new Creator<CollectBean>() {
        @Override
        public CollectBean createFromParcel(Parcel source) {
            return new CollectBean(source);
        }

        @Override
        public CollectBean[] newArray(int size) {
            return new CollectBean[size];
        }
    };

    /**
     * Doctor entry with three nested Parcelable objects; the parcel order is set by writeToParcel,
     * not by the order the fields are declared in.
     */
    public static class DoctorListBean implements Parcelable {

        public String headImageUrl;
        public int id;
        public String nickName;
        public int preferential;
        public HospitalDtoBean hospitalDto;
        public String hospitalName;
        public String departmentName;
        public DepartmentDtoBean departmentDto;
        /**
         * Parcelled as its own int, separate from doctorTitleId; neither value is derived from the
         * other.
         */
        public int doctor_title_id;
        public DoctorTitleDtoBean doctorTitleDto;
        public String positionName;
        public int isExpert;
        public int isDelete;
        public String ryToken;
        public String ryUserId;
        public int doctorTitleId;
        public String ryId;


        /**
         * Leaves ints at 0 and Strings and nested objects at null.
         */
        public DoctorListBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here (id, isDelete, nickName, ryId, ryToken, headImageUrl, ...) differs from
         * the field declarations and is the only order the Parcel constructor can read. Adding a
         * field means inserting it at the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.isDelete);
            dest.writeString(this.nickName);
            dest.writeString(this.ryId);
            dest.writeString(this.ryToken);
            dest.writeString(this.headImageUrl);
            // Each nested object may be null; writeParcelable writes a null marker and
            // readParcelable returns null, so a missing hospital, department or title survives the
            // round trip.
            dest.writeParcelable(this.hospitalDto, flags);
            dest.writeString(this.hospitalName);
            dest.writeString(this.departmentName);
            dest.writeParcelable(this.departmentDto, flags);
            dest.writeInt(this.doctorTitleId);
            dest.writeInt(this.doctor_title_id);
            dest.writeParcelable(this.doctorTitleDto, flags);
            dest.writeString(this.positionName);
            dest.writeInt(this.isExpert);
            dest.writeString(this.ryUserId);
            dest.writeInt(this.preferential);
        }

        /**
         * Mirrors writeToParcel line for line. Two adjacent ints such as doctorTitleId and
         * doctor_title_id would silently trade values if only one side were reordered.
         */
        protected DoctorListBean(Parcel in) {
            this.id = in.readInt();
            this.isDelete = in.readInt();
            this.nickName = in.readString();
            this.ryId = in.readString();
            this.ryToken = in.readString();
            this.headImageUrl = in.readString();
            // The nested class's loader is needed so the stored class name can be resolved to its
            // CREATOR.
            this.hospitalDto = in.readParcelable(HospitalDtoBean.class.getClassLoader());
            this.hospitalName = in.readString();
            this.departmentName = in.readString();
            this.departmentDto = in.readParcelable(DepartmentDtoBean.class.getClassLoader());
            this.doctorTitleId = in.readInt();
            this.doctor_title_id = in.readInt();
            this.doctorTitleDto = in.readParcelable(DoctorTitleDtoBean.class.getClassLoader());
            this.positionName = in.readString();
            this.isExpert = in.readInt();
            this.ryUserId = in.readString();
            this.preferential = in.readInt();
        }

        /**
         * Lets the platform rebuild a DoctorListBean from a parcel.
         */
        public static final Creator<DoctorListBean> CREATOR = new Creator<DoctorListBean>() {
            @Override
            public DoctorListBean createFromParcel(Parcel source) {
                return new DoctorListBean(source);
            }

            @Override
            public DoctorListBean[] newArray(int size) {
                return new DoctorListBean[size];
            }
        };

        /**
         * Five fields parcelled as id, name, level, isCommunity, imageUrl; the Parcel constructor
         * reads them in that same order.
         */
        public static class HospitalDtoBean implements Parcelable {


            public int id;
            public String name;
            public int level;
            public int isCommunity;
            public String imageUrl;


            public HospitalDtoBean() {
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeInt(this.level);
                dest.writeInt(this.isCommunity);
                dest.writeString(this.imageUrl);
            }

            /**
             * Must match the write order above: two ints then a String, and so on.
             */
            protected HospitalDtoBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.level = in.readInt();
                this.isCommunity = in.readInt();
                this.imageUrl = in.readString();
            }

            public static final Creator<HospitalDtoBean> CREATOR = new Creator<HospitalDtoBean>() {
                @Override
                public HospitalDtoBean createFromParcel(Parcel source) {
                    return new HospitalDtoBean(source);
                }

                @Override
                public HospitalDtoBean[] newArray(int size) {
                    return new HospitalDtoBean[size];
                }
            };
        }

        /**
         * Two fields, parcelled as id then name.
         */
        public static class DepartmentDtoBean implements Parcelable {

            public int id;
            public String name;

            public DepartmentDtoBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
            }

            protected DepartmentDtoBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
            }

            public static final Creator<DepartmentDtoBean> CREATOR = new Creator<DepartmentDtoBean>() {
                @Override
                public DepartmentDtoBean createFromParcel(Parcel source) {
                    return new DepartmentDtoBean(source);
                }

                @Override
                public DepartmentDtoBean[] newArray(int size) {
                    return new DepartmentDtoBean[size];
                }
            };
        }

        /**
         * Four fields, parcelled as id, name, type, level.
         */
        public static class DoctorTitleDtoBean implements Parcelable {

            public int id;
            public String name;
            public int type;
            public int level;

            public DoctorTitleDtoBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeInt(this.type);
                dest.writeInt(this.level);
            }

            /**
             * The int, String, int, int read pattern must match writeToParcel exactly.
             */
            protected DoctorTitleDtoBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.type = in.readInt();
                this.level = in.readInt();
            }

            public static final Creator<DoctorTitleDtoBean> CREATOR = new Creator<DoctorTitleDtoBean>() {
                @Override
                public DoctorTitleDtoBean createFromParcel(Parcel source) {
                    return new DoctorTitleDtoBean(source);
                }

                @Override
                public DoctorTitleDtoBean[] newArray(int size) {
                    return new DoctorTitleDtoBean[size];
                }
            };
        }
    }

    /**
     * Six fields, parcelled as id, title, imageUrl, readTimes, linkUrl, sourceName.
     */
    public static class AdvisoryListBean implements Parcelable {

        public int id;
        public String title;
        public String imageUrl;
        public int readTimes;
        public String linkUrl;
        public String sourceName;

        /**
         * Leaves id and readTimes at 0 and the Strings at null.
         */
        public AdvisoryListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeString(this.imageUrl);
            dest.writeInt(this.readTimes);
            dest.writeString(this.linkUrl);
            dest.writeString(this.sourceName);
        }


        /**
         * Reads in the write order above; a null String comes back as null.
         */
        protected AdvisoryListBean(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.imageUrl = in.readString();
            this.readTimes = in.readInt();
            this.linkUrl = in.readString();
            this.sourceName = in.readString();
        }


        public static final Creator<AdvisoryListBean> CREATOR = new Creator<AdvisoryListBean>() {
            @Override
            public AdvisoryListBean createFromParcel(Parcel source) {
                return new AdvisoryListBean(source);
            }

            @Override
            public AdvisoryListBean[] newArray(int size) {
                return new AdvisoryListBean[size];
            }
        };

    }

    /**
     * Studio entry whose numeric fields are boxed Integers, so each can be null. A raw writeInt
     * cannot hold null, so writeToParcel puts a presence byte before each one.
     */
    public static class WdStudioDtoBean implements Parcelable {

        private Integer doctorId;
        private Integer totalNum;
        private Integer id;
        private Integer hospitalId;
        private String hospitalName;
        private String title;
        private Integer departmentId;
        private String departmentName;
        private String doctorName;
        private String doctorTitle;
        private String imageUrl;
        private Integer diseaseId;
        private String diseaseName;
        private Integer studioId;
        private String studioName;
        /**
         * Kept as a String, unlike the int isExpert in DoctorListBean.
         */
        private String isExpert;
        private String servpUrl;
        private Integer preferential;
        private Integer studioNum;
        private String introduce;
        /**
         * Neither written nor read by the parcel methods of this class, so an instance rebuilt
         * from a parcel has this list null.
         */
        private List<doctorList> doctorList;
        /**
         * Parcelled with writeStringList and createStringArrayList, which keep null and empty
         * apart.
         */
        private List<String> studioLables;

        /**
         * The only constructor, so outside callers get instances from CREATOR and not by direct
         * construction. Each boxed field reads a flag byte first: 0 means null and no int follows,
         * any other value means an int follows. For example, the bytes written for doctorId 5 are
         * a 1 and then 5, and this code rebuilds 5; for a null doctorId only a 0 is written, and
         * the read also stops after that byte.
         */
        protected WdStudioDtoBean(Parcel in) {
            if (in.readByte() == 0) {
                doctorId = null;
            } else {
                doctorId = in.readInt();
            }
            if (in.readByte() == 0) {
                totalNum = null;
            } else {
                totalNum = in.readInt();
            }
            if (in.readByte() == 0) {
                id = null;
            } else {
                id = in.readInt();
            }
            if (in.readByte() == 0) {
                hospitalId = null;
            } else {
                hospitalId = in.readInt();
            }
            // Strings need no flag byte; writeString and readString already carry null.
            hospitalName = in.readString();
            title = in.readString();
            if (in.readByte() == 0) {
                departmentId = null;
            } else {
                departmentId = in.readInt();
            }
            departmentName = in.readString();
            doctorName = in.readString();
            doctorTitle = in.readString();
            imageUrl = in.readString();
            if (in.readByte() == 0) {
                diseaseId = null;
            } else {
                diseaseId = in.readInt();
            }
            diseaseName = in.readString();
            if (in.readByte() == 0) {
                studioId = null;
            } else {
                studioId = in.readInt();
            }
            studioName = in.readString();
            // Returns null if a null list was written, or a new ArrayList holding the written
            // strings otherwise.
            studioLables = in.createStringArrayList();
            isExpert = in.readString();
            servpUrl = in.readString();
            if (in.readByte() == 0) {
                preferential = null;
            } else {
                preferential = in.readInt();
            }
            if (in.readByte() == 0) {
                studioNum = null;
            } else {
                studioNum = in.readInt();
            }
            introduce = in.readString();
        }

        /**
         * Rebuilds a WdStudioDtoBean through the protected Parcel constructor.
         */
        public static final Creator<WdStudioDtoBean> CREATOR = new Creator<WdStudioDtoBean>() {
            @Override
            public WdStudioDtoBean createFromParcel(Parcel source) {
                return new WdStudioDtoBean(source);
            }

            @Override
            public WdStudioDtoBean[] newArray(int size) {
                return new WdStudioDtoBean[size];
            }
        };


        public Integer getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public Integer getDiseaseId() {
            return diseaseId;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public Integer getDoctorId() {
            return doctorId;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are visible through this
         * bean.
         */
        public java.util.List<doctorList> getDoctorList() {
            return doctorList;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorTitle() {
            return doctorTitle;
        }

        public Integer getHospitalId() {
            return hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public Integer getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getIsExpert() {
            return isExpert;
        }

        public Integer getPreferential() {
            return preferential;
        }

        public String getServpUrl() {
            return servpUrl;
        }

        public Integer getStudioId() {
            return studioId;
        }

        /**
         * Returns the stored list itself; it may be null after a parcel round trip if null was
         * written.
         */
        public java.util.List<String> getStudioLables() {
            return studioLables;
        }

        public String getStudioName() {
            return studioName;
        }

        public Integer getStudioNum() {
            return studioNum;
        }

        public String getTitle() {
            return title;
        }

        public Integer getTotalNum() {
            return totalNum;
        }

        public void setDepartmentId(Integer departmentId) {
            this.departmentId = departmentId;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setDiseaseId(Integer diseaseId) {
            this.diseaseId = diseaseId;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public void setDoctorId(Integer doctorId) {
            this.doctorId = doctorId;
        }

        public void setDoctorList(java.util.List<doctorList> doctorList) {
            this.doctorList = doctorList;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setDoctorTitle(String doctorTitle) {
            this.doctorTitle = doctorTitle;
        }

        public void setHospitalId(Integer hospitalId) {
            this.hospitalId = hospitalId;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setIsExpert(String isExpert) {
            this.isExpert = isExpert;
        }

        public void setPreferential(Integer preferential) {
            this.preferential = preferential;
        }

        public void setServpUrl(String servpUrl) {
            this.servpUrl = servpUrl;
        }

        public void setStudioId(Integer studioId) {
            this.studioId = studioId;
        }

        public void setStudioLables(java.util.List<String> studioLables) {
            this.studioLables = studioLables;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public void setStudioNum(Integer studioNum) {
            this.studioNum = studioNum;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalNum(Integer totalNum) {
            this.totalNum = totalNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes a byte before each boxed Integer: 0 for null, 1 followed by the int otherwise.
         * The Parcel constructor reads in this order, so both methods must be edited together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Example: totalNum null writes one byte 0; totalNum 12 writes byte 1 and then the int
            // 12.
            if (doctorId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(doctorId);
            }
            if (totalNum == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(totalNum);
            }
            if (id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(id);
            }
            if (hospitalId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(hospitalId);
            }
            dest.writeString(hospitalName);
            dest.writeString(title);
            if (departmentId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(departmentId);
            }
            dest.writeString(departmentName);
            dest.writeString(doctorName);
            dest.writeString(doctorTitle);
            dest.writeString(imageUrl);
            if (diseaseId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(diseaseId);
            }
            dest.writeString(diseaseName);
            if (studioId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(studioId);
            }
            dest.writeString(studioName);
            // A null list is written as length -1, which createStringArrayList turns back into
            // null.
            dest.writeStringList(studioLables);
            dest.writeString(isExpert);
            dest.writeString(servpUrl);
            if (preferential == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(preferential);
            }
            if (studioNum == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(studioNum);
            }
            // Last value in the parcel, matching the last read in the constructor.
            dest.writeString(introduce);
        }


    }

    /**
     * Non-static inner class, so each instance needs an enclosing CollectBean and is built as
     * outer.new doctorList(). It implements Serializable, not Parcelable, so none of the parcel
     * code here reads or writes it.
     */
    public class doctorList implements Serializable {
        /**
         * Stored as long here, while the same-named fields of WdStudioDtoBean are Integer; fields
         * start at 0 or null until the setters run.
         */
        private long preferential;

        private String headImageUrl;

        private long studioId;

        private long totalNum;

        private String nickName;

        private long id;

        public String getHeadImageUrl() {
            return this.headImageUrl;
        }

        public long getId() {
            return this.id;
        }

        public String getNickName() {
            return this.nickName;
        }

        public long getPreferential() {
            return this.preferential;
        }

        public long getStudioId() {
            return this.studioId;
        }

        public long getTotalNum() {
            return this.totalNum;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPreferential(long preferential) {
            this.preferential = preferential;
        }

        public void setStudioId(long studioId) {
            this.studioId = studioId;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }
    }
}
