/*
 * Binds the SearchFollowUpAty views through ButterKnife. The constructor finds each required view
 * in a root view, stores it in the matching activity field, and attaches debounced click listeners
 * to the search, cancel, delete and clear views. All four listeners call the same onViewClicked,
 * passing the tapped view so the activity can switch on its id. unbind nulls the fields and
 * detaches the listeners, and may run only once.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchFollowUpAty_ViewBinding implements Unbinder {
  private SearchFollowUpAty target;

  private View ivDelView;

  private View tvSearchView;

  private View tvCancelView;

  private View ivXView;

  @UiThread
  public SearchFollowUpAty_ViewBinding(SearchFollowUpAty target) {
    // The decor view is used as the root, so the activity's content view must be set first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFollowUpAty_ViewBinding(final SearchFollowUpAty target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Views that both fill a field and take clicks are looked up untyped, then cast, so the same
    // view can also be kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // Kept so unbind can remove the listener after the activity's fields are cleared.
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The tapped view is passed through so the activity can tell the four buttons apart.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click binding are looked up and cast in one step and are not kept here.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", TagFlowLayout.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    target.tvNoHistory = Utils.findRequiredViewAsType(source, R.id.tv_no_history, "field 'tvNoHistory'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_x, "field 'ivX' and method 'onViewClicked'");
    target.ivX = Utils.castView(view, R.id.iv_x, "field 'ivX'", ImageView.class);
    ivXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAboutContent = Utils.findRequiredViewAsType(source, R.id.tv_about_content, "field 'tvAboutContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFollowUpAty target = this.target;
    // target is nulled on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.tvCancel = null;
    target.ivDel = null;
    target.rvHistory = null;
    target.llSearchHistory = null;
    target.rvResult = null;
    target.llSearchResult = null;
    target.tvNoHistory = null;
    target.llSearch = null;
    target.ivX = null;
    target.tvAboutContent = null;

    // Each kept clickable view drops its listener, so the views no longer hold a reference to the
    // activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    ivXView.setOnClickListener(null);
    ivXView = null;
  }
}
