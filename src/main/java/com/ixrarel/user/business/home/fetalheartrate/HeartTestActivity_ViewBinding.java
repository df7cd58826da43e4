/*
 * Connects HeartTestActivity's title bar, several text labels and an image view to their ids. No
 * view gets a listener here, so unbind only sets the activity's fields back to null. Both
 * constructors end in the two-argument form, which searches the given root; the one-argument form
 * passes the window's decor view.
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
import com.ixrarel.user.view.DragImageView;

public class HeartTestActivity_ViewBinding implements Unbinder {
  private HeartTestActivity target;

  @UiThread
  public HeartTestActivity_ViewBinding(HeartTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartTestActivity_ViewBinding(HeartTestActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // The field tvLuzhi is read from the tv_luzhi1 id, so renaming that id in the layout breaks
    // this lookup.
    target.tvLuzhi = Utils.findRequiredViewAsType(source, R.id.tv_luzhi1, "field 'tvLuzhi'", TextView.class);
    // The view at img_tuo must be a DragImageView. A missing id or a different class makes the
    // lookup throw when the activity binds.
    target.imgTuo = Utils.findRequiredViewAsType(source, R.id.img_tuo, "field 'imgTuo'", DragImageView.class);
    target.tvGongsuo = Utils.findRequiredViewAsType(source, R.id.tv_gongsuo, "field 'tvGongsuo'", TextView.class);
    target.tvGsBack = Utils.findRequiredViewAsType(source, R.id.tv_gs_back, "field 'tvGsBack'", TextView.class);
    target.tvTaixin = Utils.findRequiredViewAsType(source, R.id.tv_taixin, "field 'tvTaixin'", TextView.class);
    target.tvShou = Utils.findRequiredViewAsType(source, R.id.tv_shou, "field 'tvShou'", TextView.class);
    target.tvGongsuo2 = Utils.findRequiredViewAsType(source, R.id.tv_gongsuo2, "field 'tvGongsuo2'", TextView.class);
    target.tvNowTime = Utils.findRequiredViewAsType(source, R.id.tv_now_time, "field 'tvNowTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {

    HeartTestActivity target = this.target;
    // A repeated unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.tvLuzhi = null;
    target.imgTuo = null;
    target.tvGongsuo = null;
    target.tvGsBack = null;
    target.tvTaixin = null;
    target.tvShou = null;
    target.tvGongsuo2 = null;
    target.tvNowTime = null;
  }
}
