/*
 * Connects HhcMixMatchOrderDetail2Aty to its layout. The constructor looks up each required view
 * by resource id, casts it to the expected widget class and stores it in the activity's field. It
 * also wires the left_icon and btn_buy views to the activity's single onViewClicked handler. Those
 * two clickable views are kept in this object as well, so unbind can detach their listeners later.
 * Binding must happen after the layout is inflated, and unbind may run only once; after it, every
 * bound field on the activity is null.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class HhcMixMatchOrderDetail2Aty_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private HhcMixMatchOrderDetail2Aty target;

  /**
   * Kept apart from the activity's leftIcon field so its listener can still be removed after
   * unbind has cleared that field.
   */
  private View leftIconClickView;

  private View btnBuyClickView;

  @UiThread
  public HhcMixMatchOrderDetail2Aty_ViewBinding(HhcMixMatchOrderDetail2Aty target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view; otherwise findRequiredView throws because none of the ids can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HhcMixMatchOrderDetail2Aty_ViewBinding(final HhcMixMatchOrderDetail2Aty target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // A view that is both a field and a click source is looked up once and then cast, so the error
    // text names both uses.
    view = Utils.findRequiredView(source, R.id.left_icon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    leftIconClickView = view;
    // Both clickable views share one handler, which must tell them apart by the view passed in,
    // for example by its id. DebouncingOnClickListener ignores further clicks on any of its
    // listeners until the main thread re-enables them, so a quick double tap on btn_buy calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup throws IllegalStateException with the quoted description if the id is missing or
    // the view is not of the given class. A layout change that drops or retypes one of these views
    // therefore fails here at bind time.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.tvPriceS = Utils.findRequiredViewAsType(source, R.id.tv_price_s, "field 'tvPriceS'", TextView.class);
    target.tvNorange1 = Utils.findRequiredViewAsType(source, R.id.tv_norange1, "field 'tvNorange1'", TextView.class);
    target.tvPriceE = Utils.findRequiredViewAsType(source, R.id.tv_price_e, "field 'tvPriceE'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tablayot = Utils.findRequiredViewAsType(source, R.id.tablayot, "field 'tablayot'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvHzxm = Utils.findRequiredViewAsType(source, R.id.tv_hzxm, "field 'tvHzxm'", TextView.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.tvSfzh = Utils.findRequiredViewAsType(source, R.id.tv_sfzh, "field 'tvSfzh'", TextView.class);
    target.tvYysj = Utils.findRequiredViewAsType(source, R.id.tv_yysj, "field 'tvYysj'", TextView.class);
    target.tvTjyy = Utils.findRequiredViewAsType(source, R.id.tv_tjyy, "field 'tvTjyy'", TextView.class);
    target.tvQxsj = Utils.findRequiredViewAsType(source, R.id.tv_qxsj, "field 'tvQxsj'", TextView.class);
    target.llQxsj = Utils.findRequiredViewAsType(source, R.id.ll_qxsj, "field 'llQxsj'", LinearLayout.class);
    target.llPayState = Utils.findRequiredViewAsType(source, R.id.ll_pay_state, "field 'llPayState'", LinearLayout.class);
    target.tvPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'tvPriceAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.ivPayState = Utils.findRequiredViewAsType(source, R.id.iv_pay_state, "field 'ivPayState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HhcMixMatchOrderDetail2Aty target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind fails at this check
    // straight away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvHospital = null;
    target.tablayot = null;
    target.appbar = null;
    target.viewpager = null;
    target.tvHzxm = null;
    target.tvLxdh = null;
    target.tvSfzh = null;
    target.tvYysj = null;
    target.tvTjyy = null;
    target.tvQxsj = null;
    target.llQxsj = null;
    target.llPayState = null;
    target.tvPriceAll = null;
    target.btnBuy = null;
    target.llPay = null;
    target.ivPayState = null;

    // Removing the listeners releases the anonymous listeners, which capture the activity, from
    // the views.
    leftIconClickView.setOnClickListener(null);
    leftIconClickView = null;
    btnBuyClickView.setOnClickListener(null);
    btnBuyClickView = null;
  }
}
