/*
 * Holds one studio record and moves it between Android components through Parcel: a flat set of
 * mostly independent fields plus nested doctor, advice, tag and service objects. writeToParcel and
 * the Parcel constructor define the wire format together, writing and reading their fields in one
 * fixed sequence, so any edit must change both at the same position. Many object and list getters
 * replace a null field with a new empty instance and store it. Callers can then use the result
 * directly, and changes to a returned list stay in the bean. Checked state lives in the public
 * isChecked field, which the Checkable methods read and flip.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Checkable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudioBean implements Parcelable, Checkable {
    /**
     * A public field that callers read and write directly, with no accessor. It is parcelled as
     * the very first byte, 1 for true and 0 for false.
     */
    public boolean isChooseFamilyService = false;
    private String imgUrl;
    /**
     * Kept as an int rather than a boolean and parcelled with writeInt, so any integer value
     * survives the round trip unchanged.
     */
    private int hasJoin;
    /**
     * Stays null until getLableDtos or the Parcel constructor fills it. It is parcelled as a typed
     * list, and each StudioTagBean element writes only its id, name and type.
     */
    private ArrayList<StudioTagBean> lableDtos;
    /**
     * These public fields are parcelled like the private ones, so a value assigned directly still
     * crosses a parcel.
     */
    public String positionName;
    public String typeName;
    public int typeId;
    /**
     * Stays null until getExpertAdvice creates an empty AdviceEntity. writeParcelable sends a null
     * as a null marker, so an unset value comes back null, not empty.
     */
    private AdviceEntity expertAdvice;
    private DoctorEntity doctorDto;
    public String contentArticle;
    public String contentPrize;
    public String contentProject;
    private int isIndex;
    /**
     * Static nested class, so instances hold no reference to a StudioBean. Its
     * contents are never parcelled.
     */
    public static class doctorList implements Serializable {
        private String headImageUrl;
        private long id;
        private String nickName;
        private long preferential;
        private long studioId;
        private long totalNum;

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public long getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public long getPreferential() {
            return preferential;
        }

        public long getStudioId() {
            return studioId;
        }

        public long getTotalNum() {
            return totalNum;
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
    /**
     * The only field that both id constructors set.
     */
    private int id;

    private String remark;
    private long createTime;
    private String name;//健康管家名称
    private String introduce;//健康管家介绍
    private String imageUrl;//健康管家图片
    /**
     * Tag text held as one string, separate from the lableDtos objects and the studioLables list.
     * Nothing here keeps the three in step.
     */
    private String lables;

    /**
     * On the first call with a null field, creates and stores an empty list. Items the caller adds
     * to the returned list are then parcelled and printed with the bean.
     */
    public ArrayList<StudioTagBean> getLableDtos() {
        if (lableDtos == null) lableDtos = new ArrayList<>();
        return lableDtos;
    }

    /**
     * Stores the reference it is given, so later changes the caller makes to that list show in the
     * bean. Passing null brings back the lazy empty list on the next get.
     */
    public void setLableDtos(ArrayList<StudioTagBean> lableDtos) {
        this.lableDtos = lableDtos;
    }

    /**
     * Unlike the list getters, returns null when unset.
     */
    public String getLables() {
        return lables;
    }

    private long lastUpdateTime;
    private int isSelect;
    private int sortNum;
    private int isExpert;

    /**
     * Both lists are parcelled as typed lists and rebuilt through the CREATOR of ServiceEntity and
     * DoctorEntity, so those element types must be Parcelable.
     */
    private List<ServiceEntity> servpItemList;
    private List<DoctorEntity> doctorDtos;
    /**
     * createFromParcel hands the parcel to the protected constructor, which reads back the layout
     * that writeToParcel produces.
     */
    public static final Creator<StudioBean> CREATOR = new Creator<StudioBean>() {
        @Override
        public StudioBean createFromParcel(Parcel in) {
            return new StudioBean(in);
        }

        @Override
        public StudioBean[] newArray(int size) {
            return new StudioBean[size];
        }
    };

    /**
     * Sets only id and name. Every other field keeps its default of 0, false or null until a
     * setter, a lazy getter or direct assignment changes it.
     */
    public StudioBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public StudioBean(int id) {
        this.id = id;
    }

    /**
     * Writes each field in a fixed sequence that the Parcel constructor reads back. The stream
     * carries no field names, so one mismatch shifts every later value. Null strings and
     * parcelables are written as null markers, and a null typed list is written with a count of
     * -1, so each of them comes back null, not empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isChooseFamilyService ? (byte) 1 : (byte) 0);
        // isChecked goes second, right after isChooseFamilyService, even though its field is
        // declared far below, and the read side expects that position.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.hasJoin);
        dest.writeTypedList(this.lableDtos);
        dest.writeString(this.positionName);
        dest.writeString(this.typeName);
        dest.writeInt(this.typeId);
        // writeParcelable also records the nested object's class name, so the reader can find the
        // matching CREATOR.
        dest.writeParcelable(this.expertAdvice, flags);
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeString(this.contentArticle);
        dest.writeString(this.contentPrize);
        dest.writeString(this.contentProject);
        dest.writeInt(this.isIndex);
        dest.writeInt(this.id);
        dest.writeString(this.remark);
        dest.writeLong(this.createTime);
        dest.writeString(this.name);
        dest.writeString(this.introduce);
        dest.writeString(this.imageUrl);
        dest.writeString(this.lables);
        dest.writeLong(this.lastUpdateTime);
        dest.writeInt(this.isSelect);
        dest.writeInt(this.sortNum);
        dest.writeInt(this.isExpert);
        // A typed list writes its element count and then each element's own fields, with no
        // per-element class name. The reader must therefore name the element CREATOR itself.
        dest.writeTypedList(this.servpItemList);
        dest.writeTypedList(this.doctorDtos);
        dest.writeInt(this.isOpen);
        dest.writeString(this.departmentName);
        dest.writeInt(this.studioId);
        dest.writeInt(this.doctorId);
        dest.writeString(this.doctorTitle);
        dest.writeString(this.servpUrl);
        dest.writeInt(this.departmentId);
        dest.writeString(this.studioName);
        dest.writeString(this.hospitalName);
        dest.writeString(this.diseaseName);
        dest.writeString(this.doctorName);
        dest.writeInt(this.hospitalId);
        dest.writeInt(this.diseaseId);
        // A plain string list, rebuilt on the read side with createStringArrayList.
        dest.writeStringList(this.studioLables);
        dest.writeParcelable(this.doctor, flags);
        dest.writeInt(this.wdStudioId);
        dest.writeParcelable(this.expert, flags);
        dest.writeString(this.servpItemName);
        dest.writeString(this.servpItemPrice);
        dest.writeParcelable(this.nurse, flags);
        dest.writeString(this.servpItemIntroduceUrl);
        dest.writeString(this.wdStudioName);
        dest.writeInt(this.servpItemId);
        dest.writeInt(this.create);
        dest.writeInt(this.expertId);
        dest.writeInt(this.isComplete);
        dest.writeString(this.content);
        dest.writeInt(this.studioNum);
        // The last byte flag. The final entry after it is the studioBeans typed list, read last by
        // the constructor.
        dest.writeByte(this.isLoarMore ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.studioBeans);
    }

    public StudioBean() {
    }

    /**
     * Must mirror writeToParcel step for step. A boolean byte is restored as true for any non-zero
     * value, so 1 gives true and 0 gives false.
     */
    protected StudioBean(Parcel in) {
        this.isChooseFamilyService = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
        this.imgUrl = in.readString();
        this.hasJoin = in.readInt();
        // A list written with a -1 count comes back null here, so getLableDtos still has to create
        // the empty list after unparcelling.
        this.lableDtos = in.createTypedArrayList(StudioTagBean.CREATOR);
        this.positionName = in.readString();
        this.typeName = in.readString();
        this.typeId = in.readInt();
        // Each readParcelable is given the class loader of the expected type, so the nested class
        // can be resolved when the parcel is read in another component.
        this.expertAdvice = in.readParcelable(AdviceEntity.class.getClassLoader());
        this.doctorDto = in.readParcelable(DoctorEntity.class.getClassLoader());
        this.contentArticle = in.readString();
        this.contentPrize = in.readString();
        this.contentProject = in.readString();
        this.isIndex = in.readInt();
        this.id = in.readInt();
        this.remark = in.readString();
        this.createTime = in.readLong();
        this.name = in.readString();
        this.introduce = in.readString();
        this.imageUrl = in.readString();
        this.lables = in.readString();
        this.lastUpdateTime = in.readLong();
        this.isSelect = in.readInt();
        this.sortNum = in.readInt();
        this.isExpert = in.readInt();
        this.servpItemList = in.createTypedArrayList(ServiceEntity.CREATOR);
        this.doctorDtos = in.createTypedArrayList(DoctorEntity.CREATOR);
        this.isOpen = in.readInt();
        this.departmentName = in.readString();
        this.studioId = in.readInt();
        this.doctorId = in.readInt();
        this.doctorTitle = in.readString();
        this.servpUrl = in.readString();
        this.departmentId = in.readInt();
        this.studioName = in.readString();
        this.hospitalName = in.readString();
        this.diseaseName = in.readString();
        this.doctorName = in.readString();
        this.hospitalId = in.readInt();
        this.diseaseId = in.readInt();
        this.studioLables = in.createStringArrayList();
        this.doctor = in.readParcelable(DoctorEntity.class.getClassLoader());
        this.wdStudioId = in.readInt();
        this.expert = in.readParcelable(DoctorEntity.class.getClassLoader());
        this.servpItemName = in.readString();
        this.servpItemPrice = in.readString();
        this.nurse = in.readParcelable(DoctorEntity.class.getClassLoader());
        this.servpItemIntroduceUrl = in.readString();
        this.wdStudioName = in.readString();
        this.servpItemId = in.readInt();
        this.create = in.readInt();
        this.expertId = in.readInt();
        this.isComplete = in.readInt();
        this.content = in.readString();
        this.studioNum = in.readInt();
        this.isLoarMore = in.readByte() != 0;
        // Uses DoctorStudioBean.CREATOR to match the final writeTypedList call. Reading stops
        // here, at the same point where writing stopped.
        this.studioBeans = in.createTypedArrayList(DoctorStudioBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getContent() {
        return content;
    }

    public String getContentArticle() {
        return contentArticle;
    }

    public String getContentPrize() {
        return contentPrize;
    }

    public String getContentProject() {
        return contentProject;
    }

    public int getCreate() {
        return create;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public int getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    /**
     * Creates and stores an empty DoctorEntity when the field is null, so the result is never
     * null. Because the new object is stored, a later writeToParcel sends it instead of a null
     * marker.
     */
    public DoctorEntity getDoctor() {
        if (doctor == null) doctor = new DoctorEntity();
        return doctor;
    }

    /**
     * Same lazy pattern as getDoctor, but for a separate field. doctor, doctorDto, expert and
     * nurse are four independent DoctorEntity fields, and setting one never changes another.
     */
    public DoctorEntity getDoctorDto() {
        if (doctorDto == null) doctorDto =new DoctorEntity();
        return doctorDto;
    }

    public List<DoctorEntity> getDoctorDtos() {
        if (doctorDtos == null) doctorDtos = new ArrayList<>();
        return doctorDtos;
    }

    public int getDoctorId() {
        return doctorId;
    }

    /**
     * Returns the field as it is, with no lazy default, so callers must handle null.
     */
    public List<doctorList> getDoctorList() {
        return doctorList;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public DoctorEntity getExpert() {
        if (expert == null) expert = new DoctorEntity();
        return expert;
    }

    /**
     * Same lazy default as the doctor getters, here an empty AdviceEntity that is stored in the
     * field.
     */
    public AdviceEntity getExpertAdvice() {
        if (expertAdvice == null) {
            expertAdvice = new AdviceEntity();
        }
        return expertAdvice;
    }

    public int getExpertId() {
        return expertId;
    }

    public int getHasJoin() {
        return hasJoin;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * A null introduce is reported as a fixed placeholder text, but the placeholder is not stored.
     * The field stays null, so toString and writeToParcel still carry null.
     */
    public String getIntroduce() {
        return introduce == null ? "无" : introduce;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public int getIsExpert() {
        return isExpert;
    }

    public int getIsIndex() {
        return isIndex;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getName() {
        return name;
    }

    public DoctorEntity getNurse() {
        if(nurse==null) nurse = new DoctorEntity();
        return nurse;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getRemark() {
        return remark;
    }

    public int getServpItemId() {
        return servpItemId;
    }

    public String getServpItemIntroduceUrl() {
        return servpItemIntroduceUrl;
    }

    /**
     * Lazily creates and stores an empty list, so callers can add service items straight into the
     * bean.
     */
    public List<ServiceEntity> getServpItemList() {
        if (servpItemList == null) servpItemList = new ArrayList<>();
        return servpItemList;
    }

    public String getServpItemName() {
        return servpItemName;
    }

    public String getServpItemPrice() {
        return servpItemPrice;
    }

    public String getServpUrl() {
        return servpUrl;
    }

    public int getSortNum() {
        return sortNum;
    }

    /**
     * No lazy default here: returns null when never set or when the parcel carried a null list.
     */
    public List<DoctorStudioBean> getStudioBeans() {
        return studioBeans;
    }

    public int getStudioId() {
        return studioId;
    }

    /**
     * Same lazy empty-list pattern as getLableDtos, for the plain string labels.
     */
    public List<String> getStudioLables() {
        if (studioLables == null) studioLables = new ArrayList<>();
        return studioLables;
    }

    public String getStudioName() {
        return studioName;
    }

    public int getStudioNum() {
        return studioNum;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getWdStudioId() {
        return wdStudioId;
    }

    public String getWdStudioName() {
        return wdStudioName;
    }

    /**
     * Reads the field isLoarMore, which setLoarMore writes and which is parcelled as the
     * second-to-last entry.
     */
    public boolean isLoarMore() {
        return isLoarMore;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentArticle(String contentArticle) {
        this.contentArticle = contentArticle;
    }

    public void setContentPrize(String contentPrize) {
        this.contentPrize = contentPrize;
    }

    public void setContentProject(String contentProject) {
        this.contentProject = contentProject;
    }

    public void setCreate(int create) {
        this.create = create;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDiseaseId(int diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setDoctor(DoctorEntity doctor) {
        this.doctor = doctor;
    }

    public void setDoctorDto(DoctorEntity doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setDoctorDtos(List<DoctorEntity> doctorDtos) {
        this.doctorDtos = doctorDtos;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorList(List<doctorList> doctorList) {
        this.doctorList = doctorList;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public void setExpert(DoctorEntity expert) {
        this.expert = expert;
    }

    public void setExpertAdvice(AdviceEntity expertAdvice) {
        this.expertAdvice = expertAdvice;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public void setHasJoin(int hasJoin) {
        this.hasJoin = hasJoin;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public void setIsExpert(int isExpert) {
        this.isExpert = isExpert;
    }

    public void setIsIndex(int isIndex) {
        this.isIndex = isIndex;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setLables(String lables) {
        this.lables = lables;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLoarMore(boolean loarMore) {
        isLoarMore = loarMore;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNurse(DoctorEntity nurse) {
        this.nurse = nurse;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServpItemId(int servpItemId) {
        this.servpItemId = servpItemId;
    }

    public void setServpItemIntroduceUrl(String servpItemIntroduceUrl) {
        this.servpItemIntroduceUrl = servpItemIntroduceUrl;
    }

    public void setServpItemList(List<ServiceEntity> servpItemList) {
        this.servpItemList = servpItemList;
    }

    public void setServpItemName(String servpItemName) {
        this.servpItemName = servpItemName;
    }

    public void setServpItemPrice(String servpItemPrice) {
        this.servpItemPrice = servpItemPrice;
    }

    public void setServpUrl(String servpUrl) {
        this.servpUrl = servpUrl;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setStudioBeans(List<DoctorStudioBean> studioBeans) {
        this.studioBeans = studioBeans;
    }

    public void setStudioId(int studioId) {
        this.studioId = studioId;
    }

    public void setStudioLables(List<String> studioLables) {
        this.studioLables = studioLables;
    }

    public void setStudioName(String studioName) {
        this.studioName = studioName;
    }

    public void setStudioNum(int studioNum) {
        this.studioNum = studioNum;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setWdStudioId(int wdStudioId) {
        this.wdStudioId = wdStudioId;
    }

    public void setWdStudioName(String wdStudioName) {
        this.wdStudioName = wdStudioName;
    }

    /**
     * Reads fields directly rather than through getters, so it never creates the lazy defaults and
     * prints null for anything unset. Nested objects and lists print through their own toString.
     */
    @Override
    public String toString() {
        return "StudioBean{" +
                "isChooseFamilyService=" + isChooseFamilyService +
                ", imgUrl='" + imgUrl + '\'' +
                ", hasJoin=" + hasJoin +
                ", lableDtos=" + lableDtos +
                ", positionName='" + positionName + '\'' +
                ", typeName='" + typeName + '\'' +
                ", typeId=" + typeId +
                ", expertAdvice=" + expertAdvice +
                ", doctorDto=" + doctorDto +
                ", contentArticle='" + contentArticle + '\'' +
                ", contentPrize='" + contentPrize + '\'' +
                ", contentProject='" + contentProject + '\'' +
                ", isIndex=" + isIndex +
                ", id=" + id +
                ", remark='" + remark + '\'' +
                ", createTime=" + createTime +
                ", name='" + name + '\'' +
                ", introduce='" + introduce + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", lables='" + lables + '\'' +
                ", lastUpdateTime=" + lastUpdateTime +
                ", isSelect=" + isSelect +
                ", sortNum=" + sortNum +
                ", isExpert=" + isExpert +
                ", servpItemList=" + servpItemList +
                ", doctorDtos=" + doctorDtos +
                ", isOpen=" + isOpen +
                ", departmentName='" + departmentName + '\'' +
                ", studioId=" + studioId +
                ", doctorId=" + doctorId +
                ", doctorTitle='" + doctorTitle + '\'' +
                ", servpUrl='" + servpUrl + '\'' +
                ", departmentId=" + departmentId +
                ", studioName='" + studioName + '\'' +
                ", hospitalName='" + hospitalName + '\'' +
                ", diseaseName='" + diseaseName + '\'' +
                ", doctorName='" + doctorName + '\'' +
                ", hospitalId=" + hospitalId +
                ", diseaseId=" + diseaseId +
                ", studioLables=" + studioLables +
                ", doctor=" + doctor +
                ", wdStudioId=" + wdStudioId +
                ", expert=" + expert +
                ", servpItemName='" + servpItemName + '\'' +
                ", servpItemPrice=" + servpItemPrice +
                ", nurse=" + nurse +
                ", servpItemIntroduceUrl='" + servpItemIntroduceUrl + '\'' +
                ", wdStudioName='" + wdStudioName + '\'' +
                ", servpItemId=" + servpItemId +
                '}';
    }

    /**
     * These fields are declared after the methods but belong to the same parcel layout. Their
     * order inside writeToParcel, not their order here, fixes the wire format.
     */
    private int create;
    private int expertId;
    private String departmentName;
    private int isComplete;
    public int isOpen;
    private int studioId;
    private int doctorId;
    private String doctorTitle;
    private String servpUrl;
    /**
     * The public backing field for Checkable. Code may assign it directly, and isChecked,
     * setChecked and toggle all see the change.
     */
    public boolean isChecked = false;

    private int departmentId;
    private String studioName;
    private String hospitalName;
    private String diseaseName;
    private String doctorName;
    private int hospitalId;
    private int diseaseId;
    private List<String> studioLables;


    private int studioNum;
    private String content;

    private List<doctorList> doctorList;

    private int wdStudioId;
    private DoctorEntity expert;
    private String servpItemName;
    private String servpItemPrice;
    private DoctorEntity nurse;

    private String servpItemIntroduceUrl;
    private String wdStudioName;
    private int servpItemId;


    private DoctorEntity doctor;

    /**
     * Parcelled as one byte just before the final list. It has a getter and a setter, whose names
     * drop the "is".
     */
    private boolean isLoarMore;

    /**
     * Parcelled as a typed list, so DoctorStudioBean must be Parcelable and expose a CREATOR.
     */
    private List<DoctorStudioBean> studioBeans;

    /**
     * Returns the flag set by setChecked, by toggle or by direct assignment. The value survives
     * parcelling as the second byte.
     */
    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Flips the flag in place, so false becomes true and true becomes false, with no other side
     * effect.
     */
    @Override
    public void toggle() {
        isChecked = !isChecked;
    }
}
