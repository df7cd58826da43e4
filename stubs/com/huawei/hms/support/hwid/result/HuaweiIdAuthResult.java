// Stand-in for the HUAWEI ID sign-in SDK (com.huawei.hms.support.hwid), which no registry serves.
package com.huawei.hms.support.hwid.result;

public class HuaweiIdAuthResult {
    private final AuthHuaweiId huaweiId;

    public HuaweiIdAuthResult(AuthHuaweiId huaweiId) {
        this.huaweiId = huaweiId;
    }

    public boolean isSuccess() {
        return huaweiId != null;
    }

    /** 0 for a signed-in account, else the "sign in required" code. */
    public int getStatus() {
        return huaweiId != null ? 0 : 2001;
    }

    public AuthHuaweiId getHuaweiId() {
        return huaweiId;
    }
}
