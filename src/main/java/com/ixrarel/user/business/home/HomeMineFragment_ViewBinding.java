/*
 * Binds the views of HomeMineFragment's layout into the fragment's fields and sends clicks on six
 * of them to the fragment's one onViewClicked method, then undoes all of it in unbind. The
 * constructor finds each required view by id in source, casts it to the field's type and assigns
 * it on target. The six clickable views are also kept in this binding's own fields, so unbind can
 * still detach their listeners after the fragment's fields are cleared. The constructor needs the
 * inflated layout. unbind may run only once, and after it every bound view field on the fragment
 * is null.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.view.SuperSwipeRefreshLayout;

public class HomeMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and a later unbind uses that null to detect
   * that the bindings are already cleared.
   */
  private HomeMineFragment target;

  /**
   * The clickable views are held here, apart from the fragment's fields, so unbind can remove
   * their click listeners even after it has nulled the matching fields on target.
   */
  private View viewLlMine;

  private View viewLlJtcy;

  private View viewLlYhq;

  private View viewLlYqqy;

  private View viewLlGobuy;

  private View viewIvSet;

  @UiThread
  public HomeMineFragment_ViewBinding(HomeMineFragment target, View source) {
    this.target = target;

    // Reused as a temporary for each view that needs both a field and a click listener.
    View view;
    // If the id is missing from source or the view has a different type, ButterKnife throws, and
    // the quoted description names the field in the error message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.recyclerOnlineOrder = Utils.findRequiredViewAsType(source, R.id.recycler_online_order, "field 'recyclerOnlineOrder'", RecyclerView.class);
    target.recyclerUnderLineOrder = Utils.findRequiredViewAsType(source, R.id.recycler_underline_order, "field 'recyclerUnderLineOrder'", RecyclerView.class);
    target.recyclerOtherOrder = Utils.findRequiredViewAsType(source, R.id.recycler_other_order, "field 'recyclerOtherOrder'", RecyclerView.class);
    target.recyclerOtherTool = Utils.findRequiredViewAsType(source, R.id.recycler_other_tool, "field 'recyclerOtherTool'", RecyclerView.class);
    // The view is looked up untyped first, so the same View can be cast into the field and also
    // given a listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onViewClicked'");
    target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    viewLlMine = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onViewClicked must branch on its id to
        // tell the six clickable views apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jtcy, "field 'llJtcy' and method 'onViewClicked'");
    target.llJtcy = Utils.castView(view, R.id.ll_jtcy, "field 'llJtcy'", LinearLayout.class);
    viewLlJtcy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yhq, "field 'llYhq' and method 'onViewClicked'");
    target.llYhq = Utils.castView(view, R.id.ll_yhq, "field 'llYhq'", LinearLayout.class);
    viewLlYhq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yqqy, "field 'llYqqy' and method 'onViewClicked'");
    target.llYqqy = Utils.castView(view, R.id.ll_yqqy, "field 'llYqqy'", LinearLayout.class);
    viewLlYqqy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gobuy, "field 'llGobuy' and method 'onViewClicked'");
    target.llGobuy = Utils.castView(view, R.id.ll_gobuy, "field 'llGobuy'", LinearLayout.class);
    viewLlGobuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJkda = Utils.findRequiredViewAsType(source, R.id.tv_jkda, "field 'tvJkda'", TextView.class);
    target.recycleArchives = Utils.findRequiredViewAsType(source, R.id.recycle_archives, "field 'recycleArchives'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvJd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tvJd'", TextView.class);
    target.tvJtcy = Utils.findRequiredViewAsType(source, R.id.tv_jtcy, "field 'tvJtcy'", TextView.class);
    target.tvYhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'tvYhq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    viewIvSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userSwipe = Utils.findRequiredViewAsType(source, R.id.userSwipe, "field 'userSwipe'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target has already been set to
    // null.
    HomeMineFragment target = this.target;
    // A second unbind throws here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from keeping the old view hierarchy reachable
    // after its views are gone.
    target.ivHead = null;
    target.recyclerOnlineOrder = null;
    target.recyclerUnderLineOrder = null;
    target.recyclerOtherOrder = null;
    target.recyclerOtherTool = null;
    target.llMine = null;
    target.llJtcy = null;
    target.llYhq = null;
    target.llYqqy = null;
    target.llGobuy = null;
    target.tvJkda = null;
    target.recycleArchives = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvJd = null;
    target.tvJtcy = null;
    target.tvYhq = null;
    target.ivSet = null;
    target.userSwipe = null;

    // Removing the listeners releases the anonymous listeners, each of which captured target.
    viewLlMine.setOnClickListener(null);
    viewLlMine = null;
    viewLlJtcy.setOnClickListener(null);
    viewLlJtcy = null;
    viewLlYhq.setOnClickListener(null);
    viewLlYhq = null;
    viewLlYqqy.setOnClickListener(null);
    viewLlYqqy = null;
    viewLlGobuy.setOnClickListener(null);
    viewLlGobuy = null;
    viewIvSet.setOnClickListener(null);
    viewIvSet = null;
  }
}
