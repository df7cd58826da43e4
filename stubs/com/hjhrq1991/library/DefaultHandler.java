// Stand-in for JsBridge (com.hjhrq1991.library): DefaultHandler, which takes the messages no registered handler
// takes and answers them with an empty response, so the page's callback is released.
package com.hjhrq1991.library;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
