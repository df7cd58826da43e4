/*
 * Same camera capture and send flow as TakePhotoPlugin, with only the panel icon replaced.
 */
package com.ixrarel.user.business.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixrarel.user.R;

public class MyTakePhotoPlugin extends TakePhotoPlugin {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.ic_chat_camera);
    }

}
