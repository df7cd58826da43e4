/*
 * Looks up every view the details screen uses in a root view and stores each one in the matching
 * field of FourHighDetailsActivity. Clicks on the three tabs, the three fixed tabs and the buy
 * view all go to the activity's single onViewClicked. The constructor must run after the
 * activity's content view is set, because every lookup requires its id to be present. unbind
 * reverses the work: it clears the activity's fields first and then the click listeners, using
 * private view fields kept here because the activity's own fields are already null by then.
 */
package com.ixrarel.user.business.home.fourhigh;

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

public class FourHighDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private FourHighDetailsActivity target;

  /**
   * Each clickable view is also kept here so unbind can remove its listener without reading the
   * activity's fields, which it clears first.
   */
  private View tvTab1View;

  private View tvTab2View;

  private View tvTab3View;

  private View tvTab1FixView;

  private View tvTab2FixView;

  private View tvTab3FixView;

  private View tvBuyView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * window; the window must already hold the inflated layout.
   */
  @UiThread
  public FourHighDetailsActivity_ViewBinding(FourHighDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FourHighDetailsActivity_ViewBinding(final FourHighDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast for the activity
    // field, kept in a private field for unbind, then given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // findRequiredView throws IllegalStateException when the id is absent, naming the field and
    // method in the message, so a layout missing any bound id fails here during construction
    // instead of later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1View = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier handled click has been
    // re-enabled, so a quick double tap reaches onViewClicked once. All seven listeners call the
    // same method, which has to tell the views apart by v's id.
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
    target.linTab = Utils.findRequiredViewAsType(source, R.id.lin_tab, "field 'linTab'", LinearLayout.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RelativeLayout.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RelativeLayout.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RelativeLayout.class);
    target.rv0 = Utils.findRequiredViewAsType(source, R.id.rv_0, "field 'rv0'", RelativeLayout.class);
    // The fixed tab views get the same handler as tv_tab1 to tv_tab3, so a click on tv_tab1_fix
    // and a click on tv_tab1 both reach onViewClicked and differ only in the view's id.
    view = Utils.findRequiredView(source, R.id.tv_tab1_fix, "field 'tvTab1Fix' and method 'onViewClicked'");
    target.tvTab1Fix = Utils.castView(view, R.id.tv_tab1_fix, "field 'tvTab1Fix'", TextView.class);
    tvTab1FixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2_fix, "field 'tvTab2Fix' and method 'onViewClicked'");
    target.tvTab2Fix = Utils.castView(view, R.id.tv_tab2_fix, "field 'tvTab2Fix'", TextView.class);
    tvTab2FixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3_fix, "field 'tvTab3Fix' and method 'onViewClicked'");
    target.tvTab3Fix = Utils.castView(view, R.id.tv_tab3_fix, "field 'tvTab3Fix'", TextView.class);
    tvTab3FixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMenuOutScrollview = Utils.findRequiredViewAsType(source, R.id.ll_menu_out_scrollview, "field 'llMenuOutScrollview'", LinearLayout.class);
    target.rvServiceContent = Utils.findRequiredViewAsType(source, R.id.rv_service_content, "field 'rvServiceContent'", RecyclerView.class);
    target.tvTipLabel = Utils.findRequiredViewAsType(source, R.id.tv_tip_label, "field 'tvTipLabel'", TextView.class);
    target.tvSpecalDis = Utils.findRequiredViewAsType(source, R.id.tv_specal_dis, "field 'tvSpecalDis'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPriceView = Utils.findRequiredViewAsType(source, R.id.tv_price_view, "field 'tvPriceView'", TextView.class);
    target.tvAllNumView = Utils.findRequiredViewAsType(source, R.id.tv_all_num_view, "field 'tvAllNumView'", TextView.class);
    target.tvPinView = Utils.findRequiredViewAsType(source, R.id.tv_pin_view, "field 'tvPinView'", TextView.class);
    target.tvViewBanner1Time = Utils.findRequiredViewAsType(source, R.id.tv_view_banner1_time, "field 'tvViewBanner1Time'", TextView.class);
    target.rvYxzs = Utils.findRequiredViewAsType(source, R.id.rv_yxzs, "field 'rvYxzs'", RecyclerView.class);
    // tv_buy is the only clickable view outside the two tab rows; like them, it is stored both in
    // the activity and in tvBuyView.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvScrView = Utils.findRequiredViewAsType(source, R.id.tv_scr_view, "field 'tvScrView'", TextView.class);
    // The field name and the id differ here; the lookup goes by the id tv_end_time_view, so
    // renaming the field does not change which view is bound.
    target.tvSendTimeView = Utils.findRequiredViewAsType(source, R.id.tv_end_time_view, "field 'tvSendTimeView'", TextView.class);
    target.linBaseInfo = Utils.findRequiredViewAsType(source, R.id.lin_base_info, "field 'linBaseInfo'", LinearLayout.class);
    target.tvBuyTimeView = Utils.findRequiredViewAsType(source, R.id.tv_buy_time_view, "field 'tvBuyTimeView'", TextView.class);
    target.tvOverCeView = Utils.findRequiredViewAsType(source, R.id.tv_over_ce_view, "field 'tvOverCeView'", TextView.class);
    target.rvTvBuy = Utils.findRequiredViewAsType(source, R.id.rv_tv_buy, "field 'rvTvBuy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourHighDetailsActivity target = this.target;
    // Reading target into a local and nulling the field before anything else makes unbind
    // one-shot: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these fields sees null instead of a view.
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

    // Removing each listener detaches the anonymous listener objects, which hold target, from the
    // views. The private fields are used here because the activity's matching fields were nulled
    // above.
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
