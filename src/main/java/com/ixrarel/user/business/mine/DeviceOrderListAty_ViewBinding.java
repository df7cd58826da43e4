/*
 * Connects DeviceOrderListAty's title, tab and pager views to its fields and sends taps on the
 * see_rl view to its onViewClicked; unbind reverses both and may run only once.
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

public class DeviceOrderListAty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what makes a second unbind throw.
   */
  private DeviceOrderListAty target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View view2131297590;

  @UiThread
  public DeviceOrderListAty_ViewBinding(DeviceOrderListAty target) {
    // Looks views up under the window's decor view, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceOrderListAty_ViewBinding(final DeviceOrderListAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.see_rl, "method 'onViewClicked'");
    view2131297590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceOrderListAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tablayout = null;
    target.viewpager = null;

    // Removing the listener drops the anonymous class's hold on target, so the view no longer
    // keeps the activity reachable.
    view2131297590.setOnClickListener(null);
    view2131297590 = null;
  }
}
