/*
 * Inserts locally built custom messages into a private conversation, so they appear as incoming
 * messages from senderUserId in the chat with targetId. Each method fills a message content object
 * with texts, show flags, colours or a content type, then calls RongIM insertIncomingMessage with
 * the current time as the sent time. The callbacks are empty, so the result of an insert is not
 * acted on. insertOnLineMsg and insertNoConnectMsg wait on an RxJava timer first.
 * insertChangeInquirerMsg and insertChatEndMsg delegate to insertEasychangeMsg with fixed text.
 */
package com.ixrarel.user.business.rong;

import com.norravex.kits.network.SchedulersCompat;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.concurrent.TimeUnit;

/**
 * @描述 插入本地自定义消息
 */

public enum RInsertCustomMsgUtils {

    /**
     * The single enum constant is the shared instance; callers reach every method through
     * INSTANCE.
     */
    INSTANCE;

    //向会话窗口插入一条直接显示文本的消息
    public void insertEasyTextMsg(String content, String targetId, String senderUserId) {
        // Every insert here targets a PRIVATE conversation and passes the same received-status
        // flag.
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
        long sentTime = System.currentTimeMillis();
        ChatEasyMessage textMessage = new ChatEasyMessage();
        // Only show1 is set to 1 and only str1 is filled, so the content carries a single text
        // field.
        textMessage.setShow1(1);
        textMessage.setShow2(0);
        textMessage.setShow3(0);
        textMessage.setStr1(content);

        RongIM.getInstance().insertIncomingMessage(conversationType, targetId, senderUserId, receivedStatus, textMessage, sentTime, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

        });
    }

    //向会话窗口插入一条直接显示文本的消息
    public void insertEasychangeMsg(String content, String targetId, String senderUserId) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
        long sentTime = System.currentTimeMillis();
        // Uses the same flags and text as insertEasyTextMsg but builds a ChatTypeChangeMessage,
        // which is the type the two delegating methods below also produce.
        ChatTypeChangeMessage textMessage = new ChatTypeChangeMessage();
        textMessage.setStr1(content);
        textMessage.setShow1(1);
        textMessage.setShow2(0);
        textMessage.setShow3(0);
        RongIM.getInstance().insertIncomingMessage(conversationType, targetId, senderUserId, receivedStatus, textMessage, sentTime, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

        });
    }


    /**
     * Returns at once. The tip is inserted later, from the timer callback about 500 ms after the
     * call, on the schedulers that SchedulersCompat.applyComputationSchedulers supplies.
     */
    public void insertOnLineMsg(String targetId, String senderUserId) {
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(SchedulersCompat.applyComputationSchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
                        // sentTime is read inside the callback, so it reflects the moment after
                        // the delay, not the moment of the call.
                        long sentTime = System.currentTimeMillis();
                        TipsMessageContent textMessage = new TipsMessageContent();
                        textMessage.setShow1(1);//显示文字
                        textMessage.setShow2(1);//显示按钮
                        textMessage.setStr1("医生不在线，");
                        textMessage.setStr2("提醒他上线");
                        // Colours are ARGB ints: color2 gets a fully opaque value and color1 is 0.
                        textMessage.setColor2(0xff14af9c);
                        textMessage.setColor1(0);
                        // 1212 is the content type for this tip; the other inserts set 1213, 1214
                        // and 1215, so each kind of prompt carries its own value.
                        textMessage.setContentype(1212);
                        RongIM.getInstance().insertIncomingMessage(conversationType, targetId, senderUserId, receivedStatus, textMessage, sentTime, new RongIMClient.ResultCallback<Message>() {
                            @Override
                            public void onSuccess(Message message) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }

                        });
                    }
                });
    }

    //向会话窗口插入一条"已结束问诊，在次购买该医生服务"的消息
    public void insertInterrogationEndMsg(String targetId, String senderUserId) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
        long sentTime = System.currentTimeMillis();
        // The title, content and button text are all fixed, so this method needs only the two ids.
        ChatBuyagainMessage textMessage = new ChatBuyagainMessage();
        textMessage.setTitle("本次问诊已结束");
        textMessage.setContent("再次购买该医生服务");
        textMessage.setBtn("查看该医生其他服务");
        textMessage.setContenttype(1215);
        RongIM.getInstance().insertIncomingMessage(conversationType, targetId, senderUserId, receivedStatus, textMessage, sentTime, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

        });
    }

    //向会话窗口插入一条显示切换问诊人的消息
    public void insertChangeInquirerMsg(String InquirerName, String targetId, String senderUserId) {
        // Appends InquirerName to a fixed notice and inserts the result through
        // insertEasychangeMsg.
        insertEasychangeMsg("已切换问诊人，本次问诊人" + InquirerName, targetId, senderUserId);
    }

    //向会话窗口插入一条医生已结束问诊的消息
    public void insertChatEndMsg(String content, String targetId, String senderUserId) {
        // Inserts the fixed notice through insertEasychangeMsg as a ChatTypeChangeMessage.
        insertEasychangeMsg("医生已结束问诊", targetId, senderUserId);
    }

    //向会话窗口插入一条完善健康信息的消息
    public void insertPerfectInfoMsg(String InquirerName, String personfinish, String targetId, String senderUserId, String id) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
        long sentTime = System.currentTimeMillis();
        ChatJumpMessage textMessage = new ChatJumpMessage();
        // InquirerName goes into the prompt and personfinish into the action label. id is stored
        // as the message object, whereas insertNoConnectMsg stores an empty string there.
        textMessage.setContent("为利于医生准确判断请完善您的(" + InquirerName + ")健康信息");
        textMessage.setTodo("去完善(目前完善" + personfinish + "）");
        textMessage.setObj(id);
        textMessage.setContentype(1213);
        RongIM.getInstance().insertIncomingMessage(conversationType, targetId, senderUserId, receivedStatus, textMessage, sentTime, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    //插入一条服务次数提示消息
    public void insertInterrogationStartTcMsg(String des, String orderdec, String targetId, String senderUserId) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
        long sentTime = System.currentTimeMillis();
        ChatTypeChangeMessage textMessage = new ChatTypeChangeMessage();
        // All three show flags are on here: str1 holds orderdec, str2 holds des and str3 a fixed
        // suffix. color2 gets an opaque ARGB value, while color1 keeps its default.
        textMessage.setStr1(orderdec);
        textMessage.setStr2(des);
        textMessage.setStr3("次服务");
        textMessage.setShow1(1);
        textMessage.setShow2(1);
        textMessage.setShow3(1);
        textMessage.setColor2(0xfff9a400);
        RongIM.getInstance().insertIncomingMessage(conversationType, targetId, senderUserId, receivedStatus, textMessage, sentTime, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

        });
    }
    //插入一条医生未接通消息
    public void insertNoConnectMsg(String targetId, String senderUserId) {
        // The 2500 ms delay means this prompt lands about 2.5 s after the call. Its content type
        // 1214 separates it from the health-info prompt, which uses 1213 with the same
        // ChatJumpMessage class.
        Observable.timer(2500, TimeUnit.MILLISECONDS)
                .compose(SchedulersCompat.applyComputationSchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
                        long sentTime = System.currentTimeMillis();
                        ChatJumpMessage textMessage = new ChatJumpMessage();
                        textMessage.setContent("语音/视频未接通\n您可预约医生问诊时间");
                        textMessage.setTodo("立即预约");
                        textMessage.setObj("");
                        textMessage.setContentype(1214);
                        RongIM.getInstance().insertIncomingMessage(conversationType, targetId, senderUserId, receivedStatus, textMessage, sentTime, new RongIMClient.ResultCallback<Message>() {
                            @Override
                            public void onSuccess(Message message) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }
                });
    }
}
