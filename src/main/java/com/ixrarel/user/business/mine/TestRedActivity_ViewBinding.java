/*
 * ButterKnife view binding for TestRedActivity: construction finds tv_printing in the given view,
 * or in the window's decor view by default, and stores it on the activity; unbind clears that
 * field and the target reference.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class TestRedActivity_ViewBinding implements Unbinder {
  private TestRedActivity target;

  @UiThread
  public TestRedActivity_ViewBinding(TestRedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestRedActivity_ViewBinding(TestRedActivity target, View source) {
    this.target = target;

    target.tvPrinting = Utils.findRequiredViewAsType(source, R.id.tv_printing, "field 'tvPrinting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestRedActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrinting = null;
  }
}
