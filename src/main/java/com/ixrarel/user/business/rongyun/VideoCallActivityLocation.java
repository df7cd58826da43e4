/*
 * Single video call screen that keeps the doctor and follow-up record a call belongs to, so it can
 * reopen the matching chat when the call ends. Both values come from the launch intent and are
 * copied into and back out of the float box state bundle. When a call connects without a
 * follow-up, one is fetched from the server.
 */
package com.ixrarel.user.business.rongyun;

import android.os.Bundle;
import android.view.SurfaceView;

import com.norravex.entity.DoctorEntity;
import com.norravex.entity.FollowUpBean;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

public class VideoCallActivityLocation extends LocationSingleCallActivity {

    /**
     * Passed to the chat screen on disconnect; may still be null if neither the intent, a restore
     * nor the fetch supplied it.
     */
    private FollowUpBean followUpBean;
    private DoctorEntity doctorEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which restores the float box values over them.
        followUpBean = getIntent().getParcelableExtra("followUp");
        doctorEntity = getIntent().getParcelableExtra("doctor");
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onCallDisconnected(RongCallSession session, RongCallCommon.CallDisconnectedReason reason) {
        super.onCallDisconnected(session, reason);
        // Without a doctor record there is no chat to return to, so the screen simply closes.
        if (doctorEntity == null) {
            onBackPressed();
            return;
        }
        // If the current user placed the call, the chat opens with the doctor's id and nickname;
        // otherwise it opens with the caller's id and an empty name.
        if (session.getCallerUserId().equals(UserInfoConfig.instance().getUserInfo().getRyUserId())) {
            RongForwordHelper.toWordChatAcitivty(this, doctorEntity.getRyUserId(),
                    doctorEntity.getNickName(), followUpBean); //判断谁是发起人，返回到对应的聊天界面
        } else {
            RongForwordHelper.toWordChatAcitivty(this, session.getCallerUserId(), "", followUpBean);
        }
    }

    @Override
    public void onCallConnected(RongCallSession session, SurfaceView view) {
        super.onCallConnected(session, view);
        if (followUpBean == null) {
            // The fetch is asynchronous, so a disconnect before it answers still passes a null
            // follow-up.
            HomeApiHelper.INSTANCE.getUserLastOrderRecords(session.getTargetId()).subscribe(followUpBeanBaseEntity -> followUpBean = followUpBeanBaseEntity.getObject(), Throwable::printStackTrace);
        }
    }

    @Override
    public String onSaveFloatBoxState(Bundle bundle) {
        // Stored under the same keys as the intent extras.
        bundle.putParcelable("followUp", followUpBean);
        bundle.putParcelable("doctor", doctorEntity);
        return super.onSaveFloatBoxState(bundle);
    }

    @Override
    public void onRestoreFloatBox(Bundle bundle) {
        // Values are read back from the bundle that onSaveFloatBoxState filled in.
        followUpBean = bundle.getParcelable("followUp");
        doctorEntity = bundle.getParcelable("doctor");
        super.onRestoreFloatBox(bundle);
    }
}
