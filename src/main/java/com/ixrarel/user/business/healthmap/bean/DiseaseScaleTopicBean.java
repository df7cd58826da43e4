/*
 * Models a scale in three nested levels, all Parcelable: the scale itself, its SubjectsDTO list,
 * and each subject's OptionsDTO list. Writing starts at the outer writeToParcel, which ends with
 * writeTypedList so that each subject writes itself, and each subject in turn ends by writing its
 * options the same way. Reading runs the same path through the three Parcel constructors and
 * CREATOR fields. Each option also carries isSelected and textLineCount, which are set through
 * setters and are parcelled, so they outlive a round trip.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DiseaseScaleTopicBean implements Parcelable {

    /**
     * The boxed fields allow null; writeValue tags each one with its type, so a null reads back as
     * null rather than 0.
     */
    private Integer totalNum;
    private Integer id;
    private Integer isDelete;
    /**
     * createTime and create_time are separate fields with separate getters, setters and parcel
     * slots, and nothing in this class keeps them in step.
     */
    private Long createTime;
    private Long lastUpdateTime;
    private Long create_time;
    private String scaleName;
    private Integer awardId;
    private Long addTime;
    private String guidingWords;
    /**
     * A null list is written as -1 and read back as null rather than as an empty list.
     */
    private List<SubjectsDTO> subjects;

    public Long getAddTime() {
        return addTime;
    }

    public Integer getAwardId() {
        return awardId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public String getGuidingWords() {
        return guidingWords;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getScaleName() {
        return scaleName;
    }

    public List<SubjectsDTO> getSubjects() {
        return subjects;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public void setAwardId(Integer awardId) {
        this.awardId = awardId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setGuidingWords(String guidingWords) {
        this.guidingWords = guidingWords;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public void setSubjects(List<SubjectsDTO> subjects) {
        this.subjects = subjects;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format: the Parcel constructor must read the same eleven
     * fields in the same order, or every later field is shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.totalNum);
        dest.writeValue(this.id);
        dest.writeValue(this.isDelete);
        dest.writeValue(this.createTime);
        dest.writeValue(this.lastUpdateTime);
        dest.writeValue(this.create_time);
        dest.writeString(this.scaleName);
        dest.writeValue(this.awardId);
        dest.writeValue(this.addTime);
        dest.writeString(this.guidingWords);
        // writeTypedList calls SubjectsDTO.writeToParcel for each element, so each subject's whole
        // option list is written here too.
        dest.writeTypedList(this.subjects);
    }

    public DiseaseScaleTopicBean() {
    }

    /**
     * Mirrors writeToParcel field by field; each readValue is cast to the boxed type that was
     * written there, so reordering Integer and Long slots would throw ClassCastException.
     */
    protected DiseaseScaleTopicBean(Parcel in) {
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isDelete = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.lastUpdateTime = (Long) in.readValue(Long.class.getClassLoader());
        this.create_time = (Long) in.readValue(Long.class.getClassLoader());
        this.scaleName = in.readString();
        this.awardId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.addTime = (Long) in.readValue(Long.class.getClassLoader());
        this.guidingWords = in.readString();
        // Must use SubjectsDTO.CREATOR, the counterpart of writeTypedList, so each element is
        // rebuilt by the SubjectsDTO Parcel constructor.
        this.subjects = in.createTypedArrayList(SubjectsDTO.CREATOR);
    }

    /**
     * The framework looks this field up by name to rebuild the class, for example when the
     * DiseaseScaleInfoBean Parcel constructor calls readParcelable; it only delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<DiseaseScaleTopicBean> CREATOR = new Parcelable.Creator<DiseaseScaleTopicBean>() {
        @Override
        public DiseaseScaleTopicBean createFromParcel(Parcel source) {
            return new DiseaseScaleTopicBean(source);
        }

        @Override
        public DiseaseScaleTopicBean[] newArray(int size) {
            return new DiseaseScaleTopicBean[size];
        }
    };

    /**
     * One subject of the scale, with its own boxed fields and a list of OptionsDTO; it is
     * parcelled as one element of the outer subjects list.
     */
    public static class SubjectsDTO implements Parcelable {

        private Integer totalNum;
        private Integer id;
        private Integer isDelete;
        private Long createTime;
        private Long lastUpdateTime;
        private Long create_time;
        private Integer scaleId;
        private String subjectName;
        private String imgUrl;
        private Integer sortNum;
        /**
         * Parcelled last, after all scalar fields, so each subject's scalar slots come before its
         * options.
         */
        private List<OptionsDTO> options;

        public Long getCreateTime() {
            return createTime;
        }

        public Long getCreate_time() {
            return create_time;
        }

        public Integer getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public Integer getIsDelete() {
            return isDelete;
        }

        public Long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public List<OptionsDTO> getOptions() {
            return options;
        }

        public Integer getScaleId() {
            return scaleId;
        }

        public Integer getSortNum() {
            return sortNum;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public Integer getTotalNum() {
            return totalNum;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(Long create_time) {
            this.create_time = create_time;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsDelete(Integer isDelete) {
            this.isDelete = isDelete;
        }

        public void setLastUpdateTime(Long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setOptions(List<OptionsDTO> options) {
            this.options = options;
        }

        public void setScaleId(Integer scaleId) {
            this.scaleId = scaleId;
        }

        public void setSortNum(Integer sortNum) {
            this.sortNum = sortNum;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setTotalNum(Integer totalNum) {
            this.totalNum = totalNum;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.totalNum);
            dest.writeValue(this.id);
            dest.writeValue(this.isDelete);
            dest.writeValue(this.createTime);
            dest.writeValue(this.lastUpdateTime);
            dest.writeValue(this.create_time);
            dest.writeValue(this.scaleId);
            dest.writeString(this.subjectName);
            dest.writeString(this.imgUrl);
            dest.writeValue(this.sortNum);
            // Each option writes itself through OptionsDTO.writeToParcel; a null list is marked as
            // -1 and read back as null.
            dest.writeTypedList(this.options);
        }

        public SubjectsDTO() {
        }

        protected SubjectsDTO(Parcel in) {
            this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.isDelete = (Integer) in.readValue(Integer.class.getClassLoader());
            this.createTime = (Long) in.readValue(Long.class.getClassLoader());
            this.lastUpdateTime = (Long) in.readValue(Long.class.getClassLoader());
            this.create_time = (Long) in.readValue(Long.class.getClassLoader());
            this.scaleId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.subjectName = in.readString();
            this.imgUrl = in.readString();
            this.sortNum = (Integer) in.readValue(Integer.class.getClassLoader());
            // Pairs with the writeTypedList above; OptionsDTO.CREATOR rebuilds every option,
            // including its isSelected and textLineCount.
            this.options = in.createTypedArrayList(OptionsDTO.CREATOR);
        }

        public static final Parcelable.Creator<SubjectsDTO> CREATOR = new Parcelable.Creator<SubjectsDTO>() {
            @Override
            public SubjectsDTO createFromParcel(Parcel source) {
                return new SubjectsDTO(source);
            }

            @Override
            public SubjectsDTO[] newArray(int size) {
                return new SubjectsDTO[size];
            }
        };

        /**
         * One answer option of a subject; besides its boxed fields it keeps a selection flag and a
         * line count, both set through setters.
         */
        public static class OptionsDTO implements Parcelable {

            private Integer totalNum;
            private Integer id;
            private Integer isDelete;
            private Long createTime;
            private Long lastUpdateTime;
            private Long create_time;
            private Integer subjectId;
            private String optionName;
            private Integer optionScore;
            /**
             * New options start with false; because it is parcelled with writeValue, a null stored
             * through setSelected(null) also comes back as null.
             */
            private Boolean isSelected = false;
            /**
             * A plain int starting at 0, written with writeInt so its value is kept through a
             * parcel.
             */
            private int textLineCount = 0;

            public Long getCreateTime() {
                return createTime;
            }

            public Long getCreate_time() {
                return create_time;
            }

            public Integer getId() {
                return id;
            }

            public Integer getIsDelete() {
                return isDelete;
            }

            public Long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public String getOptionName() {
                return optionName;
            }

            public Integer getOptionScore() {
                return optionScore;
            }

            /**
             * Returns the field as is, with no null check, so after setSelected(null) it returns
             * null, and unboxing that in a condition throws NullPointerException.
             */
            public Boolean getSelected() {
                return isSelected;
            }

            public Integer getSubjectId() {
                return subjectId;
            }

            public int getTextLineCount() {
                return textLineCount;
            }

            public Integer getTotalNum() {
                return totalNum;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public void setCreate_time(Long create_time) {
                this.create_time = create_time;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setIsDelete(Integer isDelete) {
                this.isDelete = isDelete;
            }

            public void setLastUpdateTime(Long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            public void setOptionScore(Integer optionScore) {
                this.optionScore = optionScore;
            }

            public void setSelected(Boolean selected) {
                this.isSelected = selected;
            }

            public void setSubjectId(Integer subjectId) {
                this.subjectId = subjectId;
            }

            public void setTextLineCount(int textLineCount) {
                this.textLineCount = textLineCount;
            }

            public void setTotalNum(Integer totalNum) {
                this.totalNum = totalNum;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeValue(this.totalNum);
                dest.writeValue(this.id);
                dest.writeValue(this.isDelete);
                dest.writeValue(this.createTime);
                dest.writeValue(this.lastUpdateTime);
                dest.writeValue(this.create_time);
                dest.writeValue(this.subjectId);
                dest.writeString(this.optionName);
                dest.writeValue(this.optionScore);
                dest.writeValue(this.isSelected);
                dest.writeInt(this.textLineCount);
            }

            public OptionsDTO() {
            }

            protected OptionsDTO(Parcel in) {
                this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
                this.id = (Integer) in.readValue(Integer.class.getClassLoader());
                this.isDelete = (Integer) in.readValue(Integer.class.getClassLoader());
                this.createTime = (Long) in.readValue(Long.class.getClassLoader());
                this.lastUpdateTime = (Long) in.readValue(Long.class.getClassLoader());
                this.create_time = (Long) in.readValue(Long.class.getClassLoader());
                this.subjectId = (Integer) in.readValue(Integer.class.getClassLoader());
                this.optionName = in.readString();
                this.optionScore = (Integer) in.readValue(Integer.class.getClassLoader());
                // The cast to Boolean matches the writeValue above; readValue returns null when
                // null was written.
                this.isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
                this.textLineCount = in.readInt();
            }

            /**
             * Used by the enclosing SubjectsDTO constructor, through createTypedArrayList, to
             * rebuild each option.
             */
            public static final Parcelable.Creator<OptionsDTO> CREATOR = new Parcelable.Creator<OptionsDTO>() {
                @Override
                public OptionsDTO createFromParcel(Parcel source) {
                    return new OptionsDTO(source);
                }

                @Override
                public OptionsDTO[] newArray(int size) {
                    return new OptionsDTO[size];
                }
            };
        }
    }
}
