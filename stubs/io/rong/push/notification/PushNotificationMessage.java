/*
 * Stand-in for io.rong.push.notification.PushNotificationMessage of the RongCloud push SDK (not
 * served by any registry): a push notification's title, text and app data, passed in intents.
 */
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The SDK's class also carries the conversation type, target id, sender and push id, but this stub
 * has fields only for title, content and data.
 */
public class PushNotificationMessage implements Parcelable {
    private String pushTitle;
    private String pushContent;
    private String pushData;

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            PushNotificationMessage message = new PushNotificationMessage();
            message.pushTitle = in.readString();
            message.pushContent = in.readString();
            message.pushData = in.readString();
            return message;
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(pushTitle);
        out.writeString(pushContent);
        out.writeString(pushData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getPushData() {
        return pushData;
    }

    public void setPushData(String pushData) {
        this.pushData = pushData;
    }
}
