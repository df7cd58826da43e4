/*
 * Carries one target update, with a target id and name, an optional source type, a member id,
 * lists of index, state and scale beans, a scale content object and a device, and moves it across
 * Android Parcels. Each Parcelable here pairs writeToParcel with a protected Parcel constructor
 * that reads the same fields in the same order, and each CREATOR sends incoming Parcels to that
 * constructor. The nested Device and its DetectionIndexReferencesDTO follow the same pattern,
 * sending each nullable number as a presence byte followed by its value only when present.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TargetUpdateData implements Parcelable {
    private String targetId;
    private String targetName;
    /**
     * Boxed so that an absent value stays null instead of turning into 0; the parcel code keeps
     * that difference with a flag byte.
     */
    private Integer sourceType;
    private String memberId;
    /**
     * The lists and nested objects travel as typed lists and Parcelables, so IndexesBean,
     * TargetStateBean, ScalesBean2, DiseaseScaleTopicBean and Device each need to be Parcelable
     * with a CREATOR.
     */
    private List<IndexesBean> indexes;
    private List<TargetStateBean> states;
    private DiseaseScaleTopicBean scaleContent;
    private Device device;
    private List<ScalesBean2> scales;

    public Device getDevice() {
        return device;
    }

    public List<IndexesBean> getIndexes() {
        return indexes;
    }

    public String getMemberId() {
        return memberId;
    }

    public DiseaseScaleTopicBean getScaleContent() {
        return scaleContent;
    }

    public List<ScalesBean2> getScales() {
        return scales;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public List<TargetStateBean> getStates() {
        return states;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in this bean and in
     * anything it is parceled from.
     */
    public void setIndexes(List<IndexesBean> indexes) {
        this.indexes = indexes;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setScaleContent(DiseaseScaleTopicBean scaleContent) {
        this.scaleContent = scaleContent;
    }

    public void setScales(List<ScalesBean2> scales) {
        this.scales = scales;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public void setStates(List<TargetStateBean> states) {
        this.states = states;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Every field starts null here; beans built this way are filled only through the setters.
     */
    public TargetUpdateData() {
    }

    /**
     * Reads in the exact order of writeToParcel, which differs from the field declaration order:
     * scales come before scaleContent and device.
     */
    protected TargetUpdateData(Parcel in) {
        this.targetId = in.readString();
        this.targetName = in.readString();
        // A flag byte of 0 means null was written and nothing else follows; otherwise an int
        // follows. For example, sourceType 2 is written as byte 1 then int 2 and read back as 2.
        if (in.readByte() == 0) {
            this.sourceType = null;
        } else {
            this.sourceType = in.readInt();
        }
        this.memberId = in.readString();
        // A null list written by writeTypedList is stored as length -1, and createTypedArrayList
        // turns that back into null; an empty list comes back as an empty list.
        this.indexes = in.createTypedArrayList(IndexesBean.CREATOR);
        this.states = in.createTypedArrayList(TargetStateBean.CREATOR);
        this.scales = in.createTypedArrayList(ScalesBean2.CREATOR);
        // readParcelable looks up the class named in the stream through this class loader; a null
        // written at 232 comes back as null.
        this.scaleContent = in.readParcelable(DiseaseScaleTopicBean.class.getClassLoader());
        this.device = in.readParcelable(Device.class.getClassLoader());
    }

    /**
     * Android looks up this static field when unparceling, including from createTypedArrayList or
     * readParcelable in other beans that hold a TargetUpdateData.
     */
    public static final Parcelable.Creator<TargetUpdateData> CREATOR = new Parcelable.Creator<TargetUpdateData>() {
        @Override
        public TargetUpdateData createFromParcel(Parcel source) {
            return new TargetUpdateData(source);
        }

        @Override
        public TargetUpdateData[] newArray(int size) {
            return new TargetUpdateData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero states that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.targetId);
        dest.writeString(this.targetName);
        // Mirrors the flag check in the constructor; writing the int without the flag byte would
        // shift every later read by one field.
        if (this.sourceType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.sourceType);
        }
        dest.writeString(this.memberId);
        dest.writeTypedList(this.indexes);
        dest.writeTypedList(this.states);
        dest.writeTypedList(this.scales);
        // Passes the caller's flags on, so nested objects are written under the same write flags
        // as this bean.
        dest.writeParcelable(this.scaleContent, flags);
        dest.writeParcelable(this.device, flags);
    }

    /**
     * Static nested, so it can be built from a Parcel with no enclosing TargetUpdateData. Its
     * parcel layout is totalNum and id as flagged ints, then name, then the typed reference list.
     */
    public static class Device implements Parcelable {
        private Integer totalNum;
        private Integer id;
        private String name;
        private List<DetectionIndexReferencesDTO> detectionIndexReferences;
        private List<?> detectTypeItemDtoList;

        public List<?> getDetectTypeItemDtoList() {
            return detectTypeItemDtoList;
        }

        public List<DetectionIndexReferencesDTO> getDetectionIndexReferences() {
            return detectionIndexReferences;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getTotalNum() {
            return totalNum;
        }

        public void setDetectTypeItemDtoList(List<?> detectTypeItemDtoList) {
            this.detectTypeItemDtoList = detectTypeItemDtoList;
        }

        public void setDetectionIndexReferences(List<DetectionIndexReferencesDTO> detectionIndexReferences) {
            this.detectionIndexReferences = detectionIndexReferences;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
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
            // Each nullable Integer gets its own flag byte: with totalNum null and id 5 the stream
            // holds byte 0, byte 1, int 5, then the name.
            if (this.totalNum == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.totalNum);
            }
            if (this.id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.id);
            }
            dest.writeString(this.name);
            dest.writeTypedList(this.detectionIndexReferences);
        }

        /**
         * Must read the flags and values in the same sequence as writeToParcel above; swapping two
         * checks makes each later read take the wrong bytes.
         */
        protected Device(Parcel in) {
            if (in.readByte() == 0) {
                this.totalNum = null;
            } else {
                this.totalNum = in.readInt();
            }
            if (in.readByte() == 0) {
                this.id = null;
            } else {
                this.id = in.readInt();
            }
            this.name = in.readString();
            // Depends on DetectionIndexReferencesDTO.CREATOR; a null list written at 303 is
            // rebuilt as null.
            this.detectionIndexReferences = in.createTypedArrayList(DetectionIndexReferencesDTO.CREATOR);
        }

        public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
            @Override
            public Device createFromParcel(Parcel source) {
                return new Device(source);
            }

            @Override
            public Device[] newArray(int size) {
                return new Device[size];
            }
        };

        /**
         * Parcel layout: three flagged ints (totalNum, id, isDelete), two flagged longs, six
         * strings, then two more flagged ints (isFormula, referenceType).
         */
        public static class DetectionIndexReferencesDTO implements Parcelable {
            private Integer totalNum;
            private Integer id;
            private Integer isDelete;
            /**
             * Boxed Long, sent as a flag byte followed by an 8-byte long when present.
             */
            private Long createTime;
            private Long lastUpdateTime;
            private String name;
            private String code;
            private String unit;
            private String content;
            private String criterion;
            private String remark;
            private Integer isFormula;
            private Integer referenceType;

            public String getCode() {
                return code;
            }

            public String getContent() {
                return content;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public String getCriterion() {
                return criterion;
            }

            public Integer getId() {
                return id;
            }

            public Integer getIsDelete() {
                return isDelete;
            }

            public Integer getIsFormula() {
                return isFormula;
            }

            public Long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public String getName() {
                return name;
            }

            public Integer getReferenceType() {
                return referenceType;
            }

            public String getRemark() {
                return remark;
            }

            public Integer getTotalNum() {
                return totalNum;
            }

            public String getUnit() {
                return unit;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public void setCriterion(String criterion) {
                this.criterion = criterion;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setIsDelete(Integer isDelete) {
                this.isDelete = isDelete;
            }

            public void setIsFormula(Integer isFormula) {
                this.isFormula = isFormula;
            }

            public void setLastUpdateTime(Long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setReferenceType(Integer referenceType) {
                this.referenceType = referenceType;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setTotalNum(Integer totalNum) {
                this.totalNum = totalNum;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (this.totalNum == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(this.totalNum);
                }
                if (this.id == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(this.id);
                }
                if (this.isDelete == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(this.isDelete);
                }
                // Longs go through writeLong and must come back through readLong; reading one with
                // readInt would consume too few bytes and misalign every following field.
                if (this.createTime == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeLong(this.createTime);
                }
                if (this.lastUpdateTime == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeLong(this.lastUpdateTime);
                }
                // The strings need no flag byte because writeString records null itself and
                // readString returns it.
                dest.writeString(this.name);
                dest.writeString(this.code);
                dest.writeString(this.unit);
                dest.writeString(this.content);
                dest.writeString(this.criterion);
                dest.writeString(this.remark);
                // These two flagged ints come after the strings, so the constructor reads them
                // only after remark.
                if (this.isFormula == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(this.isFormula);
                }
                if (this.referenceType == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(this.referenceType);
                }
            }

            /**
             * Reads fields in the sequence written by writeToParcel, consuming each flag byte
             * before deciding whether a value follows.
             */
            protected DetectionIndexReferencesDTO(Parcel in) {
                if (in.readByte() == 0) {
                    this.totalNum = null;
                } else {
                    this.totalNum = in.readInt();
                }
                if (in.readByte() == 0) {
                    this.id = null;
                } else {
                    this.id = in.readInt();
                }
                if (in.readByte() == 0) {
                    this.isDelete = null;
                } else {
                    this.isDelete = in.readInt();
                }
                if (in.readByte() == 0) {
                    this.createTime = null;
                } else {
                    this.createTime = in.readLong();
                }
                if (in.readByte() == 0) {
                    this.lastUpdateTime = null;
                } else {
                    this.lastUpdateTime = in.readLong();
                }
                this.name = in.readString();
                this.code = in.readString();
                this.unit = in.readString();
                this.content = in.readString();
                this.criterion = in.readString();
                this.remark = in.readString();
                if (in.readByte() == 0) {
                    this.isFormula = null;
                } else {
                    this.isFormula = in.readInt();
                }
                if (in.readByte() == 0) {
                    this.referenceType = null;
                } else {
                    this.referenceType = in.readInt();
                }
            }

            /**
             * Creator resolves to Parcelable.Creator through the implemented interface; the Device
             * constructor passes this field to createTypedArrayList.
             */
            public static final Creator<DetectionIndexReferencesDTO> CREATOR = new Creator<DetectionIndexReferencesDTO>() {
                @Override
                public DetectionIndexReferencesDTO createFromParcel(Parcel source) {
                    return new DetectionIndexReferencesDTO(source);
                }

                @Override
                public DetectionIndexReferencesDTO[] newArray(int size) {
                    return new DetectionIndexReferencesDTO[size];
                }
            };
        }
    }


}
