/*
 * Holds one expert's profile as a mutable bean that Android can flatten into a Parcel and rebuild
 * on the other side. Values come in through the constructors or setters and go out through
 * getters. Several getters create an empty object or list on first access and store it, so later
 * reads see the same instance. writeToParcel and the protected Parcel constructor must handle the
 * same fields in the same order with matching types, and CREATOR connects that constructor to the
 * framework. A few helpers derive values: a label from isExpert, a pharmacist flag, and a one-item
 * purchase bean priced from displayPrice.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.entity.doctor.DoctorTitleDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * class note：专家详情基本信息
 */

public class DoctorEntity implements Parcelable {
    /**
     * Public and read through isForYou(). It travels through the parcel as a single byte, not as a
     * boolean slot.
     */
    public boolean isForYou = false;
    /**
     * Private and created on demand by getServNeedPay, while servHot next to it is public and its
     * getter returns it as is, possibly null.
     */
    private ServerBean servNeedPay;
    public ServerBean servHot;
    /**
     * These public strings start as "", so an entity built by any constructor returns empty text
     * rather than null until a setter or parcel read replaces them.
     */
    public String qualiUrl = "";//资格证照片地址
    public String certiUrl = "";//执业证照片地址
    public String qualiNum = "";//资格证号
    public String certiNum = "";//执业证号
    public String idNum = "";//身份证号
    public String ryAppSecret;
    public String ryAppId;
    public String contentArticle = "";
    public String contentProject = "";
    public String contentPrize = "";

    /**
     * Neither written to the parcel nor printed by toString, so an entity rebuilt from a parcel
     * always has this null even if the sender had set it.
     */
    private String qrCodeUrl;

    public String unionId;
    /**
     * Voice, video and text each get an empty ServiceEntity the first time their getter runs.
     * Until then the field itself is null, which is what writeToParcel and toString see.
     */
    private ServiceEntity voice; // 语音设置
    private ServiceEntity video; //视频设置
    private ServiceEntity text; //图文
    /**
     * Flattened with writeTypedList, so a null list comes back as null from createTypedArrayList.
     * The getter then swaps in an empty list on first read.
     */
    private List<StudioBean> doctorServpItemList; // 服务
    private List<ServiceTime> serv; // 服务时间
    /**
     * Not parceled and not printed, and its getter adds no default, so callers must expect null
     * here, including after any parcel round trip.
     */
    private List<Map<String, String>> serviceConfig; // 专家信息服务
    /**
     * Like serviceConfig, this is left out of writeToParcel, so it is lost when the entity crosses
     * a parcel boundary.
     */
    private ServConfig servConfig; //开通服务
    private String isUse;//是否启用
    private String remark;//备注
    public String operationGuide;//视频操作指南
    private String langType;//专家服务的语言
    private int is_leader;//是否是专家主任
    private String password;//密码
    private int doctor_title_id;//医生的职称id
    /**
     * Stored as a double and parceled with writeDouble/readDouble, so fractional amounts survive
     * the round trip unchanged.
     */
    private double postal_money;//线下邮费
    private int isTip;
    private int level;//等级
    private long createTime;//创建时间
    private int isRecon;//是否推荐
    private int isDelete;//是否删除
    private long lastUpdateTime;//最后更新时间

    /**
     * The getter turns null into "", while the parcel carries the raw value, null included.
     */
    private String deviceApplyUrl;//租赁设备链接

