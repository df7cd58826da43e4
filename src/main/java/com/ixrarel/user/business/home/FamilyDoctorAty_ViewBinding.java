/*
 * Binds the views of a FamilyDoctorAty layout to the activity's fields and sends clicks on six of
 * them to its onViewClicked; unbind undoes both. The constructor looks up each id under the source
 * view, casts it to the field's type and stores it on the target. Views with a click handler are
 * also kept in this object's own fields so that unbind can detach their listeners later. The
 * binding holds the target until unbind, which may run only once and clears the target's fields,
 * the listeners and its own references.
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

public class FamilyDoctorAty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value marks the binding as already
   * cleared.
   */
  private FamilyDoctorAty target;

  /**
   * Kept only so unbind can remove the listener; the same View is also stored in target.leftIcon.
   */
  private View leftIconClickView;

  private View rlAddrClickView;

  private View rlHospitalClickView;

  private View rlKsClickView;

  private View rlBzClickView;

  private View searchClickView;

  @UiThread
  public FamilyDoctorAty_ViewBinding(FamilyDoctorAty target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's view
    // tree can be found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyDoctorAty_ViewBinding(final FamilyDoctorAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // findRequiredView throws an IllegalStateException naming the field and method from the
    // description string when the id is absent, so a layout without leftIcon fails here rather
    // than leaving a null field.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    leftIconClickView = view;
    // The debouncing listener drops a click that arrives before the next frame after another
    // debounced click, so a double tap across these views reaches onViewClicked once; the activity
    // tells the views apart by p0.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvBz = Utils.findRequiredViewAsType(source, R.id.rv_bz, "field 'rvBz'", RecyclerView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rlAddr' and method 'onViewClicked'");
    target.rlAddr = Utils.castView(view, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    rlAddrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hospital, "field 'rlHospital' and method 'onViewClicked'");
    target.rlHospital = Utils.castView(view, R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
    rlHospitalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ks, "field 'rlKs' and method 'onViewClicked'");
    target.rlKs = Utils.castView(view, R.id.rl_ks, "field 'rlKs'", RelativeLayout.class);
    rlKsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bz, "field 'rlBz' and method 'onViewClicked'");
    target.rlBz = Utils.castView(view, R.id.rl_bz, "field 'rlBz'", RelativeLayout.class);
    rlBzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.userSwipe = Utils.findRequiredViewAsType(source, R.id.userSwipe, "field 'userSwipe'", SuperSwipeRefreshLayout.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", EllipsizingTextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", EllipsizingTextView.class);
    target.tvKs = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tvKs'", EllipsizingTextView.class);
    target.tvBz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tvBz'", EllipsizingTextView.class);
    target.EtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'EtSearch'", EditText.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // tv_search has no field on the target, so the found view is held only in searchClickView, for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchClickView = view;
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
    FamilyDoctorAty target = this.target;
    // A second unbind call fails fast here instead of dereferencing click-view fields that were
    // already set to null.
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
    target.banner = null;

    // Each anonymous listener captures target, so removing them drops that reference along with
    // the cleared fields.
    leftIconClickView.setOnClickListener(null);
    leftIconClickView = null;
    rlAddrClickView.setOnClickListener(null);
    rlAddrClickView = null;
    rlHospitalClickView.setOnClickListener(null);
    rlHospitalClickView = null;
    rlKsClickView.setOnClickListener(null);
    rlKsClickView = null;
    rlBzClickView.setOnClickListener(null);
    rlBzClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
