/*
 * Sets up the chat SDK and connects the logged-in user. On its first run only, guarded by a static
 * flag, init registers the custom message types with their display providers and swaps the default
 * plus-panel module for MyExtensionModule. On every call it then sets a new receive listener and
 * tries to connect. connect reads the current user's token from UserInfoConfig, skips connecting
 * when there is none, and only logs the outcome. mServiceType is process-wide static state.
 */
package com.ixrarel.user.business.rongyun;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.norravex.entity.UserInfoBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.plugin.MyExtensionModule;
import com.ixrarel.user.business.rong.ChatBuyagainMessage;
import com.ixrarel.user.business.rong.ChatBuyagainProvider;
import com.ixrarel.user.business.rong.ChatEasyMessage;
import com.ixrarel.user.business.rong.ChatEasyProvider;
import com.ixrarel.user.business.rong.ChatJumpMessage;
import com.ixrarel.user.business.rong.ChatJumpProvider;
import com.ixrarel.user.business.rong.ChatTypeChangeMessage;
import com.ixrarel.user.business.rong.ChatTypeChangeProvider;
import com.ixrarel.user.business.rong.PatientDetailMessage;
import com.ixrarel.user.business.rong.PatientMsgProvider;
import com.ixrarel.user.business.rong.RSystemMessage;
import com.ixrarel.user.business.rong.RSystemProvider;
import com.ixrarel.user.business.rong.RongRedPacketMessage;
import com.ixrarel.user.business.rong.RongRedPacketMessageProvider;
import com.ixrarel.user.business.rong.TipsMessageContent;
import com.ixrarel.user.business.rong.TipsMessageItemProvider;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;

/**
 * 融云初始化：注册应用的自定义消息类型、显示模板、"+" 面板插件和接收监听；登录后用用户的融云 token 连接。
 */
public class RongHelper {

    /**
     * 当前会话的服务类型，ChatFragment 按它决定底部按钮；99 表示客服会话。
     */
    public static int mServiceType = 0;

    private static boolean registered = false;

    public static void init(Context context) {
        // Registration happens once per process, so a later call to init, for example after a new
        // login, only sets the listener again and reconnects.
        if (!registered) {
            RongIM.init(context);
            // Each class registered here has a matching provider registered in the next block,
            // which renders it.
            RongIM.registerMessageType(ChatEasyMessage.class);
            RongIM.registerMessageType(ChatJumpMessage.class);
            RongIM.registerMessageType(ChatTypeChangeMessage.class);
            RongIM.registerMessageType(ChatBuyagainMessage.class);
            RongIM.registerMessageType(TipsMessageContent.class);
            RongIM.registerMessageType(PatientDetailMessage.class);
            RongIM.registerMessageType(RSystemMessage.class);
            RongIM.registerMessageType(RongRedPacketMessage.class);

            RongIM.registerMessageTemplate(new ChatEasyProvider());
            RongIM.registerMessageTemplate(new ChatJumpProvider());
            RongIM.registerMessageTemplate(new ChatTypeChangeProvider());
            RongIM.registerMessageTemplate(new ChatBuyagainProvider());
            RongIM.registerMessageTemplate(new TipsMessageItemProvider());
            RongIM.registerMessageTemplate(new PatientMsgProvider());
            RongIM.registerMessageTemplate(new RSystemProvider());
            RongIM.registerMessageTemplate(new RongRedPacketMessageProvider());

            // 用应用的插件（图片、拍摄、提醒上线、投诉、处方记录）替换融云默认的 "+" 面板插件
            RongExtensionManager extensionManager = RongExtensionManager.getInstance();
            // Iterates over a copy, so unregistering does not change the list being walked.
            // MyExtensionModule itself extends DefaultExtensionModule, so this loop would remove
            // it too if it ran after registration; the flag prevents that.
            for (IExtensionModule module : new ArrayList<>(extensionManager.getExtensionModules())) {
                if (module instanceof DefaultExtensionModule) {
                    extensionManager.unregisterExtensionModule(module);
                }
            }
            extensionManager.registerExtensionModule(new MyExtensionModule());
            registered = true;
        }
        // Outside the guard, so every init sets a new listener instance.
        RongIM.setOnReceiveMessageListener(new UserOnReceiveMessageListener());
        connect();
    }

    /**
     * 用当前用户的融云 token 连接；未登录或没有 token 时不连接。
     */
    public static void connect() {
        UserInfoBean user = UserInfoConfig.instance().getUserInfo();
        if (user == null || TextUtils.isEmpty(user.getRyToken())) {
            return;
        }
        RongIM.connect(user.getRyToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // A bad token is only logged; no retry or token refresh happens here.
                Log.e("RongHelper", "融云token无效");
            }

            @Override
            public void onSuccess(String userId) {
                Log.e("RongHelper", "融云连接成功 " + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("RongHelper", "融云连接失败 " + errorCode);
            }
        });
    }
}
