/*
 * Looks up all nineteen views of the check-reading activity by id, stores them in its
 * package-private fields and clears them again in unbind. Every lookup is required, so the layout
 * must hold both the waiting and the done sections even though initData hides one. A missing id or
 * wrong view type throws during ButterKnife.bind. No click listeners are wired here; the back
 * button's listener is set in initData.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class TestAnswerActivity_ViewBinding implements Unbinder {
  private TestAnswerActivity target;

  /**
   * Uses the decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public TestAnswerActivity_ViewBinding(TestAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestAnswerActivity_ViewBinding(TestAnswerActivity target, View source) {
    // Kept so unbind can reach the fields and detect a repeat call.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // tvScr, tvJianProject and tvSendTime are filled by getWaitData; the Over-suffixed fields and
    // the hospital views are filled by getOverData.
    target.tvScr = Utils.findRequiredViewAsType(source, R.id.tv_scr, "field 'tvScr'", TextView.class);
    target.tvJianProject = Utils.findRequiredViewAsType(source, R.id.tv_jian_project, "field 'tvJianProject'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    // The view under this id must be a CircleImageView, or the type check throws.
    target.ivHospital = Utils.findRequiredViewAsType(source, R.id.iv_hospital, "field 'ivHospital'", CircleImageView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvHospitalLeval = Utils.findRequiredViewAsType(source, R.id.tv_hospital_leval, "field 'tvHospitalLeval'", TextView.class);
    target.rlHospital = Utils.findRequiredViewAsType(source, R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
    target.tvScrOver = Utils.findRequiredViewAsType(source, R.id.tv_scr_over, "field 'tvScrOver'", TextView.class);
    target.tvJianProjectOver = Utils.findRequiredViewAsType(source, R.id.tv_jian_project_over, "field 'tvJianProjectOver'", TextView.class);
    target.tvSendTimeOver = Utils.findRequiredViewAsType(source, R.id.tv_send_time_over, "field 'tvSendTimeOver'", TextView.class);
    target.tvReadSoOver = Utils.findRequiredViewAsType(source, R.id.tv_read_so_over, "field 'tvReadSoOver'", TextView.class);
    target.imgMedicine = Utils.findRequiredViewAsType(source, R.id.img_medicine, "field 'imgMedicine'", ImageView.class);
    target.tvYMan = Utils.findRequiredViewAsType(source, R.id.tv_y_man, "field 'tvYMan'", TextView.class);
    // linWait and rvOverRead are the two section containers that initData hides according to
    // status.
    target.linWait = Utils.findRequiredViewAsType(source, R.id.lin_wait, "field 'linWait'", LinearLayout.class);
    target.rvOverRead = Utils.findRequiredViewAsType(source, R.id.rv_over_read, "field 'rvOverRead'", RelativeLayout.class);
    // listview is shared by both sections, and whichever request runs sets its adapter.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestAnswerActivity target = this.target;
    // Throws on a second call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; the back button listener set by the activity stays on its view.
    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.tvScr = null;
    target.tvJianProject = null;
    target.tvSendTime = null;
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
    target.linWait = null;
    target.rvOverRead = null;
    target.listview = null;
  }
}
