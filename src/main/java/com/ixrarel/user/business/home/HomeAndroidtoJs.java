/*
 * Exposes methods that page script in a WebView can call. Nearly every call becomes an event
 * posted through EventBusUtils, and whichever subscribers are registered handle it. goToBack is
 * the exception: it closes the held activity directly.
 */
package com.ixrarel.user.business.home;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.ixrarel.user.bean.BuyBean;
import com.ixrarel.user.event.WebEvent;

public class HomeAndroidtoJs {
    /**
     * Used only by goToBack, to finish the activity.
     */
    private Activity context;

    public HomeAndroidtoJs(Activity context) {
        this.context = context;
    }

    @JavascriptInterface
    public void handleSendFriend(String shareUrl) {
        EventBusUtils.post(UserInfoEvent.HANDLE_SEND_FRIEND.setData(shareUrl));
    }

    @JavascriptInterface
    public void onProductPay(String buyBeanJson) {
        // A null string gives a null BuyBean. Malformed JSON makes Gson throw JsonSyntaxException
        // back into the bridge call.
        Gson gson = new Gson();
        BuyBean buyBean = gson.fromJson(buyBeanJson, BuyBean.class);
        EventBusUtils.post(UserInfoEvent.GOODS_PAY.setData(buyBean));
    }

    /**
     * 使用
     */
    @JavascriptInterface
    public void handleWhcUse(String orderId) {
        EventBusUtils.post(UserInfoEvent.HANDLE_WHC_USE.setData(orderId));
    }

    /**
     * 查看
     */
    @JavascriptInterface
    public void handleWhcLook(String orderId) {
        EventBusUtils.post(UserInfoEvent.HANDLE_WHC_LOOK.setData(orderId));
    }

    /**
     * 评价
     */
    @JavascriptInterface
    public void handleWhcEvaluating(String orderId) {
        EventBusUtils.post(UserInfoEvent.HANDLE_WHC_WVALUATING.setData(orderId));
    }

    @JavascriptInterface
    public void goToBack() {
        context.finish();
    }

    @JavascriptInterface
    public void addFriend(String wxNo) {
        // The wxNo argument is ignored. addFriend, toChronic, toShare and invite differ only in
        // the integer 1 to 4 they put on the same SHARE_RED_PACKAGE event, which subscribers must
        // use to tell them apart.
        EventBusUtils.post(UserInfoEvent.SHARE_RED_PACKAGE.setData(1));

    }

    @JavascriptInterface
    public void toChronic(String wxNo) {
        EventBusUtils.post(UserInfoEvent.SHARE_RED_PACKAGE.setData(2));

    }

    @JavascriptInterface
    public void toShare(String shareUrl) {
        EventBusUtils.post(UserInfoEvent.SHARE_RED_PACKAGE.setData(3));

    }

    @JavascriptInterface
    public void invite(String url) {
        EventBusUtils.post(UserInfoEvent.SHARE_RED_PACKAGE.setData(4));
    }

    @JavascriptInterface
    public void ShareProduct(String s) {
        ProductFragment.ShareBean shareBean = new Gson().fromJson(s, ProductFragment.ShareBean.class);
        EventBusUtils.post(UserInfoEvent.SHARE_PRODUCT.setData(shareBean));
    }

    @JavascriptInterface
    public void putTitle(String title) {
        EventBusUtils.post(UserInfoEvent.PUT_TITLE.setData(title));
    }

    @JavascriptInterface
    public void updateTitle(String content) {
        // content is not forwarded; only the TITLE_CHANGE event is posted, unlike putTitle, which
        // carries the title.
        EventBusUtils.post(UserInfoEvent.TITLE_CHANGE);
    }

    @JavascriptInterface
    public void orderPay(String orderId) {
        // Posts a new WebEvent object rather than a UserInfoEvent, so it reaches subscribers of
        // that type instead.
        EventBusUtils.post(new WebEvent(orderId));
    }

    @JavascriptInterface
    public void WechatBind(String s) {
        EventBusUtils.post(UserInfoEvent.WECHAT_BIND);
    }

    @JavascriptInterface
    public void selectImg() {
        EventBusUtils.post(UserInfoEvent.SELECT_IMG);
    }

}
