/*
 * Connects Hhc100AppointHistoryAty to its layout. It finds the title, back icon, right-side views
 * and list by id under the given root, and routes debounced back-icon clicks to onViewClicked.
 * unbind clears those fields and the icon's listener, and throws if it is called a second time.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class Hhc100AppointHistoryAty_ViewBinding implements Unbinder {
  private Hhc100AppointHistoryAty target;

  private View viewLeftIcon;

  @UiThread
  public Hhc100AppointHistoryAty_ViewBinding(Hhc100AppointHistoryAty target) {
    // Lookups start from the decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Hhc100AppointHistoryAty_ViewBinding(final Hhc100AppointHistoryAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because this onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Hhc100AppointHistoryAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.recycler = null;

    // The listener is cleared before the view reference, because the listener keeps a reference to
    // the target.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
