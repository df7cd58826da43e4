/*
 * Defines a custom chat message type holding a display text and an extra string. It converts to
 * and from JSON bytes for sending, through the byte-array constructor and encode, and to and from
 * a Parcel for passing inside the app. The MessageTag value is the type name on the wire.
 * RongHelper registers this class, so received messages of that type are built through the
 * byte-array constructor.
 */
package com.ixrarel.user.business.rong;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * 红包消息：一行文字，由 RSystemMessageProvider 以气泡显示。
 */
@MessageTag(value = "RSystemMsg", flag = 3)
public class RSystemMessage extends MessageContent {

    private String content;//显示的文字
    private String extra;//附加数据（JSON）

    public static final Parcelable.Creator<RSystemMessage> CREATOR = new Parcelable.Creator<RSystemMessage>() {
        @Override
        public RSystemMessage createFromParcel(Parcel source) {
            return new RSystemMessage(source);
        }

        @Override
        public RSystemMessage[] newArray(int size) {
            return new RSystemMessage[size];
        }
    };

    public RSystemMessage() {
    }

    public RSystemMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    /**
     * Missing keys leave their field null; if the bytes are not valid JSON, the exception is
     * logged and both fields stay null.
     */
    public RSystemMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
        } catch (Exception e) {
            Log.v("JSONException", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null content or extra is not written, because JSONObject.put with a null value
            // removes the key; decoding then leaves that field null.
            jsonObj.put("content", getContent());
            jsonObj.put("extra", getExtra());
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (Exception e) {
            Log.v("JSONException", String.valueOf(e.getMessage()));
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 encoding is unsupported, in which case no bytes are returned.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
