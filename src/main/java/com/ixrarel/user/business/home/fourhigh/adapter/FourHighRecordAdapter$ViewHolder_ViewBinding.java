/*
 * Connects a FourHighRecordAdapter.ViewHolder to the views of its row: the constructor, reached
 * through ButterKnife.bind in the holder's constructor, finds the time text and the nested list by
 * id and stores them in the holder's fields, and unbind clears those fields again.
 */
package com.ixrarel.user.business.home.fourhigh.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.ixrarel.user.utils.lx.ListViewForScrollView;

public class FourHighRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FourHighRecordAdapter.ViewHolder target;

  @UiThread
  public FourHighRecordAdapter$ViewHolder_ViewBinding(FourHighRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another class, so a layout change fails when the holder is built rather than at first use.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourHighRecordAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once: a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.listView = null;
  }
}
