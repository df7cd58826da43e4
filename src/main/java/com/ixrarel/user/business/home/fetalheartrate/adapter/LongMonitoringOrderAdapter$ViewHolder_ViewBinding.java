/*
 * Binds the views of a LongMonitoringOrderAdapter row to the fields of its ViewHolder, and later
 * releases them. The constructor looks up each view by resource id inside the row's root view and
 * stores it, typed, in the matching holder field. The unbind method nulls those same fields and
 * lets itself run only once.
 */
package com.ixrarel.user.business.home.fetalheartrate.adapter;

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

public class LongMonitoringOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private LongMonitoringOrderAdapter.ViewHolder target;

  @UiThread
  public LongMonitoringOrderAdapter$ViewHolder_ViewBinding(LongMonitoringOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required and typed. A missing id, or a view of another class, makes binding
    // fail, and the quoted field name is what the failure message reports.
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
    // The field named tvCode takes the view with id code_status, so the field name and the layout
    // id differ here.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.code_status, "field 'tvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongMonitoringOrderAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding drops its reference to the holder even
    // though the holder's own fields are reset next.
    this.target = null;

    // Nulls every field assigned in the constructor, in the same order, so no view of the row
    // stays reachable through the holder.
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
