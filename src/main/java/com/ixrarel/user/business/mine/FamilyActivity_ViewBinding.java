/*
 * Assigns FamilyActivity's three view fields from a root view, defaulting to the window's decor
 * view. No click listeners are set. unbind nulls the fields and throws if called twice.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class FamilyActivity_ViewBinding implements Unbinder {
    private FamilyActivity target;

    @UiThread
    public FamilyActivity_ViewBinding(FamilyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FamilyActivity_ViewBinding(FamilyActivity target, View source) {
        this.target = target;

        // Throws when any of the three ids is missing or has another view type.
        target.rvAdd = Utils.findRequiredViewAsType(source, R.id.rv_add, "field 'rvAdd'", RelativeLayout.class);
        target.tvAddMan = Utils.findRequiredViewAsType(source, R.id.tv_add_man, "field 'tvAddMan'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAdd = null;
        target.tvAddMan = null;
        target.tvType = null;
    }
}
