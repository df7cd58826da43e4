/*
 * Connects each field of an EcgOrderAdapter.ViewHolder to a child view of an inflated order row,
 * and later disconnects them. The constructor looks up every view by its resource id inside the
 * given source view and casts it to the field's type. unbind then nulls those same fields. Binding
 * happens once per holder before the adapter reads any field, and unbind may be called only once.
 */
package com.ixrarel.user.business.home.ecg.adapter;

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

public class EcgOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private EcgOrderAdapter.ViewHolder target;

  @UiThread
  public EcgOrderAdapter$ViewHolder_ViewBinding(EcgOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only below source. If an id is absent or the view has another type, the
    // lookup throws, and the quoted field name appears in that error so the failing field can be
    // found.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    EcgOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is detached before its fields are cleared, so a repeated call hits the check
    // above and throws instead of passing silently.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views. The fields cleared
    // here match the fields bound in the constructor one for one.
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
  }
}
