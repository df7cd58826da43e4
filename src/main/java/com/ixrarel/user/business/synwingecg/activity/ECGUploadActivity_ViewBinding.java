/*
 * Connects ECGUploadActivity to its layout. The constructor looks up the back arrow, status text,
 * tips text and bottom button by id and stores them in the activity's fields. Clicks on the arrow
 * and the button are routed to onViewClicked. unbind reverses all of it.
 */
package com.ixrarel.user.business.synwingecg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class ECGUploadActivity_ViewBinding implements Unbinder {
  private ECGUploadActivity target;

  private View callBackView;

  private View tvEndView;

  @UiThread
  public ECGUploadActivity_ViewBinding(ECGUploadActivity target) {
    // The one-argument form searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ECGUploadActivity_ViewBinding(final ECGUploadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.callBack, "field 'callBack' and method 'onViewClicked'");
    target.callBack = Utils.castView(view, R.id.callBack, "field 'callBack'", ImageView.class);
    callBackView = view;
    // The debouncing listener filters out near-simultaneous repeat clicks before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_update_state = Utils.findRequiredViewAsType(source, R.id.tv_update_state, "field 'tv_update_state'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'onViewClicked'");
    target.tv_end = Utils.castView(view, R.id.tv_end, "field 'tv_end'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ECGUploadActivity target = this.target;
    // A second unbind throws, so it must run exactly once; the activity does this in onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callBack = null;
    target.tv_update_state = null;
    target.tv_tips = null;
    target.tv_end = null;

    // Listeners are cleared along with the fields, so the views no longer reference the activity.
    callBackView.setOnClickListener(null);
    callBackView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
  }
}
