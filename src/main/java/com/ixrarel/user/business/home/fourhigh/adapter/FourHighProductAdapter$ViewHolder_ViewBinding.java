/*
 * Binds the seven view fields of FourHighProductAdapter.ViewHolder to a product row and clears
 * them again. The constructor finds each id under source with Utils.findRequiredViewAsType, which
 * throws if a view is missing or of another type. unbind nulls the fields and the target, and a
 * second call throws.
 */
package com.ixrarel.user.business.home.fourhigh.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class FourHighProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FourHighProductAdapter.ViewHolder target;

  @UiThread
  public FourHighProductAdapter$ViewHolder_ViewBinding(FourHighProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvManNum = Utils.findRequiredViewAsType(source, R.id.tv_man_num, "field 'tvManNum'", TextView.class);
    // rv is looked up as a RelativeLayout; the adapter sets the row click listener on it.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourHighProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
