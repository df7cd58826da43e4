/*
 * Binds the view fields and click handling of PackageDetailAty to its layout. Each required id is
 * found under a source view, cast and assigned. Seven clickable views get debounced listeners that
 * all forward to the activity's single onViewClicked. The click views are kept in fields so that
 * unbind, which can run only once, can clear their listeners after nulling every bound field. A
 * layout that lacks any listed id, or has one of another type, makes construction fail.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class PackageDetailAty_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PackageDetailAty target;

  /**
   * One reference per clickable view, kept only so unbind can remove the listeners; iv_share has
   * an entry here but no matching field on the activity.
   */
  private View btnBuyClickView;
  private View leftIconClickView;
  private View imageScClickView;
  private View rlYsxqClickView;
  private View ivJsZkClickView;
  private View tvPackageSmClickView;
  private View ivShareClickView;

  @UiThread
  public PackageDetailAty_ViewBinding(PackageDetailAty target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageDetailAty_ViewBinding(final PackageDetailAty target, View source) {
    this.target = target;

    View view;
    // The buy button is both a field and a click source. Its listener and the six others all call
    // the same onViewClicked, which has to distinguish them by view id.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_icon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    leftIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_sc, "field 'imageSc' and method 'onViewClicked'");
    target.imageSc = Utils.castView(view, R.id.image_sc, "field 'imageSc'", ImageView.class);
    imageScClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", TextView.class);
    target.tvBz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tvBz'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ysxq, "field 'rlYsxq' and method 'onViewClicked'");
    target.rlYsxq = Utils.castView(view, R.id.rl_ysxq, "field 'rlYsxq'", RelativeLayout.class);
    rlYsxqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivSj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'ivSj'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_js_zk, "field 'ivJsZk' and method 'onViewClicked'");
    target.ivJsZk = Utils.castView(view, R.id.iv_js_zk, "field 'ivJsZk'", ImageView.class);
    ivJsZkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvJs = Utils.findRequiredViewAsType(source, R.id.tv_js, "field 'tvJs'", TextView.class);
    // The RecyclerView and TabLayout fields are only located here; this class sets no adapters,
    // layout managers or tabs.
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tabDoctorLb = Utils.findRequiredViewAsType(source, R.id.tab_doctor_lb, "field 'tabDoctorLb'", TabLayout.class);
    target.tvTdcyNum = Utils.findRequiredViewAsType(source, R.id.tv_tdcy_num, "field 'tvTdcyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_package_sm, "field 'tvPackageSm' and method 'onViewClicked'");
    target.tvPackageSm = Utils.castView(view, R.id.tv_package_sm, "field 'tvPackageSm'", TextView.class);
    tvPackageSmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFwcs = Utils.findRequiredViewAsType(source, R.id.tv_fwcs, "field 'tvFwcs'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    target.llFc = Utils.findRequiredViewAsType(source, R.id.ll_fc, "field 'llFc'", LinearLayout.class);
    // The field name tv_specal_des is used as it stands, and the error description repeats it.
    target.tv_specal_des = Utils.findRequiredViewAsType(source, R.id.tv_specal_des, "field 'tv_specal_des'", TextView.class);
    // iv_share is bound for its click only: the description names just the method, and no field of
    // the activity is assigned.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareClickView = view;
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
    PackageDetailAty target = this.target;
    // Because the target is cleared here, a second unbind throws instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulled fields match the assignments in the constructor, so every reference into the
    // layout is dropped; iv_share has no field and is handled only in the listener block.
    target.btnBuy = null;
    target.leftIcon = null;
    target.imageSc = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvZc = null;
    target.tvBz = null;
    target.tvHospital = null;
    target.tvSj = null;
    target.rlYsxq = null;
    target.ivHead = null;
    target.ivSj = null;
    target.ivJsZk = null;
    target.tvJs = null;
    target.rvImg = null;
    target.ivImg = null;
    target.tabDoctorLb = null;
    target.tvTdcyNum = null;
    target.tvPackageSm = null;
    target.tvFwcs = null;
    target.tvMoney = null;
    target.rvList = null;
    target.ivPlay = null;
    target.rlImg = null;
    target.llFc = null;
    target.tv_specal_des = null;

    // All seven listeners are removed, iv_share's included, so no view keeps the activity
    // reachable through its forwarding listener.
    btnBuyClickView.setOnClickListener(null);
    btnBuyClickView = null;
    leftIconClickView.setOnClickListener(null);
    leftIconClickView = null;
    imageScClickView.setOnClickListener(null);
    imageScClickView = null;
    rlYsxqClickView.setOnClickListener(null);
    rlYsxqClickView = null;
    ivJsZkClickView.setOnClickListener(null);
    ivJsZkClickView = null;
    tvPackageSmClickView.setOnClickListener(null);
    tvPackageSmClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
  }
}
