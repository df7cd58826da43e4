/*
 * Assigns WaitFourHighActivity's nineteen view fields from ids under a root view, and sets all of
 * them back to null on unbind. The one-argument constructor searches the window's decor view, so
 * it only works after the activity has set its content view. Each lookup is required and typed, so
 * the layout must contain every listed id with a matching view class. The binding holds a
 * reference to the activity until unbind clears it.
 */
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
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class WaitFourHighActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings have already been
   * released.
   */
  private WaitFourHighActivity target;

  @UiThread
  public WaitFourHighActivity_ViewBinding(WaitFourHighActivity target) {
    // Passes the decor view so that every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitFourHighActivity_ViewBinding(WaitFourHighActivity target, View source) {
    this.target = target;

    // The required lookup requires the view to exist and to have the stated class; the string
    // names the field for its error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvScr = Utils.findRequiredViewAsType(source, R.id.tv_scr, "field 'tvScr'", TextView.class);
    target.tvJianProject = Utils.findRequiredViewAsType(source, R.id.tv_jian_project, "field 'tvJianProject'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    // linWait and rvOverRead are the two panels the activity switches between by hiding one of
    // them.
    target.linWait = Utils.findRequiredViewAsType(source, R.id.lin_wait, "field 'linWait'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // The view with this id must be the library's CircleImageView, because the activity loads the
    // hospital image into it with Picasso.
    target.ivHospital = Utils.findRequiredViewAsType(source, R.id.iv_hospital, "field 'ivHospital'", CircleImageView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvHospitalLeval = Utils.findRequiredViewAsType(source, R.id.tv_hospital_leval, "field 'tvHospitalLeval'", TextView.class);
    target.rlHospital = Utils.findRequiredViewAsType(source, R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
    // The "over" text fields belong to the finished panel and are filled only by getOverData.
    target.tvScrOver = Utils.findRequiredViewAsType(source, R.id.tv_scr_over, "field 'tvScrOver'", TextView.class);
    target.tvJianProjectOver = Utils.findRequiredViewAsType(source, R.id.tv_jian_project_over, "field 'tvJianProjectOver'", TextView.class);
    target.tvSendTimeOver = Utils.findRequiredViewAsType(source, R.id.tv_send_time_over, "field 'tvSendTimeOver'", TextView.class);
    target.tvReadSoOver = Utils.findRequiredViewAsType(source, R.id.tv_read_so_over, "field 'tvReadSoOver'", TextView.class);
    // Target of the signature image that Picasso loads in the finished mode.
    target.imgMedicine = Utils.findRequiredViewAsType(source, R.id.img_medicine, "field 'imgMedicine'", ImageView.class);
    target.tvYMan = Utils.findRequiredViewAsType(source, R.id.tv_y_man, "field 'tvYMan'", TextView.class);
    target.rvOverRead = Utils.findRequiredViewAsType(source, R.id.rv_over_read, "field 'rvOverRead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitFourHighActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views after unbind. Any later access
    // to these fields in the activity would then throw NullPointerException.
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
