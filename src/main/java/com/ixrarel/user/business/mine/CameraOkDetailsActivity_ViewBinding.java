/*
 * Fills the activity's view fields by id from the decor view and nulls them on unbind. No
 * listeners are attached here, so the back button is wired in initData instead. All nine ids are
 * required: a missing id or a wrong view type makes findRequiredViewAsType throw during
 * ButterKnife.bind in onCreate.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class CameraOkDetailsActivity_ViewBinding implements Unbinder {
  private CameraOkDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  @UiThread
  public CameraOkDetailsActivity_ViewBinding(CameraOkDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraOkDetailsActivity_ViewBinding(CameraOkDetailsActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvManName = Utils.findRequiredViewAsType(source, R.id.tv_man_name, "field 'tvManName'", TextView.class);
    target.tvManSex = Utils.findRequiredViewAsType(source, R.id.tv_man_sex, "field 'tvManSex'", TextView.class);
    target.tvManAge = Utils.findRequiredViewAsType(source, R.id.tv_man_age, "field 'tvManAge'", TextView.class);
    target.imgMedicine = Utils.findRequiredViewAsType(source, R.id.img_medicine, "field 'imgMedicine'", ImageView.class);
    target.tvSTime = Utils.findRequiredViewAsType(source, R.id.tv_s_time, "field 'tvSTime'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  /**
   * Single use: a second call throws because target has been cleared. Nulling the fields lets the
   * views be collected while the activity object is still alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    CameraOkDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.tvManName = null;
    target.tvManSex = null;
    target.tvManAge = null;
    target.imgMedicine = null;
    target.tvSTime = null;
    target.img = null;
  }
}
