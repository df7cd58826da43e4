/*
 * Wires CheckDataAty's views after the layout is set. Each required view is looked up under a root
 * view, cast, and stored in the activity's fields. A click on leftIcon goes through a debouncing
 * listener to onViewClicked. unbind undoes all of this once and then refuses a second call.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class CheckDataAty_ViewBinding implements Unbinder {
  private CheckDataAty target;

  private View leftIconView;

  @UiThread
  public CheckDataAty_ViewBinding(CheckDataAty target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckDataAty_ViewBinding(final CheckDataAty target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    View view;
    // If this id is missing, findRequiredView fails with an exception that names the field and
    // method given here.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    // Kept so that unbind can detach the listener, because the anonymous listener captures target.
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckDataAty target = this.target;
    // target is set to null first, so any later unbind call hits this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.frameLayout = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
