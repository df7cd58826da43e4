/*
 * Holds the state of one room: its id and tag, the local user, the remote users keyed by user id,
 * and an id for this instance. Remote users are added, looked up and removed through the map, and
 * addRemoteMediaTrack2 attaches an incoming track to the matching stream of a remote user. The
 * room attribute methods pass the request to IMLibRTCClient for this roomId. Each one reports the
 * task, result or error through ReportUtil and turns IM error codes into RTCErrorCode for the
 * caller's callback. Event listeners are registered with the engine, and messages go out through
 * RongIMClient as RTC_ROOM conversations.
 */
package cn.rongcloud.rtc.room;

import android.text.TextUtils;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.callback.LiveInfoCallback;
import cn.rongcloud.rtc.callback.ResourceCallback;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.event.RoomEventListener;
import cn.rongcloud.rtc.user.LocalUser;
import cn.rongcloud.rtc.user.RemoteUser;
import cn.rongcloud.rtc.stream.input.VideoInputStream;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;
import cn.rongcloud.rtc.utils.RongRTCSessionManager;
import cn.rongcloud.rtc.utils.UUID22;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;

@Deprecated
public class RtcRoom {

  private  String roomId;
  private  LocalUser localUser;
  private  Map<String,RemoteUser> remoteUsers;
  private String roomTag;
  private String uuid;

  public RtcRoom(String roomId, LocalUser localUser,
      Map<String,RemoteUser> remoteUsers, String roomTag) {
    this.roomId = roomId;
    this.remoteUsers = remoteUsers;
    this.localUser = localUser;
    this.roomTag = roomTag;
    // Each room object gets a new id. This is separate from the value under "RongRTC_uuid" that
    // ensureRoomUuid manages.
    this.uuid = UUID22.getUUID22();
    ensureRoomUuid();
  }

  /**
   * Makes sure the session manager holds a "RongRTC_uuid" value, writing a random UUID with its
   * hyphens changed to '0' only when no value is stored yet. The local variable hides the uuid
   * field, which is not changed here.
   */
  private void ensureRoomUuid(){
    String uuid = RongRTCSessionManager.getInstance().getString("RongRTC_uuid");
    if(TextUtils.isEmpty(uuid)){
      uuid = UUID.randomUUID().toString().replaceAll("-", "0");
      RongRTCSessionManager.getInstance().put("RongRTC_uuid", uuid);
    }
  }

  public String getRoomId() {
    return roomId;
  }

  public Map<String,RemoteUser> getRemoteUsers() {
    return remoteUsers;
  }

  public String getRoomTag() {
    return roomTag;
  }

  public String getUuid() {
    return uuid;
  }

  /**
   * Calls release on every remote user but leaves them all in the map.
   */
  public void releaseRemoteUsers() {
    for (RemoteUser remoteUser : remoteUsers.values()) {
      remoteUser.release();
    }
  }

  public LocalUser getLocalUser() {
    return localUser;
  }

  public RemoteUser removeRemoteUser(String userID) {
    if (remoteUsers == null) {
      return null;
    }
    return remoteUsers.remove(userID);
  }

  public RemoteUser getRemoteUser(String userID) {
    if (remoteUsers != null) {
      return remoteUsers.get(userID);
    }
    return null;
  }

  public void unregisterRoomEvent(RoomEventListener engineEventListener) {
    RongRTCEngine.getInstance().unregisterRoomEventListener(engineEventListener);
  }

  /**
   * The map is created here if absent. A user whose id is already present replaces the earlier
   * entry.
   */
  public void addRemoteUser(RemoteUser remoteUser) {
    if (remoteUsers == null) {
      remoteUsers = new HashMap<>();
    }
    remoteUsers.put(remoteUser.getUserId(), remoteUser);
  }

  /**
   * Only the first stream of that user with the same media type and tag gets the track. If no
   * stream matches, or the user has no streams, nothing happens apart from the log line.
   */
  public void addRemoteMediaTrack2(String userID, String tag, RCRTCMediaType mediaType, MediaStreamTrack track) {
    FinLog.i("RongRTCRoom", "addRemoteMediaTrack() " + mediaType + " userID = " + userID + " ,tag = " + tag);
    RemoteUser remoteUser = remoteUsers.get(userID);
    if (remoteUser == null) {
      FinLog.e("RongRTCRoom", "addRemoteMediaTrack() remoteUser is null");
      return;
    }
    List<VideoInputStream> streams = remoteUser.getStreams();
    if (streams != null && streams.size() > 0) {
      for (VideoInputStream remote : streams) {
        if (mediaType == remote.getMediaType() && remote.getTag().equals(tag)) {
          remote.setTrack3(track);
          break;
        }
      }
    }

  }


