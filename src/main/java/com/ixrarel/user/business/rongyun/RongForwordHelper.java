/*
 * Builds the intents that open a private chat with a doctor or place an outgoing one-to-one call.
 * The chat path sends a view intent whose URI names the conversation, but pins it to UserChatAty
 * with setClass. The call path starts VideoCallActivityLocation with a voice or video action. Both
 * attach the follow-up order for the next screen.
 */
package com.ixrarel.user.business.rongyun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norravex.entity.DoctorEntity;
import com.norravex.entity.FollowUpBean;

import io.rong.callkit.RongCallAction;
import io.rong.callkit.RongVoIPIntent;
import io.rong.calllib.RongCallCommon;
import io.rong.imlib.model.Conversation;

/**
 * 跳转到与医生的聊天界面或音视频通话界面。聊天界面由 rong://<包名>/conversation/private 的
 * URI 打开（targetId、title 在参数里），订单和服务信息放在 extras 里（followUp、doctorId、orderId）。
 */
public class RongForwordHelper {

    public static void toWordChatAcitivty(Context context, String ryUserId, String name, FollowUpBean followUpBean) {
        // Derives the extras from the follow-up: orderId is its id as a string, or null. doctorId
        // is the doctor's id, or 0 when the follow-up, its doctor or the id is missing. For
        // example, id 15 and doctor id 7 give "15" and 7.
        toWordChatAcitivty(context, ryUserId, name, followUpBean == null ? null : String.valueOf(followUpBean.getId()),
                followUpBean == null || followUpBean.getDoctorDto() == null || followUpBean.getDoctorDto().getId() == null
                        ? 0 : followUpBean.getDoctorDto().getId(), followUpBean);
    }

    public static void toWordChatAcitivty(Context context, String ryUserId, String name, String orderId, long doctorId, FollowUpBean followUpBean) {
        Uri.Builder uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", ryUserId);
        if (name != null) {
            uri.appendQueryParameter("title", name);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.setClass(context, UserChatAty.class);
        intent.putExtra("followUp", followUpBean);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("orderId", orderId);
        // A context that is not an Activity, such as the application context, must start the
        // activity in a new task or Android refuses the launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 向医生发起单人音频或视频通话。
     */
    public static void videoCall(Activity activity, RongCallCommon.CallMediaType mediaType, DoctorEntity doctor, FollowUpBean followUpBean) {
        if (doctor == null) {
            return;
        }
        Intent intent = new Intent(activity, VideoCallActivityLocation.class);
        // Any media type other than VIDEO, audio included, starts a single audio call.
        intent.setAction(mediaType == RongCallCommon.CallMediaType.VIDEO
                ? RongVoIPIntent.RONG_INTENT_ACTION_VOIP_SINGLEVIDEO : RongVoIPIntent.RONG_INTENT_ACTION_VOIP_SINGLEAUDIO);
        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName());
        intent.putExtra("targetId", doctor.getRyUserId());
        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
        intent.putExtra("followUp", followUpBean);
        intent.putExtra("doctor", doctor);
        // Without a follow-up no orderId extra is set, while the chat path always sets one,
        // possibly null.
        if (followUpBean != null) {
            intent.putExtra("orderId", String.valueOf(followUpBean.getId()));
        }
        activity.startActivity(intent);
    }
}
