/*
 * Keeps Rong's ImagePlugin behaviour for the chat extension panel and only swaps in the app's own
 * image icon.
 */
package com.ixrarel.user.business.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixrarel.user.R;

import io.rong.imkit.plugin.ImagePlugin;

public class MyImagePlugin extends ImagePlugin {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.ic_chat_img);
    }

}
