/*
 * Connects the view fields of HhcDetail2Fragment to views in the inflated layout, and clears them
 * again on unbind. The constructor looks up each required view by id and type and assigns it to
 * the target. unbind drops the target reference first, then sets every field back to null.
 */
package com.ixrarel.user.business.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;

public class HhcDetail2Fragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value means the bindings are already
   * cleared.
   */
  private HhcDetail2Fragment target;

  @UiThread
  public HhcDetail2Fragment_ViewBinding(HhcDetail2Fragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails if the id is absent or the view has another type;
    // the quoted field name is used in that error message.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceContent = Utils.findRequiredViewAsType(source, R.id.tv_device_content, "field 'tvDeviceContent'", TextView.class);
    target.llDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'llDevice'", LinearLayout.class);
    target.llWxts = Utils.findRequiredViewAsType(source, R.id.ll_wxts, "field 'llWxts'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvWxts = Utils.findRequiredViewAsType(source, R.id.tv_wxts, "field 'tvWxts'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HhcDetail2Fragment target = this.target;
    // Reading the target and clearing it before touching the fields makes a second unbind throw,
    // rather than writing to a detached fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.tvDeviceContent = null;
    target.llDevice = null;
    target.llWxts = null;
    target.tvContent = null;
    target.tvPrice = null;
    target.tvWxts = null;
    target.llContent = null;
    target.ivPic = null;
    target.tvServiceName = null;
  }
}
