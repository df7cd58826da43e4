/*
 * Binds LongMonitoringOrderActivity's five view fields by id under a root view, by default the
 * window's decor view, and nulls them on unbind. A missing id or a mismatched type fails at bind
 * time, and calling unbind twice throws.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class LongMonitoringOrderActivity_ViewBinding implements Unbinder {
    private LongMonitoringOrderActivity target;

    @UiThread
    public LongMonitoringOrderActivity_ViewBinding(LongMonitoringOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LongMonitoringOrderActivity_ViewBinding(LongMonitoringOrderActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the error when the id is missing or the view's type
        // differs.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LongMonitoringOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated call fails the check above.
        this.target = null;

        target.tvTitle = null;
        target.imgBack = null;
        target.tvTitleRight = null;
        target.tablayout = null;
        target.viewpager = null;
    }
}
