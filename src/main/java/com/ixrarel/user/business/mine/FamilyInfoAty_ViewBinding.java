/*
 * Binds the views of a FamilyInfoAty activity in the ButterKnife style. The constructor looks up
 * each required view in the source tree and stores it in a matching field of the activity. It also
 * routes clicks on leftIcon and btn_commit to the activity's onViewClicked through debouncing
 * listeners. unbind reverses all of this exactly once: it nulls every field and detaches both
 * listeners.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.ixrarel.user.view.MyInfoView;

public class FamilyInfoAty_ViewBinding implements Unbinder {
  private FamilyInfoAty target;

  private View view7f090536;

  private View view7f090135;

  @UiThread
  public FamilyInfoAty_ViewBinding(FamilyInfoAty target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched;
    // setContentView must already have run, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyInfoAty_ViewBinding(final FamilyInfoAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted description names the field in that error message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // The view is fetched untyped first so the same instance can both be cast into the field and
    // kept in view7f090536 for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    view7f090536 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. It passes the clicked view on, so one onViewClicked serves both buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.mif = Utils.findRequiredViewAsType(source, R.id.mif, "field 'mif'", MyInfoView.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.etWaist = Utils.findRequiredViewAsType(source, R.id.et_waist, "field 'etWaist'", EditText.class);
    target.etHipline = Utils.findRequiredViewAsType(source, R.id.et_hipline, "field 'etHipline'", EditText.class);
    target.tvYtb = Utils.findRequiredViewAsType(source, R.id.tv_ytb, "field 'tvYtb'", TextView.class);
    target.etJws = Utils.findRequiredViewAsType(source, R.id.et_jws, "field 'etJws'", EditText.class);
    target.etXbs = Utils.findRequiredViewAsType(source, R.id.et_xbs, "field 'etXbs'", EditText.class);
    target.tvXbs = Utils.findRequiredViewAsType(source, R.id.tv_xbs, "field 'tvXbs'", TextView.class);
    target.etGms = Utils.findRequiredViewAsType(source, R.id.et_gms, "field 'etGms'", EditText.class);
    target.rvSmoken = Utils.findRequiredViewAsType(source, R.id.rv_smoken, "field 'rvSmoken'", RecyclerView.class);
    target.etDrink = Utils.findRequiredViewAsType(source, R.id.et_drink, "field 'etDrink'", EditText.class);
    target.rvDrink = Utils.findRequiredViewAsType(source, R.id.rv_drink, "field 'rvDrink'", RecyclerView.class);
    target.rvSleep = Utils.findRequiredViewAsType(source, R.id.rv_sleep, "field 'rvSleep'", RecyclerView.class);
    target.etMotionTime = Utils.findRequiredViewAsType(source, R.id.et_motion_time, "field 'etMotionTime'", EditText.class);
    target.rvMotionWay = Utils.findRequiredViewAsType(source, R.id.rv_motion_way, "field 'rvMotionWay'", RecyclerView.class);
    target.rvFood = Utils.findRequiredViewAsType(source, R.id.rv_food, "field 'rvFood'", RecyclerView.class);
    // Same pattern as leftIcon: the raw view is kept in view7f090135 so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etYcbs = Utils.findRequiredViewAsType(source, R.id.et_ycjb, "field 'etYcbs'", EditText.class);
    target.etYY = Utils.findRequiredViewAsType(source, R.id.et_yy, "field 'etYY'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyInfoAty target = this.target;
    // this.target is nulled right after this check, so a second unbind call throws instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.mif = null;
    target.etHeight = null;
    target.etWeight = null;
    target.tvBmi = null;
    target.etWaist = null;
    target.etHipline = null;
    target.tvYtb = null;
    target.etJws = null;
    target.etXbs = null;
    target.tvXbs = null;
    target.etGms = null;
    target.rvSmoken = null;
    target.etDrink = null;
    target.rvDrink = null;
    target.rvSleep = null;
    target.etMotionTime = null;
    target.rvMotionWay = null;
    target.rvFood = null;
    target.btnCommit = null;
    target.etYcbs = null;
    target.etYY = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
  }
}
