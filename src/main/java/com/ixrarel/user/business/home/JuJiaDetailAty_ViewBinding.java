/*
 * Connects a JuJiaDetailAty to the views of its layout and later releases them. The constructor
 * looks up each view by id under a root view and stores it in the matching activity field. It
 * gives eight views a click listener that forwards to the activity's onViewClicked(View), and
 * unbind reverses both steps. The clickable views are also kept in this class's own fields so
 * their listeners can still be removed after the activity fields are cleared. Every lookup is
 * required, so binding must happen on the UI thread after the layout has been set.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class JuJiaDetailAty_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value marks the binding as already
   * cleared.
   */
  private JuJiaDetailAty target;

  /**
   * Clickable views are kept here as well as in the activity because unbind nulls the activity
   * fields first and still needs these references to detach listeners; btnBuyView has no activity
   * field at all.
   */
  private View tvTab1FixView;

  private View tvTab2FixView;

  private View tvTab3FixView;

  private View leftIconView;

  private View tvTab1View;

  private View tvTab2View;

  private View tvTab3View;

  private View btnBuyView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found; the activity must already have called setContentView or the required lookups fail.
   */
  @UiThread
  public JuJiaDetailAty_ViewBinding(JuJiaDetailAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws an IllegalStateException naming the field in the quoted description
   * when an id is missing from source, and findRequiredViewAsType and castView throw when the view
   * has another class, so a layout change that drops or retypes one of these ids fails at bind
   * time rather than later.
   */
  @UiThread
  public JuJiaDetailAty_ViewBinding(final JuJiaDetailAty target, View source) {
    this.target = target;

    View view;
    target.scroll_layout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll_layout'", ScrollView.class);
    target.ll_project_des_view = Utils.findRequiredViewAsType(source, R.id.ll_project_des_view, "field 'll_project_des_view'", LinearLayout.class);
    target.ll_doctor_service_View = Utils.findRequiredViewAsType(source, R.id.ll_doctor_service_View, "field 'll_doctor_service_View'", LinearLayout.class);
    target.ll_knowledge_view = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_view, "field 'll_knowledge_view'", LinearLayout.class);
    target.ll_menu_in_scrollview = Utils.findRequiredViewAsType(source, R.id.ll_menu_in_scrollview, "field 'll_menu_in_scrollview'", LinearLayout.class);
    target.ll_menu_out_scrollview = Utils.findRequiredViewAsType(source, R.id.ll_menu_out_scrollview, "field 'll_menu_out_scrollview'", LinearLayout.class);
    // The three fixed tabs, leftIcon, tv_tab1 to tv_tab3 and btn_buy all share one handler;
    // onViewClicked receives the clicked view, so the activity must tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.tv_tab1_fix, "field 'tv_tab1_fix' and method 'onViewClicked'");
    target.tv_tab1_fix = Utils.castView(view, R.id.tv_tab1_fix, "field 'tv_tab1_fix'", TextView.class);
    tvTab1FixView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending on
    // the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id tv_tab2_fix is stored in the field tv_tab2_1_fix; the quoted text only labels error
    // messages, so renaming the field means changing both the assignment and this text.
    view = Utils.findRequiredView(source, R.id.tv_tab2_fix, "field 'tv_tab2_1_fix' and method 'onViewClicked'");
    target.tv_tab2_1_fix = Utils.castView(view, R.id.tv_tab2_fix, "field 'tv_tab2_1_fix'", TextView.class);
    tvTab2FixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3_fix, "field 'tv_tab3_fix' and method 'onViewClicked'");
    target.tv_tab3_fix = Utils.castView(view, R.id.tv_tab3_fix, "field 'tv_tab3_fix'", TextView.class);
    tvTab3FixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_low_up = Utils.findRequiredViewAsType(source, R.id.tv_low_up, "field 'tv_low_up'", TextView.class);
    target.ll_pzq_pjq = Utils.findRequiredViewAsType(source, R.id.ll_pzq_pjq, "field 'll_pzq_pjq'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_jujia_label = Utils.findRequiredViewAsType(source, R.id.tv_jujia_label, "field 'tv_jujia_label'", TextView.class);
    target.tv_tip_risk = Utils.findRequiredViewAsType(source, R.id.tv_tip_risk, "field 'tv_tip_risk'", TextView.class);
    target.rvServiceLable = Utils.findRequiredViewAsType(source, R.id.rv_service_lable, "field 'rvServiceLable'", TagFlowLayout.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    target.rvServiceContent = Utils.findRequiredViewAsType(source, R.id.rv_service_content, "field 'rvServiceContent'", RecyclerView.class);
    target.tvCheckProj1 = Utils.findRequiredViewAsType(source, R.id.tv_check_proj1, "field 'tvCheckProj1'", TextView.class);
    target.tvCheckProj2 = Utils.findRequiredViewAsType(source, R.id.tv_check_proj2, "field 'tvCheckProj2'", TextView.class);
    target.rvCheckProj = Utils.findRequiredViewAsType(source, R.id.rv_check_proj, "field 'rvCheckProj'", RecyclerView.class);
    target.tvSpecalDis = Utils.findRequiredViewAsType(source, R.id.tv_specal_dis, "field 'tvSpecalDis'", TextView.class);
    target.rvYxzs = Utils.findRequiredViewAsType(source, R.id.rv_yxzs, "field 'rvYxzs'", RecyclerView.class);
    target.flCheckProj1 = Utils.findRequiredViewAsType(source, R.id.fl_check_proj1, "field 'flCheckProj1'", LinearLayout.class);
    target.flCheckProj2 = Utils.findRequiredViewAsType(source, R.id.fl_check_proj2, "field 'flCheckProj2'", LinearLayout.class);
    // btn_buy is looked up only to attach the click handler; the activity has no field for it, so
    // btnBuyView is the only reference kept.
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
    btnBuyView = view;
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
    JuJiaDetailAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the remaining steps means any later unbind hits the check above,
    // while the rest of this method keeps working through the local copy.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree, so activity code
    // that touches these fields after unbind gets a NullPointerException instead of stale views.
    target.scroll_layout = null;
    target.ll_project_des_view = null;
    target.ll_doctor_service_View = null;
    target.ll_knowledge_view = null;
    target.ll_menu_in_scrollview = null;
    target.ll_menu_out_scrollview = null;
    target.tv_tab1_fix = null;
    target.tv_tab2_1_fix = null;
    target.tv_tab3_fix = null;
    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.homeBanner = null;
    target.tvPrice = null;
    target.tv_low_up = null;
    target.ll_pzq_pjq = null;
    target.tvName = null;
    target.tv_jujia_label = null;
    target.tv_tip_risk = null;
    target.rvServiceLable = null;
    target.llTips = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.rvServiceContent = null;
    target.tvCheckProj1 = null;
    target.tvCheckProj2 = null;
    target.rvCheckProj = null;
    target.tvSpecalDis = null;
    target.rvYxzs = null;
    target.flCheckProj1 = null;
    target.flCheckProj2 = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // holds the activity, and a view keeping that listener would keep the activity reachable.
    tvTab1FixView.setOnClickListener(null);
    tvTab1FixView = null;
    tvTab2FixView.setOnClickListener(null);
    tvTab2FixView = null;
    tvTab3FixView.setOnClickListener(null);
    tvTab3FixView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
    tvTab3View.setOnClickListener(null);
    tvTab3View = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
