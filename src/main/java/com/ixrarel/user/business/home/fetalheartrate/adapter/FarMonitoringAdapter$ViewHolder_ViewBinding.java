/*
 * Connects the four view fields of the monitoring row holder to the views with matching ids in a
 * row, and nulls them on unbind. Every lookup is required, so a layout missing one of these ids
 * fails inside ButterKnife.bind in the holder's constructor.
 */
package com.ixrarel.user.business.home.fetalheartrate.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class FarMonitoringAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FarMonitoringAdapter.ViewHolder target;

  @UiThread
  public FarMonitoringAdapter$ViewHolder_ViewBinding(FarMonitoringAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarMonitoringAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was already dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvButton = null;
    target.img = null;
    target.rv = null;
  }
}
