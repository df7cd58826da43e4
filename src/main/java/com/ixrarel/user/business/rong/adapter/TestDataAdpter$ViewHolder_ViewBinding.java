/*
 * ButterKnife view binding for TestDataAdpter.ViewHolder. The constructor finds each of the eight
 * row views by id in the source view and assigns it to the holder's package-visible field, and
 * unbind sets those fields back to null. findRequiredViewAsType throws an exception naming the
 * field when a view is missing or has the wrong type. unbind works once per binding.
 */
package com.ixrarel.user.business.rong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class TestDataAdpter$ViewHolder_ViewBinding implements Unbinder {
  private TestDataAdpter.ViewHolder target;

  @UiThread
  public TestDataAdpter$ViewHolder_ViewBinding(TestDataAdpter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CircleImageView.class);
    target.familyName = Utils.findRequiredViewAsType(source, R.id.familyName, "field 'familyName'", TextView.class);
    target.low = Utils.findRequiredViewAsType(source, R.id.low, "field 'low'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.pleaseUserInfo = Utils.findRequiredViewAsType(source, R.id.pleaseUserInfo, "field 'pleaseUserInfo'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestDataAdpter.ViewHolder target = this.target;
    // A null target means unbind already ran. Clearing target before the fields makes a repeated
    // call throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.familyName = null;
    target.low = null;
    target.tvSex = null;
    target.tvAge = null;
    target.pleaseUserInfo = null;
    target.lin = null;
    target.tvChange = null;
  }
}
