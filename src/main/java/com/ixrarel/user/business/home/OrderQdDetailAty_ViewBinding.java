/*
 * Connects the view fields of OrderQdDetailAty to the inflated layout. The constructor looks up
 * each id under a source view, casts it to the field's type and assigns it. It also attaches
 * debounced click listeners that forward back-icon and pay-button taps to onViewClicked. unbind
 * reverses this by nulling every field and removing both listeners, and it may be called only
 * once. Every lookup is required, so a layout that lacks a listed id, or holds a view of another
 * type, fails during construction.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class OrderQdDetailAty_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private OrderQdDetailAty target;

  /**
   * The two clicked views are kept so that unbind can remove their listeners without looking them
   * up again.
   */
  private View leftIconClickView;
  private View tvPayClickView;

  @UiThread
  public OrderQdDetailAty_ViewBinding(OrderQdDetailAty target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderQdDetailAty_ViewBinding(final OrderQdDetailAty target, View source) {
    this.target = target;

    View view;
    // The description string names the field and appears only in the error raised when the view is
    // missing or of the wrong type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // left_icon is found first as a plain View, so the same instance serves as the field after the
    // cast and as the click source.
    view = Utils.findRequiredView(source, R.id.left_icon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    leftIconClickView = view;
    // DebouncingOnClickListener debounces rapid repeated taps, so a quick double tap leads to a
    // single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvPriceS = Utils.findRequiredViewAsType(source, R.id.tv_price_s, "field 'tvPriceS'", TextView.class);
    target.tvPriceE = Utils.findRequiredViewAsType(source, R.id.tv_price_e, "field 'tvPriceE'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.tvHzxm = Utils.findRequiredViewAsType(source, R.id.tv_hzxm, "field 'tvHzxm'", TextView.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.tvSfzh = Utils.findRequiredViewAsType(source, R.id.tv_sfzh, "field 'tvSfzh'", TextView.class);
    target.tvYysj = Utils.findRequiredViewAsType(source, R.id.tv_yysj, "field 'tvYysj'", TextView.class);
    target.tvTjyy = Utils.findRequiredViewAsType(source, R.id.tv_tjyy, "field 'tvTjyy'", TextView.class);
    target.tvQxsj = Utils.findRequiredViewAsType(source, R.id.tv_qxsj, "field 'tvQxsj'", TextView.class);
    target.llQxsj = Utils.findRequiredViewAsType(source, R.id.ll_qxsj, "field 'llQxsj'", LinearLayout.class);
    target.llPayState = Utils.findRequiredViewAsType(source, R.id.ll_pay_state, "field 'llPayState'", LinearLayout.class);
    target.tvServiceContent = Utils.findRequiredViewAsType(source, R.id.tv_service_content, "field 'tvServiceContent'", TextView.class);
    target.tvServiceProcess = Utils.findRequiredViewAsType(source, R.id.tv_service_process, "field 'tvServiceProcess'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvKs = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tvKs'", TextView.class);
    target.tvJs = Utils.findRequiredViewAsType(source, R.id.tv_js, "field 'tvJs'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTodo = Utils.findRequiredViewAsType(source, R.id.tv_todo, "field 'tvTodo'", TextView.class);
    target.tvPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'tvPriceAll'", TextView.class);
    // tv_pay is wired the same way as left_icon; onViewClicked tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPayState = Utils.findRequiredViewAsType(source, R.id.iv_pay_state, "field 'ivPayState'", ImageView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.tvNorange1 = Utils.findRequiredViewAsType(source, R.id.tv_norange1, "field 'tvNorange1'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and clearing the field first makes any later unbind throw
    // IllegalStateException.
    OrderQdDetailAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released while the activity object is still alive.
    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvPriceS = null;
    target.tvPriceE = null;
    target.tvBuyCount = null;
    target.llTips = null;
    target.tvHzxm = null;
    target.tvLxdh = null;
    target.tvSfzh = null;
    target.tvYysj = null;
    target.tvTjyy = null;
    target.tvQxsj = null;
    target.llQxsj = null;
    target.llPayState = null;
    target.tvServiceContent = null;
    target.tvServiceProcess = null;
    target.ivHead = null;
    target.tvTitle = null;
    target.tvSj = null;
    target.tvHospital = null;
    target.tvKs = null;
    target.tvJs = null;
    target.tvPrice = null;
    target.tvTodo = null;
    target.tvPriceAll = null;
    target.tvPay = null;
    target.tvServiceName = null;
    target.tvName = null;
    target.ivPayState = null;
    target.llPay = null;
    target.tvNorange1 = null;
    target.ivImg = null;

    // Removing the listeners drops the views' references back to the activity through the
    // forwarding listeners.
    leftIconClickView.setOnClickListener(null);
    leftIconClickView = null;
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
  }
}
