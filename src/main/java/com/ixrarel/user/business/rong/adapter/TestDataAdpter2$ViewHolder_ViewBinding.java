/*
 * ButterKnife view binding for TestDataAdpter2.ViewHolder. The constructor finds each of the eight
 * row views by id in the source view and assigns it to the holder's field, and unbind sets those
 * fields back to null. findRequiredViewAsType throws an exception naming the field when a view is
 * missing or has the wrong type. unbind can be called only once per binding.
 */
package com.ixrarel.user.business.rong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class TestDataAdpter2$ViewHolder_ViewBinding implements Unbinder {
  private TestDataAdpter2.ViewHolder target;

  @UiThread
  public TestDataAdpter2$ViewHolder_ViewBinding(TestDataAdpter2.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgDetail, "field 'imgDetail'", ImageView.class);
    target.imgChartLine = Utils.findRequiredViewAsType(source, R.id.imgChartLine, "field 'imgChartLine'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestDataAdpter2.ViewHolder target = this.target;
    // A null target shows that unbind already ran. Because target is cleared before the fields, a
    // second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgDetail = null;
    target.imgChartLine = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvValue = null;
    target.tvState = null;
    target.rvTitle = null;
  }
}
