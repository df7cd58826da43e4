/*
 * Binds a view holder's four text fields to the views with matching ids inside a row view, and
 * later clears them so the holder stops referencing that view.
 */
package com.ixrarel.user.business.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class WestBeanAdpter$ViewHolder_ViewBinding implements Unbinder {
  private WestBeanAdpter.ViewHolder target;

  @UiThread
  public WestBeanAdpter$ViewHolder_ViewBinding(WestBeanAdpter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view found is not a TextView; the quoted
    // field name appears in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvstandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvstandard'", TextView.class);
    target.tvUseNum = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'tvUseNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WestBeanAdpter.ViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvUnit = null;
    target.tvstandard = null;
    target.tvUseNum = null;
  }
}
