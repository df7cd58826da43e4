/*
 * Rebuilds the local user's media publication after the RTC connection recovers. exchangeRemoteSDP
 * renegotiates SDP over the PubSubClient connection and gets back the server's resource list.
 * publishResourcesIfChanged compares that list with the local user's streams, then either
 * republishes (unpublish all, then publish anew), sends a publish notice, or reports success
 * straight away. The engine keeps a snapshot of previously published streams. diffResourceStatus
 * and modifyResources compare the current streams against that snapshot by list equality and
 * state, and the snapshot is refreshed only after a successful update or when no state change is
 * found. exchangeSdpAndSyncUsers and publishResourcesAfterRejoin each run the exchange first and
 * chain their follow-up step in the success callback.
 */
package cn.rongcloud.rtc.proxy;

import android.text.TextUtils;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.ErrorCallback;
import cn.rongcloud.rtc.callback.ResourceCallback;
import cn.rongcloud.rtc.media.connection.MediaExchangeCallback;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.pubsub.PubSubClient;
import cn.rongcloud.rtc.media.RCRTCAVOutputStream;
import cn.rongcloud.rtc.media.RCRTCCapture;
import cn.rongcloud.rtc.room.RtcRoom;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;
import cn.rongcloud.rtc.utils.ResourceTools;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.RTCStatusDate;
import io.rong.imlib.model.RTCUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 断线重连工具
 */
public class ReConnectTool {

    /**
     * 修改资源，状态发生改变的资源
     */
    public static void modifyResources() {
        List<MediaResourceInfo> resourceList                 = new ArrayList<>();//所有资源列表
        List<RCRTCAVOutputStream>   oldLocalAvStreams             = RongRTCEngine.getInstance().getOldLocalAvStreams();
        List<MediaResourceInfo> modifyList                   = new ArrayList<>();//发生了改变的资源列表
        // Without a snapshot or a local user, nothing is compared or sent.
        if (oldLocalAvStreams == null || RongRTCEngine.getInstance().getLocalUser() == null) return;
        List<RCRTCAVOutputStream> localAvStreams = RongRTCEngine.getInstance().getLocalUser().getStreams();
        if (localAvStreams == null) return;
        for (RCRTCAVOutputStream localAvStream : localAvStreams) {
            // Matching relies on RCRTCAVOutputStream equality; streams absent from the snapshot
            // are skipped and appear in neither list.
            int index = oldLocalAvStreams.indexOf(localAvStream);
            if (index >= 0) {
                RCRTCAVOutputStream oldLocalAvStream = oldLocalAvStreams.get(index);
                MediaResourceInfo mediaResourceInfo = new MediaResourceInfo(localAvStream);
                // Example: with snapshot streams A and B and current streams A and B where only
                // B's state differs, resourceList ends with two entries and modifyList with one
                // (B).
                if (localAvStream.getState() != oldLocalAvStream.getState()) {//通过 state 状态来判断本地发布的资源是否发生了改变
                    modifyList.add(mediaResourceInfo);
                }
                // Every matched stream goes into resourceList, changed or not, so the server
                // receives the full set together with the changed subset.
                resourceList.add(mediaResourceInfo);
            }
        }
        FinLog.i("ReConnectTool", "modifyResourceList size :" + modifyList.size());
        // When nothing changed no request is made, and the snapshot is left as it was.
        if (modifyList.size() > 0) {
            PubSubClient.getInstance().setRtcUserData(resourceList, modifyList, new ResourceCallback() {
                @Override
                public void onSuccess() {
                    FinLog.d("ReConnectTool", "Reconnection modifyResource. success ");
                    if (RongRTCEngine.getInstance().getLocalUser() != null) {
                        // The snapshot is refreshed only on success, so a failed update still
                        // shows up as a difference on the next comparison.
                        RongRTCEngine.getInstance().setOldLocalAvStreams(RongRTCEngine.getInstance().getLocalUser().getStreams());
                    }
                }

                @Override
                public void onFailed(RTCErrorCode errorCode) {
                    FinLog.e("ReConnectTool", "Reconnection modifyResource. errorCode = " + errorCode.getValue());
                }
            });
        }
    }

