/*
 * Connects HhcAppointAty to its layout. The constructor looks up each view by id and casts it into
 * the matching activity field. For the four clickable views it also attaches a debouncing listener
 * that forwards to onViewClicked, which switches on the view id. unbind reverses all of this,
 * clearing the fields and listeners, and may be called only once.
 */
package com.ixrarel.user.business.home;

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

public class HhcAppointAty_ViewBinding implements Unbinder {
  private HhcAppointAty target;

  /**
   * Each of these four fields holds one clickable view so that unbind can remove its listener
   * later.
   */
  private View view7f090536;

  private View view7f090617;

  private View view7f090e0e;

  private View view7f090fc6;

  @UiThread
  public HhcAppointAty_ViewBinding(HhcAppointAty target) {
    // Without an explicit root view, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HhcAppointAty_ViewBinding(final HhcAppointAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has a different type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    view7f090536 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_calendar, "field 'llCalendar' and method 'onViewClicked'");
    target.llCalendar = Utils.castView(view, R.id.ll_calendar, "field 'llCalendar'", LinearLayout.class);
    view7f090617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_family, "field 'tvAddFamily' and method 'onViewClicked'");
    target.tvAddFamily = Utils.castView(view, R.id.tv_add_family, "field 'tvAddFamily'", TextView.class);
    view7f090e0e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'tvPriceAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view7f090fc6 = view;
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
    HhcAppointAty target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.rvDate = null;
    target.llCalendar = null;
    target.tvTips = null;
    target.tvAddFamily = null;
    target.recycler = null;
    target.tvPriceAll = null;
    target.tvPay = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
    view7f090617.setOnClickListener(null);
    view7f090617 = null;
    view7f090e0e.setOnClickListener(null);
    view7f090e0e = null;
    view7f090fc6.setOnClickListener(null);
    view7f090fc6 = null;
  }
}
