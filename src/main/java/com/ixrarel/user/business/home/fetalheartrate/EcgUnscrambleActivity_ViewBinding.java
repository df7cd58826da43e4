/*
 * Binds the activity's view fields to views found by id and clears them again on unbind. The
 * one-argument constructor searches from the window's decor view, so setContentView must have run
 * first. Each lookup fails with an exception if its view is absent or of another type.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjhrq1991.library.BridgeWebView;
import com.ixrarel.user.R;

public class EcgUnscrambleActivity_ViewBinding implements Unbinder {
  private EcgUnscrambleActivity target;

  @UiThread
  public EcgUnscrambleActivity_ViewBinding(EcgUnscrambleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EcgUnscrambleActivity_ViewBinding(EcgUnscrambleActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcgUnscrambleActivity target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind call hits this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleRight = null;
    target.progressbar = null;
    target.webView = null;
  }
}
