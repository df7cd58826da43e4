/*
 * Connects a RecordItemAdapter.ViewHolder to one entry row: the constructor, reached through
 * ButterKnife.bind in the holder's constructor, finds the time, name, value and status text views
 * by id and stores them in the holder, and unbind sets all four fields back to null.
 */
package com.ixrarel.user.business.home.fourhigh.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class RecordItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordItemAdapter.ViewHolder target;

  @UiThread
  public RecordItemAdapter$ViewHolder_ViewBinding(RecordItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not a TextView, so
    // a broken layout fails when the holder is created.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails fast instead of clearing
    // a holder twice.
    this.target = null;

    target.tvTime = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvType = null;
  }
}
