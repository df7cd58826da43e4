/*
 * Binds the view fields of FourHighOrderListAdapter.ViewHolder to one inflated order row, and
 * clears them again on unbind. The constructor looks up each id under the given source view with
 * ButterKnife's Utils.findRequiredViewAsType and assigns the result to the holder. unbind nulls
 * the same twenty fields and then the stored target, so each binding can be undone once.
 */
package com.ixrarel.user.business.home.fourhigh.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class FourHighOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private FourHighOrderListAdapter.ViewHolder target;

  @UiThread
  public FourHighOrderListAdapter$ViewHolder_ViewBinding(FourHighOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // named class; the quoted string names the field in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.imgEwm = Utils.findRequiredViewAsType(source, R.id.img_ewm, "field 'imgEwm'", ImageView.class);
    target.tvScr = Utils.findRequiredViewAsType(source, R.id.tv_scr, "field 'tvScr'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llBaseInfo = Utils.findRequiredViewAsType(source, R.id.ll_base_info, "field 'llBaseInfo'", LinearLayout.class);
    target.tvWuliuName = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_name, "field 'tvWuliuName'", TextView.class);
    target.tvWuliuCode = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_code, "field 'tvWuliuCode'", TextView.class);
    target.llWuliu = Utils.findRequiredViewAsType(source, R.id.ll_wuliu, "field 'llWuliu'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tipsOrAddress = Utils.findRequiredViewAsType(source, R.id.tipsOrAddress, "field 'tipsOrAddress'", TextView.class);
    target.tvGotoLook = Utils.findRequiredViewAsType(source, R.id.tv_gotoLook, "field 'tvGotoLook'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.rlLastLine = Utils.findRequiredViewAsType(source, R.id.rl_lastLine, "field 'rlLastLine'", RelativeLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // The field and its id are named differently here: tvCode is bound from R.id.code_status.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.code_status, "field 'tvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourHighOrderListAdapter.ViewHolder target = this.target;
    // A repeated unbind fails here instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling each field drops the holder's references to this row's views.
    target.img = null;
    target.tvName = null;
    target.tvGoodsPrice = null;
    target.imgEwm = null;
    target.tvScr = null;
    target.tvPhone = null;
    target.tvEndTime = null;
    target.llBaseInfo = null;
    target.tvWuliuName = null;
    target.tvWuliuCode = null;
    target.llWuliu = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.tvOrderNumber = null;
    target.tipsOrAddress = null;
    target.tvGotoLook = null;
    target.tvRefund = null;
    target.rlLastLine = null;
    target.lin = null;
    target.tvCode = null;
  }
}
