/*
 * Sends analytics events through TCAgent when enabled at construction, initialising the agent with
 * the given app id and channel.
 */
package com.elrinex.sdk.point;

import android.text.TextUtils;

import com.elrinex.sdk.Others.Utils.SdkApp;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

public class RealDfthPoint implements DfthPoint {

    private boolean mEnable;

    public RealDfthPoint(boolean enable, String tkAppId, String channel) {
        mEnable = enable;

        // The agent is only initialised when enabled and both the app id and channel are
        // non-empty.
        if (mEnable && !TextUtils.isEmpty(tkAppId) && !TextUtils.isEmpty(channel)) {
            TCAgent.init(SdkApp.getContext(), tkAppId, channel);
            TCAgent.setReportUncaughtExceptions(true);
        }
    }

    @Override
    public void addNetworkEvent(Map<String, String> map) {
        // When disabled, events are dropped silently; otherwise every map is reported under the
        // network-failure event.
        if (mEnable) {
            TCAgent.onEvent(SdkApp.getContext(), PointConstant.NETWORK_EVENT_ID, PointConstant.NETWORK_REQUEST_FAILED_EVENT, map);
        }
    }
}
