/*
 * Wires the views of an order-detail screen into fields of its FxscOrderDetailAty target. Clicks
 * on four tab labels, a go-to-service-record label and a back control all go to the target's
 * onViewClicked(View), which receives the clicked view so it can tell them apart. The two-argument
 * constructor does every lookup against a source view, and the one-argument form uses the
 * activity's window decor view as that source. The View fields keep the clickable views so
 * unbind() can detach their listeners after the target's fields are nulled; unbind() may run only
 * once per binding.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.youth.banner.Banner;

public class FxscOrderDetailAty_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(). A null value marks the binding as
   * already released, which makes a second unbind() throw.
   */
  private FxscOrderDetailAty target;

  /**
   * Kept alongside target.tvTab1 because unbind() nulls the target field before it removes the
   * listener, so it needs its own reference.
   */
  private View tvTab1View;

  private View tvTab2View;

  private View tvTab3View;

  private View tvTab4View;

  private View tvGotoServiceRecordView;

  /**
   * Holds the back view, which has no matching field in the target, so this reference is the only
   * way unbind() can reach it.
   */
  private View clickableView;

  @UiThread
  public FxscOrderDetailAty_ViewBinding(FxscOrderDetailAty target) {
    // Binding from the decor view means every id must already exist in the window's hierarchy, so
    // setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FxscOrderDetailAty_ViewBinding(final FxscOrderDetailAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view is not of the given class. Binding is all-or-nothing, so a layout change that
    // drops any of these ids breaks the whole screen.
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
    target.menuContainer = Utils.findRequiredViewAsType(source, R.id.menuContainer, "field 'menuContainer'", LinearLayout.class);
    target.header_container = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'header_container'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // Clickable views are first looked up as a plain View, so one instance can be cast into the
    // field, kept for unbind() and given a listener. The description names both the field and the
    // method, so a lookup failure reports either use.
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1View = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four tabs share this one handler, so the target must branch on v.getId() to know
        // which tab was hit.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    tvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onViewClicked'");
    target.tvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    tvTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab4, "field 'tvTab4' and method 'onViewClicked'");
    target.tvTab4 = Utils.castView(view, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
    tvTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_standardContent = Utils.findRequiredViewAsType(source, R.id.tv_standardContent, "field 'tv_standardContent'", TextView.class);
    target.tv_rangeContent = Utils.findRequiredViewAsType(source, R.id.tv_rangeContent, "field 'tv_rangeContent'", TextView.class);
    target.rvCheckProj = Utils.findRequiredViewAsType(source, R.id.rv_check_proj, "field 'rvCheckProj'", RecyclerView.class);
    target.tvSpecalDis = Utils.findRequiredViewAsType(source, R.id.tv_specal_dis, "field 'tvSpecalDis'", TextView.class);
    target.llProjectDesView = Utils.findRequiredViewAsType(source, R.id.ll_project_des_view, "field 'llProjectDesView'", LinearLayout.class);
    target.llServiceRecord = Utils.findRequiredViewAsType(source, R.id.ll_service_record, "field 'llServiceRecord'", LinearLayout.class);
    target.llNetPointView = Utils.findRequiredViewAsType(source, R.id.ll_net_point_view, "field 'llNetPointView'", LinearLayout.class);
    target.llMedicalKnowledgeView = Utils.findRequiredViewAsType(source, R.id.ll_medical_knowledge_view, "field 'llMedicalKnowledgeView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_service_record, "field 'tvGotoServiceRecord' and method 'onViewClicked'");
    target.tvGotoServiceRecord = Utils.castView(view, R.id.tv_goto_service_record, "field 'tvGotoServiceRecord'", TextView.class);
    tvGotoServiceRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvServiceCompleteTips = Utils.findRequiredViewAsType(source, R.id.tv_service_complete_tips, "field 'tvServiceCompleteTips'", TextView.class);
    target.tvServiceItemCount = Utils.findRequiredViewAsType(source, R.id.tv_service_item_count, "field 'tvServiceItemCount'", TextView.class);
    target.tvServiceItemRecord = Utils.findRequiredViewAsType(source, R.id.tv_service_item_record, "field 'tvServiceItemRecord'", TextView.class);
    target.rvServiceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'rvServiceList'", RecyclerView.class);
    target.rvFwwd = Utils.findRequiredViewAsType(source, R.id.rv_fwwd, "field 'rvFwwd'", RecyclerView.class);
    target.tvFwwdMore = Utils.findRequiredViewAsType(source, R.id.tv_fwwd_more, "field 'tvFwwdMore'", TextView.class);
    target.rvYxzs = Utils.findRequiredViewAsType(source, R.id.rv_yxzs, "field 'rvYxzs'", RecyclerView.class);
    // Only the click is bound here, because the target has no field for R.id.back.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    clickableView = view;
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
    FxscOrderDetailAty target = this.target;
    // Guards against a second unbind(). The check and the nulling of this.target come before any
    // field is touched, so a repeated call changes nothing before it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the target's view fields are null, and any code that reads them after unbind()
    // sees null.
    target.coordinator = null;
    target.nestedScroll = null;
    target.menuContainer = null;
    target.header_container = null;
    target.appbar = null;
    target.titleName = null;
    target.banner = null;
    target.tvPrice = null;
    target.tvName = null;
    target.tvLabel = null;
    target.tvServiceType = null;
    target.tv_tips = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.tvTab4 = null;
    target.tv_standardContent = null;
    target.tv_rangeContent = null;
    target.rvCheckProj = null;
    target.tvSpecalDis = null;
    target.llProjectDesView = null;
    target.llServiceRecord = null;
    target.llNetPointView = null;
    target.llMedicalKnowledgeView = null;
    target.tvGotoServiceRecord = null;
    target.tvServiceCompleteTips = null;
    target.tvServiceItemCount = null;
    target.tvServiceItemRecord = null;
    target.rvServiceList = null;
    target.rvFwwd = null;
    target.tvFwwdMore = null;
    target.rvYxzs = null;

    // Listeners are removed through the saved View references because the target's fields were
    // just cleared. Removing them also drops the anonymous listeners' references to the target.
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
    tvTab3View.setOnClickListener(null);
    tvTab3View = null;
    tvTab4View.setOnClickListener(null);
    tvTab4View = null;
    tvGotoServiceRecordView.setOnClickListener(null);
    tvGotoServiceRecordView = null;
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