    private int preferential;//是否优惠
    private String helpUrl;
    private String bigdataUrl;
    private String bigdataLoginUrl;
    private DoctorTitleDto doctorTitleDto;
    /**
     * Starts at 0 and is parceled as an int, so a fresh entity counts as not focused until a
     * setter or parcel read says otherwise.
     */
    private int isFocus = 0;
    /**
     * Kept as text with a default of "0" so that getSendBean can parse it even on a new entity.
     * Any value stored here must be text that Double.parseDouble accepts, such as "19.9".
     */
    private String displayPrice = "0";//字符串
    private String displayStudioLabel;//服务介绍
    private String treatmentTime;//就诊时间
    private String eamil;//邮箱
    private String age;//年龄
    public String ryUserId;//融云用户id
    public String servTime;//服务时间
    /**
     * Held as a primitive long and parceled with writeLong/readLong. getId boxes it, so that
     * getter never returns null.
     */
    private long id;
    private String name;//名字
    private String headImageUrl;
    private String goodAt;//擅长
    private String positionName;//职位
    private int isAuth;//是否认证
    private int userType;
    private String areaName;
    private String account;//账户
    private int sex;
    private String loginName;//登录名
    /**
     * Only the value 1 selects the first label in getExpertStr; 0 and every other value select the
     * second.
     */
    private int isExpert;//是否是专家
    private String introduce;//介绍
    private String nickName;//昵称
    private String ryToken;
    private String token;
    private String phone;
    private String departPhone;
    private String hospitalName;
    private int departmentId;
    private String departmentName;
    private HospitalBean hospitalDto;
    private DepartmentBean departmentDto;
    /**
     * Its getter guarantees at least one element by inserting a default StudioBean into an empty
     * or missing list.
     */
    private List<StudioBean> wdstudio;
    private List<StudioBean> studioList;
    private String consultPrice;//图文咨询单价
    public int hasSign; // 是否有签到
    public int hasHelp;//是否有帮手
    public int commonentCount; // 评论个数
    public int buyCount; // 该专家被购买次数
    private List<ServiceEntity> serviceList;//服务列表
    private int partner;
    /**
     * isPharmacist treats only 1 as true, while getPharmacist hands back the raw int for callers
     * that need other values.
     */
    private int pharmacist;//是否药师
    private int isEnter;//是否展示接诊历史排队
    private String otherCertificateUrls;//专家其他证件
    private String signatureUrl;//专家电子签名
    private String inviteCode;//专家邀请码
    private String doctorSign;
    private CommunityIsAdmin admin;
    private int prescription;
    private DoctorBase doctorBase;
    private int isOnline;

    /**
     * Sets only the id. Every other field keeps its declared default: "" for the certificate
     * strings, "0" for displayPrice, 0 for the ints and null for objects and lists.
     */
    public DoctorEntity(long id) {
        this.id = id;
    }


    /**
     * The framework uses this to rebuild entities from a Parcel and to size arrays of them. It
     * must stay public static and be named CREATOR for Parcel reads of this type to find it.
     */
    public static final Parcelable.Creator<DoctorEntity> CREATOR = new Parcelable.Creator<DoctorEntity>() {
        // Delegates to the protected Parcel constructor, which reads values in the exact order
        // writeToParcel wrote them.
        @Override
        public DoctorEntity createFromParcel(Parcel source) {return new DoctorEntity(source);}

        // Returns an array of the requested length with every slot null. The caller fills the
        // slots.
        @Override
        public DoctorEntity[] newArray(int size) {return new DoctorEntity[size];}
    };

    public String getAccount() {
        return account;
    }


    public CommunityIsAdmin getAdmin() {
        return admin;
    }

