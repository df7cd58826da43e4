/*
 * Finds the name text and the switch image in one DataOkAdapter2 row and stores them in its
 * ViewHolder; unbind clears them. Both lookups are required, so the row layout must contain both
 * ids with those view types.
 */
package com.ixrarel.user.business.home.dataok.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class DataOkAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private DataOkAdapter2.ViewHolder target;

  @UiThread
  public DataOkAdapter2$ViewHolder_ViewBinding(DataOkAdapter2.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgSet = Utils.findRequiredViewAsType(source, R.id.img_set, "field 'imgSet'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataOkAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so only the first unbind succeeds and later calls throw.
    this.target = null;

    target.tvName = null;
    target.imgSet = null;
  }
}
