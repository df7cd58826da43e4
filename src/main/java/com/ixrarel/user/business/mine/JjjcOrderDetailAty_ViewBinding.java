/*
 * Binds JjjcOrderDetailAty's views to its fields and routes taps on the three tabs and the back
 * image to its onViewClicked. The constructor looks up each view under a root view, casts it and
 * attaches debouncing click listeners. It also keeps the clicked views so that unbind() can detach
 * those listeners after clearing the fields. Binding must follow setContentView, and unbind may
 * run only once.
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

public class JjjcOrderDetailAty_ViewBinding implements Unbinder {
  private JjjcOrderDetailAty target;

  /**
   * These are kept apart from the target's fields because the back image has no field on the
   * activity, yet its listener must still be removed on unbind.
   */
  private View tvTab1ClickView;
  private View tvTab2ClickView;
  private View tvTab3ClickView;
  private View backClickView;

  @UiThread
  public JjjcOrderDetailAty_ViewBinding(JjjcOrderDetailAty target) {
    // Searching from the window's decor view needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JjjcOrderDetailAty_ViewBinding(final JjjcOrderDetailAty target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different class, naming
    // the field from the quoted text.
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.menuContainer = Utils.findRequiredViewAsType(source, R.id.menuContainer, "field 'menuContainer'", LinearLayout.class);
    target.header_container = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'header_container'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_price_title = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tv_price_title'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // The same view serves as both a field and a click source, so it is found once and cast
    // separately; the description covers both uses for any lookup error.
    View viewtv_tab1 = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(viewtv_tab1, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1ClickView = viewtv_tab1;
    // The ButterKnife debouncing listener filters rapid repeated clicks before calling doClick.
    viewtv_tab1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        // All four listeners call the same activity method, which tells the clicks apart by view
        // id.
        target.onViewClicked(clickView);
      }
    });
    View viewtv_tab2 = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(viewtv_tab2, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    tvTab2ClickView = viewtv_tab2;
    viewtv_tab2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    View viewtv_tab3 = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onViewClicked'");
    target.tvTab3 = Utils.castView(viewtv_tab3, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    tvTab3ClickView = viewtv_tab3;
    viewtv_tab3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.tv_standardContent = Utils.findRequiredViewAsType(source, R.id.tv_standardContent, "field 'tv_standardContent'", TextView.class);
    target.tv_rangeContent = Utils.findRequiredViewAsType(source, R.id.tv_rangeContent, "field 'tv_rangeContent'", TextView.class);
    target.llProjectDesView = Utils.findRequiredViewAsType(source, R.id.ll_project_des_view, "field 'llProjectDesView'", LinearLayout.class);
    target.llServiceRecord = Utils.findRequiredViewAsType(source, R.id.ll_service_record, "field 'llServiceRecord'", LinearLayout.class);
    target.llMedicalKnowledgeView = Utils.findRequiredViewAsType(source, R.id.ll_medical_knowledge_view, "field 'llMedicalKnowledgeView'", LinearLayout.class);
    target.rvServiceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'rvServiceList'", RecyclerView.class);
    target.rvYxzs = Utils.findRequiredViewAsType(source, R.id.rv_yxzs, "field 'rvYxzs'", RecyclerView.class);
    // The back image is bound only for its click, so it is found but never cast or assigned to a
    // field.
    View viewimg_back = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backClickView = viewimg_back;
    viewimg_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JjjcOrderDetailAty target = this.target;
    // A second unbind() call throws here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped first; the click views are handled afterwards from this
    // binding's own copies.
    target.coordinator = null;
    target.nestedScroll = null;
    target.menuContainer = null;
    target.header_container = null;
    target.appbar = null;
    target.titleName = null;
    target.banner = null;
    target.tv_price_title = null;
    target.tvPrice = null;
    target.tvName = null;
    target.tvLabel = null;
    target.tvServiceType = null;
    target.tv_tips = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.tv_standardContent = null;
    target.tv_rangeContent = null;
    target.llProjectDesView = null;
    target.llServiceRecord = null;
    target.llMedicalKnowledgeView = null;
    target.rvServiceList = null;
    target.rvYxzs = null;

    // Detaching each listener breaks the link from the view back to the activity captured by the
    // anonymous listener.
    tvTab1ClickView.setOnClickListener(null);
    tvTab1ClickView = null;
    tvTab2ClickView.setOnClickListener(null);
    tvTab2ClickView = null;
    tvTab3ClickView.setOnClickListener(null);
    tvTab3ClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
