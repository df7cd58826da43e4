/*
 * Connects JianDetailsActivity's layout views to its fields, and later releases them. The
 * constructor looks up each view by resource id under a root view and casts it to the field's
 * type. unbind() clears every field. Binding must happen after the layout is inflated, and unbind
 * may run only once per binding.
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

public class JianDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); a null value marks the bindings as already cleared.
   */
  private JianDetailsActivity target;

  @UiThread
  public JianDetailsActivity_ViewBinding(JianDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JianDetailsActivity_ViewBinding(JianDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the hierarchy or the view has the
    // wrong class; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvKsName = Utils.findRequiredViewAsType(source, R.id.tv_ks_name, "field 'tvKsName'", TextView.class);
    target.tvManName = Utils.findRequiredViewAsType(source, R.id.tv_man_name, "field 'tvManName'", TextView.class);
    target.tvManSex = Utils.findRequiredViewAsType(source, R.id.tv_man_sex, "field 'tvManSex'", TextView.class);
    target.tvManAge = Utils.findRequiredViewAsType(source, R.id.tv_man_age, "field 'tvManAge'", TextView.class);
    target.tvGHistory = Utils.findRequiredViewAsType(source, R.id.tv_g_history, "field 'tvGHistory'", TextView.class);
    target.tvStar2 = Utils.findRequiredViewAsType(source, R.id.tv_star2, "field 'tvStar2'", TextView.class);
    target.tvBed = Utils.findRequiredViewAsType(source, R.id.tv_bed, "field 'tvBed'", TextView.class);
    // This field is typed as the app's ListViewForScrollView, so the layout must declare that
    // class for the cast to succeed.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.tvJianDay = Utils.findRequiredViewAsType(source, R.id.tv_jian_day, "field 'tvJianDay'", TextView.class);
    target.tvJianC = Utils.findRequiredViewAsType(source, R.id.tv_jian_c, "field 'tvJianC'", TextView.class);
    target.tvBu = Utils.findRequiredViewAsType(source, R.id.tv_bu, "field 'tvBu'", TextView.class);
    target.linJiance = Utils.findRequiredViewAsType(source, R.id.lin_jiance, "field 'linJiance'", LinearLayout.class);
    // This id comes from the com.norravex R class rather than the app's own R, so the view is
    // declared through that module's resources.
    target.tv1 = Utils.findRequiredViewAsType(source, com.norravex.R.id.tv1, "field 'tv1'", TextView.class);
    target.imgDoctor = Utils.findRequiredViewAsType(source, R.id.img_doctor, "field 'imgDoctor'", ImageView.class);
    target.imgMedicine = Utils.findRequiredViewAsType(source, R.id.img_medicine, "field 'imgMedicine'", ImageView.class);
    target.tvYMan = Utils.findRequiredViewAsType(source, R.id.tv_y_man, "field 'tvYMan'", TextView.class);
    target.tvKTime = Utils.findRequiredViewAsType(source, R.id.tv_k_time, "field 'tvKTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JianDetailsActivity target = this.target;
    // A second unbind() call reaches this throw, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call fails fast at the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the inflated views once they are no
    // longer needed.
    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.tvName = null;
    target.tvKsName = null;
    target.tvManName = null;
    target.tvManSex = null;
    target.tvManAge = null;
    target.tvGHistory = null;
    target.tvStar2 = null;
    target.tvBed = null;
    target.listview = null;
    target.tvDevice = null;
    target.tvJianDay = null;
    target.tvJianC = null;
    target.tvBu = null;
    target.linJiance = null;
    target.tv1 = null;
    target.imgDoctor = null;
    target.imgMedicine = null;
    target.tvYMan = null;
    target.tvKTime = null;
  }
}
