/*
 * Wires the activity's view fields to views found by id. The constructor looks up each required
 * view in the source view and assigns it to the matching field. unbind() nulls every field and
 * clears the target, so it can run only once.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.ixrarel.user.business.home.fetalheartrate.view.PlaydemoView;

public class MonitoringRecordDetailsActivity_ViewBinding implements Unbinder {
  private MonitoringRecordDetailsActivity target;

  @UiThread
  public MonitoringRecordDetailsActivity_ViewBinding(MonitoringRecordDetailsActivity target) {
    // Uses the window's decor view as the source, so lookups cover the whole layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitoringRecordDetailsActivity_ViewBinding(MonitoringRecordDetailsActivity target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with the quoted field description if the id is absent or
    // the view has another type. This is why setContentView must run before binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvGongsuo = Utils.findRequiredViewAsType(source, R.id.tv_gongsuo, "field 'tvGongsuo'", TextView.class);
    target.tvGongsuo2 = Utils.findRequiredViewAsType(source, R.id.tv_gongsuo2, "field 'tvGongsuo2'", TextView.class);
    target.tvTaixin = Utils.findRequiredViewAsType(source, R.id.tv_taixin, "field 'tvTaixin'", TextView.class);
    target.tvShou = Utils.findRequiredViewAsType(source, R.id.tv_shou, "field 'tvShou'", TextView.class);
    target.tvtime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvtime'", TextView.class);
    target.reconnectBlueTv = Utils.findRequiredViewAsType(source, R.id.reconnectBlueTv, "field 'reconnectBlueTv'", TextView.class);
    target.mPlaydemoView = Utils.findRequiredViewAsType(source, R.id.playdemoView, "field 'mPlaydemoView'", PlaydemoView.class);
    target.tvOn = Utils.findRequiredViewAsType(source, R.id.tv_on, "field 'tvOn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitoringRecordDetailsActivity target = this.target;
    // A second unbind() call throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.tvGongsuo = null;
    target.tvGongsuo2 = null;
    target.tvTaixin = null;
    target.tvShou = null;
    target.tvtime = null;
    target.reconnectBlueTv = null;
    target.mPlaydemoView = null;
    target.tvOn = null;
  }
}
