/*
 * Connects a TypeAllAdapter.ViewHolder to one service card: the constructor, reached through
 * ButterKnife.bind in the holder's constructor, finds the name text, the RelativeLayout that
 * TypeAllAdapter uses as the tappable card, the icon and the button text by id. unbind sets all
 * four back to null.
 */
package com.ixrarel.user.business.home.fourhigh.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class TypeAllAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TypeAllAdapter.ViewHolder target;

  @UiThread
  public TypeAllAdapter$ViewHolder_ViewBinding(TypeAllAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the card layout or the view has a different
    // class, so a renamed or retyped view fails as soon as a card holder is built.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeAllAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // clearing a holder twice.
    this.target = null;

    target.tvName = null;
    target.rv = null;
    target.img = null;
    target.tvButton = null;
  }
}
