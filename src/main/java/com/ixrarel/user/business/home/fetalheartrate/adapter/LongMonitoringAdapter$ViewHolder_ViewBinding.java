/*
 * Connects the four view fields of the long-monitoring row holder to the views with matching ids
 * in a row, and nulls them on unbind. Each lookup is required, so a layout missing one of these
 * ids fails inside ButterKnife.bind in the holder's constructor.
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

public class LongMonitoringAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LongMonitoringAdapter.ViewHolder target;

  @UiThread
  public LongMonitoringAdapter$ViewHolder_ViewBinding(LongMonitoringAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongMonitoringAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so calling unbind again throws instead of clearing twice.
    this.target = null;

    target.tvName = null;
    target.rv = null;
    target.img = null;
    target.tvButton = null;
  }
}
