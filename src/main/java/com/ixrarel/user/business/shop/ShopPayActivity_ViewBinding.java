/*
 * Connects ShopPayActivity's view fields to the activity_shop_pay layout and sends clicks on the
 * back button, pay button and address row to its onViewClicked. unbind reverses this by nulling
 * those fields and removing the listeners, so it must run at most once per binding.
 */
package com.ixrarel.user.business.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class ShopPayActivity_ViewBinding implements Unbinder {
    private ShopPayActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View viewCallBack;
    private View viewTvPay;
    private View viewLlAddr;

    @UiThread
    public ShopPayActivity_ViewBinding(ShopPayActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set,
        // which onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopPayActivity_ViewBinding(final ShopPayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from the layout, so a
        // renamed view fails at bind time instead of later.
        view = Utils.findRequiredView(source, R.id.callBack, "field 'callBack' and method 'onViewClicked'");
        target.callBack = Utils.castView(view, R.id.callBack, "field 'callBack'", ImageView.class);
        viewCallBack = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables on the next
        // main-thread pass, so a quick double tap on pay reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are looked up and cast to the field's declared type in one
        // step.
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", RelativeLayout.class);
        target.tvFollowName = Utils.findRequiredViewAsType(source, R.id.tv_follow_name, "field 'tvFollowName'", TextView.class);
        target.tvFollowMoney = Utils.findRequiredViewAsType(source, R.id.tv_follow_money, "field 'tvFollowMoney'", TextView.class);
        target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", RadioButton.class);
        target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", RadioButton.class);
        target.payTypeRadio = Utils.findRequiredViewAsType(source, R.id.pay_type_radio, "field 'payTypeRadio'", RadioGroup.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", LinearLayout.class);
        target.tvYhqCount = Utils.findRequiredViewAsType(source, R.id.tv_yhq_count, "field 'tvYhqCount'", TextView.class);
        target.cuopLayout = Utils.findRequiredViewAsType(source, R.id.cuopLayout, "field 'cuopLayout'", LinearLayout.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        viewTvPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_addr, "field 'llAddr' and method 'onViewClicked'");
        target.llAddr = Utils.castView(view, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
        viewLlAddr = view;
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
        ShopPayActivity target = this.target;
        // Calling unbind a second time throws because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.callBack = null;
        target.toolbarLayout = null;
        target.tvFollowName = null;
        target.tvFollowMoney = null;
        target.weixin = null;
        target.alipay = null;
        target.payTypeRadio = null;
        target.payType = null;
        target.tvYhqCount = null;
        target.cuopLayout = null;
        target.tvPayMoney = null;
        target.tvPay = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddr = null;
        target.llAddr = null;

        // Removing the listeners stops the views from holding on to the activity through the
        // anonymous click classes.
        viewCallBack.setOnClickListener(null);
        viewCallBack = null;
        viewTvPay.setOnClickListener(null);
        viewTvPay = null;
        viewLlAddr.setOnClickListener(null);
        viewLlAddr = null;
    }
}
