/*
 * Holds one live session's identifiers and a list of CDN push URLs, and sends mix-layout and CDN
 * changes to the media server as POST requests to host plus "/server/mcu/config".
 * addPublishStreamUrl and removePublishStreamUrl both go through updatePublishStreamUrl. It edits
 * the local list first, serializes the whole list as an RCRTCMixConfig and posts it, then undoes
 * the local edit if the request fails. setMixConfig serializes the caller's config and sends it
 * through the same postMixConfig path. The push-URL list is the only mutable state, and it travels
 * through a Parcel together with the four string fields.
 */
package cn.rongcloud.rtc.stream;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.media.MediaManager;
import cn.rongcloud.rtc.media.http.HttpClient;
import cn.rongcloud.rtc.media.http.Request;
import cn.rongcloud.rtc.room.RtcRoom;
import cn.rongcloud.rtc.user.BaseUser;
import cn.rongcloud.rtc.utils.ReportUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveInfo implements Parcelable, RCRTCLiveInfo {

    private final String roomId;
    private final String liveUrl;
    private final String userId;
    /**
     * CopyOnWriteArrayList, so the loop that builds push URLs and the array snapshots work on a
     * stable copy while HTTP callbacks add or remove entries; adds are refused once it holds 5
     * entries, and duplicates are not rejected.
     */
    private CopyOnWriteArrayList<String> publishStreamUrls;
    private final String host;

    public LiveInfo(String roomId, String liveUrl, String userId, String host) {
        this.roomId = roomId;
        this.liveUrl = liveUrl;
        this.userId = userId;
        this.host = host;
        this.publishStreamUrls = new CopyOnWriteArrayList<>();

    }

    /**
     * Reads fields in the same order writeToParcel writes them (roomId, liveUrl, userId, host,
     * then the URL list); changing one order without the other assigns values to the wrong fields.
     */
    protected LiveInfo(Parcel in) {
        roomId = in.readString();
        liveUrl = in.readString();
        userId = in.readString();
        host = in.readString();
        publishStreamUrls = new CopyOnWriteArrayList<>();
        // The list must exist before readStringList, because that method fills an existing list
        // rather than creating one.
        in.readStringList(this.publishStreamUrls);
    }

    /**
     * 对目标host添加流推送地址
     */
    @Override
    public void addPublishStreamUrl(String url, IRCRTCResultDataCallback<String[]> resultCallback) {
        // The callback receives the current URL array on both success and failure, so callers
        // always see the list as it stands after the attempt.
        updatePublishStreamUrl(url, true, resultCallback);
    }

    @Override
    public String getLiveUrl() {
        return this.liveUrl;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void removePublishStreamUrl(String url, IRCRTCResultDataCallback<String[]> resultCallback) {
        // Removing a URL that is not in the list reports success at once and sends no request.
        updatePublishStreamUrl(url, false, resultCallback);
    }

    /**
     * 设置混音布局
     */
    @Override
    public void setMixConfig(RCRTCMixConfig mixConfig, IRCRTCResultCallback resultCallback) {

        // Every validation failure reports through ReportUtil, fails the callback with
        // ParameterError and returns before any request is built.
        if (mixConfig == null ) {
            ReportUtil.appError(ReportUtil.TAG.SETMIXCONFIG, 2, "code|desc", RTCErrorCode.RongRTCCodeParameterError.getValue(), "mixConfig or rtcRoom or rtcRoom.getSessionId() is Null");
            if (resultCallback != null)
                resultCallback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            return;
        }

        if(TextUtils.isEmpty(mixConfig.getHostUserId()) || mixConfig.getMediaConfig() == null){
            ReportUtil.appError(ReportUtil.TAG.SETMIXCONFIG, 2, "code|desc", RTCErrorCode.RongRTCCodeParameterError.getValue(), "MixConfig Parameter Error");
            if (resultCallback != null)
                resultCallback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            return;
        }

        // The whole config is serialized with Gson, so the request body carries every field of
        // mixConfig as JSON.
        String configUrl = new Gson().toJson(mixConfig);
        ReportUtil.appTask(ReportUtil.TAG.SETMIXCONFIG, "roomId|configUrl|config", roomId, host, configUrl);
        // The response body is ignored; success only means the POST completed.
        postMixConfig(ReportUtil.TAG.SETMIXCONFIG, configUrl, new IRCRTCResultDataCallback() {
            @Override
            public void onFailed(RTCErrorCode errorCode) {
                if (resultCallback != null)
                    resultCallback.onFailed(errorCode);
            }

            @Override
            public void onSuccess(Object data) {
                if (resultCallback != null)
                    resultCallback.onSuccess();
            }

        });

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must stay in step with the Parcel constructor's read order.
        parcel.writeString(this.roomId);
        parcel.writeString(this.liveUrl);
        parcel.writeString(this.userId);
        parcel.writeString(this.host);
        parcel.writeStringList(this.publishStreamUrls);
    }

    /**
     * Android uses this creator to rebuild LiveInfo from a Parcel; newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<LiveInfo> CREATOR = new Parcelable.Creator<LiveInfo>() {

        @Override
        public LiveInfo createFromParcel(Parcel parcel) {
            return new LiveInfo(parcel);
        }

        @Override
        public LiveInfo[] newArray(int i) {
            return new LiveInfo[i];
        }

    };

    protected String buildBaseUrl() {
        if (!TextUtils.isEmpty(host) && !host.startsWith("http")) {
            return "http://" + host;
        } else {
            return host;
        }
    }

    /**
     * Returns a fresh array copy, so callers cannot change the internal list through it.
     */
    public String[] getPublishStreamUrls() {
        String[] retArray = new String[publishStreamUrls.size()];
        return publishStreamUrls.toArray(retArray);
    }

    /**
     * Edits the list optimistically, then posts the full list; add and remove share the
     * validation, the reporting tag and the undo on failure.
     */
    private void updatePublishStreamUrl(String url, boolean bIsAdd, IRCRTCResultDataCallback<String[]> resultCallback) {

        // route picks the ReportUtil tag used for every report made during this call.
        ReportUtil.TAG route;
        if (bIsAdd)
            route = ReportUtil.TAG.ADDPUBLISHSTREAMURL;
        else
            route = ReportUtil.TAG.REMOVEPUBLISHSTREAMURL;

        // An empty or null URL fails with ParameterError before any state changes.
        if (TextUtils.isEmpty(url)) {
            ReportUtil.appError(route, 2, "code|desc", RTCErrorCode.RongRTCCodeParameterError.getValue(), "PubStreamUrl is Null");
            if (resultCallback != null)
                resultCallback.onFailed(getPublishStreamUrls(), RTCErrorCode.RongRTCCodeParameterError);
            return;
        }
        ReportUtil.appTask(route, "url", url);

        if (bIsAdd) {
            // With 5 URLs already stored, a sixth add fails with CDNCountReachToLimit and the
            // callback gets the unchanged five; there is no duplicate check, so one URL can take
            // two slots.
            if (publishStreamUrls.size() >= 5) {
                ReportUtil.appError(route, RTCErrorCode.RongRTCCodeCDNCountReachToLimit);
                if (resultCallback != null)
                    resultCallback.onFailed(getPublishStreamUrls(), RTCErrorCode.RongRTCCodeCDNCountReachToLimit);
                return;
            }
            // Added before the request so the posted list already includes it.
            publishStreamUrls.add(url);
        } else {
            if (!publishStreamUrls.contains(url)) {
                ReportUtil.appRes(route,
                        "code|desc", 0, "removePublishStreamUrl Success");

                if (resultCallback != null)
                    resultCallback.onSuccess(getPublishStreamUrls());
                return;
            }
            // remove(Object) drops only the first matching entry when the URL appears more than
            // once.
            publishStreamUrls.remove(url);
        }

        // The server receives the complete current list, not just the change; for example, after
        // adding B to [A] the body lists both A and B.
        ArrayList<RCRTCMixConfig.MediaConfig.CDNPushUrl> pushUrls = new ArrayList<>(publishStreamUrls.size());
        for (String cpushUrl : publishStreamUrls) {

            pushUrls.add(new RCRTCMixConfig.MediaConfig.CDNPushUrl(cpushUrl));

        }
        RCRTCMixConfig mixConfig = new RCRTCMixConfig(pushUrls);
        String configUrl = new Gson().toJson(mixConfig);
        ReportUtil.appStatus(route, "cdnConfig", configUrl);
        postMixConfig(route, configUrl, new IRCRTCResultDataCallback() {
            @Override
            public void onSuccess(Object data) {
                ReportUtil.appRes(route,
                        "code|desc", 0, route.getTag() + " Success");
                if (resultCallback != null)
                    resultCallback.onSuccess(getPublishStreamUrls());
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {

                // 请求失败，回滚本地列表
                if (bIsAdd) {
                    publishStreamUrls.remove(url);
                } else {
                    publishStreamUrls.add(url);
                }
                ReportUtil.appError(route, errorCode);
                if (resultCallback != null)
                    resultCallback.onFailed(getPublishStreamUrls(), errorCode);
            }
        });

    }

    /**
     * Shared POST path that checks, in order, the token, a current room with a non-empty room tag,
     * and a local user; the first missing item fails the callback with its error and nothing is
     * sent.
     */
    private void postMixConfig(final ReportUtil.TAG route, final String contentUrl, final IRCRTCResultDataCallback callback) {

        if (TextUtils.isEmpty(MediaManager.getInstance().getToken())) {
            ReportUtil.appError(route, RTCErrorCode.RongRTCCodeRTCTokenIsNull);
            if (callback != null)
                callback.onFailed(RTCErrorCode.RongRTCCodeRTCTokenIsNull);
            return;
        }

        final RtcRoom rtcRoom = RongRTCEngine.getInstance().getRoom();
        if (rtcRoom == null || TextUtils.isEmpty(rtcRoom.getRoomTag())) {
            ReportUtil.appError(route, 2, "code|desc", RTCErrorCode.RongRTCCodeParameterError.getValue(), "mixConfig or rtcRoom or rtcRoom.getSessionId() is Null");
            if (callback != null)
                callback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            return;
        }

        final BaseUser localUser = rtcRoom.getLocalUser();
        if (localUser == null) {
            ReportUtil.appError(route, 2, "code|desc", RTCErrorCode.RongRTCCodeParameterError.getValue(), "localUser is Null");
            if (callback != null)
                callback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            return;
        }
        // Headers carry the room id, local user id, app key, the room tag as SessionId, and the
        // token; the body is the JSON string passed in.
        Request request = new Request.Builder()
                .url(buildBaseUrl() + "/server/mcu/config")
                .method("POST")
                .addHeader("RoomId", getRoomId())
                .addHeader("UserId", localUser.getUserId())
                .addHeader("AppKey", RongRTCEngine.getInstance().getAppKey())
                .addHeader("SessionId", rtcRoom.getRoomTag())
                .addHeader("Token", MediaManager.getInstance().getToken())
                .body(contentUrl)
                .build();

        HttpClient.getDefault().request(request, new HttpClient.ResultCallback() {
            @Override
            public void onResponse(String data) {
                ReportUtil.appRes(route, roomId);
                if (callback != null)
                    callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code) {
                // The HTTP failure code is converted with RTCErrorCode.valueOf before it reaches
                // the callback.
                ReportUtil.appError(ReportUtil.TAG.SETMIXCONFIG, "code|desc", code, "HttpRequest Failed");
                if (callback != null)
                    callback.onFailed(RTCErrorCode.valueOf(code));
            }
        });
    }

}
