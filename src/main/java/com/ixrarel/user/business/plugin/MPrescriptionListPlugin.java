/*
 * Adds a prescription-record button to the Rong IM chat extension panel: it supplies the icon and
 * a fixed title, and a tap only posts a NotifyEvent with code 1223 on the app event bus.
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

public class MPrescriptionListPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) { return context.getResources().getDrawable(R.mipmap.icon_chufanglist); }

    @Override
    public String obtainTitle(Context context) { return "处方记录"; }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension) {
        // No payload travels with the event; subscribers that match code 1223 decide what opens,
        // and nothing is launched from the plugin itself.
        EventBusUtils.post(new NotifyEvent(1223,null));
    }


    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
