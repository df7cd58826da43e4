/*
 * Stand-in for io.rong.imkit.IExtensionModule of the RongCloud IM kit (not served by any registry):
 * a module registered with RongExtensionManager; the input bar's plugin board shows the plugins its
 * modules give for the conversation type.
 */
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
