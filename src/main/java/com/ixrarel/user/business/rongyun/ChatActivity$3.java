package com.ixrarel.user.business.rongyun;

import android.content.Intent;
import android.net.Uri;

import com.norravex.common.ResponseCallback;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;

/**
 * Response handler for the bound-number request. On success it opens the dialer with the returned
 * number.
 */
class ChatActivity$3 extends ResponseCallback {
    final ChatActivity activity;

    ChatActivity$3(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        super.onResponse(response);
        ProgressDialogUtil.closeProgressDialog();
        if (response.isSuccess()) {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + response.remark));
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(268435456);
            this.activity.startActivity(intent);
        } else {
            ToastUtil.showMessage(response.getInfo());
        }

    }
}
