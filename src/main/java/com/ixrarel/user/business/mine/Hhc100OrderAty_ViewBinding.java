/*
 * Connects the order activity to its layout. It finds the title, icons, TabLayout and ViewPager by
 * id and stores them in the activity's fields. The left icon gets a debounced click listener that
 * calls onViewClicked, which finishes the activity. unbind clears the fields and the listener, and
 * it throws if it is called a second time.
 */
package com.ixrarel.user.business.mine;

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

public class Hhc100OrderAty_ViewBinding implements Unbinder {
  private Hhc100OrderAty target;

  private View viewLeftIcon;

  @UiThread
  public Hhc100OrderAty_ViewBinding(Hhc100OrderAty target) {
    // Uses the decor view, so ids anywhere in the activity's content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Hhc100OrderAty_ViewBinding(final Hhc100OrderAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    viewLeftIcon = view;
    // The debounce means quick repeated taps on the back icon trigger finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Hhc100OrderAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tablayout = null;
    target.viewpager = null;

    // The saved view lets the listener be removed even after the target's fields have been set to
    // null.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