  public void setRoomAttribute(String value, String roomAttributeKey,
                               MessageContent message,
                               final ResourceCallback callback) {

    String objName = null;
    String content = null;
    // Without a message, the object name and content are passed on as null. With one, the name
    // comes from the class's MessageTag annotation and the content from the encoded bytes.
    if (message != null) {
      objName = ((MessageTag)message.getClass().getAnnotation(MessageTag.class)).value();
      content = new String(message.encode());
    }

    ReportUtil.appTask(ReportUtil.TAG.setRoomAttributeValue, "value|key|content", value, roomAttributeKey, content==null?"":content);

    RongIMClient.OperationCallback operationCallback = new RongIMClient.OperationCallback() {
      @Override
      public void onSuccess() {
        ReportUtil.appRes(ReportUtil.TAG.setRoomAttributeValue, "roomId|code", roomId, 0);
        callback.onSuccess();
      }

      @Override
      public void onError(RongIMClient.ErrorCode errorCode) {
        ReportUtil.appError(ReportUtil.TAG.setRoomAttributeValue, "code|desc", errorCode.getValue(), errorCode.getMessage());
        callback.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
      }
    };

    // When the caller passes no callback, IMLib gets none either, because the anonymous callback
    // would otherwise call methods on the null callback.
    if (callback == null) {
      operationCallback = null;
    }

    IMLibRTCClient.getInstance().rtcPutOuterDatum(roomId, 1, roomAttributeKey,
            value, objName, content, operationCallback);
  }


  public void deleteRoomAttribute(List<String> keys, MessageContent message, final ResourceCallback callback) {
    String objName = null;
    String content = null;
    if (message != null) {
      objName = ((MessageTag)message.getClass().getAnnotation(MessageTag.class)).value();
      content = new String(message.encode());
    }


    ReportUtil.appTask(ReportUtil.TAG.deleteRoomAttribute, "keys|content", joinKeys(keys), content==null? "" : content);

    // keyArray stays null when keys is null, and that null is what goes to rtcDeleteOuterData.
    String[] keyArray = null;
    if (keys != null) {
      keyArray = new String[keys.size()];
      keys.toArray(keyArray);
    }

    RongIMClient.OperationCallback operationCallback = new RongIMClient.OperationCallback() {
      @Override
      public void onSuccess() {
        ReportUtil.appRes(ReportUtil.TAG.deleteRoomAttribute, roomId);
        callback.onSuccess();
      }

      @Override
      public void onError(RongIMClient.ErrorCode errorCode) {
        ReportUtil.appError(ReportUtil.TAG.deleteRoomAttribute, errorCode.getValue(), errorCode.getMessage());
        callback.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
      }
    };

    if (callback == null) {
      operationCallback = null;
    }
    IMLibRTCClient.getInstance().rtcDeleteOuterData(roomId, 1, keyArray, objName, content, operationCallback);
  }

  /**
   * Returns "" for a null or empty list and a JSON array string otherwise: ["a","b"] becomes
   * "[\"a\",\"b\"]". It is used only for the report text.
   */
  private String joinKeys(List<String> keys) {
    String rtn = "";
    if (keys != null && !keys.isEmpty()) {
      JSONArray array = new JSONArray();
      for (String key : keys) {
        array.put(key);
      }
      rtn = array.toString();
    }
    return rtn;
  }

  /**
   * Sends the keys as an array, or null when keys is null. The map from IMLib goes to
   * callback.onSuccess unchanged, and IM error codes are converted to RTCErrorCode.
   */
  public void getRoomAttributes(List<String> keys, final LiveInfoCallback<Map<String,String>> callback) {
    String[] keyArray = null;
    if (keys != null) {
      keyArray = new String[keys.size()];
      keys.toArray(keyArray);
    }

    ReportUtil.appTask(ReportUtil.TAG.getRoomAttribute, "keys", joinKeys(keys));

    IMLibRTCClient.getInstance().rtcGetOuterData(roomId, 1, keyArray, new IRongCallback.IRtcIODataCallback() {
      @Override
      public void onSuccess(Map<String, String> map) {
        ReportUtil.appRes(ReportUtil.TAG.getRoomAttribute, roomId);
        callback.onSuccess(map);
      }

      @Override
      public void onError(RongIMClient.ErrorCode errorCode) {
        ReportUtil.appError(ReportUtil.TAG.getRoomAttribute, errorCode.getValue(), errorCode.getMessage());
        callback.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
      }
    });
  }

  public void registerRoomEvent(RoomEventListener engineEventListener) {
    RongRTCEngine.getInstance().registerRoomEventListener(engineEventListener);
  }

  /**
   * Sends to targetId as an RTC_ROOM conversation with empty push content and push data. The
   * caller's callback receives the result directly.
   */
  public void sendMessage2(String targetId, MessageContent message, IRongCallback.ISendMessageCallback callback) {
    RongIMClient.getInstance().sendMessage(Conversation.ConversationType.RTC_ROOM, targetId, message,
            "", "", callback);
  }
}
