/*
 * Connects the calendar screen's views to the fields of HhcAppointCalendarAty by id, and sends
 * clicks on the back icon and the right-hand text to the activity's single onViewClicked handler.
 * The constructor fills every field and attaches both listeners. unbind reverses this once, and a
 * second call throws.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class HhcAppointCalendarAty_ViewBinding implements Unbinder {
  private HhcAppointCalendarAty target;

  /**
   * Kept apart from target.leftIcon so unbind can still detach the listener after the target's
   * fields are nulled.
   */
  private View leftIconView;

  private View tvRightView;

  /**
   * Searches the whole window's decor view, so it works only after the activity has set its
   * content view.
   */
  @UiThread
  public HhcAppointCalendarAty_ViewBinding(HhcAppointCalendarAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HhcAppointCalendarAty_ViewBinding(final HhcAppointCalendarAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so a layout change fails here rather than later.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener ignores further clicks that arrive before the main thread has run
    // the re-enable step posted by the first click, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvCalendar1 = Utils.findRequiredViewAsType(source, R.id.tv_calendar1, "field 'tvCalendar1'", TextView.class);
    target.rvCalendar1 = Utils.findRequiredViewAsType(source, R.id.rv_calendar1, "field 'rvCalendar1'", RecyclerView.class);
    target.tvCalendar2 = Utils.findRequiredViewAsType(source, R.id.tv_calendar2, "field 'tvCalendar2'", TextView.class);
    target.rvCalendar2 = Utils.findRequiredViewAsType(source, R.id.rv_calendar2, "field 'rvCalendar2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and then nulling this.target first is what makes a second unbind throw instead of
    // repeating the work.
    HhcAppointCalendarAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvCalendar1 = null;
    target.rvCalendar1 = null;
    target.tvCalendar2 = null;
    target.rvCalendar2 = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
