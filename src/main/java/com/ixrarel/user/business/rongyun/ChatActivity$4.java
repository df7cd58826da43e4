package com.ixrarel.user.business.rongyun;

import android.text.TextUtils;

import com.norravex.common.ResponseCallback;
import com.norravex.http.HttpResponse;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.GsonUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.business.entity.NoticeOnLineEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Response handler for the SMS reminder. After each successful send it updates the reminder record
 * stored in preferences under the target id.
 */
class ChatActivity$4 extends ResponseCallback {
    final ChatActivity activity;

    ChatActivity$4(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        super.onResponse(response);
        ProgressDialogUtil.closeProgressDialog();
        if (response.isSuccess()) {
            ToastUtil.showMessage("发送成功");
            NoticeOnLineEntity entity = null;
            String stored = PreferencesUtil.getString(BaseApp.getApp(), this.activity.mTargetId, "");
            if (!TextUtils.isEmpty(stored)) {
                try {
                    entity = GsonUtil.getInstance().parserJson(stored, NoticeOnLineEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A fresh record starts from the entity's default count, so the first send stores
                // count + 1.
                entity = new NoticeOnLineEntity();
            }

            // If parsing the stored JSON fails, entity stays null and this line throws.
            entity.setId(this.activity.mTargetId);
            entity.setCurrendDay((new SimpleDateFormat("yyyy-MM-dd")).format(new Date()));
            entity.setRealTime((new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(new Date()));
            // The count only ever goes up here. The once-a-day limit is enforced by comparing the
            // stored day when the reminder is checked.
            entity.setCount(entity.getCount() + 1);
            String json = GsonUtil.getInstance().bean2Json(entity);
            PreferencesUtil.putString(this.activity, this.activity.mTargetId, json);
        } else {
            ToastUtil.showMessage(response.message);
        }

    }
}
