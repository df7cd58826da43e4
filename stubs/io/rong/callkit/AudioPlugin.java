/*
 * Stand-in for io.rong.callkit.AudioPlugin of the RongCloud call kit (not served by any registry):
 * the input bar's voice call entry; a tap opens the one-to-one audio call screen to call the
 * conversation's target.
 */
package io.rong.callkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class AudioPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(android.R.drawable.ic_menu_call);
    }

    @Override
    public String obtainTitle(Context context) {
        return "语音通话";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        currentFragment.startActivity(callIntent(currentFragment.getContext(), RongVoIPIntent.RONG_INTENT_ACTION_VOIP_SINGLEAUDIO, extension));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static Intent callIntent(Context context, String action, RongExtension extension) {
        Intent intent = new Intent(action);
        intent.putExtra("conversationType", extension.getConversationType().getName());
        intent.putExtra("targetId", extension.getTargetId());
        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
        intent.setPackage(context.getPackageName());
        return intent;
    }
}
