/*
 * Shows an invitation-code dialog for an order. On confirm it posts the code with the order id,
 * plus the order number when one is given, to the doctor-binding request, and it closes the dialog
 * only when that request succeeds.
 */
package com.ixrarel.user.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.dialog.InvitCodeDialog;
import com.ixrarel.user.http.NetAdapter;

/**
 * 订单的邀请码弹窗：输入医生邀请码后把订单绑定到该医生，跳过则关闭
 */
public class CodeDialogUtil {

    /**
     * Same as the three-argument form with no order number.
     */
    public static void popDialog(Activity activity, long id) {
        popDialog(activity, id, null);
    }

    /**
     * @param number 订单编号，没有时为 null
     */
    public static void popDialog(Activity activity, long id, String number) {
        // A one-element array lets the listener, built before the dialog exists, reach the dialog
        // once it is assigned; a plain local variable would not be effectively final.
        InvitCodeDialog[] dialog = new InvitCodeDialog[1];
        dialog[0] = new InvitCodeDialog(activity, new InvitCodeDialog.OnListener() {
            @Override
            public void onConfirm() {
                String code = dialog[0].getEditContent();
                // An empty code shows a prompt and sends nothing, leaving the dialog open.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showMessage("请输入邀请码");
                    return;
                }
                // A null number selects the two-argument request; otherwise the number is sent as
                // well.
                HttpConnection.getInstance().Post(activity, number == null
                        ? NetAdapter.NEW.bandingDoctor(code, id)
                        : NetAdapter.NEW.bandingDoctor(code, id, number), new HttpConnection.NetWorkCall() {
                    @Override
                    public void OnResponse(BaseHttpBean data, String where) {
                        ToastUtil.showMessage("绑定成功");
                        dialog[0].dismiss();
                    }

                    // On failure the server message is shown and the dialog stays open for another
                    // try.
                    @Override
                    public void Faill(String message, String code) {
                        ToastUtil.showMessage(message);
                    }
                });
            }

            @Override
            public void onSkip() {
            }
        });
        dialog[0].show();
    }
}
