/*
 * Binds LongMonitoringActivity's ten view fields from its layout and clears them again. The
 * one-argument constructor searches under the window's decor view, and the two-argument one
 * searches under any given root. unbind may be called once, and it nulls every field it set.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.youth.banner.Banner;

public class LongMonitoringActivity_ViewBinding implements Unbinder {
    private LongMonitoringActivity target;

    @UiThread
    public LongMonitoringActivity_ViewBinding(LongMonitoringActivity target) {
        // Delegates with the whole window's view tree as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LongMonitoringActivity_ViewBinding(LongMonitoringActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent or the view
        // has another type, so the layout and the field types must match.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.rlHospital = Utils.findRequiredViewAsType(source, R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvHospitalLeval = Utils.findRequiredViewAsType(source, R.id.tv_hospital_leval, "field 'tvHospitalLeval'", TextView.class);
        target.ivHospital = Utils.findRequiredViewAsType(source, R.id.iv_hospital, "field 'ivHospital'", CircleImageView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", TwinklingRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LongMonitoringActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imgBack = null;
        target.tvTitleRight = null;
        target.rlHospital = null;
        target.tvName = null;
        target.tvHospitalLeval = null;
        target.ivHospital = null;
        target.listView = null;
        target.pullToRefresh = null;
        target.banner = null;
    }
}
