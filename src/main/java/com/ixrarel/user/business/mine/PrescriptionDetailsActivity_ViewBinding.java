/*
 * Connects PrescriptionDetailsActivity's view fields to its layout for ButterKnife. The
 * one-argument constructor uses the activity window's decor view as the search root and delegates
 * to the two-argument one. That constructor looks up each id and writes the view straight into the
 * activity field. unbind reverses this by nulling every field and the stored target, so it can run
 * only once; a second call throws IllegalStateException.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.ixrarel.user.utils.lx.ListViewForScrollView;

/**
 * Holds the target only between construction and unbind; both methods write the activity's fields
 * directly.
 */
public class PrescriptionDetailsActivity_ViewBinding implements Unbinder {
  private PrescriptionDetailsActivity target;

  @UiThread
  public PrescriptionDetailsActivity_ViewBinding(PrescriptionDetailsActivity target) {
    // The decor view contains the content set by setContentView, so this constructor must be
    // called after the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrescriptionDetailsActivity_ViewBinding(PrescriptionDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name identifies which binding failed, so the layout must contain all of
    // these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvKsName = Utils.findRequiredViewAsType(source, R.id.tv_ks_name, "field 'tvKsName'", TextView.class);
    target.tvManName = Utils.findRequiredViewAsType(source, R.id.tv_man_name, "field 'tvManName'", TextView.class);
    target.tvManSex = Utils.findRequiredViewAsType(source, R.id.tv_man_sex, "field 'tvManSex'", TextView.class);
    target.tvManAge = Utils.findRequiredViewAsType(source, R.id.tv_man_age, "field 'tvManAge'", TextView.class);
    target.tvGHistory = Utils.findRequiredViewAsType(source, R.id.tv_g_history, "field 'tvGHistory'", TextView.class);
    target.tvBed = Utils.findRequiredViewAsType(source, R.id.tv_bed, "field 'tvBed'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.tvDoctorAdvice = Utils.findRequiredViewAsType(source, R.id.tv_doctor_advice, "field 'tvDoctorAdvice'", TextView.class);
    target.imgDoctor = Utils.findRequiredViewAsType(source, R.id.img_doctor, "field 'imgDoctor'", ImageView.class);
    target.imgMedicine = Utils.findRequiredViewAsType(source, R.id.img_medicine, "field 'imgMedicine'", ImageView.class);
    target.tvYMan = Utils.findRequiredViewAsType(source, R.id.tv_y_man, "field 'tvYMan'", TextView.class);
    target.tvKTime = Utils.findRequiredViewAsType(source, R.id.tv_k_time, "field 'tvKTime'", TextView.class);
    target.tvSTime = Utils.findRequiredViewAsType(source, R.id.tv_s_time, "field 'tvSTime'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvStar2 = Utils.findRequiredViewAsType(source, R.id.tv_star2, "field 'tvStar2'", TextView.class);
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", ListViewForScrollView.class);
    target.tvUseChinese = Utils.findRequiredViewAsType(source, R.id.tv_use_chinese, "field 'tvUseChinese'", TextView.class);
    target.linUseChinese = Utils.findRequiredViewAsType(source, R.id.lin_use_chinese, "field 'linUseChinese'", LinearLayout.class);
    // This id comes from the com.norravex resource class rather than the app's own R.
    target.tv1 = Utils.findRequiredViewAsType(source, com.norravex.R.id.tv1, "field 'tv1'", TextView.class);
    target.tvTypeTime = Utils.findRequiredViewAsType(source, R.id.tv_type_time, "field 'tvTypeTime'", TextView.class);
    target.tvViewTwoLine1 = Utils.findRequiredViewAsType(source, R.id.tv_view_two_line1, "field 'tvViewTwoLine1'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescriptionDetailsActivity target = this.target;
    // A cleared target is what makes a second unbind fail instead of repeating the nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null again, as they were before binding.
    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.tvName = null;
    target.tvKsName = null;
    target.tvManName = null;
    target.tvManSex = null;
    target.tvManAge = null;
    target.tvGHistory = null;
    target.tvBed = null;
    target.listview = null;
    target.tvDoctorAdvice = null;
    target.imgDoctor = null;
    target.imgMedicine = null;
    target.tvYMan = null;
    target.tvKTime = null;
    target.tvSTime = null;
    target.tvNo = null;
    target.tvStar2 = null;
    target.listview2 = null;
    target.tvUseChinese = null;
    target.linUseChinese = null;
    target.tv1 = null;
    target.tvTypeTime = null;
    target.tvViewTwoLine1 = null;
    target.tvCode = null;
  }
}
