/*
 * Binds EcgOrderActivity's title bar, tab layout and view pager fields to views under a root view,
 * and clears them again in unbind; no click listeners are set here.
 */
package com.ixrarel.user.business.home.ecg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class EcgOrderActivity_ViewBinding implements Unbinder {
  private EcgOrderActivity target;

  @UiThread
  public EcgOrderActivity_ViewBinding(EcgOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EcgOrderActivity_ViewBinding(EcgOrderActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // The pager's id comes from io.rong.callkit.R rather than this app's R, so the layout must use
    // that id.
    target.viewpager = Utils.findRequiredViewAsType(source, io.rong.callkit.R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcgOrderActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}
