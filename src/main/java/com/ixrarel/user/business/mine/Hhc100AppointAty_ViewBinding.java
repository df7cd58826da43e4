/*
 * Connects Hhc100AppointAty to its layout. The constructor looks up each view by id under the
 * source view and stores it in the matching activity field. It also routes the back icon, the pay
 * button and the add-member text to onViewClicked through debouncing click listeners. unbind
 * reverses all of this and may run only once.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

/**
 * Keeps the target and the three clickable views so that unbind can detach their listeners later.
 */
public class Hhc100AppointAty_ViewBinding implements Unbinder {
  private Hhc100AppointAty target;

  private View viewLeftIcon;

  private View viewTvPay;

  private View viewTvAddFamily;

  @UiThread
  public Hhc100AppointAty_ViewBinding(Hhc100AppointAty target) {
    // Uses the activity's window decor view as the root for every lookup, so the content view must
    // be set before this runs, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Hhc100AppointAty_ViewBinding(final Hhc100AppointAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // The three views that get click listeners are found with findRequiredView. Each listener
    // passes the clicked view on, and onViewClicked switches on its id.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    viewLeftIcon = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, which
    // limits duplicate taps on pay and back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvKs = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tvKs'", TextView.class);
    target.tvPriceGhf = Utils.findRequiredViewAsType(source, R.id.tv_price_ghf, "field 'tvPriceGhf'", TextView.class);
    target.tvPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'tvPriceAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_family, "field 'tvAddFamily' and method 'onViewClicked'");
    target.tvAddFamily = Utils.castView(view, R.id.tv_add_family, "field 'tvAddFamily'", TextView.class);
    viewTvAddFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_content, "field 'tvPayContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Hhc100AppointAty target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no view references after unbinding.
    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.ivHead = null;
    target.tvHospital = null;
    target.tvName = null;
    target.tvZc = null;
    target.tvTime = null;
    target.tvKs = null;
    target.tvPriceGhf = null;
    target.tvPriceAll = null;
    target.tvPay = null;
    target.recycler = null;
    target.tvAddFamily = null;
    target.tvPayContent = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners keep a reference to the target.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewTvAddFamily.setOnClickListener(null);
    viewTvAddFamily = null;
  }
}