    /**
     * 同步服务端的用户信息，同步到本地
     */
    public static void syncRemoteUsers() {
        // Without a room or a non-empty room id, the method does nothing.
        RtcRoom room = RongRTCEngine.getInstance().getRoom();
        if (room == null) {
            return;
        }
        final String roomId = room.getRoomId();
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        IMLibRTCClient.getInstance().getRTCUserData(roomId, 1,
                new IRongCallback.IRTCDataCallback() {
                    @Override
                    public void onSuccess(List<RTCUser> rtcUsers) {
                        FinLog.v("ReConnectTool", "Reconnection. getRTCUserData->onSuccess. rtcUsers :" + rtcUsers.size());
                        // Applies the result to the room id captured when the request was made.
                        RongRTCEngine.getInstance().updateRemoteUsers(roomId, rtcUsers);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        FinLog.e("ReConnectTool", "Reconnection. getRTCUserData->onError :" + errorCode);
                    }
                });
    }

    /**
     * 判定是否要发布资源
     */
    public static boolean shouldReconnect() {
        // Reconnection is enabled by default when the engine has no config; otherwise the config
        // decides.
        boolean shouldReconnect = true;
        if (RongRTCEngine.getInstance().getConfig() != null) {
            shouldReconnect = RongRTCEngine.getInstance().getConfig().isReconnectEnabled();
        }
        return shouldReconnect;
    }

    /**
     * 交换 sdp 和 同步用户信息
     */
    public static void exchangeSdpAndSyncUsers() {
        //远端 sdp 交换
        exchangeRemoteSDP(false, new ErrorCallback() {

            @Override
            public void onUiSuccess() {
                FinLog.v("ReConnectTool", "exchangeRemoteSDPAndSyncUserData. onSuccess.");
                // Remote users are synced only after the SDP exchange succeeds; on failure they
                // are not refreshed.
                syncRemoteUsers();
            }

            @Override
            public void onUiFailed(RTCErrorCode errorCode) {
                FinLog.v("ReConnectTool", "exchangeRemoteSDPAndSyncUserData. onUiFailed  errorCode:" + errorCode);
            }
        });
    }

    /**
     * 对比本地资源和之前的资源，返回需要处理的差异标记；房间或本地用户为空时返回 null
     */
    public static List<String> diffResourceStatus() {
        // Returns null when there is no room or local user, otherwise a list that may be empty.
        List<String> needFlagList = null;
        RtcRoom room            = RongRTCEngine.getInstance().getRoom();
        if (room == null || room.getLocalUser() == null) {
            return needFlagList;
        }
        // Reports the start of the comparison under the DIFFDATA tag.
        ReportUtil.libStatus(ReportUtil.TAG.DIFFDATA, "desc", "diff data begin");
        List<RCRTCAVOutputStream> oldLocalAvStreams = RongRTCEngine.getInstance().getOldLocalAvStreams();//旧的列表
        List<RCRTCAVOutputStream> localAvStreams    = room.getLocalUser().getStreams();//新的列表
        // localAvStreams 与 oldLocalAvStreams 的长度不等，就是发生了改变
        FinLog.i("ReConnectTool", "localAvStreams size ：" + localAvStreams.size() + ",  oldLocalAvStreams :" + oldLocalAvStreams.size());
        // Each flag is added at most once, because every add is guarded by a contains check.
        needFlagList = new ArrayList<>();
        //需要 unPublish
        if (localAvStreams.size() < oldLocalAvStreams.size() && !needFlagList.contains("need_unPublish")) {
            needFlagList.add("need_unPublish");
        }
        //需要publish
        if (localAvStreams.size() > oldLocalAvStreams.size() && !needFlagList.contains("need_Publish")) {
            needFlagList.add("need_Publish");
        }
        // Example: with snapshot [A, B] and current [A*, C], where A* equals A but has a different
        // state, the sizes match and add no flag. C is not found and adds need_Publish, and A*
        // adds need_modify_Resource, giving [need_Publish, need_modify_Resource].
        for (RCRTCAVOutputStream localAvStream : localAvStreams) {
            int index = oldLocalAvStreams.indexOf(localAvStream);
            if (index < 0) {//小于 0 表示以前没有该资源
                if (!needFlagList.contains("need_Publish")) {
                    needFlagList.add("need_Publish");
                }
            } else {//对比 state 状态是否一致
                RCRTCAVOutputStream oldLocalAvStream = oldLocalAvStreams.get(index);
                if (localAvStream.getState() != oldLocalAvStream.getState() && !needFlagList.contains("need_modify_Resource")) {
                    needFlagList.add("need_modify_Resource");
                }
            }
        }
        // Every resulting flag is logged at error level.
        if (needFlagList.size() > 0) {
            for (int i = 0; i < needFlagList.size(); i++) {
                FinLog.e("ReConnectTool", "resource status difference : " + needFlagList.get(i));
            }
        }
        return needFlagList;
    }

