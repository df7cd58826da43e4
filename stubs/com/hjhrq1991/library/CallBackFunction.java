// Stand-in for JsBridge (com.hjhrq1991.library): CallBackFunction, which hands a BridgeHandler's answer back to the
// page's callback.
package com.hjhrq1991.library;

public interface CallBackFunction {
    void onCallBack(String data);
}
