/*
 * Looks up the five views this screen uses from the decor view and stores them in the activity's
 * fields; unbind clears them and can run only once. Each id is required, so a layout without
 * swipe_layout or recycler_view makes binding throw during onCreate.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class ColorReportActivity_ViewBinding implements Unbinder {
  private ColorReportActivity target;

  @UiThread
  public ColorReportActivity_ViewBinding(ColorReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the view tree that is searched; the one-argument constructor passes the window's
   * decor view.
   */
  @UiThread
  public ColorReportActivity_ViewBinding(ColorReportActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Throws on a second call, because the first call clears target before nulling the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    ColorReportActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
