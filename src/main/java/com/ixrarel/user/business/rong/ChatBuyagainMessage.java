/*
 * Defines a custom chat message holding a title, body text, button label and integer type code,
 * and converts it between three forms: UTF-8 JSON bytes for sending and storing, a Parcel for
 * passing inside the app, and plain fields. encode writes the JSON keys that the byte-array
 * constructor reads back by name. writeToParcel writes the fields in the exact order the Parcel
 * constructor reads them. ChatBuyagainProvider draws the message and acts on its type code.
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
 * The tag value is the type name carried on the wire, so both sender and receiver must register
 * this exact string for incoming data to decode into this class.
 */
@MessageTag(value = "BugagainMsg", flag = 3)
public class ChatBuyagainMessage extends MessageContent {
    String title;
    String content;
    String btn;
    /**
     * Only the value 1215 has an effect: in ChatBuyagainProvider the button then posts a
     * NotifyEvent with code 1215.
     */
    int contenttype;//1215---点击try again

    public static Parcelable.Creator<ChatBuyagainMessage> getCREATOR() {
        return CREATOR;
    }

    /**
     * Rebuilds instances through the Parcel constructor, so the reads there must stay in the same
     * order as writeToParcel.
     */
    public static final Parcelable.Creator<ChatBuyagainMessage> CREATOR = new Parcelable.Creator<ChatBuyagainMessage>() {
        @Override
        public ChatBuyagainMessage createFromParcel(Parcel source) {
            return new ChatBuyagainMessage(source);
        }

        @Override
        public ChatBuyagainMessage[] newArray(int size) {
            return new ChatBuyagainMessage[size];
        }
    };

    @Override
    public byte[] encode() {
        // Android's JSONObject.put removes the key when given null, so a null title, content or
        // btn is absent from the output and stays null after decoding; contenttype is always
        // written, even when it is 0.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("title", getTitle());
            jsonObj.put("content", getContent());
            jsonObj.put("btn", getBtn());
            jsonObj.put("contenttype", getContenttype());
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (Exception e) {
            // A failing put is only logged, and keys put before it are still encoded.
            Log.v("JSONException", e.getMessage());
        }

        try {
            // UTF-8 is a charset the platform always provides, so the null return below is not
            // expected in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getBtn() {
        return btn;
    }

    public String getContent() {
        return content;
    }

    public int getContenttype() {
        return contenttype;
    }

    public String getTitle() {
        return title;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContenttype(int contenttype) {
        this.contenttype = contenttype;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, btn);
        // The int overload writes this last slot, so the Parcel constructor must read it with
        // readIntFromParcel.
        ParcelUtils.writeToParcel(dest, contenttype);
    }

    public ChatBuyagainMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Each has check leaves a missing field at its default: null for the strings, 0 for
            // contenttype. For example, {"title":"Hi"} yields title "Hi", content null, btn null
            // and contenttype 0.
            if (jsonObj.has("title")) {
                setTitle(jsonObj.optString("title"));
            }
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("btn")) {
                setBtn(jsonObj.optString("btn"));
            }
            if (jsonObj.has("contenttype")) {
                setContenttype(jsonObj.optInt("contenttype"));
            }
        } catch (Exception e) {
            // Malformed JSON is logged and leaves every field at its default instead of failing
            // construction.
            Log.v("JSONException", e.getMessage());
        }

    }

    public ChatBuyagainMessage(Parcel in) {
        title = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        btn = ParcelUtils.readFromParcel(in);
        contenttype = ParcelUtils.readIntFromParcel(in);
    }


    /**
     * Creates an empty message whose fields stay null and 0 until the setters are called.
     */
    public ChatBuyagainMessage() {
    }

}
