/*
 * Fills the nine view fields of one DataOkAdapter1.ViewHolder from a single inflated row and
 * clears them on unbind. ButterKnife.bind(this, view) in the ViewHolder constructor creates it for
 * each new row, so every lookup stays inside that row's view. The lookups are required and typed,
 * so the row layout must contain every id with the matching view class.
 */
package com.ixrarel.user.business.home.dataok.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.utils.lx.ListViewForScrollView;

public class DataOkAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private DataOkAdapter1.ViewHolder target;

  @UiThread
  public DataOkAdapter1$ViewHolder_ViewBinding(DataOkAdapter1.ViewHolder target, View source) {
    this.target = target;

    // img must be a CircleImageView and listView a ListViewForScrollView; a layout that uses plain
    // classes for these ids fails here.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.imgSet = Utils.findRequiredViewAsType(source, R.id.img_set, "field 'imgSet'", ImageView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
    target.imgSet2 = Utils.findRequiredViewAsType(source, R.id.img_set2, "field 'imgSet2'", ImageView.class);
    target.rvSet = Utils.findRequiredViewAsType(source, R.id.rv_set, "field 'rvSet'", RelativeLayout.class);
    // Uses the same id name as the activity's list, but because the search starts at the row view
    // it finds the nested list inside the row.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataOkAdapter1.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind throws instead of silently doing
    // nothing.
    this.target = null;

    target.img = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.imgSet = null;
    target.tvSet = null;
    target.imgSet2 = null;
    target.rvSet = null;
    target.listView = null;
  }
}
