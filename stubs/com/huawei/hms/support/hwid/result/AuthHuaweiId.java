// Stand-in for the HUAWEI ID sign-in SDK (com.huawei.hms.support.hwid), which no registry serves.
// The signed-in account: its open id and the scopes it granted.
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.List;

public class AuthHuaweiId {
    private final String openId;
    private final List<Scope> authorizedScopes;

    public AuthHuaweiId(String openId, List<Scope> authorizedScopes) {
        this.openId = openId;
        this.authorizedScopes = authorizedScopes;
    }

    public String getOpenId() {
        return openId;
    }

    public List<Scope> getAuthorizedScopes() {
        return authorizedScopes;
    }
}
