/*
 * Binds ReportReasonActivity's title, back icon and list by id, from the decor view when only the
 * activity is given, failing with the field name when a view is missing or of another type. unbind
 * nulls them and throws IllegalStateException if called twice.
 */
package com.ixrarel.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReportReasonActivity_ViewBinding implements Unbinder {
  private ReportReasonActivity target;

  @UiThread
  public ReportReasonActivity_ViewBinding(ReportReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportReasonActivity_ViewBinding(ReportReasonActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.recycler = null;
  }
}
