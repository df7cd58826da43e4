/*
 * Stand-in for io.rong.imkit.model.UIConversation of the RongCloud IM kit (not served by any
 * registry): one row of the conversation list, made from a kept conversation, its latest message's
 * summary and the user info known for its target.
 */
package io.rong.imkit.model;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class UIConversation {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderId;
    private final String title;
    private final Uri iconUrl;
    private final Spannable content;
    private final long time;
    private int unReadMessageCount;

    /** summary: the latest message as the list shows it; info: the target's user info, if known. */
    public static UIConversation obtain(Conversation conversation, CharSequence summary, UserInfo info) {
        return new UIConversation(conversation, summary, info);
    }

    private UIConversation(Conversation conversation, CharSequence summary, UserInfo info) {
        conversationType = conversation.getConversationType();
        targetId = conversation.getTargetId();
        senderId = conversation.getSenderUserId();
        title = info != null && info.getName() != null ? info.getName() : conversation.getTargetId();
        iconUrl = info == null ? null : info.getPortraitUri();
        content = new SpannableString(summary == null ? "" : summary);
        time = conversation.getSentTime();
        unReadMessageCount = conversation.getUnreadMessageCount();
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    /** The sender of the latest message. */
    public String getConversationSenderId() {
        return senderId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public Spannable getConversationContent() {
        return content;
    }

    public long getUIConversationTime() {
        return time;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int count) {
        unReadMessageCount = count;
    }
}
