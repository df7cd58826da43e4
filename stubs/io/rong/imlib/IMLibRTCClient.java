/*
 * Stand-in for io.rong.imlib.IMLibRTCClient of the RongCloud IM SDK (not served by any registry):
 * the RTC room signalling that rides on the IM connection. With no server, rooms live in this
 * process: the signed-in user joins and leaves them, sets its data entries (such as "uris") and
 * state there, and room attributes (type 1) and user attributes (type 2) are kept per room and
 * read back. Everything needs the IM connection; the media itself is not carried.
 */
package io.rong.imlib;

import io.rong.imlib.model.RTCStatusDate;
import io.rong.imlib.model.RTCUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IMLibRTCClient {
    private static final int ROOM_ATTRIBUTES = 1;

    private static final class Room {
        final Map<String, Map<String, String>> userData = new LinkedHashMap<>();
        final Map<String, String> userStates = new HashMap<>();
        final Map<String, String> roomAttributes = new HashMap<>();
        final Map<String, Map<String, String>> userAttributes = new HashMap<>();
    }

    private static final IMLibRTCClient INSTANCE = new IMLibRTCClient();
    private final Map<String, Room> rooms = new HashMap<>();

    public static IMLibRTCClient getInstance() {
        return INSTANCE;
    }

    /** The signed-in user joins (or rejoins, keeping its data); data carries no media server info. */
    public void joinRTCRoomAndGetData(String roomId, int roomType, int mediaType,
                                      IRongCallback.IRTCJoinRoomCallbackEx<String[]> callback) {
        String userId = connectedUser();
        if (userId == null) {
            callback.onError(RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        List<RTCUser> users;
        synchronized (this) {
            Room room = rooms.get(roomId);
            if (room == null) {
                room = new Room();
                rooms.put(roomId, room);
            }
            if (!room.userData.containsKey(userId)) {
                room.userData.put(userId, new HashMap<String, String>());
            }
            users = users(room);
        }
        callback.onSuccess(users, new String[0]);
    }

    public void exitRTCRoom(String roomId, RongIMClient.OperationCallback callback) {
        String userId = connectedUser();
        synchronized (this) {
            Room room = rooms.get(roomId);
            if (room != null && userId != null) {
                room.userData.remove(userId);
                room.userStates.remove(userId);
                room.userAttributes.remove(userId);
                if (room.userData.isEmpty()) {
                    rooms.remove(roomId);
                }
            }
        }
        succeed(callback, userId);
    }

    public void getRTCUserData(String roomId, int order, IRongCallback.IRTCDataCallback callback) {
        if (connectedUser() == null) {
            callback.onError(RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        List<RTCUser> users;
        synchronized (this) {
            Room room = rooms.get(roomId);
            users = room == null ? new ArrayList<RTCUser>() : users(room);
        }
        callback.onSuccess(users);
    }

    /**
     * Stores the entries of userData as the signed-in user's data in the room; messageData is the
     * notice the other members would get, which no one else here receives.
     */
    public void rtcSetUserResource(String roomId, RTCStatusDate[] userData, String objectName,
                                   RTCStatusDate[] messageData, RongIMClient.OperationCallback callback) {
        String userId = connectedUser();
        Map<String, String> data = userId == null ? null : memberData(roomId, userId);
        if (data != null && userData != null) {
            synchronized (this) {
                for (RTCStatusDate entry : userData) {
                    if (entry != null && entry.getKey() != null) {
                        data.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        succeed(callback, data == null ? null : userId);
    }

    public void setRTCUserState(String roomId, String state, RongIMClient.OperationCallback callback) {
        String userId = connectedUser();
        boolean member = userId != null && memberData(roomId, userId) != null;
        if (member) {
            synchronized (this) {
                rooms.get(roomId).userStates.put(userId, state);
            }
        }
        succeed(callback, member ? userId : null);
    }

    public void sendRTCPing(String roomId, RongIMClient.OperationCallback callback) {
        String userId = connectedUser();
        succeed(callback, userId != null && memberData(roomId, userId) != null ? userId : null);
    }

    /** type 1 sets a room attribute, 2 an attribute of the signed-in user. */
    public void rtcPutOuterDatum(String roomId, int type, String key, String value, String objectName, String content,
                                 RongIMClient.OperationCallback callback) {
        Map<String, String> attributes = attributes(roomId, type);
        if (attributes != null) {
            synchronized (this) {
                attributes.put(key, value);
            }
        }
        succeed(callback, attributes == null ? null : "");
    }

    /** Removes the given keys, or all attributes when keys is null. */
    public void rtcDeleteOuterData(String roomId, int type, String[] keys, String objectName, String content,
                                   RongIMClient.OperationCallback callback) {
        Map<String, String> attributes = attributes(roomId, type);
        if (attributes != null) {
            synchronized (this) {
                if (keys == null) {
                    attributes.clear();
                } else {
                    for (String key : keys) {
                        attributes.remove(key);
                    }
                }
            }
        }
        succeed(callback, attributes == null ? null : "");
    }

    /** The given keys that are set, or all attributes when keys is null. */
    public void rtcGetOuterData(String roomId, int type, String[] keys, IRongCallback.IRtcIODataCallback callback) {
        Map<String, String> attributes = attributes(roomId, type);
        if (attributes == null) {
            callback.onError(RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        Map<String, String> result = new HashMap<>();
        synchronized (this) {
            if (keys == null) {
                result.putAll(attributes);
            } else {
                for (String key : keys) {
                    if (attributes.containsKey(key)) {
                        result.put(key, attributes.get(key));
                    }
                }
            }
        }
        callback.onSuccess(result);
    }

    /** The call service of the connection: the in-process engine while signed in, else null. */
    public String getVoIPInfo() {
        String userId = connectedUser();
        return userId == null ? null : "{\"engine\":\"in-process\",\"userId\":\"" + userId + "\"}";
    }

    private String connectedUser() {
        RongIMClient client = RongIMClient.getInstance();
        return client.getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                ? client.getCurrentUserId() : null;
    }

    private synchronized Map<String, String> memberData(String roomId, String userId) {
        Room room = rooms.get(roomId);
        return room == null ? null : room.userData.get(userId);
    }

    /** The attribute map the type names, or null when the signed-in user is not in the room. */
    private synchronized Map<String, String> attributes(String roomId, int type) {
        String userId = connectedUser();
        Room room = rooms.get(roomId);
        if (userId == null || room == null || !room.userData.containsKey(userId)) {
            return null;
        }
        if (type == ROOM_ATTRIBUTES) {
            return room.roomAttributes;
        }
        Map<String, String> mine = room.userAttributes.get(userId);
        if (mine == null) {
            mine = new HashMap<>();
            room.userAttributes.put(userId, mine);
        }
        return mine;
    }

    private static List<RTCUser> users(Room room) {
        List<RTCUser> users = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> entry : room.userData.entrySet()) {
            users.add(new RTCUser(entry.getKey(), entry.getValue()));
        }
        return users;
    }

    /** Reports success when done is non-null, else that the user is not connected or not in the room. */
    private static void succeed(RongIMClient.OperationCallback callback, String done) {
        if (callback == null) {
            return;
        }
        if (done != null) {
            callback.onSuccess();
        } else {
            callback.onError(RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID);
        }
    }
}
