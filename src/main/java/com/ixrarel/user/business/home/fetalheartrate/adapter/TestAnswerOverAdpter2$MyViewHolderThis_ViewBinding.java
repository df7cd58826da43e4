/*
 * Binds the adapter's row holder to its item view using ButterKnife. The constructor finds fifteen
 * views in the row by resource id and stores each one in the matching holder field. unbind clears
 * those fields. The binding keeps the holder as target between the two calls, so unbind is valid
 * only once after construction, and a second call throws.
 */
package com.ixrarel.user.business.home.fetalheartrate.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.ixrarel.user.business.home.fetalheartrate.view.PlaydemoView;

public class TestAnswerOverAdpter2$MyViewHolderThis_ViewBinding implements Unbinder {
  private TestAnswerOverAdpter2.MyViewHolderThis target;

  /**
   * Each lookup is required. ButterKnife's Utils throws IllegalStateException, naming the field,
   * if the id is not found under source or the view is not of the given class. Every one of these
   * ids must therefore stay in the row layout with the same view type, or creating a holder fails.
   */
  @UiThread
  public TestAnswerOverAdpter2$MyViewHolderThis_ViewBinding(
      TestAnswerOverAdpter2.MyViewHolderThis target, View source) {
    this.target = target;

    target.tvYunTime = Utils.findRequiredViewAsType(source, R.id.tv_yun_time, "field 'tvYunTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rv1View = Utils.findRequiredViewAsType(source, R.id.rv1_view, "field 'rv1View'", RelativeLayout.class);
    target.tvline1View = Utils.findRequiredViewAsType(source, R.id.tvline1_view, "field 'tvline1View'", TextView.class);
    target.tvJianTime = Utils.findRequiredViewAsType(source, R.id.tv_jian_time, "field 'tvJianTime'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RelativeLayout.class);
    target.tvGongsuo = Utils.findRequiredViewAsType(source, R.id.tv_gongsuo, "field 'tvGongsuo'", TextView.class);
    target.tvGongsuo2 = Utils.findRequiredViewAsType(source, R.id.tv_gongsuo2, "field 'tvGongsuo2'", TextView.class);
    target.tvTaixin = Utils.findRequiredViewAsType(source, R.id.tv_taixin, "field 'tvTaixin'", TextView.class);
    target.tvShou = Utils.findRequiredViewAsType(source, R.id.tv_shou, "field 'tvShou'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.reconnectBlueTv = Utils.findRequiredViewAsType(source, R.id.reconnectBlueTv, "field 'reconnectBlueTv'", TextView.class);
    target.mPlaydemoView = Utils.findRequiredViewAsType(source, R.id.playdemoView, "field 'mPlaydemoView'", PlaydemoView.class);
    target.tvOn = Utils.findRequiredViewAsType(source, R.id.tv_on, "field 'tvOn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestAnswerOverAdpter2.MyViewHolderThis target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYunTime = null;
    target.tvTime = null;
    target.rv1View = null;
    target.tvline1View = null;
    target.tvJianTime = null;
    target.rv = null;
    target.tvGongsuo = null;
    target.tvGongsuo2 = null;
    target.tvTaixin = null;
    target.tvShou = null;
    target.time = null;
    target.iv = null;
    target.reconnectBlueTv = null;
    target.mPlaydemoView = null;
    target.tvOn = null;
  }
}
