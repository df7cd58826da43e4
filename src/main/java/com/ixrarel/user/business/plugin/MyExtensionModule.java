/*
 * The app's chat extension module: the "+" panel of a user's chat offers image, camera, the online
 * reminder, the complaint and the prescription records in place of Rong's default plugins. Voice
 * and video calls sit in ChatFragment's bottom bar instead.
 */
package com.ixrarel.user.business.plugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MyExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> plugins = new ArrayList<>();
        plugins.add(new MyImagePlugin());
        plugins.add(new MyTakePhotoPlugin());
        plugins.add(new MyRemindPlugin());
        plugins.add(new MyReportPlugin());
        plugins.add(new MPrescriptionListPlugin());
        return plugins;
    }
}
