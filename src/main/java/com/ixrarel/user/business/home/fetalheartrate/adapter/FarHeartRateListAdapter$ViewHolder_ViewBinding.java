/*
 * Connects each view field of the row holder to the view with the matching id inside a row, and
 * clears those fields on unbind. ButterKnife.bind in the holder's constructor creates this
 * binding. Every lookup is required, so a missing id or a view of another type fails during that
 * call rather than leaving a null field.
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

public class FarHeartRateListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FarHeartRateListAdapter.ViewHolder target;

  @UiThread
  public FarHeartRateListAdapter$ViewHolder_ViewBinding(FarHeartRateListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvManNum = Utils.findRequiredViewAsType(source, R.id.tv_man_num, "field 'tvManNum'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarHeartRateListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields, so a repeated unbind throws at the check above
    // instead of clearing a holder twice.
    this.target = null;

    target.img = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvMan = null;
    target.tvPrice = null;
    target.tvManNum = null;
    target.rv = null;
  }
}
