/*
 * Looks up the activity's views by id, stores them in its fields and routes clicks on the two tab
 * headers to the activity's onClick; unbind reverses all of this. The one-argument constructor
 * searches the window's decor view, so it must run after setContentView, which is the order
 * onCreate uses.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class AuditRecordsActivity_ViewBinding implements Unbinder {
  private AuditRecordsActivity target;

  /**
   * Kept only so that unbind can detach their listeners; these views are not fields of the
   * activity.
   */
  private View rvWaitView;
  private View rvAlreadyView;

  @UiThread
  public AuditRecordsActivity_ViewBinding(AuditRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditRecordsActivity_ViewBinding(final AuditRecordsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, so every id here must exist in activity_audit_record.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.tvAlready = Utils.findRequiredViewAsType(source, R.id.tv_already, "field 'tvAlready'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.ViewPager = Utils.findRequiredViewAsType(source, R.id.slide_view_pager, "field 'ViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rv_wait, "method 'onClick'");
    rvWaitView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so rapid
    // taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_already, "method 'onClick'");
    rvAlreadyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Can run only once; a second call throws because target has already been cleared. Nulling the
   * fields releases the activity's references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuditRecordsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.line1 = null;
    target.tvWait = null;
    target.tvLine1 = null;
    target.tvAlready = null;
    target.tvLine2 = null;
    target.ViewPager = null;

    // Clears the listeners so they, which capture target, no longer keep the activity reachable
    // from the views.
    rvWaitView.setOnClickListener(null);
    rvWaitView = null;
    rvAlreadyView.setOnClickListener(null);
    rvAlreadyView = null;
  }
}
