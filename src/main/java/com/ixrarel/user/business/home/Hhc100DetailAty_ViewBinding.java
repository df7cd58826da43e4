/*
 * Binds the views of Hhc100DetailAty's layout to its fields and routes clicks on the back icon and
 * the buy button to onViewClicked. The constructor looks up each required view in the source view,
 * casts it and assigns it to the target. unbind later nulls those fields and removes both
 * listeners. The two click views are kept in view7f090536 and view7f090132 so unbind can still
 * reach them after the target's fields are cleared.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class Hhc100DetailAty_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value here marks the binding as already undone.
     */
    private Hhc100DetailAty target;

    private View view7f090536;
    private View view7f090132;

    @UiThread
    public Hhc100DetailAty_ViewBinding(Hhc100DetailAty target) {
        // Uses the window's decor view as the root for every lookup, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Hhc100DetailAty_ViewBinding(final Hhc100DetailAty target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        // findRequiredView fails when the id is missing from the layout. Its message names both
        // the field and the click method.
        View view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
        target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
        view7f090536 = view;
        // DebouncingOnClickListener filters rapid repeat clicks and forwards the tapped view, so
        // onViewClicked can switch on its id.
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
        target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
        target.btnBuy = Utils.castView(view2, R.id.btn_buy, "field 'btnBuy'", Button.class);
        view7f090132 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Hhc100DetailAty target = this.target;
        // A second unbind throws instead of repeating silently.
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
        target.tvServiceTime = null;
        target.btnBuy = null;
        target.tvTitle = null;
        target.tvContent = null;

        // Listeners are removed through the stored views because the target's fields were already
        // nulled above.
        view7f090536.setOnClickListener(null);
        view7f090536 = null;
        view7f090132.setOnClickListener(null);
        view7f090132 = null;
    }
}
