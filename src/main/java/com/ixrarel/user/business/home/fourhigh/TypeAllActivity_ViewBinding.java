/*
 * Assigns TypeAllActivity's six view fields by looking up ids under a root view, and sets them
 * back to null on unbind. The one-argument constructor uses the window's decor view as that root,
 * so the content view must be set before binding. Each lookup is a required lookup of a fixed
 * type.
 */
package com.ixrarel.user.business.home.fourhigh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixrarel.user.R;
import com.youth.banner.Banner;

public class TypeAllActivity_ViewBinding implements Unbinder {
  private TypeAllActivity target;

  @UiThread
  public TypeAllActivity_ViewBinding(TypeAllActivity target) {
    // Delegates with the decor view so that lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeAllActivity_ViewBinding(TypeAllActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", TwinklingRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeAllActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.listView = null;
    target.pullToRefresh = null;
    target.banner = null;
  }
}
