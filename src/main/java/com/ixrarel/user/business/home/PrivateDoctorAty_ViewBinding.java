/*
 * Binds the private doctor screen's views into PrivateDoctorAty fields by id, and sends clicks on
 * the back icon, the address, hospital, ks and bz rows and the search text to the activity's
 * single onViewClicked handler. The constructor does every lookup at once. Each clickable view is
 * also kept in its own field so that unbind can detach its listener. unbind must run exactly once;
 * afterwards the activity's view fields are null and the clickable views no longer call back into
 * it.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.EllipsizingTextView;
import com.ixrarel.user.R;
import com.ixrarel.user.view.SuperSwipeRefreshLayout;
import com.youth.banner.Banner;

public class PrivateDoctorAty_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, so a second unbind call sees null and throws.
   */
  private PrivateDoctorAty target;

  /**
   * Holds the back icon only so that unbind can remove its click listener; the other view7f fields
   * do the same for the address, hospital, ks and bz rows and the search text.
   */
  private View view7f090536;

  private View view7f0909a2;

  private View view7f0909b9;

  private View view7f0909c5;

  private View view7f0909aa;

  private View view7f09100e;

  @UiThread
  public PrivateDoctorAty_ViewBinding(PrivateDoctorAty target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateDoctorAty_ViewBinding(final PrivateDoctorAty target, View source) {
    this.target = target;

    // Each findRequired lookup throws if the id is absent from the source hierarchy, and the
    // AsType and castView variants also throw if the view is not of the given class, so the layout
    // and the field types must match.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.topLeftIv, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.topLeftIv, "field 'leftIcon'", ImageView.class);
    view7f090536 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards the tapped view;
    // onViewClicked must tell the six sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvBz = Utils.findRequiredViewAsType(source, R.id.rv_bz, "field 'rvBz'", RecyclerView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rlAddr' and method 'onViewClicked'");
    target.rlAddr = Utils.castView(view, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    view7f0909a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hospital, "field 'rlHospital' and method 'onViewClicked'");
    target.rlHospital = Utils.castView(view, R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
    view7f0909b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ks, "field 'rlKs' and method 'onViewClicked'");
    target.rlKs = Utils.castView(view, R.id.rl_ks, "field 'rlKs'", RelativeLayout.class);
    view7f0909c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bz, "field 'rlBz' and method 'onViewClicked'");
    target.rlBz = Utils.castView(view, R.id.rl_bz, "field 'rlBz'", RelativeLayout.class);
    view7f0909aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.userSwipe = Utils.findRequiredViewAsType(source, R.id.userSwipe, "field 'userSwipe'", SuperSwipeRefreshLayout.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", EllipsizingTextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", EllipsizingTextView.class);
    target.tvKs = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tvKs'", EllipsizingTextView.class);
    target.tvBz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tvBz'", EllipsizingTextView.class);
    target.EtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'EtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f09100e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewKs keeps the plain View type, so no class check is made for it.
    target.viewKs = Utils.findRequiredView(source, R.id.view_ks, "field 'viewKs'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateDoctorAty target = this.target;
    // Guards against a second unbind, since the binding no longer holds a target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.rvBz = null;
    target.appbar = null;
    target.rlAddr = null;
    target.rlHospital = null;
    target.rlKs = null;
    target.rlBz = null;
    target.rvList = null;
    target.userSwipe = null;
    target.tvAddr = null;
    target.tvHospital = null;
    target.tvKs = null;
    target.tvBz = null;
    target.EtSearch = null;
    target.tvSearch = null;
    target.viewKs = null;
    target.banner = null;

    // Detaching each listener stops these views from holding the anonymous listeners that
    // reference the activity.
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
    view7f0909a2.setOnClickListener(null);
    view7f0909a2 = null;
    view7f0909b9.setOnClickListener(null);
    view7f0909b9 = null;
    view7f0909c5.setOnClickListener(null);
    view7f0909c5 = null;
    view7f0909aa.setOnClickListener(null);
    view7f0909aa = null;
    view7f09100e.setOnClickListener(null);
    view7f09100e = null;
  }
}
