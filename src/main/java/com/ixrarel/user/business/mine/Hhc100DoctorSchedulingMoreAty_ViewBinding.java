/*
 * Connects the scheduling activity to its layout. It looks up each view by id, casts it into the
 * activity's matching field, and attaches debounced click listeners to the back icon and the
 * branch row, which both forward to onViewClicked. unbind clears those fields and listeners so the
 * activity no longer holds its views.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.view.MySwipeRefreshLayout;

public class Hhc100DoctorSchedulingMoreAty_ViewBinding implements Unbinder {
  private Hhc100DoctorSchedulingMoreAty target;

  /**
   * The clicked views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewIvBack;

  private View viewLlHospital;

  @UiThread
  public Hhc100DoctorSchedulingMoreAty_ViewBinding(Hhc100DoctorSchedulingMoreAty target) {
    // Binds against the window's decor view, so every id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Hhc100DoctorSchedulingMoreAty_ViewBinding(final Hhc100DoctorSchedulingMoreAty target,
      View source) {
    this.target = target;

    View view;
    // The "required" lookups throw if the id is missing or the view has the wrong type, so any
    // layout change has to keep these ids and classes.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap cannot open the branch
    // picker twice or call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivSj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'ivSj'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSelHospital = Utils.findRequiredViewAsType(source, R.id.tv_sel_hospital, "field 'tvSelHospital'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hospital, "field 'llHospital' and method 'onViewClicked'");
    target.llHospital = Utils.castView(view, R.id.ll_hospital, "field 'llHospital'", LinearLayout.class);
    viewLlHospital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    Hhc100DoctorSchedulingMoreAty target = this.target;
    // A second unbind call fails fast, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipe = null;
    target.ivBack = null;
    target.ivHead = null;
    target.ivSj = null;
    target.tvName = null;
    target.tvZc = null;
    target.tvHospital = null;
    target.tvSj = null;
    target.tvTitle = null;
    target.tvSelHospital = null;
    target.llHospital = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlHospital.setOnClickListener(null);
    viewLlHospital = null;
  }
}
