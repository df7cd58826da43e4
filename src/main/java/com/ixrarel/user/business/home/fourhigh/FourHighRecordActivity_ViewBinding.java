/*
 * Binds the record screen's title bar, name line, list and refresh layout from a root view into
 * FourHighRecordActivity's fields and clears them in unbind. Lookups throw if an id is missing or
 * its view has a different type, so binding must come after the layout is set, as onCreate does
 * before it uses pullToRefresh or listView.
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

public class FourHighRecordActivity_ViewBinding implements Unbinder {
  private FourHighRecordActivity target;

  @UiThread
  public FourHighRecordActivity_ViewBinding(FourHighRecordActivity target) {
    // The decor view is the root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FourHighRecordActivity_ViewBinding(FourHighRecordActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvNameSex = Utils.findRequiredViewAsType(source, R.id.tv_name_sex, "field 'tvNameSex'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // The layout must provide pull_to_refresh as a TwinklingRefreshLayout, because the activity's
    // setOnRefresh calls methods on it soon after binding.
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourHighRecordActivity target = this.target;
    // unbind is one-shot: target is nulled before the fields, so a repeated call throws instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.tvNameSex = null;
    target.listView = null;
    target.pullToRefresh = null;
  }
}
