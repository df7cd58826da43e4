/*
 * Connects the fragment to its layout: the constructor looks up three views by id in source and
 * stores them in the fragment's fields, and unbind sets those fields back to null.
 */
package com.ixrarel.user.business.synwingecg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrofen.ecg.sdk.LorenzPlotView;
import com.ixrarel.user.R;

public class ScatterDiagramFragment_ViewBinding implements Unbinder {
    private ScatterDiagramFragment target;

    @UiThread
    public ScatterDiagramFragment_ViewBinding(ScatterDiagramFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.testError = Utils.findRequiredViewAsType(source, R.id.testError, "field 'testError'", LinearLayout.class);
        target.rvModelImage = Utils.findRequiredViewAsType(source, R.id.rv_model_image, "field 'rvModelImage'", RecyclerView.class);
        target.lorenzPlotView = Utils.findRequiredViewAsType(source, R.id.lorenzPlotView, "field 'lorenzPlotView'", LorenzPlotView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScatterDiagramFragment target = this.target;
        // A second unbind throws instead of passing silently, because the first unbind clears
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.testError = null;
        target.rvModelImage = null;
        target.lorenzPlotView = null;
    }
}
