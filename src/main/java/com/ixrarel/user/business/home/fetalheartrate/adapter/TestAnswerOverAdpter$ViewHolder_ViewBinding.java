/*
 * Copies the views of one list row into the holder's fields and later clears them. The constructor
 * looks up each required view by id under source and casts it to the field's type. unbind nulls
 * those fields and drops the holder, so the binding can be cleared only once.
 */
package com.ixrarel.user.business.home.fetalheartrate.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.ixrarel.user.business.home.fetalheartrate.view.PlaydemoView;

public class TestAnswerOverAdpter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks the bindings as already
   * cleared.
   */
  private TestAnswerOverAdpter.ViewHolder target;

  @UiThread
  public TestAnswerOverAdpter$ViewHolder_ViewBinding(TestAnswerOverAdpter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType raises an error if the id is missing under source or
    // the view has another type, and the quoted text names the field in that error.
    target.tvYunTime = Utils.findRequiredViewAsType(source, R.id.tv_yun_time, "field 'tvYunTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvJianTime = Utils.findRequiredViewAsType(source, R.id.tv_jian_time, "field 'tvJianTime'", TextView.class);
    target.tvGongsuo = Utils.findRequiredViewAsType(source, R.id.tv_gongsuo, "field 'tvGongsuo'", TextView.class);
    target.tvGongsuo2 = Utils.findRequiredViewAsType(source, R.id.tv_gongsuo2, "field 'tvGongsuo2'", TextView.class);
    target.tvShou = Utils.findRequiredViewAsType(source, R.id.tv_shou, "field 'tvShou'", TextView.class);
    target.mPlaydemoView = Utils.findRequiredViewAsType(source, R.id.playdemoView, "field 'mPlaydemoView'", PlaydemoView.class);
    target.tvOn = Utils.findRequiredViewAsType(source, R.id.tv_on, "field 'tvOn'", TextView.class);
    target.tvTaixin = Utils.findRequiredViewAsType(source, R.id.tv_taixin, "field 'tvTaixin'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestAnswerOverAdpter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeated unbind reaches the null
    // check above and throws.
    this.target = null;

    target.tvYunTime = null;
    target.tvTime = null;
    target.tvJianTime = null;
    target.tvGongsuo = null;
    target.tvGongsuo2 = null;
    target.tvShou = null;
    target.mPlaydemoView = null;
    target.tvOn = null;
    target.tvTaixin = null;
    target.time = null;
  }
}
