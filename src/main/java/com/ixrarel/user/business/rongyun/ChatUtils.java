/*
 * Sends Rong IM messages into a private conversation whose target id is the order id. One method
 * packs patient card fields into a custom PatientDetailMessage and the other sends plain text.
 * Both report success or failure through the callback they are given.
 */
package com.ixrarel.user.business.rongyun;

import com.ixrarel.user.business.rong.PatientDetailMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ChatUtils {

    /**
     * 发送患者资料卡
     *
     * @param orderId
     * @param name
     * @param dieaseDetail
     * @param reportType
     * @param reportDetail
     * @param imgLists
     * @param memberId
     * @param callBack
     */
    public static void sendPatientMsg(String orderId, String name, String dieaseDetail,String reportType, String reportDetail,String imgLists, long memberId, IRongCallback.ISendMessageCallback callBack) {

        // The order id is not stored in the card itself; it is used only as the conversation
        // target below.
        PatientDetailMessage patientDetailMessage = new PatientDetailMessage();
        patientDetailMessage.setMemberId(memberId);
        patientDetailMessage.setName(name);
        patientDetailMessage.setDieaseDetail(dieaseDetail);
        patientDetailMessage.setReportType(reportType);
        patientDetailMessage.setReportDetail(reportDetail);
        patientDetailMessage.setImgLists(imgLists);
        // The order id is the private conversation's target id, so the card goes to the user whose
        // Rong id equals that string.
        Message message = Message.obtain(orderId, Conversation.ConversationType.PRIVATE, patientDetailMessage);
        // The two string arguments are the push content and push data that Rong IM attaches to the
        // message; the text message below sends both empty.
        RongIM.getInstance().sendMessage(message, "自定义消息", "", callBack);
    }

    /**
     * 发送文本消息
     *
     * @param orderId
     * @param content
     * @param callBack
     */
    public static void sendTextMessage(String orderId, String content, IRongCallback.ISendMessageCallback callBack) {
        TextMessage textMessage = TextMessage.obtain(content);
        Message message = Message.obtain(orderId, Conversation.ConversationType.PRIVATE, textMessage);
        RongIM.getInstance().sendMessage(message, "", "", callBack);
    }
}
