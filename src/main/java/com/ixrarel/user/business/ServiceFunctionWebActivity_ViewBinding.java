/*
 * Binds the progress bar and bridge web view of a ServiceFunctionWebActivity by view id. The
 * one-argument constructor looks them up in the window's decor view. findRequiredViewAsType fails
 * when a view is missing or has the wrong type. unbind nulls both fields and the target, so a
 * second call throws IllegalStateException.
 */
package com.ixrarel.user.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjhrq1991.library.BridgeWebView;
import com.ixrarel.user.R;

public class ServiceFunctionWebActivity_ViewBinding implements Unbinder {
  private ServiceFunctionWebActivity target;

  @UiThread
  public ServiceFunctionWebActivity_ViewBinding(ServiceFunctionWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceFunctionWebActivity_ViewBinding(ServiceFunctionWebActivity target, View source) {
    this.target = target;

    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFunctionWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.webView = null;
  }
}
