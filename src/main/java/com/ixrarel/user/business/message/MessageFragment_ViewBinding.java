/*
 * Connects MessageFragment to its layout. The constructor looks up each view by id, checks its
 * type and stores it in the fragment's fields. For the four clickable views it also installs a
 * listener that forwards to onViewClicked. unbind reverses both steps, and MessageFragment calls
 * it from onDestroy through the Unbinder returned by ButterKnife.bind.
 */
package com.ixrarel.user.business.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind; that null marks the bindings as released.
   */
  private MessageFragment target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View sysClickView;
  private View kfClickView;
  private View uploadClickView;
  private View backClickView;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in source or the view has another type; the
    // quoted field name goes into the error message.
    target.ivHeadSys = Utils.findRequiredViewAsType(source, R.id.iv_head_sys, "field 'ivHeadSys'", CircleImageView.class);
    target.tvNameSys = Utils.findRequiredViewAsType(source, R.id.tv_name_sys, "field 'tvNameSys'", TextView.class);
    target.tvMsgSys = Utils.findRequiredViewAsType(source, R.id.tv_msg_sys, "field 'tvMsgSys'", TextView.class);
    target.tvTimeSys = Utils.findRequiredViewAsType(source, R.id.tv_time_sys, "field 'tvTimeSys'", TextView.class);
    target.tvCountSys = Utils.findRequiredViewAsType(source, R.id.tv_count_sys, "field 'tvCountSys'", TextView.class);
    // Clickable views are found as a plain View first, then cast, so the same reference is stored
    // for unbind and also given a listener.
    view = Utils.findRequiredView(source, R.id.ll_sys, "field 'llSys' and method 'onViewClicked'");
    target.llSys = Utils.castView(view, R.id.ll_sys, "field 'llSys'", LinearLayout.class);
    sysClickView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posted, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivHeadKf = Utils.findRequiredViewAsType(source, R.id.iv_head_kf, "field 'ivHeadKf'", CircleImageView.class);
    target.tvNameKf = Utils.findRequiredViewAsType(source, R.id.tv_name_kf, "field 'tvNameKf'", TextView.class);
    target.tvMsgKf = Utils.findRequiredViewAsType(source, R.id.tv_msg_kf, "field 'tvMsgKf'", TextView.class);
    target.tvTimeKf = Utils.findRequiredViewAsType(source, R.id.tv_time_kf, "field 'tvTimeKf'", TextView.class);
    target.tvCountKf = Utils.findRequiredViewAsType(source, R.id.tv_count_kf, "field 'tvCountKf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_kf, "field 'llKf' and method 'onViewClicked'");
    target.llKf = Utils.castView(view, R.id.ll_kf, "field 'llKf'", LinearLayout.class);
    kfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_upload, "field 'llUpload' and method 'onViewClicked'");
    target.llUpload = Utils.castView(view, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    uploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.rv_team, "field 'rvTeam'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.icBack, "field 'icBack' and method 'onViewClicked'");
    target.icBack = Utils.castView(view, R.id.icBack, "field 'icBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // Calling unbind a second time throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be collected while the fragment object lives on;
    // fragment code that reads them afterwards gets null.
    target.ivHeadSys = null;
    target.tvNameSys = null;
    target.tvMsgSys = null;
    target.tvTimeSys = null;
    target.tvCountSys = null;
    target.llSys = null;
    target.ivHeadKf = null;
    target.tvNameKf = null;
    target.tvMsgKf = null;
    target.tvTimeKf = null;
    target.tvCountKf = null;
    target.llKf = null;
    target.flContainer = null;
    target.llUpload = null;
    target.rvTeam = null;
    target.icBack = null;

    // Removing the listeners breaks the link from each view back to the fragment, which the
    // anonymous listeners hold through the captured target.
    sysClickView.setOnClickListener(null);
    sysClickView = null;
    kfClickView.setOnClickListener(null);
    kfClickView = null;
    uploadClickView.setOnClickListener(null);
    uploadClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
