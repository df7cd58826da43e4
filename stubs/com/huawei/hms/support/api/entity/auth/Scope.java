// Stand-in for the HUAWEI ID sign-in SDK (com.huawei.hms.support.*), which no registry serves.
package com.huawei.hms.support.api.entity.auth;

public class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    public String getScopeUri() {
        return scopeUri;
    }
}
