/*
 * Connects the package detail screen's views to the fields of HhcDetailAty by id. Clicks on the
 * back icon and the buy button go to its onViewClicked, which tells them apart by view id. The
 * constructor binds everything in one pass, and unbind clears the fields and detaches both
 * listeners exactly once.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class HhcDetailAty_ViewBinding implements Unbinder {
  private HhcDetailAty target;

  /**
   * The binding's own references to the two clickable views. They are needed because unbind nulls
   * the target's fields before it removes the listeners.
   */
  private View leftIconView;

  private View btnBuyView;

  /**
   * Uses the window's decor view as the search root, so it works only after the activity's content
   * view is set.
   */
  @UiThread
  public HhcDetailAty_ViewBinding(HhcDetailAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HhcDetailAty_ViewBinding(final HhcDetailAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // findRequiredView followed by castView makes the same checks as findRequiredViewAsType, but
    // it also keeps the raw view for the listener. Both fail with a message naming the field and
    // method when the id is missing.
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
    HhcDetailAty target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Detaching the listeners drops their references to the activity, so the views no longer call
    // into it.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
