/*
 * Receives the bitmap that Glide loaded for PresActivity and stores it on the activity's entity.
 * It then starts the print through DeviceBluePrint, passing a PresActivity$2$1 listener that
 * reports the result.
 */
package com.ixrarel.user.business.home;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norravex.business.health.device.activity.printutil.DeviceBluePrint;

class PresActivity$2 extends SimpleTarget<Bitmap> {
  final PresActivity presActivity;

  PresActivity$2(PresActivity presActivity) {
    this.presActivity = presActivity;
  }

  @Override
  public void onResourceReady(@NonNull Bitmap resource,
      @Nullable Transition<? super Bitmap> transition) {
    // The bitmap must be on entity before init is called, since init is handed that same entity to
    // print.
    presActivity.entity.bitmap = resource;
    DeviceBluePrint.getInstance().init(presActivity, PresActivity.class.getSimpleName(), 0, presActivity.entity, new PresActivity$2$1(this));
  }
}
