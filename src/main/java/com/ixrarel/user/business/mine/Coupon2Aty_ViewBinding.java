/*
 * Connects Coupon2Aty's view fields and click handlers to a root view, and can undo that. The
 * constructor looks up each view by id and assigns it to the activity's field. It routes taps on
 * the back icon and the submit button to onViewClicked through DebouncingOnClickListener. unbind
 * clears those fields and listeners and may run only once.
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

public class Coupon2Aty_ViewBinding implements Unbinder {
  private Coupon2Aty target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners.
   */
  private View view7f090536;

  private View view7f090b06;

  @UiThread
  public Coupon2Aty_ViewBinding(Coupon2Aty target) {
    // Uses the activity's decor view as the root, so it only finds the views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Coupon2Aty_ViewBinding(final Coupon2Aty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_icon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    view7f090536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSelCount = Utils.findRequiredViewAsType(source, R.id.tv_sel_count, "field 'tvSelCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f090b06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.couponView = Utils.findRequiredViewAsType(source, R.id.couponView, "field 'couponView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Coupon2Aty target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.tvTitle = null;
    target.tvSelCount = null;
    target.submit = null;
    target.llBottom = null;
    target.couponView = null;

    view7f090536.setOnClickListener(null);
    view7f090536 = null;
    view7f090b06.setOnClickListener(null);
    view7f090b06 = null;
  }
}
