/*
 * Binds Home2Fragment to a view tree that the caller supplies. The constructor looks up each
 * required view under source by id, stores most of them in the fragment's fields, and routes
 * clicks from nineteen views to the fragment's single onViewClicked method. Every clickable view
 * also gets its own field here so unbind can detach its listener; rl_xywy and tv_jkdt are bound
 * for clicks only and have no fragment field. There is no single-argument constructor, so the
 * fragment must pass its inflated root view, and every id must be present in that layout. unbind
 * reverses the binding exactly once, clearing the fragment fields and then the listeners.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.ixrarel.user.view.DragImageView;
import com.ixrarel.user.view.SuperSwipeRefreshLayout;
import com.youth.banner.Banner;

public class Home2Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind relies on the null value to reject a second
     * call.
     */
    private Home2Fragment target;

    /**
     * Click sources kept for unbind. Each is the same View object stored in the matching fragment
     * field, except the last two, which exist only here.
     */
    private View tvLocationClickView;
    private View ivQrcodeClickView;
    private View flSearchsClickView;
    private View rlJkkjClickView;
    private View rlWdddClickView;
    private View rlSrysClickView;
    private View rlJtysClickView;
    private View rlDczxClickView;
    private View rlYywzClickView;
    private View tvAnotherGroupClickView;
    private View tvDoctorMoreClickView;
    private View divClickView;
    private View rlYytjClickView;
    private View rlMzkzClickView;
    private View rlJksfClickView;
    private View rlJkfxcClickView;
    private View rvTaixinClickView;
    private View rlXywyClickView;
    private View tvJkdtClickView;

    @UiThread
    public Home2Fragment_ViewBinding(final Home2Fragment target, View source) {
        // All lookups below throw IllegalStateException if an id is missing or a view has a
        // different class. In that case the fields assigned before the failing lookup stay set on
        // the fragment.
        this.target = target;

        View view;
        // Click views split lookup from cast: findRequiredView fails on a missing id and castView
        // on a class mismatch, and the raw view is what receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        tvLocationClickView = view;
        // Every listener here forwards to the same onViewClicked, so that method must tell the
        // sources apart, for example by v.getId(). DebouncingOnClickListener shares one enabled flag
        // across all its instances. After a click it ignores clicks on any bound view until a
        // posted task re-enables it on the main thread, so tapping tv_location and then iv_qrcode
        // within that window runs only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked'");
        target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        ivQrcodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_searchs, "field 'flSearchs' and method 'onViewClicked'");
        target.flSearchs = Utils.castView(view, R.id.fl_searchs, "field 'flSearchs'", FrameLayout.class);
        flSearchsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jkkj, "field 'rlJkkj' and method 'onViewClicked'");
        target.rlJkkj = Utils.castView(view, R.id.rl_jkkj, "field 'rlJkkj'", RelativeLayout.class);
        rlJkkjClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wddd, "field 'rlWddd' and method 'onViewClicked'");
        target.rlWddd = Utils.castView(view, R.id.rl_wddd, "field 'rlWddd'", RelativeLayout.class);
        rlWdddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_srys, "field 'rlSrys' and method 'onViewClicked'");
        target.rlSrys = Utils.castView(view, R.id.rl_srys, "field 'rlSrys'", RelativeLayout.class);
        rlSrysClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jtys, "field 'rlJtys' and method 'onViewClicked'");
        target.rlJtys = Utils.castView(view, R.id.rl_jtys, "field 'rlJtys'", RelativeLayout.class);
        rlJtysClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dczx, "field 'rlDczx' and method 'onViewClicked'");
        target.rlDczx = Utils.castView(view, R.id.rl_dczx, "field 'rlDczx'", RelativeLayout.class);
        rlDczxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_yywz, "field 'rlYywz' and method 'onViewClicked'");
        target.rlYywz = Utils.castView(view, R.id.rl_yywz, "field 'rlYywz'", RelativeLayout.class);
        rlYywzClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that only need a field, like banner, use findRequiredViewAsType. It combines the
        // lookup and the class check and attaches no listener.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.tv_another_group, "field 'tvAnotherGroup' and method 'onViewClicked'");
        target.tvAnotherGroup = Utils.castView(view, R.id.tv_another_group, "field 'tvAnotherGroup'", TextView.class);
        tvAnotherGroupClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvTeam = Utils.findRequiredViewAsType(source, R.id.rv_team, "field 'rvTeam'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_doctor_more, "field 'tvDoctorMore' and method 'onViewClicked'");
        target.tvDoctorMore = Utils.castView(view, R.id.tv_doctor_more, "field 'tvDoctorMore'", TextView.class);
        tvDoctorMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tabDoctorLb = Utils.findRequiredViewAsType(source, R.id.tab_doctor_lb, "field 'tabDoctorLb'", TabLayout.class);
        target.vpDoctor = Utils.findRequiredViewAsType(source, R.id.vp_doctor, "field 'vpDoctor'", ViewPager.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.userSwipe = Utils.findRequiredViewAsType(source, R.id.userSwipe, "field 'userSwipe'", SuperSwipeRefreshLayout.class);
        // The DragImageView div is a click source too; its clicks go to onViewClicked like those
        // of the layout rows.
        view = Utils.findRequiredView(source, R.id.div, "field 'div' and method 'onViewClicked'");
        target.div = Utils.castView(view, R.id.div, "field 'div'", DragImageView.class);
        divClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_yytj, "field 'rlYytj' and method 'onViewClicked'");
        target.rlYytj = Utils.castView(view, R.id.rl_yytj, "field 'rlYytj'", RelativeLayout.class);
        rlYytjClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mzkz, "field 'rlMzkz' and method 'onViewClicked'");
        target.rlMzkz = Utils.castView(view, R.id.rl_mzkz, "field 'rlMzkz'", RelativeLayout.class);
        rlMzkzClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jksf, "field 'rlJksf' and method 'onViewClicked'");
        target.rlJksf = Utils.castView(view, R.id.rl_jksf, "field 'rlJksf'", RelativeLayout.class);
        rlJksfClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jkfxc, "field 'rlJkfxc' and method 'onViewClicked'");
        target.rlJkfxc = Utils.castView(view, R.id.rl_jkfxc, "field 'rlJkfxc'", RelativeLayout.class);
        rlJkfxcClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_taixin, "field 'rvTaixin' and method 'onViewClicked'");
        // castView checks this view against RelativeLayout, so declaring it as another widget type
        // in the layout makes binding throw here.
        target.rvTaixin = Utils.castView(view, R.id.rv_taixin, "field 'rvTaixin'", RelativeLayout.class);
        rvTaixinClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A method-only binding: the description names no field and the view is not stored on the
        // fragment. Later it can be reached only through rlXywyClickView.
        view = Utils.findRequiredView(source, R.id.rl_xywy, "method 'onViewClicked'");
        rlXywyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jkdt, "method 'onViewClicked'");
        tvJkdtClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Home2Fragment target = this.target;
        // A second call throws, because this.target is cleared before anything else is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding views that are no longer shown. The
        // fragment must not use these fields after unbind unless a new binding assigns them again.
        target.tvLocation = null;
        target.ivQrcode = null;
        target.flSearchs = null;
        target.rlJkkj = null;
        target.rlWddd = null;
        target.rlSrys = null;
        target.rlJtys = null;
        target.rlDczx = null;
        target.rlYywz = null;
        target.banner = null;
        target.tvAnotherGroup = null;
        target.rvTeam = null;
        target.tvDoctorMore = null;
        target.tabDoctorLb = null;
        target.vpDoctor = null;
        target.appbar = null;
        target.userSwipe = null;
        target.div = null;
        target.rlYytj = null;
        target.rlMzkz = null;
        target.rlJksf = null;
        target.rlJkfxc = null;
        target.rvTaixin = null;

        // Listeners are detached through the stored views, because the fragment fields are already
        // null. This also covers rl_xywy and tv_jkdt, which never had a fragment field. Clearing
        // each listener drops the anonymous object and, with it, the captured fragment.
        tvLocationClickView.setOnClickListener(null);
        tvLocationClickView = null;
        ivQrcodeClickView.setOnClickListener(null);
        ivQrcodeClickView = null;
        flSearchsClickView.setOnClickListener(null);
        flSearchsClickView = null;
        rlJkkjClickView.setOnClickListener(null);
        rlJkkjClickView = null;
        rlWdddClickView.setOnClickListener(null);
        rlWdddClickView = null;
        rlSrysClickView.setOnClickListener(null);
        rlSrysClickView = null;
        rlJtysClickView.setOnClickListener(null);
        rlJtysClickView = null;
        rlDczxClickView.setOnClickListener(null);
        rlDczxClickView = null;
        rlYywzClickView.setOnClickListener(null);
        rlYywzClickView = null;
        tvAnotherGroupClickView.setOnClickListener(null);
        tvAnotherGroupClickView = null;
        tvDoctorMoreClickView.setOnClickListener(null);
        tvDoctorMoreClickView = null;
        divClickView.setOnClickListener(null);
        divClickView = null;
        rlYytjClickView.setOnClickListener(null);
        rlYytjClickView = null;
        rlMzkzClickView.setOnClickListener(null);
        rlMzkzClickView = null;
        rlJksfClickView.setOnClickListener(null);
        rlJksfClickView = null;
        rlJkfxcClickView.setOnClickListener(null);
        rlJkfxcClickView = null;
        rvTaixinClickView.setOnClickListener(null);
        rvTaixinClickView = null;
        rlXywyClickView.setOnClickListener(null);
        rlXywyClickView = null;
        tvJkdtClickView.setOnClickListener(null);
        tvJkdtClickView = null;
    }
}
