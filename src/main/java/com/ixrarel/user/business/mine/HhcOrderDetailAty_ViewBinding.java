/*
 * Connects HhcOrderDetailAty to its layout. The constructor looks up every view field by id, casts
 * it to its declared type, and hooks the back icon and the pay text to onViewClicked; unbind later
 * undoes all of it. ButterKnife.bind(this) in the activity creates this binding, so the fields are
 * usable only between construction and unbind. The two clickable views are kept in their own
 * fields because unbind must still remove their listeners after it has nulled the activity's
 * fields.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class HhcOrderDetailAty_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private HhcOrderDetailAty target;

  /**
   * Kept only so unbind can clear the back icon's listener.
   */
  private View leftIconView;

  private View tvPayView;

  @UiThread
  public HhcOrderDetailAty_ViewBinding(HhcOrderDetailAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HhcOrderDetailAty_ViewBinding(final HhcOrderDetailAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the field in the message, so a layout change fails at binding rather than later.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    leftIconView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the
    // previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.tvPriceS = Utils.findRequiredViewAsType(source, R.id.tv_price_s, "field 'tvPriceS'", TextView.class);
    target.tvNorange1 = Utils.findRequiredViewAsType(source, R.id.tv_norange1, "field 'tvNorange1'", TextView.class);
    target.tvPriceE = Utils.findRequiredViewAsType(source, R.id.tv_price_e, "field 'tvPriceE'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvSupplementDescribe = Utils.findRequiredViewAsType(source, R.id.tv_supplement_describe, "field 'tvSupplementDescribe'", TextView.class);
    target.ivPayState = Utils.findRequiredViewAsType(source, R.id.iv_pay_state, "field 'ivPayState'", ImageView.class);
    target.tvHzxm = Utils.findRequiredViewAsType(source, R.id.tv_hzxm, "field 'tvHzxm'", TextView.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.tvSfzh = Utils.findRequiredViewAsType(source, R.id.tv_sfzh, "field 'tvSfzh'", TextView.class);
    target.tvYysj = Utils.findRequiredViewAsType(source, R.id.tv_yysj, "field 'tvYysj'", TextView.class);
    target.tvTjyy = Utils.findRequiredViewAsType(source, R.id.tv_tjyy, "field 'tvTjyy'", TextView.class);
    target.tvQxsj = Utils.findRequiredViewAsType(source, R.id.tv_qxsj, "field 'tvQxsj'", TextView.class);
    target.llQxsj = Utils.findRequiredViewAsType(source, R.id.ll_qxsj, "field 'llQxsj'", LinearLayout.class);
    target.llPayState = Utils.findRequiredViewAsType(source, R.id.ll_pay_state, "field 'llPayState'", LinearLayout.class);
    target.tvPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'tvPriceAll'", TextView.class);
    // The pay text follows the same pattern as the back icon: one lookup serves both the field
    // cast and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HhcOrderDetailAty target = this.target;
    // A second call throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding its views after unbind.
    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.ivService = null;
    target.tvPriceS = null;
    target.tvNorange1 = null;
    target.tvPriceE = null;
    target.tvBuyCount = null;
    target.tvName = null;
    target.recycler = null;
    target.tvSupplementDescribe = null;
    target.ivPayState = null;
    target.tvHzxm = null;
    target.tvLxdh = null;
    target.tvSfzh = null;
    target.tvYysj = null;
    target.tvTjyy = null;
    target.tvQxsj = null;
    target.llQxsj = null;
    target.llPayState = null;
    target.tvPriceAll = null;
    target.tvPay = null;
    target.llPay = null;

    // Listeners are removed through the saved views because the activity's fields no longer point
    // at them.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
