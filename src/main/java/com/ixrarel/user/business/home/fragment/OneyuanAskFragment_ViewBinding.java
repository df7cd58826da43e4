/*
 * Binds OneyuanAskFragment's layout views to its fields and routes clicks on the address,
 * hospital, department, title and search views to onViewClicked. The constructor looks up each
 * view by id and keeps every clickable view in a field of its own. unbind later nulls the
 * fragment's fields and detaches those listeners. Construction must happen on the UI thread before
 * the fragment uses any view, and unbind may run only once.
 */
package com.ixrarel.user.business.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.EllipsizingTextView;
import com.ixrarel.user.R;
import com.ixrarel.user.view.SuperSwipeRefreshLayout;

public class OneyuanAskFragment_ViewBinding implements Unbinder {
  private OneyuanAskFragment target;

  /**
   * Views that got a click listener, held so unbind can detach each listener after the fragment's
   * fields are cleared. rl_zc and tv_zc each have their own entry.
   */
  private View rlAddrClickable;
  private View rlHospitalClickable;
  private View rlKsClickable;
  private View rlZcClickable;
  private View tvZcClickable;
  private View tvSearchClickable;

  /**
   * A required lookup throws if an id is missing from the layout or its view has another type, and
   * the description string names the field in that error. DebouncingOnClickListener drops a click
   * that follows too closely on another one, so a quick double tap fires onViewClicked once.
   */
  @UiThread
  public OneyuanAskFragment_ViewBinding(final OneyuanAskFragment target, View source) {
    this.target = target;

    View view;
    target.rvBz = Utils.findRequiredViewAsType(source, R.id.rv_bz, "field 'rvBz'", RecyclerView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // A view that is both a field and clickable goes through the same four steps: it is found,
    // cast, remembered and given a listener. The same steps repeat for each such view below.
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rlAddr' and method 'onViewClicked'");
    target.rlAddr = Utils.castView(view, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    rlAddrClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hospital, "field 'rlHospital' and method 'onViewClicked'");
    target.rlHospital = Utils.castView(view, R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
    rlHospitalClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ks, "field 'rlKs' and method 'onViewClicked'");
    target.rlKs = Utils.castView(view, R.id.rl_ks, "field 'rlKs'", RelativeLayout.class);
    rlKsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both rl_zc and tv_zc forward to onViewClicked, and the fragment branches on the id of the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.rl_zc, "field 'rlZc' and method 'onViewClicked'");
    target.rlZc = Utils.castView(view, R.id.rl_zc, "field 'rlZc'", RelativeLayout.class);
    rlZcClickable = view;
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
    view = Utils.findRequiredView(source, R.id.tv_zc, "field 'tvZc' and method 'onViewClicked'");
    target.tvZc = Utils.castView(view, R.id.tv_zc, "field 'tvZc'", EllipsizingTextView.class);
    tvZcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.EtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'EtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickable = view;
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
    OneyuanAskFragment target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBz = null;
    target.appbar = null;
    target.rlAddr = null;
    target.rlHospital = null;
    target.rlKs = null;
    target.rlZc = null;
    target.rvList = null;
    target.userSwipe = null;
    target.tvAddr = null;
    target.tvHospital = null;
    target.tvKs = null;
    target.tvZc = null;
    target.EtSearch = null;
    target.tvSearch = null;

    // Removing the listeners means the detached views no longer point to the fragment through
    // their click callbacks.
    rlAddrClickable.setOnClickListener(null);
    rlAddrClickable = null;
    rlHospitalClickable.setOnClickListener(null);
    rlHospitalClickable = null;
    rlKsClickable.setOnClickListener(null);
    rlKsClickable = null;
    rlZcClickable.setOnClickListener(null);
    rlZcClickable = null;
    tvZcClickable.setOnClickListener(null);
    tvZcClickable = null;
    tvSearchClickable.setOnClickListener(null);
    tvSearchClickable = null;
  }
}
