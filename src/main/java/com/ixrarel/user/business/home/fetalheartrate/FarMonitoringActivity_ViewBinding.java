/*
 * Connects FarMonitoringActivity's title bar, list and refresh-layout fields to their view ids,
 * and clears those fields on unbind. The one-argument constructor searches the window's decor
 * view, while the two-argument one searches whatever root it is given. Each id must exist and have
 * the declared type, or the lookup throws.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixrarel.user.R;

public class FarMonitoringActivity_ViewBinding implements Unbinder {
    private FarMonitoringActivity target;

    @UiThread
    public FarMonitoringActivity_ViewBinding(FarMonitoringActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FarMonitoringActivity_ViewBinding(FarMonitoringActivity target, View source) {
        // Keeps target so unbind can null the same fields later.
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FarMonitoringActivity target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imgBack = null;
        target.tvTitleRight = null;
        target.listView = null;
        target.pullToRefresh = null;
    }
}
