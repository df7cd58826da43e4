/*
 * Stand-in for io.rong.callkit.VideoPlugin of the RongCloud call kit (not served by any registry):
 * the input bar's video call entry; a tap opens the one-to-one video call screen to call the
 * conversation's target.
 */
package io.rong.callkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class VideoPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(android.R.drawable.ic_menu_camera);
    }

    @Override
    public String obtainTitle(Context context) {
        return "视频通话";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        currentFragment.startActivity(AudioPlugin.callIntent(currentFragment.getContext(), RongVoIPIntent.RONG_INTENT_ACTION_VOIP_SINGLEVIDEO, extension));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
