/*
 * Connects the activity's five view fields to views found by id under a layout root, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root, so
 * it must run after setContentView.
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

public class MonitoringRecordActivity_ViewBinding implements Unbinder {
  private MonitoringRecordActivity target;

  @UiThread
  public MonitoringRecordActivity_ViewBinding(MonitoringRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitoringRecordActivity_ViewBinding(MonitoringRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.pullToRefresh  = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitoringRecordActivity target = this.target;
    // A second unbind throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields is what makes that check work.
    this.target = null;

    target.tvTitle  = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.listView = null;
    target.pullToRefresh  = null;


  }
}
