/*
 * Exposes two methods to JavaScript in the page shown by HomeUserWebActivity: one closes that
 * activity, the other posts the page's new title as a UserInfoEvent.TITLE_CHANGE event through
 * EventBusUtils.
 */
package com.ixrarel.user.utils;

import android.webkit.JavascriptInterface;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.ixrarel.user.HomeUserWebActivity;

public class HomeAndroidtoUserJs {
    private HomeUserWebActivity context;

    public HomeAndroidtoUserJs(HomeUserWebActivity webActivity) {
        this.context = webActivity;
    }

    @JavascriptInterface
    public void goToBack() {
        context.finish();
    }

    @JavascriptInterface
    public void updateTitle(String title) {
        EventBusUtils.post(UserInfoEvent.TITLE_CHANGE.setData(title));
    }

}
