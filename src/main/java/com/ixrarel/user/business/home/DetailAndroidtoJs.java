/*
 * Bridges page script to the app: each @JavascriptInterface method can be called from JavaScript
 * in a WebView this object is exposed to. Most calls are turned into an EventBus post of a
 * MyDataEvent that wraps a UserInfoEvent, sometimes with a payload. goToBack instead finishes the
 * Activity directly, and orderPay posts a WebEvent carrying the raw JSON. WebView calls these
 * methods on a background thread and not on the UI thread.
 */
package com.ixrarel.user.business.home;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.ixrarel.user.bean.BuyBean;
import com.ixrarel.user.event.WebEvent;

 public class DetailAndroidtoJs {
	private Activity context;

	public DetailAndroidtoJs(Activity context) {
		super();
		this.context = context;
	}

	@JavascriptInterface
	public void ShareProduct(String string) {
		// Gson maps the JSON onto ShareBean; malformed JSON throws JsonSyntaxException back into
		// the bridge call.
		ProductFragment.ShareBean shareBean = new Gson().fromJson(string, ProductFragment.ShareBean.class);
		EventBusUtils.post(new MyDataEvent(UserInfoEvent.SHARE_PRODUCT.setData(shareBean)));
	}

	@JavascriptInterface
	public void WechatBind(String string) {
		// The string argument is ignored; only the fact of the call is posted.
		EventBusUtils.post(new MyDataEvent(UserInfoEvent.WECHAT_BIND));
	}

	@JavascriptInterface
	public void goToBack() {
		context.finish();
	}

	@JavascriptInterface
	public void onProductPay(String result) {
		BuyBean buyBean = new Gson().fromJson(result, BuyBean.class);
		EventBusUtils.post(new MyDataEvent(UserInfoEvent.GOODS_PAY.setData(buyBean)));
	}

    @JavascriptInterface
    public void updateTitle(String result) {
        // result is ignored; the event only tells subscribers that the title changed.
        EventBusUtils.post(new MyDataEvent(UserInfoEvent.TITLE_CHANGE));
    }

    @JavascriptInterface
    public void selectImg() {
        EventBusUtils.post(new MyDataEvent(UserInfoEvent.SELECT_IMG));
    }

    @JavascriptInterface
    public void orderPay(String json) {
        EventBusUtils.post(new WebEvent(json));
    }

    @JavascriptInterface
    public void addFriend(String json) {
        // The four red-package entries share one event and differ only by their data code:
        // addFriend 1, toChronic 2, toShare 3, invite 4. Their json arguments are ignored.
        EventBusUtils.post(new MyDataEvent(UserInfoEvent.SHARE_RED_PACKAGE.setData(1)));
    }

    @JavascriptInterface
    public void toChronic(String json) {
        EventBusUtils.post(new MyDataEvent(UserInfoEvent.SHARE_RED_PACKAGE.setData(2)));
    }

    @JavascriptInterface
    public void toShare(String json) {
        EventBusUtils.post(new MyDataEvent(UserInfoEvent.SHARE_RED_PACKAGE.setData(3)));
    }

    @JavascriptInterface
    public void invite(String json) {
        EventBusUtils.post(new MyDataEvent(UserInfoEvent.SHARE_RED_PACKAGE.setData(4)));
    }

    @JavascriptInterface
    public void putTitle(String json) {
        // The raw JSON string is passed on unparsed as the event's data.
        EventBusUtils.post(new MyDataEvent(UserInfoEvent.PUT_TITLE.setData(json)));
    }

	/**
	 * Being an inner, non-static class, each instance keeps a reference to the enclosing bridge.
	 * Subscribers read the wrapped value through getEvent.
	 */
	public class MyDataEvent {
		UserInfoEvent event;

		public MyDataEvent(UserInfoEvent event) {
			this.event = event;
		}

		public UserInfoEvent getEvent() {
			return event;
		}
	}
}
