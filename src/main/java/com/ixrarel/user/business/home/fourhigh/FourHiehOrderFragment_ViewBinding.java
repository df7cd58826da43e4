/*
 * Binds the fragment's ListView and TwinklingRefreshLayout from its inflated view, and clears them
 * on unbind. The fragment keeps the Unbinder returned by ButterKnife.bind and calls unbind in
 * onDestroyView. Unbinding twice throws IllegalStateException, because the first call nulls
 * target.
 */
package com.ixrarel.user.business.home.fourhigh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixrarel.user.R;

public class FourHiehOrderFragment_ViewBinding implements Unbinder {
  private FourHiehOrderFragment target;

  @UiThread
  public FourHiehOrderFragment_ViewBinding(FourHiehOrderFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourHiehOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.pullToRefresh = null;
  }
}
