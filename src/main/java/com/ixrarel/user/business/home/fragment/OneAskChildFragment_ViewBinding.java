/*
 * Finds the fragment's views in the inflated layout by id, stores them into the fragment's fields,
 * and routes clicks on five of them to the fragment's single onViewClicked handler. The
 * constructor must run once against the fragment's root view before any of those fields are read.
 * unbind undoes it, nulling every field and removing each listener. The five private View fields
 * keep their own references to the clickable views so unbind can still reach them after the
 * fragment's fields are nulled.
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

public class OneAskChildFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared, which is how a second unbind
   * call is detected.
   */
  private OneAskChildFragment target;

  private View viewTvSearch;

  private View viewRlAddr;

  private View viewRlHospital;

  private View viewRlKs;

  private View viewRlZc;

  /**
   * Each required lookup throws if the id is absent from source or the view has another type; the
   * quoted text names the field and method in that error message.
   */
  @UiThread
  public OneAskChildFragment_ViewBinding(final OneAskChildFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    // Fetched as a plain View first, so the same instance is both cast into the typed field and
    // kept in viewTvSearch for removing its listener later.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap reaches onViewClicked once; all five views share that handler, which must tell them
    // apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvBz = Utils.findRequiredViewAsType(source, R.id.rv_bz, "field 'rvBz'", RecyclerView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", EllipsizingTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rlAddr' and method 'onViewClicked'");
    target.rlAddr = Utils.castView(view, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    viewRlAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", EllipsizingTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hospital, "field 'rlHospital' and method 'onViewClicked'");
    target.rlHospital = Utils.castView(view, R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
    viewRlHospital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvKs = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tvKs'", EllipsizingTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ks, "field 'rlKs' and method 'onViewClicked'");
    target.rlKs = Utils.castView(view, R.id.rl_ks, "field 'rlKs'", RelativeLayout.class);
    viewRlKs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", EllipsizingTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zc, "field 'rlZc' and method 'onViewClicked'");
    target.rlZc = Utils.castView(view, R.id.rl_zc, "field 'rlZc'", RelativeLayout.class);
    viewRlZc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.userSwipe = Utils.findRequiredViewAsType(source, R.id.userSwipe, "field 'userSwipe'", SuperSwipeRefreshLayout.class);
  }

  /**
   * Subclasses that override this must call it, since it holds every listener removal.
   */
  @Override
  @CallSuper
  public void unbind() {
    OneAskChildFragment target = this.target;
    // A second call throws instead of doing nothing, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.rvBz = null;
    target.tvAddr = null;
    target.rlAddr = null;
    target.tvHospital = null;
    target.rlHospital = null;
    target.tvKs = null;
    target.rlKs = null;
    target.tvZc = null;
    target.rlZc = null;
    target.appbar = null;
    target.rvList = null;
    target.userSwipe = null;

    // Listeners come off through the saved views, because the fragment's fields were nulled just
    // above; this also drops each anonymous listener's reference to target.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewRlAddr.setOnClickListener(null);
    viewRlAddr = null;
    viewRlHospital.setOnClickListener(null);
    viewRlHospital = null;
    viewRlKs.setOnClickListener(null);
    viewRlKs = null;
    viewRlZc.setOnClickListener(null);
    viewRlZc = null;
  }
}
