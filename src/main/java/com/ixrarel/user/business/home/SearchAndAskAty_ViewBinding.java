/*
 * Binds the SearchAndAskAty screen to its layout through ButterKnife. The constructor finds the
 * left icon, tab layout, view pager and title in a root view and stores them into the activity's
 * fields. It also routes taps on the left icon to onViewClicked. unbind clears those fields and
 * the listener, and may run only once per binding.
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

public class SearchAndAskAty_ViewBinding implements Unbinder {
  private SearchAndAskAty target;

  private View leftIconView;

  @UiThread
  public SearchAndAskAty_ViewBinding(SearchAndAskAty target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAndAskAty_ViewBinding(final SearchAndAskAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_icon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    leftIconView = view;
    // A debounced listener, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tablayot = Utils.findRequiredViewAsType(source, R.id.tablayot, "field 'tablayot'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAndAskAty target = this.target;
    // target is nulled below, so a second unbind call always lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.tablayot = null;
    target.viewpager = null;
    target.tvTitle = null;

    // The icon view is kept apart from the activity field so its listener can still be detached
    // after the fields are cleared.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