    public String getAge() {
        return age;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getBigdataLoginUrl() {
        return bigdataLoginUrl;
    }

    public String getBigdataUrl() {
        return bigdataUrl;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public String getCertiNum() {
        return certiNum;
    }

    public String getCertiUrl() {
        return certiUrl;
    }

    public int getCommonentCount() {
        return commonentCount;
    }

    public String getConsultPrice() {
        return consultPrice;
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

    public long getCreateTime() {
        return createTime;
    }

    public String getDepartPhone() {
        return departPhone;
    }

    /**
     * Creates and stores an empty DepartmentBean when none is set, so this getter never returns
     * null. The stored instance is then also what writeToParcel and toString see.
     */
    public DepartmentBean getDepartmentDto() {
        if (departmentDto == null) {
            departmentDto = new DepartmentBean();
        }

        return departmentDto;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    /**
     * Maps null to "" so callers can use the result without a null check. An explicitly set empty
     * string passes through unchanged.
     */
    public String getDeviceApplyUrl() {
        return deviceApplyUrl == null ? "" : deviceApplyUrl;
    }


    public String getDisplayPrice() {
        return displayPrice;
    }

    public String getDisplayStudioLabel() {
        return displayStudioLabel;
    }

    public DoctorBase getDoctorBase() {
        return doctorBase;
    }

    /**
     * Creates and keeps an empty list on first access. The returned list is the entity's own, so
     * anything a caller adds to it becomes part of this entity and of its next parcel.
     */
    public List<StudioBean> getDoctorServpItemList() {
        if (doctorServpItemList == null) {
            doctorServpItemList = new ArrayList<>();
        }
        return doctorServpItemList;
    }

    public String getDoctorSign() {
        return doctorSign;
    }

    public DoctorTitleDto getDoctorTitleDto() {
        return doctorTitleDto;
    }

    public int getDoctor_title_id() {
        return doctor_title_id;
    }

    public String getEamil() {
        return eamil;
    }

    /**
     * Chooses between two fixed labels from isExpert alone. For example, isExpert 1 gives the
     * first label, and 0 or 2 give the second.
     */
    public String getExpertStr() {
        String expertStr = isExpert == 1 ? "三甲专家" : "专科专家";
        return expertStr;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public int getHasHelp() {
        return hasHelp;
    }

    public int getHasSign() {
        return hasSign;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    /**
     * Same lazy pattern as getDepartmentDto: a missing HospitalBean is replaced by an empty one
     * that is stored on the entity.
     */
    public HospitalBean getHospitalDto() {
        if (hospitalDto == null) {
            hospitalDto = new HospitalBean();
        }
        return hospitalDto;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    /**
     * Autoboxes the primitive id, so the result is never null. A new entity from the no-arg
     * constructor reports 0.
     */
    public Long getId() {
        return id;
    }

    public String getIdNum() {
        return idNum;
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

    public int getIsEnter() {
        return isEnter;
    }

    public int getIsExpert() {
        return isExpert;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public int getIsRecon() {
        return isRecon;
    }

    public int getIsTip() {
        return isTip;
    }

    public String getIsUse() {
        return isUse;
    }

    public int getIs_leader() {
        return is_leader;
    }

    public String getLangType() {
        return langType;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getLevel() {
        return level;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Maps null to "". The parcel still carries the raw field, so a null sent across reads back as
     * null and is mapped again here.
     */
    public String getOperationGuide() {
        return operationGuide == null ? "" : operationGuide;
    }

    public String getOtherCertificateUrls() {
        return otherCertificateUrls;
    }

    public int getPartner() {
        return partner;
    }

    public String getPassword() {
        return password;
    }

    public int getPharmacist() {
        return pharmacist;
    }

    public String getPhone() {
        return phone;
    }

    public String getPositionName() {
        return positionName;
    }

    public double getPostal_money() {
        return postal_money;
    }

    public int getPreferential() {
        return preferential;
    }

    public int getPrescription() {
        return prescription;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getQualiNum() {
        return qualiNum;
    }

    public String getQualiUrl() {
        return qualiUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getRyAppId() {
        return ryAppId;
    }

    public String getRyAppSecret() {
        return ryAppSecret;
    }

    public String getRyToken() {
        return ryToken;
    }

    public String getRyUserId() {
        return ryUserId;
    }

    /**
     * Builds a new bean on every call: doctor id from id, count fixed at 1, and per_price parsed
     * from displayPrice. For example, displayPrice "25.5" gives per_price 25.5 and count 1. A null
     * displayPrice makes parseDouble throw NullPointerException, and text such as "" throws
     * NumberFormatException; neither is caught here.
     */
    public FollowUpDoctorBean.SendBean getSendBean() {
        FollowUpDoctorBean.SendBean sendBean = new FollowUpDoctorBean.SendBean();
        sendBean.setDoctorId(id);
        sendBean.setCount(1);
        double money = Double.parseDouble(displayPrice);
        sendBean.setPer_price(money);
        return sendBean;
    }

    /**
     * Creates and stores an empty list when none is set, so iteration by callers needs no null
     * check.
     */
    public List<ServiceTime> getServ() {
        if (serv == null) {
            serv = new ArrayList<>();
        }

        return serv;
    }

    public ServConfig getServConfig() {
        return servConfig;
    }

    public ServerBean getServHot() {
        return servHot;
    }

    /**
     * Unlike getServHot, this getter creates and stores an empty ServerBean when the field is
     * null.
     */
    public ServerBean getServNeedPay() {
        if (servNeedPay == null) {
            servNeedPay = new ServerBean();
        }

        return servNeedPay;
    }

    public String getServTime() {
        return servTime;
    }

    /**
     * Returned as stored with no default, so the result may be null.
     */
    public List<Map<String, String>> getServiceConfig() {
        return serviceConfig;
    }

    /**
     * Lazily creates and keeps an empty list. Setting null through setServiceList makes the next
     * call create a fresh one.
     */
    public List<ServiceEntity> getServiceList() {
        if (serviceList == null) {
            serviceList = new ArrayList<>();
        }
        return serviceList;
    }

    public int getSex() {
        return sex;
    }

    public String getSignatureUrl() {
        return signatureUrl;
    }

    /**
     * Same lazy empty-list rule as getServiceList.
     */
    public List<StudioBean> getStudioList() {
        if (studioList == null) {
            studioList = new ArrayList<>();
        }
        return studioList;
    }

    /**
     * Creates and stores an empty ServiceEntity on first access. getVideo and getVoice below
     * follow the same rule.
     */
    public ServiceEntity getText() {
        if (text == null) {
            text = new ServiceEntity();
        }
        return text;
    }

    public String getToken() {
        return token;
    }

    public String getTreatmentTime() {
        return treatmentTime;
    }

    public String getUnionId() {
        return unionId;
    }

    public int getUserType() {
        return userType;
    }

    public ServiceEntity getVideo() {
        if (video == null) {
            video = new ServiceEntity();
        }
        return video;
    }

    public ServiceEntity getVoice() {
        if (voice == null) {
            voice = new ServiceEntity();
        }

        return voice;
    }

    /**
     * Works in two steps: create the list if it is missing, then add one default StudioBean if it
     * is empty, so element 0 always exists afterwards. Reading therefore changes state. An empty
     * list passed to setWdstudio gains that element on the next call, and a later writeToParcel
     * carries it.
     */
    public List<StudioBean> getWdstudio() {
        if (wdstudio == null)
            wdstudio = new ArrayList<>();

        if (wdstudio.isEmpty()) {
            wdstudio.add(new StudioBean());
        }
        return wdstudio;
    }

    public boolean isForYou() {
        return isForYou;
    }

    /**
     * Returns true only for the exact value 1. For example, 0 gives false and 2 also gives false.
     */
    public boolean isPharmacist() {
        return pharmacist == 1;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAdmin(CommunityIsAdmin admin) {
        this.admin = admin;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBigdataLoginUrl(String bigdataLoginUrl) {
        this.bigdataLoginUrl = bigdataLoginUrl;
    }

    public void setBigdataUrl(String bigdataUrl) {
        this.bigdataUrl = bigdataUrl;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setCertiNum(String certiNum) {
        this.certiNum = certiNum;
    }

    public void setCertiUrl(String certiUrl) {
        this.certiUrl = certiUrl;
    }

    public void setCommonentCount(int commonentCount) {
        this.commonentCount = commonentCount;
    }

    public void setConsultPrice(String consultPrice) {
        this.consultPrice = consultPrice;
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

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDepartPhone(String departPhone) {
        this.departPhone = departPhone;
    }

    /**
     * Null is accepted. The next getDepartmentDto call replaces it with a new empty
     * DepartmentBean.
     */
    public void setDepartmentDto(DepartmentBean departmentDto) {
        this.departmentDto = departmentDto;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDeviceApplyUrl(String deviceApplyUrl) {
        this.deviceApplyUrl = deviceApplyUrl;
    }

    /**
     * The value is later parsed by getSendBean, so it should be numeric text. "12" or "12.50"
     * work, while null or non-numeric text make that method throw.
     */
    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public void setDisplayStudioLabel(String displayStudioLabel) {
        this.displayStudioLabel = displayStudioLabel;
    }

    public void setDoctorBase(DoctorBase doctorBase) {
        this.doctorBase = doctorBase;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show through this entity.
     */
    public void setDoctorServpItemList(List<StudioBean> doctorServpItemList) {
        this.doctorServpItemList = doctorServpItemList;
    }

    public void setDoctorSign(String doctorSign) {
        this.doctorSign = doctorSign;
    }

    public void setDoctorTitleDto(DoctorTitleDto doctorTitleDto) {
        this.doctorTitleDto = doctorTitleDto;
    }

    public void setDoctor_title_id(int doctor_title_id) {
        this.doctor_title_id = doctor_title_id;
    }

    public void setEamil(String eamil) {
        this.eamil = eamil;
    }

    public void setForYou(boolean forYou) {
        isForYou = forYou;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public void setHasHelp(int hasHelp) {
        this.hasHelp = hasHelp;
    }

    public void setHasSign(int hasSign) {
        this.hasSign = hasSign;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    /**
     * Null is accepted here. getHospitalDto substitutes an empty HospitalBean on its next call.
     */
    public void setHospitalDto(HospitalBean hospitalDto) {
        this.hospitalDto = hospitalDto;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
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

    public void setIsEnter(int isEnter) {
        this.isEnter = isEnter;
    }

    public void setIsExpert(int isExpert) {
        this.isExpert = isExpert;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setIsRecon(int isRecon) {
        this.isRecon = isRecon;
    }

    public void setIsTip(int isTip) {
        this.isTip = isTip;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public void setIs_leader(int is_leader) {
        this.is_leader = is_leader;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOperationGuide(String operationGuide) {
        this.operationGuide = operationGuide;
    }

    public void setOtherCertificateUrls(String otherCertificateUrls) {
        this.otherCertificateUrls = otherCertificateUrls;
    }

    public void setPartner(int partner) {
        this.partner = partner;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPharmacist(int pharmacist) {
        this.pharmacist = pharmacist;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setPostal_money(double postal_money) {
        this.postal_money = postal_money;
    }

    public void setPreferential(int preferential) {
        this.preferential = preferential;
    }

    public void setPrescription(int prescription) {
        this.prescription = prescription;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setQualiNum(String qualiNum) {
        this.qualiNum = qualiNum;
    }

    public void setQualiUrl(String qualiUrl) {
        this.qualiUrl = qualiUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRyAppId(String ryAppId) {
        this.ryAppId = ryAppId;
    }

    public void setRyAppSecret(String ryAppSecret) {
        this.ryAppSecret = ryAppSecret;
    }

    public void setRyToken(String ryToken) {
        this.ryToken = ryToken;
    }

    public void setRyUserId(String ryUserId) {
        this.ryUserId = ryUserId;
    }

    public void setServ(List<ServiceTime> serv) {
        this.serv = serv;
    }

    public void setServConfig(ServConfig servConfig) {
        this.servConfig = servConfig;
    }

    public void setServHot(ServerBean servHot) {
        this.servHot = servHot;
    }

    /**
     * Passing null only resets the field. getServNeedPay creates a new empty ServerBean on the
     * next read.
     */
    public void setServNeedPay(ServerBean servNeedPay) {
        this.servNeedPay = servNeedPay;
    }

    public void setServTime(String servTime) {
        this.servTime = servTime;
    }

    public void setServiceConfig(List<Map<String, String>> serviceConfig) {
        this.serviceConfig = serviceConfig;
    }

    /**
     * Stores the given reference. Null is replaced by a new empty list on the next getServiceList
     * call.
     */
    public void setServiceList(List<ServiceEntity> serviceList) {
        this.serviceList = serviceList;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignatureUrl(String signatureUrl) {
        this.signatureUrl = signatureUrl;
    }

    public void setStudioList(List<StudioBean> studioList) {
        this.studioList = studioList;
    }

    public void setText(ServiceEntity text) {
        this.text = text;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTreatmentTime(String treatmentTime) {
        this.treatmentTime = treatmentTime;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVideo(ServiceEntity video) {
        this.video = video;
    }

    public void setVoice(ServiceEntity voice) {
        this.voice = voice;
    }

    /**
     * An empty list set here gets one default StudioBean added the next time getWdstudio runs.
     */
    public void setWdstudio(List<StudioBean> wdstudio) {
        this.wdstudio = wdstudio;
    }

    /**
     * Reads the raw fields, not the getters, so lazily created members print as null until a
     * getter has run, and no placeholder studio is added. Nested objects and lists print through
     * their own toString. Some fields are left out, for example qrCodeUrl, operationGuide,
     * deviceApplyUrl, admin, doctorBase and signatureUrl.
     */
    @Override
    public String toString() {
        return
                "DoctorEntity{" +
                        "isForYou=" + isForYou +
                        ", servNeedPay=" + servNeedPay +
                        ", servHot=" + servHot +
                        ", qualiUrl='" + qualiUrl + '\'' +
                        ", certiUrl='" + certiUrl + '\'' +
                        ", qualiNum='" + qualiNum + '\'' +
                        ", certiNum='" + certiNum + '\'' +
                        ", idNum='" + idNum + '\'' +
                        ", ryAppSecret='" + ryAppSecret + '\'' +
                        ", ryAppId='" + ryAppId + '\'' +
                        ", contentArticle='" + contentArticle + '\'' +
                        ", contentProject='" + contentProject + '\'' +
                        ", contentPrize='" + contentPrize + '\'' +
                        ", unionId='" + unionId + '\'' +
                        ", voice=" + voice +
                        ", video=" + video +
                        ", text=" + text +
                        ", doctorServpItemList=" + doctorServpItemList +
                        ", serv=" + serv +
                        ", isFocus=" + isFocus +
                        ", treatmentTime='" + treatmentTime + '\'' +
                        ", eamil='" + eamil + '\'' +
                        ", age='" + age + '\'' +
                        ", hasSign=" + hasSign +
                        ", hasHelp=" + hasHelp +
                        ", commonentCount=" + commonentCount +
                        ", buyCount=" + buyCount +
                        ", ryUserId='" + ryUserId + '\'' +
                        ", servTime='" + servTime + '\'' +
                        ", name='" + name + '\'' +
                        ", id=" + id +
                        ", headImageUrl='" + headImageUrl + '\'' +
                        ", goodAt='" + goodAt + '\'' +
                        ", isUse='" + isUse + '\'' +
                        ", positionName='" + positionName + '\'' +
                        ", isAuth=" + isAuth +
                        ", userType=" + userType +
                        ", areaName='" + areaName + '\'' +
                        ", account='" + account + '\'' +
                        ", sex=" + sex +
                        ", loginName='" + loginName + '\'' +
                        ", isExpert=" + isExpert +
                        ", pharmacist=" + pharmacist +
                        ", introduce='" + introduce + '\'' +
                        ", nickName='" + nickName + '\'' +
                        ", ryToken='" + ryToken + '\'' +
                        ", doctorSign='" + doctorSign + '\'' +
                        ", token='" + token + '\'' +
                        ", phone='" + phone + '\'' +
                        ", inviteCode='" + inviteCode + '\'' +
                        ", departPhone='" + departPhone + '\'' +
                        ", hospitalName='" + hospitalName + '\'' +
                        ", departmentName='" + departmentName + '\'' +
                        ", hospitalDto=" + hospitalDto +
                        ", departmentDto=" + departmentDto +
                        ", displayStudioLabel='" + displayStudioLabel + '\'' +
                        ", wdstudio=" + wdstudio +
                        ", serviceList=" + serviceList +
                        ", remark='" + remark + '\'' +
                        ", langType='" + langType + '\'' +
                        ", is_leader=" + is_leader +
                        ", password='" + password + '\'' +
                        ", displayPrice='" + displayPrice + '\'' +
                        ", doctor_title_id=" + doctor_title_id +
                        ", departmentId=" + departmentId +
                        ", level=" + level +
                        ", isDelete=" + isDelete +
                        ", postal_money=" + postal_money +
                        ", isTip=" + isTip +
                        ", createTime=" + createTime +
                        ", isRecon=" + isRecon +
                        ", lastUpdateTime=" + lastUpdateTime +
                        ", consultPrice='" + consultPrice + '\'' +
                        ", helpUrl='" + helpUrl + '\'' +
                        ", bigdataUrl='" + bigdataUrl + '\'' +
                        ", bigdataLoginUrl='" + bigdataLoginUrl + '\'' +
                        ", studioList=" + studioList +
                        ", doctorTitleDto=" + doctorTitleDto +
                        '}';
    }

    /**
     * Flattens the fields in a fixed order that the Parcel constructor repeats read for read.
     * Adding, removing or retyping a field means changing both places at the same position, or
     * every later value is read from the wrong slot. Fields are written raw, so lazily created
     * members are included only if a getter already built them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as byte 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.isForYou ? (byte)1 : (byte)0);
        // writeParcelable stores the concrete class name before the object's content and accepts
        // null. The reader resolves it with the ServerBean class loader.
        dest.writeParcelable(this.servNeedPay, flags);
        dest.writeParcelable(this.servHot, flags);
        dest.writeString(this.qualiUrl);
        dest.writeString(this.certiUrl);
        dest.writeString(this.qualiNum);
        dest.writeString(this.certiNum);
        dest.writeString(this.idNum);
        dest.writeString(this.ryAppSecret);
        dest.writeString(this.ryAppId);
        dest.writeString(this.contentArticle);
        dest.writeString(this.contentProject);
        dest.writeString(this.contentPrize);
        dest.writeString(this.unionId);
        dest.writeParcelable(this.voice, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.text, flags);
        // writeTypedList records a null list differently from an empty one, so a list that was
        // never set arrives as null rather than empty.
        dest.writeTypedList(this.doctorServpItemList);
        dest.writeTypedList(this.serv);
        dest.writeInt(this.isFocus);
        dest.writeString(this.treatmentTime);
        dest.writeString(this.eamil);
        dest.writeString(this.age);
        dest.writeInt(this.hasSign);
        dest.writeInt(this.hasHelp);
        dest.writeInt(this.commonentCount);
        dest.writeInt(this.buyCount);
        dest.writeString(this.ryUserId);
        dest.writeString(this.servTime);
        dest.writeString(this.name);
        // Written as a long to match readLong in the Parcel constructor. Any change to one side's
        // width shifts all later reads.
        dest.writeLong(this.id);
        dest.writeString(this.headImageUrl);
        dest.writeString(this.goodAt);
        dest.writeString(this.isUse);
        dest.writeString(this.positionName);
        dest.writeInt(this.isAuth);
        dest.writeInt(this.userType);
        dest.writeString(this.areaName);
        dest.writeString(this.account);
        dest.writeInt(this.sex);
        dest.writeString(this.loginName);
        dest.writeInt(this.isExpert);
        dest.writeInt(this.pharmacist);
        dest.writeString(this.introduce);
        dest.writeString(this.nickName);
        dest.writeString(this.ryToken);
        dest.writeString(this.doctorSign);
        dest.writeString(this.token);
        dest.writeString(this.phone);
        dest.writeString(this.inviteCode);
        dest.writeString(this.departPhone);
        dest.writeString(this.hospitalName);
        dest.writeString(this.departmentName);
        dest.writeParcelable(this.hospitalDto, flags);
        dest.writeParcelable(this.departmentDto, flags);
        dest.writeString(this.displayStudioLabel);
        // Carries wdstudio as it currently is. If getWdstudio already ran, the placeholder
        // StudioBean goes along with it.
        dest.writeTypedList(this.wdstudio);
        dest.writeTypedList(this.serviceList);
        dest.writeString(this.remark);
        dest.writeString(this.langType);
        dest.writeInt(this.is_leader);
        dest.writeString(this.password);
        dest.writeString(this.displayPrice);
        dest.writeInt(this.doctor_title_id);
        dest.writeInt(this.departmentId);
        dest.writeInt(this.level);
        dest.writeInt(this.isDelete);
        dest.writeDouble(this.postal_money);
        dest.writeInt(this.isTip);
        dest.writeLong(this.createTime);
        dest.writeInt(this.isRecon);
        dest.writeLong(this.lastUpdateTime);
        dest.writeString(this.consultPrice);
        dest.writeString(this.helpUrl);
        dest.writeString(this.bigdataUrl);
        dest.writeString(this.bigdataLoginUrl);
        // The raw field is sent, not the getter's result, so null stays null across the parcel.
        dest.writeString(this.operationGuide);
        dest.writeTypedList(this.studioList);
        dest.writeParcelable(this.doctorTitleDto, flags);
        dest.writeString(this.deviceApplyUrl);
        dest.writeParcelable(this.admin, flags);
        dest.writeInt(this.preferential);
        dest.writeInt(this.isEnter);
        dest.writeInt(this.prescription);
        dest.writeInt(this.partner);
        dest.writeParcelable(this.doctorBase, flags);
        dest.writeString(this.otherCertificateUrls);
        dest.writeInt(this.isOnline);
        // This is the last value written. The Parcel constructor must also end with the matching
        // readString, or its trailing reads go out of step.
        dest.writeString(this.signatureUrl);
    }


    /**
     * Sets the id, head image URL and nick name. Every other field keeps its declared default, as
     * in the single-argument constructor.
     */
    public DoctorEntity(long id, String head, String nickName) {
        this.id = (int) id;
        this.headImageUrl = head;
        this.nickName = nickName;
    }


    /**
     * Leaves every field at its declared default: "" for the certificate strings, "0" for
     * displayPrice, and null for objects and lists until setters or lazy getters fill them.
     */
    public DoctorEntity() { }


    /**
     * Reads back exactly what writeToParcel wrote, in the same order and with matching types,
     * because a Parcel has no field names. One mismatched read misaligns every value after it.
     */
    protected DoctorEntity(Parcel in) {
        // Any nonzero byte means true, matching the 1 or 0 written for isForYou.
        this.isForYou = in.readByte() != 0;
        // Each nested object is read with its own class's loader so the class name written by
        // writeParcelable can be resolved. A null written there comes back as null.
        this.servNeedPay = in.readParcelable(ServerBean.class.getClassLoader());
        this.servHot = in.readParcelable(ServerBean.class.getClassLoader());
        this.qualiUrl = in.readString();
        this.certiUrl = in.readString();
        this.qualiNum = in.readString();
        this.certiNum = in.readString();
        this.idNum = in.readString();
        this.ryAppSecret = in.readString();
        this.ryAppId = in.readString();
        this.contentArticle = in.readString();
        this.contentProject = in.readString();
        this.contentPrize = in.readString();
        this.unionId = in.readString();
        this.voice = in.readParcelable(ServiceEntity.class.getClassLoader());
        this.video = in.readParcelable(ServiceEntity.class.getClassLoader());
        this.text = in.readParcelable(ServiceEntity.class.getClassLoader());
        // createTypedArrayList returns null when the writer sent a null list, which the lazy
        // getter later replaces with an empty one.
        this.doctorServpItemList = in.createTypedArrayList(StudioBean.CREATOR);
        this.serv = in.createTypedArrayList(ServiceTime.CREATOR);
        this.isFocus = in.readInt();
        this.treatmentTime = in.readString();
        this.eamil = in.readString();
        this.age = in.readString();
        this.hasSign = in.readInt();
        this.hasHelp = in.readInt();
        this.commonentCount = in.readInt();
        this.buyCount = in.readInt();
        this.ryUserId = in.readString();
        this.servTime = in.readString();
        this.name = in.readString();
        // Reads the long written for id, keeping the value's full range.
        this.id = in.readLong();
        this.headImageUrl = in.readString();
        this.goodAt = in.readString();
        this.isUse = in.readString();
        this.positionName = in.readString();
        this.isAuth = in.readInt();
        this.userType = in.readInt();
        this.areaName = in.readString();
        this.account = in.readString();
        this.sex = in.readInt();
        this.loginName = in.readString();
        this.isExpert = in.readInt();
        this.pharmacist = in.readInt();
        this.introduce = in.readString();
        this.nickName = in.readString();
        this.ryToken = in.readString();
        this.doctorSign = in.readString();
        this.token = in.readString();
        this.phone = in.readString();
        this.inviteCode = in.readString();
        this.departPhone = in.readString();
        this.hospitalName = in.readString();
        this.departmentName = in.readString();
        this.hospitalDto = in.readParcelable(HospitalBean.class.getClassLoader());
        this.departmentDto = in.readParcelable(DepartmentBean.class.getClassLoader());
        this.displayStudioLabel = in.readString();
        // May contain the default StudioBean if the sender called getWdstudio before writing.
        this.wdstudio = in.createTypedArrayList(StudioBean.CREATOR);
        this.serviceList = in.createTypedArrayList(ServiceEntity.CREATOR);
        this.remark = in.readString();
        this.langType = in.readString();
        this.is_leader = in.readInt();
        this.password = in.readString();
        this.displayPrice = in.readString();
        this.doctor_title_id = in.readInt();
        this.departmentId = in.readInt();
        this.level = in.readInt();
        this.isDelete = in.readInt();
        this.postal_money = in.readDouble();
        this.isTip = in.readInt();
        this.createTime = in.readLong();
        this.isRecon = in.readInt();
        this.lastUpdateTime = in.readLong();
        this.consultPrice = in.readString();
        this.helpUrl = in.readString();
        this.bigdataUrl = in.readString();
        this.bigdataLoginUrl = in.readString();
        // Can be null here. getOperationGuide turns that into "" for callers.
        this.operationGuide = in.readString();
        this.studioList = in.createTypedArrayList(StudioBean.CREATOR);
        this.doctorTitleDto = in.readParcelable(DoctorTitleDto.class.getClassLoader());
        this.deviceApplyUrl = in.readString();
        this.admin = in.readParcelable(CommunityIsAdmin.class.getClassLoader());
        this.preferential = in.readInt();
        this.isEnter = in.readInt();
        this.prescription = in.readInt();
        this.partner = in.readInt();
        this.doctorBase = in.readParcelable(DoctorBase.class.getClassLoader());
        this.otherCertificateUrls = in.readString();
        this.isOnline = in.readInt();
        // The final read, pairing with the last write in writeToParcel.
        this.signatureUrl = in.readString();
    }

    /**
     * Returns 0 because none of the flattened values carry file descriptors, which is what this
     * flag reports to the framework.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
