/*
 * Defines a patient-visit chat message carrying a member id, a name, a disease description, a
 * report type, report notes and an image list held as one string. encode() writes these as UTF-8
 * JSON with optional sender info, and the byte[] constructor reads them back. writeToParcel() and
 * the Parcel constructor carry the same fields in a fixed order. Because the string getters turn
 * null into "", encode always writes all six keys.
 */
package com.ixrarel.user.business.rong;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * 用户就诊信息
 */
@MessageTag(value = "PatientMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class PatientDetailMessage extends MessageContent {

    /**
     * 用户id
     */
    private long memberId;
    /**
     * 用户名称
     */
    private String name;
    /**
     * 疾病描述
     */
    private String dieaseDetail;
    /**
     * 检查报告类型
     */
    private String reportType;
    /**
     * 检查报告备注
     */
    private String reportDetail;
    /**
     * 检查报告
     */
    private String imgLists;

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Creator<PatientDetailMessage> CREATOR = new Creator<PatientDetailMessage>() {
        @Override
        public PatientDetailMessage createFromParcel(Parcel source) {
            return new PatientDetailMessage(source);
        }

        @Override
        public PatientDetailMessage[] newArray(int size) {
            return new PatientDetailMessage[size];
        }
    };

    public PatientDetailMessage() {
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // The id is written from the field as a long, so an unset id goes out as 0.
            jsonObj.put("memberId", memberId);
            jsonObj.put("name", getName());
            jsonObj.put("dieaseDetail", getDieaseDetail());
            jsonObj.put("reportType", getReportType());
            jsonObj.put("reportDetail", getReportDetail());
            jsonObj.put("imgLists", getImgLists());

            // Sender user info is added only when the base class has some.
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }

        } catch (Exception e) {
            Log.v("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only if UTF-8 encoding throws.
        return null;
    }

    public String getDieaseDetail() {
        // Never returns null: a null field comes back as "", and the other string getters do the
        // same.
        return dieaseDetail == null ? "" : dieaseDetail;//疾病描述
    }

    public String getImgLists() {
        return imgLists == null ? "" : imgLists;//检查报告
    }

    public long getMemberId() {
        return memberId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getReportDetail() {
        return reportDetail == null ? "" : reportDetail;//检查报告备注
    }

    public String getReportType() {
        return reportType == null ? "" : reportType;//检查报告类型
    }

    public void setDieaseDetail(String dieaseDetail) {
        this.dieaseDetail = dieaseDetail;
    }

    public void setImgLists(String imgLists) {
        this.imgLists = imgLists;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReportDetail(String reportDetail) {
        this.reportDetail = reportDetail;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw fields, which may be null, not the getters. The order is one long then
        // five strings, matching the Parcel constructor.
        ParcelUtils.writeToParcel(dest, memberId);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, dieaseDetail);
        ParcelUtils.writeToParcel(dest, reportType);
        ParcelUtils.writeToParcel(dest, reportDetail);
        ParcelUtils.writeToParcel(dest, imgLists);
    }


    //给消息赋值。
    public PatientDetailMessage(byte[] data) {
        // Each key overrides its field only when present, so a missing key keeps 0 or null, which
        // the getters report as 0 or "". The "user" key is not read.
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {

            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("memberId")) {
                // optLong falls back to 0 when the value cannot be read as a number.
                setMemberId(jsonObj.optLong("memberId"));
            }
            if (jsonObj.has("name")) {
                setName(jsonObj.optString("name"));
            }
            if (jsonObj.has("dieaseDetail")) {
                setDieaseDetail(jsonObj.optString("dieaseDetail"));
            }
            if (jsonObj.has("reportType")) {
                setReportType(jsonObj.optString("reportType"));
            }
            if (jsonObj.has("reportDetail")) {
                setReportDetail(jsonObj.optString("reportDetail"));
            }
            if (jsonObj.has("imgLists")) {
                setImgLists(jsonObj.optString("imgLists"));
            }
        } catch (Exception e) {
            // A parse failure is only logged, leaving any fields already set.
            Log.v("JSONException", e.getMessage());
        }
    }

    /**
     * Reads in the same order writeToParcel writes: member id first, then the five strings.
     */
    public PatientDetailMessage(Parcel in) {
        setMemberId(ParcelUtils.readLongFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
        setDieaseDetail(ParcelUtils.readFromParcel(in));
        setReportType(ParcelUtils.readFromParcel(in));
        setReportDetail(ParcelUtils.readFromParcel(in));
        setImgLists(ParcelUtils.readFromParcel(in));
    }

}
