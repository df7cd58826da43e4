/*
 * Binds ECGDetailsActivity's view fields to views under a root view and wires seven clickable
 * views to the activity's single onViewClicked handler: three tabs, three fixed tabs and the buy
 * view. The constructor fills every field and registers the listeners. unbind reverses both: it
 * nulls the activity's fields and detaches the listeners from the views kept in this object's own
 * fields. Binding needs the activity's content view to be in place already, and unbind can run
 * only once per binding.
 */
package com.ixrarel.user.business.home.ecg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ECGDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ECGDetailsActivity target;

  /**
   * Each ...ClickView field keeps the view a listener was attached to, because unbind must detach
   * that listener after the activity's own fields are already cleared.
   */
  private View tvTab1ClickView;

  private View tvTab2ClickView;

  private View tvTab3ClickView;

  private View tvTab1FixClickView;

  private View tvTab2FixClickView;

  private View tvTab3FixClickView;

  private View tvBuyClickView;

  @UiThread
  public ECGDetailsActivity_ViewBinding(ECGDetailsActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ECGDetailsActivity_ViewBinding(final ECGDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once with findRequiredView, cast into the
    // activity field, remembered in a holder field and given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvViewBanner1 = Utils.findRequiredViewAsType(source, R.id.tv_view_banner1, "field 'tvViewBanner1'", TextView.class);
    target.tvPriceView = Utils.findRequiredViewAsType(source, R.id.tv_price_view, "field 'tvPriceView'", TextView.class);
    target.tvViewBanner1Time = Utils.findRequiredViewAsType(source, R.id.tv_view_banner1_time, "field 'tvViewBanner1Time'", TextView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", LinearLayout.class);
    target.rv0 = Utils.findRequiredViewAsType(source, R.id.rv_0, "field 'rv0'", RelativeLayout.class);
    // findRequiredView throws when the id is absent; its message names both the field and the
    // method, so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1ClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before calling
    // doClick. Every clickable view forwards to the same onViewClicked, so the clicked view v is
    // what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    tvTab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onViewClicked'");
    target.tvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    tvTab3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linTab = Utils.findRequiredViewAsType(source, R.id.lin_tab, "field 'linTab'", LinearLayout.class);
    target.rvServiceContent = Utils.findRequiredViewAsType(source, R.id.rv_service_content, "field 'rvServiceContent'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RelativeLayout.class);
    target.tvTipLabel = Utils.findRequiredViewAsType(source, R.id.tv_tip_label, "field 'tvTipLabel'", TextView.class);
    target.tvSpecalDis = Utils.findRequiredViewAsType(source, R.id.tv_specal_dis, "field 'tvSpecalDis'", TextView.class);
    target.llPzqPjq = Utils.findRequiredViewAsType(source, R.id.ll_pzq_pjq, "field 'llPzqPjq'", LinearLayout.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RelativeLayout.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    // The id comes from com.norravex.R rather than this app's R class, so the layout must give
    // this view that resource's id.
    target.tv1 = Utils.findRequiredViewAsType(source, com.norravex.R.id.tv1, "field 'tv1'", TextView.class);
    target.rvYxzs = Utils.findRequiredViewAsType(source, R.id.rv_yxzs, "field 'rvYxzs'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RelativeLayout.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    // The fixed tabs mirror tvTab1 to tvTab3 with their own ids and listeners, and report to the
    // same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_tab1_fix, "field 'tvTab1Fix' and method 'onViewClicked'");
    target.tvTab1Fix = Utils.castView(view, R.id.tv_tab1_fix, "field 'tvTab1Fix'", TextView.class);
    tvTab1FixClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2_fix, "field 'tvTab2Fix' and method 'onViewClicked'");
    target.tvTab2Fix = Utils.castView(view, R.id.tv_tab2_fix, "field 'tvTab2Fix'", TextView.class);
    tvTab2FixClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3_fix, "field 'tvTab3Fix' and method 'onViewClicked'");
    target.tvTab3Fix = Utils.castView(view, R.id.tv_tab3_fix, "field 'tvTab3Fix'", TextView.class);
    tvTab3FixClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMenuOutScrollview = Utils.findRequiredViewAsType(source, R.id.ll_menu_out_scrollview, "field 'llMenuOutScrollview'", LinearLayout.class);
    // tvBuy is the last clickable view; its listener also calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvTvBuy = Utils.findRequiredViewAsType(source, R.id.rv_tv_buy, "field 'rvTvBuy'", RelativeLayout.class);
    target.rvServiceLable = Utils.findRequiredViewAsType(source, R.id.rv_service_lable, "field 'rvServiceLable'", TagFlowLayout.class);
    target.tvTipRisk = Utils.findRequiredViewAsType(source, R.id.tv_tip_risk, "field 'tvTipRisk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before any other work, so a second call throws at
    // once instead of nulling the fields twice.
    ECGDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field drops the activity's references to the views, so they are not used
    // after unbinding.
    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.banner = null;
    target.tvName = null;
    target.tvViewBanner1 = null;
    target.tvPriceView = null;
    target.tvViewBanner1Time = null;
    target.headerContainer = null;
    target.rv0 = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.linTab = null;
    target.rvServiceContent = null;
    target.rv1 = null;
    target.tvTipLabel = null;
    target.tvSpecalDis = null;
    target.llPzqPjq = null;
    target.rv2 = null;
    target.lin1 = null;
    target.tv1 = null;
    target.rvYxzs = null;
    target.rv3 = null;
    target.nestedScroll = null;
    target.tvTab1Fix = null;
    target.tvTab2Fix = null;
    target.tvTab3Fix = null;
    target.llMenuOutScrollview = null;
    target.tvBuy = null;
    target.rvTvBuy = null;
    target.rvServiceLable = null;
    target.tvTipRisk = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding the
    // activity. The holders are used here because the activity's tab fields are already null. Each
    // holder is then nulled. The holders are set only by the constructor, so unbind needs that
    // constructor to have completed.
    tvTab1ClickView.setOnClickListener(null);
    tvTab1ClickView = null;
    tvTab2ClickView.setOnClickListener(null);
    tvTab2ClickView = null;
    tvTab3ClickView.setOnClickListener(null);
    tvTab3ClickView = null;
    tvTab1FixClickView.setOnClickListener(null);
    tvTab1FixClickView = null;
    tvTab2FixClickView.setOnClickListener(null);
    tvTab2FixClickView = null;
    tvTab3FixClickView.setOnClickListener(null);
    tvTab3FixClickView = null;
    tvBuyClickView.setOnClickListener(null);
    tvBuyClickView = null;
  }
}
