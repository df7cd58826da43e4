/*
 * Connects OrderFollowUpAty's view fields to views in its layout and routes taps on the left icon
 * to onViewClicked. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up each id in source and casts the view to the field's type, failing with
 * the quoted field name if the view is missing or of another type. unbind reverses this, clearing
 * every field and removing the click listener, and may run only once.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class OrderFollowUpAty_ViewBinding implements Unbinder {
    private OrderFollowUpAty target;

    private View leftIconView;

    @UiThread
    public OrderFollowUpAty_ViewBinding(OrderFollowUpAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderFollowUpAty_ViewBinding(final OrderFollowUpAty target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        View view;
        // The one looked-up view serves both the field and the click wiring; it is kept in
        // leftIconView so unbind can detach the listener later.
        view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
        target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
        leftIconView = view;
        // DebouncingOnClickListener ignores taps that arrive before the previous one has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFollowUpAty target = this.target;
        // A second unbind finds target already null and throws instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.leftIcon = null;
        target.tvRight = null;
        target.ivRight = null;
        target.tablayout = null;
        target.viewpager = null;

        // Removing the listener drops its reference to the cleared target.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
