/*
 * Binds the title, tab layout and pager of FxscOrderListAty from a source view. Clicks on the back
 * view go to the no-argument onViewClicked(), which finishes the activity. unbind() nulls the
 * three fields and detaches the back listener, and it throws if called twice.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class FxscOrderListAty_ViewBinding implements Unbinder {
  private FxscOrderListAty target;

  /**
   * Back view reference held only so unbind() can remove its listener, because the target has no
   * field for it.
   */
  private View clickableView;

  @UiThread
  public FxscOrderListAty_ViewBinding(FxscOrderListAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FxscOrderListAty_ViewBinding(final FxscOrderListAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument overload, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FxscOrderListAty target = this.target;
    // A second call throws here, before any field or listener has been changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tablayout = null;
    target.viewpager = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
