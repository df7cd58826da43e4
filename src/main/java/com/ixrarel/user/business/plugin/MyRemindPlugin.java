/*
 * Chat extension panel item for an online reminder: it shows its icon and fixed title, and a tap
 * posts NotifyEvent code 1212 with no payload on the app event bus.
 */
package com.ixrarel.user.business.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.event.NotifyEvent;
import com.ixrarel.user.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class MyRemindPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.ic_chat_ld_black);
    }

    @Override
    public String obtainTitle(Context context) {
        return "提醒上线";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {

        // The plugin itself starts no activity, so onActivityResult has nothing of its own to
        // handle.
        EventBusUtils.post(new NotifyEvent(1212,null));

    }
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
