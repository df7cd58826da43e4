/*
 * Stand-in for io.rong.imlib.IRongCallback of the RongCloud IM SDK (not served by any registry):
 * the result callbacks of sending messages and of the RTC room signalling in IMLibRTCClient.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.RTCUser;

import java.util.List;
import java.util.Map;

public interface IRongCallback {

    interface ISendMessageCallback {
        /** The message has its id and is kept, before it goes out. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    interface ISendMediaMessageCallback extends ISendMessageCallback {
        void onProgress(Message message, int progress);

        void onCanceled(Message message);
    }

    interface IRtcIODataCallback {
        void onSuccess(Map<String, String> data);

        void onError(RongIMClient.ErrorCode errorCode);
    }

    interface IRTCDataCallback {
        void onSuccess(List<RTCUser> users);

        void onError(RongIMClient.ErrorCode errorCode);
    }

    interface IRTCJoinRoomCallbackEx<T> {
        void onSuccess(List<RTCUser> users, T data);

        void onError(RongIMClient.ErrorCode errorCode);
    }
}
