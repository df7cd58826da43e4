package com.ixrarel.user.business.home.fragment;

import com.norravex.business.health.device.activity.printutil.DeviceBluePrint;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;

/**
 * Print callback for the bitmap-loaded path: either outcome closes the progress dialog, and
 * failure shows the printer's message.
 */
class PresFragment$7$1 implements DeviceBluePrint.PrintListener {
    final PresFragment$7 target;

    PresFragment$7$1(PresFragment$7 target) {
        this.target = target;
    }

    public void onFailure(String message) {
        ProgressDialogUtil.closeProgressDialog();
        ToastUtil.showMessage(message);
    }

    public void onSuccess() {
        ToastUtil.showMessage("打印完成");
        ProgressDialogUtil.closeProgressDialog();
    }
}
