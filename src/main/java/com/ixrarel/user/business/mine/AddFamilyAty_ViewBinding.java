/*
 * Binds AddFamilyAty's view fields and click handling. The constructor looks up each view by id
 * under the given root and assigns it to the activity's field. It gives the five clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked. It keeps those five views so unbind
 * can later remove their listeners and clear every field it set.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.ixrarel.user.R;
import com.ixrarel.user.view.MyInfoView;

public class AddFamilyAty_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks the binding as used up.
     */
    private AddFamilyAty target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View view7f090536;
    private View view7f090a47;
    private View view7f090141;
    private View view7f090135;
    private View view7f090569;

    /**
     * Uses the window's decor view as the root, so the content layout must already be set when
     * this runs.
     */
    @UiThread
    public AddFamilyAty_ViewBinding(AddFamilyAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFamilyAty_ViewBinding(final AddFamilyAty target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw when an id is missing or has another type, and the
        // message names the field, so a layout without these views fails at bind time rather than
        // on first use.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
        target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
        view7f090536 = view;
        // DebouncingOnClickListener ignores further clicks until its reset, posted to the main
        // thread, has run, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.scanLayout, "field 'scanLayout' and method 'onViewClicked'");
        target.scanLayout = Utils.castView(view, R.id.scanLayout, "field 'scanLayout'", TextView.class);
        view7f090a47 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_perfect, "field 'btnPerfect' and method 'onViewClicked'");
        target.btnPerfect = Utils.castView(view, R.id.btn_perfect, "field 'btnPerfect'", Button.class);
        view7f090141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        view7f090135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mif and tvRedMoney are only looked up; no listener is attached to them here.
        target.mif = Utils.findRequiredViewAsType(source, R.id.mif, "field 'mif'", MyInfoView.class);
        view = Utils.findRequiredView(source, R.id.llAddBanner, "field 'llAddBanner' and method 'onViewClicked'");
        target.llAddBanner = Utils.castView(view, R.id.llAddBanner, "field 'llAddBanner'", LinearLayout.class);
        view7f090569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRedMoney = Utils.findRequiredViewAsType(source, R.id.tvRedMoney, "field 'tvRedMoney'", ShapeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFamilyAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.leftIcon = null;
        target.tvRight = null;
        target.scanLayout = null;
        target.btnPerfect = null;
        target.btnCommit = null;
        target.mif = null;
        target.llAddBanner = null;
        target.tvRedMoney = null;

        // Removing the listeners means the views no longer reach the activity through the
        // anonymous listeners that call target.
        view7f090536.setOnClickListener(null);
        view7f090536 = null;
        view7f090a47.setOnClickListener(null);
        view7f090a47 = null;
        view7f090141.setOnClickListener(null);
        view7f090141 = null;
        view7f090135.setOnClickListener(null);
        view7f090135 = null;
        view7f090569.setOnClickListener(null);
        view7f090569 = null;
    }
}
