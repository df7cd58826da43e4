/*
 * Carries one notice's title, content, time, extra data, type and target route, and can post
 * itself as a system notification. Tapping that notification opens SchemeFilterActivity with the
 * target route as intent data. The class is Parcelable, with writeToParcel and the Parcel
 * constructor moving the same fields in the same order. Title and content default to the app name,
 * read through BaseApp.getApp() at construction, so the application object must be available
 * before any instance is created, parceled or not.
 */
package com.norravex.entity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norravex.R;
import com.norravex.base.activity.SchemeFilterActivity;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.BuildVersionUtils;
import com.yuki.library.timeselector.utils.TextUtil;

public class NoticeEntity implements Parcelable {
    /**
     * id : 1
     * title : 标题编号：42547183546189236573451
     * content : 通知内容通知内容通知内容通知内容通知内容内容......
     * time : 1520679500040
     * extra : EXTRA:额外信息的Json数据
     */

    private int id;
    private String title = BaseApp.getApp().getString(R.string.app_name);
    private String content = BaseApp.getApp().getString(R.string.app_name);
    private long time;
    private String extra;
    private String type;

    // 跳转的target Url
    private String targetUrl;
    // 分页展示用的url
    private String url;

    // 是否首次加载数据 分页使用
    private int firstCount;
    // 翻页数量设置 分页使用
    private int dataCount;

    public String getContent() {
        return content;
    }

    public int getDataCount() {
        return dataCount;
    }

    public String getExtra() {
        return extra;
    }

    public int getFirstCount() {
        return firstCount;
    }

    public int getId() {
        return id;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        // Returns "" whenever TextUtil.isEmpty reports the type empty, so callers comparing types
        // need no null check.
        if (TextUtil.isEmpty(type)) {
            return "";
        }
        return type;
    }

    public String getUrl() {
        return url;
    }

    public NoticeEntity() {
    }

    /**
     * 进行消息等通知操作
     */
    public void notifyMsg() {
        // The notification is built only when the service lookup returns a manager; otherwise the
        // call does nothing.
        NotificationManager notificationManager = (NotificationManager) BaseApp.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        // android 8.0 引入了一个新的限制，您的应用程序的所有通知都必须分配给一个“渠道”。
        if (null != notificationManager) {
            Notification.Builder mainNotification = new Notification.Builder(BaseApp.getApp());
            if (BuildVersionUtils.hasO()) {
                NotificationChannel notificationChannel;
                // On Android 8.0 and later the channel id is the app name string and the channel's
                // visible name is this notice's title. The builder is pointed at the same id,
                // because on those versions a notification needs a channel to be shown.
                notificationChannel = new NotificationChannel(BaseApp.getApp().getString(R.string.app_name),
                        getTitle(), NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
                mainNotification.setChannelId(String.valueOf(BaseApp.getApp().getString(R.string.app_name)));
            }
            mainNotification.setSmallIcon(R.mipmap.doctor_lunch_icon);
            mainNotification.setContentTitle(getTitle());
            mainNotification.setContentText(getContent());
            // Auto-cancel removes the notification once it is tapped; DEFAULT_ALL turns on the
            // default sound, vibration and lights.
            mainNotification.setAutoCancel(true);
            mainNotification.setDefaults(Notification.DEFAULT_ALL);
            Intent intent = new Intent(BaseApp.getApp(), SchemeFilterActivity.class);
            // When no target route is set, BaseApp.isUserApp picks one of two home routes, and
            // that route is stored in targetUrl, so the notice keeps it after this call. The route
            // becomes the intent data that SchemeFilterActivity receives.
            if (TextUtils.isEmpty(getTargetUrl())) {
                if (BaseApp.isUserApp()) {
                    setTargetUrl("/user/home");
                } else {
                    setTargetUrl("/doctor/home");
                }
            }
            if (!TextUtils.isEmpty(getTargetUrl())) {
                intent.setData(Uri.parse(getTargetUrl()));
            }
            // The notice id serves as both the PendingIntent request code and the notification id.
            // Posting two notices with id 5 therefore replaces the first on screen, and
            // FLAG_CANCEL_CURRENT cancels a matching earlier PendingIntent so the new intent data
            // is used.
            PendingIntent pendingIntent = PendingIntent.getActivity(BaseApp.getApp(),
                    getId(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
            mainNotification.setContentIntent(pendingIntent);
            notificationManager.notify(getId(), mainNotification.build());
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "NoticeEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", time=" + time +
                ", extra='" + extra + '\'' +
                ", type='" + type + '\'' +
                ", targetUrl='" + targetUrl + '\'' +
                ", url='" + url + '\'' +
                ", firstCount=" + firstCount +
                ", dataCount=" + dataCount +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field; changing one side
        // without the other shifts every later value.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeLong(this.time);
        dest.writeString(this.extra);
        dest.writeString(this.type);
        dest.writeString(this.targetUrl);
        dest.writeString(this.url);
        dest.writeInt(this.firstCount);
        dest.writeInt(this.dataCount);
    }

    protected NoticeEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.time = in.readLong();
        this.extra = in.readString();
        this.type = in.readString();
        this.targetUrl = in.readString();
        this.url = in.readString();
        this.firstCount = in.readInt();
        this.dataCount = in.readInt();
    }

    /**
     * Rebuilds NoticeEntity objects from a Parcel through the protected constructor; newArray only
     * allocates an array of the requested size.
     */
    public static final Parcelable.Creator<NoticeEntity> CREATOR = new Parcelable.Creator<NoticeEntity>() {
        @Override
        public NoticeEntity createFromParcel(Parcel source) {
            return new NoticeEntity(source);
        }

        @Override
        public NoticeEntity[] newArray(int size) {
            return new NoticeEntity[size];
        }
    };
}
