/*
 * Custom chat message carrying up to two lines of tip text, each with its own color and show flag,
 * plus a content type number. It travels in two forms. One is a Parcel, written and read field by
 * field in one fixed order. The other is a UTF-8 JSON body produced by encode and read back by the
 * byte-array constructor. TipsMessageItemProvider reads the getters to draw the message and handle
 * taps on it.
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
 * Registers the class with the messaging library under the object name TipsMsg.
 */
@MessageTag(value = "TipsMsg" ,  flag = 3)
public class TipsMessageContent extends MessageContent {

    private String str1;//第一行文本
    private String str2;//第二行文本
    private int color1;//第一行字体颜色
    private int color2;//第二行字体颜色
    private int show1;//1显示2不显示
    private int show2;//1显示2不显示
    private int contentype;//自定义类型

    public static final Creator<TipsMessageContent> CREATOR = new Creator<TipsMessageContent>() {
        @Override
        public TipsMessageContent createFromParcel(Parcel source) {
            return new TipsMessageContent(source);
        }

        @Override
        public TipsMessageContent[] newArray(int size) {
            return new TipsMessageContent[size];
        }
    };

    public TipsMessageContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here must match the Parcel constructor exactly; reordering either side would
        // swap values between fields.
        ParcelUtils.writeToParcel(parcel, str1);
        ParcelUtils.writeToParcel(parcel, str2);
        ParcelUtils.writeToParcel(parcel, color1);
        ParcelUtils.writeToParcel(parcel, color2);
        ParcelUtils.writeToParcel(parcel, show1);
        ParcelUtils.writeToParcel(parcel, show2);
        ParcelUtils.writeToParcel(parcel, contentype);
    }

    /**
     * Reads in the order writeToParcel wrote: the two strings first, then the five ints.
     */
    public TipsMessageContent(Parcel parcel) {
        str1 = ParcelUtils.readFromParcel(parcel);
        str2 = ParcelUtils.readFromParcel(parcel);
        color1 = ParcelUtils.readIntFromParcel(parcel);
        color2 = ParcelUtils.readIntFromParcel(parcel);
        show1 = ParcelUtils.readIntFromParcel(parcel);
        show2 = ParcelUtils.readIntFromParcel(parcel);
        contentype = ParcelUtils.readIntFromParcel(parcel);
    }

    /**
     * Each key is applied only when present, so a missing key keeps the field default of null or
     * 0. A body that fails to parse is logged and leaves the remaining fields at their defaults
     * instead of throwing. The user entry that encode may add is not read here.
     */
    public TipsMessageContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("str1")) {
                setStr1(jsonObject.optString("str1"));
            }
            if (jsonObject.has("str2")) {
                setStr2(jsonObject.optString("str2"));
            }
            if (jsonObject.has("color1")) {
                setColor1((jsonObject.optInt("color1")));
            }
            if (jsonObject.has("color2")) {
                setColor2((jsonObject.optInt("color2")));
            }
            if (jsonObject.has("show1")) {
                setShow1((jsonObject.optInt("show1")));
            }
            if (jsonObject.has("show2")) {
                setShow2((jsonObject.optInt("show2")));
            }
            if (jsonObject.has("contentype")) {
                setContentype((jsonObject.optInt("contentype")));
            }
        } catch (Exception e) {
            Log.v("JSONException", e.getMessage());
        }
    }

    /**
     * Every int field is written even when it is 0, and the user info goes under user only when it
     * is set. Returns null only if UTF-8 encoding fails.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("str1", getStr1());
            jsonObject.put("str2", getStr2());
            jsonObject.put("color1", getColor1());
            jsonObject.put("color2", getColor2());
            jsonObject.put("show1", getShow1());
            jsonObject.put("show2", getShow2());
            jsonObject.put("contentype", getContentype());
            if (this.getJSONUserInfo() != null) {
                jsonObject.putOpt("user", this.getJSONUserInfo());
            }
        } catch (Exception e) {
            Log.v("JSONException", e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getColor1() {
        return color1;
    }

    public int getColor2() {
        return color2;
    }

    public int getContentype() {
        return contentype;
    }

    public int getShow1() {
        return show1;
    }

    public int getShow2() {
        return show2;
    }

    public String getStr1() {
        return str1;
    }

    public String getStr2() {
        return str2;
    }

    public void setColor1(int color1) {
        this.color1 = color1;
    }

    public void setColor2(int color2) {
        this.color2 = color2;
    }

    public void setContentype(int contentype) {
        this.contentype = contentype;
    }

    public void setShow1(int show1) {
        this.show1 = show1;
    }

    public void setShow2(int show2) {
        this.show2 = show2;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }
}
