/*
 * Receives Rong IM messages and turns the JSON payload in their extras into local state changes
 * and EventBus events. onReceived hands each message to MainWorker, and
 * setOnReceiveMessageListener then reads the extra of a text or RSystemMessage, maps it to a
 * NoticeEntity and branches on its type. Depending on the type, a branch reloads the member
 * config, updates preferences or the local order and measurement tables, or posts an event whose
 * chat or general variant is picked by Constant.isStack. After that branch, every parsed notice
 * refreshes its notification, and typed notices are also reparsed as DoctorScanInfo and passed
 * through a second type switch. Image messages are checked only for a coupon notice.
 */
package com.ixrarel.user.business.rongyun;

import android.text.TextUtils;
import android.util.Log;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.UserMemberConfig;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.NoticeEntity;
import com.norravex.event.NotifyEvent;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.MainWorker;
import com.norravex.kits.utils.PreferencesUtil;
import com.ixrarel.user.bean.DoctorScanInfo;
import com.ixrarel.user.bean.MessageTypeBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.rong.RSystemMessage;
import com.ixrarel.user.db.Order;
import com.ixrarel.user.db.OrderDaoUtils;
import com.ixrarel.user.event.RedPackage;
import com.ixrarel.user.greendao.DBHelper;
import com.ixrarel.user.greendao.MeasureMSgEntity;
import com.ixrarel.user.utils.Constant;
import com.yuki.library.timeselector.utils.TextUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state of its own, so all work happens in the static handler.
 */