    /**
     * 重新加入房间之后，publish 本地资源
     */
    public static void publishResourcesAfterRejoin() {
        // Passes publish=true, so after a successful exchange the resources are either republished
        // or announced through sendPublishResourceMessage.
        exchangeRemoteSDP(true, new ErrorCallback() {

            @Override
            public void onUiSuccess() {
                FinLog.v("ReConnectTool", "Publish resources after rejoining the room. onUiSuccess");
                List<String> needFlags = diffResourceStatus();
                // Only need_modify_Resource triggers a server update here; need_Publish and
                // need_unPublish fall through to the snapshot refresh.
                if (needFlags != null && needFlags.contains("need_modify_Resource")) {//资源的 state 状态变化，通知服务器用户信息变化
                    modifyResources();
                } else {
                    if (RongRTCEngine.getInstance().getLocalUser() != null) {
                        // Treats the current streams as the published baseline for the next
                        // comparison.
                        RongRTCEngine.getInstance().setOldLocalAvStreams(RongRTCEngine.getInstance().getLocalUser().getStreams());
                    }
                }
            }

            @Override
            public void onUiFailed(RTCErrorCode errorCode) {
                FinLog.e("ReConnectTool", "Publish resources after rejoining the room. onUiFailed :" + errorCode);
            }
        });
    }

    /**
     * 交换远端 sdp，成功后按需发布资源
     */
    public static void exchangeRemoteSDP(final boolean publish, final ErrorCallback callback) {
        FinLog.i("ReConnectTool", "Whether to publish resources :" + publish);
        // Without a connection the method returns without invoking callback, so none of the
        // chained follow-up steps run.
        if (PubSubClient.getInstance().getConnection() == null) {
            FinLog.e("ReConnectTool", "mediaServerHasChanged . exchangeRemoteSDP. RongRTCConnectionClien is empty.");
            return;
        }

        // 交换 sdp
        PubSubClient.getInstance().getConnection().exchangeRemoteSdp(true, new MediaExchangeCallback() {
            @Override
            public void onSuccess(List<MediaResourceInfo> newResourceList, Object o) {
                FinLog.v("ReConnectTool", "mediaServerHasChanged . exchangeRemoteSDP. onSuccess.");
                // Hands the server-assigned resource list on to the URI comparison, together with
                // the publish flag and the caller's callback.
                publishResourcesIfChanged(publish, newResourceList, callback);
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                FinLog.e("ReConnectTool", "mediaServerHasChanged . exchangeRemoteSDP. errorCode :" + errorCode.getValue());
                // Exchange failures go straight to the caller's callback; no publish step is
                // attempted.
                callback.onFailed(errorCode);
            }
        });
    }

    /**
     * Serializes each resource's JSON object into one JSON array string. A null list gives an
     * empty string and an empty list gives "[]".
     */
    private static String toJsonString(List<MediaResourceInfo> mediaResourceInfo) {
        String totalContent = "";
        if (mediaResourceInfo != null) {
            JSONArray array = new JSONArray();
            for (MediaResourceInfo resourceInfo : mediaResourceInfo) {
                array.put(resourceInfo.getJsonObject());
            }
            totalContent = array.toString();
        }
        return totalContent;
    }

