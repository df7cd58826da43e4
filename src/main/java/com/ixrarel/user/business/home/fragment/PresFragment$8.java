package com.ixrarel.user.business.home.fragment;

import com.norravex.business.health.device.activity.printutil.DeviceBluePrint;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;

/**
 * Print listener for the direct path; its behaviour matches PresFragment$7$1.
 */
class PresFragment$8 implements DeviceBluePrint.PrintListener {
    final PresFragment fragment;

    PresFragment$8(PresFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The dialog is closed before the toast, so failure never leaves it spinning.
     */
    public void onFailure(String msg) {
        ProgressDialogUtil.closeProgressDialog();
        ToastUtil.showMessage(msg);
    }

    public void onSuccess() {
        ToastUtil.showMessage("打印完成");
        ProgressDialogUtil.closeProgressDialog();
    }
}
