/*
 * Defines a custom chat message type carrying one text field, message, which RongHelper registers
 * together with its own display template. For sending it round-trips as a JSON object with a
 * message key and optional user info. Inside the app it travels as a single string in a Parcel.
 * The MessageTag value is the type name both sides must share.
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
 * 红包消息：一行文字，由 RongRedPacketMessageProvider 以气泡显示。
 */
@MessageTag(value = "RongRedPacketMsg", flag = 3)
public class RongRedPacketMessage extends MessageContent {

    private String message;//显示的文字

    public static final Parcelable.Creator<RongRedPacketMessage> CREATOR = new Parcelable.Creator<RongRedPacketMessage>() {
        @Override
        public RongRedPacketMessage createFromParcel(Parcel source) {
            return new RongRedPacketMessage(source);
        }

        @Override
        public RongRedPacketMessage[] newArray(int size) {
            return new RongRedPacketMessage[size];
        }
    };

    public RongRedPacketMessage() {
    }

    public RongRedPacketMessage(Parcel in) {
        message = ParcelUtils.readFromParcel(in);
    }

    /**
     * If the bytes are not valid JSON or lack the message key, message stays null and a parse
     * failure leaves only a verbose log line.
     */
    public RongRedPacketMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            if (jsonObj.has("message")) {
                setMessage(jsonObj.optString("message"));
            }
        } catch (Exception e) {
            Log.v("JSONException", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("message", getMessage());
            // Sender info is added only when it is set on the content, under the user key.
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
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one value, matching the single read in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, message);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
