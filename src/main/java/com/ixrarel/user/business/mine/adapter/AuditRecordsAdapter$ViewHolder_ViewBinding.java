/*
 * Looks up each view of an AuditRecordsAdapter.ViewHolder by id, stores it in the holder's fields,
 * and unbind later sets those fields back to null. ButterKnife.bind in the holder's constructor
 * finds this class by the holder's name, so the field names and ids here must match the holder.
 */
package com.ixrarel.user.business.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class AuditRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuditRecordsAdapter.ViewHolder target;

  @UiThread
  public AuditRecordsAdapter$ViewHolder_ViewBinding(AuditRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the inflated row or the view has
    // another type; the quoted field name appears in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tvTxt'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RelativeLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditRecordsAdapter.ViewHolder target = this.target;
    // unbind may run once only; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvTxt = null;
    target.tvType = null;
    target.tvTime = null;
    target.rv = null;
    target.tvSex = null;
  }
}
