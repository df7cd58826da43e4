/*
 * Holds one check-result response: envelope fields such as message, code, status and statusCode,
 * plus a single detection record reached through getObject. The record class ValueListBean is
 * nested inside ObjectBean and carries readings as text, a string-to-string result map, several
 * time and id fields, member and user summaries, and a PreDiabetesBean. ObjectBean groups device
 * fields with a list of such records, but the envelope's object field is typed as the record
 * itself, so getObject never returns an ObjectBean. Every class here implements Serializable and
 * only stores and returns field values, with no checks or conversion and no copying of lists, maps
 * or nested beans.
 */
package com.ixrarel.user.business.home.bean;

import com.ixrarel.user.business.healthmap.bean.PreDiabetesBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CheckResultBean implements Serializable{

    /**
     * Envelope text fields are all null until their setters run, since nothing here gives them a
     * default.
     */
    private String message;
    private String code;
    /**
     * returnTime is a String, so ordering responses by it compares characters unless the reader
     * parses it first.
     */
    private String returnTime;
    private String addition;
    /**
     * Held as a String on the envelope, while ValueListBean and both DTO classes keep a totalNum
     * of type double, so moving a value between the levels needs parsing or formatting.
     */
    private String totalNum;
    /**
     * Boxed Integer, so it is null when never set; unboxing getValid() into an int at that point
     * throws NullPointerException.
     */
    private Integer valid;
    private String remark;
    private String statusCode;
    private String status;
    /**
     * Typed as the nested record ValueListBean, not ObjectBean, so this envelope carries one
     * record without any device name, index or list around it.
     */
    private ObjectBean.ValueListBean object;



    /**
     * Groups one device's id, name and index with the records under it; nothing in this class
     * links it to the envelope's object field.
     */
    public static class ObjectBean implements Serializable {

        /**
         * A double here, while ValueListBean keeps its own deviceId as an int, so copying this
         * value into a record needs an explicit narrowing cast that drops any fraction.
         */
        private double deviceId;
        private String deviceName;
        /**
         * Stored as a double, so an index read from here needs a cast before it can serve as a
         * list position.
         */
        private double index;
        /**
         * Null until setValueList runs; the setter keeps the caller's list reference, so later
         * changes to that list show through getValueList.
         */
        private List<ValueListBean> valueList;



        public double getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public double getIndex() {
            return index;
        }

        public List<ValueListBean> getValueList() {
            return valueList;
        }



        public void setDeviceId(double deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setIndex(double index) {
            this.index = index;
        }

        public void setValueList(List<ValueListBean> valueList) {
            this.valueList = valueList;
        }

        /**
         * One detection record. Primitive fields such as id, time and flag read as 0 when never
         * set, so a zero cannot be told apart from a missing value, whereas String, Integer, map
         * and bean fields read as null.
         */
        public static class ValueListBean implements Serializable {
            private int id;
            /**
             * Ids held as double stay exact only while their magnitude is at most 2^53, about
             * 9.0e15; larger whole numbers are rounded to the nearest representable double.
             */
            private double memberId;
            private String detectData;//检测数据
            private String resultNote;
            /**
             * A long, separate from the double fields create_time and createTimeStamp below; each
             * has its own accessors, and setting one leaves the others unchanged.
             */
            private long createTime;
            private double lastUpdateTime;
            /**
             * intelligentResult and unitResult are separate Strings; neither setter touches the
             * other field.
             */
            private String intelligentResult;//检测结果
            private double totalNum;
            private String referenceRange;//参考范围
            private double userId;
            private double isDelete;
            private String source;
            /**
             * Because the accessors are getCreate_time and setCreate_time, JavaBeans introspection
             * exposes this field under the property name create_time.
             */
            private double create_time;
            private String unitResult;//检测结果
            /**
             * Boxed like the envelope's valid, so getValid() may return null and must be checked
             * before unboxing.
             */
            private Integer valid;
            private MemberDtoBean memberDto;
            private UserDtoBean userDto;
            private int deviceId;
            /**
             * Keys and values are both Strings, so numeric readings in the map must be parsed by
             * the reader; setIntelligentResultMap stores the given map reference as is.
             */
            private Map<String,String> intelligentResultMap;
            private double solutionStatus;
            private double clientTime;
            private double time;
            private double flag;
            private double createTimeStamp;

            /**
             * Under Java serialization a non-null preDiabetes is written along with the record, so
             * its class must also be serializable or writing the record throws
             * NotSerializableException.
             */
            private PreDiabetesBean preDiabetes;




            public int getId() {
                return id;
            }

            public double getMemberId() {
                return memberId;
            }

            public String getDetectData() {
                return detectData;
            }

            public String getResultNote() {
                return resultNote;
            }

            public long getCreateTime() {
                return createTime;
            }

            public double getLastUpdateTime() {
                return lastUpdateTime;
            }

            public String getIntelligentResult() {
                return intelligentResult;
            }

            public double getTotalNum() {
                return totalNum;
            }

            public String getReferenceRange() {
                return referenceRange;
            }

            public double getUserId() {
                return userId;
            }

            public double getIsDelete() {
                return isDelete;
            }

            public String getSource() {
                return source;
            }

            public double getCreate_time() {
                return create_time;
            }

            public String getUnitResult() {
                return unitResult;
            }

            public Integer getValid() {
                return valid;
            }

            public MemberDtoBean getMemberDto() {
                return memberDto;
            }

            public UserDtoBean getUserDto() {
                return userDto;
            }

            public int getDeviceId() {
                return deviceId;
            }

            public double getSolutionStatus() {
                return solutionStatus;
            }

            public double getClientTime() {
                return clientTime;
            }

            public double getTime() {
                return time;
            }

            public double getFlag() {
                return flag;
            }

            public double getCreateTimeStamp() {
                return createTimeStamp;
            }

            public PreDiabetesBean getPreDiabetes() {
                return preDiabetes;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMemberId(double memberId) {
                this.memberId = memberId;
            }

            public void setDetectData(String detectData) {
                this.detectData = detectData;
            }

            public void setResultNote(String resultNote) {
                this.resultNote = resultNote;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setLastUpdateTime(double lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public void setIntelligentResult(String intelligentResult) {
                this.intelligentResult = intelligentResult;
            }

            public void setTotalNum(double totalNum) {
                this.totalNum = totalNum;
            }

            public void setReferenceRange(String referenceRange) {
                this.referenceRange = referenceRange;
            }

            public void setUserId(double userId) {
                this.userId = userId;
            }

            public void setIsDelete(double isDelete) {
                this.isDelete = isDelete;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setCreate_time(double create_time) {
                this.create_time = create_time;
            }

            public void setUnitResult(String unitResult) {
                this.unitResult = unitResult;
            }

            public void setValid(Integer valid) {
                this.valid = valid;
            }

            public void setMemberDto(MemberDtoBean memberDto) {
                this.memberDto = memberDto;
            }

            public void setUserDto(UserDtoBean userDto) {
                this.userDto = userDto;
            }

            public void setDeviceId(int deviceId) {
                this.deviceId = deviceId;
            }

            public void setSolutionStatus(double solutionStatus) {
                this.solutionStatus = solutionStatus;
            }

            public void setClientTime(double clientTime) {
                this.clientTime = clientTime;
            }

            public void setTime(double time) {
                this.time = time;
            }

            public void setFlag(double flag) {
                this.flag = flag;
            }

            public void setCreateTimeStamp(double createTimeStamp) {
                this.createTimeStamp = createTimeStamp;
            }

            public void setPreDiabetes(PreDiabetesBean preDiabetes) {
                this.preDiabetes = preDiabetes;
            }

            public Map<String, String> getIntelligentResultMap() {
                return intelligentResultMap;
            }

            public void setIntelligentResultMap(Map<String, String> intelligentResultMap) {
                this.intelligentResultMap = intelligentResultMap;
            }

            /**
             * Member summary attached to a record; age is kept as a String while sex and id are
             * doubles, so sorting or comparing by age needs parsing first.
             */
            public static class MemberDtoBean implements Serializable {

                private String name;
                private double sex;
                private String age;
                private String phone;
                private double totalNum;
                private double id;
                private String headImageUrl;

                public String getName() {
                    return name;
                }

                public double getSex() {
                    return sex;
                }

                public String getAge() {
                    return age;
                }

                public String getPhone() {
                    return phone;
                }

                public double getTotalNum() {
                    return totalNum;
                }

                public double getId() {
                    return id;
                }

                public String getHeadImageUrl() {
                    return headImageUrl;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSex(double sex) {
                    this.sex = sex;
                }

                public void setAge(String age) {
                    this.age = age;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public void setTotalNum(double totalNum) {
                    this.totalNum = totalNum;
                }

                public void setId(double id) {
                    this.id = id;
                }

                public void setHeadImageUrl(String headImageUrl) {
                    this.headImageUrl = headImageUrl;
                }
            }

            /**
             * User summary attached to a record, with every number held as a double and a single
             * boolean flag that defaults to false.
             */
            public static class UserDtoBean implements Serializable {

                private double id;
                private double totalNum;
                private double newUserStatus;
                private boolean isCustomer;

                public double getId() {
                    return id;
                }

                public double getTotalNum() {
                    return totalNum;
                }

                public double getNewUserStatus() {
                    return newUserStatus;
                }

                /**
                 * With this getter name, JavaBeans introspection pairs it with setIsCustomer under
                 * the property name isCustomer.
                 */
                public boolean isIsCustomer() {
                    return isCustomer;
                }

                public void setId(double id) {
                    this.id = id;
                }

                public void setTotalNum(double totalNum) {
                    this.totalNum = totalNum;
                }

                public void setNewUserStatus(double newUserStatus) {
                    this.newUserStatus = newUserStatus;
                }

                public void setIsCustomer(boolean isCustomer) {
                    this.isCustomer = isCustomer;
                }
            }

            /**
             * Holds diastolic pressure, heart rate and systolic pressure as Strings, so callers
             * parse them before any arithmetic or range comparison.
             */
            public static class IntelligentResultMapBean implements Serializable{

                private String diastolicPressure;
                private String heartRate;
                private String systolicPressure;

                public String getDiastolicPressure() {
                    return diastolicPressure;
                }

                public String getHeartRate() {
                    return heartRate;
                }

                public String getSystolicPressure() {
                    return systolicPressure;
                }

                public void setDiastolicPressure(String diastolicPressure) {
                    this.diastolicPressure = diastolicPressure;
                }

                public void setHeartRate(String heartRate) {
                    this.heartRate = heartRate;
                }

                public void setSystolicPressure(String systolicPressure) {
                    this.systolicPressure = systolicPressure;
                }
            }
        }
    }


    public String getAddition() {
        return addition;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the record last passed to setObject, or null if none was passed.
     */
    public ObjectBean.ValueListBean getObject() {
        return object;
    }

    public String getRemark() {
        return remark;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public Integer getValid() {
        return valid;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the reference given, so later setter calls on that same record are visible through
     * getObject.
     */
    public void setObject(ObjectBean.ValueListBean object) {
        this.object = object;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setValid(Integer valid) {
        this.valid = valid;
    }
}
