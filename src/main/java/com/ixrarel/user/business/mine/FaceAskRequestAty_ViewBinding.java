/*
 * Connects FaceAskRequestAty's annotated fields to the views under a root view, and routes clicks
 * on six of them to onViewClicked. The constructor looks up each id, casts it to the field's type
 * and stores it on the target. Clickable views are also kept in this object's own fields. unbind
 * clears the target's fields, detaches the listeners and drops the stored views; it can run only
 * once.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class FaceAskRequestAty_ViewBinding implements Unbinder {
  private FaceAskRequestAty target;

  /**
   * Clickable views are held here only so unbind can remove their listeners.
   */
  private View view7f090536;

  private View view7f0909ad;

  private View view7f0909de;

  private View view7f0909dd;

  private View view7f090e75;

  private View view7f091057;

  @UiThread
  public FaceAskRequestAty_ViewBinding(FaceAskRequestAty target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceAskRequestAty_ViewBinding(final FaceAskRequestAty target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has a different type. The string names the field
    // in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // Views that also take a click are looked up first and cast separately, so the same reference
    // can receive a listener.
    view = Utils.findRequiredView(source, R.id.ivleft, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.ivleft, "field 'leftIcon'", ImageView.class);
    view7f090536 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to
    // onViewClicked, whose switch dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without listeners; the activity never registers clicks for these.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'onViewClicked'");
    target.rlDate = Utils.castView(view, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    view7f0909ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeS = Utils.findRequiredViewAsType(source, R.id.tv_time_s, "field 'tvTimeS'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time_s, "field 'rlTimeS' and method 'onViewClicked'");
    target.rlTimeS = Utils.castView(view, R.id.rl_time_s, "field 'rlTimeS'", RelativeLayout.class);
    view7f0909de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeE = Utils.findRequiredViewAsType(source, R.id.tv_time_e, "field 'tvTimeE'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time_e, "field 'rlTimeE' and method 'onViewClicked'");
    target.rlTimeE = Utils.castView(view, R.id.rl_time_e, "field 'rlTimeE'", RelativeLayout.class);
    view7f0909dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox and count text have no listener here; the activity enables and fills them after
    // the list fetch.
    target.rbPzq = Utils.findRequiredViewAsType(source, R.id.rb_pzq, "field 'rbPzq'", CheckBox.class);
    target.tvPzqCount = Utils.findRequiredViewAsType(source, R.id.tv_pzq_count, "field 'tvPzqCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090e75 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view7f091057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPzq = Utils.findRequiredViewAsType(source, R.id.ll_pzq, "field 'llPzq'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceAskRequestAty target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity throws a NullPointerException.
    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvDate = null;
    target.rlDate = null;
    target.tvTimeS = null;
    target.rlTimeS = null;
    target.tvTimeE = null;
    target.rlTimeE = null;
    target.rbPzq = null;
    target.tvPzqCount = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.llPzq = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
    view7f0909ad.setOnClickListener(null);
    view7f0909ad = null;
    view7f0909de.setOnClickListener(null);
    view7f0909de = null;
    view7f0909dd.setOnClickListener(null);
    view7f0909dd = null;
    view7f090e75.setOnClickListener(null);
    view7f090e75 = null;
    view7f091057.setOnClickListener(null);
    view7f091057 = null;
  }
}
