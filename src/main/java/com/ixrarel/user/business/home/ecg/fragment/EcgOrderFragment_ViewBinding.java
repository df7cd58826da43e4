/*
 * Binds EcgOrderFragment's listView and pullToRefresh fields to views found by id in the
 * fragment's layout, and clears them again on unbind.
 */
package com.ixrarel.user.business.home.ecg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixrarel.user.R;

public class EcgOrderFragment_ViewBinding implements Unbinder {
  private EcgOrderFragment target;

  /**
   * Each lookup throws if the view with that id is missing or is not of the expected type.
   */
  @UiThread
  public EcgOrderFragment_ViewBinding(EcgOrderFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", TwinklingRefreshLayout.class);
  }

  /**
   * A second call throws because target is set to null on the first; setting listView to null is
   * what the fragment's response handler checks to skip late responses.
   */
  @Override
  @CallSuper
  public void unbind() {
    EcgOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.pullToRefresh = null;
  }
}
