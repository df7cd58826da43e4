/*
 * Binds the detail screen's views to RsDetailAty fields by resource id and wires eight clickable
 * views to the activity's single onViewClicked(View) handler, then undoes all of it on unbind. The
 * constructor resolves every view from a source view, by default the window's decor view, so it
 * must run after the layout has been set. Clickable views are also kept in this object's own
 * fields, because unbind needs them to clear listeners after the activity's fields are already
 * null. A binding is one-shot: once unbind runs, target is null and a second call throws.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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

public class RsDetailAty_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; it is null afterwards, which is how
   * unbind detects a repeated call.
   */
  private RsDetailAty target;

  /**
   * Kept apart from target.tv_tab1_fix so its listener can still be removed in unbind; the other
   * View fields below serve the same purpose for their own clickable views.
   */
  private View tvTab1FixView;

  private View tvTab2FixView;

  private View tvTab3FixView;

  private View leftIconView;

  private View tvTab1View;

  private View tvTab2View;

  private View tvTab3View;

  private View btnBuyView;

  @UiThread
  public RsDetailAty_ViewBinding(RsDetailAty target) {
    // Uses the decor view as root, so every id below must appear somewhere in the activity's
    // window, and lookups run against that whole tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RsDetailAty_ViewBinding(final RsDetailAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the view is not of the given class, so a layout change that drops or retypes any
    // of these ids fails at bind time rather than later with a null field.
    target.scroll_layout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll_layout'", ScrollView.class);
    target.ll_net_point_View = Utils.findRequiredViewAsType(source, R.id.ll_net_point_View, "field 'll_net_point_View'", LinearLayout.class);
    target.ll_project_des_view = Utils.findRequiredViewAsType(source, R.id.ll_project_des_view, "field 'll_project_des_view'", LinearLayout.class);
    target.ll_knowledge_view = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_view, "field 'll_knowledge_view'", LinearLayout.class);
    target.ll_menu_in_scrollview = Utils.findRequiredViewAsType(source, R.id.ll_menu_in_scrollview, "field 'll_menu_in_scrollview'", LinearLayout.class);
    target.ll_menu_out_scrollview = Utils.findRequiredViewAsType(source, R.id.ll_menu_out_scrollview, "field 'll_menu_out_scrollview'", LinearLayout.class);
    // Clickable views are fetched untyped first so the same View object can be cast into the
    // field, stored for unbind and given a listener; the description string names both the field
    // and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_tab1_fix, "field 'tv_tab1_fix' and method 'onViewClicked'");
    target.tv_tab1_fix = Utils.castView(view, R.id.tv_tab1_fix, "field 'tv_tab1_fix'", TextView.class);
    tvTab1FixView = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the first has been
    // handled, so a double tap reaches onViewClicked once; all eight listeners call the same
    // handler and pass the clicked view, which is the only thing that tells the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id is tv_tab2_fix while the field is tv_tab2_1_fix; each name must stay in step with the
    // layout and the activity respectively.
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
    // Plain display views are only looked up and assigned; they get no listener and need no extra
    // field for unbind.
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
    target.tv_tip_label = Utils.findRequiredViewAsType(source, R.id.tv_tip_label, "field 'tv_tip_label'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_jujia_label = Utils.findRequiredViewAsType(source, R.id.tv_jujia_label, "field 'tv_jujia_label'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tv_tip_risk = Utils.findRequiredViewAsType(source, R.id.tv_tip_risk, "field 'tv_tip_risk'", TextView.class);
    // rvServiceLable is typed as TagFlowLayout, so the layout element with this id must be that
    // class or binding throws.
    target.rvServiceLable = Utils.findRequiredViewAsType(source, R.id.rv_service_lable, "field 'rvServiceLable'", TagFlowLayout.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    // A second trio of tab views with ids separate from the tv_tab*_fix trio above, wired to the
    // same handler.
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
    target.tvCheckProj3 = Utils.findRequiredViewAsType(source, R.id.tv_check_proj3, "field 'tvCheckProj3'", TextView.class);
    target.tvCheckProj4 = Utils.findRequiredViewAsType(source, R.id.tv_check_proj4, "field 'tvCheckProj4'", TextView.class);
    target.rvCheckProj = Utils.findRequiredViewAsType(source, R.id.rv_check_proj, "field 'rvCheckProj'", RecyclerView.class);
    target.tvSpecalDis = Utils.findRequiredViewAsType(source, R.id.tv_specal_dis, "field 'tvSpecalDis'", TextView.class);
    target.llPzqPjq = Utils.findRequiredViewAsType(source, R.id.ll_pzq_pjq, "field 'llPzqPjq'", LinearLayout.class);
    target.rvFwwd = Utils.findRequiredViewAsType(source, R.id.rv_fwwd, "field 'rvFwwd'", RecyclerView.class);
    target.tvFwwdMore = Utils.findRequiredViewAsType(source, R.id.tv_fwwd_more, "field 'tvFwwdMore'", TextView.class);
    target.rvYxzs = Utils.findRequiredViewAsType(source, R.id.rv_yxzs, "field 'rvYxzs'", RecyclerView.class);
    // Like the other clickable views, the buy button's listener captures the final target
    // parameter, which is why unbind must clear it.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four ids are bound as LinearLayout, so the layout must declare them with that type.
    target.flCheckProj1 = Utils.findRequiredViewAsType(source, R.id.fl_check_proj1, "field 'flCheckProj1'", LinearLayout.class);
    target.flCheckProj2 = Utils.findRequiredViewAsType(source, R.id.fl_check_proj2, "field 'flCheckProj2'", LinearLayout.class);
    target.flCheckProj3 = Utils.findRequiredViewAsType(source, R.id.fl_check_proj3, "field 'flCheckProj3'", LinearLayout.class);
    target.flCheckProj4 = Utils.findRequiredViewAsType(source, R.id.fl_check_proj4, "field 'flCheckProj4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field so the nulling below can still reach the
    // activity.
    RsDetailAty target = this.target;
    // The first call leaves target null, so calling unbind again throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the view tree; any activity code
    // touching these fields after unbind sees null.
    target.scroll_layout = null;
    target.ll_net_point_View = null;
    target.ll_project_des_view = null;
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
    target.tv_tip_label = null;
    target.tvName = null;
    target.tv_jujia_label = null;
    target.tvLabel = null;
    target.tv_tip_risk = null;
    target.rvServiceLable = null;
    target.llTips = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.rvServiceContent = null;
    target.tvCheckProj1 = null;
    target.tvCheckProj2 = null;
    target.tvCheckProj3 = null;
    target.tvCheckProj4 = null;
    target.rvCheckProj = null;
    target.tvSpecalDis = null;
    target.llPzqPjq = null;
    target.rvFwwd = null;
    target.tvFwwdMore = null;
    target.rvYxzs = null;
    target.btnBuy = null;
    target.flCheckProj1 = null;
    target.flCheckProj2 = null;
    target.flCheckProj3 = null;
    target.flCheckProj4 = null;

    // The stored View fields are used here because the activity's fields are already null; each
    // anonymous listener holds the target, so leaving it attached would keep the activity
    // reachable from its views.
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
