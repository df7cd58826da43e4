/*
 * Binds the seven title and entry views of FarFourHighActivity to their layout ids, and clears
 * them again on unbind. unbind nulls every field and the stored target, so any later use of those
 * fields sees null.
 */
package com.ixrarel.user.business.home.fourhigh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class FarFourHighActivity_ViewBinding implements Unbinder {
  private FarFourHighActivity target;

  @UiThread
  public FarFourHighActivity_ViewBinding(FarFourHighActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run;
    // that is why onCreate binds after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FarFourHighActivity_ViewBinding(FarFourHighActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvXuetang = Utils.findRequiredViewAsType(source, R.id.tv_xuetang, "field 'tvXuetang'", TextView.class);
    target.tvNs = Utils.findRequiredViewAsType(source, R.id.tv_ns, "field 'tvNs'", TextView.class);
    target.tvZong = Utils.findRequiredViewAsType(source, R.id.tv_zong, "field 'tvZong'", TextView.class);
    target.tvXtong = Utils.findRequiredViewAsType(source, R.id.tv_xtong, "field 'tvXtong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarFourHighActivity target = this.target;
    // A second unbind call lands here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.tvXuetang = null;
    target.tvNs = null;
    target.tvZong = null;
    target.tvXtong = null;
  }
}
