/*
 * Connects HealthArchivesAty's annotated fields to views found in a layout and routes the
 * back-icon and delete clicks to onViewClicked; unbind reverses all of it. Required lookups throw
 * when an id is absent, so the layout must contain all eight ids.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class HealthArchivesAty_ViewBinding implements Unbinder {
  private HealthArchivesAty target;

  private View leftIconView;

  private View tvRightView;

  @UiThread
  public HealthArchivesAty_ViewBinding(HealthArchivesAty target) {
    // Searches the activity's decor view, so this constructor only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthArchivesAty_ViewBinding(final HealthArchivesAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    // The view is kept so unbind can remove its click listener.
    leftIconView = view;
    // The debouncing listener drops taps that follow one another too quickly, so a double tap
    // cannot open two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAgeSex = Utils.findRequiredViewAsType(source, R.id.tv_age_sex, "field 'tvAgeSex'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthArchivesAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.tvName = null;
    target.tvAgeSex = null;
    target.ivSex = null;
    target.rlBg = null;
    target.recycler = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
