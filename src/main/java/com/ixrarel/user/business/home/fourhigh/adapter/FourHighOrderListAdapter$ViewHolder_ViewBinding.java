package com.ixrarel.user.business.home.fourhigh.adapter;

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
 * Finds each holder view by id and checks its type; a missing id or wrong view class fails when
 * the row is inflated, not later.
 */
public class FourHighOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FourHighOrderListAdapter.ViewHolder target;

  @UiThread
  public FourHighOrderListAdapter$ViewHolder_ViewBinding(FourHighOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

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
    // The tvCode field binds to the code_status id, so the field and id names differ on purpose.
    target.tvCode = c.b(source, R.id.code_status, "field 'tvCode'", TextView.class);
  }

  /**
   * May be called only once: a second call throws IllegalStateException because target is cleared
   * first. All view fields are nulled so the holder stops holding on to views.
   */
  @Override
  @CallSuper
  public void unbind() {
    FourHighOrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
