/*
 * Stand-in for io.rong.imlib.RongIMClient of the RongCloud IM SDK (not served by any registry).
 * No messaging server can be had, so this client is the server too, inside the app's process:
 * connect signs a user in by token (a non-empty token succeeds, an empty one is refused), and every
 * user has a mailbox of conversations. A sent message gets an id, times and a status, is kept in
 * the sender's conversation, and reaches the other side of a private or system conversation as a
 * copy decoded from its encoded bytes through the registered content type, kept there as unread.
 * Messages for a user who is not signed in reach the receive listener when that user connects, or,
 * while no listener is set, when one is.
 * History, conversation lists and unread counts come from what is kept. Each change is announced
 * with the local broadcast ACTION_MESSAGES_CHANGED, which the kit's screens listen to.
 */
package io.rong.imlib;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {

    public static final String ACTION_MESSAGES_CHANGED = "io.rong.imlib.action.MESSAGES_CHANGED";

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        RC_NET_CHANNEL_INVALID(30001, "not connected"),
        RC_MSG_RESP_TIMEOUT(30003, "no response"),
        PARAMETER_ERROR(33003, "invalid parameter or unregistered message type");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, NETWORK_UNAVAILABLE
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        /** left: how many received messages are still to come in this batch. */
        boolean onReceived(Message message, int left);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /** onSuccess gets the signed-in user id. */
    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public static abstract class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    /** One conversation in one user's mailbox. */
    private static final class Record {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;

        Record(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private static Context context;
    private static OnReceiveMessageListener receiveMessageListener;
    private static ConnectionStatusListener connectionStatusListener;

    private final Map<String, LinkedHashMap<String, Record>> mailboxes = new HashMap<>();
    private final Map<String, List<Message>> undelivered = new HashMap<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String currentUserId;
    private int nextMessageId = 1;

    static {
        registerMessageType(io.rong.message.TextMessage.class);
        registerMessageType(io.rong.message.ImageMessage.class);
        registerMessageType(io.rong.message.FileMessage.class);
        registerMessageType(io.rong.message.VoiceMessage.class);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    /**
     * The type must carry @MessageTag and a public byte[] constructor, which decodes what encode()
     * wrote.
     */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        try {
            type.getConstructor(byte[].class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(type.getName() + " has no public byte[] constructor", e);
        }
        synchronized (messageTypes) {
            messageTypes.put(tag.value(), type);
        }
    }

    /** Messages that reached the signed-in user while no listener was set reach the new listener. */
    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
        List<Message> waiting;
        synchronized (INSTANCE) {
            waiting = listener == null || INSTANCE.currentUserId == null ? null : INSTANCE.undelivered.remove(INSTANCE.currentUserId);
        }
        INSTANCE.deliverAll(waiting);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /**
     * Signs in the user the token names: the text before its first '@', or the whole token. An
     * empty token is refused through onTokenIncorrect. Messages kept for the user while away then
     * reach the receive listener.
     */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return INSTANCE;
        }
        int at = token.indexOf('@');
        String userId = at > 0 ? token.substring(0, at) : token;
        List<Message> waiting;
        synchronized (INSTANCE) {
            INSTANCE.currentUserId = userId;
            INSTANCE.status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
            waiting = INSTANCE.undelivered.remove(userId);
        }
        INSTANCE.statusChanged();
        if (callback != null) {
            callback.onSuccess(userId);
        }
        INSTANCE.deliverAll(waiting);
        return INSTANCE;
    }

    public void disconnect() {
        synchronized (this) {
            status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        }
        statusChanged();
    }

    /** Disconnects and forgets the signed-in user. */
    public void logout() {
        synchronized (this) {
            status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
            currentUserId = null;
        }
        statusChanged();
        messagesChanged();
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        MessageTag tag = attach(message);
        if (tag == null) {
            if (callback != null) {
                callback.onError(message, ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        if (callback != null) {
            callback.onAttached(message);
        }
        ErrorCode error = transmit(message, tag);
        if (error != null) {
            if (callback != null) {
                callback.onError(message, error);
            }
            return;
        }
        if (callback instanceof IRongCallback.ISendMediaMessageCallback) {
            ((IRongCallback.ISendMediaMessageCallback) callback).onProgress(message, 100);
        }
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /** The image's local file stands for its upload, so progress goes straight to 100. */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, SendImageMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        MessageTag tag = attach(message);
        if (tag == null) {
            if (callback != null) {
                callback.onError(message, ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        if (callback != null) {
            callback.onAttached(message);
        }
        ErrorCode error = transmit(message, tag);
        if (error != null) {
            if (callback != null) {
                callback.onError(message, error);
            }
            return;
        }
        if (callback != null) {
            callback.onProgress(message, 100);
            callback.onSuccess(message);
        }
    }

    /**
     * Keeps a message in the signed-in user's conversation as received from senderUserId, without
     * sending anything; it counts as unread unless its status says read.
     */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      ResultCallback<Message> callback) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        Message message = Message.obtain(targetId, type, content);
        ErrorCode error = null;
        synchronized (this) {
            if (currentUserId == null) {
                error = ErrorCode.RC_NET_CHANNEL_INVALID;
            } else if (tag == null || type == null || targetId == null) {
                error = ErrorCode.PARAMETER_ERROR;
            } else {
                message.setObjectName(tag.value());
                message.setMessageId(nextMessageId++);
                message.setMessageDirection(Message.MessageDirection.RECEIVE);
                message.setSenderUserId(senderUserId);
                message.setSentTime(sentTime);
                message.setReceivedTime(System.currentTimeMillis());
                message.setReceivedStatus(receivedStatus == null ? new Message.ReceivedStatus(0) : receivedStatus);
                Record record = record(currentUserId, type, targetId);
                record.messages.add(message);
                if ((tag.flag() & MessageTag.ISCOUNTED) != 0 && !message.getReceivedStatus().isRead()) {
                    record.unread++;
                }
            }
        }
        if (error != null) {
            if (callback != null) {
                callback.onError(error);
            }
            return;
        }
        messagesChanged();
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /**
     * Up to count kept messages older than oldestMessageId (-1: from the newest), newest first.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            Record record = currentUserId == null ? null : find(currentUserId, type, targetId);
            if (record != null) {
                for (int i = record.messages.size() - 1; i >= 0 && result.size() < count; i--) {
                    Message message = record.messages.get(i);
                    if (oldestMessageId < 0 || message.getMessageId() < oldestMessageId) {
                        result.add(message);
                    }
                }
            }
        }
        callback.onSuccess(result);
    }

    /** The signed-in user's conversations of the given types (all when none), newest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        synchronized (this) {
            LinkedHashMap<String, Record> mailbox = currentUserId == null ? null : mailboxes.get(currentUserId);
            if (mailbox != null) {
                List<Conversation.ConversationType> wanted = Arrays.asList(types);
                for (Record record : mailbox.values()) {
                    if (!wanted.isEmpty() && !wanted.contains(record.type)) {
                        continue;
                    }
                    Message latest = record.messages.isEmpty() ? null : record.messages.get(record.messages.size() - 1);
                    result.add(new Conversation(record.type, record.targetId, record.unread, latest));
                }
            }
        }
        Collections.sort(result, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        callback.onSuccess(result);
    }

    /** Unread messages of the signed-in user in conversations of the given types (all when none). */
    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        int total = 0;
        synchronized (this) {
            LinkedHashMap<String, Record> mailbox = currentUserId == null ? null : mailboxes.get(currentUserId);
            if (mailbox != null) {
                List<Conversation.ConversationType> wanted = Arrays.asList(types);
                for (Record record : mailbox.values()) {
                    if (wanted.isEmpty() || wanted.contains(record.type)) {
                        total += record.unread;
                    }
                }
            }
        }
        callback.onSuccess(total);
    }

    /** Marks a conversation read; the result says whether it had unread messages. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean cleared = false;
        synchronized (this) {
            Record record = currentUserId == null ? null : find(currentUserId, type, targetId);
            if (record != null) {
                for (Message message : record.messages) {
                    if (message.getReceivedStatus() != null) {
                        message.getReceivedStatus().setRead();
                    }
                }
                cleared = record.unread > 0;
                record.unread = 0;
            }
        }
        if (cleared) {
            messagesChanged();
        }
        if (callback != null) {
            callback.onSuccess(cleared);
        }
    }

    /**
     * Gives an outgoing message its id, sender, time and SENDING status and keeps it in the
     * sender's conversation when its type is persisted. Null when it can't be sent at all.
     */
    private MessageTag attach(Message message) {
        MessageContent content = message.getContent();
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        if (tag == null || message.getConversationType() == null || TextUtils.isEmpty(message.getTargetId())) {
            return null;
        }
        synchronized (this) {
            message.setObjectName(tag.value());
            message.setMessageId(nextMessageId++);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSenderUserId(currentUserId);
            message.setSentTime(System.currentTimeMillis());
            message.setSentStatus(Message.SentStatus.SENDING);
            if (currentUserId != null && (tag.flag() & MessageTag.ISPERSISTED) != 0) {
                record(currentUserId, message.getConversationType(), message.getTargetId()).messages.add(message);
            }
        }
        messagesChanged();
        return tag;
    }

    /** Hands the message to its receiver; null on success, else why it failed. */
    private ErrorCode transmit(Message message, MessageTag tag) {
        ErrorCode error = null;
        Message copy = null;
        synchronized (this) {
            Class<? extends MessageContent> type;
            synchronized (messageTypes) {
                type = messageTypes.get(tag.value());
            }
            if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                error = ErrorCode.RC_NET_CHANNEL_INVALID;
            } else if (type == null) {
                error = ErrorCode.PARAMETER_ERROR;
            } else {
                try {
                    Constructor<? extends MessageContent> decoder = type.getConstructor(byte[].class);
                    MessageContent received = decoder.newInstance((Object) message.getContent().encode());
                    copy = receiverCopy(message, received, tag);
                } catch (Exception e) {
                    error = ErrorCode.PARAMETER_ERROR;
                }
            }
            message.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        }
        if (copy != null) {
            deliver(copy, 0);
        }
        messagesChanged();
        return error;
    }

    /**
     * Keeps the receiving side's copy in its mailbox (private and system conversations: the target
     * user, whose conversation is with the sender) and returns it when the receiver is the
     * signed-in user; otherwise it waits for the receiver to connect.
     */
    private Message receiverCopy(Message sent, MessageContent received, MessageTag tag) {
        Conversation.ConversationType type = sent.getConversationType();
        if (type != Conversation.ConversationType.PRIVATE && type != Conversation.ConversationType.SYSTEM) {
            return null;
        }
        String receiverId = sent.getTargetId();
        Message copy = Message.obtain(sent.getSenderUserId(), type, received);
        copy.setObjectName(sent.getObjectName());
        copy.setMessageId(nextMessageId++);
        copy.setMessageDirection(Message.MessageDirection.RECEIVE);
        copy.setSenderUserId(sent.getSenderUserId());
        copy.setSentTime(sent.getSentTime());
        copy.setReceivedTime(System.currentTimeMillis());
        copy.setReceivedStatus(new Message.ReceivedStatus(0));
        if ((tag.flag() & MessageTag.ISPERSISTED) != 0) {
            Record record = record(receiverId, type, sent.getSenderUserId());
            record.messages.add(copy);
            if ((tag.flag() & MessageTag.ISCOUNTED) != 0) {
                record.unread++;
            }
        }
        if (receiverId.equals(currentUserId)) {
            return copy;
        }
        List<Message> waiting = undelivered.get(receiverId);
        if (waiting == null) {
            waiting = new ArrayList<>();
            undelivered.put(receiverId, waiting);
        }
        waiting.add(copy);
        return null;
    }

    private void deliverAll(List<Message> waiting) {
        if (waiting != null) {
            for (int i = 0; i < waiting.size(); i++) {
                deliver(waiting.get(i), waiting.size() - 1 - i);
            }
        }
    }

    /** With no listener set yet, the message waits for one, as for a user who is away. */
    private void deliver(Message message, int left) {
        OnReceiveMessageListener listener = receiveMessageListener;
        if (listener != null) {
            listener.onReceived(message, left);
            return;
        }
        synchronized (this) {
            List<Message> waiting = undelivered.get(currentUserId);
            if (waiting == null) {
                waiting = new ArrayList<>();
                undelivered.put(currentUserId, waiting);
            }
            waiting.add(message);
        }
    }

    private Record record(String ownerId, Conversation.ConversationType type, String targetId) {
        LinkedHashMap<String, Record> mailbox = mailboxes.get(ownerId);
        if (mailbox == null) {
            mailbox = new LinkedHashMap<>();
            mailboxes.put(ownerId, mailbox);
        }
        String key = type.getName() + "/" + targetId;
        Record record = mailbox.get(key);
        if (record == null) {
            record = new Record(type, targetId);
            mailbox.put(key, record);
        }
        return record;
    }

    private Record find(String ownerId, Conversation.ConversationType type, String targetId) {
        LinkedHashMap<String, Record> mailbox = mailboxes.get(ownerId);
        return mailbox == null || type == null ? null : mailbox.get(type.getName() + "/" + targetId);
    }

    private void statusChanged() {
        ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            listener.onChanged(getCurrentConnectionStatus());
        }
    }

    private void messagesChanged() {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_MESSAGES_CHANGED));
        }
    }
}
