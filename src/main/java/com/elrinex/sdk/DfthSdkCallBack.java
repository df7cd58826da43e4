package com.elrinex.sdk;

/**
 * Told once the oauth started by DfthSDKManager.oauth has finished.
 */
public interface DfthSdkCallBack {
    void onInitResponse(boolean success, String accessToken);
}