    /**
     * 给房间内的其他人发送资源发布通知
     *
     * @param newResourceList 新的资源列表
     */
    private static void sendPublishResourceMessage(final List<MediaResourceInfo> newResourceList,
                                                   final ErrorCallback callback) {
        // The JSON is built before updateLocalResources runs, so the mute states that call writes
        // reach the PublishResource URIs built below but not this string.
        String totalContent = toJsonString(newResourceList);
        FinLog.d("ReConnectTool", "sendpublishResourceMessage()-> publish : " + totalContent);
        // Local streams are updated even when the room check below fails; in that case no message
        // is sent and callback is not invoked.
        updateLocalResources(newResourceList);
        if (RongRTCEngine.getInstance().getRoom() == null) {
            FinLog.e("ReConnectTool", "sendpublishResourceMessage error: RongRTCRoom is null !");
            return;
        }

        RTCStatusDate[] totalContentData = new RTCStatusDate[1];//所有资源
        RTCStatusDate[] resourceData     = new RTCStatusDate[1];  //本地发布的资源

        // The "uris" entry carries the full resource JSON, while the PublishResource entry carries
        // the URI form of the same list.
        totalContentData[0] = ResourceTools.getStatusDate("uris", totalContent);
        resourceData[0] = ResourceTools.getStatusDate("RCRTC:PublishResource",
                ResourceTools.getURIS(newResourceList, true, ""));

        // A single call stores both the total-content data under RCRTC:TotalContentResources and
        // the publish notice.
        IMLibRTCClient.getInstance().rtcSetUserResource(RongRTCEngine.getInstance().getRoom().getRoomId(),
                totalContentData
                , "RCRTC:TotalContentResources"
                , resourceData
                , new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        FinLog.i("ReConnectTool", "sendpublishResourceMessage.onSuccess");
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        FinLog.i("ReConnectTool", "sendpublishResourceMessage.errorCode : " + errorCode.getValue());
                        if (callback != null) {
                            // The IM error code is mapped to an RTCErrorCode by its numeric value.
                            callback.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
                        }
                    }
                });
    }

    /**
     * 对比现在发布的资源和 服务器新的 MediaServer 分配的资源有没有发生改变
     */
    private static void publishResourcesIfChanged(boolean publish, List<MediaResourceInfo> newResourceList,
                                                  ErrorCallback callback) {
        // With no room, local user or local streams, the method returns without invoking callback.
        if (RongRTCEngine.getInstance().getRoom() == null || RongRTCEngine.getInstance().getRoom().getLocalUser() == null) {
            return;
        }
        List<RCRTCAVOutputStream> localResources = RongRTCEngine.getInstance().getRoom().getLocalUser().getStreams();
        if (localResources == null) {
            return;
        }
        boolean needUnpublish = false;
        //对比现在发布的资源和 服务器新的 MediaServer 分配的资源有没有发生改变
        for (MediaResourceInfo resource : newResourceList) {
            for (RCRTCAVOutputStream avOutputStream : localResources) {
                String mediaResourceUri      = resource.getUri();
                String localMediaResourceUri = avOutputStream.getUri();
                if (avOutputStream.getMediaType() == resource.getType()//流类型相同   Audio  Video
                        && TextUtils.equals(avOutputStream.getTag(), resource.getTag())//tag 相同
                        && !mediaResourceUri.equals(localMediaResourceUri)
                        ) {//mediaUrl 不一致
                    // Example: a local video stream tagged RongCloudRTC with URI X, against a
                    // server video resource with the same tag and URI Y, sets this flag.
                    needUnpublish = true;
                    FinLog.e("ReConnectTool", "mediaResourceUri      : " + mediaResourceUri);
                    FinLog.e("ReConnectTool", "localMediaResourceUri : " + localMediaResourceUri);
                    break;
                }
            }
            if (needUnpublish) {
                break;
            }
        }
        FinLog.i("ReConnectTool", "need unpublish : " + needUnpublish);
        if (needUnpublish) {//如果资源 uri 发生变化,就需要重新发布资源
            // On a republish failure, the caller's callback is told through onFailed.
            republish(newResourceList, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    FinLog.e("ReConnectTool", "republish.onSuccess");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    FinLog.e("ReConnectTool", "republish.onError :" + errorCode.getValue());
                    if (callback != null) {
                        callback.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
                    }
                }
            });
        } else {
            // With URIs unchanged, publish=true announces the resources, while publish=false
            // reports success at once.
            if (publish) {//重新发布资源
                sendPublishResourceMessage(newResourceList, callback);
            } else {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }
    }

    /**
     * Unpublishes every currently published local stream and publishes the server's new list, both
     * in one request.
     */
    private static void republish(List<MediaResourceInfo> newResourceList, RongIMClient.OperationCallback callback) {
        FinLog.d("ReConnectTool", "republish");
        RtcRoom room = RongRTCEngine.getInstance().getRoom();
        // If the room, local user or stream list is missing, it logs which one is absent and
        // returns without invoking callback.
        if (room == null || RongRTCEngine.getInstance().getLocalUser() == null || RongRTCEngine.getInstance().getLocalUser().getStreams() == null) {
            FinLog.e("ReConnectTool", "republish->RongRTCRoom : " + (RongRTCEngine.getInstance().getRoom() == null)
                    + " , LocalUser :" + (RongRTCEngine.getInstance().getLocalUser() == null)
                    + " , LocalAVStreams :" + (RongRTCEngine.getInstance().getLocalUser() == null
                    || RongRTCEngine.getInstance().getLocalUser().getStreams() == null));
            return;
        }
        // Wraps each current local stream so its URI can be listed in the unpublish entry.
        List<MediaResourceInfo> unpublishResources = new ArrayList<>();
        for (RCRTCAVOutputStream resource : RongRTCEngine.getInstance().getLocalUser().getStreams()) {
            unpublishResources.add(new MediaResourceInfo(resource));//之前发布的所有资源
        }

        String newTotalContentDataString = toJsonString(newResourceList);//发布所有资源

        FinLog.d("ReConnectTool", "republish->totalContent: " + newTotalContentDataString);

        RTCStatusDate[] totalContents = new RTCStatusDate[1];
        // Index 0 holds the unpublish entry and index 1 the publish entry; both are sent together.
        RTCStatusDate[] resources     = new RTCStatusDate[2];//取消 发布之前所有的资源  +重新发布资源

        totalContents[0] = ResourceTools.getStatusDate("uris", newTotalContentDataString);//重新发布所有资源
        //unpublish
        resources[0] = ResourceTools.getStatusDate("RCRTC:UnpublishResource", ResourceTools.getURIS(unpublishResources, true, ""));
        // From here on the local streams hold the server's stream ids and URIs, which the publish
        // entry below reflects.
        updateLocalResources(newResourceList);
        //publish
        resources[1] = ResourceTools.getStatusDate("RCRTC:PublishResource",
                ResourceTools.getURIS(newResourceList, true, ""));
        //发布资源
        IMLibRTCClient.getInstance().rtcSetUserResource(RongRTCEngine.getInstance().getRoom().getRoomId(),
                totalContents
                , "RCRTC:TotalContentResources"
                , resources
                , callback);
    }

    /**
     * 修改之前本地发布的资源属性
     */
    private static void updateLocalResources(List<MediaResourceInfo> newResourceList) {
        // For each server resource, every local stream with the same media type and tag takes on
        // the server's stream id, type and URI.
        for (MediaResourceInfo mediaResourceInfo : newResourceList) {
            // Checked on each pass; if the local user or its streams are missing, the remaining
            // resources are left unprocessed.
            if (RongRTCEngine.getInstance().getLocalUser() == null || RongRTCEngine.getInstance().getLocalUser().getStreams() == null) {
                return;
            }
            List<RCRTCAVOutputStream> avStreamList = RongRTCEngine.getInstance().getLocalUser().getStreams();
            for (RCRTCAVOutputStream avOutputStream : avStreamList) {
                if (mediaResourceInfo.getType() == avOutputStream.getMediaType()
                        && mediaResourceInfo.getTag().equals(avOutputStream.getTag())
                        ) {
                    avOutputStream.setStreamId(mediaResourceInfo.getStreamId());
                    avOutputStream.setMediaType(mediaResourceInfo.getType());
                    avOutputStream.setUri(mediaResourceInfo.getUri());
                    //同步资源的状态
                    if (mediaResourceInfo.getType().equals(RCRTCMediaType.VIDEO)) {
                        if (TextUtils.equals(mediaResourceInfo.getTag(), "RongCloudRTC")) {
                            if (RCRTCCapture.getInstance().isCameraMuted()) {
                                // Both the server info and the local stream are set, so anything
                                // built later from newResourceList carries the same state.
                                mediaResourceInfo.setRCRTCResourceState(RCRTCResourceState.DISABLED);
                                avOutputStream.setResourceState(RCRTCResourceState.DISABLED);
                            } else {
                                mediaResourceInfo.setRCRTCResourceState(RCRTCResourceState.NORMAL);
                                avOutputStream.setResourceState(RCRTCResourceState.NORMAL);
                            }
                        }

                    }
                    if (mediaResourceInfo.getType().equals(RCRTCMediaType.AUDIO)) {
                        // Audio state follows the microphone mute for any tag: DISABLED when
                        // muted, otherwise NORMAL.
                        if (RCRTCCapture.getInstance().isMicrophoneMuted()) {
                            mediaResourceInfo.setRCRTCResourceState(RCRTCResourceState.DISABLED);
                            avOutputStream.setResourceState(RCRTCResourceState.DISABLED);
                        } else {
                            mediaResourceInfo.setRCRTCResourceState(RCRTCResourceState.NORMAL);
                            avOutputStream.setResourceState(RCRTCResourceState.NORMAL);
                        }

                    }
                }
            }
        }
    }
}
