/*
 * Connects Hhc100OrderDetailAty's view fields to the views of its inflated layout and routes
 * back-icon clicks to its onViewClicked. The constructor looks up every view by id under the given
 * root and casts it to the field's type, failing at once if any is missing or of another type.
 * unbind reverses this by nulling the fields and removing the one click listener it installed. An
 * instance serves a single bind and unbind cycle.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class Hhc100OrderDetailAty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private Hhc100OrderDetailAty target;

  /**
   * Kept only so unbind can detach the click listener installed on it.
   */
  private View leftIconView;

  @UiThread
  public Hhc100OrderDetailAty_ViewBinding(Hhc100OrderDetailAty target) {
    // Uses the window's decor view as the search root, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Hhc100OrderDetailAty_ViewBinding(final Hhc100OrderDetailAty target, View source) {
    this.target = target;

    View view;
    // The required lookups throw IllegalStateException naming the field when an id is absent or
    // the view has another type, so a layout change that drops any of these ids breaks the screen
    // at bind time rather than later.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // The description names both the field and the method because this one view is stored as
    // leftIcon and also serves as the click source.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    leftIconView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread has
    // handled the current one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onViewClicked can switch on its id.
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
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.ivPayState = Utils.findRequiredViewAsType(source, R.id.iv_pay_state, "field 'ivPayState'", ImageView.class);
    target.tvHzxm = Utils.findRequiredViewAsType(source, R.id.tv_hzxm, "field 'tvHzxm'", TextView.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.tvSfzh = Utils.findRequiredViewAsType(source, R.id.tv_sfzh, "field 'tvSfzh'", TextView.class);
    target.tvYysj = Utils.findRequiredViewAsType(source, R.id.tv_yysj, "field 'tvYysj'", TextView.class);
    target.tvTjyy = Utils.findRequiredViewAsType(source, R.id.tv_tjyy, "field 'tvTjyy'", TextView.class);
    target.tvQxsj = Utils.findRequiredViewAsType(source, R.id.tv_qxsj, "field 'tvQxsj'", TextView.class);
    target.llQxsj = Utils.findRequiredViewAsType(source, R.id.ll_qxsj, "field 'llQxsj'", LinearLayout.class);
    target.llPayState = Utils.findRequiredViewAsType(source, R.id.ll_pay_state, "field 'llPayState'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAppoint = Utils.findRequiredViewAsType(source, R.id.tv_appoint, "field 'tvAppoint'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAppointHistory = Utils.findRequiredViewAsType(source, R.id.tv_appoint_history, "field 'tvAppointHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Hhc100OrderDetailAty target = this.target;
    // A second unbind throws instead of passing silently, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so any code reading them after unbind gets null
    // instead of a view.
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
    target.tvServiceTime = null;
    target.ivPayState = null;
    target.tvHzxm = null;
    target.tvLxdh = null;
    target.tvSfzh = null;
    target.tvYysj = null;
    target.tvTjyy = null;
    target.tvQxsj = null;
    target.llQxsj = null;
    target.llPayState = null;
    target.tvTitle = null;
    target.tvAppoint = null;
    target.tvContent = null;
    target.tvAppointHistory = null;

    // Removing the listener drops the view's reference to the target captured in the anonymous
    // class.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
