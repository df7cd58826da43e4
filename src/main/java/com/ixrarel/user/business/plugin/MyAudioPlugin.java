/*
 * Reuses Rong's AudioPlugin in the chat extension panel, swapping in the app's own icon.
 */
package com.ixrarel.user.business.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.ixrarel.user.R;

import io.rong.callkit.AudioPlugin;
import io.rong.imkit.RongExtension;

public class MyAudioPlugin extends AudioPlugin {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.yy);
    }

    /**
     * The empty body overrides the inherited click handling, so tapping this item starts no audio
     * call here.
     */
    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {

    }

}
