/*
 * Finds the four views that DataOkActivity uses and stores them in its fields, then clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view. Each
 * lookup is required, so a missing id or a view of the wrong type stops the binding with an
 * exception.
 */
package com.ixrarel.user.business.home.dataok;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class DataOkActivity_ViewBinding implements Unbinder {
  private DataOkActivity target;

  @UiThread
  public DataOkActivity_ViewBinding(DataOkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataOkActivity_ViewBinding(DataOkActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataOkActivity target = this.target;
    // Clearing target first makes unbind usable once; a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.listView = null;
  }
}
