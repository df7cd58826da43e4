// Stand-in for JsBridge (com.hjhrq1991.library): BridgeWebView, a WebView that gives each page a
// window.WebViewJavascriptBridge object (callHandler, send, registerHandler, init; announced by the
// WebViewJavascriptBridgeReady event). A page's callHandler(name, data, callback) runs the BridgeHandler registered
// under that name (else the default handler) on the main thread, and the handler's answer goes to the callback.
package com.hjhrq1991.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library, which also has callHandler and send for native code to call the page, this
 * stub only carries messages from the page to native handlers.
 */
public class BridgeWebView extends WebView {

    private static final String NATIVE_NAME = "JsBridgeNative";

    /** The page side of the bridge, run once each page has loaded. */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},seq=0;"
            + "function callHandler(name,data,cb){var id='';"
            + "if(typeof data==='function'){cb=data;data=null;}"
            + "if(cb){id='cb_'+(++seq)+'_'+new Date().getTime();callbacks[id]=cb;}"
            + "var text=data==null?'':(typeof data==='string'?data:JSON.stringify(data));"
            + "window." + NATIVE_NAME + ".send(name||'',text,id);}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){},"  // native code never calls into the page, so page-side handlers are not kept
            + "send:function(data,cb){callHandler('',data,cb);},"
            + "callHandler:callHandler,"
            + "registerHandler:function(name,h){},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Messages arrive through this JavascriptInterface, where the library passes them as
        // special URLs caught in shouldOverrideUrlLoading.
        addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        super.setWebViewClient(new BridgeWebViewClient(null));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** Keeps the bridge when the app sets its own client: that client is asked first for each page event. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(new BridgeWebViewClient(client));
    }

    private void dispatch(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlerName == null || handlerName.isEmpty() ? null : messageHandlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        CallBackFunction function = new CallBackFunction() {
            @Override
            public void onCallBack(String response) {
                if (callbackId == null || callbackId.isEmpty()) {
                    return;
                }
                evaluateJavascript("window.WebViewJavascriptBridge._handleResponse(" + JSONObject.quote(callbackId)
                        + "," + JSONObject.quote(response == null ? "" : response) + ");", null);
            }
        };
        handler.handler(data, function);
    }

    private final class NativeSide {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(handlerName, data, callbackId);
                }
            });
        }
    }

    private static final class BridgeWebViewClient extends WebViewClient {
        private final WebViewClient client;

        BridgeWebViewClient(WebViewClient client) {
            this.client = client;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client != null && client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client != null && client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (client != null) {
                client.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.evaluateJavascript(BRIDGE_JS, null);
            if (client != null) {
                client.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (client != null) {
                client.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (client != null) {
                client.onReceivedSslError(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }
    }
}
