/*
 * Stand-in for io.rong.imlib.model.MessageContent of the RongCloud IM SDK (not served by any
 * registry). A content type is a Parcelable with an @MessageTag, encode() to bytes and a public
 * byte[] constructor that decodes them; the in-process message store sends a message by encoding
 * it and gives the receiving side the decoded copy. The sender's UserInfo attached to a message
 * travels with it as "user" {"id","name","portrait"}.
 */
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;

    public abstract byte[] encode();

    @Override
    public int describeContents() {
        return 0;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The attached sender as {"id","name","portrait"}, or null when none is attached.
     */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getUserId());
            json.putOpt("name", userInfo.getName());
            if (userInfo.getPortraitUri() != null) {
                json.put("portrait", userInfo.getPortraitUri().toString());
            }
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    /** The sender a decoded message carries ("user"), or null when it carries none. */
    public UserInfo parseJsonToUserInfo(JSONObject json) {
        String id = json == null ? null : json.optString("id", null);
        if (id == null) {
            return null;
        }
        String portrait = json.optString("portrait", null);
        return new UserInfo(id, json.optString("name", null), portrait == null ? null : Uri.parse(portrait));
    }
}
