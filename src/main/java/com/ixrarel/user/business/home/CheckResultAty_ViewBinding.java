/*
 * Binds the views of the CheckResultAty screen into that activity's fields. Each one is looked up
 * by id under a root view and cast to the field's type. Six clickable views, the back icon,
 * history, answer doctor, delete, end and next, all send their clicks to the single method
 * onViewClicked(View) through debouncing listeners. Each of those views is also kept in a private
 * field. unbind clears every activity field, detaches those six listeners, and allows only one
 * call.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class CheckResultAty_ViewBinding implements Unbinder {
  private CheckResultAty target;

  /**
   * Holds clickable views referenced only here, so unbind can remove their listeners; there is one
   * field per clickable view.
   */
  private View leftIconView;

  private View historyView;

  private View answerDoctorView;

  private View delView;

  private View endView;

  private View nextView;

  @UiThread
  public CheckResultAty_ViewBinding(CheckResultAty target) {
    // Uses the decor view as the lookup root, so any id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckResultAty_ViewBinding(final CheckResultAty target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    View view;
    // Every id passed to findRequiredView must exist, or construction fails with an exception
    // naming the field and method.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    leftIconView = view;
    // Because every clickable view calls the same onViewClicked, the clicked view p0 is passed
    // along, so the activity has to tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    // Same pattern as the back icon: the view is found, cast into tvHistory, stored in
    // historyView, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer_doctor, "field 'tvAnswerDoctor' and method 'onViewClicked'");
    target.tvAnswerDoctor = Utils.castView(view, R.id.tv_answer_doctor, "field 'tvAnswerDoctor'", TextView.class);
    answerDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvJcx1 = Utils.findRequiredViewAsType(source, R.id.tv_jcx1, "field 'tvJcx1'", TextView.class);
    // ivDel is clickable while tvDay and tvJcx1 above are only looked up, so only delView needs a
    // listener removed in unbind.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // listview gets no listener from here; any item handling has to be set up by the activity
    // itself.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_end, "field 'btnEnd' and method 'onViewClicked'");
    target.btnEnd = Utils.castView(view, R.id.btn_end, "field 'btnEnd'", Button.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    // btn_next is cast to TextView and not Button, so the btnNext field must be typed to accept a
    // TextView.
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups only fill display fields, with no click wiring.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBName = Utils.findRequiredViewAsType(source, R.id.tv_b_name, "field 'tvBName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tvlin1 = Utils.findRequiredViewAsType(source, R.id.tvlin1, "field 'tvlin1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckResultAty target = this.target;
    // Guards against a second unbind, because this.target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to views once unbinding is done.
    target.titleName = null;
    target.leftIcon = null;
    target.tvRight = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvHistory = null;
    target.tvAnswerDoctor = null;
    target.tvDay = null;
    target.tvJcx1 = null;
    target.ivDel = null;
    target.listview = null;
    target.btnEnd = null;
    target.btnNext = null;
    target.tvTips = null;
    target.tvTime = null;
    target.tvBName = null;
    target.tvNum = null;
    target.tvType = null;
    target.lin = null;
    target.tvlin1 = null;

    // The listeners are removed because each anonymous listener captures target, and a view that
    // outlived the activity would keep it alive.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    answerDoctorView.setOnClickListener(null);
    answerDoctorView = null;
    delView.setOnClickListener(null);
    delView = null;
    endView.setOnClickListener(null);
    endView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