public class UserOnReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
    @Override
    public boolean onReceived(final Message message, int i) {
      // Posting through MainWorker defers the handler, so onReceived returns false without waiting
      // for any parsing, database or event work.
      MainWorker.post(() ->setOnReceiveMessageListener(message));
        return false;
    }


    /**
     * Only text, RSystemMessage and image content are handled; any other message kind passes
     * through with no effect.
     */
    private static void setOnReceiveMessageListener(Message message){
        Log.e("MessageListener","执行到这儿了  "+message.getContent());

        if(message.getContent() instanceof TextMessage||message.getContent() instanceof RSystemMessage) {

            // Both start empty and are then filled from whichever of the two content types
            // arrived; extra can still end up null when the message carries none.
            String extra ="";
            String content = "";
            if(message.getContent() instanceof TextMessage) {
                extra = ((TextMessage) message.getContent()).getExtra();
                content = ((TextMessage) message.getContent()).getContent();
            }else if(message.getContent() instanceof RSystemMessage){

                extra = ((RSystemMessage)message.getContent()).getExtra();
                content = ((RSystemMessage) message.getContent()).getContent();
            }

            // A null extra means there is no notice payload, so nothing happens for this message,
            // not even the notification refresh.
            if(extra != null){

                NoticeEntity entity = null;
                try {
                    // Gson maps the extra JSON onto NoticeEntity; a malformed extra throws into
                    // the catch below with entity still null, and the handler then returns early.
                    entity=BaseApp.mGson.fromJson(extra, NoticeEntity.class);
                    if(!TextUtils.isEmpty(entity.getType())) {
                        // These three notice types only reload the member config; no event is
                        // posted for them here.
                        if(entity.getType().equals("type_is_set_health_home_manager")||entity.getType().equals("type_is_remove_health_home_manager")||entity.getType().equals("type_apply_withdrawals")){

                            UserMemberConfig.init();
                        } else if(entity.getType().equals("measure_report_analyse")){


                            // Unread measurement-report counter, kept in preferences under a key
                            // per logged-in user id; -1 is treated as no count yet.
                            int msgCount = PreferencesUtil.getInt(BaseApp.getApp(), "receive_measure_msg"+ UserInfoConfig.instance().getId());
                            if(msgCount == -1){
                                msgCount = 0;
                            }

                            // The notice's own extra holds the order id, which keys the local
                            // measurement-message table.
                            List<MeasureMSgEntity> list = DBHelper.getInstance().getListEntity(entity.getExtra());
                            // First report for an order bumps the counter (for example 2 becomes
                            // 3), inserts a row with count 1 and posts the event; a repeat report
                            // only resets the stored row to count 1 and undeleted, leaving the
                            // counter alone and posting nothing.
                            if(list==null||list.size() ==0){
                                PreferencesUtil.putInt(BaseApp.getApp(), "receive_measure_msg"+ UserInfoConfig.instance().getId(), msgCount +1);
                                MeasureMSgEntity msgEntity = new MeasureMSgEntity();
                                msgEntity.setCount(1);
                                msgEntity.setOrderId(entity.getExtra());
                                msgEntity.setIsDelete(false);
                                DBHelper.getInstance().insert(msgEntity);
                                EventBusUtils.post(UserInfoEvent.RECEIVE_MEASURE_MSG);
                            }else {
                                MeasureMSgEntity msgEntity = list.get(0);
                                msgEntity.setIsDelete(false);
                                msgEntity.setCount(1);
                                DBHelper.getInstance().updata(msgEntity);
                            }


                        } else if(entity.getType().equals("type_is_order")){


                            // Order notices store nothing; they only ask for an order refresh and
                            // signal an ended-order message.
                            EventBusUtils.post(new NotifyEvent(NotifyEvent.REFRESH_ORDER, null));
                            EventBusUtils.post(UserInfoEvent.RECEIVE_END_ORDER_MSG);


                        }else if(entity.getType().equals("prescription_review_success_to_user")||entity.getType().equals("prescription_drug_send_success")||entity.getType().equals("prescription_drug_pay")){
                            // substring drops the first and last character, so an extra of length
                            // 10 keeps characters 1 to 8, and that inner text must be a JSON
                            // object; an extra shorter than 2 characters makes substring throw,
                            // and both failures land in the catch below.
                            String key = entity.getExtra().substring(1,entity.getExtra().length()-1);
                            JSONObject kk = new JSONObject(key);

                            // getLong and getInt throw JSONException when a key is missing, which
                            // aborts the branch before any database change.
                            long prescriptionId = kk.getLong("prescriptionId");
                            int status = kk.getInt("status");

                            Log.e("extra","status "+status);
                            // Upsert keyed by prescriptionId: an existing local order gets the new
                            // status, otherwise a new order for the current user is inserted with
                            // status and state both set to the received value.
                            OrderDaoUtils orderDaoUtils = new OrderDaoUtils(BaseApp.getApp());
                            if(orderDaoUtils.selectOrder(prescriptionId)!= null){
                                orderDaoUtils.upDateOrder(prescriptionId, status);
                            }else {
                                Order order= new Order();
                                order.userId= UserInfoConfig.instance().getUserInfo().id;
                                order.businessId=prescriptionId;
                                order.status=status;
                                order.state=status;
                                orderDaoUtils.insertOrder(order);
                            }
                            // Posted after the write, so anything reacting to it can read the
                            // order table with the new status already stored.
                            EventBusUtils.post(UserInfoEvent.SLECT_PRESCRIPTION);
                        }else if(entity.getType().equals("user_apply_prescription")){
                            // Same one-character strip as above, but here an empty inner string is
                            // skipped instead of being handed to JSONObject.
                            String key = entity.getExtra().substring(1,entity.getExtra().length()-1);
                            if(!TextUtils.isEmpty(key)) {
                                JSONObject kk = new JSONObject(key);

                                long doctorId = kk.getLong("doctorId");
                                long orderId = kk.getLong("orderId");
                                long memberId = kk.getLong("memberId");

                                // Only 1 marks the request as ended; any other value is stored as
                                // not ended.
                                int isEnd = kk.getInt("isEnd");
                                MessageTypeBean messageTypeBean =  new MessageTypeBean(doctorId,orderId,memberId,key);
                                messageTypeBean.setEnd(isEnd == 1);
                                Log.e("isStack","isStack"+Constant.isStack);
                                // isStack equal to 1 selects the chat-screen variant of the event
                                // and anything else the general one; the end-session,
                                // doctor-request-end and end-service branches make the same
                                // choice.
                                if(Constant.isStack == 1) {
                                    EventBusUtils.post(UserInfoEvent.CHAT_USER_APPLY_PRESCRIPTION.setData(messageTypeBean));
                                }else {
                                    EventBusUtils.post(UserInfoEvent.USER_APPLY_PRESCRIPTION.setData(messageTypeBean));
                                }

                            }
                        } else if(entity.getType().equals("end_session")){
                            String key = entity.getExtra().substring(1,entity.getExtra().length()-1);
                            if(!TextUtils.isEmpty(key)) {
                                JSONObject kk = new JSONObject(key);

                                long doctorId = kk.getLong("doctorId");
                                long orderId = kk.getLong("orderId");
                                String taskId = kk.getString("taskId");
                                MessageTypeBean messageTypeBean =  new MessageTypeBean(doctorId,orderId,taskId);
                                if(Constant.isStack == 1) {
                                    EventBusUtils.post(UserInfoEvent.CHAT_END_SESSION.setData(messageTypeBean));
                                    // Both variants post the order refresh right after the session
                                    // event.
                                    EventBusUtils.post(new NotifyEvent(NotifyEvent.REFRESH_ORDER, null));
                                }else {
                                    EventBusUtils.post(UserInfoEvent.END_SESSION.setData(messageTypeBean));
                                    EventBusUtils.post(new NotifyEvent(NotifyEvent.REFRESH_ORDER, null));
                                }

                            }
                        }else if(entity.getType().equals("doctorRequestEnd")){
                            String key = entity.getExtra().substring(1,entity.getExtra().length()-1);
                            if(!TextUtils.isEmpty(key)) {
                                JSONObject kk = new JSONObject(key);

                                long doctorId = kk.getLong("doctorId");
                                long orderId = kk.getLong("orderId");

                                MessageTypeBean messageTypeBean =  new MessageTypeBean(doctorId,orderId);
                                Log.e("isStack",""+Constant.isStack);
                                if(Constant.isStack == 1) {
                                    EventBusUtils.post(UserInfoEvent.CHAT_DOCTORREQUESTEND.setData(messageTypeBean));

                                }else {
                                    EventBusUtils.post(UserInfoEvent.DOCTORREQUESTEND.setData(messageTypeBean));
                                }

                            }
                        } else if(entity.getType().equals("user_type_is_order_end_service")){
                            String key = entity.getExtra().substring(1,entity.getExtra().length()-1);
                            if(!TextUtils.isEmpty(key)) {
                                JSONObject kk = new JSONObject(key);

                                long doctorId = kk.getLong("doctorId");
                                String userRyId = kk.getString("userRyId");
                                String doctorRyId = kk.getString("doctorRyId");
                                int remainingCount = kk.getInt("remainingCount");
                                int serviceType = kk.getInt("serviceType");
                                int orderId = kk.getInt("orderId");
                                // Filled field by field from the parsed payload instead of through
                                // a constructor as in the branches above.
                                MessageTypeBean messageTypeBean =  new MessageTypeBean();
                                messageTypeBean.setUserRyId(userRyId);
                                messageTypeBean.setDoctorRyId(doctorRyId);
                                messageTypeBean.setRemainingCount(remainingCount);
                                messageTypeBean.setServiceType(serviceType);
                                messageTypeBean.setDoctorId(doctorId);
                                messageTypeBean.setOrderId(orderId);
                                if(Constant.isStack == 1) {

                                    // Here the order refresh is posted before the end-service
                                    // event, the reverse of the end_session branch.
                                    EventBusUtils.post(new NotifyEvent(NotifyEvent.REFRESH_ORDER, null));
                                    EventBusUtils.post(UserInfoEvent.CHAT_USER_TYPE_IS_ORDER_END_SERVICE.setData(messageTypeBean));


                                }else {

                                    EventBusUtils.post(new NotifyEvent(NotifyEvent.REFRESH_ORDER, null));
                                    EventBusUtils.post(UserInfoEvent.USER_TYPE_IS_ORDER_END_SERVICE.setData(messageTypeBean));
                                }

                            }
                        }else if(entity.getType().equals("buy_single_notify_user")){
                            String key = entity.getExtra().substring(1,entity.getExtra().length()-1);
                            if(!TextUtils.isEmpty(key)) {
                                JSONObject kk = new JSONObject(key);
                                MessageTypeBean messageTypeBean =  new MessageTypeBean();
                                // Only the stripped JSON text is forwarded, as raw text in the
                                // bean's extra field.
                                messageTypeBean.extra=key;
                                EventBusUtils.post(UserInfoEvent.BUY_SINGLE_NOTIFY_USER.setData(messageTypeBean));


                            }
                        } else if(entity.getType().equals("buy_service_package_notify_user")){
                            String key = entity.getExtra().substring(1,entity.getExtra().length()-1);
                            if(!TextUtils.isEmpty(key)) {
                                JSONObject kk = new JSONObject(key);
                                MessageTypeBean messageTypeBean =  new MessageTypeBean();
                                messageTypeBean.extra=key;
                                EventBusUtils.post(UserInfoEvent.BUY_SERVICE_PACKAGE_NOTIFY_USER.setData(messageTypeBean));


                            }
                        } else if (entity.getType().equals("activity_appointment_notify_to_user")) {
                            if (entity.getType().equals("1"))
                                EventBusUtils.post(UserInfoEvent.APPOINTMENT_TO_USER.setData(entity.getContent()));
                            else
                                EventBusUtils.post(UserInfoEvent.APPOINTMENT_TO_USER_2.setData(entity.getContent()));
                        } else if (entity.getType().equals("delete_member_label_to_member")) {
                            // The notice content is passed on unchanged as the event data.
                            EventBusUtils.post(UserInfoEvent.DELETE_USER_TO_LABEL.setData(entity.getContent()));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("err",e.getMessage());
                }

                // Only a failed Gson parse stops processing here.
                if (entity == null) {
                    return;
                }
                //更新 消息栏
                entity.notifyMsg();

                // A notice without a type still refreshes its notification but skips the scan-info
                // post and the second switch.
                if (TextUtil.isEmpty(entity.getType()))
                    return;

                try {
                    // The same extra is reread as DoctorScanInfo and posted for every typed
                    // notice, whatever its type; a failure here is printed and ignored.
                    DoctorScanInfo info = BaseApp.mGson.fromJson(extra, DoctorScanInfo.class);
                    EventBusUtils.post(info);

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Second dispatch on type, run after the notification refresh and scan-info post;
                // "type_is_order_user_record_doctor_id" is matched with no action.
                switch (entity.getType()) {
                    case "resources_info":
                        EventBusUtils.post(UserInfoEvent.BUY_OK);
                        break;
                    case "type_is_order_user_record_doctor_id":
                        break;
                }
            }
        } else if(message.getContent() instanceof ImageMessage){
            // 图片消息中携带的领取红包通知
            String extra = ((ImageMessage) message.getContent()).getExtra();
            // The extra must be a JSON object holding "type" and "extra" strings; a missing key
            // throws JSONException, which is caught below.
            if(extra != null){
                try {
                    JSONObject object = new JSONObject(extra);
                    String type = object.getString("type");
                    if(!TextUtils.isEmpty(type) && type.equals("user_receive_coupon")){
                        String couponExtra = object.getString("extra");
                        if(couponExtra != null){
                            // The part between the first and second colon is posted, for example
                            // "a:b:c" gives "b"; text with no colon posts nothing.
                            String[] parts = couponExtra.split(":");
                            if (parts.length > 1) {
                                EventBusUtils.post(new RedPackage(parts[1]));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
