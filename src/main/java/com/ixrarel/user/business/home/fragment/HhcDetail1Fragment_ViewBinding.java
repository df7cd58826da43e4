/*
 * Binds the fragment's nine view fields by resource id when it is constructed and clears them on
 * unbind. The fragment creates it through ButterKnife.bind in injectFragment and calls unbind in
 * onDestroyView.
 */
package com.ixrarel.user.business.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class HhcDetail1Fragment_ViewBinding implements Unbinder {
  private HhcDetail1Fragment target;

  @UiThread
  public HhcDetail1Fragment_ViewBinding(HhcDetail1Fragment target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing from the layout or
    // the view has a different type.
    target.rvApplyPeople = Utils.findRequiredViewAsType(source, R.id.rv_apply_people, "field 'rvApplyPeople'", RecyclerView.class);
    target.rvCharacteristic = Utils.findRequiredViewAsType(source, R.id.rv_characteristic, "field 'rvCharacteristic'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.recyclerOther = Utils.findRequiredViewAsType(source, R.id.recycler_other, "field 'recyclerOther'", RecyclerView.class);
    target.rvSelProject = Utils.findRequiredViewAsType(source, R.id.rv_sel_project, "field 'rvSelProject'", RecyclerView.class);
    target.tvSupplementDescribe = Utils.findRequiredViewAsType(source, R.id.tv_supplement_describe, "field 'tvSupplementDescribe'", TextView.class);
    target.tvSel = Utils.findRequiredViewAsType(source, R.id.tv_sel, "field 'tvSel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llSel = Utils.findRequiredViewAsType(source, R.id.ll_sel, "field 'llSel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HhcDetail1Fragment target = this.target;
    // A second unbind throws, because the first call sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the destroyed view tree.
    target.rvApplyPeople = null;
    target.rvCharacteristic = null;
    target.recycler = null;
    target.recyclerOther = null;
    target.rvSelProject = null;
    target.tvSupplementDescribe = null;
    target.tvSel = null;
    target.tvPrice = null;
    target.llSel = null;
  }
}
