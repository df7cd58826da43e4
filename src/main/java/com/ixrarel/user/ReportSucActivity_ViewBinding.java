/*
 * Looks up ReportSucActivity's title and back icon by id, from the decor view when only the
 * activity is given, and clears both in unbind. A second unbind throws IllegalStateException
 * because the target is already null.
 */
package com.ixrarel.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReportSucActivity_ViewBinding implements Unbinder {
  private ReportSucActivity target;

  @UiThread
  public ReportSucActivity_ViewBinding(ReportSucActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportSucActivity_ViewBinding(ReportSucActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSucActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind detectable.
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
  }
}
