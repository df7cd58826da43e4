// Stand-in for the HUAWEI ID sign-in SDK (com.huawei.hms.support.hwid), which no registry serves.
package com.huawei.hms.support.hwid.service;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.ui.HuaweiIdSignInActivity;

import java.util.ArrayList;

public class HuaweiIdAuthService {
    /** The code a sign-in fails with while no account has signed in. */
    public static final int SIGN_IN_REQUIRED = 2001;

    private final Activity activity;
    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthService(Activity activity, HuaweiIdAuthParams params) {
        this.activity = activity;
        this.params = params;
    }

    /**
     * Only reads the saved local account; the SDK asks HMS Core and fails with ApiException, not
     * Exception.
     */
    public Task<AuthHuaweiId> silentSignIn() {
        TaskCompletionSource<AuthHuaweiId> source = new TaskCompletionSource<>();
        AuthHuaweiId account = HuaweiIdAuthManager.load(activity);
        if (account != null) {
            source.setResult(account);
        } else {
            source.setException(new Exception(String.valueOf(SIGN_IN_REQUIRED)));
        }
        return source.getTask();
    }

    /**
     * Opens the app's local page, not HMS Core's.
     */
    public Intent getSignInIntent() {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : params.getScopeList()) {
            scopes.add(scope.getScopeUri());
        }
        return new Intent(activity, HuaweiIdSignInActivity.class)
                .putStringArrayListExtra(HuaweiIdSignInActivity.EXTRA_SCOPES, scopes);
    }
}
