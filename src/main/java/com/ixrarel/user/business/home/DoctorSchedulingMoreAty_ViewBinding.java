/*
 * Binds DoctorSchedulingMoreAty's view fields to its layout and wires up its back button. The
 * constructor looks up each required view by id under the given root and stores it on the
 * activity, throwing an IllegalStateException that names the field if one is missing. Only the
 * back view gets a debouncing click listener, which calls the activity's no-argument
 * onViewClicked. unbind() nulls those fields, removes the listener through the saved view, and
 * throws if the bindings were already cleared.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.view.MySwipeRefreshLayout;

public class DoctorSchedulingMoreAty_ViewBinding implements Unbinder {
    private DoctorSchedulingMoreAty target;
    /**
     * Kept so unbind can detach the back listener after the activity's ivBack field has been
     * nulled.
     */
    private View viewIvBack;

    @UiThread
    public DoctorSchedulingMoreAty_ViewBinding(DoctorSchedulingMoreAty aty) {
        // Searches the whole window from the decor view, so setContentView must already have run.
        // onCreate calls ButterKnife.bind(this) only after setting the layout.
        this(aty, aty.getWindow().getDecorView());
    }

    @UiThread
    public DoctorSchedulingMoreAty_ViewBinding(DoctorSchedulingMoreAty aty, View view) {
        this.target = aty;
        aty.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
        aty.swipe = Utils.findRequiredViewAsType(view, R.id.swipe, "field 'swipe'", MySwipeRefreshLayout.class);
        View ivBackView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        aty.ivBack = Utils.castView(ivBackView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.viewIvBack = ivBackView;
        // The debouncing wrapper collapses taps in quick succession before they reach
        // onViewClicked.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                aty.onViewClicked();
            }
        });
        aty.ivHead = Utils.findRequiredViewAsType(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        aty.ivSj = Utils.findRequiredViewAsType(view, R.id.iv_sj, "field 'ivSj'", ImageView.class);
        aty.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        aty.tvZc = Utils.findRequiredViewAsType(view, R.id.tv_zc, "field 'tvZc'", TextView.class);
        aty.tvHospital = Utils.findRequiredViewAsType(view, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        aty.tvSj = Utils.findRequiredViewAsType(view, R.id.tv_sj, "field 'tvSj'", TextView.class);
        aty.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        aty.tv_sel_hospital = Utils.findRequiredViewAsType(view, R.id.tv_sel_hospital, "field 'tv_sel_hospital'", TextView.class);
        aty.ll_hospital = Utils.findRequiredViewAsType(view, R.id.ll_hospital, "field 'll_hospital'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        DoctorSchedulingMoreAty aty = this.target;
        if (aty != null) {
            // Nulling target first means a second unbind call finds null and reaches the throw
            // below.
            this.target = null;
            aty.recycler = null;
            aty.swipe = null;
            aty.ivBack = null;
            aty.ivHead = null;
            aty.ivSj = null;
            aty.tvName = null;
            aty.tvZc = null;
            aty.tvHospital = null;
            aty.tvSj = null;
            aty.tvTitle = null;
            aty.tv_sel_hospital = null;
            aty.ll_hospital = null;
            this.viewIvBack.setOnClickListener(null);
            this.viewIvBack = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
