/*
 * Chat extension panel item for filing a complaint: it provides its icon and title, and a tap
 * posts NotifyEvent code 1221 with no payload to the app event bus.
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

public class MyReportPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.icon_report);
    }

    @Override
    public String obtainTitle(Context context) {
        return "投诉";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        // No activity is launched from here, so the empty onActivityResult has no result of its
        // own to receive.
        EventBusUtils.post(new NotifyEvent(1221,null));
    }
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
