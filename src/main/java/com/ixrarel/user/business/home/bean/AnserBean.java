/*
 * Holds one parsed server reply as a tree of plain data holders: the outer type carries status
 * fields and one nested record, which in turn holds two measurement lists, a user, a member and a
 * doctor, each with its own sub-records. Nothing here reads or writes JSON itself; a Gson instance
 * fills the fields straight from the keys, using the two SerializedName keys for the measurement
 * lists, and leaves each field whose key is absent at its Java default (null, 0, 0.0 or false).
 * Getters and setters only pass values through, with no checks, copies or shared state between
 * objects, so callers must guard every nested level against null before reaching into it.
 */
package com.ixrarel.user.business.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply envelope. Gson reads and writes the fields directly rather than through the
 * accessors, so renaming a field changes which JSON key fills it, while renaming a getter or
 * setter does not. No equals, hashCode or toString is overridden, so two envelopes with identical
 * contents compare unequal and printing one shows only the class name and hash.
 */
public class AnserBean {

    private String addition;
    /**
     * Filled from its own key only; nothing here relates it to statusCode. A reply that sends a
     * bare number such as 200 still lands here as the text "200", because a Gson String field
     * accepts a JSON number as its digits.
     */
    private String code;
    private String message;
    /**
     * The only nested record. It stays null when the reply has no "object" key or sends "object":
     * null, so getObject() must be checked before any chained call such as
     * getObject().getDetectDatas().
     */
    private ObjectBean object;
    private String remark;
    /**
     * Kept as the raw text from the reply; nothing in these types parses it into a time value, so
     * any comparison or formatting has to parse it first.
     */
    private String returnTime;
    /**
     * A second status value, separate from code; each is filled from its own key and neither is
     * derived from the other, so a reply may set one and leave the other null.
     */
    private String statusCode;
    /**
     * A reply lacking this key, or sending null for it, leaves it false, the same as an explicit
     * false, so the two cases cannot be told apart here. A number such as 1 is not accepted for a
     * boolean field and makes the parse fail.
     */
    private boolean success;
    /**
     * Reads 0 both when absent and when sent as 0. An int field cannot take a value above
     * 2,147,483,647 or a fraction such as 1.5: Gson fails the whole parse instead of wrapping or
     * rounding.
     */
    private int totalNum;

