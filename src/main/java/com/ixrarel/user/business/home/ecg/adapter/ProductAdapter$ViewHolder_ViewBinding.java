/*
 * Connects each field of a ProductAdapter.ViewHolder to a child view of a product row by resource
 * id, and clears them again in unbind. unbind may run only once per binding.
 */
package com.ixrarel.user.business.home.ecg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class ProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ViewHolder target;

  @UiThread
  public ProductAdapter$ViewHolder_ViewBinding(ProductAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent below source or the view has a different type, and
    // the quoted field name appears in the error.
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
    ProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detaching first makes a second unbind hit the check above and throw.
    this.target = null;

    // Clearing the fields releases the row views held by the holder. The fields cleared here match
    // those bound in the constructor.
    target.img = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvMan = null;
    target.tvPrice = null;
    target.tvManNum = null;
    target.rv = null;
  }
}
