/*
 * Binds UserChatAty's view fields from a root view and routes clicks on seven of those views to
 * the activity's single onViewClicked handler. The constructor looks up each view by id; with
 * ButterKnife's required lookups, a missing or wrongly typed view throws during binding. The views
 * that got listeners are kept in fields of their own so that unbind can detach them. unbind nulls
 * every bound field on the activity, removes the listeners, and may be called only once per
 * binding.
 */
package com.ixrarel.user.business.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class UserChatAty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private UserChatAty target;

  /**
   * The seven click-view fields keep the views that received listeners, so unbind can still reach
   * them after the activity's fields are nulled.
   */
  private View llZkClickView;
  private View leftIconClickView;
  private View ivHistoryClickView;
  private View llSqClickView;
  private View llKcfClickView;
  private View llScjcbgClickView;
  private View rlWzrClickView;

  @UiThread
  public UserChatAty_ViewBinding(UserChatAty target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserChatAty_ViewBinding(final UserChatAty target, View source) {
    this.target = target;

    // The quoted description is only used in the exception message when the view is missing or has
    // the wrong type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    View view;
    // Lookup and cast are split so the untyped view can be kept for the listener while the typed
    // one goes into the activity field.
    view = Utils.findRequiredView(source, R.id.ll_zk, "field 'llZk' and method 'onViewClicked'");
    target.llZk = Utils.castView(view, R.id.ll_zk, "field 'llZk'", LinearLayout.class);
    llZkClickView = view;
    // The debouncing listener ignores a click that arrives while another debounced click is still
    // being handled, which filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onViewClicked with the clicked view, so the activity
        // has to tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    leftIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history, "field 'ivHistory' and method 'onViewClicked'");
    target.ivHistory = Utils.castView(view, R.id.iv_history, "field 'ivHistory'", ImageView.class);
    ivHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound as fields only and get no click listener.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvZkName = Utils.findRequiredViewAsType(source, R.id.tv_zk_name, "field 'tvZkName'", TextView.class);
    target.tvZkZcKs = Utils.findRequiredViewAsType(source, R.id.tv_zk_zc_ks, "field 'tvZkZcKs'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvZkSj = Utils.findRequiredViewAsType(source, R.id.tv_zk_sj, "field 'tvZkSj'", TextView.class);
    target.tvZkWzr = Utils.findRequiredViewAsType(source, R.id.tv_zk_wzr, "field 'tvZkWzr'", TextView.class);
    target.tvZkDdlx = Utils.findRequiredViewAsType(source, R.id.tv_zk_ddlx, "field 'tvZkDdlx'", TextView.class);
    target.tvZkDdbh = Utils.findRequiredViewAsType(source, R.id.tv_zk_ddbh, "field 'tvZkDdbh'", TextView.class);
    target.tvZkGmsj = Utils.findRequiredViewAsType(source, R.id.tv_zk_gmsj, "field 'tvZkGmsj'", TextView.class);
    target.tvZkZfje = Utils.findRequiredViewAsType(source, R.id.tv_zk_zfje, "field 'tvZkZfje'", TextView.class);
    target.tvZkFwsy = Utils.findRequiredViewAsType(source, R.id.tv_zk_fwsy, "field 'tvZkFwsy'", TextView.class);
    target.tvZkDysy = Utils.findRequiredViewAsType(source, R.id.tv_zk_dysy, "field 'tvZkDysy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sq, "field 'llSq' and method 'onViewClicked'");
    target.llSq = Utils.castView(view, R.id.ll_sq, "field 'llSq'", LinearLayout.class);
    llSqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kcf, "field 'llKcf' and method 'onViewClicked'");
    target.llKcf = Utils.castView(view, R.id.ll_kcf, "field 'llKcf'", LinearLayout.class);
    llKcfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scjcbg, "field 'llScjcbg' and method 'onViewClicked'");
    target.llScjcbg = Utils.castView(view, R.id.ll_scjcbg, "field 'llScjcbg'", LinearLayout.class);
    llScjcbgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rongContent = Utils.findRequiredViewAsType(source, R.id.rong_content, "field 'rongContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_wzr, "field 'rlWzr' and method 'onViewClicked'");
    target.rlWzr = Utils.castView(view, R.id.rl_wzr, "field 'rlWzr'", RelativeLayout.class);
    rlWzrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llKcfJcbg = Utils.findRequiredViewAsType(source, R.id.ll_kcf_jcbg, "field 'llKcfJcbg'", LinearLayout.class);
    target.tvTitleDdxq = Utils.findRequiredViewAsType(source, R.id.tv_title_ddxq, "field 'tvTitleDdxq'", TextView.class);
    target.ivTitleDdxq = Utils.findRequiredViewAsType(source, R.id.iv_title_ddxq, "field 'ivTitleDdxq'", ImageView.class);
    target.tvWzr = Utils.findRequiredViewAsType(source, R.id.tv_wzr, "field 'tvWzr'", TextView.class);
    target.tvChangeWzr = Utils.findRequiredViewAsType(source, R.id.tv_change_wzr, "field 'tvChangeWzr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserChatAty target = this.target;
    // Calling unbind a second time fails here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind call hit the guard above.
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.titleName = null;
    target.llZk = null;
    target.leftIcon = null;
    target.ivHistory = null;
    target.ivHead = null;
    target.tvZkName = null;
    target.tvZkZcKs = null;
    target.tvHospital = null;
    target.tvZkSj = null;
    target.tvZkWzr = null;
    target.tvZkDdlx = null;
    target.tvZkDdbh = null;
    target.tvZkGmsj = null;
    target.tvZkZfje = null;
    target.tvZkFwsy = null;
    target.tvZkDysy = null;
    target.llSq = null;
    target.llKcf = null;
    target.llScjcbg = null;
    target.rongContent = null;
    target.rlWzr = null;
    target.llKcfJcbg = null;
    target.tvTitleDdxq = null;
    target.ivTitleDdxq = null;
    target.tvWzr = null;
    target.tvChangeWzr = null;

    // Each anonymous listener captures the activity, so removing the listeners breaks the
    // reference from the views back to the activity.
    llZkClickView.setOnClickListener(null);
    llZkClickView = null;
    leftIconClickView.setOnClickListener(null);
    leftIconClickView = null;
    ivHistoryClickView.setOnClickListener(null);
    ivHistoryClickView = null;
    llSqClickView.setOnClickListener(null);
    llSqClickView = null;
    llKcfClickView.setOnClickListener(null);
    llKcfClickView = null;
    llScjcbgClickView.setOnClickListener(null);
    llScjcbgClickView = null;
    rlWzrClickView.setOnClickListener(null);
    rlWzrClickView = null;
  }
}
