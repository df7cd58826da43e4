// Stand-in for the HUAWEI ID sign-in SDK (com.huawei.hms.support.hwid), which no registry serves.
package com.huawei.hms.support.hwid;

import android.content.Intent;

import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.support.hwid.ui.HuaweiIdSignInActivity;

import java.util.ArrayList;
import java.util.List;

public class HuaweiIdAuthAPIManager {

    public static class HuaweiIdAuthAPIService {
        /** The account the sign-in page handed back, or a failed result when it was cancelled. */
        public static HuaweiIdAuthResult parseHuaweiIdFromIntent(Intent data) {
            String openId = data == null ? null : data.getStringExtra(HuaweiIdSignInActivity.EXTRA_OPEN_ID);
            if (openId == null) {
                return new HuaweiIdAuthResult(null);
            }
            List<Scope> scopes = new ArrayList<>();
            List<String> uris = data.getStringArrayListExtra(HuaweiIdSignInActivity.EXTRA_SCOPES);
            if (uris != null) {
                for (String uri : uris) {
                    scopes.add(new Scope(uri));
                }
            }
            return new HuaweiIdAuthResult(new AuthHuaweiId(openId, scopes));
        }
    }
}
