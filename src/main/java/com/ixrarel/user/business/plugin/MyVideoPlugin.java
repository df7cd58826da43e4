/*
 * Reuses Rong's VideoPlugin in the chat extension panel, swapping in the app's own icon.
 */
package com.ixrarel.user.business.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.ixrarel.user.R;

import io.rong.callkit.VideoPlugin;
import io.rong.imkit.RongExtension;

public class MyVideoPlugin extends VideoPlugin {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.sp);
    }

    /**
     * The empty body overrides the inherited click handling, so tapping the item starts no video
     * call here.
     */
    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {

    }

}
