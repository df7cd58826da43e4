/*
 * Binds the views of a DoctorDetailAty layout to the activity's fields by resource id, and sends
 * clicks on six of those views to one onViewClicked method on the activity. The two-argument
 * constructor does every lookup. The one-argument form uses the window's decor view as the root to
 * search. Each clickable view is also kept in a field of this class so that unbind can remove its
 * listener. unbind clears every target field and may run only once.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

/**
 * One instance serves one binding. The target is non-null from construction until unbind.
 */
public class DoctorDetailAty_ViewBinding implements Unbinder {
  /**
   * Acts as the only marker of whether the bindings are still live. unbind clears it before
   * anything else, so a second call can detect that it already ran.
   */
  private DoctorDetailAty target;

  /**
   * The clickable views are kept here as well as in the target's typed fields. unbind nulls the
   * target fields first and then still needs these references to detach the listeners.
   */
  private View viewIvSc;

  private View viewIvScly;

  private View viewIvGrjj;

  private View viewBtnBuy;

  private View viewIvBack;

  private View viewIvShare;

  @UiThread
  public DoctorDetailAty_ViewBinding(DoctorDetailAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorDetailAty_ViewBinding(final DoctorDetailAty target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up and cast in two steps so the raw View is kept for the
    // listener. The description string only feeds the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_sc, "field 'ivSc' and method 'onViewClicked'");
    target.ivSc = Utils.castView(view, R.id.iv_sc, "field 'ivSc'", ImageView.class);
    viewIvSc = view;
    // A debouncing listener is used so that a burst of repeated taps reaches onViewClicked once
    // rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method, so the activity must tell the views apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    // Views that need only a field, with no click handler, are found and cast in a single call.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivSj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'ivSj'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scly, "field 'ivScly' and method 'onViewClicked'");
    target.ivScly = Utils.castView(view, R.id.iv_scly, "field 'ivScly'", ImageView.class);
    viewIvScly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_grjj, "field 'ivGrjj' and method 'onViewClicked'");
    target.ivGrjj = Utils.castView(view, R.id.iv_grjj, "field 'ivGrjj'", ImageView.class);
    viewIvGrjj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZwjj = Utils.findRequiredViewAsType(source, R.id.tv_zwjj, "field 'tvZwjj'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
    target.llYyzx = Utils.findRequiredViewAsType(source, R.id.ll_yyzx, "field 'llYyzx'", LinearLayout.class);
    target.llSpzx = Utils.findRequiredViewAsType(source, R.id.ll_spzx, "field 'llSpzx'", LinearLayout.class);
    target.llJtfwb = Utils.findRequiredViewAsType(source, R.id.ll_jtfwb, "field 'llJtfwb'", LinearLayout.class);
    target.llSrfwb = Utils.findRequiredViewAsType(source, R.id.ll_srfwb, "field 'llSrfwb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvScly = Utils.findRequiredViewAsType(source, R.id.tv_scly, "field 'tvScly'", TextView.class);
    target.tvGrjj = Utils.findRequiredViewAsType(source, R.id.tv_grjj, "field 'tvGrjj'", TextView.class);
    target.llZwjj = Utils.findRequiredViewAsType(source, R.id.ll_zwjj, "field 'llZwjj'", LinearLayout.class);
    target.llYsfw = Utils.findRequiredViewAsType(source, R.id.ll_ysfw, "field 'llYsfw'", LinearLayout.class);
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    target.llOpenservice = Utils.findRequiredViewAsType(source, R.id.ll_openservice, "field 'llOpenservice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id comes from the com.elrinex.sdk R class, not the app's own R. The layout must therefore
    // contain a view carrying that library id.
    target.scrollView = Utils.findRequiredViewAsType(source, com.elrinex.sdk.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvZwjjTitle = Utils.findRequiredViewAsType(source, R.id.tv_zwjj_title, "field 'tvZwjjTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the target's fields can still be cleared after this.target has been
    // nulled.
    DoctorDetailAty target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views once the binding is
    // released.
    target.ivSc = null;
    target.ivHead = null;
    target.ivSj = null;
    target.tvName = null;
    target.tvZc = null;
    target.tvHospital = null;
    target.tvSj = null;
    target.ivScly = null;
    target.ivGrjj = null;
    target.tvZwjj = null;
    target.rvImg = null;
    target.ivImg = null;
    target.ivPlay = null;
    target.rlImg = null;
    target.rvService = null;
    target.llYyzx = null;
    target.llSpzx = null;
    target.llJtfwb = null;
    target.llSrfwb = null;
    target.btnBuy = null;
    target.ivBack = null;
    target.tvScly = null;
    target.tvGrjj = null;
    target.llZwjj = null;
    target.llYsfw = null;
    target.rlBuy = null;
    target.llOpenservice = null;
    target.ivShare = null;
    target.scrollView = null;
    target.tvZwjjTitle = null;

    // The anonymous listeners capture the target. Removing them stops the views from holding the
    // activity through them.
    viewIvSc.setOnClickListener(null);
    viewIvSc = null;
    viewIvScly.setOnClickListener(null);
    viewIvScly = null;
    viewIvGrjj.setOnClickListener(null);
    viewIvGrjj = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
