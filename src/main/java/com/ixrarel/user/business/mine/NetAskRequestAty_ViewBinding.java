/*
 * Assigns NetAskRequestAty's view fields from its layout and routes clicks on six of those views
 * to target.onViewClicked. The constructor looks up each required view by id; a missing or wrongly
 * typed view fails with a message naming the field. Each clickable view is also kept in a view7f…
 * field so unbind can detach its listener. unbind clears every target field and listener, and it
 * can run only once.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class NetAskRequestAty_ViewBinding implements Unbinder {
  private NetAskRequestAty target;

  /**
   * view7f090536 holds the left_icon view. The next five fields hold rl_date, rl_time_s,
   * rl_time_e, tv_cancel and tv_sure in that order, each kept only so unbind can remove its
   * listener.
   */
  private View view7f090536;

  private View view7f0909ad;

  private View view7f0909de;

  private View view7f0909dd;

  private View view7f090e75;

  private View view7f091057;

  @UiThread
  public NetAskRequestAty_ViewBinding(NetAskRequestAty target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetAskRequestAty_ViewBinding(final NetAskRequestAty target, View source) {
    this.target = target;

    View view;
    // titleName, tvRight, ivRight, tvDate, tvTimeS and tvTimeE are bound as plain fields with no
    // listener. The activity reads or writes them, but clicking them does nothing.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_icon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    view7f090536 = view;
    // Every listener passes the clicked view to onViewClicked, which switches on its id. The
    // debouncing listener drops a repeat click that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The tv_sure listener leads to couldCommit and then to commit or commitChange, so a double
    // tap cannot send two requests in the same moment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetAskRequestAty target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Target fields are nulled before listeners are removed. After unbind, any code in the
    // activity that touches these views gets null.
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
    target.tvCancel = null;
    target.tvSure = null;

    // Removing each listener stops these views from holding an anonymous listener that refers back
    // to the activity through target.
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
