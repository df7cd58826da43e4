/*
 * Looks up the order screen's title bar views, tab layout and pager in a root view and stores them
 * in FourHighOrderActivity's fields; unbind clears them again. A missing id or a wrong view type
 * throws during construction, so the bind call in onCreate must follow setContentView.
 */
package com.ixrarel.user.business.home.fourhigh;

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

public class FourHighOrderActivity_ViewBinding implements Unbinder {
  private FourHighOrderActivity target;

  @UiThread
  public FourHighOrderActivity_ViewBinding(FourHighOrderActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FourHighOrderActivity_ViewBinding(FourHighOrderActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourHighOrderActivity target = this.target;
    // unbind works only once: target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}
