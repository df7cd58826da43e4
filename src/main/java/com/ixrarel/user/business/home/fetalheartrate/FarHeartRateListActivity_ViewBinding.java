/*
 * Connects the fetal-heart list screen's six view fields to views in its layout. The one-argument
 * constructor searches from the window's decor view, so it needs setContentView to have run. No
 * listeners are attached here, so unbind only nulls the fields. A second call to unbind throws.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixrarel.user.R;

public class FarHeartRateListActivity_ViewBinding implements Unbinder {
  private FarHeartRateListActivity target;

  @UiThread
  public FarHeartRateListActivity_ViewBinding(FarHeartRateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FarHeartRateListActivity_ViewBinding(FarHeartRateListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // without these six views fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", TwinklingRefreshLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields, which makes any repeat call hit the null check.
    FarHeartRateListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.listView = null;
    target.pullToRefresh = null;
    target.img = null;
  }
}
