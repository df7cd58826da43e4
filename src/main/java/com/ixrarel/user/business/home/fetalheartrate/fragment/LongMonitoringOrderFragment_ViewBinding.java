/*
 * Connects LongMonitoringOrderFragment to its layout: the constructor looks up the list view and
 * the refresh layout by id and stores them in the fragment, and unbind clears them.
 */
package com.ixrarel.user.business.home.fetalheartrate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixrarel.user.R;

public class LongMonitoringOrderFragment_ViewBinding implements Unbinder {
  private LongMonitoringOrderFragment target;

  @UiThread
  public LongMonitoringOrderFragment_ViewBinding(LongMonitoringOrderFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or has another view type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", TwinklingRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LongMonitoringOrderFragment target = this.target;
    // A second unbind throws instead of quietly clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment's callbacks detect that its view is gone.
    target.listView = null;
    target.pullToRefresh = null;
  }
}
