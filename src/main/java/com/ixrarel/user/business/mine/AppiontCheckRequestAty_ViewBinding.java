/*
 * Wires the appointment-check request screen's views into the activity's fields and sends clicks
 * on the back icon, the date row, the start and end time rows, the hospital row, and the cancel
 * and confirm buttons to the activity's single onViewClicked handler. The constructor looks up
 * each view by id under a root view and assigns it to the activity. It also keeps clickable views
 * in its own fields so unbind can later detach their listeners. unbind runs once after binding: it
 * nulls the activity's view fields and removes every listener it added, and a second call throws.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class AppiontCheckRequestAty_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private AppiontCheckRequestAty target;

  /**
   * These saved view references are kept only so unbind can still reach the clickable views after
   * the activity's matching fields have been nulled.
   */
  private View leftIconView;

  private View rlDateView;

  private View rlTimeSView;

  private View rlTimeEView;

  private View tvCancelView;

  private View tvSureView;

  private View llHospitalView;

  @UiThread
  public AppiontCheckRequestAty_ViewBinding(AppiontCheckRequestAty target) {
    // The window's decor view is the search root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppiontCheckRequestAty_ViewBinding(final AppiontCheckRequestAty target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast for the activity's
    // field, then saved here for unbind.
    View view;
    // A required lookup throws if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_icon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener ignores further clicks that arrive before the first one is handled,
    // so a quick double tap calls onViewClicked once. All seven listeners call the same handler,
    // which tells the views apart by the one it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'onViewClicked'");
    target.rlDate = Utils.castView(view, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    rlDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTimeS = Utils.findRequiredViewAsType(source, R.id.tv_time_s, "field 'tvTimeS'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time_s, "field 'rlTimeS' and method 'onViewClicked'");
    target.rlTimeS = Utils.castView(view, R.id.rl_time_s, "field 'rlTimeS'", RelativeLayout.class);
    rlTimeSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTimeE = Utils.findRequiredViewAsType(source, R.id.tv_time_e, "field 'tvTimeE'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time_e, "field 'rlTimeE' and method 'onViewClicked'");
    target.rlTimeE = Utils.castView(view, R.id.rl_time_e, "field 'rlTimeE'", RelativeLayout.class);
    rlTimeEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.etCheckContent = Utils.findRequiredViewAsType(source, R.id.et_check_content, "field 'etCheckContent'", EditText.class);
    target.rbPzq = Utils.findRequiredViewAsType(source, R.id.rb_pzq, "field 'rbPzq'", CheckBox.class);
    target.tvPzqCount = Utils.findRequiredViewAsType(source, R.id.tv_pzq_count, "field 'tvPzqCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPjq = Utils.findRequiredViewAsType(source, R.id.ll_pjq, "field 'llPjq'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_hospital, "field 'llHospital' and method 'onViewClicked'");
    target.llHospital = Utils.castView(view, R.id.ll_hospital, "field 'llHospital'", RelativeLayout.class);
    llHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llHospitalShow = Utils.findRequiredViewAsType(source, R.id.ll_hospital_show, "field 'llHospitalShow'", LinearLayout.class);
    target.llContentShow = Utils.findRequiredViewAsType(source, R.id.ll_content_show, "field 'llContentShow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the method clear this.target straight away, so any later call hits the
    // null check and throws.
    AppiontCheckRequestAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer points at views from this
    // binding.
    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvDate = null;
    target.rlDate = null;
    target.tvTimeS = null;
    target.rlTimeS = null;
    target.tvTimeE = null;
    target.rlTimeE = null;
    target.tvHospital = null;
    target.etCheckContent = null;
    target.rbPzq = null;
    target.tvPzqCount = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.llPjq = null;
    target.llHospital = null;
    target.llHospitalShow = null;
    target.llContentShow = null;

    // Listeners are removed through the saved references, because the activity's fields were just
    // cleared. Each saved field is then nulled so this object holds no views after unbinding.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rlDateView.setOnClickListener(null);
    rlDateView = null;
    rlTimeSView.setOnClickListener(null);
    rlTimeSView = null;
    rlTimeEView.setOnClickListener(null);
    rlTimeEView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    llHospitalView.setOnClickListener(null);
    llHospitalView = null;
  }
}
