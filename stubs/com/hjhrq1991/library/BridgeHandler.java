// Stand-in for JsBridge (com.hjhrq1991.library): BridgeHandler, native code a web page calls by name.
package com.hjhrq1991.library;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
