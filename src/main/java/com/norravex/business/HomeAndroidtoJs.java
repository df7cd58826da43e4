/*
 * Methods exposed to page JavaScript. goToBack closes the hosting web activity. updateTitle posts
 * TITLE_CHANGE whatever text it receives, and HomeWebActivity turns that into a fixed title.
 * WebFunction does nothing.
 */
package com.norravex.business;

import android.webkit.JavascriptInterface;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;

public class HomeAndroidtoJs {
    private HomeWebActivity context;

    public HomeAndroidtoJs(HomeWebActivity myWebView) {
        this.context=myWebView;
    }

    @JavascriptInterface
    public void WebFunction(String str) {
    }


    @JavascriptInterface
    public void goToBack() {
        context.finish();
    }

    @JavascriptInterface
    public void updateTitle(String str){
        EventBusUtils.post(UserInfoEvent.TITLE_CHANGE);
    }
}
