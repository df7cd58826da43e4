package com.ixrarel.user.business.home.fourhigh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.c;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

/**
 * Binds the WaitFourHighActivity view fields to their layout ids. Both the pending and the
 * interpreted views must exist in activity_wait_four_high, because every lookup runs no matter
 * which status is shown.
 */
public class WaitFourHighActivity_ViewBinding implements Unbinder {
  private WaitFourHighActivity target;

  @UiThread
  public WaitFourHighActivity_ViewBinding(WaitFourHighActivity target) {
    // Lookup starts at the window's decor view, so binding has to happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitFourHighActivity_ViewBinding(WaitFourHighActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes c.b fail, and the quoted field name shows up in the
    // resulting error.
    target.tvTitle = c.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = c.b(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = c.b(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvScr = c.b(source, R.id.tv_scr, "field 'tvScr'", TextView.class);
    target.tvJianProject = c.b(source, R.id.tv_jian_project, "field 'tvJianProject'", TextView.class);
    target.tvSendTime = c.b(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.linWait = c.b(source, R.id.lin_wait, "field 'linWait'", LinearLayout.class);
    target.listView = c.b(source, R.id.listView, "field 'listView'", ListView.class);
    target.ivHospital = c.b(source, R.id.iv_hospital, "field 'ivHospital'", CircleImageView.class);
    target.tvHospitalName = c.b(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvHospitalLeval = c.b(source, R.id.tv_hospital_leval, "field 'tvHospitalLeval'", TextView.class);
    target.rlHospital = c.b(source, R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
    target.tvScrOver = c.b(source, R.id.tv_scr_over, "field 'tvScrOver'", TextView.class);
    target.tvJianProjectOver = c.b(source, R.id.tv_jian_project_over, "field 'tvJianProjectOver'", TextView.class);
    target.tvSendTimeOver = c.b(source, R.id.tv_send_time_over, "field 'tvSendTimeOver'", TextView.class);
    target.tvReadSoOver = c.b(source, R.id.tv_read_so_over, "field 'tvReadSoOver'", TextView.class);
    target.imgMedicine = c.b(source, R.id.img_medicine, "field 'imgMedicine'", ImageView.class);
    // tvYMan is bound and cleared here, but the shown activity code never reads it.
    target.tvYMan = c.b(source, R.id.tv_y_man, "field 'tvYMan'", TextView.class);
    target.rvOverRead = c.b(source, R.id.rv_over_read, "field 'rvOverRead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitFourHighActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was already nulled
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field is null, so any network callback that arrives after
    // unbinding would fail when it touches these views.
    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.tvScr = null;
    target.tvJianProject = null;
    target.tvSendTime = null;
    target.linWait = null;
    target.listView = null;
    target.ivHospital = null;
    target.tvHospitalName = null;
    target.tvHospitalLeval = null;
    target.rlHospital = null;
    target.tvScrOver = null;
    target.tvJianProjectOver = null;
    target.tvSendTimeOver = null;
    target.tvReadSoOver = null;
    target.imgMedicine = null;
    target.tvYMan = null;
    target.rvOverRead = null;
  }
}
