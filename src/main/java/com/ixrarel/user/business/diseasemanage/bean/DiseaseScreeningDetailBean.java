/*
 * Holds the full detail of a disease-screening order as read by Gson, each field bound by
 * @SerializedName to a JSON key of the same name, including the required and optional detection
 * lists and a list of tertiary doctors. It implements Serializable so the whole object, lists
 * included, can be written with Java serialization.
 */
package com.ixrarel.user.business.diseasemanage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the nested lists, so DetectBean and TertiaryDoctorDtos must
 * themselves be Serializable for writing this object to succeed; otherwise
 * NotSerializableException is thrown.
 */
public class DiseaseScreeningDetailBean implements Serializable {

    /**
     * anyDetectNum and mustDetectNum are separate JSON values; nothing here derives them from the
     * sizes of the detection lists.
     */
    @SerializedName("anyDetectDtos")
    public List<DetectBean> anyDetectDtos;
    @SerializedName("anyDetectNum")
    public Integer anyDetectNum;
    @SerializedName("bigHospitalDoctorId")
    public Integer bigHospitalDoctorId;
    @SerializedName("chronicDiseasePackageId")
    public Integer chronicDiseasePackageId;
    @SerializedName("chronicDiseasePackageOrderId")
    public Integer chronicDiseasePackageOrderId;
    @SerializedName("companyId")
    public Integer companyId;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("companyShortName")
    public String companyShortName;
    /**
     * Time fields are primitive long, so a missing or null JSON value leaves 0 instead of null,
     * while boxed Integer fields stay null in that case and must be checked before unboxing.
     */
    @SerializedName("createTime")
    public long createTime;
    /**
     * detectPrice and price stay as strings exactly as sent, while minTertiaryDoctorPrice is an
     * Integer.
     */
    @SerializedName("detectPrice")
    public String detectPrice;
    @SerializedName("doctorId")
    public Integer doctorId;
    @SerializedName("doctorName")
    public String doctorName;
    @SerializedName("doctorPhone")
    public String doctorPhone;
    @SerializedName("hospitalAddr")
    public String hospitalAddr;
    @SerializedName("hospitalId")
    public Integer hospitalId;
    @SerializedName("hospitalName")
    public String hospitalName;
    @SerializedName("id")
    public Integer id;
    @SerializedName("isConfirmServiceDoctor")
    public Integer isConfirmServiceDoctor;
    @SerializedName("isDelete")
    public Integer isDelete;
    @SerializedName("knowledgePointsUrl")
    public String knowledgePointsUrl;
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;
    @SerializedName("memberId")
    public Integer memberId;
    @SerializedName("memberName")
    public String memberName;
    @SerializedName("minTertiaryDoctorPrice")
    public Integer minTertiaryDoctorPrice;
    @SerializedName("mustDetectNum")
    public Integer mustDetectNum;
    @SerializedName("orderId")
    public Integer orderId;
    @SerializedName("orderNum")
    public String orderNum;
    @SerializedName("payDuration")
    public Integer payDuration;
    @SerializedName("payExpireTime")
    public long payExpireTime;
    @SerializedName("payTime")
    public long payTime;
    @SerializedName("payType")
    public String payType;
    @SerializedName("price")
    public String price;
    @SerializedName("productId")
    public Integer productId;
    @SerializedName("serviceUseStatus")
    public Integer serviceUseStatus;
    @SerializedName("sourceThemeId")
    public Integer sourceThemeId;
    @SerializedName("status")
    public Integer status;
    @SerializedName("themeId")
    public Integer themeId;
    @SerializedName("themeName")
    public String themeName;
    @SerializedName("totalNum")
    public Integer totalNum;
    @SerializedName("useDuration")
    public Integer useDuration;
    @SerializedName("useExpireTime")
    public long useExpireTime;
    @SerializedName("userId")
    public Integer userId;
    @SerializedName("mustDetectDtos")
    public List<DetectBean> mustDetectDtos;
    @SerializedName("tertiaryDoctorDtos")
    public List<TertiaryDoctorDtos>tertiaryDoctorDtos;
}
