/*
 * Binds the eight views of a MonitoringRecordAdapter row to its ViewHolder fields by resource id,
 * and releases them on unbind, which may run only once. A missing or mistyped view makes binding
 * fail, and the failure names the quoted field.
 */
package com.ixrarel.user.business.home.fetalheartrate.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class MonitoringRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MonitoringRecordAdapter.ViewHolder target;

  @UiThread
  public MonitoringRecordAdapter$ViewHolder_ViewBinding(MonitoringRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each view is looked up inside the given root view, so every id must be present in the row
    // layout being bound.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvYunTime = Utils.findRequiredViewAsType(source, R.id.tv_yun_time, "field 'tvYunTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rv1View = Utils.findRequiredViewAsType(source, R.id.rv1_view, "field 'rv1View'", RelativeLayout.class);
    target.tvline1View = Utils.findRequiredViewAsType(source, R.id.tvline1_view, "field 'tvline1View'", TextView.class);
    target.tvJianTime = Utils.findRequiredViewAsType(source, R.id.tv_jian_time, "field 'tvJianTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitoringRecordAdapter.ViewHolder target = this.target;
    // Throws on a second call, because target is nulled just below before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same eight fields the constructor set.
    target.tvName = null;
    target.tvYunTime = null;
    target.tvTime = null;
    target.rv1View = null;
    target.tvline1View = null;
    target.tvJianTime = null;
    target.tvType = null;
    target.rv = null;
  }
}
