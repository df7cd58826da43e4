/*
 * Connects the fields of a `QuickDiagnosisAty` to the views found under a root view, and routes
 * clicks on `leftIcon` and `rl_hospital` to `onViewClicked`. The constructor does all the lookups
 * at once, and `unbind` undoes them. Every lookup is required, so a missing view or a wrong widget
 * type makes construction throw. After the constructor returns, the activity's fields stay
 * non-null until `unbind` clears them.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.ixrarel.user.view.MySwipeRefreshLayout;
import com.youth.banner.Banner;

public class QuickDiagnosisAty_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by `unbind`, which marks these bindings as spent.
   */
  private QuickDiagnosisAty target;

  /**
   * Holds the `leftIcon` view so that `unbind` can remove its click listener after the activity
   * field is cleared.
   */
  private View view7f090536;

  /**
   * Holds the `rl_hospital` view so that `unbind` can remove its click listener.
   */
  private View view7f0909b9;

  @UiThread
  public QuickDiagnosisAty_ViewBinding(QuickDiagnosisAty target) {
    // Uses the window's decor view as the root, so `setContentView` must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickDiagnosisAty_ViewBinding(final QuickDiagnosisAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    view7f090536 = view;
    // `DebouncingOnClickListener` filters rapid repeated clicks before they reach `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivHospital = Utils.findRequiredViewAsType(source, R.id.iv_hospital, "field 'ivHospital'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHospitalLeval = Utils.findRequiredViewAsType(source, R.id.tv_hospital_leval, "field 'tvHospitalLeval'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hospital, "field 'rlHospital' and method 'onViewClicked'");
    target.rlHospital = Utils.castView(view, R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
    view7f0909b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", MySwipeRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickDiagnosisAty target = this.target;
    // A second `unbind` call fails here, because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivHospital = null;
    target.tvName = null;
    target.tvHospitalLeval = null;
    target.rlHospital = null;
    target.recycler = null;
    target.swipe = null;
    target.banner = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
    view7f0909b9.setOnClickListener(null);
    view7f0909b9 = null;
  }
}
