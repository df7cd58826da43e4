/*
 * Connects DoctorDetailQdAty's view fields to the views of its layout and sends clicks on five of
 * them to the activity. The constructor runs once on the UI thread, after the content view is set.
 * It looks up each required view by id under the given root, casts it to its field type and stores
 * it on the activity. The clickable views also get a debouncing listener and are kept in this
 * object's own fields. unbind() reverses all of this once, nulling the activity fields and
 * detaching the listeners, and fails on a second call.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class DoctorDetailQdAty_ViewBinding implements Unbinder {
    private DoctorDetailQdAty target;
    /**
     * These clickable views are kept here only so unbind can remove their listeners. By that point
     * the activity's own fields have already been nulled, so they can't be used for it.
     */
    private View viewIvSc;
    private View viewIvScly;
    private View viewIvBack;
    private View viewIvShare;
    private View viewTvMorePb;

    @UiThread
    public DoctorDetailQdAty_ViewBinding(DoctorDetailQdAty aty) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window. The activity must already have called setContentView, or every required lookup
        // fails.
        this(aty, aty.getWindow().getDecorView());
    }

    @UiThread
    public DoctorDetailQdAty_ViewBinding(DoctorDetailQdAty aty, View view) {
        this.target = aty;
        // findRequiredView throws an IllegalStateException that includes this description when the
        // id is missing. A layout without iv_sc therefore fails here, at bind time, and not later
        // with a null field.
        View ivScView = Utils.findRequiredView(view, R.id.iv_sc, "field 'ivSc' and method 'onViewClicked'");
        aty.ivSc = Utils.castView(ivScView, R.id.iv_sc, "field 'ivSc'", ImageView.class);
        this.viewIvSc = ivScView;
        // All five clickable views share the activity's onViewClicked(View), which has to tell
        // them apart by the clicked view. The debouncing wrapper drops repeat clicks that arrive
        // in quick succession before they reach the activity.
        ivScView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                aty.onViewClicked(clickedView);
            }
        });
        aty.ivHead = Utils.findRequiredViewAsType(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        aty.ivSj = Utils.findRequiredViewAsType(view, R.id.iv_sj, "field 'ivSj'", ImageView.class);
        aty.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        aty.tvZc = Utils.findRequiredViewAsType(view, R.id.tv_zc, "field 'tvZc'", TextView.class);
        aty.tvHospital = Utils.findRequiredViewAsType(view, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        aty.tvSj = Utils.findRequiredViewAsType(view, R.id.tv_sj, "field 'tvSj'", TextView.class);
        View ivSclyView = Utils.findRequiredView(view, R.id.iv_scly, "field 'ivScly' and method 'onViewClicked'");
        aty.ivScly = Utils.castView(ivSclyView, R.id.iv_scly, "field 'ivScly'", ImageView.class);
        this.viewIvScly = ivSclyView;
        ivSclyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                aty.onViewClicked(clickedView);
            }
        });
        View ivBackView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        aty.ivBack = Utils.castView(ivBackView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.viewIvBack = ivBackView;
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                aty.onViewClicked(clickedView);
            }
        });
        aty.tvScly = Utils.findRequiredViewAsType(view, R.id.tv_scly, "field 'tvScly'", TextView.class);
        View ivShareView = Utils.findRequiredView(view, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        aty.ivShare = Utils.castView(ivShareView, R.id.iv_share, "field 'ivShare'", ImageView.class);
        this.viewIvShare = ivShareView;
        ivShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                aty.onViewClicked(clickedView);
            }
        });
        // This id is resolved from com.elrinex.sdk.R, not from this app's R, so the inflated layout
        // must contain a view carrying that id.
        aty.scrollView = Utils.findRequiredViewAsType(view, com.elrinex.sdk.R.id.scrollView, "field 'scrollView'", ScrollView.class);
        aty.llNopb = Utils.findRequiredViewAsType(view, R.id.ll_nopb, "field 'llNopb'", LinearLayout.class);
        aty.rvPb = Utils.findRequiredViewAsType(view, R.id.rv_pb, "field 'rvPb'", RecyclerView.class);
        View tvMorePbView = Utils.findRequiredView(view, R.id.tv_more_pb, "field 'tvMorePb' and method 'onViewClicked'");
        aty.tvMorePb = Utils.castView(tvMorePbView, R.id.tv_more_pb, "field 'tvMorePb'", TextView.class);
        this.viewTvMorePb = tvMorePbView;
        tvMorePbView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                aty.onViewClicked(clickedView);
            }
        });
        aty.tv_sel_hospital = Utils.findRequiredViewAsType(view, R.id.tv_sel_hospital, "field 'tv_sel_hospital'", TextView.class);
        aty.ll_hospital = Utils.findRequiredViewAsType(view, R.id.ll_hospital, "field 'll_hospital'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // The target is copied to a local and nulled first, so a second unbind call finds null and
        // reaches the throw below.
        DoctorDetailQdAty aty = this.target;
        if (aty != null) {
            this.target = null;
            aty.ivSc = null;
            aty.ivHead = null;
            aty.ivSj = null;
            aty.tvName = null;
            aty.tvZc = null;
            aty.tvHospital = null;
            aty.tvSj = null;
            aty.ivScly = null;
            aty.ivBack = null;
            aty.tvScly = null;
            aty.ivShare = null;
            aty.scrollView = null;
            aty.llNopb = null;
            aty.rvPb = null;
            aty.tvMorePb = null;
            aty.tv_sel_hospital = null;
            aty.ll_hospital = null;
            // Listeners are removed through the saved views because the activity's fields were
            // cleared above. Otherwise the views would keep the anonymous listeners, and those
            // hold a reference to the activity.
            this.viewIvSc.setOnClickListener(null);
            this.viewIvSc = null;
            this.viewIvScly.setOnClickListener(null);
            this.viewIvScly = null;
            this.viewIvBack.setOnClickListener(null);
            this.viewIvBack = null;
            this.viewIvShare.setOnClickListener(null);
            this.viewIvShare = null;
            this.viewTvMorePb.setOnClickListener(null);
            this.viewTvMorePb = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
