/*
 * Connects ChooseWithDrawTypeActivity to its layout: the constructor finds the title and account
 * list views by id, assigns them to the activity's fields, and routes clicks on the back view to
 * OnViewClick. unbind clears those fields and that listener, and it can succeed only once.
 */
package com.ixrarel.user.business.wallet.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class ChooseWithDrawTypeActivity_ViewBinding implements Unbinder {
    private ChooseWithDrawTypeActivity target;

    private View viewReturnBack;

    @UiThread
    public ChooseWithDrawTypeActivity_ViewBinding(ChooseWithDrawTypeActivity target) {
        // Searches from the activity's decor view, so the whole window is the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseWithDrawTypeActivity_ViewBinding(final ChooseWithDrawTypeActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails with the quoted field name if the id is absent or the view has another
        // type, so a layout mismatch shows at bind time.
        target.title = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'title'", TextView.class);
        target.recycler_view_account = Utils.findRequiredViewAsType(source, R.id.recycler_view_account, "field 'recycler_view_account'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.returnBack, "method 'OnViewClick'");
        // Kept only so unbind can detach the listener.
        viewReturnBack = view;
        // The debouncing listener ignores a further click until the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseWithDrawTypeActivity target = this.target;
        // A second call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recycler_view_account = null;

        viewReturnBack.setOnClickListener(null);
        viewReturnBack = null;
    }
}
