package com.elrinex.sdk.network.requestBody;

/**
 * Binds a device, named by its serial number, to a member from bindTime on.
 */
public class DeviceBindUserRequestBody extends BaseRequestBody {
    private String deviceSN;
    private long bindTime;

    public DeviceBindUserRequestBody(String appid, String deviceSN, long bindTime) {
        super(appid);
        this.deviceSN = deviceSN;
        this.bindTime = bindTime;
    }
}
