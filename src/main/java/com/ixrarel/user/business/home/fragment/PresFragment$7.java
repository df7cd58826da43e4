package com.ixrarel.user.business.home.fragment;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norravex.business.health.device.activity.printutil.DeviceBluePrint;
import com.ixrarel.user.business.home.PresActivity;

/**
 * Glide target that attaches the loaded bitmap to the fragment's entity before printing starts.
 */
class PresFragment$7 extends SimpleTarget<Bitmap> {
    final PresFragment fragment;

    PresFragment$7(PresFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The bitmap must be set before init, since init receives the entity that carries it.
        fragment.entity.bitmap = resource;
        // Starts printing with the activity's simple class name as tag and 0 as the third
        // argument.
        DeviceBluePrint.getInstance().init(fragment.getActivity(), PresActivity.class.getSimpleName(), 0, fragment.entity, new PresFragment$7$1(this));
    }
}
