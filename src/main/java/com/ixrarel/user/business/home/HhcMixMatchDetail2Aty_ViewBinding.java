/*
 * Connects the activity's view fields to views in its layout and sends clicks on the back, share
 * and commit views to its onViewClicked. The two-argument constructor finds every view by id under
 * the given root and fails, citing the quoted field description, when a required view is missing
 * or has the wrong type; the one-argument form uses the window's decor view as the root. The
 * clickable views are kept in fields so unbind can detach their listeners.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class HhcMixMatchDetail2Aty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HhcMixMatchDetail2Aty target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View view7f090536;

  private View view7f090500;

  private View view7f090135;

  @UiThread
  public HhcMixMatchDetail2Aty_ViewBinding(HhcMixMatchDetail2Aty target) {
    // The decor view holds the whole content layout, so every id below can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HhcMixMatchDetail2Aty_ViewBinding(final HhcMixMatchDetail2Aty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // A view that also has a click handler is looked up first, then cast on its own, then kept in
    // a field for unbind.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    view7f090536 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before it
    // forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view7f090500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HhcMixMatchDetail2Aty target = this.target;
    // A second unbind throws IllegalStateException, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds references to the views.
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
    target.btnCommit = null;

    // Removing the listeners breaks the link from the views back to the activity through these
    // callbacks.
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
    view7f090500.setOnClickListener(null);
    view7f090500 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
  }
}
