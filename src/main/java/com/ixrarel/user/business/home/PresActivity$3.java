/*
 * Print-result listener that holds a PresActivity: success shows a print-complete toast and
 * failure shows the message it receives, and each also closes the progress dialog.
 */
package com.ixrarel.user.business.home;

import com.norravex.business.health.device.activity.printutil.DeviceBluePrint;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;

class PresActivity$3 implements DeviceBluePrint.PrintListener {
  final PresActivity presActivity;

  PresActivity$3(PresActivity presActivity) {
    this.presActivity = presActivity;
  }

  @Override
  public void onSuccess() {
    ToastUtil.showMessage("打印完成");
    ProgressDialogUtil.closeProgressDialog();
  }

  @Override
  public void onFailure(String s) {
    ProgressDialogUtil.closeProgressDialog();
    ToastUtil.showMessage(s);
  }
}
