/*
 * Connects DoctorDetailHhcAty's views to its fields and sends taps on six of them to its
 * onViewClicked(View); unbind clears all of it and may run only once. Each clickable view is
 * looked up once into the local view and then cast into the activity field, so the field and the
 * view holding the listener are the same object. Plain views only get their field set.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class DoctorDetailHhcAty_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null here makes a repeated unbind throw.
   */
  private DoctorDetailHhcAty target;

  /**
   * Each of these six fields holds one clickable view so that unbind can detach its listener; they
   * are nulled only there.
   */
  private View view2131297537;

  private View view2131297539;

  private View view2131297545;

  private View view2131297847;

  private View view2131300230;

  private View view2131297461;

  @UiThread
  public DoctorDetailHhcAty_ViewBinding(DoctorDetailHhcAty target) {
    // Looks views up under the window's decor view, so it must run after setContentView, as
    // DoctorDetailHhcAty does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorDetailHhcAty_ViewBinding(final DoctorDetailHhcAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_sc, "field 'ivSc' and method 'onViewClicked'");
    target.ivSc = Utils.castView(view, R.id.iv_sc, "field 'ivSc'", ImageView.class);
    view2131297537 = view;
    // Debounced listener, so a burst of taps does not reach onViewClicked several times in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view so onViewClicked can switch on its id; all six listeners call the
        // same method.
        target.onViewClicked(v);
      }
    });
    // Views without listeners are looked up directly into their fields and keep no reference here.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivSj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'ivSj'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scly, "field 'ivScly' and method 'onViewClicked'");
    target.ivScly = Utils.castView(view, R.id.iv_scly, "field 'ivScly'", ImageView.class);
    view2131297539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvScly = Utils.findRequiredViewAsType(source, R.id.tv_scly, "field 'tvScly'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131297545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llNopb = Utils.findRequiredViewAsType(source, R.id.ll_nopb, "field 'llNopb'", LinearLayout.class);
    target.rvPb = Utils.findRequiredViewAsType(source, R.id.rv_pb, "field 'rvPb'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_pb, "field 'tvMorePb' and method 'onViewClicked'");
    target.tvMorePb = Utils.castView(view, R.id.tv_more_pb, "field 'tvMorePb'", TextView.class);
    view2131300230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSelHospital = Utils.findRequiredViewAsType(source, R.id.tv_sel_hospital, "field 'tvSelHospital'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hospital, "field 'llHospital' and method 'onViewClicked'");
    target.llHospital = Utils.castView(view, R.id.ll_hospital, "field 'llHospital'", LinearLayout.class);
    view2131297847 = view;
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
    DoctorDetailHhcAty target = this.target;
    // Throws if called twice; target is cleared before any field, so the second call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.ivSc = null;
    target.ivHead = null;
    target.ivSj = null;
    target.tvName = null;
    target.tvZc = null;
    target.tvHospital = null;
    target.tvSj = null;
    target.ivScly = null;
    target.ivBack = null;
    target.tvScly = null;
    target.ivShare = null;
    target.scrollView = null;
    target.llNopb = null;
    target.rvPb = null;
    target.tvMorePb = null;
    target.tvTitle = null;
    target.tvSelHospital = null;
    target.llHospital = null;

    // Removing each listener drops its anonymous class's hold on target, so these views no longer
    // keep the activity reachable.
    view2131297537.setOnClickListener(null);
    view2131297537 = null;
    view2131297539.setOnClickListener(null);
    view2131297539 = null;
    view2131297545.setOnClickListener(null);
    view2131297545 = null;
    view2131297847.setOnClickListener(null);
    view2131297847 = null;
    view2131300230.setOnClickListener(null);
    view2131300230 = null;
    view2131297461.setOnClickListener(null);
    view2131297461 = null;
  }
}
