/*
 * Asks the device for its firmware version and passes back the string stored under DeviceVersion
 * in the reply, or an empty string with the error message on timeout.
 */
package com.elrinex.sdk.bluetooth;

import android.os.Bundle;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.handle.DeviceActionHandle;

public class QueryVersionAction extends CommandAction<String> {
    public QueryVersionAction(DeviceActionHandle mHandle) {
        super("查询固件版本号", CommandCode.QUERY_VERSION, mHandle);
    }

    @Override
    protected void onTimeout() {
        callBackData("", mErrorMessage);
    }

    @Override
    public void response(Bundle data) {
        if (mHandle != null) {
            String version = data.getString("DeviceVersion");
            callBackData(version, "");
        }
    }
}
