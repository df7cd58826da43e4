/*
 * Connects ReadingTheReportFragment to its layout: the constructor stores the list view and
 * refresh layout found by id, and unbind clears them.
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

public class ReadingTheReportFragment_ViewBinding implements Unbinder {
  private ReadingTheReportFragment target;

  @UiThread
  public ReadingTheReportFragment_ViewBinding(ReadingTheReportFragment target, View source) {
    this.target = target;

    // Binding fails at once if either id is missing or has the wrong view type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", TwinklingRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ReadingTheReportFragment target = this.target;
    // Calling unbind twice throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's reply handler sees a null listView and returns early.
    target.listView = null;
    target.pullToRefresh = null;
  }
}
