/*
 * Connects OneyuanAskAty's view fields to the layout, and sends clicks on seven views to its
 * onViewClicked; unbind undoes both steps. The constructor looks up each id under the source view.
 * findRequiredView throws, with a message naming the field, if an id is missing or has the wrong
 * type. Each click-wired view is also kept in a field of this class so unbind can remove its
 * listener. Clicks pass through DebouncingOnClickListener, which suppresses rapid repeated clicks
 * before they reach onViewClicked.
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

public class OneyuanAskAty_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private OneyuanAskAty target;

  /**
   * Click-wired views are held here only so unbind can detach their listeners; fields that are not
   * clickable need no entry.
   */
  private View view7f090536;

  private View view7f0909a2;

  private View view7f0909b9;

  private View view7f0909c5;

  private View view7f0909ee;

  private View view7f0910e1;

  private View view7f09100e;

  @UiThread
  public OneyuanAskAty_ViewBinding(OneyuanAskAty target) {
    // With no explicit source, views are looked up under the activity window's decor view, which
    // covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneyuanAskAty_ViewBinding(final OneyuanAskAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // Found as a plain View first, so the same reference can be cast into the field, stored for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    view7f090536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click-wired view calls the same onViewClicked, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.rvBz = Utils.findRequiredViewAsType(source, R.id.rv_bz, "field 'rvBz'", RecyclerView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rlAddr' and method 'onViewClicked'");
    target.rlAddr = Utils.castView(view, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    view7f0909a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hospital, "field 'rlHospital' and method 'onViewClicked'");
    target.rlHospital = Utils.castView(view, R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
    view7f0909b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ks, "field 'rlKs' and method 'onViewClicked'");
    target.rlKs = Utils.castView(view, R.id.rl_ks, "field 'rlKs'", RelativeLayout.class);
    view7f0909c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zc, "field 'rlZc' and method 'onViewClicked'");
    target.rlZc = Utils.castView(view, R.id.rl_zc, "field 'rlZc'", RelativeLayout.class);
    view7f0909ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, swipe layout, filter labels and search box are looked up by id only; they get no
    // click listener here.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.userSwipe = Utils.findRequiredViewAsType(source, R.id.userSwipe, "field 'userSwipe'", SuperSwipeRefreshLayout.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", EllipsizingTextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", EllipsizingTextView.class);
    target.tvKs = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tvKs'", EllipsizingTextView.class);
    // tv_zc is both a bound field and a click target; its click opens the title picker in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_zc, "field 'tvZc' and method 'onViewClicked'");
    target.tvZc = Utils.castView(view, R.id.tv_zc, "field 'tvZc'", EllipsizingTextView.class);
    view7f0910e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.EtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'EtSearch'", EditText.class);
    // The search button gets a listener, while the search box itself is only bound; keyboard
    // search is handled by the activity.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f09100e = view;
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
    // Copied to a local before clearing, so the fields can still be nulled after this.target is
    // reset; a second call finds null and throws IllegalStateException.
    OneyuanAskAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind, and any later use of
    // them fails with a null reference.
    target.titleName = null;
    target.leftIcon = null;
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

    // The listeners capture the activity, so detaching them removes the last reference that the
    // views hold back to it.
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
    view7f0909a2.setOnClickListener(null);
    view7f0909a2 = null;
    view7f0909b9.setOnClickListener(null);
    view7f0909b9 = null;
    view7f0909c5.setOnClickListener(null);
    view7f0909c5 = null;
    view7f0909ee.setOnClickListener(null);
    view7f0909ee = null;
    view7f0910e1.setOnClickListener(null);
    view7f0910e1 = null;
    view7f09100e.setOnClickListener(null);
    view7f09100e = null;
  }
}
