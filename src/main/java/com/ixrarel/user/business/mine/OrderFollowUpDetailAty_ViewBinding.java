/*
 * Looks up the follow-up order detail screen's views in a given root view, stores them in the
 * activity's fields, and wires the back and pay views to the activity's click handler. All lookups
 * happen at construction, so the layout must already be set on the activity. A missing id fails
 * there with a message naming the field. unbind reverses this by nulling every field and detaching
 * both click listeners, and it may be called only once per instance.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class OrderFollowUpDetailAty_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null afterwards marks the bindings as cleared.
   */
  private OrderFollowUpDetailAty target;

  /**
   * Kept so unbind can still remove the back view's click listener after the activity's ivBack
   * field has been nulled.
   */
  private View ivBackView;

  private View tvPayView;

  @UiThread
  public OrderFollowUpDetailAty_ViewBinding(OrderFollowUpDetailAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFollowUpDetailAty_ViewBinding(final OrderFollowUpDetailAty target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error message when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the activity's single handler tells back and pay
        // apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivSj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'ivSj'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.tvPakageName = Utils.findRequiredViewAsType(source, R.id.tv_pakage_name, "field 'tvPakageName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rvDoctor = Utils.findRequiredViewAsType(source, R.id.rv_doctor, "field 'rvDoctor'", RecyclerView.class);
    target.tvEffective = Utils.findRequiredViewAsType(source, R.id.tv_effective, "field 'tvEffective'", TextView.class);
    target.rvServiceContent = Utils.findRequiredViewAsType(source, R.id.rv_service_content, "field 'rvServiceContent'", RecyclerView.class);
    target.tvPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'tvPriceAll'", TextView.class);
    // Pay shares the back view's handler and gets the same debounce.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.ivPayState = Utils.findRequiredViewAsType(source, R.id.iv_pay_state, "field 'ivPayState'", ImageView.class);
    target.rvGive = Utils.findRequiredViewAsType(source, R.id.rv_give, "field 'rvGive'", RecyclerView.class);
    target.rvBuy = Utils.findRequiredViewAsType(source, R.id.rv_buy, "field 'rvBuy'", RecyclerView.class);
    target.tvGive = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tvGive'", TextView.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    target.llPzqPjq = Utils.findRequiredViewAsType(source, R.id.ll_pzq_pjq, "field 'llPzqPjq'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type at that id is accepted.
    target.viewPzqPjq = Utils.findRequiredView(source, R.id.view_pzq_pjq, "field 'viewPzqPjq'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before nulling the field, so the rest of the method can still
    // clear its views.
    OrderFollowUpDetailAty target = this.target;
    // A second unbind finds the field already null and fails here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivShare = null;
    target.ivHead = null;
    target.ivSj = null;
    target.tvName = null;
    target.tvZc = null;
    target.tvHospital = null;
    target.tvSj = null;
    target.tvPakageName = null;
    target.tvPrice = null;
    target.rvDoctor = null;
    target.tvEffective = null;
    target.rvServiceContent = null;
    target.tvPriceAll = null;
    target.tvPay = null;
    target.llPay = null;
    target.ivPayState = null;
    target.rvGive = null;
    target.rvBuy = null;
    target.tvGive = null;
    target.llBuy = null;
    target.llPzqPjq = null;
    target.viewPzqPjq = null;

    // Listeners are removed through the held views, because the activity's ivBack and tvPay fields
    // were set to null just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
