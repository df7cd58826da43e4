/*
 * Connects the fetal-heart details screen's view fields to views in its layout and routes clicks
 * on seven views to the screen. The seven are the three tabs, their three "fix" twins and the buy
 * button, and all of them call the single target method onViewClicked. That method receives the
 * clicked View and has to tell the views apart by id. The constructor looks up and assigns every
 * field, and unbind undoes this exactly once by nulling the fields and detaching the listeners.
 */
package com.ixrarel.user.business.home.fetalheartrate;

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

public class FarHeartDetailsActivity_ViewBinding implements Unbinder {
  private FarHeartDetailsActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can still reach it to remove its
   * listener after the target's fields have been nulled.
   */
  private View tvTab1View;

  private View tvTab2View;

  private View tvTab3View;

  private View tvTab1FixView;

  private View tvTab2FixView;

  private View tvTab3FixView;

  private View tvBuyView;

  /**
   * Searches the activity's whole window from the decor view, so it only finds views once
   * setContentView has run.
   */
  @UiThread
  public FarHeartDetailsActivity_ViewBinding(FarHeartDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FarHeartDetailsActivity_ViewBinding(final FarHeartDetailsActivity target, View source) {
    this.target = target;

    // A scratch reference reused for every clickable view: it is found as a plain View, cast into
    // the target field, stored for unbind, then given a listener.
    View view;
    // A lookup throws if the id is absent or the view has a different type; the quoted text names
    // the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // The lookup is split from the cast because the uncast view is also needed for the listener
    // and for tvTab1View.
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1View = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so the target distinguishes tab 1 from the others by p0's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    tvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onViewClicked'");
    target.tvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    tvTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linTab = Utils.findRequiredViewAsType(source, R.id.lin_tab, "field 'linTab'", LinearLayout.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RelativeLayout.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RelativeLayout.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RelativeLayout.class);
    target.rv0 = Utils.findRequiredViewAsType(source, R.id.rv_0, "field 'rv0'", RelativeLayout.class);
    // The fixed tab views use the same handler as tv_tab1 to tv_tab3, so a tab and its fixed twin
    // arrive in onViewClicked with different ids.
    view = Utils.findRequiredView(source, R.id.tv_tab1_fix, "field 'tvTab1Fix' and method 'onViewClicked'");
    target.tvTab1Fix = Utils.castView(view, R.id.tv_tab1_fix, "field 'tvTab1Fix'", TextView.class);
    tvTab1FixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2_fix, "field 'tvTab2Fix' and method 'onViewClicked'");
    target.tvTab2Fix = Utils.castView(view, R.id.tv_tab2_fix, "field 'tvTab2Fix'", TextView.class);
    tvTab2FixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3_fix, "field 'tvTab3Fix' and method 'onViewClicked'");
    target.tvTab3Fix = Utils.castView(view, R.id.tv_tab3_fix, "field 'tvTab3Fix'", TextView.class);
    tvTab3FixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMenuOutScrollview = Utils.findRequiredViewAsType(source, R.id.ll_menu_out_scrollview, "field 'llMenuOutScrollview'", LinearLayout.class);
    target.rvServiceContent = Utils.findRequiredViewAsType(source, R.id.rv_service_content, "field 'rvServiceContent'", RecyclerView.class);
    target.tvTipLabel = Utils.findRequiredViewAsType(source, R.id.tv_tip_label, "field 'tvTipLabel'", TextView.class);
    target.tvSpecalDis = Utils.findRequiredViewAsType(source, R.id.tv_specal_dis, "field 'tvSpecalDis'", TextView.class);
    // The field is named banner but is bound to the id banner_fhr, so a search for the field name
    // will not find its layout id.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_fhr, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPriceView = Utils.findRequiredViewAsType(source, R.id.tv_price_view, "field 'tvPriceView'", TextView.class);
    target.tvAllNumView = Utils.findRequiredViewAsType(source, R.id.tv_all_num_view, "field 'tvAllNumView'", TextView.class);
    target.tvPinView = Utils.findRequiredViewAsType(source, R.id.tv_pin_view, "field 'tvPinView'", TextView.class);
    target.tvViewBanner1Time = Utils.findRequiredViewAsType(source, R.id.tv_view_banner1_time, "field 'tvViewBanner1Time'", TextView.class);
    target.rvYxzs = Utils.findRequiredViewAsType(source, R.id.rv_yxzs, "field 'rvYxzs'", RecyclerView.class);
    // The buy button shares onViewClicked with the six tabs rather than having a handler of its
    // own.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScrView = Utils.findRequiredViewAsType(source, R.id.tv_scr_view, "field 'tvScrView'", TextView.class);
    // tvSendTimeView is bound to tv_end_time_view; the field name and the id do not match.
    target.tvSendTimeView = Utils.findRequiredViewAsType(source, R.id.tv_end_time_view, "field 'tvSendTimeView'", TextView.class);
    target.linBaseInfo = Utils.findRequiredViewAsType(source, R.id.lin_base_info, "field 'linBaseInfo'", LinearLayout.class);
    target.tvBuyTimeView = Utils.findRequiredViewAsType(source, R.id.tv_buy_time_view, "field 'tvBuyTimeView'", TextView.class);
    target.tvOverCeView = Utils.findRequiredViewAsType(source, R.id.tv_over_ce_view, "field 'tvOverCeView'", TextView.class);
    target.rvTvBuy = Utils.findRequiredViewAsType(source, R.id.rv_tv_buy, "field 'rvTvBuy'", RelativeLayout.class);
  }

  /**
   * Usable once per binding: this.target is cleared first, so a second call finds null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    FarHeartDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.linTab = null;
    target.nestedScroll = null;
    target.rv1 = null;
    target.rv2 = null;
    target.rv3 = null;
    target.rv0 = null;
    target.tvTab1Fix = null;
    target.tvTab2Fix = null;
    target.tvTab3Fix = null;
    target.llMenuOutScrollview = null;
    target.rvServiceContent = null;
    target.tvTipLabel = null;
    target.tvSpecalDis = null;
    target.banner = null;
    target.tvName = null;
    target.tvPriceView = null;
    target.tvAllNumView = null;
    target.tvPinView = null;
    target.tvViewBanner1Time = null;
    target.rvYxzs = null;
    target.tvBuy = null;
    target.tvScrView = null;
    target.tvSendTimeView = null;
    target.linBaseInfo = null;
    target.tvBuyTimeView = null;
    target.tvOverCeView = null;
    target.rvTvBuy = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
    tvTab3View.setOnClickListener(null);
    tvTab3View = null;
    tvTab1FixView.setOnClickListener(null);
    tvTab1FixView = null;
    tvTab2FixView.setOnClickListener(null);
    tvTab2FixView = null;
    tvTab3FixView.setOnClickListener(null);
    tvTab3FixView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