    public String getAddition() {
        return addition;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public String getRemark() {
        return remark;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * Uses the JavaBeans "is" prefix because the field is a primitive boolean; the JSON key is
     * still "success", taken from the field name.
     */
    public boolean isSuccess() {
        return success;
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
     * Stores the caller's instance itself, not a copy, so later edits through either reference
     * show in both.
     */
    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * The record under the reply's "object" key. It mixes flat values with four nested records,
     * and several values exist in two spellings that Gson fills independently; no method here
     * merges them. Being static, this and every other nested class can be built by Gson without an
     * enclosing envelope instance.
     */
    public static class ObjectBean {

        /**
         * A String, not a number, so text such as "" or a value with units survives unchanged, and
         * a numeric JSON value arrives as its digits, e.g. 35 becomes "35". Parsing it to an int
         * on null or "" throws.
         */
        private String age;
        private String checkName;
        private String content;
        /**
         * This and create_time are two fields filled from two different keys; neither is copied to
         * the other. A reply carrying only "create_time": 5 leaves getCreateTime() at 0 and
         * getCreate_time() at 5, so a reader wanting one value must check both.
         */
        private long createTime;
        /**
         * Held as long: a value above 2,147,483,647 fits here, while the same number sent to an
         * int field would fail the parse.
         */
        private long create_time;
        /**
         * A JSON object keyed by numeric strings, not an array; see DetectDatasBean for which keys
         * are bound.
         */
        private DetectDatasBean detectDatas;
        private String dname;
        /**
         * Null unless the reply embeds a doctor object; it is separate from any id held elsewhere
         * in this record.
         */
        private DoctorDtoBean doctorDto;
        /**
         * False by default, so an absent key reads the same as false. The field takes JSON
         * true/false; a quoted string goes through Boolean.parseBoolean, so "yes" reads as false,
         * while a number such as 1 makes the parse fail.
         */
        private boolean free;
        /**
         * Paired with head_image_url below; each is filled only from its own key, so either may be
         * null while the other holds text.
         */
        private String headImageUrl;
        private String head_image_url;
        private int id;
        /**
         * Kept as an unparsed String even if it carries structured text; callers must decode it
         * themselves.
         */
        private String interpretingData;
        /**
         * An int flag, not a boolean, so the key must carry a number; JSON true or false here
         * makes the parse fail.
         */
        private int isDelete;
        private long lastUpdateTime;
        /**
         * Its name, age, sex and image fields are filled from the nested object's keys and are not
         * linked to this record's own name, age, sex and headImageUrl fields, so the two sets can
         * differ.
         */
        private MemberDtoBean memberDto;
        /**
         * Filled independently of memberDto; it stays 0 when the key is absent even if memberDto
         * carries an id.
         */
        private int memberId;
        /**
         * A JSON decimal is parsed into a binary double, so a value like 0.1 is held only
         * approximately; format or round before display or summing.
         */
        private double money;
        private String name;
        private int orderId;
        private int printStatus;
        /**
         * readId and read_id are separate fields from separate keys, like the createTime pair;
         * neither is filled from the other.
         */
        private int readId;
        /**
         * Stays 0 when the key is absent or null, so 0 cannot be told apart from a missing time.
         */
        private long readTime;
        private int read_id;
        private int returnVisitStatus;
        private int sex;
        private int status;
        /**
         * Every nested type below has its own totalNum; each is filled only from the key inside
         * its own JSON object and none is summed or copied from another.
         */
        private int totalNum;
        /**
         * Typed as UserDtoBean, the fuller user shape; the readings use the smaller UserDtoBeanX
         * instead.
         */
        private UserDtoBean userDto;

        public String getAge() {
            return age;
        }

        public String getCheckName() {
            return checkName;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        /**
         * The getter keeps the underscore so it stays paired with getCreateTime() rather than
         * replacing it.
         */
        public long getCreate_time() {
            return create_time;
        }

        /**
         * Returns null when the reply has no measurement object; check it before asking for either
         * list.
         */
        public DetectDatasBean getDetectDatas() {
            return detectDatas;
        }

        public String getDname() {
            return dname;
        }

        public DoctorDtoBean getDoctorDto() {
            return doctorDto;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getHead_image_url() {
            return head_image_url;
        }

        public int getId() {
            return id;
        }

        public String getInterpretingData() {
            return interpretingData;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public MemberDtoBean getMemberDto() {
            return memberDto;
        }

        public int getMemberId() {
            return memberId;
        }

        public double getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getPrintStatus() {
            return printStatus;
        }

        public int getReadId() {
            return readId;
        }

        public long getReadTime() {
            return readTime;
        }

        public int getRead_id() {
            return read_id;
        }

        public int getReturnVisitStatus() {
            return returnVisitStatus;
        }

        public int getSex() {
            return sex;
        }

        public int getStatus() {
            return status;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public UserDtoBean getUserDto() {
            return userDto;
        }

        /**
         * Java default false when the key is absent; see the field note above.
         */
        public boolean isFree() {
            return free;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setCheckName(String checkName) {
            this.checkName = checkName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        /**
         * Stores the given instance itself; changes to it later are visible through this record.
         */
        public void setDetectDatas(DetectDatasBean detectDatas) {
            this.detectDatas = detectDatas;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public void setDoctorDto(DoctorDtoBean doctorDto) {
            this.doctorDto = doctorDto;
        }

        public void setFree(boolean free) {
            this.free = free;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setHead_image_url(String head_image_url) {
            this.head_image_url = head_image_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInterpretingData(String interpretingData) {
            this.interpretingData = interpretingData;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setMemberDto(MemberDtoBean memberDto) {
            this.memberDto = memberDto;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setPrintStatus(int printStatus) {
            this.printStatus = printStatus;
        }

        public void setReadId(int readId) {
            this.readId = readId;
        }

        public void setReadTime(long readTime) {
            this.readTime = readTime;
        }

        public void setRead_id(int read_id) {
            this.read_id = read_id;
        }

        public void setReturnVisitStatus(int returnVisitStatus) {
            this.returnVisitStatus = returnVisitStatus;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setUserDto(UserDtoBean userDto) {
            this.userDto = userDto;
        }

        /**
         * Maps a JSON object whose keys are numeric strings. Only "32" and "37" are bound; Gson
         * skips any other key in that object without error. Either list is null when its key is
         * absent, while an empty JSON array gives an empty list, so callers must treat null and
         * empty as two cases.
         */
        public static class DetectDatasBean {
            /**
             * Gson matches only the key "32" here, so a JSON key named "bloodPressureList" would
             * not fill this field. The Java name can be changed freely, but changing the
             * annotation value changes which data lands here.
             */
            @SerializedName("32")
            private List<BloodPressureBean> bloodPressureList;
            /**
             * Bound to the key "37" on the same terms as the list above: the annotation value, not
             * the field name, decides what fills it.
             */
            @SerializedName("37")
            private List<UrineBean> urineList;

            /**
             * Returns the stored list itself, so adding or removing through the result changes
             * this bean.
             */
            public List<BloodPressureBean> getBloodPressureList() {
                return bloodPressureList;
            }

            public List<UrineBean> getUrineList() {
                return urineList;
            }

            /**
             * Keeps a reference to the caller's list; edits the caller makes afterwards show
             * through the getter.
             */
            public void setBloodPressureList(List<BloodPressureBean> bloodPressureList) {
                this.bloodPressureList = bloodPressureList;
            }

            public void setUrineList(List<UrineBean> urineList) {
                this.urineList = urineList;
            }

            /**
             * One element of the "32" array; Gson builds one instance per array element and keeps
             * the array's order in the list.
             */
            public static class BloodPressureBean {

                /**
                 * This and the next three fields are four separate time-like keys, each held as
                 * long and each 0 when absent; none is derived from another.
                 */
                private long clientTime;
                private long createTime;
                private long createTimeStamp;
                private long create_time;
                /**
                 * dbp and diastolicPressure are separate String fields from separate keys, and the
                 * same holds for sbp and systolicPressure; nothing here reconciles them. Being
                 * Strings, they must be parsed before any arithmetic, and Integer.parseInt on null
                 * or "" throws.
                 */
                private String dbp;
                private String detectData;
                /**
                 * An int id; 0 when absent, so 0 cannot mark a real device here.
                 */
                private int deviceId;
                private String diastolicPressure;
                /**
                 * An int, so JSON true or false here makes the parse fail.
                 */
                private int flag;
                /**
                 * Text, not a number, like the pressure fields; a numeric JSON value arrives as
                 * its digits.
                 */
                private String heartRate;
                private int id;
                /**
                 * Plain text held beside intelligentResultMap; the two are filled from different
                 * keys and may disagree or either may be null.
                 */
                private String intelligentResult;
                /**
                 * Nested object typed with the X class, whose four String fields are distinct from
                 * this reading's own pressure and heart-rate fields.
                 */
                private IntelligentResultMapBeanX intelligentResultMap;
                private long lastUpdateTime;
                private int memberId;
                /**
                 * Stored as unparsed text; no range check uses it anywhere in these types.
                 */
                private String referenceRange;
                private String sbp;
                private int solutionStatus;
                private String source;
                private String systolicPressure;
                /**
                 * Another independent long time field; a reader choosing between time, clientTime
                 * and the create fields must pick one explicitly.
                 */
                private long time;
                private int totalNum;
                /**
                 * Uses the reduced UserDtoBeanX shape, not ObjectBean's UserDtoBean, so fields
                 * such as isUse are not available on a reading.
                 */
                private UserDtoBeanX userDto;
                /**
                 * Filled separately from userDto; it reads 0 when the key is absent even if
                 * userDto carries an id.
                 */
                private int userId;

                public long getClientTime() {
                    return clientTime;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public long getCreateTimeStamp() {
                    return createTimeStamp;
                }

                public long getCreate_time() {
                    return create_time;
                }

                public String getDbp() {
                    return dbp;
                }

                public String getDetectData() {
                    return detectData;
                }

                public int getDeviceId() {
                    return deviceId;
                }

                public String getDiastolicPressure() {
                    return diastolicPressure;
                }

                public int getFlag() {
                    return flag;
                }

                public String getHeartRate() {
                    return heartRate;
                }

                public int getId() {
                    return id;
                }

                public String getIntelligentResult() {
                    return intelligentResult;
                }

                /**
                 * Null when the reading has no such object; check before reading any of its four
                 * strings.
                 */
                public IntelligentResultMapBeanX getIntelligentResultMap() {
                    return intelligentResultMap;
                }

                public long getLastUpdateTime() {
                    return lastUpdateTime;
                }

                public int getMemberId() {
                    return memberId;
                }

                public String getReferenceRange() {
                    return referenceRange;
                }

                public String getSbp() {
                    return sbp;
                }

                public int getSolutionStatus() {
                    return solutionStatus;
                }

                public String getSource() {
                    return source;
                }

                public String getSystolicPressure() {
                    return systolicPressure;
                }

                public long getTime() {
                    return time;
                }

                public int getTotalNum() {
                    return totalNum;
                }

                /**
                 * Null when the reading embeds no user object.
                 */
                public UserDtoBeanX getUserDto() {
                    return userDto;
                }

                public int getUserId() {
                    return userId;
                }

                public void setClientTime(long clientTime) {
                    this.clientTime = clientTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setCreateTimeStamp(long createTimeStamp) {
                    this.createTimeStamp = createTimeStamp;
                }

                public void setCreate_time(long create_time) {
                    this.create_time = create_time;
                }

                public void setDbp(String dbp) {
                    this.dbp = dbp;
                }

                public void setDetectData(String detectData) {
                    this.detectData = detectData;
                }

                public void setDeviceId(int deviceId) {
                    this.deviceId = deviceId;
                }

                public void setDiastolicPressure(String diastolicPressure) {
                    this.diastolicPressure = diastolicPressure;
                }

                public void setFlag(int flag) {
                    this.flag = flag;
                }

                public void setHeartRate(String heartRate) {
                    this.heartRate = heartRate;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIntelligentResult(String intelligentResult) {
                    this.intelligentResult = intelligentResult;
                }

                /**
                 * Stores the given instance, not a copy.
                 */
                public void setIntelligentResultMap(IntelligentResultMapBeanX intelligentResultMap) {
                    this.intelligentResultMap = intelligentResultMap;
                }

                public void setLastUpdateTime(long lastUpdateTime) {
                    this.lastUpdateTime = lastUpdateTime;
                }

                public void setMemberId(int memberId) {
                    this.memberId = memberId;
                }

                public void setReferenceRange(String referenceRange) {
                    this.referenceRange = referenceRange;
                }

                public void setSbp(String sbp) {
                    this.sbp = sbp;
                }

                public void setSolutionStatus(int solutionStatus) {
                    this.solutionStatus = solutionStatus;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public void setSystolicPressure(String systolicPressure) {
                    this.systolicPressure = systolicPressure;
                }

                public void setTime(long time) {
                    this.time = time;
                }

                public void setTotalNum(int totalNum) {
                    this.totalNum = totalNum;
                }

                public void setUserDto(UserDtoBeanX userDto) {
                    this.userDto = userDto;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                /**
                 * The X suffix keeps this four-field type apart from the urine reading's one-field
                 * IntelligentResultMapBean; the two share no base type and cannot be used in place
                 * of each other.
                 */
                public static class IntelligentResultMapBeanX {

                    /**
                     * A combined text value filled from its own key; it is not built from the
                     * separate pressure strings below.
                     */
                    private String bloodPressure;
                    private String diastolicPressure;
                    private String heartRate;
                    private String systolicPressure;

                    public String getBloodPressure() {
                        return bloodPressure;
                    }

                    public String getDiastolicPressure() {
                        return diastolicPressure;
                    }

                    public String getHeartRate() {
                        return heartRate;
                    }

                    public String getSystolicPressure() {
                        return systolicPressure;
                    }

                    public void setBloodPressure(String bloodPressure) {
                        this.bloodPressure = bloodPressure;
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

                /**
                 * A smaller user shape than UserDtoBean, lacking isUse and the two ry fields; keys
                 * for those in the JSON are simply skipped here.
                 */
                public static class UserDtoBeanX {

                    private int id;
                    /**
                     * Gson fills this from the key "isCustomer", named after the field; renaming
                     * the field to "customer" to tidy the isIsCustomer getter would stop it being
                     * filled.
                     */
                    private boolean isCustomer;
                    /**
                     * An int status, not a boolean, so the key must carry a number.
                     */
                    private int newUserStatus;
                    private String nickName;
                    private int totalNum;

                    public int getId() {
                        return id;
                    }

                    public int getNewUserStatus() {
                        return newUserStatus;
                    }

                    public String getNickName() {
                        return nickName;
                    }

                    public int getTotalNum() {
                        return totalNum;
                    }

                    /**
                     * The doubled "Is" comes from the JavaBeans rule of prefixing "is" to the
                     * field name for a boolean getter.
                     */
                    public boolean isIsCustomer() {
                        return isCustomer;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setIsCustomer(boolean isCustomer) {
                        this.isCustomer = isCustomer;
                    }

                    public void setNewUserStatus(int newUserStatus) {
                        this.newUserStatus = newUserStatus;
                    }

                    public void setNickName(String nickName) {
                        this.nickName = nickName;
                    }

                    public void setTotalNum(int totalNum) {
                        this.totalNum = totalNum;
                    }
                }
            }

            /**
             * One element of the "37" array, built per element in array order like the pressure
             * readings. It carries its own doctor shape and a one-field result map, distinct from
             * the types the pressure readings use.
             */
            public static class UrineBean {

                /**
                 * As in BloodPressureBean, the four time-like longs are separate keys, each 0 when
                 * absent.
                 */
                private long clientTime;
                private long createTime;
                private long createTimeStamp;
                private long create_time;
                private String detectData;
                private int deviceId;
                /**
                 * A String name held beside deviceId; the two come from separate keys and are not
                 * checked against each other.
                 */
                private String deviceName;
                /**
                 * Typed with the reduced DoctorDtoBeanX, not DoctorDtoBean, so only id, nickName,
                 * preferential and totalNum are available on a reading's doctor.
                 */
                private DoctorDtoBeanX doctorDto;
                /**
                 * Filled independently of doctorDto; reads 0 when absent even if doctorDto carries
                 * an id.
                 */
                private int doctorId;
                /**
                 * 0 when absent; no hospital object is attached to a reading.
                 */
                private int hospitalId;
                private int id;
                private String intelligentResult;
                /**
                 * Null when absent; its single urine string is filled separately from this
                 * reading's own urine field.
                 */
                private IntelligentResultMapBean intelligentResultMap;
                private long lastUpdateTime;
                private int memberId;
                private String referenceRange;
                private int solutionStatus;
                private String source;
                private long time;
                private int totalNum;
                /**
                 * Kept as unparsed text; no code here maps it to a fixed set of values.
                 */
                private String type;
                /**
                 * The reading's own value as text, separate from intelligentResultMap's urine
                 * string of the same name.
                 */
                private String urine;

                public long getClientTime() {
                    return clientTime;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public long getCreateTimeStamp() {
                    return createTimeStamp;
                }

                public long getCreate_time() {
                    return create_time;
                }

                public String getDetectData() {
                    return detectData;
                }

                public int getDeviceId() {
                    return deviceId;
                }

                public String getDeviceName() {
                    return deviceName;
                }

                /**
                 * Null when the reading embeds no doctor.
                 */
                public DoctorDtoBeanX getDoctorDto() {
                    return doctorDto;
                }

                public int getDoctorId() {
                    return doctorId;
                }

                public int getHospitalId() {
                    return hospitalId;
                }

                public int getId() {
                    return id;
                }

                public String getIntelligentResult() {
                    return intelligentResult;
                }

                public IntelligentResultMapBean getIntelligentResultMap() {
                    return intelligentResultMap;
                }

                public long getLastUpdateTime() {
                    return lastUpdateTime;
                }

                public int getMemberId() {
                    return memberId;
                }

                public String getReferenceRange() {
                    return referenceRange;
                }

                public int getSolutionStatus() {
                    return solutionStatus;
                }

                public String getSource() {
                    return source;
                }

                public long getTime() {
                    return time;
                }

                public int getTotalNum() {
                    return totalNum;
                }

                public String getType() {
                    return type;
                }

                public String getUrine() {
                    return urine;
                }

                public void setClientTime(long clientTime) {
                    this.clientTime = clientTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setCreateTimeStamp(long createTimeStamp) {
                    this.createTimeStamp = createTimeStamp;
                }

                public void setCreate_time(long create_time) {
                    this.create_time = create_time;
                }

                public void setDetectData(String detectData) {
                    this.detectData = detectData;
                }

                public void setDeviceId(int deviceId) {
                    this.deviceId = deviceId;
                }

                public void setDeviceName(String deviceName) {
                    this.deviceName = deviceName;
                }

                /**
                 * Stores the given instance, not a copy.
                 */
                public void setDoctorDto(DoctorDtoBeanX doctorDto) {
                    this.doctorDto = doctorDto;
                }

                public void setDoctorId(int doctorId) {
                    this.doctorId = doctorId;
                }

                public void setHospitalId(int hospitalId) {
                    this.hospitalId = hospitalId;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIntelligentResult(String intelligentResult) {
                    this.intelligentResult = intelligentResult;
                }

                public void setIntelligentResultMap(IntelligentResultMapBean intelligentResultMap) {
                    this.intelligentResultMap = intelligentResultMap;
                }

                public void setLastUpdateTime(long lastUpdateTime) {
                    this.lastUpdateTime = lastUpdateTime;
                }

                public void setMemberId(int memberId) {
                    this.memberId = memberId;
                }

                public void setReferenceRange(String referenceRange) {
                    this.referenceRange = referenceRange;
                }

                public void setSolutionStatus(int solutionStatus) {
                    this.solutionStatus = solutionStatus;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public void setTime(long time) {
                    this.time = time;
                }

                public void setTotalNum(int totalNum) {
                    this.totalNum = totalNum;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setUrine(String urine) {
                    this.urine = urine;
                }

                /**
                 * The reduced doctor shape used inside urine readings; it shares only field names,
                 * not a type, with DoctorDtoBean, so values cannot be passed between the two
                 * without copying field by field.
                 */
                public static class DoctorDtoBeanX {

                    private int id;
                    private String nickName;
                    /**
                     * An int, so JSON true or false here makes the parse fail; 0 when absent.
                     */
                    private int preferential;
                    private int totalNum;

                    public int getId() {
                        return id;
                    }

                    public String getNickName() {
                        return nickName;
                    }

                    public int getPreferential() {
                        return preferential;
                    }

                    public int getTotalNum() {
                        return totalNum;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setNickName(String nickName) {
                        this.nickName = nickName;
                    }

                    public void setPreferential(int preferential) {
                        this.preferential = preferential;
                    }

                    public void setTotalNum(int totalNum) {
                        this.totalNum = totalNum;
                    }
                }

                /**
                 * Wraps a single String filled from the nested object's "urine" key; null when
                 * that key is absent.
                 */
                public static class IntelligentResultMapBean {

                    private String urine;

                    public String getUrine() {
                        return urine;
                    }

                    public void setUrine(String urine) {
                        this.urine = urine;
                    }
                }
            }
        }

        /**
         * The fuller user shape used at ObjectBean level, with isUse and two ry fields that
         * UserDtoBeanX lacks.
         */
        public static class UserDtoBean {

            private int id;
            /**
             * Filled from the key "isCustomer", after the field name, as in UserDtoBeanX; the
             * getter name has no effect on which key is read.
             */
            private boolean isCustomer;
            /**
             * An int flag, not a boolean, so the key must carry a number.
             */
            private int isUse;
            private int newUserStatus;
            private String nickName;
            /**
             * ryId and ryUserId are two Strings from two keys; neither is derived from or checked
             * against the other.
             */
            private String ryId;
            private String ryUserId;
            private int totalNum;

            public int getId() {
                return id;
            }

            public int getIsUse() {
                return isUse;
            }

            public int getNewUserStatus() {
                return newUserStatus;
            }

            public String getNickName() {
                return nickName;
            }

            public String getRyId() {
                return ryId;
            }

            public String getRyUserId() {
                return ryUserId;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public boolean isIsCustomer() {
                return isCustomer;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsCustomer(boolean isCustomer) {
                this.isCustomer = isCustomer;
            }

            public void setIsUse(int isUse) {
                this.isUse = isUse;
            }

            public void setNewUserStatus(int newUserStatus) {
                this.newUserStatus = newUserStatus;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setRyId(String ryId) {
                this.ryId = ryId;
            }

            public void setRyUserId(String ryUserId) {
                this.ryUserId = ryUserId;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }
        }

        /**
         * The member shape embedded in ObjectBean. Its name, age, sex and image fields come from
         * the nested object's keys and are not kept in step with ObjectBean's fields of the same
         * names.
         */
        public static class MemberDtoBean {

            /**
             * A String like ObjectBean's age, so numbers arrive as their digits and must be parsed
             * before arithmetic.
             */
            private String age;
            private String headImageUrl;
            private int id;
            private String name;
            /**
             * Held as text, which keeps leading zeros and a leading plus sign that a numeric field
             * would lose.
             */
            private String phone;
            /**
             * An int code, while age beside it is a String; JSON text such as "1" still reads as
             * 1, but non-numeric text makes the parse fail.
             */
            private int sex;
            private int totalNum;

            public String getAge() {
                return age;
            }

            public String getHeadImageUrl() {
                return headImageUrl;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public int getSex() {
                return sex;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setHeadImageUrl(String headImageUrl) {
                this.headImageUrl = headImageUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }
        }

        /**
         * The full doctor record embedded in ObjectBean, with four nested records. Several values
         * appear twice in different spellings or in both flat and nested form; Gson fills each
         * from its own key and no code here merges them, so a reader must pick one source
         * explicitly.
         */
        public static class DoctorDtoBean {

            /**
             * This, postalMoney and totalMoney are doubles, so JSON decimals are held
             * approximately; round before display or comparison.
             */
            private double account;
            private String areaName;
            /**
             * certiUrl, qualiUrl and seniUrl also exist in DoctorBaseBean; each set is filled from
             * its own JSON object and the two are not synchronized.
             */
            private String certiUrl;
            private long createTime;
            /**
             * Paired with createTime as in ObjectBean; a reply carrying only one key leaves the
             * other at 0.
             */
            private long create_time;
            private String departPhone;
            /**
             * departmentDto and the flat departmentId and departmentName come from different keys;
             * the flat id reads 0 when absent even if the nested object carries one.
             */
            private DepartmentDtoBean departmentDto;
            private int departmentId;
            private String departmentName;
            private DoctorBaseBean doctorBase;
            private String doctorSign;
            /**
             * Filled separately from doctorTitleId and doctor_title_id, and those two are separate
             * from each other as well.
             */
            private DoctorTitleDtoBean doctorTitleDto;
            private int doctorTitleId;
            /**
             * The underscored twin of doctorTitleId; a reply setting only one leaves the other at
             * 0.
             */
            private int doctor_title_id;
            private String goodAt;
            private String headImageUrl;
            /**
             * Nested hospital object, filled separately from the flat hospitalId and hospitalName.
             */
            private HospitalDtoBean hospitalDto;
            private int hospitalId;
            private String hospitalName;
            private int id;
            private String introduce;
            private String inviteCode;
            /**
             * isAuth and is_auth are two int fields from two keys, filled independently; neither
             * is a boolean, so JSON true or false for either makes the parse fail.
             */
            private int isAuth;
            private int isDelete;
            private int isExpert;
            private int isOnline;
            private int isTip;
            private int isUse;
            /**
             * The underscored twin of isAuth; check both when the reply's spelling is not known.
             */
            private int is_auth;
            private long lastUpdateTime;
            /**
             * 0.0 when absent, which is also a valid coordinate, so a zero value cannot by itself
             * mark a missing location.
             */
            private double latitude;
            private String loginName;
            private double longitude;
            private String nickName;
            private String positionName;
            private double postalMoney;
            private int preferential;
            private int prescription;
            private int prescriptionType;
            private String qrCodeUrl;
            private String qualiUrl;
            private String remark;
            private String ryId;
            /**
             * Held as plain Strings like the other fields; nothing here masks them, so they travel
             * wherever the bean is passed or serialized.
             */
            private String ryToken;
            private String ryUserId;
            private String seniUrl;
            private int sex;
            private String shareContent;
            /**
             * Separate from ryToken; each is filled from its own key.
             */
            private String token;
            /**
             * A double like account; decimals such as 0.1 are held approximately.
             */
            private double totalMoney;
            private int totalNum;

            public double getAccount() {
                return account;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getCertiUrl() {
                return certiUrl;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getCreate_time() {
                return create_time;
            }

            public String getDepartPhone() {
                return departPhone;
            }

            /**
             * Null when the doctor object embeds no department.
             */
            public DepartmentDtoBean getDepartmentDto() {
                return departmentDto;
            }

            public int getDepartmentId() {
                return departmentId;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            /**
             * Null when absent; its URL fields are distinct from the doctor's own certiUrl,
             * qualiUrl and seniUrl.
             */
            public DoctorBaseBean getDoctorBase() {
                return doctorBase;
            }

            public String getDoctorSign() {
                return doctorSign;
            }

            public DoctorTitleDtoBean getDoctorTitleDto() {
                return doctorTitleDto;
            }

            /**
             * Reads 0 when the reply uses only the doctor_title_id spelling.
             */
            public int getDoctorTitleId() {
                return doctorTitleId;
            }

            public int getDoctor_title_id() {
                return doctor_title_id;
            }

            public String getGoodAt() {
                return goodAt;
            }

            public String getHeadImageUrl() {
                return headImageUrl;
            }

            public HospitalDtoBean getHospitalDto() {
                return hospitalDto;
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

            public String getIntroduce() {
                return introduce;
            }

            public String getInviteCode() {
                return inviteCode;
            }

            public int getIsAuth() {
                return isAuth;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public int getIsExpert() {
                return isExpert;
            }

            public int getIsOnline() {
                return isOnline;
            }

            public int getIsTip() {
                return isTip;
            }

            public int getIsUse() {
                return isUse;
            }

            /**
             * The getter keeps the underscore so it stays distinct from getIsAuth().
             */
            public int getIs_auth() {
                return is_auth;
            }

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public double getLatitude() {
                return latitude;
            }

            public String getLoginName() {
                return loginName;
            }

            public double getLongitude() {
                return longitude;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPositionName() {
                return positionName;
            }

            public double getPostalMoney() {
                return postalMoney;
            }

            public int getPreferential() {
                return preferential;
            }

            public int getPrescription() {
                return prescription;
            }

            public int getPrescriptionType() {
                return prescriptionType;
            }

            public String getQrCodeUrl() {
                return qrCodeUrl;
            }

            public String getQualiUrl() {
                return qualiUrl;
            }

            public String getRemark() {
                return remark;
            }

            public String getRyId() {
                return ryId;
            }

            public String getRyToken() {
                return ryToken;
            }

            public String getRyUserId() {
                return ryUserId;
            }

            public String getSeniUrl() {
                return seniUrl;
            }

            public int getSex() {
                return sex;
            }

            public String getShareContent() {
                return shareContent;
            }

            public String getToken() {
                return token;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public int getTotalNum() {
                return totalNum;
            }

            /**
             * Stores the value as given; no range or sign check is made.
             */
            public void setAccount(double account) {
                this.account = account;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public void setCertiUrl(String certiUrl) {
                this.certiUrl = certiUrl;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public void setDepartPhone(String departPhone) {
                this.departPhone = departPhone;
            }

            public void setDepartmentDto(DepartmentDtoBean departmentDto) {
                this.departmentDto = departmentDto;
            }

            public void setDepartmentId(int departmentId) {
                this.departmentId = departmentId;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public void setDoctorBase(DoctorBaseBean doctorBase) {
                this.doctorBase = doctorBase;
            }

            public void setDoctorSign(String doctorSign) {
                this.doctorSign = doctorSign;
            }

            public void setDoctorTitleDto(DoctorTitleDtoBean doctorTitleDto) {
                this.doctorTitleDto = doctorTitleDto;
            }

            public void setDoctorTitleId(int doctorTitleId) {
                this.doctorTitleId = doctorTitleId;
            }

            public void setDoctor_title_id(int doctor_title_id) {
                this.doctor_title_id = doctor_title_id;
            }

            public void setGoodAt(String goodAt) {
                this.goodAt = goodAt;
            }

            public void setHeadImageUrl(String headImageUrl) {
                this.headImageUrl = headImageUrl;
            }

            public void setHospitalDto(HospitalDtoBean hospitalDto) {
                this.hospitalDto = hospitalDto;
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

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public void setIsAuth(int isAuth) {
                this.isAuth = isAuth;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public void setIsExpert(int isExpert) {
                this.isExpert = isExpert;
            }

            public void setIsOnline(int isOnline) {
                this.isOnline = isOnline;
            }

            public void setIsTip(int isTip) {
                this.isTip = isTip;
            }

            public void setIsUse(int isUse) {
                this.isUse = isUse;
            }

            public void setIs_auth(int is_auth) {
                this.is_auth = is_auth;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLoginName(String loginName) {
                this.loginName = loginName;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public void setPostalMoney(double postalMoney) {
                this.postalMoney = postalMoney;
            }

            public void setPreferential(int preferential) {
                this.preferential = preferential;
            }

            public void setPrescription(int prescription) {
                this.prescription = prescription;
            }

            public void setPrescriptionType(int prescriptionType) {
                this.prescriptionType = prescriptionType;
            }

            public void setQrCodeUrl(String qrCodeUrl) {
                this.qrCodeUrl = qrCodeUrl;
            }

            public void setQualiUrl(String qualiUrl) {
                this.qualiUrl = qualiUrl;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setRyId(String ryId) {
                this.ryId = ryId;
            }

            public void setRyToken(String ryToken) {
                this.ryToken = ryToken;
            }

            public void setRyUserId(String ryUserId) {
                this.ryUserId = ryUserId;
            }

            public void setSeniUrl(String seniUrl) {
                this.seniUrl = seniUrl;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setShareContent(String shareContent) {
                this.shareContent = shareContent;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            /**
             * A department nested in the doctor record; its id and name are not checked against
             * the doctor's flat departmentId and departmentName.
             */
            public static class DepartmentDtoBean {

                private int id;
                private String imageUrl;
                private String name;
                private int totalNum;

                public int getId() {
                    return id;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getName() {
                    return name;
                }

                public int getTotalNum() {
                    return totalNum;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setTotalNum(int totalNum) {
                    this.totalNum = totalNum;
                }
            }

            /**
             * Holds a second set of the doctor's three URL strings, filled from its own JSON
             * object and independent of the doctor's fields of the same names.
             */
            public static class DoctorBaseBean {

                private String certiUrl;
                private int id;
                private String qualiUrl;
                private String seniUrl;
                private int totalNum;

                public String getCertiUrl() {
                    return certiUrl;
                }

                public int getId() {
                    return id;
                }

                public String getQualiUrl() {
                    return qualiUrl;
                }

                public String getSeniUrl() {
                    return seniUrl;
                }

                public int getTotalNum() {
                    return totalNum;
                }

                public void setCertiUrl(String certiUrl) {
                    this.certiUrl = certiUrl;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setQualiUrl(String qualiUrl) {
                    this.qualiUrl = qualiUrl;
                }

                public void setSeniUrl(String seniUrl) {
                    this.seniUrl = seniUrl;
                }

                public void setTotalNum(int totalNum) {
                    this.totalNum = totalNum;
                }
            }

            /**
             * A title record with two int codes, level and type; JSON text such as "2" reads as 2,
             * but non-numeric text makes the parse fail.
             */
            public static class DoctorTitleDtoBean {

                private int id;
                /**
                 * 0 when absent, which cannot be told apart from a sent 0.
                 */
                private int level;
                private String name;
                private int totalNum;
                private int type;

                public int getId() {
                    return id;
                }

                public int getLevel() {
                    return level;
                }

                public String getName() {
                    return name;
                }

                public int getTotalNum() {
                    return totalNum;
                }

                public int getType() {
                    return type;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setTotalNum(int totalNum) {
                    this.totalNum = totalNum;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }

            /**
             * A hospital nested in the doctor record, separate from the doctor's flat hospitalId
             * and hospitalName.
             */
            public static class HospitalDtoBean {

                private int id;
                private String imageUrl;
                private int level;
                private String name;
                /**
                 * Held as text, which keeps leading zeros and separators a number would drop.
                 */
                private String phone;
                private int totalNum;
                /**
                 * An int, not a boolean, so the key must carry a number; JSON true or false here
                 * makes the parse fail, and an absent key reads 0.
                 */
                private int useLogo;

                public int getId() {
                    return id;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public int getLevel() {
                    return level;
                }

                public String getName() {
                    return name;
                }

                public String getPhone() {
                    return phone;
                }

                public int getTotalNum() {
                    return totalNum;
                }

                public int getUseLogo() {
                    return useLogo;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public void setTotalNum(int totalNum) {
                    this.totalNum = totalNum;
                }

                public void setUseLogo(int useLogo) {
                    this.useLogo = useLogo;
                }
            }
        }
    }
}
