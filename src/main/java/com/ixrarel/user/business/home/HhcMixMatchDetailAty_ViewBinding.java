/*
 * Connects an HhcMixMatchDetailAty to its layout. The constructor looks up each view by id under
 * the source view and stores it in the matching activity field. For leftIcon and btn_buy it also
 * attaches a DebouncingOnClickListener that forwards clicks to onViewClicked. Those two views are
 * kept in fields so that unbind can detach their listeners. unbind may run only once; it clears
 * the target and every field the constructor filled.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class HhcMixMatchDetailAty_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private HhcMixMatchDetailAty target;

  /**
   * view2131297590 holds the leftIcon view and view2131296562 holds the btn_buy view. They are
   * needed only so unbind can remove their listeners.
   */
  private View view2131297590;

  private View view2131296562;

  @UiThread
  public HhcMixMatchDetailAty_ViewBinding(HhcMixMatchDetailAty target) {
    // With no explicit source, the activity window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HhcMixMatchDetailAty_ViewBinding(final HhcMixMatchDetailAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // The clickable views are fetched with findRequiredView because the view itself is needed to
    // attach a listener. The message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    view2131297590 = view;
    // doClick passes the clicked view on to onViewClicked, which switches on its id to pick
    // leftIcon or btn_buy.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.tvPriceS = Utils.findRequiredViewAsType(source, R.id.tv_price_s, "field 'tvPriceS'", TextView.class);
    target.tvNorange1 = Utils.findRequiredViewAsType(source, R.id.tv_norange1, "field 'tvNorange1'", TextView.class);
    target.tvPriceE = Utils.findRequiredViewAsType(source, R.id.tv_price_e, "field 'tvPriceE'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvSupplementDescribe = Utils.findRequiredViewAsType(source, R.id.tv_supplement_describe, "field 'tvSupplementDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceContent = Utils.findRequiredViewAsType(source, R.id.tv_device_content, "field 'tvDeviceContent'", TextView.class);
    target.llDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'llDevice'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HhcMixMatchDetailAty target = this.target;
    // A second unbind throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so the activity's view fields are
    // null after unbind.
    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.ivService = null;
    target.tvPriceS = null;
    target.tvNorange1 = null;
    target.tvPriceE = null;
    target.tvBuyCount = null;
    target.tvName = null;
    target.recycler = null;
    target.tvSupplementDescribe = null;
    target.btnBuy = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvDeviceName = null;
    target.tvDeviceContent = null;
    target.llDevice = null;
    target.llContent = null;

    // The listeners are removed so the views no longer reach the activity through the anonymous
    // listener classes.
    view2131297590.setOnClickListener(null);
    view2131297590 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
  }
}
