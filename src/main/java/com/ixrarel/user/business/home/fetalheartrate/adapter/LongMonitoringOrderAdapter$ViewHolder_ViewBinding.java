package com.ixrarel.user.business.home.fetalheartrate.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.c;

import com.ixrarel.user.R;

/**
 * Binds each ViewHolder field to its view id in the row layout and clears them on unbind.
 */
public class LongMonitoringOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LongMonitoringOrderAdapter.ViewHolder target;

  @UiThread
  public LongMonitoringOrderAdapter$ViewHolder_ViewBinding(LongMonitoringOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup passes the field name so a missing or mistyped view can be reported by that
    // name.
    target.img = c.b(source, R.id.img, "field 'img'", ImageView.class);
    target.tvName = c.b(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGoodsPrice = c.b(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.imgEwm = c.b(source, R.id.img_ewm, "field 'imgEwm'", ImageView.class);
    target.tvScr = c.b(source, R.id.tv_scr, "field 'tvScr'", TextView.class);
    target.tvPhone = c.b(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEndTime = c.b(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llBaseInfo = c.b(source, R.id.ll_base_info, "field 'llBaseInfo'", LinearLayout.class);
    target.tvWuliuName = c.b(source, R.id.tv_wuliu_name, "field 'tvWuliuName'", TextView.class);
    target.tvWuliuCode = c.b(source, R.id.tv_wuliu_code, "field 'tvWuliuCode'", TextView.class);
    target.llWuliu = c.b(source, R.id.ll_wuliu, "field 'llWuliu'", LinearLayout.class);
    target.tvCount = c.b(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice = c.b(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderNumber = c.b(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tipsOrAddress = c.b(source, R.id.tipsOrAddress, "field 'tipsOrAddress'", TextView.class);
    target.tvGotoLook = c.b(source, R.id.tv_gotoLook, "field 'tvGotoLook'", TextView.class);
    target.tvRefund = c.b(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.rlLastLine = c.b(source, R.id.rl_lastLine, "field 'rlLastLine'", RelativeLayout.class);
    target.lin = c.b(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // tvCode is bound to code_status, not to an id named after the field.
    target.tvCode = c.b(source, R.id.code_status, "field 'tvCode'", TextView.class);
  }

  /**
   * Unbind may run only once; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LongMonitoringOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before its fields, so a repeated call fails at the null check instead of
    // touching a released holder.
    this.target = null;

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
