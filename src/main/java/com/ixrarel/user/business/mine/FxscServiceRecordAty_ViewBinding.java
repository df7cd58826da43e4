/*
 * Binds the six display fields of FxscServiceRecordAty from a source view. Clicks on the back view
 * go to the no-argument onViewClicked(), which finishes the activity. The one-argument constructor
 * uses the window decor view, so the layout must be set before binding. unbind() nulls the fields,
 * detaches the back listener and throws on a second call.
 */
package com.ixrarel.user.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class FxscServiceRecordAty_ViewBinding implements Unbinder {
  private FxscServiceRecordAty target;

  private View clickableView;

  @UiThread
  public FxscServiceRecordAty_ViewBinding(FxscServiceRecordAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FxscServiceRecordAty_ViewBinding(final FxscServiceRecordAty target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.tvBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_base_info, "field 'tvBaseInfo'", TextView.class);
    target.tvBuyAccount = Utils.findRequiredViewAsType(source, R.id.tv_buy_account, "field 'tvBuyAccount'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    // These ids use mixed case (rv_project_List, rv_test_record_List) and must match the layout
    // exactly, or the lookup throws.
    target.rvProjectList = Utils.findRequiredViewAsType(source, R.id.rv_project_List, "field 'rvProjectList'", RecyclerView.class);
    target.rvTestRecordList = Utils.findRequiredViewAsType(source, R.id.rv_test_record_List, "field 'rvTestRecordList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FxscServiceRecordAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvBaseInfo = null;
    target.tvBuyAccount = null;
    target.tvBuyTime = null;
    target.rvProjectList = null;
    target.rvTestRecordList = null;

    // Removing the listener drops the anonymous class's reference to the target, since this.target
    // was already cleared above.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
