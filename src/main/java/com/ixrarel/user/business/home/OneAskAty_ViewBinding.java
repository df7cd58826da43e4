/*
 * Connects OneAskAty to its title, back icon, TabLayout and ViewPager, and gives the back icon a
 * debounced click that calls onViewClicked. unbind clears the fields and that listener again.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class OneAskAty_ViewBinding implements Unbinder {
  private OneAskAty target;

  private View leftIconView;

  @UiThread
  public OneAskAty_ViewBinding(OneAskAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is missing from source or the view has
   * another type, so the layout must contain all four views.
   */
  @UiThread
  public OneAskAty_ViewBinding(final OneAskAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tablayot = Utils.findRequiredViewAsType(source, R.id.tablayot, "field 'tablayot'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  /**
   * A second call throws because target is cleared first; the back icon's listener is removed so
   * the view no longer holds the activity through it.
   */
  @Override
  @CallSuper
  public void unbind() {
    OneAskAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tablayot = null;
    target.viewpager = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
