/*
 * Connects BuyFollowUpAty to its layout. Each view is looked up by id in a source view (the
 * window's decor view by default) and stored in the activity's package-private fields. Four views
 * (back icon, add-family text, pay text and coupon row) get a debouncing click listener that
 * forwards to onViewClicked, and those views are kept so the listeners can be removed later.
 * unbind reverses all of this once and throws if it is called again.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class BuyFollowUpAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the binding as already cleared.
   */
  private BuyFollowUpAty target;

  /**
   * Holds the back icon only so that unbind can detach its click listener; the other three click
   * fields below do the same for their views.
   */
  private View leftIconClick;

  private View tvAddFamilyClick;

  private View tvPayClick;

  private View llCouponClick;

  @UiThread
  public BuyFollowUpAty_ViewBinding(BuyFollowUpAty target) {
    // Uses the activity's whole window content as the search root, so every id below must be in
    // the layout set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyFollowUpAty_ViewBinding(BuyFollowUpAty target, View source) {
    this.target = target;

    // A required lookup: a missing view or a view of the wrong type stops binding with an error
    // that names the field given in the description string.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    View view;
    // Views that also take clicks are found first as plain Views, then cast, so the same reference
    // can both fill the field and receive the listener.
    view = Utils.findRequiredView(source, R.id.left_icon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    leftIconClick = view;
    // The debouncing listener suppresses rapid repeated taps, then passes the clicked view to
    // onViewClicked. There the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_family, "field 'tvAddFamily' and method 'onViewClicked'");
    target.tvAddFamily = Utils.castView(view, R.id.tv_add_family, "field 'tvAddFamily'", TextView.class);
    tvAddFamilyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvKs = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tvKs'", TextView.class);
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head1, "field 'ivHead1'", CircleImageView.class);
    target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'ivHead2'", CircleImageView.class);
    target.ivHead3 = Utils.findRequiredViewAsType(source, R.id.iv_head3, "field 'ivHead3'", CircleImageView.class);
    target.ivHead4 = Utils.findRequiredViewAsType(source, R.id.iv_head4, "field 'ivHead4'", CircleImageView.class);
    target.ivHead5 = Utils.findRequiredViewAsType(source, R.id.iv_head5, "field 'ivHead5'", CircleImageView.class);
    target.ivHead6 = Utils.findRequiredViewAsType(source, R.id.iv_head6, "field 'ivHead6'", CircleImageView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlGivePzq = Utils.findRequiredViewAsType(source, R.id.rl_give_pzq, "field 'rlGivePzq'", RelativeLayout.class);
    target.rlBuyPzq = Utils.findRequiredViewAsType(source, R.id.rl_buy_pzq, "field 'rlBuyPzq'", RelativeLayout.class);
    target.tvDkqCount = Utils.findRequiredViewAsType(source, R.id.tv_dkq_count, "field 'tvDkqCount'", TextView.class);
    target.tvPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'tvPriceAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayClick = view;
    // Pay clicks are debounced like the others, which helps keep a quick double tap from running
    // couldCommit and commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvEffective = Utils.findRequiredViewAsType(source, R.id.tv_effective, "field 'tvEffective'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvGive = Utils.findRequiredViewAsType(source, R.id.rv_give, "field 'rvGive'", RecyclerView.class);
    target.rvBuy = Utils.findRequiredViewAsType(source, R.id.rv_buy, "field 'rvBuy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyFollowUpAty target = this.target;
    // A second unbind fails fast instead of clearing fields that may belong to a newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no view references after unbinding; code that
    // runs afterwards will see null views.
    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvAddFamily = null;
    target.recycler = null;
    target.tvServiceName = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvSj = null;
    target.tvHospital = null;
    target.tvKs = null;
    target.ivHead1 = null;
    target.ivHead2 = null;
    target.ivHead3 = null;
    target.ivHead4 = null;
    target.ivHead5 = null;
    target.ivHead6 = null;
    target.tvValidity = null;
    target.tvPrice = null;
    target.rlGivePzq = null;
    target.rlBuyPzq = null;
    target.tvDkqCount = null;
    target.tvPriceAll = null;
    target.tvPay = null;
    target.tvEffective = null;
    target.llCoupon = null;
    target.rvGive = null;
    target.rvBuy = null;

    // Removes each listener before dropping the stored view, so a late click cannot call
    // onViewClicked on an unbound activity.
    leftIconClick.setOnClickListener(null);
    leftIconClick = null;
    tvAddFamilyClick.setOnClickListener(null);
    tvAddFamilyClick = null;
    tvPayClick.setOnClickListener(null);
    tvPayClick = null;
    llCouponClick.setOnClickListener(null);
    llCouponClick = null;
  }
}
