/*
 * Connects the mix-and-match appointment screen's views to HhcMixMatchAppointAty by id: the date
 * and project lists, and the hospital, family member, address and price views. Six views take
 * clicks: the back icon, the calendar row, the hospital row, the change-family text, the address
 * row and the pay text. All six go to the one onViewClicked, which must tell them apart by view
 * id. Binding happens once in the constructor and is undone once by unbind, which clears every
 * field and detaches all six listeners.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class HhcMixMatchAppointAty_ViewBinding implements Unbinder {
  private HhcMixMatchAppointAty target;

  /**
   * One saved reference for each clickable view. unbind uses these to detach the listeners after
   * the target's fields are already null.
   */
  private View leftIconView;

  private View llCalendarView;

  private View llHospitalView;

  private View tvChangeFamilyView;

  private View llAddrView;

  private View tvPayView;

  /**
   * Searches the window's decor view, so it must run after the activity has set its content view.
   */
  @UiThread
  public HhcMixMatchAppointAty_ViewBinding(HhcMixMatchAppointAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HhcMixMatchAppointAty_ViewBinding(final HhcMixMatchAppointAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // Clickable views are looked up uncast first, so the same View can be stored for unbind and
    // given a listener, and only then cast to the field's type. A wrong type throws an exception
    // naming the field.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener drops further clicks that arrive before the main thread has run the
    // re-enable step posted by the first click. This keeps a quick double tap from running
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_calendar, "field 'llCalendar' and method 'onViewClicked'");
    target.llCalendar = Utils.castView(view, R.id.ll_calendar, "field 'llCalendar'", LinearLayout.class);
    llCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelTime = Utils.findRequiredViewAsType(source, R.id.tv_sel_time, "field 'tvSelTime'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hospital, "field 'llHospital' and method 'onViewClicked'");
    target.llHospital = Utils.castView(view, R.id.ll_hospital, "field 'llHospital'", LinearLayout.class);
    llHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The head image is bound as a CircleImageView, so the iv_head entry in the layout must be
    // that class or a subclass, or the cast fails here.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'tvSexAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_family, "field 'tvChangeFamily' and method 'onViewClicked'");
    target.tvChangeFamily = Utils.castView(view, R.id.tv_change_family, "field 'tvChangeFamily'", TextView.class);
    tvChangeFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_addr, "field 'llAddr' and method 'onViewClicked'");
    target.llAddr = Utils.castView(view, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
    llAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups with no listeners. Their fields are cleared in unbind, but they need no saved
    // view.
    target.rvBasicsProj = Utils.findRequiredViewAsType(source, R.id.rv_basics_proj, "field 'rvBasicsProj'", RecyclerView.class);
    target.rvSelProj = Utils.findRequiredViewAsType(source, R.id.rv_sel_proj, "field 'rvSelProj'", RecyclerView.class);
    target.tvPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'tvPriceAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBasics = Utils.findRequiredViewAsType(source, R.id.ll_basics, "field 'llBasics'", LinearLayout.class);
    target.llSel = Utils.findRequiredViewAsType(source, R.id.ll_sel, "field 'llSel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling this.target at the start makes the method run only once. A second call
    // throws IllegalStateException.
    HhcMixMatchAppointAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on. The
    // activity must not use these fields after unbind.
    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.rvDate = null;
    target.llCalendar = null;
    target.tvSelTime = null;
    target.tvTips = null;
    target.tvHospital = null;
    target.llHospital = null;
    target.ivHead = null;
    target.tvFamilyName = null;
    target.tvSexAge = null;
    target.tvChangeFamily = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.llAddr = null;
    target.rvBasicsProj = null;
    target.rvSelProj = null;
    target.tvPriceAll = null;
    target.tvPay = null;
    target.llBasics = null;
    target.llSel = null;

    // Listeners are removed through the saved references in the same order they were set, and each
    // reference is cleared right after.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    llCalendarView.setOnClickListener(null);
    llCalendarView = null;
    llHospitalView.setOnClickListener(null);
    llHospitalView = null;
    tvChangeFamilyView.setOnClickListener(null);
    tvChangeFamilyView = null;
    llAddrView.setOnClickListener(null);
    llAddrView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
