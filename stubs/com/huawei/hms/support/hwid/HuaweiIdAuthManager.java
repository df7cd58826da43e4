// Stand-in for the HUAWEI ID sign-in SDK (com.huawei.hms.support.hwid), which no registry serves.
// A sign-in service is not rebuilt: the account that the stand-in sign-in page creates is kept in the
// app's preferences, and silent sign-in succeeds once there is one.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.hihealth.HiHealthOptions;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import java.util.ArrayList;
import java.util.List;

public class HuaweiIdAuthManager {
    static final String PREFS = "hms_hwid";
    static final String KEY_OPEN_ID = "open_id";
    static final String KEY_SCOPES = "scopes";

    private static AuthHuaweiId signedIn;

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        signedIn = load(activity);
        return new HuaweiIdAuthService(activity, params);
    }

    /** The signed-in account with the health scopes the options ask for, or none when nobody signed in. */
    public static AuthHuaweiId getExtendedAuthResult(HiHealthOptions options) {
        return signedIn;
    }

    public static AuthHuaweiId load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openId = prefs.getString(KEY_OPEN_ID, null);
        if (openId == null) {
            return null;
        }
        List<Scope> scopes = new ArrayList<>();
        for (String uri : prefs.getString(KEY_SCOPES, "").split(" ")) {
            if (!uri.isEmpty()) {
                scopes.add(new Scope(uri));
            }
        }
        return new AuthHuaweiId(openId, scopes);
    }

    public static AuthHuaweiId save(Context context, String openId, List<String> scopeUris) {
        StringBuilder joined = new StringBuilder();
        for (String uri : scopeUris) {
            joined.append(uri).append(' ');
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_OPEN_ID, openId).putString(KEY_SCOPES, joined.toString().trim()).apply();
        signedIn = load(context);
        return signedIn;
    }
}
