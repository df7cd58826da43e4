/*
 * Reports the outcome of a print started from PresActivity$2: success shows a print-complete
 * toast, failure shows the returned message, and both close the progress dialog.
 */
package com.ixrarel.user.business.home;

import com.norravex.business.health.device.activity.printutil.DeviceBluePrint;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;

class PresActivity$2$1 implements DeviceBluePrint.PrintListener {
  final PresActivity$2 bitmapTarget;

  PresActivity$2$1(PresActivity$2 bitmapTarget) {
    this.bitmapTarget = bitmapTarget;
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
